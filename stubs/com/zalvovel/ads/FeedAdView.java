/*
 * Stand-in for the ad wrapper's feed ad view (an ad service): a plain FrameLayout that holds the
 * feed ad and its listeners and can be dragged.
 */
package com.zalvovel.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.ixrinia.ads.AdListenerWrapper;
import com.ixrinia.ads.DisplayUtil;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class FeedAdView extends FrameLayout {
    public MMFeedAd feedData;
    public View.OnClickListener closeListener;
    public AdListenerWrapper adListener;

    public FeedAdView(Context context) {
        super(context);
    }

    public int dpToPx(float dp) {
        return DisplayUtil.dpToPx(getContext(), dp);
    }

    public void setDragListener(View.OnTouchListener listener) {
        setOnTouchListener(listener);
    }
}
