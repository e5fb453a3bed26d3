/*
 * Stand-in for the ad wrapper's interstitial load listener base (an ad service): its tag is the
 * default position id.
 */
package com.ixrinia.ads;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public abstract class FullScreenAdLoadAdapter implements MMFullScreenInterstitialAd.FullScreenInterstitialAdListener {
    public Object tag;
}
