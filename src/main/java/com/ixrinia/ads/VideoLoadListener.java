/*
 * Handles the load outcome of a primary full-screen video request. On error it reports and sends
 * result 3. On load it keeps the ad on the manager, derives info, key and code strings, and may
 * suppress the ad. Otherwise it attaches a VideoInteractionListener and shows the ad. Its public
 * fields are shared state read and updated by that listener, so one instance belongs to one loaded
 * ad.
 */
package com.ixrinia.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.zalvovel.ads.AdManager;

public class VideoLoadListener extends AdLoadListener {
    public final AdManager manager;
    public final Activity activity;
    public final AdCallback callback;

    /**
     * Once-only flags flipped by VideoInteractionListener; never reset here.
     */
    public boolean videoBarClicked = false;
    public boolean rewardReported = false;
    public boolean adjustSent = false;

    /**
     * Populated on a successful load; they remain empty after an error or a null ad.
     */
    public String adKey = "";
    public String adInfo = "";
    public String adCode = "";
    public boolean needsCheck = false;

    public VideoLoadListener(AdManager manager, Activity activity, AdCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        // A non-zero code goes through ErrorMessages with an empty fallback, while code 0 reports
        // the given message. The code field is empty since nothing loaded.
        manager.report(this.activity, (String) this.slotId, "", AdTextCodec.decodeString(new byte[]{}, new byte[]{}), 3, code != 0 ? ErrorMessages.getMessage(code, "") : message);
        if (this.callback != null) {
            this.callback.result(3);
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // Assigned before the null check, so a null load clears any earlier ad on the manager.
        this.manager.fullScreenVideoAd = ad;
        if (ad == null) {
            if (this.callback != null) {
                // The null case reaches the callback through a CallbackRunnable posted to the main
                // handler instead of a direct call.
                this.manager.mainHandler.post(new CallbackRunnable(this.callback, 3, 1));
            }
            return;
        }
        // Key and code both come from the info string, and needsCheck from the key, so this order
        // must hold.
        this.adInfo = AdTextCodec.extractInfo(ad);
        this.adKey = AdTextCodec.toKey(this.adInfo);
        this.adCode = AdTextCodec.extractCode(this.adInfo);
        this.needsCheck = AdTextCodec.needsCheck(this.adKey);
        if (this.manager.checkEnabled) {
            // Same suppression rule as the backup path, but checkLimit gets 5 instead of 2. When
            // it applies, only notifyResult with 3 runs and nothing is shown.
            if (AdManager.AdSdkInstance.instance.checkLimit(this.manager.context, 5, true) && (!this.needsCheck || AdChecker.isEnabled(this.activity, this.adKey))) {
                AdManager.notifyResult(this.manager, this.callback, 3);
                return;
            }
        }
        // The listener is attached before showing so the first show event reaches it.
        this.manager.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new VideoInteractionListener(this));
        this.manager.fullScreenVideoAd.showFullScreenVideoAd(this.activity);
    }

    /**
     * Cache notifications are ignored because showing happens directly on load.
     */
    @Override
    public void onFullScreenVideoCached() {
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
    }
}
