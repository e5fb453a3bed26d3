/*
 * Takes a template ad response and wraps its view in two nested frame layouts. It then asks the
 * manager whether the ad should go to the primary or the fallback container, attaches it there,
 * and starts the ad with a TemplateAdInteractionHandler as its listener. onTemplateAdResponse must
 * run first because it builds layoutContainer, which onTemplateAdLoaded then sizes and places.
 * Only after loading are positionId, adSource, adId and price read to decide on the close button.
 * The mutable fields hold the current ad's data and view and are shared with the handler, which
 * reads them for reports and calls releaseAd.
 */
package com.zalvovel.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.ixrinia.ads.AdChecker;
import com.ixrinia.ads.AdConfigHolder;
import com.ixrinia.ads.AdDataHelper;
import com.ixrinia.ads.AdErrorFormatter;
import com.ixrinia.ads.AdFrequencyController;
import com.ixrinia.ads.AdTextCodec;
import com.ixrinia.ads.BaseAdLoader;
import com.ixrinia.ads.DisplayUtil;
import com.ixrinia.ads.InteractionListenerWrapper;
import com.ixrinia.ads.TemplateAdResult;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

/**
 * Template ad loader.
 * Wraps the loaded template ad view in a layout and shows it in one of two containers.
 */
public class TemplateAdLoader extends BaseAdLoader {

    public final AdManager adManager;
    public final String slotId;
    public final Activity activity;
    public final AdStyleConfig.Slot config;
    public final int adWidth;
    public final AdCallback callback;
    public final String sceneName;
    /**
     * Multiplied by config.marginUnits, this gives the bottom margin in dp.
     */
    public final int rowHeight;
    public final ViewGroup primaryContainer;
    public final ViewGroup fallbackContainer;

    /**
     * The outer frame built in onTemplateAdResponse; it is null until then, so onTemplateAdLoaded
     * would fail at setLayoutParams without it.
     */
    public ViewGroup layoutContainer;
    /**
     * Whatever view was last added to a container, either layoutContainer or the view returned by
     * layoutView; releaseAd removes it.
     */
    public View adView;
    public MMTemplateAd templateAd;
    public String positionId;
    public String adSource;
    public String adId;
    /**
     * Stays -1 until ad data is extracted, and stays unchanged if extraction returns null.
     */
    public int price = -1;
    public boolean appInstalled = false;
    /**
     * Decided again on each load; it picks the container and is passed to the handler as
     * biddingFlag.
     */
    public boolean showAd = false;

    public TemplateAdLoader(AdManager manager, String slotId, Activity activity,
            AdStyleConfig.Slot config, int adWidth, AdCallback callback,
            String sceneName, int rowHeight,
            ViewGroup primaryContainer, ViewGroup fallbackContainer) {
        this.adManager = manager;
        this.slotId = slotId;
        this.activity = activity;
        this.config = config;
        this.adWidth = adWidth;
        this.callback = callback;
        this.sceneName = sceneName;
        this.rowHeight = rowHeight;
        this.primaryContainer = primaryContainer;
        this.fallbackContainer = fallbackContainer;
        // Starts as the slot id so that reports made before any load still carry a position.
        this.positionId = slotId;
    }

    @Override
    public void onTemplateAdLoadError(MMAdError error) {
        String code = error != null ? error.externalErrorCode : "";
        AdManager.reportResult(adManager, callback, 3, code);
        adManager.reportAdEvent(activity, slotId, adSource, adId,
                AdTextCodec.decodeString(new byte[]{}, new byte[]{}), sceneName,
                3, AdErrorFormatter.buildMessage(error, ""));
    }

    @Override
    public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
        // Only the first ad in the list is used, and any others are ignored.
        MMTemplateAd ad = (ads != null && ads.size() > 0) ? ads.get(0) : null;
        // A null ad, or an expired one while checkExpiry is set, reports status 3 and adds no
        // view.
        if (ad == null || (adManager.checkExpiry && ad.isExpired())) {
            AdManager.reportStatusCode(adManager, callback, 3);
            adManager.reportAdEvent(activity, slotId, adSource, adId,
                    AdTextCodec.decodeString(new byte[]{}, new byte[]{}),
                    sceneName, 3, "");
            return;
        }

        positionId = slotId;
        // The ad's own position id replaces the slot id only when useConfigPosition is set and the
        // ad has a config.
        if (adManager.useConfigPosition && ad.getConfig() != null) {
            positionId = ad.getConfig().adPositionId;
        }

        Object adObj = AdDataHelper.extractData(ad);
        // When the data is null, adSource, adId, price and appInstalled keep their earlier values.
        if (adObj != null) {
            adSource = AdDataHelper.getSourceName(adObj);
            adId = AdDataHelper.getAdId(adObj);
            price = AdDataHelper.getPrice(adObj);
            appInstalled = AdChecker.isEnabled(activity, adId);
        }

        if (adObj != null && adManager.isStyleEnabled() && adManager.isSlotEnabled(8)) {
            AdManager.showBannerObject(adManager, adObj);
        }

        // Reset on each load; each of the checks below can only turn it on once the earlier ones
        // have left it false.
        showAd = false;

        if (adManager.isLoadAllowed(8)) {
            if (AdConfigHolder.getInstance().enabled) {
                showAd = adManager.tryShowBidding(activity, 8,
                        positionId, adSource, adId,
                        AdTextCodec.formatWeight(ad.getWeight()), price, appInstalled);
                // A failed bidding is still overridden when blurLevel is above 0 and canRetryLoad
                // agrees.
                if (!showAd && config.blurLevel > 0 && adManager.canRetryLoad(activity)) {
                    showAd = true;
                }
            }
        }

        if (!showAd && adManager.isStyleEnabled()
                && adManager.checkFlag(adManager.fallbackFlag, 8, true)) {
            showAd = true;
        }

        // As a last chance, a cached bidding ad or a fallback ad for this position also allows
        // showing.
        if (!showAd && adManager.isStyleEnabled()) {
            AdFrequencyController fc = AdFrequencyController.Holder.INSTANCE;
            if (fc.hasCachedAd(adManager.biddingCache, positionId, 8)
                    || fc.hasFallbackAd(adManager.fallbackCache, positionId, 8)) {
                showAd = true;
            }
        }

        String adKey = ad.getDspName()
                + AdTextCodec.decodeString(new byte[]{}, new byte[]{})
                + ad.getWeight();

        // The width is fixed at adWidth and the height wraps the content; gravity is centred
        // unless the style setting supplies layoutGravity.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(adWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        if (adManager.isStyleEnabled()) {
            params.gravity = adManager.layoutGravity;
        }

        params.leftMargin = DisplayUtil.dp2px(activity, 10.0F);
        params.rightMargin = DisplayUtil.dp2px(activity, 10.0F);
        // For example, marginUnits 2 and rowHeight 20 give dp2px of 40.
        params.bottomMargin = DisplayUtil.dp2px(activity, config.marginUnits * rowHeight);

        // The primary container is used only when both showAd and the style setting hold;
        // otherwise the fallback container is used.
        ViewGroup targetContainer = (showAd && adManager.isStyleEnabled())
                ? this.primaryContainer : this.fallbackContainer;
        // When this is true, both counterSlot and buttonSlot stay at -1.
        boolean preloadSkip = adManager.isPreloadEnabled(8)
                && adManager.shouldSkipLoad(activity, 8,
                positionId, adSource, adId, AdTextCodec.formatWeight(ad.getWeight()),
                price);

        boolean autoRefresh = adManager.isAutoRefresh(8);
        boolean showCounter = false;
        if (!preloadSkip) {
            showCounter = adManager.isSkippable(8);
        }

        // -1 means no slot, and 8 asks layoutView to add the element for that slot.
        int counterSlot = -1;
        if (!preloadSkip && adManager.isStyleEnabled() && showCounter) {
            counterSlot = 8;
        }
        int buttonSlot = -1;
        if (!preloadSkip && adManager.isStyleEnabled() && autoRefresh) {
            buttonSlot = 8;
        }

        // The handler receives showCounter as topFlag and autoRefresh as bottomFlag.
        InteractionListenerWrapper wrapper = new InteractionListenerWrapper(
                new TemplateAdInteractionHandler(this, showAd, adKey, showCounter, autoRefresh));

        layoutContainer.setLayoutParams(params);
        View targetView = layoutContainer;

        // When not showing and templateFlag is true, layoutView may return a different view, which
        // then becomes the one added.
        if (!showAd && adManager.checkFlag(adManager.templateFlag, 8, true)) {
            targetView = AdDataHelper.layoutView(
                    layoutContainer, null, adManager.layoutGravity,
                    counterSlot, buttonSlot);
        }

        // This runs before templateAd and adView are reassigned, so it removes and destroys the
        // previous ad, not the one just loaded.
        if (!showAd) {
            releaseAd(true);
        }

        templateAd = ad;
        // Each displayed ad is appended to the manager's adList.
        adManager.adList.add(ad);
        // The previous view is removed before the new one replaces it in adView.
        adManager.removeView(adView);
        adView = targetView;
        targetContainer.addView(targetView);
        // Showing comes last so that callbacks find templateAd and adView already set.
        ad.showAd(wrapper);
    }

    @Override
    public void onTemplateAdResponse(TemplateAdResult result) {
        List<MMTemplateAd> ads = result.ads;
        // A null or empty list is turned into an MMAdError with code 0 and sent down the
        // load-error path.
        if (ads == null || ads.size() <= 0) {
            MMAdError err = new MMAdError(0);
            err.errorMessage = AdTextCodec.decodeString(new byte[]{}, new byte[]{});
            onTemplateAdLoadError(err);
        } else {
            // The outer layout becomes layoutContainer, and the inner one holds the ad view and
            // any close button.
            FrameLayout bgLayout = new AdContainerLayout(this.activity);
            FrameLayout.LayoutParams bgParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            bgParams.gravity = Gravity.CENTER;
            bgLayout.setLayoutParams(bgParams);

            FrameLayout contentLayout = new AdContainerLayout(this.activity);
            FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            contentParams.gravity = Gravity.CENTER;
            contentLayout.setLayoutParams(contentParams);
            bgLayout.addView(contentLayout);
            this.layoutContainer = bgLayout;

            // Dimming is applied only when the style setting is on, blurLevel is above 0 and the
            // manager enables that level; otherwise the content gets a white background.
            if (adManager.isStyleEnabled() && config.blurLevel > 0
                    && adManager.isBlurEnabled(config.blurLevel)) {
                adManager.applyDimming(bgLayout, 0.1f);
                adManager.applyDimming(contentLayout, 0.1f);
            } else {
                contentLayout.setBackgroundColor(Color.WHITE);
            }

            contentLayout.addView(result.view, new ViewGroup.LayoutParams(adWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            // load first: the close decision reads the position, source and price of this ad
            onTemplateAdLoaded(ads);

            // The close button needs the style setting and close enabled for slot 8, and must not
            // be skipped; here the weight is passed as 0 rather than the ad's weight.
            if (adManager.isStyleEnabled()
                    && (!adManager.isPreloadEnabled(8)
                    || !adManager.shouldSkipLoad(this.activity, 8, this.positionId,
                    this.adSource, this.adId, 0L, this.price))
                    && adManager.isCloseEnabled(8)) {
                adManager.addCloseButton(contentLayout);
            }
        }
    }

    /**
     * If adView is null, getParent throws, the catch ends the method, and the destroy step does
     * not run; every Throwable is swallowed silently.
     */
    public final void releaseAd(boolean destroy) {
        try {
            adManager.removeView(this.adView);
            ViewParent parent = this.adView.getParent();
            if (parent != null && (parent instanceof ViewGroup)) {
                ViewGroup parentLayout = (ViewGroup) parent;
                // The parent is removed only if taking the ad view out left it empty.
                if (parentLayout.getChildCount() <= 0) {
                    adManager.removeView(parentLayout);
                }
            }
            // Setting templateAd to null means a second call with true does not destroy the same
            // ad again.
            if (destroy && this.templateAd != null) {
                this.templateAd.destroy();
                this.templateAd = null;
            }
        } catch (Throwable th) {
        }
    }
}
