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
    public final TemplateAdLoader2 loader;
    public final String positionId;
    public boolean rewardReported;
    public boolean shown;
    public final boolean topFlag;

    public TemplateAdInteractionHandler(TemplateAdLoader2 loader, boolean biddingFlag, String positionId, boolean topFlag, boolean bottomFlag) {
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
        TemplateAdLoader2 loader = this.loader;
        AdManager.reportStatusCode(loader.adManager, loader.callback, 3);
        TemplateAdLoader2 loader2 = this.loader;
        loader2.adManager.reportAdEvent(loader2.activity, loader2.positionId, loader2.adTitle, loader2.adSourceId, AdTextCodec.decodeString(new byte[]{}, new byte[]{}), loader2.sceneName, 3, "");
    }

    @Override
    public void onAdShow() {
        if (!this.shown) {
            this.shown = true;
            TemplateAdLoader2 loader = this.loader;
            AdManager.reportStatusCode(loader.adManager, loader.callback, 1);
            TemplateAdLoader2 loader2 = this.loader;
            loader2.adManager.reportAdEvent(loader2.activity, loader2.positionId, loader2.adTitle, loader2.adSourceId, AdTextCodec.decodeString(new byte[]{}, new byte[]{}), loader2.sceneName, 1, (this.biddingFlag ? AdTextCodec.decodeString(new byte[]{}, new byte[]{}) : AdTextCodec.decodeString(new byte[]{}, new byte[]{})) + AdTextCodec.decodeString(new byte[]{}, new byte[]{}) + (this.loader.useBidding ? AdTextCodec.decodeString(new byte[]{}, new byte[]{}) : AdTextCodec.decodeString(new byte[]{}, new byte[]{})) + AdTextCodec.decodeString(new byte[]{}, new byte[]{}) + this.positionId);
            if (this.loader.adManager.isStyleEnabled()) {
                if ((this.topFlag || this.bottomFlag) && !this.loader.adManager.checkFlag(this.loader.adManager.interactFlag, 8, false) && !this.loader.adManager.checkFlag(this.loader.adManager.templateFlag, 8, false)) {
                    AdDataHelper.setupInteraction(this.loader.adContainer, this.topFlag, this.bottomFlag);
                }
            }
        }
    }

    @Override
    public void onAdClicked() {
        TemplateAdLoader2 loader = this.loader;
        AdManager.reportStatusCode(loader.adManager, loader.callback, 4);
        if (!this.clicked) {
            this.clicked = true;
            TemplateAdLoader2 loader2 = this.loader;
            loader2.adManager.reportAdEvent(loader2.activity, loader2.positionId, loader2.adTitle, loader2.adSourceId, AdTextCodec.decodeString(new byte[]{}, new byte[]{}), loader2.sceneName, 4, (this.loader.adFilled ? AdTextCodec.decodeString(new byte[]{}, new byte[]{}) : "") + this.loader.adSourceId);
            if (!this.rewardReported && this.loader.adManager.isStyleEnabled()) {
                TemplateAdLoader2 loader3 = this.loader;
                if (loader3.adManager.lastLoadCost > 2000) {
                    this.rewardReported = true;
                    loader3.adManager.reportLatency(loader3.activity, loader3.adManager.lastLoadCost);
                }
            }
            if (!this.downloadTriggered) {
                TemplateAdLoader2 loader4 = this.loader;
                if (!loader4.useBidding && loader4.adManager.isStyleEnabled()) {
                    this.downloadTriggered = true;
                    TemplateAdLoader2 loader5 = this.loader;
                    loader5.adManager.triggerDownload(loader5.activity, loader5.positionId, AdTextCodec.decodeString(new byte[]{}, new byte[]{}), this.loader.adSourceId, this.loader.adTitle, this.loader.sceneName, 10000);
                }
            }
        }
        TemplateAdLoader2.releaseAd(this.loader, false);
    }

    @Override
    public void onAdDismissed() {
        TemplateAdLoader2 loader = this.loader;
        AdManager.reportStatusCode(loader.adManager, loader.callback, 2);
        TemplateAdLoader2.releaseAd(this.loader, true);
        this.loader.adManager.lastShowTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onError(MMAdError error) {
        String code = error != null ? error.externalErrorCode : "";
        TemplateAdLoader2 loader = this.loader;
        AdManager.reportResult(loader.adManager, loader.callback, 3, code);
        TemplateAdLoader2 loader2 = this.loader;
        loader2.adManager.reportAdEvent(loader2.activity, loader2.positionId, loader2.adTitle, loader2.adSourceId, AdTextCodec.decodeString(new byte[]{}, new byte[]{}), loader2.sceneName, 3, AdErrorFormatter.buildMessage(error, ""));
        TemplateAdLoader2.releaseAd(this.loader, true);
    }

    @Override
    public void onAdLoaded() {
    }
}
