/*
 * Stand-in for the ad wrapper's feature flags (an ad service): with no remote config every flag is
 * off.
 */
package com.ixrinia.ads;

public final class FeatureFlags {
    public static boolean isDisabled() {
        return false;
    }

    public static boolean isVideoBarEnabled() {
        return false;
    }

    public static boolean useNewCloseButton() {
        return false;
    }
}
