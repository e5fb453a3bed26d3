/*
 * End-to-end Robolectric test of startup. It first checks the Application class and the static
 * hooks set at start. It then launches GameActivity from the package's launch intent and checks
 * the content view, the window flag and the order of SDK log messages. Finally it calls
 * ShowRewardAd, showInterstitial and AD_QuitGame in turn, printing what each produced and
 * asserting the reward result and that the activity finishes.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;

import com.android.mi.StartActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The program's start (README): the launcher activity through the manifest's Application, as
 * Android starts it, then the Unity side's three calls once.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
    /**
     * Every message logged under tag so far, in logging order, as a new list.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void startsLauncherThroughApplicationAndAnswersTheUnitySide() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        // The two Constans classes must agree on the splash position id.
        assertEquals(Constans.SPLASH_POSITION_ID, com.android.mi.Constans.SPLASH_POSITION_ID);
        assertNotNull(com.android.mi.Constans.DEFAULT_RewardVideo_POSITION_ID);
        assertNotNull(StartActivity.sUserAgreedPrivacyCallback);
        // The online-start gate is open by default, so reward and interstitial calls are allowed.
        assertTrue(StartActivity.onlineStartTimeCallback.getAsBoolean());

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // getLaunchIntentForPackage resolves the manifest's launcher activity, and setup() then
        // takes it through create, start and resume.
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, launch).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        System.out.println("screen: " + content.getChildAt(0).getClass().getName());
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        // The privacy float is logged together with the activity's simple class name.
        assertTrue(logs("PrivacyManager").contains("showFloatPrivacy GameActivity"));
        List<String> sdk = logs("MiAdManager");
        // App init must be the first MiAdManager message. An 80x75 init and a splash request must
        // follow somewhere after it.
        assertTrue(sdk.get(0).startsWith("initApp"));
        assertTrue(sdk.contains("init 80x75") && sdk.contains("splash "));

        activity.ShowRewardAd();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("ShowRewardAd -> " + logs("Unity"));
        activity.showInterstitial();
        // sdk is a snapshot list taken earlier, so slicing from its size prints only the messages
        // logged since startup.
        System.out.println("showInterstitial -> " + logs("MiAdManager").subList(sdk.size(), logs("MiAdManager").size()));
        activity.AD_QuitGame();
        System.out.println("AD_QuitGame -> finishing=" + activity.isFinishing());
        assertTrue(logs("Unity").contains("Helper.ADCallback(1)"));
        assertTrue(activity.isFinishing());
    }
}
