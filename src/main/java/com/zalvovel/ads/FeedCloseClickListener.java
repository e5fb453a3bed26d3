/*
 * Handles a tap on a feed ad's close view. It clears and closes the manager's current ad, then
 * sends status 2 to the callback and a close event with an empty detail string.
 */
package com.zalvovel.ads;

import android.view.View;

import com.ixrinia.ads.AdTextCodec;

public class FeedCloseClickListener implements View.OnClickListener {
    public final FeedAdLoadListener loadListener;

    @Override public void onClick(View view) {
        loadListener.adManager.clearCurrentAd();
        loadListener.adManager.closeAd();
        AdManager.reportStatusCode(loadListener.adManager, loadListener.callback, 2);
        loadListener.adManager.reportFeedEvent(loadListener.activity, loadListener.positionId, loadListener.title, loadListener.adKey, AdTextCodec.decodeString(new byte[]{}, new byte[]{}), loadListener.slotKey, 2, "");
    }

    public FeedCloseClickListener(FeedAdLoadListener loadListener) {
        this.loadListener = loadListener;
    }
}
