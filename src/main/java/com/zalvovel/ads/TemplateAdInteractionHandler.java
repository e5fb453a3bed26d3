/*
 * Receives the template ad's render, show, click, dismiss and error callbacks and turns each one
 * into a status code for the loader's callback plus an event report through the loader's manager.
 * The position, source, id and scene in those reports are read from the loader the handler was
 * built with. The clicked, shown, downloadTriggered and latencyReported fields make their side
 * effects happen at most once per handler, so repeated SDK callbacks do not report twice. Click,
 * dismiss and error all end by calling releaseAd on the loader, and only dismiss and error pass
 * true, which also destroys the ad.
 */
package com.zalvovel.ads;

import android.os.SystemClock;

import com.ixrinia.ads.AdDataHelper;
import com.ixrinia.ads.AdErrorFormatter;
import com.ixrinia.ads.AdTextCodec;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

public class TemplateAdInteractionHandler implements MMTemplateAd.TemplateAdInteractionListener {
    public boolean clicked;
    /**
     * Holds the loader's showAd decision at construction time and only selects which text goes
     * into the show report.
     */
    public final boolean biddingFlag;
    /**
     * bottomFlag and topFlag are the loader's autoRefresh and showCounter values, and onAdShow
     * passes both to setupInteraction.
     */
    public final boolean bottomFlag;
    public boolean downloadTriggered;
    public final TemplateAdLoader loader;
    public final String adKey;
    public boolean latencyReported;
    public boolean shown;
    public final boolean topFlag;

    public TemplateAdInteractionHandler(TemplateAdLoader loader, boolean biddingFlag, String adKey, boolean topFlag, boolean bottomFlag) {
        this.loader = loader;
        this.biddingFlag = biddingFlag;
        this.adKey = adKey;
        this.topFlag = topFlag;
        this.bottomFlag = bottomFlag;
        this.downloadTriggered = false;
        this.clicked = false;
        this.shown = false;
        this.latencyReported = false;
    }

    @Override
    public void onAdRenderFailed() {
        AdManager.reportStatusCode(loader.adManager, loader.callback, 3);
        loader.adManager.reportAdEvent(loader.activity, loader.positionId, loader.adSource, loader.adId, AdTextCodec.decodeString(new byte[]{}, new byte[]{}), loader.sceneName, 3, "");
    }

    @Override
    public void onAdShow() {
        // Only the first show sends status 1, reports the event and sets up the interaction; later
        // show callbacks do nothing.
        if (!this.shown) {
            this.shown = true;
            AdManager.reportStatusCode(loader.adManager, loader.callback, 1);
            loader.adManager.reportAdEvent(loader.activity, loader.positionId, loader.adSource, loader.adId, AdTextCodec.decodeString(new byte[]{}, new byte[]{}), loader.sceneName, 1, (this.biddingFlag ? AdTextCodec.decodeString(new byte[]{}, new byte[]{}) : AdTextCodec.decodeString(new byte[]{}, new byte[]{})) + AdTextCodec.decodeString(new byte[]{}, new byte[]{}) + (this.loader.appInstalled ? AdTextCodec.decodeString(new byte[]{}, new byte[]{}) : AdTextCodec.decodeString(new byte[]{}, new byte[]{})) + AdTextCodec.decodeString(new byte[]{}, new byte[]{}) + this.adKey);
            if (this.loader.adManager.isStyleEnabled()) {
                // Needs at least one of the two flags, and neither interactFlag nor templateFlag
                // may answer true for slot 8, with false as the default.
                if ((this.topFlag || this.bottomFlag) && !this.loader.adManager.checkFlag(this.loader.adManager.interactFlag, 8, false) && !this.loader.adManager.checkFlag(this.loader.adManager.templateFlag, 8, false)) {
                    AdDataHelper.setupInteraction(this.loader.layoutContainer, this.topFlag, this.bottomFlag);
                }
            }
        }
    }

    @Override
    public void onAdClicked() {
        // Status 4 goes out on every click, but the event report, latency report and download
        // below run only on the first click.
        AdManager.reportStatusCode(loader.adManager, loader.callback, 4);
        if (!this.clicked) {
            this.clicked = true;
            loader.adManager.reportAdEvent(loader.activity, loader.positionId, loader.adSource, loader.adId, AdTextCodec.decodeString(new byte[]{}, new byte[]{}), loader.sceneName, 4, (this.loader.showAd ? AdTextCodec.decodeString(new byte[]{}, new byte[]{}) : "") + this.loader.adId);
            if (!this.latencyReported && this.loader.adManager.isStyleEnabled()) {
                // The latency report is sent at most once, and only when the cost is strictly
                // greater than 2000: 2500 reports, 2000 does not.
                if (loader.adManager.lastLoadCost > 2000) {
                    this.latencyReported = true;
                    loader.adManager.reportLatency(loader.activity, loader.adManager.lastLoadCost);
                }
            }
            if (!this.downloadTriggered) {
                // A download is started only when the loader found the ad's app not installed.
                if (!loader.appInstalled && loader.adManager.isStyleEnabled()) {
                    this.downloadTriggered = true;
                    loader.adManager.triggerDownload(loader.activity, loader.positionId, AdTextCodec.decodeString(new byte[]{}, new byte[]{}), this.loader.adId, this.loader.adSource, this.loader.sceneName, 10000);
                }
            }
        }
        // Passing false removes the view but keeps the ad object, unlike dismiss and error, which
        // destroy it.
        this.loader.releaseAd(false);
    }

    @Override
    public void onAdDismissed() {
        AdManager.reportStatusCode(loader.adManager, loader.callback, 2);
        this.loader.releaseAd(true);
        // The time is taken after release, from elapsed realtime, so wall-clock changes do not
        // move it.
        this.loader.adManager.lastShowTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onError(MMAdError error) {
        // A null error gives an empty code instead of failing, while buildMessage still receives
        // the error as is.
        String code = error != null ? error.externalErrorCode : "";
        AdManager.reportResult(loader.adManager, loader.callback, 3, code);
        loader.adManager.reportAdEvent(loader.activity, loader.positionId, loader.adSource, loader.adId, AdTextCodec.decodeString(new byte[]{}, new byte[]{}), loader.sceneName, 3, AdErrorFormatter.buildMessage(error, ""));
        this.loader.releaseAd(true);
    }

    /**
     * Nothing happens here because the loader's onTemplateAdLoaded does the load-time work before
     * this handler is even created.
     */
    @Override
    public void onAdLoaded() {
    }
}
