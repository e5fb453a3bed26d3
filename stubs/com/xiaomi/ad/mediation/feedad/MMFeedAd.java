/*
 * Stand-in for the Xiaomi mediation SDK's feed ad (an ad service). Registering its view shows the
 * ad: the interaction listener it is given hears onAdShown, and is kept for what follows.
 */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;

import java.util.ArrayList;
import java.util.List;

public class MMFeedAd extends MMAd {
    public interface FeedAdListener {
        void onFeedAdLoadError(MMAdError error);

        void onFeedAdLoaded(List<MMFeedAd> ads);
    }

    public interface FeedAdInteractionListener {
        void onAdClicked(MMFeedAd ad);

        void onAdClosed(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);

        void onAdShown(MMFeedAd ad);
    }

    public interface FeedAdVideoListener {
    }

    private final String title;
    public final List<MMAdImage> images = new ArrayList<>();
    public MMAdImage icon;
    public FeedAdInteractionListener interactionListener;

    public MMFeedAd(MMAdConfig config, String dspName, int weight, String title) {
        super(config, dspName, weight);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public List<MMAdImage> getImageList() {
        return images;
    }

    public MMAdImage getIcon() {
        return icon;
    }

    /**
     * The stub binds nothing to the given views, ignores the context and the video listener, and
     * calls onAdShown at once, unlike the Xiaomi SDK, which wires clicks to the click views.
     */
    public void registerView(Context context, ViewGroup adView, View contentView, List<View> clickViews,
                             List<View> creativeViews, FrameLayout.LayoutParams adChoiceParams,
                             FeedAdInteractionListener listener, FeedAdVideoListener videoListener) {
        interactionListener = listener;
        listener.onAdShown(this);
    }
}
