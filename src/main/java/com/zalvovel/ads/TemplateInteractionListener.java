/*
 * Receives interaction events for a template ad and reads the loader's manager, callback, activity
 * and ids to report them. The clicked and shown flags limit the click and show events to their
 * first occurrence, while the status codes are sent on every call. Dismiss, error and render
 * failure always release the ad with true; a click releases it with false unless keepOpen is set.
 * A dismiss also stamps lastCloseTime.
 */
package com.zalvovel.ads;

import android.os.SystemClock;

import com.ixrinia.ads.AdDataHelper;
import com.ixrinia.ads.AdErrorFormatter;
import com.ixrinia.ads.AdTextCodec;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

public class TemplateInteractionListener implements MMTemplateAd.TemplateAdInteractionListener {
    public final TemplateAdLoader loadListener;
    public boolean clicked;
    public boolean shown;
    /**
     * Ensures the jump request below is sent at most once per listener.
     */
    public boolean jumpReported; // 标记跳出事件是否已上报
    /** 已按展示时长记录过曝光，防止重复处理 */
    public boolean longExposureRecorded;
    /**
     * Sent as the payload of the show event.
     */
    public final String dspInfo;
    public final boolean interactive;
    public final boolean skippable;

    public TemplateInteractionListener(TemplateAdLoader loadListener, String dspInfo, boolean interactive, boolean skippable) {
        this.loadListener = loadListener;
        this.dspInfo = dspInfo;
        this.interactive = interactive;
        this.skippable = skippable;
        this.clicked = false;
        this.shown = false;
        this.jumpReported = false;
        this.longExposureRecorded = false;
    }

    @Override
    public void onAdClicked() {
        // Status 4 goes out on every click, but the event, exposure and jump logic run only on the
        // first.
        AdManager.reportStatusCode(loadListener.adManager, loadListener.callback, 4);
        if (!clicked) {
            clicked = true;

            // The decoded prefix is added before adId only when the loader's showAd flag is set.
            loadListener.adManager.reportEvent(loadListener.activity, loadListener.positionId, loadListener.adSource, loadListener.adId,  AdTextCodec.decodeString(new byte[]{}, new byte[]{}), loadListener.sceneName, 4, (loadListener.showAd ? AdTextCodec.decodeString(new byte[]{}, new byte[]{}) : "") + loadListener.adId);
            if (!longExposureRecorded && loadListener.adManager.isBiddingEnabled()) {
                int duration = loadListener.adManager.displayDuration;
                // The threshold is strict, so a duration of 2000 is not recorded and 2001 is;
                // longExposureRecorded keeps it to once per listener.
                if (duration > 2000) {
                    longExposureRecorded = true;
                    loadListener.adManager.recordLongExposure(loadListener.activity, duration);
                }
            }
            // 点击上报跳出事件
            if (!jumpReported && !loadListener.appInstalled && loadListener.adManager.isBiddingEnabled()) {
                jumpReported = true;
                loadListener.adManager.requestJumpAd(loadListener.activity, loadListener.positionId,
                         AdTextCodec.decodeString(new byte[]{}, new byte[]{}), loadListener.adId, loadListener.adSource, loadListener.sceneName, 10000);
            }
        }
        if (!loadListener.adManager.keepOpen) {
            loadListener.releaseAd(false);
        }
    }

    @Override
    public void onAdDismissed() {
        AdManager.reportStatusCode(loadListener.adManager, loadListener.callback, 2);
        loadListener.releaseAd(true);
        // elapsedRealtime is monotonic, so close-time intervals are unaffected by wall-clock
        // changes.
        loadListener.adManager.lastCloseTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdShow() {
        if (!shown) {
            shown = true;
            AdManager.reportStatusCode(loadListener.adManager, loadListener.callback, 1);

            loadListener.adManager.reportEvent(loadListener.activity, loadListener.positionId, loadListener.adSource, loadListener.adId,  AdTextCodec.decodeString(new byte[]{}, new byte[]{}), loadListener.sceneName, 1, dspInfo);
            // The shown mark is applied only under bidding, for interactive or skippable ads, and
            // only when both slot-cache checks for slot 7 fail.
            if (loadListener.adManager.isBiddingEnabled() && (interactive || skippable)
                    && !loadListener.adManager.tryFrequencyCheck(loadListener.adManager.slotCacheA, 7, false)
                    && !loadListener.adManager.tryFrequencyCheck(loadListener.adManager.slotCacheB, 7, false)) {
                AdDataHelper.markShown(loadListener.templateAd, interactive, skippable);
            }
        }
        // Result 12 is delivered on every onAdShow call, repeats included; a null callback is
        // skipped.
        if (loadListener.callback != null) {
            loadListener.callback.result(12);
        }
    }

    @Override
    public void onError(MMAdError adError) {
        // A null error gives an empty code rather than a NullPointerException.
        String errorCode = adError != null ? adError.externalErrorCode : "";
        AdManager.reportResult(loadListener.adManager, loadListener.callback, 3, errorCode);

        loadListener.adManager.reportEvent(loadListener.activity, loadListener.positionId, loadListener.adSource, loadListener.adId,  AdTextCodec.decodeString(new byte[]{}, new byte[]{}), loadListener.sceneName, 3, AdErrorFormatter.buildMessage(adError, ""));
        loadListener.releaseAd(true);
    }

    @Override
    public void onAdRenderFailed() {
        AdManager.reportStatusCode(loadListener.adManager, loadListener.callback, 3);

        // A render failure is reported with the same code 3 as an error, but with an empty
        // message.
        loadListener.adManager.reportEvent(loadListener.activity, loadListener.positionId, loadListener.adSource, loadListener.adId,  AdTextCodec.decodeString(new byte[]{}, new byte[]{}), loadListener.sceneName, 3, "");
        loadListener.releaseAd(true);
    }
}
