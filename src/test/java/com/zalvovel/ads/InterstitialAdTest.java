/*
 * Robolectric tests of FullScreenAdListener and FullScreenLoadCallback. Each takes a loaded
 * interstitial, keeps it as manager.currentAd, shows it and reports events as ints: 1 on load, 4
 * on click, 2 on close and 3 on a render failure or load error. Before loading, the tests set the
 * listener's tag or requestedPositionId to the ad's position id.
 */
package com.zalvovel.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.game.BallBlast.GameActivity;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Full-screen interstitials from the Xiaomi network, handed to both wrapper listeners. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {
    private final AdManager manager = new AdManager();
    private final List<Integer> codes = new ArrayList<>();
    private GameActivity activity;

    private static MMFullScreenInterstitialAd ad() {
        // Each call makes a new ad for position inter-1, so a test can tell two loads apart.
        return new MMFullScreenInterstitialAd(new MMAdConfig("inter-1"), "mi", 4);
    }

    @Before
    public void start() {
        activity = Robolectric.setupActivity(GameActivity.class);
    }

    private static void interact(MMFullScreenInterstitialAd ad) {
        // Click, close and render failure in that order, expected as 4, 2 and 3.
        ad.interactionListener.onAdClicked(ad);
        ad.interactionListener.onAdClosed(ad);
        ad.interactionListener.onAdRenderFail(ad, 2, "render");
    }

    @Test
    public void fullScreenAdListenerShowsAdAndReports() {
        FullScreenAdListener listener = new FullScreenAdListener(manager, "inter-1", codes::add, activity, "level", false, 1);
        listener.tag = "inter-1";
        MMFullScreenInterstitialAd ad = ad();
        listener.onFullScreenInterstitialAdLoaded(ad);
        assertSame(ad, manager.currentAd);
        interact(ad);
        assertEquals(List.of(1, 4, 2, 3), codes);
    }

    @Test
    public void loadCallbackShowsAdReplacingThePreviousOne() {
        FullScreenLoadCallback callback = new FullScreenLoadCallback(manager, "inter-1", codes::add, activity, "level", false, 1);
        callback.requestedPositionId = "inter-1";
        MMFullScreenInterstitialAd first = ad();
        MMFullScreenInterstitialAd second = ad();
        // The second load destroys the first ad and replaces currentAd. Each load reports 1, so
        // the codes begin 1, 1 before the interactions.
        callback.onFullScreenInterstitialAdLoaded(first);
        callback.onFullScreenInterstitialAdLoaded(second);
        assertTrue(first.destroyed);
        assertSame(second, manager.currentAd);
        interact(second);
        assertEquals(List.of(1, 1, 4, 2, 3), codes);
    }

    @Test
    public void missingOrExpiredAdAndLoadErrorReportError() {
        FullScreenAdListener listener = new FullScreenAdListener(manager, "inter-1", codes::add, activity, "level", false, 1);
        FullScreenLoadCallback callback = new FullScreenLoadCallback(manager, "inter-1", codes::add, activity, "level", false, 1);
        MMFullScreenInterstitialAd expired = ad();
        expired.expired = true;
        // A null ad, an expired ad and a load error each report 3 at once for both listeners,
        // including when the error object is null.
        listener.onFullScreenInterstitialAdLoaded(null);
        listener.onFullScreenInterstitialAdLoaded(expired);
        listener.onFullScreenInterstitialAdLoadError(new MMAdError(1));
        callback.onFullScreenInterstitialAdLoaded(null);
        callback.onFullScreenInterstitialAdLoaded(expired);
        callback.onFullScreenInterstitialAdLoadError(null);
        assertEquals(List.of(3, 3, 3, 3, 3, 3), codes);
    }
}
