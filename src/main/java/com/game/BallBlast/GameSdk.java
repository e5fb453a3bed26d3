/*
 * A static facade over MiAdManager. initialization registers the privacy and start-time callbacks
 * on StartActivity, copies the placement ids into the ad library's constants, and initializes the
 * app. activityOnCreate shows the privacy prompt, initializes the manager for the activity and
 * shows the splash ad. Reward results are forwarded to a MyAdCallback.
 */
package com.game.BallBlast;

import android.app.Application;

import com.android.mi.MiAdCallback;
import com.android.mi.MiAdManager;
import com.android.mi.StartActivity;
import com.game.privacy.PrivacyManager;
import com.game.tcxzw.nearme.gamecenter.StringFog;

public class GameSdk {
    public static void initialization(Application application, Runnable runnable) {
        // The runnable is invoked only when StartActivity calls this callback, and it must be
        // non-null at that point.
        StartActivity.sUserAgreedPrivacyCallback = () -> runnable.run();
        // 仅在该时间点之后返回 true
        StartActivity.onlineStartTimeCallback = () -> System.currentTimeMillis() > 1756051200000L;
        // Only the splash id comes from the local Constans; the other placement ids are decrypted
        // here directly.
        com.android.mi.Constans.SPLASH_POSITION_ID = Constans.SPLASH_POSITION_ID;
        com.android.mi.Constans.DEFAULT_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.SUPPLY_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{},
                new byte[]{});
        com.android.mi.Constans.DEFAULT_INTERSTIAL_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.SUPPLY_INTERSTIAL_POSITION_ID = StringFog.decrypt(new byte[]{},
                new byte[]{});
        com.android.mi.Constans.DEFAULT_RewardVideo_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        MiAdManager.getInstance().initApp(application, Constans.AppId, Constans.AppKey,
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{},
                        new byte[]{}));
    }

    public static void exit(GameActivity activity) {
        MiAdManager.getInstance().exit(activity);
    }

    public static void activityOnCreate(GameActivity activity) {
        PrivacyManager.getInstance().showFloatPrivacy(activity);
        MiAdManager.getInstance().init(activity, 80, 75);
        MiAdManager.getInstance().showAdSplash(activity);
    }

    public static void showRewardAd(GameActivity activity, final MyAdCallback myAdCallback) {
        // Adapts the library callback to MyAdCallback, forwarding success and failure one to one.
        MiAdManager.getInstance().displayRewardVideoAd(activity, new MiAdCallback() {
            @Override
            public void onSuccess() {
                myAdCallback.onSuccess();
            }

            @Override
            public void onFailed() {
                myAdCallback.onFailed();
            }
        });
    }

    public static void showInterstitial() {
        MiAdManager.getInstance().showInsert();
    }
}
