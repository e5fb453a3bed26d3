/*
 * Stand-in for the ad wrapper's second interstitial load listener base (an ad service): it carries
 * the position id that was requested.
 */
package com.ixrinia.ads;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public abstract class FullScreenInterstitialListenerAdapter implements MMFullScreenInterstitialAd.FullScreenInterstitialAdListener {
    public Object requestedPositionId;
}
