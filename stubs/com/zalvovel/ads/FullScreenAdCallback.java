/*
 * Stand-in for the ad wrapper's second interstitial interaction listener (an ad service): it
 * relays shown, clicked, closed and error to the callback through AdManager, as its siblings do.
 */
package com.zalvovel.ads;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class FullScreenAdCallback implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
    public final FullScreenLoadCallback loader;
    public final String adKey;
    public final boolean closeAllowed;
    public final boolean showInterstitial;
    public final boolean skipAllowed;

    public FullScreenAdCallback(FullScreenLoadCallback loader, String adKey, boolean closeAllowed, boolean showInterstitial, boolean skipAllowed) {
        this.loader = loader;
        this.adKey = adKey;
        this.closeAllowed = closeAllowed;
        this.showInterstitial = showInterstitial;
        this.skipAllowed = skipAllowed;
    }

    @Override
    public void onAdShown(MMFullScreenInterstitialAd ad) {
        AdManager.reportStatusCode(loader.adManager, loader.callback, 1);
    }

    @Override
    public void onAdClicked(MMFullScreenInterstitialAd ad) {
        AdManager.reportStatusCode(loader.adManager, loader.callback, 4);
    }

    @Override
    public void onAdClosed(MMFullScreenInterstitialAd ad) {
        AdManager.reportStatusCode(loader.adManager, loader.callback, 2);
    }

    @Override
    public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message) {
        AdManager.reportResult(loader.adManager, loader.callback, 3, String.valueOf(code));
    }
}
