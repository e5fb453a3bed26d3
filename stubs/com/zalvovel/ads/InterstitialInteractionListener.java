/*
 * Stand-in for the ad wrapper's interstitial interaction listener (an ad service): it relays
 * shown, clicked, closed and error to the callback through AdManager, as its siblings do.
 */
package com.zalvovel.ads;

import com.android.gs.mi.AdCallback;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class InterstitialInteractionListener implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
    private final AdManager adManager;
    private final AdCallback callback;

    public InterstitialInteractionListener(FullScreenAdListener loader, String adKey, boolean cacheEnabled, boolean reportLow, boolean fallback) {
        this(loader.adManager, loader.callback);
    }

    InterstitialInteractionListener(AdManager adManager, AdCallback callback) {
        this.adManager = adManager;
        this.callback = callback;
    }

    @Override
    public void onAdShown(MMFullScreenInterstitialAd ad) {
        AdManager.reportStatusCode(adManager, callback, 1);
    }

    @Override
    public void onAdClicked(MMFullScreenInterstitialAd ad) {
        AdManager.reportStatusCode(adManager, callback, 4);
    }

    @Override
    public void onAdClosed(MMFullScreenInterstitialAd ad) {
        AdManager.reportStatusCode(adManager, callback, 2);
    }

    @Override
    public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message) {
        AdManager.reportResult(adManager, callback, 3, String.valueOf(code));
    }
}
