/*
 * Robolectric tests of the two full-screen video load listeners, which receive an ad from the
 * video SDK and report events through an int callback. A loaded ad is recorded on the manager's
 * adRecorder and shown. The test then fires the ad's interaction listener and checks the codes: 1
 * when shown, 4 for clicks, 5 on complete, 2 on close and 3 on error.
 */
package com.ixrinia.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.game.BallBlast.GameActivity;
import com.zalvovel.ads.AdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Full-screen videos from the ByteDance network, handed to both wrapper listeners. */
@RunWith(RobolectricTestRunner.class)
public class VideoAdTest {
    private final AdManager manager = new AdManager();
    private final List<Integer> codes = new ArrayList<>();
    /**
     * The map gives the ad its request key req-7 and its code v42, which the listener and recorder
     * read.
     */
    private final TTFullScreenVideoAd ad = new TTFullScreenVideoAd(Map.of("key", "req-7", "code", "v42"));
    private GameActivity activity;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(GameActivity.class);
    }

    private void watch() {
        // The repeated click adds no second 4, as the expected code lists show.
        ad.interactionListener.onAdVideoBarClick();
        ad.interactionListener.onAdVideoBarClick();
        ad.interactionListener.onVideoComplete();
        ad.interactionListener.onAdClose();
    }

    @Test
    public void videoIsShownAndReportsShownClickCompleteClose() {
        VideoLoadListener listener = new VideoLoadListener(manager, activity, codes::add);
        listener.slotId = "video-1";
        listener.onFullScreenVideoAdLoad(ad);
        assertEquals("req-7", listener.adKey);
        // The recorder keeps the ad's code and then its key, in that order.
        assertEquals(List.of("v42", "req-7"), new ArrayList<>(manager.adRecorder.shown));
        watch();
        assertEquals(List.of(1, 4, 5, 2), codes);
        // The primary listener clears manager.fullScreenVideoAd after close.
        assertNull(manager.fullScreenVideoAd);
    }

    @Test
    public void backupVideoIsShownAndReportsShownClickCompleteClose() {
        BackupVideoLoadListener listener = new BackupVideoLoadListener(manager, activity, codes::add);
        listener.slotId = "video-2";
        listener.onFullScreenVideoAdLoad(ad);
        watch();
        assertEquals(List.of(1, 4, 5, 2), codes);
        // The backup listener leaves its ad on the manager after close.
        assertSame(ad, manager.backupFullScreenVideoAd);
    }

    @Test
    public void nullAdIsReportedLaterAndLoadErrorAtOnce() {
        // A null ad reports nothing at once; its 3 comes from a posted task that runs when the
        // looper idles. Load errors report 3 immediately, whatever their code.
        new VideoLoadListener(manager, activity, codes::add).onFullScreenVideoAdLoad(null);
        new BackupVideoLoadListener(manager, activity, codes::add).onFullScreenVideoAdLoad(null);
        assertEquals(List.of(), codes);
        shadowOf(Looper.getMainLooper()).idle();
        new VideoLoadListener(manager, activity, codes::add).onError(5, "timeout");
        new BackupVideoLoadListener(manager, activity, codes::add).onError(0, "no fill");
        assertEquals(List.of(3, 3, 3, 3), codes);
    }
}
