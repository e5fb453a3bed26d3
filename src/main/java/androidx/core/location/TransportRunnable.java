/*
 * Bundles a transport, one extra argument and an int so a transport callback can be posted as a
 * Runnable. Each overloaded constructor fixes kind from its transport type, and run casts the
 * Object fields back to the types that constructor stored, so kind and field types always match.
 */
package androidx.core.location;

import java.util.concurrent.Executor;

public final class TransportRunnable implements Runnable {
    /**
     * Holds an Executor for kinds 0 and 2 and a LocationListenerCompat for kind 1.
     */
    public final Object arg;
    public final int kind;
    public final int value;
    /**
     * Declared as Object so one class can carry three unrelated transport types; run relies on
     * kind to pick the right cast.
     */
    public final Object transport;

    public TransportRunnable(LocationManagerCompat.GpsStatusTransport gpsStatusTransport,
                             Executor executor, int value) {

        this.kind = 0;
        this.transport = gpsStatusTransport;
        this.arg = executor;
        this.value = value;
    }

    public TransportRunnable(LocationManagerCompat.LocationListenerTransport locationListenerTransport,
                             LocationListenerCompat locationListenerCompat, int value) {

        this.kind = 1;
        this.transport = locationListenerTransport;
        this.arg = locationListenerCompat;
        this.value = value;
    }

    public TransportRunnable(LocationManagerCompat.PreRGnssStatusTransport preRGnssStatusTransport, Executor executor, int value) {
        this.kind = 2;
        this.transport = preRGnssStatusTransport;
        this.arg = executor;
        this.value = value;
    }

    @Override
    public final void run() {
        // Kind 2 is handled by the default branch; since kind is final and set only by these
        // constructors, each cast matches the stored object.
        switch (this.kind) {
            case 0:
                LocationManagerCompat.GpsStatusTransport.notifyFirstFix(
                        (LocationManagerCompat.GpsStatusTransport) this.transport, (Executor) this.arg, this.value);
                return;
            case 1:
                LocationManagerCompat.LocationListenerTransport.notifyFlushComplete((LocationManagerCompat.LocationListenerTransport)
                                this.transport, (LocationListenerCompat) this.arg,
                        this.value);
                return;
            default:
                LocationManagerCompat.PreRGnssStatusTransport.notifyFirstFix((LocationManagerCompat.PreRGnssStatusTransport)
                                this.transport, (Executor) this.arg,
                        this.value);
        }
    }
}
