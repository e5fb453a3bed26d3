/*
 * Stand-in for androidx.core's LocationManagerCompat and its transports, with the static helpers
 * that this project's runnables call. Each helper hands its values on, one listener method each:
 *   acceptLocation(consumer, location), CancellableLocationListener.acceptLocation: Consumer.accept(location)
 *   LocationListenerTransport.notifyProviderEnabled: LocationListener.onProviderEnabled(provider)
 *   LocationListenerTransport.notifyProviderDisabled: LocationListener.onProviderDisabled(provider)
 *   LocationListenerTransport.notifyFlushComplete: LocationListener.onFlushComplete(requestCode)
 *   PreRGnssStatusTransport.notifyStarted: GnssStatus.Callback.onStarted()
 *   PreRGnssStatusTransport.notifyStopped: GnssStatus.Callback.onStopped()
 *   PreRGnssStatusTransport.notifyFirstFix, GpsStatusTransport.notifyFirstFix: GnssStatus.Callback.onFirstFix(ttff)
 * A status transport passes a call on only for the executor it was registered with.
 */
package androidx.core.location;

import android.location.GnssStatus;
import android.location.Location;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

/**
 * Static helpers hand each value straight to the listener or callback on the calling thread,
 * whereas androidx's transports run their callbacks through the registered executor. The status
 * transports compare the passed executor with the registered one by identity and silently drop the
 * call on a mismatch, even when the two executors are equal objects.
 */
public final class LocationManagerCompat {
    @SuppressWarnings("unchecked")
    public static void acceptLocation(Consumer consumer, Location location) {
        consumer.accept(location);
    }

    public static final class CancellableLocationListener {
        @SuppressWarnings("unchecked")
        public static void acceptLocation(Consumer consumer, Location location) {
            consumer.accept(location);
        }
    }

    public static final class LocationListenerTransport {
        public static void notifyProviderEnabled(LocationListenerTransport transport, LocationListenerCompat listener, String provider) {
            listener.onProviderEnabled(provider);
        }

        public static void notifyProviderDisabled(LocationListenerTransport transport, LocationListenerCompat listener, String provider) {
            listener.onProviderDisabled(provider);
        }

        public static void notifyFlushComplete(LocationListenerTransport transport, LocationListenerCompat listener, int requestCode) {
            listener.onFlushComplete(requestCode);
        }
    }

    public static class GnssTransport {
        final GnssStatus.Callback callback;
        final Executor executor;

        public GnssTransport(GnssStatus.Callback callback, Executor executor) {
            this.callback = callback;
            this.executor = executor;
        }
    }

    public static final class GpsStatusTransport extends GnssTransport {
        public GpsStatusTransport(GnssStatus.Callback callback, Executor executor) {
            super(callback, executor);
        }

        public static void notifyFirstFix(GpsStatusTransport transport, Executor executor, int ttff) {
            if (transport.executor == executor) {
                transport.callback.onFirstFix(ttff);
            }
        }
    }

    public static final class PreRGnssStatusTransport extends GnssTransport {
        public PreRGnssStatusTransport(GnssStatus.Callback callback, Executor executor) {
            super(callback, executor);
        }

        public static void notifyStarted(PreRGnssStatusTransport transport, Executor executor) {
            if (transport.executor == executor) {
                transport.callback.onStarted();
            }
        }

        public static void notifyStopped(PreRGnssStatusTransport transport, Executor executor) {
            if (transport.executor == executor) {
                transport.callback.onStopped();
            }
        }

        public static void notifyFirstFix(PreRGnssStatusTransport transport, Executor executor, int ttff) {
            if (transport.executor == executor) {
                transport.callback.onFirstFix(ttff);
            }
        }
    }
}
