/*
 * Receives playback events for a full-screen video loaded by a BackupVideoLoadListener. It turns
 * them into reports through the loader's manager and into result codes for the loader's callback:
 * 1 on show, 4 on the first bar click, 5 on completion and 2 on close. All per-ad state lives on
 * the shared loader, including the derived code, key and info strings and the once-only flags. The
 * loader must therefore fill those fields before attaching this listener, which its
 * onFullScreenVideoAdLoad does.
 */
package com.ixrinia.ads;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.zalvovel.ads.AdManager;

public class BackupVideoInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public final BackupVideoLoadListener loader;

    public BackupVideoInteractionListener(BackupVideoLoadListener loader) {
        this.loader = loader;
    }

    @Override
    public void onAdShow() {
        // The show report carries the key as its last argument, while the bar-click report carries
        // the info string. Both code and key are then recorded as shown.
        loader.manager.report(loader.activity, (String) loader.slotId, loader.adCode, AdTextCodec.decodeString(new byte[]{}, new byte[]{}), 1, loader.adKey);
        if (loader.callback != null) {
            loader.callback.result(1);
        }
        loader.manager.adRecorder.recordShown(loader.adCode);
        loader.manager.adRecorder.recordShown(loader.adKey);
    }

    @Override
    public void onAdVideoBarClick() {
        // Repeated bar clicks on the same ad report only once, because the flag lives on the
        // loader and nothing here resets it.
        if (loader.videoBarClicked) {
            return;
        }
        loader.videoBarClicked = true;
        loader.manager.report(loader.activity, (String) loader.slotId, loader.adCode, AdTextCodec.decodeString(new byte[]{}, new byte[]{}), 4, loader.adInfo);
        if (loader.callback != null) {
            loader.callback.result(4);
        }
        // When the feature flag is on, each follow-up call runs at most once per loader. The
        // second also needs a non-empty key, so an ad whose key came out empty never triggers it.
        if (FeatureFlags.isVideoBarEnabled()) {
            if (!loader.rewardReported) {
                loader.rewardReported = true;
                AdManager.AdSdkInstance.instance.reportClick(loader.activity);
            }
            if (!loader.adjustSent && !TextUtils.isEmpty(loader.adKey)) {
                loader.adjustSent = true;
                AdManager.AdSdkInstance.instance.requestAd(loader.activity, (String) loader.slotId, AdTextCodec.decodeString(new byte[]{}, new byte[]{}), loader.adKey, loader.adCode, AdTextCodec.decodeString(new byte[]{}, new byte[]{}), 10000);
            }
        }
    }

    @Override
    public void onVideoComplete() {
        loader.manager.report(loader.activity, (String) loader.slotId, loader.adCode, AdTextCodec.decodeString(new byte[]{}, new byte[]{}), 5, "");
        if (loader.callback != null) {
            loader.callback.result(5);
        }
    }

    /**
     * A skip sends no report and no result; the later close still yields result 2.
     */
    @Override
    public void onSkippedVideo() {
    }

    /**
     * Unlike the primary listener, closing leaves manager.backupFullScreenVideoAd set.
     */
    @Override
    public void onAdClose() {
        if (loader.callback != null) {
            loader.callback.result(2);
        }
    }
}
