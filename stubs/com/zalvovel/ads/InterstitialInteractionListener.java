/*
 * Stand-in for the ad wrapper's interstitial interaction listener (an ad service): it relays
 * shown, clicked, closed and error to the callback through AdManager, as its siblings do.
 */
package com.zalvovel.ads;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class InterstitialInteractionListener implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
    public final FullScreenAdListener loader;
    public final String adKey;
    public final boolean cacheEnabled;
    public final boolean reportLow;
    public final boolean fallback;

    public InterstitialInteractionListener(FullScreenAdListener loader, String adKey, boolean cacheEnabled, boolean reportLow, boolean fallback) {
        this.loader = loader;
        this.adKey = adKey;
        this.cacheEnabled = cacheEnabled;
        this.reportLow = reportLow;
        this.fallback = fallback;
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
