/*
 * Stand-in for the Xiaomi mediation SDK's template ad (an ad service). Showing it tells the
 * interaction listener it is given, which is kept for what follows.
 */
package com.xiaomi.ad.mediation.template;

import com.xiaomi.ad.mediation.MMAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.List;

public class MMTemplateAd extends MMAd {
    public interface TemplateAdListener {
        void onTemplateAdLoadError(MMAdError error);

        void onTemplateAdLoaded(List<MMTemplateAd> ads);
    }

    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onError(MMAdError error);

        void onAdRenderFailed();

        void onAdLoaded();
    }

    public TemplateAdInteractionListener interactionListener;
    public boolean destroyed;

    public MMTemplateAd(MMAdConfig config, String dspName, int weight) {
        super(config, dspName, weight);
    }

    public void showAd(TemplateAdInteractionListener listener) {
        interactionListener = listener;
        listener.onAdShow();
    }

    public void destroy() {
        destroyed = true;
    }
}
