/*
 * Robolectric tests of GameActivity's reward, interstitial and quit entry points, read back
 * through log tags. Each test sets up a fresh activity. unityResults first drains the main looper,
 * because the reward result reaches the Unity side through a posted task.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.mi.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** The calls that the Unity side makes on GameActivity. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private GameActivity activity;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(GameActivity.class);
    }

    /**
     * Keeps messages of one tag that start with prefix, in the order they were logged.
     */
    private static List<String> logs(String tag, String prefix) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg)
                .filter(m -> m.startsWith(prefix)).collect(Collectors.toList());
    }

    private static List<String> unityResults() {
        // Runs queued main-thread work so that posted Unity messages are logged before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return logs("Unity", "Helper.");
    }

    @Test
    public void rewardVideoResultReachesUnityOnceWhileLoading() {
        activity.ShowRewardAd();
        // The second call arrives while the first is still loading, so only one result is sent.
        // After idling, a third call produces a second result.
        activity.ShowRewardAd();
        assertEquals(List.of("Helper.ADCallback(1)"), unityResults());
        activity.ShowRewardAd();
        assertEquals(2, unityResults().size());
    }

    @Test
    public void shutOnlineStartGateGivesZeroAndNoInterstitial() {
        // With the static gate set to false, the reward call reports 0 and the interstitial
        // request logs nothing under MiAdManager.
        StartActivity.onlineStartTimeCallback = () -> false;
        activity.ShowRewardAd();
        assertEquals(List.of("Helper.ADCallback(0)"), unityResults());
        activity.showInterstitial();
        assertTrue(logs("MiAdManager", "interstitial").isEmpty());
    }

    @Test
    public void interstitialIsAskedForAndQuitFinishes() {
        activity.showInterstitial();
        assertEquals(1, logs("MiAdManager", "interstitial").size());
        assertFalse(activity.isFinishing());
        // Quitting calls finish on the activity.
        activity.AD_QuitGame();
        assertTrue(activity.isFinishing());
    }
}
