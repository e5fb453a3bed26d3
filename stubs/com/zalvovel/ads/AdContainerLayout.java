/*
 * Stand-in for the ad wrapper's ad container (an ad service): a plain FrameLayout.
 */
package com.zalvovel.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdContainerLayout extends FrameLayout {
    public AdContainerLayout(Context context) {
        super(context);
    }
}
