/*
 * Handles load results for a full-screen interstitial ad. On success it picks a position id and
 * reads the source name, id and price from the ad. It then runs a series of ad manager checks, in
 * order, that may mark the load as handled. After that it makes the ad current, attaches a wrapped
 * interaction listener and shows the ad. A null ad, an expired ad when the manager rejects them,
 * or a load error instead reports status 3 and a show failure. Every manager check here receives
 * the same constant 5.
 */
package com.zalvovel.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.ixrinia.ads.AdChecker;
import com.ixrinia.ads.AdConfigHolder;
import com.ixrinia.ads.AdDataHelper;
import com.ixrinia.ads.AdErrorFormatter;
import com.ixrinia.ads.AdFrequencyController;
import com.ixrinia.ads.AdTextCodec;
import com.ixrinia.ads.FullScreenAdLoadAdapter;
import com.ixrinia.ads.InteractionListenerProxy;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class FullScreenAdListener extends FullScreenAdLoadAdapter {
    /**
     * Stays -1 when extractAd returns null, and in that case it is passed on as -1.
     */
    public int ecpm = -1;
    public String adName;
    public String adId;
    public boolean shown = false;
    public boolean fallbackTried = false;
    public boolean errorReported = false;
    public boolean completed = false;
    public boolean cached = false;
    public final int level;
    public final boolean flag;
    /**
     * Becomes true as soon as any check claims the ad. Each later check runs only while it is
     * still false.
     */
    public boolean handled;
    public String positionId;
    public final AdManager adManager;
    public final String key;
    public final AdCallback callback;
    public final Activity activity;
    public final String scene;

    public FullScreenAdListener(final AdManager adManager, String key, final AdCallback adCallback, Activity activity, String scene, boolean flag, int level) {
        this.adManager = adManager;
        this.key = key;
        this.callback = adCallback;
        this.activity = activity;
        this.scene = scene;
        this.flag = flag;
        this.level = level;
        // The position id starts as the key and is replaced only on a successful load.
        positionId = key;
        handled = false;
    }

    @Override
    public void onFullScreenInterstitialAdLoaded(final MMFullScreenInterstitialAd mMFullScreenInterstitialAd) {
        // The null test comes first, so isExpired is never called on a null ad.
        if (mMFullScreenInterstitialAd == null || (adManager.rejectExpired && mMFullScreenInterstitialAd.isExpired())) {
            AdManager.reportStatusCode(adManager, callback, 3);
            adManager.reportShowFailure(activity, key, AdTextCodec.decodeString(new byte[]{}, new byte[]{}), scene, 3, AdTextCodec.decodeString(new byte[]{}, new byte[]{}));
            return;
        }
        // The inherited tag is the default position id
        positionId = (String) tag;
        // The SDK config's position id overrides the tag only when the manager enables this and
        // the config is present.
        if (adManager.useConfigPosition && mMFullScreenInterstitialAd.getConfig() != null) {
            positionId = mMFullScreenInterstitialAd.getConfig().adPositionId;
        }
        // When nothing is extracted, adName and adId stay null, ecpm stays -1 and cached stays
        // false for every later call.
        Object extractedObject = AdDataHelper.extractAd(mMFullScreenInterstitialAd);
        if (extractedObject != null) {
            adName = AdDataHelper.getSourceName(extractedObject);
            adId = AdDataHelper.getAdId(extractedObject);
            ecpm = AdDataHelper.getPrice(extractedObject);
            cached = AdChecker.isEnabled(activity, adId);
            if (adManager.isAdEnabled() && adManager.isPositionAllowed(5)) {
                AdManager.showBannerObject(adManager, extractedObject);
            }
        }
        if (adManager.isPositionEnabled(5)) {
            // The priority show is tried only when the position is enabled and the global config
            // holder is enabled, in that order.
            if (AdConfigHolder.getInstance().enabled && adManager.tryPriorityShow(activity, 5, positionId, adName, adId, AdTextCodec.formatWeight(mMFullScreenInterstitialAd.getWeight()), ecpm, cached)) {
                handled = true;
            }
        }
        if (!handled && adManager.isAdEnabled() && adManager.tryShowAd(adManager.primaryPosition, 5, true)) {
            handled = true;
        }
        if (!handled && adManager.isAdEnabled()) {
            AdFrequencyController frequencyController = AdFrequencyController.Holder.INSTANCE;
            // The limit check runs before the cap check. Either one passing marks the load
            // handled.
            if (frequencyController.isWithinLimit(adManager.limitPosition, positionId, 5)) {
                handled = true;
            } else if (frequencyController.isWithinCap(adManager.secondaryPosition, positionId, 5)) {
                handled = true;
            }
        }
        // releaseCurrentAd runs before currentAd is reassigned, so it acts on the previously held
        // ad.
        adManager.releaseCurrentAd();
        adManager.currentAd = mMFullScreenInterstitialAd;
        String fullScreenAdKey = mMFullScreenInterstitialAd.getDspName() + AdTextCodec.decodeString(new byte[]{}, new byte[]{}) + mMFullScreenInterstitialAd.getWeight();
        boolean showPreloadedAd = false;
        if (adManager.isPreloadEnabled(5)) {
            // If the preloaded show succeeds, shouldReport and shouldFall both stay false.
            showPreloadedAd = adManager.tryPreloadedShow(activity, 5, positionId, adName, adId, AdTextCodec.formatWeight(mMFullScreenInterstitialAd.getWeight()), ecpm);
        }
        boolean shouldReport = false;
        if (!showPreloadedAd) {
            shouldReport = adManager.shouldReportLow(5);
        }
        boolean shouldFall = false;
        if (!showPreloadedAd) {
            shouldFall = adManager.shouldFallback(5);
        }
        boolean enabled = adManager.isCacheEnabled(5);
        // The interaction listener receives the DSP-and-weight key plus the cache, low-report and
        // fallback flags, wrapped in a proxy.
        mMFullScreenInterstitialAd.setInteractionListener(new InteractionListenerProxy(new InterstitialInteractionListener(this, fullScreenAdKey, enabled, shouldReport, shouldFall)));
        AdManager.recordShowResult(adManager, this.handled, this.level, shouldFall, enabled, 5);
        // The auto-show mark is set before showAd, so it is already on the ad when it is
        // displayed.
        if (adManager.tryShowAd(adManager.autoShowPosition, 5, true)) {
            AdDataHelper.setAutoShow(mMFullScreenInterstitialAd, true);
        }
        // Reached on every successful load, whether or not any check set handled.
        mMFullScreenInterstitialAd.showAd(activity);
    }

    @Override
    public void onFullScreenInterstitialAdLoadError(final MMAdError mMAdError) {
        // A null error leaves the code empty; the formatted message still receives the null error.
        String errorCode = "";
        if (mMAdError != null) {
            errorCode = mMAdError.externalErrorCode;
        }
        AdManager.reportResult(adManager, callback, 3, errorCode);
        adManager.reportShowFailure(activity, key, AdTextCodec.decodeString(new byte[]{}, new byte[]{}), scene, 3, AdErrorFormatter.buildMessage(mMAdError, ""));
    }
}
