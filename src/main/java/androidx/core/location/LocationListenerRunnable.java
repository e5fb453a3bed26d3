/*
 * Captures a listener transport, a LocationListenerCompat and a provider name so a provider
 * callback can run later, for example on an executor; kind selects between two static
 * LocationListenerTransport helpers that each receive all three values.
 */
package androidx.core.location;

public final class LocationListenerRunnable implements Runnable {
    /**
     * kind
     */
    public final int kind;
    /**
     * transport
     */
    public final LocationManagerCompat.LocationListenerTransport transport;
    /**
     * listener
     */
    public final LocationListenerCompat listener;
    /**
     * provider
     */
    public final String provider;

    /**
     * All fields are final and set once here, so the runnable carries a fixed snapshot of its
     * arguments until it runs.
     */
    public LocationListenerRunnable(LocationManagerCompat.LocationListenerTransport locationListenerTransport,
                                    LocationListenerCompat locationListenerCompat, String str, int i) {
        this.kind = i;
        this.transport = locationListenerTransport;
        this.listener = locationListenerCompat;
        this.provider = str;
    }

    @Override
    public final void run() {
        // Kind 0 routes to oo0o000 and every other kind to ಒ.
        switch (this.kind) {
            case 0:
                LocationManagerCompat.LocationListenerTransport.oo0o000(
                        this.transport, this.listener, this.provider);
                return;
            default:
                LocationManagerCompat.LocationListenerTransport.ಒ(
                        this.transport, this.listener, this.provider);
                return;
        }
    }
}
