/*
 * Stand-in for the ad wrapper's feed close listener (an ad service): a click hides the feed view.
 */
package com.ixrinia.ads;

import android.view.View;

public class FeedDismissListener implements View.OnClickListener {
    private final View feedView;

    public FeedDismissListener(View feedView) {
        this.feedView = feedView;
    }

    @Override
    public void onClick(View view) {
        feedView.setVisibility(View.GONE);
    }
}
