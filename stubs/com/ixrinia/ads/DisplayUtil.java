/*
 * Stand-in for the ad wrapper's display helper (an ad service).
 */
package com.ixrinia.ads;

import android.content.Context;

public final class DisplayUtil {
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
