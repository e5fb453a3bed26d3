/*
 * Stand-in for the Xiaomi mediation SDK's full-screen interstitial (an ad service). Showing it
 * tells the interaction listener that was set on it.
 */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMFullScreenInterstitialAd extends MMAd {
    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);
    }

    public FullScreenInterstitialAdInteractionListener interactionListener;
    public boolean destroyed;

    public MMFullScreenInterstitialAd(MMAdConfig config, String dspName, int weight) {
        super(config, dspName, weight);
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        interactionListener = listener;
    }

    /**
     * Nothing is drawn here and the activity is ignored; only onAdShown fires, whereas the Xiaomi
     * SDK opens the full-screen ad.
     */
    public void showAd(Activity activity) {
        interactionListener.onAdShown(this);
    }

    public void onDestroy() {
        destroyed = true;
    }
}
