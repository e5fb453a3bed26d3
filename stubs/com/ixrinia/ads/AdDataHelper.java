/*
 * Stand-in for the ad wrapper's ad data helper (an ad service). The stand-in ads carry no bidding
 * data to extract; the data read from a JSON object is its "dsp", "id" and "price".
 */
package com.ixrinia.ads;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import org.json.JSONObject;

/**
 * Reads "dsp", "id" and "price" from an info object that must be a JSONObject; any other type
 * throws ClassCastException. A missing price gives -1. Each alias getter delegates to its partner.
 * The extract and info methods return null, and layoutView returns the container untouched.
 */
public final class AdDataHelper {
    public static String targetClassName = AdDataHelper.class.getName();

    public static Object extractAdObject(MMFeedAd ad) {
        return null;
    }

    public static Object extractAd(MMFullScreenInterstitialAd ad) {
        return null;
    }

    public static Object extractData(MMTemplateAd ad) {
        return null;
    }

    public static Object getAdInfo(MMFullScreenInterstitialAd ad) {
        return null;
    }

    public static String getSourceName(Object info) {
        return ((JSONObject) info).optString("dsp");
    }

    public static String getDspName(Object info) {
        return getSourceName(info);
    }

    public static String getAdId(Object info) {
        return ((JSONObject) info).optString("id");
    }

    public static String getDspId(Object info) {
        return getAdId(info);
    }

    public static int getPrice(Object info) {
        return ((JSONObject) info).optInt("price", -1);
    }

    public static int getEcpm(Object info) {
        return getPrice(info);
    }

    public static View layoutView(ViewGroup container, View extra, int gravity, int counterSlot, int buttonSlot) {
        return container;
    }

    public static void setupInteraction(ViewGroup container, boolean top, boolean bottom) {
    }

    public static void markShown(MMTemplateAd ad, boolean interactive, boolean skippable) {
    }

    public static void setAdFlag(MMFullScreenInterstitialAd ad, boolean flag) {
    }

    public static void setAutoShow(MMFullScreenInterstitialAd ad, boolean autoShow) {
    }
}
