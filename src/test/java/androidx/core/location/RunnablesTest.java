/*
 * Robolectric tests that build each androidx runnable with a small kind number and check which
 * helper ran by recording its side effects. The listener and GNSS callback fields append a tag
 * string to heard, and the executor runs work inline. The assertions therefore compare heard in
 * exact call order. The emoji loader test reads messages logged under the EmojiCompat tag instead.
 */
package androidx.core.location;

import static org.junit.Assert.assertEquals;

import android.location.GnssStatus;
import android.location.Location;

import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.MetadataLoaderRunnable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.stream.Collectors;

/** Each androidx runnable runs the helper that its kind selects, with the values it carries. */
@RunWith(RobolectricTestRunner.class)
public class RunnablesTest {
    private final List<Object> heard = new ArrayList<>();
    /**
     * Runs each task synchronously on the caller's thread. Every run() therefore finishes its
     * effect before the next line, and heard stays ordered without idling a looper.
     */
    private final Executor executor = Runnable::run;
    /**
     * Records each event as a tag string. onLocationChanged adds the Location object itself, so
     * the assertion can compare it by equality.
     */
    private final LocationListenerCompat listener = new LocationListenerCompat() {
        @Override
        public void onLocationChanged(Location location) {
            heard.add(location);
        }

        @Override
        public void onProviderEnabled(String provider) {
            heard.add("enabled " + provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            heard.add("disabled " + provider);
        }

        @Override
        public void onFlushComplete(int requestCode) {
            heard.add("flush " + requestCode);
        }
    };
    private final GnssStatus.Callback callback = new GnssStatus.Callback() {
        @Override
        public void onStarted() {
            heard.add("started");
        }

        @Override
        public void onStopped() {
            heard.add("stopped");
        }

        @Override
        public void onFirstFix(int ttffMillis) {
            heard.add("fix " + ttffMillis);
        }
    };
    /**
     * The transport keeps the field executor, and PreRGnssStatusRunnable compares its own executor
     * against it before calling back.
     */
    private final LocationManagerCompat.PreRGnssStatusTransport preR =
            new LocationManagerCompat.PreRGnssStatusTransport(callback, executor);

    @Test
    public void locationDispatchRunnableHandsLocationToConsumer() {
        Location location = new Location("gps");
        // Kinds 0 and 1 both hand the same Location to the consumer, so heard ends with it twice.
        new LocationDispatchRunnable(heard::add, location, 0).run();
        new LocationDispatchRunnable(heard::add, location, 1).run();
        assertEquals(List.of(location, location), heard);
    }

    @Test
    public void locationListenerRunnableEnablesOrDisablesProvider() {
        LocationManagerCompat.LocationListenerTransport transport = new LocationManagerCompat.LocationListenerTransport();
        // Kind 0 reports its provider as enabled and kind 1 reports it as disabled, giving
        // "enabled gps" then "disabled network".
        new LocationListenerRunnable(transport, listener, "gps", 0).run();
        new LocationListenerRunnable(transport, listener, "network", 1).run();
        assertEquals(List.of("enabled gps", "disabled network"), heard);
    }

    @Test
    public void preRGnssStatusRunnableStartsOrStopsForItsExecutorOnly() {
        new PreRGnssStatusRunnable(preR, executor, 0).run();
        new PreRGnssStatusRunnable(preR, executor, 1).run();
        // This executor is a separate lambda object from the field executor. The expected list
        // shows that it produces no event, so only the first two runs are heard.
        new PreRGnssStatusRunnable(preR, Runnable::run, 0).run();
        assertEquals(List.of("started", "stopped"), heard);
    }

    @Test
    public void transportRunnableRunsTheHelperOfEachConstructor() {
        // Each constructor picks a helper. The GPS status transport reports first fix 5, the
        // listener transport reports flush 3, and the pre-R transport reports first fix 7.
        new TransportRunnable(new LocationManagerCompat.GpsStatusTransport(callback, executor), executor, 5).run();
        new TransportRunnable(new LocationManagerCompat.LocationListenerTransport(), listener, 3).run();
        new TransportRunnable(preR, executor, 7).run();
        assertEquals(List.of("fix 5", "flush 3", "fix 7"), heard);
    }

    @Test
    public void metadataLoaderRunnableLoadsOrCreatesMetadata() {
        FontRequestEmojiCompatConfig.FontRequestMetadataLoader loader = new FontRequestEmojiCompatConfig.FontRequestMetadataLoader();
        // Kind 0 logs loadInternal and kind 1 logs createMetadata, both under the EmojiCompat tag.
        new MetadataLoaderRunnable(loader, 0).run();
        new MetadataLoaderRunnable(loader, 1).run();
        assertEquals(List.of("loadInternal", "createMetadata"),
                ShadowLog.getLogsForTag("EmojiCompat").stream().map(l -> l.msg).collect(Collectors.toList()));
    }
}
