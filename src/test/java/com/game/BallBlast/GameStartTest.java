package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** Starts the launcher activity through the manifest's Application, as Android does. */
@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
    @Test
    public void startsLauncherThroughApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, launch).setup();
        GameActivity activity = controller.get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        System.out.println("screen: " + content.getChildAt(0).getClass().getName());
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));

        activity.ShowRewardAd();
        shadowOf(Looper.getMainLooper()).idle();
        activity.showInterstitial();
        activity.AD_QuitGame();
        List<String> unity = ShadowLog.getLogsForTag("Unity").stream().map(l -> l.msg).collect(Collectors.toList());
        System.out.println("ShowRewardAd -> " + unity);
        System.out.println("AD_QuitGame -> finishing=" + activity.isFinishing());
        assertTrue(unity.contains("Helper.ADCallback(1)"));
        assertTrue(activity.isFinishing());
    }
}
