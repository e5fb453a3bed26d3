/*
 * Stand-in for the ad wrapper's interstitial listener proxy (an ad service): it passes each call
 * on.
 */
package com.ixrinia.ads;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/**
 * Forwards the four interstitial callbacks unchanged. InteractionListenerWrapper passes null here
 * for template use, so these callbacks then throw NullPointerException.
 */
public class InteractionListenerProxy implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
    private final MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener listener;

    public InteractionListenerProxy(MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdShown(MMFullScreenInterstitialAd ad) {
        listener.onAdShown(ad);
    }

    @Override
    public void onAdClicked(MMFullScreenInterstitialAd ad) {
        listener.onAdClicked(ad);
    }

    @Override
    public void onAdClosed(MMFullScreenInterstitialAd ad) {
        listener.onAdClosed(ad);
    }

    @Override
    public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message) {
        listener.onAdRenderFail(ad, code, message);
    }
}
