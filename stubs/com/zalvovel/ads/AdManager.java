/*
 * Stand-in for the ad wrapper's manager (an ad service), the one manager that both of its packages
 * name. Remote-config switches answer no, as with no remote config; status reports pass the code to
 * the AdCallback when there is one; event reports are written to the log; saved config is kept in
 * memory.
 */
package com.zalvovel.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.ixrinia.ads.PriorityStore;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdManager {
    public static final String TAG = "AdManager";

    public static final class AdSdkInstance {
        public static final AdManager instance = new AdManager();
    }

    /** Saved config, by key. */
    public static final class Settings {
        private final Map<String, String> values = new HashMap<>();
        public long expireTime;
        public long delay;

        public synchronized void save(String key, String value) {
            values.put(key, value);
        }

        public synchronized String load(String key) {
            return values.get(key);
        }

        public String get(String key) {
            return load(key);
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public void setDelay(long delay) {
            this.delay = delay;
        }
    }

    /** The interstitial that is loading, as the wrapper tracks it. */
    public static final class AdIdentity {
        public boolean loaded;
        public String info;

        public void markLoaded() {
            loaded = true;
        }

        public void updateAdInfo(String positionId, String dspId, String dspName, int ecpm, boolean bidding) {
            info = positionId + "/" + dspId + "/" + dspName + "/" + ecpm + "/" + bidding;
        }
    }

    /** The ad codes and keys that were shown. */
    public static final class AdRecorder {
        public final Set<String> shown = new LinkedHashSet<>();

        public void recordShown(String key) {
            shown.add(key);
        }
    }

    public Context context;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Settings localSettings = new Settings();
    public final Settings remoteSettings = new Settings();
    public final Settings settings = new Settings();
    public final AdRecorder adRecorder = new AdRecorder();
    public final PriorityStore priorityStore = new PriorityStore();
    public final List<MMTemplateAd> adList = new ArrayList<>();

    public boolean checkExpired = true;
    public boolean checkExpiry = true;
    public boolean rejectExpired = true;
    public boolean useConfigPosition = true;
    public boolean usePriority;
    public boolean keepOpen;
    public boolean checkEnabled;
    public boolean closeHidden;
    public boolean isLoadPending;
    public int loadState;
    public int layoutGravity = Gravity.CENTER;
    public int lastEcpm;
    public int displayDuration;
    public long lastLoadCost;
    public long lastShownTime;
    public long lastShowTime;
    public long lastCloseTime;

    // remote-config values, absent with no remote config
    public String interactFlag;
    public String templateFlag;
    public String fallbackFlag;
    public String slotCacheA;
    public String slotCacheB;
    public String frequencyKey;
    public String autoShowSlot;
    public String primaryPosition;
    public String autoShowPosition;
    public String limitPosition;
    public String secondaryPosition;
    public String biddingCache;
    public String fallbackCache;
    public String frequencyCache;
    public String frequencyCacheAlt;

    public AdIdentity adIdentity;
    public Object loadedKey;
    public MMFullScreenInterstitialAd currentAd;
    public MMFeedAd feedAd;
    public FeedPopupWindow popupWindow;
    public FeedAdView currentFeedView;
    public TTFullScreenVideoAd fullScreenVideoAd;
    public TTFullScreenVideoAd backupFullScreenVideoAd;

    private static void log(String event, Object... values) {
        Log.i(TAG, event + " " + Arrays.toString(values));
    }

    // status reports

    public static void reportStatusCode(AdManager manager, AdCallback callback, int code) {
        if (callback != null) {
            callback.result(code);
        }
    }

    public static void reportResult(AdManager manager, AdCallback callback, int code, String error) {
        reportStatusCode(manager, callback, code);
    }

    public static void notifyResult(AdManager manager, AdCallback callback, int code) {
        reportStatusCode(manager, callback, code);
    }

    public void reportStatus(AdCallback callback, int code) {
        reportStatusCode(this, callback, code);
    }

    public void reportLoadState(AdCallback callback, int code) {
        reportStatusCode(this, callback, code);
    }

    // event reports

    public void reportFeedEvent(Activity activity, String positionId, String title, String adKey, String type, String slotKey, int code, String message) {
        log("feed", positionId, title, adKey, type, slotKey, code, message);
    }

    public void reportFeedResult(Activity activity, String positionId, String title, String adKey, String type, String slotKey, int code, String message) {
        log("feedResult", positionId, title, adKey, type, slotKey, code, message);
    }

    public void reportFeedError(Activity activity, String positionId, String type, String slotKey, int code, String message) {
        log("feedError", positionId, type, slotKey, code, message);
    }

    public void reportAdEvent(Activity activity, String positionId, String source, String adId, String type, String scene, int code, String message) {
        log("template", positionId, source, adId, type, scene, code, message);
    }

    public void reportEvent(Activity activity, String positionId, String source, String adId, String type, String scene, int code, String message) {
        log("event", positionId, source, adId, type, scene, code, message);
    }

    public void reportShowFailure(Activity activity, String positionId, String type, String scene, int code, String message) {
        log("showFailure", positionId, type, scene, code, message);
    }

    public void showFallback(Activity activity, String positionId, String type, String scene, int code, String message) {
        log("fallback", positionId, type, scene, code, message);
    }

    public void report(Activity activity, String slotId, String adCode, String type, int code, String message) {
        log("video", slotId, adCode, type, code, message);
    }

    public void reportHighPrice(Activity activity, int ecpm) {
        log("highPrice", ecpm);
    }

    public void reportLatency(Activity activity, long cost) {
        log("latency", cost);
    }

    public void recordLongExposure(Activity activity, int duration) {
        log("exposure", duration);
    }

    public void reportClick(Activity activity) {
        log("click");
    }

    public void scheduleTimeout(Activity activity, String positionId, String type, String adKey, String title, String slotKey, int delay) {
        log("timeout", positionId, type, adKey, title, slotKey, delay);
    }

    public void triggerDownload(Activity activity, String positionId, String type, String adId, String source, String scene, int delay) {
        log("download", positionId, type, adId, source, scene, delay);
    }

    public void requestJumpAd(Activity activity, String positionId, String type, String adId, String source, String scene, int delay) {
        log("jump", positionId, type, adId, source, scene, delay);
    }

    public void requestAd(Activity activity, String slotId, String type, String adKey, String adCode, String scene, int delay) {
        log("request", slotId, type, adKey, adCode, scene, delay);
    }

    public static void showBannerObject(AdManager manager, Object info) {
        log("banner", info);
    }

    public static void recordShowResult(AdManager manager, boolean handled, int level, boolean fallback, boolean cache, int slot) {
        log("showResult", handled, level, fallback, cache, slot);
    }

    public static void reportLoadResult(AdManager manager, boolean loaded, int priority, boolean skip, boolean close, int slot) {
        log("loadResult", loaded, priority, skip, close, slot);
    }

    // remote-config switches: no remote config, so each answers no

    public boolean isAdEnabled() { return false; }
    public boolean isBannerEnabled() { return false; }
    public boolean isStyleEnabled() { return false; }
    public boolean isBiddingEnabled() { return false; }
    public boolean isFeatureEnabled(int slot) { return false; }
    public boolean isFeedEnabled(int slot) { return false; }
    public boolean isAdTypeEnabled(int slot) { return false; }
    public boolean isSlotEnabled(int slot) { return false; }
    public boolean isSlotAllowed(int slot) { return false; }
    public boolean isLoadAllowed(int slot) { return false; }
    public boolean isPreloadEnabled(int slot) { return false; }
    public boolean isAutoRefresh(int slot) { return false; }
    public boolean isSkippable(int slot) { return false; }
    public boolean isBlurEnabled(int level) { return false; }
    public boolean isCloseEnabled(int slot) { return false; }
    public boolean isPriorityAllowed(int slot) { return false; }
    public boolean canShowAd(int slot) { return false; }
    public boolean isCloseAllowed(int slot) { return false; }
    public boolean shouldShowInterstitial(int slot) { return false; }
    public boolean isSkipAllowed(int slot) { return false; }
    public boolean isPositionAllowed(int slot) { return false; }
    public boolean isPositionEnabled(int slot) { return false; }
    public boolean shouldReportLow(int slot) { return false; }
    public boolean shouldFallback(int slot) { return false; }
    public boolean isCacheEnabled(int slot) { return false; }
    public boolean canRetryLoad(Activity activity) { return false; }
    public boolean checkFlag(String flag, int slot, boolean fallback) { return false; }
    public boolean tryFrequencyCheck(String config, int slot, boolean fallback) { return false; }
    public boolean tryShowAd(String config, int slot, boolean fallback) { return false; }
    public boolean checkLimit(Context context, int slot, boolean fallback) { return false; }

    public boolean canShowFeed(Activity activity, int slot, String positionId, String title, String adKey, long weight, int ecpm, boolean installed) { return false; }
    public boolean tryShowBidding(Activity activity, int slot, String positionId, String source, String adId, long weight, int price, boolean installed) { return false; }
    public boolean tryBidLoad(Activity activity, int slot, String positionId, String dspId, String dspName, long weight, int ecpm, boolean bidding) { return false; }
    public boolean tryPriorityShow(Activity activity, int slot, String positionId, String name, String adId, long weight, int ecpm, boolean cached) { return false; }
    public boolean shouldSkipLoad(Activity activity, int slot, String positionId, String source, String adId, long weight, int price) { return false; }
    public boolean tryShowCached(Activity activity, int slot, String positionId, String dspId, String dspName, long weight, int ecpm) { return false; }
    public boolean tryPreloadedShow(Activity activity, int slot, String positionId, String name, String adId, long weight, int ecpm) { return false; }

    // ad state

    public void setLoadState(int state) {
        loadState = state;
    }

    public void resetPending() {
        isLoadPending = false;
    }

    public void releaseCurrentAd() {
        if (currentAd != null) {
            currentAd.onDestroy();
            currentAd = null;
        }
    }

    public void clearCurrentAd() {
        currentFeedView = null;
    }

    public void closeAd() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public void prepareFeed() {
        closeAd();
    }

    public void clearFeedState() {
        feedAd = null;
        currentFeedView = null;
    }

    public void showFeedAd(Activity activity, String positionId, AdCallback callback, String slotKey, MMFeedAd ad) {
        feedAd = ad;
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.START, popupWindow.offsetX, popupWindow.offsetY);
    }

    // views

    public void removeView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void addCloseButton(ViewGroup container) {
        container.addView(new CloseButtonView(container.getContext()));
    }

    public void applyDimming(View view, float amount) {
        view.setBackgroundColor(Color.argb((int) (255 * amount), 0, 0, 0));
    }
}
