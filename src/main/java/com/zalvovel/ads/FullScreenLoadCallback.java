/*
 * Handles the load outcome of a full-screen interstitial ad. On a load error, or a null or expired
 * ad, it reports status 3 and passes the slot to adManager.showFallback. On a usable ad it reads
 * the DSP id, DSP name and eCPM, and runs up to three checks that can set loadSucceeded. It then
 * swaps the ad into adManager.currentAd and attaches a FullScreenAdCallback that carries the
 * close, show and skip decisions. Finally it reports the load result and shows the ad at once. It
 * shares state through adManager fields such as currentAd, adIdentity and the pending-load flags.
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
import com.ixrinia.ads.FullScreenInterstitialListenerAdapter;
import com.ixrinia.ads.InteractionListenerWrapper;
import com.ixrinia.ads.MediationReflector;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import java.util.Objects;

import org.json.JSONObject;

/**
 * 全屏插屏广告加载监听器。
 * 处理加载、竞价和展示。
 */
public class FullScreenLoadCallback extends FullScreenInterstitialListenerAdapter {

    public final AdManager adManager;
    public final AdCallback callback;
    public final Activity activity;
    public final String adSlotId;
    public final boolean preload;
    public final int priority;
    public String positionId;
    /**
     * Set by the first of three sequential checks in onFullScreenInterstitialAdLoaded that passes;
     * a later check runs only while this is still false.
     */
    public boolean loadSucceeded;

    // Ad info
    public Object adInfo;
    public String dspName;
    public String dspId;
    /**
     * Starts at -1 and is set only when AdDataHelper yields an ad-info object, so it stays -1 on
     * the reflection path.
     */
    public int ecpm;
    public boolean reported;
    public boolean biddingWon;
    /**
     * Set only on the ad-info path; on the reflection path it keeps its false default when passed
     * on.
     */
    public boolean isBidding;

    public FullScreenLoadCallback(AdManager adManager, String positionId,
                                  AdCallback callback, Activity activity,
                                  String adSlotId, boolean preload, int priority) {
        this.ecpm = -1;
        this.reported = false;
        this.biddingWon = false;
        this.isBidding = false;
        this.adManager = adManager;
        this.callback = callback;
        this.activity = activity;
        this.adSlotId = adSlotId;
        this.preload = preload;
        this.priority = priority;
        this.positionId = positionId;
        this.loadSucceeded = false;
    }

    @Override
    public void onFullScreenInterstitialAdLoadError(MMAdError error) {
        // A null error gives an empty code instead of a NullPointerException, and that empty code
        // is what gets reported.
        String errorCodeStr = error != null ? error.externalErrorCode : "";
        AdManager.reportResult(adManager, callback, 3, errorCodeStr);
        adManager.showFallback(activity, (String) requestedPositionId,

                AdTextCodec.decodeString(new byte[]{}, new byte[]{}),
                adSlotId, 3, AdErrorFormatter.buildMessage(error, ""));
    }

    @Override
    public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
        // Expiry is checked only when adManager.checkExpiry is set; a null or expired ad is
        // treated like a load error and returns before currentAd or any load state is touched.
        if (ad == null || (adManager.checkExpiry && ad.isExpired())) {
            AdManager.reportStatusCode(adManager, callback, 3);
            adManager.showFallback(activity, (String) requestedPositionId,

                    AdTextCodec.decodeString(new byte[]{}, new byte[]{}),
                    adSlotId, 3,

                    AdTextCodec.decodeString(new byte[]{}, new byte[]{}));
            return;
        }

        if (adManager.adIdentity != null) {
            adManager.adIdentity.markLoaded();
        }

        adManager.resetPending();
        // The requested position id is the default; it is overridden below only when
        // useConfigPosition is set and the ad has a config.
        positionId = (String) requestedPositionId;

        if (adManager.useConfigPosition && ad.getConfig() != null) {
            positionId = ad.getConfig().adPositionId;
        }

        // 获取广告信息对象
        adInfo = AdDataHelper.getAdInfo(ad);
        if (adInfo != null) {
            dspId = AdDataHelper.getDspId(adInfo);
            dspName = AdDataHelper.getDspName(adInfo);
            ecpm = AdDataHelper.getEcpm(adInfo);
            // Decides whether this DSP counts as a bidding source; the result goes into tryBidLoad
            // and updateAdInfo.
            isBidding = AdChecker.isBiddingDsp(activity, dspName);

            if (adManager.isBiddingEnabled() && adManager.isSlotAllowed(2)) {
                AdManager.showBannerObject(adManager, adInfo);
            }
        } else {
            // Without ad info, DSP id and name come from a reflective call, and only when
            // reflection is enabled and the result is a JSONObject; otherwise both stay unset.
            Object adsData = null;
            boolean reflectEnabled = MediationReflector.getInstance().isReflectionEnabled();
            if (reflectEnabled) {
                adsData = MediationReflector.invokeMethod(
                        MediationReflector.getInstance().reflectTarget,
                        AdDataHelper.targetClassName,

                        AdTextCodec.decodeString(new byte[]{}, new byte[]{}),
                        new Class[]{MMFullScreenInterstitialAd.class},
                        new Object[]{ad});
            }
            JSONObject json = null;
            if (adsData != null && (adsData instanceof JSONObject)) {
                json = (JSONObject) adsData;
            }
            if (json != null) {
                dspId = AdDataHelper.getDspId(json);
                dspName = AdDataHelper.getDspName(json);
            }
        }

        // 尝试竞价缓存
        if (adManager.isPriorityAllowed(2)) {
            // The bid-cache attempt needs priority 2 to be allowed and the global config to be
            // enabled.
            if (AdConfigHolder.getInstance().enabled
                    && adManager.tryBidLoad(activity, 2, positionId, dspId, dspName,
                    AdTextCodec.formatWeight(ad.getWeight()), ecpm, isBidding)) {
                loadSucceeded = true;
            }
        }
        if (!loadSucceeded && adManager.isBiddingEnabled()) {
            if (adManager.tryFrequencyCheck(adManager.frequencyKey, 2, true)) {
                loadSucceeded = true;
            }
        }
        if (!loadSucceeded && adManager.isBiddingEnabled()) {
            // A position counts as capped if either the primary or the alternate frequency cache
            // reports it; the alternate is consulted only when the primary does not.
            AdFrequencyController fc = AdFrequencyController.Holder.INSTANCE;
            boolean isCapped = fc.isCappedAd(adManager.frequencyCache, positionId, 2);
            if (!isCapped) {
                isCapped = fc.isCappedAdAlt(adManager.frequencyCacheAlt, positionId, 2);
            }
            if (isCapped) {
                loadSucceeded = true;
            }
        }

        // 销毁之前的广告
        if (adManager.currentAd != null) {
            adManager.currentAd.onDestroy();
        }
        adManager.currentAd = ad;

        if (adManager.adIdentity != null) {
            adManager.adIdentity.updateAdInfo(positionId, dspId, dspName, ecpm, isBidding);
        }

        // 更新加载状态
        if (adManager.isLoadPending) {
            // With bidding enabled, the pending load is cleared only when loadedKey equals the
            // current adIdentity; without bidding any successful load clears it.
            if (adManager.isBiddingEnabled()) {
                if (Objects.equals(adManager.loadedKey, adManager.adIdentity)) {
                    adManager.setLoadState(0);
                }
            } else {
                adManager.setLoadState(0);
            }
        }

        // The key is the DSP name, a decoded string and the ad weight joined together, and it is
        // handed to FullScreenAdCallback.
        String adKey = ad.getDspName() + AdTextCodec.decodeString(new byte[]{}, new byte[]{}) + ad.getWeight();

        boolean isShown = false;
        if (adManager.canShowAd(2)) {
            isShown = adManager.tryShowCached(activity, 2, positionId, dspId, dspName,
                    AdTextCodec.formatWeight(ad.getWeight()), ecpm);
        }
        boolean shouldClose = adManager.isCloseAllowed(2);
        // Once tryShowCached has shown an ad, shouldShow and isSkip are forced false, while
        // shouldClose is decided independently.
        boolean shouldShow = !isShown && adManager.shouldShowInterstitial(2);
        boolean isSkip = !isShown && adManager.isSkipAllowed(2);

        // The listener is attached before showAd so the callbacks of this very show reach
        // FullScreenAdCallback.
        ad.setInteractionListener(new InteractionListenerWrapper(
                new FullScreenAdCallback(this, adKey, shouldClose, shouldShow, isSkip)));

        AdManager.reportLoadResult(adManager, loadSucceeded, priority, isSkip, shouldClose, 2);

        if (adManager.tryFrequencyCheck(adManager.autoShowSlot, 2, true)) {
            AdDataHelper.setAdFlag(ad, true);
        }

        // The ad is shown whether or not any check set loadSucceeded.
        ad.showAd(activity);
    }
}
