/*
 * Stand-in for the publisher ad SDK (an ad service). Ads show only while
 * StartActivity.onlineStartTimeCallback says the online start time has passed; the reward video
 * reports its result later on the main looper. Splash and interstitial are written to the log.
 */
package com.android.mi;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class MiAdManager {
    private static final String TAG = "MiAdManager";
    private static final MiAdManager INSTANCE = new MiAdManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static MiAdManager getInstance() {
        return INSTANCE;
    }

    private static boolean online() {
        return StartActivity.onlineStartTimeCallback != null
                && StartActivity.onlineStartTimeCallback.getAsBoolean();
    }

    public void initApp(Application application, String appId, String appKey, String channel, String extra) {
        Log.i(TAG, "initApp " + application.getPackageName());
    }

    public void init(Activity activity, int bannerWidth, int bannerHeight) {
        Log.i(TAG, "init " + bannerWidth + "x" + bannerHeight);
    }

    public void showAdSplash(Activity activity) {
        if (online()) {
            Log.i(TAG, "splash " + Constans.SPLASH_POSITION_ID);
        }
    }

    public void displayRewardVideoAd(Activity activity, MiAdCallback callback) {
        boolean played = online();
        mainHandler.post(() -> {
            if (played) {
                callback.onSuccess();
            } else {
                callback.onFailed();
            }
        });
    }

    public void showInsert() {
        if (online()) {
            Log.i(TAG, "interstitial " + Constans.DEFAULT_INTERSTIAL_POSITION_ID);
        }
    }

    public void exit(Activity activity) {
        activity.finish();
    }
}
