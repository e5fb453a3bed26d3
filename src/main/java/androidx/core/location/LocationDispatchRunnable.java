/*
 * Packages a location consumer and a location into a Runnable so the delivery can be posted to an
 * executor; the kind tag picks which of two static LocationManagerCompat helpers receives the
 * pair.
 */
package androidx.core.location;

import android.location.Location;

import androidx.core.util.Consumer;

public final class LocationDispatchRunnable implements Runnable {
    /**
     * kind
     */
    public final int kind;
    /**
     * consumer
     */
    public final Consumer consumer;
    /**
     * location
     */
    public final Location location;

    public LocationDispatchRunnable(Consumer consumer, Location location, int kind) {
        this.kind = kind;
        this.consumer = consumer;
        this.location = location;
    }

    @Override
    public final void run() {
        // Only kind 0 reaches the CancellableLocationListener helper; any other value falls to the
        // default branch.
        switch (this.kind) {
            case 0:
                LocationManagerCompat.CancellableLocationListener.acceptLocation(this.consumer, this.location);
                return;
            default:
                LocationManagerCompat.acceptLocation(this.consumer, this.location);
                return;
        }
    }
}
