/*
 * Stand-in for the ad wrapper's checker (an ad service). isEnabled tells whether the app that an
 * ad promotes is installed; with no remote config nothing is a bidding DSP.
 */
package com.ixrinia.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public final class AdChecker {
    public static String packageName;

    public static void init(Context context, String pkg) {
        packageName = pkg;
    }

    public static void check(Context context) {
        Log.i("AdChecker", "check " + packageName);
    }

    public static boolean isEnabled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isBiddingDsp(Context context, String dspName) {
        return false;
    }
}
