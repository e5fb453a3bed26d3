/*
 * Receives the interaction callbacks for one feed ad and passes each one to the ad manager and
 * callback held by its FeedAdLoadListener. The status codes are 1 for shown, 2 for closed, 3 for
 * error and 4 for clicked. Per-instance flags make the show event and the click side effects
 * happen at most once per listener, even if the SDK repeats a callback. The title and ecpm given
 * to the constructor are used only in the show event's detail string; every other report field
 * comes from the load listener.
 */
package com.zalvovel.ads;

import android.os.SystemClock;

import com.ixrinia.ads.AdErrorFormatter;
import com.ixrinia.ads.AdTextCodec;
import com.ixrinia.ads.EventTracker;
import com.ixrinia.ads.StringBuilderFactory;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class FeedAdListener implements MMFeedAd.FeedAdInteractionListener {
    /**
     * Set on the first click. Later clicks still report status 4 and clear the current ad, but
     * they skip the event, price and timer steps.
     */
    public boolean clicked;
    public final String title;
    public boolean feedShown;
    /**
     * This flag and clickTimerStarted are checked and set only inside the first-click branch.
     */
    public boolean highPriceReported;
    public boolean clickTimerStarted;
    public final FeedAdLoadListener loadListener;
    public final int ecpm;

    /**
     * Status 4 goes to the callback on every click, before the once-only guard is checked.
     */
    @Override public void onAdClicked(MMFeedAd mMFeedAd) {
        AdManager.reportStatusCode(loadListener.adManager, loadListener.callback, 4);
        if(!clicked) {
            clicked = true;
            loadListener.adManager.reportFeedEvent(loadListener.activity, loadListener.positionId, StringBuilderFactory.create("").append(loadListener.title).toString(), loadListener.adKey, AdTextCodec.decodeString(new byte[]{}, new byte[]{}), loadListener.slotKey, 4, loadListener.adKey);
            // The price tested is the manager's lastEcpm, not this listener's ecpm. A value of
            // 2500 passes the strict 2000 threshold; exactly 2000 does not.
            if(!highPriceReported && loadListener.adManager.isAdEnabled() && loadListener.adManager.lastEcpm > 2000) {
                highPriceReported = true;
                loadListener.adManager.reportHighPrice(loadListener.activity, loadListener.adManager.lastEcpm);
            }
            // A 10000 ms timeout is scheduled only when the load listener reports that
            // alreadyInstalled is false and ads are enabled.
            if(!clickTimerStarted && !loadListener.alreadyInstalled && loadListener.adManager.isAdEnabled()) {
                clickTimerStarted = true;
                loadListener.adManager.scheduleTimeout(loadListener.activity, loadListener.positionId, AdTextCodec.decodeString(new byte[]{}, new byte[]{}), loadListener.adKey, loadListener.title, loadListener.slotKey, 10000);
            }
            EventTracker.Holder.INSTANCE.track(loadListener.activity, 9, 4);
        }
        // Runs outside the guard, so every click clears the manager's current ad.
        loadListener.adManager.clearCurrentAd();
    }

    @Override public void onAdClosed(MMFeedAd mMFeedAd) {
        loadListener.adManager.reportStatus(loadListener.callback, 2);
        // elapsedRealtime is monotonic since boot, so the stored close time is not affected by
        // wall-clock changes.
        loadListener.adManager.lastShownTime = SystemClock.elapsedRealtime();
    }

    @Override public void onAdError(MMFeedAd mMFeedAd, MMAdError mMAdError) {
        loadListener.adManager.reportStatus(loadListener.callback, 3);
        loadListener.adManager.reportFeedEvent(loadListener.activity, loadListener.positionId, loadListener.title, loadListener.adKey, AdTextCodec.decodeString(new byte[]{}, new byte[]{}), loadListener.slotKey, 3, AdErrorFormatter.buildMessage(mMAdError, ""));
    }

    @Override public void onAdShown(MMFeedAd mMFeedAd) {
        if(!feedShown) {
            feedShown = true;
            AdManager.reportStatusCode(loadListener.adManager, loadListener.callback, 1);
            // The detail string joins this listener's title, its ecpm and the alreadyInstalled
            // flag from the load listener.
            loadListener.adManager.reportFeedEvent(loadListener.activity, loadListener.positionId, loadListener.title, loadListener.adKey, AdTextCodec.decodeString(new byte[]{}, new byte[]{}), loadListener.slotKey, 1, title + AdTextCodec.decodeString(new byte[]{}, new byte[]{}) + ecpm + AdTextCodec.decodeString(new byte[]{}, new byte[]{}) + loadListener.alreadyInstalled);
        }
    }

    /**
     * All four once-only flags start false, so each guarded step can fire once for this ad.
     */
    public FeedAdListener(FeedAdLoadListener ad, String adTitle, int adPrice) {
        loadListener = ad;
        title = adTitle;
        ecpm = adPrice;
        clicked = false;
        feedShown = false;
        clickTimerStarted = false;
        highPriceReported = false;
    }
}
