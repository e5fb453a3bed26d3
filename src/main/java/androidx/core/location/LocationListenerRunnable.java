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
                                    LocationListenerCompat locationListenerCompat, String provider, int kind) {
        this.kind = kind;
        this.transport = locationListenerTransport;
        this.listener = locationListenerCompat;
        this.provider = provider;
    }

    @Override
    public final void run() {
        // Kind 0 routes to notifyProviderEnabled and every other kind to notifyProviderDisabled.
        switch (this.kind) {
            case 0:
                LocationManagerCompat.LocationListenerTransport.notifyProviderEnabled(
                        this.transport, this.listener, this.provider);
                return;
            default:
                LocationManagerCompat.LocationListenerTransport.notifyProviderDisabled(
                        this.transport, this.listener, this.provider);
                return;
        }
    }
}
