/*
 * Stand-in for the ad wrapper's feed listener wrapper (an ad service): it passes each call on.
 */
package com.ixrinia.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/**
 * Forwards all four feed callbacks unchanged; a null listener throws NullPointerException on the
 * first callback.
 */
public final class AdListenerWrapper implements MMFeedAd.FeedAdInteractionListener {
    private final MMFeedAd.FeedAdInteractionListener listener;

    public AdListenerWrapper(MMFeedAd.FeedAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClicked(MMFeedAd ad) {
        listener.onAdClicked(ad);
    }

    @Override
    public void onAdClosed(MMFeedAd ad) {
        listener.onAdClosed(ad);
    }

    @Override
    public void onAdError(MMFeedAd ad, MMAdError error) {
        listener.onAdError(ad, error);
    }

    @Override
    public void onAdShown(MMFeedAd ad) {
        listener.onAdShown(ad);
    }
}
