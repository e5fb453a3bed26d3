/*
 * Stand-in for the ad wrapper's text helper (an ad service). decodeString hides the wrapper's own
 * strings: it decodes nothing and gives the data back as text. The rest reads the video ad's extra
 * info, kept as JSON text.
 */
package com.ixrinia.ads;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public final class AdTextCodec {
    public static int iconSize = 60;

    public static String decodeString(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public static long formatWeight(int weight) {
        return weight;
    }

    public static String extractInfo(TTFullScreenVideoAd ad) {
        return ad.getMediaExtraInfo() == null ? "" : new JSONObject(ad.getMediaExtraInfo()).toString();
    }

    private static String field(String info, String name) {
        try {
            return new JSONObject(info).optString(name);
        } catch (Exception e) {
            return "";
        }
    }

    public static String toKey(String info) {
        return field(info, "key");
    }

    public static String extractCode(String info) {
        return field(info, "code");
    }

    public static boolean needsCheck(String key) {
        return !TextUtils.isEmpty(key);
    }
}
