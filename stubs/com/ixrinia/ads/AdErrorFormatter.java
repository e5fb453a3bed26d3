/*
 * Stand-in for the ad wrapper's error formatter (an ad service).
 */
package com.ixrinia.ads;

import com.xiaomi.ad.mediation.MMAdError;

public final class AdErrorFormatter {
    public static String buildMessage(MMAdError error, String fallback) {
        return error == null ? fallback : error.errorCode + ":" + error.errorMessage;
    }
}
