package com.zalvovel.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.gs.mi.AdCallback;
import com.ixrinia.ads.AdChecker;
import com.ixrinia.ads.AdConfigHolder;
import com.ixrinia.ads.AdDataHelper;
import com.ixrinia.ads.AdErrorFormatter;
import com.ixrinia.ads.AdListenerWrapper;
import com.ixrinia.ads.AdTextCodec;
import com.ixrinia.ads.BaseFeedAdLoader;
import com.ixrinia.ads.DisplayUtil;
import com.ixrinia.ads.FeatureFlags;
import com.ixrinia.ads.FeedDismissListener;
import com.ixrinia.ads.ImageLoader;
import com.ixrinia.ads.AdInteractionAdapter;
import com.ixrinia.ads.LegacyDismissListener;
import com.ixrinia.ads.PriorityStore;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

public class FeedAdLoadListener extends BaseFeedAdLoader {
    public final int type;
    public final int slotIndex;
    public final int mode;
    public final String slotKey;
    public final AdManager adManager;
    public final Activity activity;
    public final AdCallback callback;
    public String positionId;
    public String title;
    public String adKey;
    public int ecpm = -1;
    public boolean alreadyInstalled = false;

    public FeedAdLoadListener(AdManager manager, String spaceId, AdCallback callback, Activity activity, String slotKey, int type, int slotIndex, int mode) {
        this.adManager = manager;
        this.callback = callback;
        this.activity = activity;
        this.slotKey = slotKey;
        this.type = type;
        this.slotIndex = slotIndex;
        this.mode = mode;
        this.positionId = spaceId;
    }

    @Override
    public void onFeedAdLoadError(MMAdError error) {
        adManager.reportLoadState(callback, 3);
        adManager.reportFeedError(activity, (String) slotId,
                AdTextCodec.decodeString(new byte[]{}, new byte[]{}),
                slotKey, 3, AdErrorFormatter.buildMessage(error, ""));
    }

    @Override
    public void onFeedAdLoaded(List<MMFeedAd> ads) {
        MMFeedAd ad = null;
        if (ads != null && ads.size() > 0) ad = ads.get(0);
        if (ad == null || (adManager.checkExpired && ad.isExpired())) {
            adManager.reportLoadState(callback, 3);
            adManager.reportFeedResult(activity, (String) slotId, title, adKey,
                    AdTextCodec.decodeString(new byte[]{}, new byte[]{}),
                    slotKey, 3, "");
            return;
        }

        positionId = (String) slotId;
        if (adManager.useConfigPosition && ad.getConfig() != null) {
            positionId = ad.getConfig().adPositionId;
        }

        Object adObj = AdDataHelper.extractAdObject(ad);
        if (adObj != null) {
            title = AdDataHelper.getSourceName(adObj);
            adKey = AdDataHelper.getAdId(adObj);
            ecpm = AdDataHelper.getPrice(adObj);
            alreadyInstalled = AdChecker.isEnabled(activity, adKey);
            if (adManager.isBannerEnabled() && adManager.isFeatureEnabled(9)) {
                AdManager.showBannerObject(adManager, adObj);
            }
        }

        String dspTag = ad.getDspName() + AdTextCodec.decodeString(new byte[]{}, new byte[]{}) + ad.getWeight();

        if (TextUtils.isEmpty(title)) title = ad.getTitle();

        if (adManager.isFeedEnabled(9)) {
            if (AdConfigHolder.getInstance().enabled && adManager.canShowFeed(activity, 9, positionId,
                    title, adKey, AdTextCodec.formatWeight(ad.getWeight()), ecpm, alreadyInstalled)
                    && adManager.popupWindow != null) {
                adManager.showFeedAd(activity, (String) slotId, callback, slotKey, ad);
                adManager.reportFeedResult(activity, positionId, title, adKey,
                        AdTextCodec.decodeString(new byte[]{}, new byte[]{}),
                        slotKey, 3, AdTextCodec.decodeString(new byte[]{}, new byte[]{})
                        + alreadyInstalled);
                return;
            }
        }

        if (adManager.isBannerEnabled() && adManager.usePriority) {
            PriorityStore store = AdManager.AdSdkInstance.instance.priorityStore;
            boolean isValid = false;
            if (!TextUtils.isEmpty(store.configId) && store.priorities.containsKey(store.currentKey)) {
                int priority = store.priorities.get(store.currentKey).intValue();
                // 100 always counts as a valid priority
                if (priority == 100 || store.isAllowed(priority)) {
                    isValid = true;
                }
            }
            if (!isValid && adManager.popupWindow != null && adManager.feedAd != null) {
                adManager.showFeedAd(activity, (String) slotId, callback, slotKey, ad);
                return;
            }
        }

        adManager.prepareFeed();
        adManager.clearFeedState();

        FeedAdView feedView = new FeedAdView(activity);
        AdListenerWrapper adListener = new AdListenerWrapper(new FeedAdListener(this, dspTag, ecpm));
        FeedCloseClickListener closeListener = new FeedCloseClickListener(this);
        feedView.feedData = ad;
        feedView.closeListener = closeListener;
        feedView.adListener = adListener;

        FrameLayout.LayoutParams wrapParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        wrapParams.gravity = Gravity.CENTER;
        feedView.setLayoutParams(wrapParams);

        Context ctx = feedView.getContext();
        LinearLayout row = new LinearLayout(ctx);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        row.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams rowParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        rowParams.gravity = Gravity.CENTER;
        feedView.addView(row, rowParams);

        int iconSize = AdTextCodec.iconSize;
        if (iconSize <= 60) iconSize = 60;
        else if (iconSize >= 150) iconSize = 150;
        int iconPx = feedView.dpToPx(iconSize);

        ImageView iconView = new ImageView(ctx);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconPx, iconPx);
        iconParams.gravity = Gravity.CENTER;
        iconView.setLayoutParams(iconParams);
        iconView.setBackgroundColor(Color.TRANSPARENT);
        row.addView(iconView);
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);

        if (feedView.feedData.getImageList() != null && feedView.feedData.getImageList().size() > 0) {
            MMAdImage img = feedView.feedData.getImageList().get(0);
            ImageLoader.with(ctx).load(iconView, img.getUrl());
            float ratio = 1.5F;
            if (img.getWidth() > 0 && img.getHeight() > 0) {
                ratio = img.getWidth() * 1.0F / img.getHeight();
            }
            iconParams.width = (int) (iconPx * ratio);
            iconParams.height = iconPx;
        } else {
            MMAdImage icon = feedView.feedData.getIcon();
            if (icon != null && !TextUtils.isEmpty(icon.getUrl())) {
                ImageLoader.with(ctx).load(iconView, icon.getUrl());
            }
        }

        TextView adLabel = new TextView(ctx);
        adLabel.setTextSize(8.0F);
        adLabel.setTextColor(Color.WHITE);
        adLabel.setSingleLine(true);
        adLabel.setText(AdTextCodec.decodeString(new byte[]{}, new byte[]{}));
        adLabel.setBackgroundColor(Color.argb(80, 0, 0, 0));
        FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        labelParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        labelParams.rightMargin = feedView.dpToPx(3.0F);
        labelParams.bottomMargin = feedView.dpToPx(1.0F);
        adLabel.setLayoutParams(labelParams);
        feedView.addView(adLabel);

        ArrayList<View> clickViews = new ArrayList<>();
        clickViews.add(feedView);
        ArrayList<View> creativeViews = new ArrayList<>();
        creativeViews.add(feedView);
        FrameLayout.LayoutParams adChoiceParams = new FrameLayout.LayoutParams(0, 0);
        feedView.feedData.registerView(ctx, feedView, row, clickViews, creativeViews, adChoiceParams, feedView.adListener, new AdInteractionAdapter());

        AdManager mgr;
        if (FeatureFlags.useNewCloseButton() && !(mgr = AdManager.AdSdkInstance.instance).closeHidden) {
            int cp = feedView.dpToPx(3.0F);
            int cs = feedView.dpToPx(11.0F);
            CloseButtonView cb = new CloseButtonView(feedView.getContext());
            cb.setPadding(cp, cp, cp, cp);
            FrameLayout.LayoutParams cbp = new FrameLayout.LayoutParams(cs, cs);
            cbp.rightMargin = cbp.topMargin = feedView.dpToPx(5.0F);
            cbp.gravity = Gravity.TOP | Gravity.RIGHT;
            if (feedView.closeListener == null) feedView.closeListener = new FeedDismissListener(feedView);
            if (!mgr.isBannerEnabled() || !mgr.isAdTypeEnabled(9))
                cb.setOnClickListener(feedView.closeListener);
            feedView.addView(cb, cbp);
        } else {
            int cp = feedView.dpToPx(4.0F);
            int cs = feedView.dpToPx(16.0F);
            CloseButtonView cb = new CloseButtonView(feedView.getContext());
            cb.setPadding(cp, cp, cp, cp);
            FrameLayout.LayoutParams cbp = new FrameLayout.LayoutParams(cs, cs);
            cbp.rightMargin = cbp.topMargin = feedView.dpToPx(5.0F);
            cbp.gravity = Gravity.TOP | Gravity.RIGHT;
            if (feedView.closeListener == null) feedView.closeListener = new LegacyDismissListener(feedView);
            cb.setOnClickListener(feedView.closeListener);
            feedView.addView(cb, cbp);
        }

        adManager.feedAd = ad;
        adManager.popupWindow = new FeedPopupWindow(activity, slotIndex, mode);
        FeedPopupWindow popup = adManager.popupWindow;
        popup.contentView = feedView;
        feedView.setDragListener(popup.dragListener);
        popup.setContentView(popup.contentView);
        // No position yet: place the popup near the right edge, a quarter down the visible frame
        if (popup.offsetX < 0 || popup.offsetY < 0) {
            Rect rect = new Rect();
            popup.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int width = rect.width();
            int height = rect.height();
            DisplayMetrics metrics = new DisplayMetrics();
            popup.activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int screenWidth = width <= 0 ? metrics.widthPixels : width;
            popup.offsetY = (height <= 0 ? metrics.heightPixels : height) / 4;
            popup.offsetX = screenWidth - DisplayUtil.dpToPx(popup.activity, 14.0F) - DisplayUtil.dpToPx(popup.activity, 65.0F);
        }
        popup.showAtLocation(popup.activity.getWindow().getDecorView(), Gravity.TOP | Gravity.LEFT, popup.offsetX, popup.offsetY);
        adManager.currentFeedView = feedView;
    }
}
