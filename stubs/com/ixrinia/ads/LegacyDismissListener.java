/*
 * Stand-in for the ad wrapper's older feed close listener (an ad service): it hides the feed view
 * as FeedDismissListener does.
 */
package com.ixrinia.ads;

import android.view.View;

public final class LegacyDismissListener extends FeedDismissListener {
    public LegacyDismissListener(View feedView) {
        super(feedView);
    }
}
