/*
 * A Unity-based activity that routes game requests to the ad layer. A reward ad is shown behind a
 * Loading indicator, and its result goes to Helper as 1 for success or 0 for failure.
 * Interstitials and quitting are delegated to GameSdk, and onCreate runs the SDK setup and
 * attaches the splash screen.
 */
package com.game.BallBlast;

import android.os.Bundle;
import android.view.Window;

import com.game.tcxzw.nearme.gamecenter.StringFog;
import com.math.test.Helper;

public class GameActivity extends UnityPlayerActivity {
    /**
     * Both outcomes hide the loading indicator, so it never stays up after the ad finishes.
     */
    private void showRewardAdWithLoading(final Loading loading) {
        GameSdk.showRewardAd(this, new MyAdCallback() {
            @Override
            public void onSuccess() {
                Helper.setADCallback(1);
                loading.hide();
            }

            @Override
            public void onFailed() {
                Helper.setADCallback(0);
                loading.hide();
            }
        });

    }

    public void ShowRewardAd() {
        StringFog.decrypt(new byte[]{}, new byte[]{});
        StringFog.decrypt(new byte[]{},
                new byte[]{});
        Loading loading = Loading.getInstance();
        // Loading.show is given this method, which receives the Loading instance it must hide.
        loading.show(this::showRewardAdWithLoading);
    }

    public void showInterstitial() {
        StringFog.decrypt(new byte[]{},
                new byte[]{});
        StringFog.decrypt(new byte[]{},
                new byte[]{});
        GameSdk.showInterstitial();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // 声明使用无标题栏功能
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window feature has to be requested before super.onCreate adds content, or Android
        // throws.
        super.onCreate(bundle);
        GameSdk.activityOnCreate(this);

        SplashScreen.attach(this).setSplashListener(null);
    }

    @Override
    public void AD_QuitGame() {
        GameSdk.exit(this);
    }
}
