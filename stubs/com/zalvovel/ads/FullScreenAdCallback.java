/*
 * Stand-in for the ad wrapper's second interstitial interaction listener (an ad service): it
 * relays to the callback of its loader as InterstitialInteractionListener does.
 */
package com.zalvovel.ads;

public class FullScreenAdCallback extends InterstitialInteractionListener {
    public FullScreenAdCallback(FullScreenLoadCallback loader, String adKey, boolean closeAllowed, boolean showInterstitial, boolean skipAllowed) {
        super(loader.adManager, loader.callback);
    }
}
