/*
 * Handles the load outcome of a backup full-screen video request. On error it reports and sends
 * result 3. On load it stores the ad on the manager, derives info, key and code strings, and may
 * suppress the ad. Otherwise it attaches a BackupVideoInteractionListener and shows the ad. The
 * public flags and strings are shared with that listener, which reads and updates them during
 * playback, so one instance serves one loaded ad.
 */
package com.ixrinia.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.zalvovel.ads.AdManager;

public class BackupVideoLoadListener extends AdLoadListener {
    public final AdManager manager;
    public final Activity activity;
    public final AdCallback callback;

    /**
     * Once-only flags set by BackupVideoInteractionListener; they start false and nothing resets
     * them.
     */
    public boolean videoBarClicked = false;
    public boolean rewardReported = false;
    public boolean adjustSent = false;

    /**
     * Filled in onFullScreenVideoAdLoad; they stay empty when loading fails or the ad is null.
     */
    public String adCode = "";
    public String adInfo = "";
    public String adKey = "";
    public boolean needsCheck = false;

    public BackupVideoLoadListener(AdManager manager, Activity activity, AdCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        // A non-zero code is mapped through ErrorMessages with an empty fallback, while code 0
        // reports the SDK's own message. The code string is empty because no ad exists.
        manager.report(this.activity, (String) this.slotId, "", AdTextCodec.decodeString(new byte[]{}, new byte[]{}), 3, code != 0 ? ErrorMessages.getMessage(code, "") : message);
        if (this.callback != null) {
            this.callback.result(3);
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // Assigned before the null check, so a null load also clears any earlier backup ad held by
        // the manager.
        this.manager.backupFullScreenVideoAd = ad;
        if (ad == null) {
            if (this.callback != null) {
                // The null case reaches the callback through a CallbackRunnable posted to the
                // manager's main handler, not by a direct call.
                this.manager.mainHandler.post(new CallbackRunnable(this.callback, 3, 1));
            }
            return;
        }
        // Order matters: key and code both derive from the info string, and needsCheck from the
        // key.
        this.adInfo = AdTextCodec.extractInfo(ad);
        this.adKey = AdTextCodec.toKey(this.adInfo);
        this.adCode = AdTextCodec.extractCode(this.adInfo);
        this.needsCheck = AdTextCodec.needsCheck(this.adKey);
        if (this.manager.checkEnabled) {
            // The ad is dropped unshown when checkLimit with argument 2 returns true and either no
            // per-key check is needed or AdChecker accepts the key. Only notifyResult with 3 runs
            // then.
            if (AdManager.AdSdkInstance.instance.checkLimit(this.manager.context, 2, true) && (!this.needsCheck || AdChecker.isEnabled(this.activity, this.adKey))) {
                AdManager.notifyResult(this.manager, this.callback, 3);
                return;
            }
        }
        // The listener is attached before showing so the show event already reaches it.
        this.manager.backupFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new BackupVideoInteractionListener(this));
        this.manager.backupFullScreenVideoAd.showFullScreenVideoAd(this.activity);
    }

    /**
     * Cache events are ignored because the ad is shown directly on load.
     */
    @Override
    public void onFullScreenVideoCached() {
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
    }
}
