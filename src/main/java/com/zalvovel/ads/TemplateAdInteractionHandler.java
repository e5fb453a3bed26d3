package com.zalvovel.ads;

import android.os.SystemClock;

import com.ixrinia.ads.AdDataHelper;
import com.ixrinia.ads.AdErrorFormatter;
import com.ixrinia.ads.AdTextCodec;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

public class TemplateAdInteractionHandler implements MMTemplateAd.TemplateAdInteractionListener {
    public boolean clicked;
    public final boolean biddingFlag;
    public final boolean bottomFlag;
    public boolean downloadTriggered;
    public final TemplateAdLoader loader;
    public final String positionId;
    public boolean rewardReported;
    public boolean shown;
    public final boolean topFlag;

    public TemplateAdInteractionHandler(TemplateAdLoader loader, boolean biddingFlag, String positionId, boolean topFlag, boolean bottomFlag) {
        this.loader = loader;
        this.biddingFlag = biddingFlag;
        this.positionId = positionId;
        this.topFlag = topFlag;
        this.bottomFlag = bottomFlag;
        this.downloadTriggered = false;
        this.clicked = false;
        this.shown = false;
        this.rewardReported = false;
    }

    @Override
    public void onAdRenderFailed() {
        TemplateAdLoader loader = this.loader;
        AdManager.reportStatusCode(loader.adManager, loader.callback, 3);
        TemplateAdLoader loader2 = this.loader;
        loader2.adManager.reportAdEvent(loader2.activity, loader2.positionId, loader2.adSource, loader2.adPrice, AdTextCodec.decodeString(new byte[]{}, new byte[]{}), loader2.sceneName, 3, "");
    }

    @Override
    public void onAdShow() {
        if (!this.shown) {
            this.shown = true;
            TemplateAdLoader loader = this.loader;
            AdManager.reportStatusCode(loader.adManager, loader.callback, 1);
            TemplateAdLoader loader2 = this.loader;
            loader2.adManager.reportAdEvent(loader2.activity, loader2.positionId, loader2.adSource, loader2.adPrice, AdTextCodec.decodeString(new byte[]{}, new byte[]{}), loader2.sceneName, 1, (this.biddingFlag ? AdTextCodec.decodeString(new byte[]{}, new byte[]{}) : AdTextCodec.decodeString(new byte[]{}, new byte[]{})) + AdTextCodec.decodeString(new byte[]{}, new byte[]{}) + (this.loader.appInstalled ? AdTextCodec.decodeString(new byte[]{}, new byte[]{}) : AdTextCodec.decodeString(new byte[]{}, new byte[]{})) + AdTextCodec.decodeString(new byte[]{}, new byte[]{}) + this.positionId);
            if (this.loader.adManager.isStyleEnabled()) {
                if ((this.topFlag || this.bottomFlag) && !this.loader.adManager.checkFlag(this.loader.adManager.interactFlag, 8, false) && !this.loader.adManager.checkFlag(this.loader.adManager.templateFlag, 8, false)) {
                    AdDataHelper.setupInteraction(this.loader.layoutContainer, this.topFlag, this.bottomFlag);
                }
            }
        }
    }

    @Override
    public void onAdClicked() {
        TemplateAdLoader loader = this.loader;
        AdManager.reportStatusCode(loader.adManager, loader.callback, 4);
        if (!this.clicked) {
            this.clicked = true;
            TemplateAdLoader loader2 = this.loader;
            loader2.adManager.reportAdEvent(loader2.activity, loader2.positionId, loader2.adSource, loader2.adPrice, AdTextCodec.decodeString(new byte[]{}, new byte[]{}), loader2.sceneName, 4, (this.loader.showAd ? AdTextCodec.decodeString(new byte[]{}, new byte[]{}) : "") + this.loader.adPrice);
            if (!this.rewardReported && this.loader.adManager.isStyleEnabled()) {
                TemplateAdLoader loader3 = this.loader;
                if (loader3.adManager.lastLoadCost > 2000) {
                    this.rewardReported = true;
                    loader3.adManager.reportLatency(loader3.activity, loader3.adManager.lastLoadCost);
                }
            }
            if (!this.downloadTriggered) {
                TemplateAdLoader loader4 = this.loader;
                if (!loader4.appInstalled && loader4.adManager.isStyleEnabled()) {
                    this.downloadTriggered = true;
                    TemplateAdLoader loader5 = this.loader;
                    loader5.adManager.triggerDownload(loader5.activity, loader5.positionId, AdTextCodec.decodeString(new byte[]{}, new byte[]{}), this.loader.adPrice, this.loader.adSource, this.loader.sceneName, 10000);
                }
            }
        }
        this.loader.releaseAd(false);
    }

    @Override
    public void onAdDismissed() {
        TemplateAdLoader loader = this.loader;
        AdManager.reportStatusCode(loader.adManager, loader.callback, 2);
        this.loader.releaseAd(true);
        this.loader.adManager.lastShowTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onError(MMAdError error) {
        String code = error != null ? error.externalErrorCode : "";
        TemplateAdLoader loader = this.loader;
        AdManager.reportResult(loader.adManager, loader.callback, 3, code);
        TemplateAdLoader loader2 = this.loader;
        loader2.adManager.reportAdEvent(loader2.activity, loader2.positionId, loader2.adSource, loader2.adPrice, AdTextCodec.decodeString(new byte[]{}, new byte[]{}), loader2.sceneName, 3, AdErrorFormatter.buildMessage(error, ""));
        this.loader.releaseAd(true);
    }

    @Override
    public void onAdLoaded() {
    }
}
