/*
 * Stand-in for androidx.core's LocationManagerCompat and its transports, with the static helpers
 * that this project's runnables call. Each helper hands its values on, one listener method each:
 *   o00O0oO(consumer, location), CancellableLocationListener.o00O0oO: Consumer.accept(location)
 *   LocationListenerTransport.oo0o000: LocationListener.onProviderEnabled(provider)
 *   LocationListenerTransport.ಒ: LocationListener.onProviderDisabled(provider)
 *   LocationListenerTransport.oO0OooOo: LocationListener.onFlushComplete(requestCode)
 *   PreRGnssStatusTransport.o00O0oO: GnssStatus.Callback.onStarted()
 *   PreRGnssStatusTransport.ȋ: GnssStatus.Callback.onStopped()
 *   PreRGnssStatusTransport.oo00Ooo, GpsStatusTransport.o00O0oO: GnssStatus.Callback.onFirstFix(ttff)
 * A status transport passes a call on only for the executor it was registered with.
 */
package androidx.core.location;

import android.location.GnssStatus;
import android.location.Location;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public final class LocationManagerCompat {
    @SuppressWarnings("unchecked")
    public static void o00O0oO(Consumer consumer, Location location) {
        consumer.accept(location);
    }

    public static final class CancellableLocationListener {
        @SuppressWarnings("unchecked")
        public static void o00O0oO(Consumer consumer, Location location) {
            consumer.accept(location);
        }
    }

    public static final class LocationListenerTransport {
        public static void oo0o000(LocationListenerTransport transport, LocationListenerCompat listener, String provider) {
            listener.onProviderEnabled(provider);
        }

        public static void ಒ(LocationListenerTransport transport, LocationListenerCompat listener, String provider) {
            listener.onProviderDisabled(provider);
        }

        public static void oO0OooOo(LocationListenerTransport transport, LocationListenerCompat listener, int requestCode) {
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

        public static void o00O0oO(GpsStatusTransport transport, Executor executor, int ttff) {
            if (transport.executor == executor) {
                transport.callback.onFirstFix(ttff);
            }
        }
    }

    public static final class PreRGnssStatusTransport extends GnssTransport {
        public PreRGnssStatusTransport(GnssStatus.Callback callback, Executor executor) {
            super(callback, executor);
        }

        public static void o00O0oO(PreRGnssStatusTransport transport, Executor executor) {
            if (transport.executor == executor) {
                transport.callback.onStarted();
            }
        }

        public static void ȋ(PreRGnssStatusTransport transport, Executor executor) {
            if (transport.executor == executor) {
                transport.callback.onStopped();
            }
        }

        public static void oo00Ooo(PreRGnssStatusTransport transport, Executor executor, int ttff) {
            if (transport.executor == executor) {
                transport.callback.onFirstFix(ttff);
            }
        }
    }
}
