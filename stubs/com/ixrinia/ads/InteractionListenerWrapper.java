/*
 * Stand-in for the ad wrapper's interaction listener wrapper (an ad service): it wraps a template
 * or an interstitial listener and passes each call on.
 */
package com.ixrinia.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

/**
 * Each instance serves one side only. Built from a template listener, only the six template
 * callbacks work; built from an interstitial listener, only the four inherited callbacks do, and
 * the template ones hit a null field.
 */
public final class InteractionListenerWrapper extends InteractionListenerProxy
        implements MMTemplateAd.TemplateAdInteractionListener {
    private final MMTemplateAd.TemplateAdInteractionListener template;

    public InteractionListenerWrapper(MMTemplateAd.TemplateAdInteractionListener template) {
        super(null);
        this.template = template;
    }

    public InteractionListenerWrapper(MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener listener) {
        super(listener);
        this.template = null;
    }

    @Override
    public void onAdShow() {
        template.onAdShow();
    }

    @Override
    public void onAdClicked() {
        template.onAdClicked();
    }

    @Override
    public void onAdDismissed() {
        template.onAdDismissed();
    }

    @Override
    public void onError(MMAdError error) {
        template.onError(error);
    }

    @Override
    public void onAdRenderFailed() {
        template.onAdRenderFailed();
    }

    @Override
    public void onAdLoaded() {
        template.onAdLoaded();
    }
}
