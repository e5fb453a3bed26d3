/*
 * Stand-in for the ad wrapper's frequency controller (an ad service): with no remote config no
 * limit, cap or cache applies.
 */
package com.ixrinia.ads;

public final class AdFrequencyController {
    public static final class Holder {
        public static final AdFrequencyController INSTANCE = new AdFrequencyController();
    }

    public boolean isWithinLimit(String config, String positionId, int slot) {
        return false;
    }

    public boolean isWithinCap(String config, String positionId, int slot) {
        return false;
    }

    public boolean hasCachedAd(String config, String positionId, int slot) {
        return false;
    }

    public boolean hasFallbackAd(String config, String positionId, int slot) {
        return false;
    }

    public boolean isCappedAd(String config, String positionId, int slot) {
        return false;
    }

    public boolean isCappedAdAlt(String config, String positionId, int slot) {
        return false;
    }
}
