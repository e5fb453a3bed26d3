/*
 * Stand-in for the ad wrapper's remote config holder (an ad service): with no remote config it is
 * not enabled.
 */
package com.ixrinia.ads;

public final class AdConfigHolder {
    private static final AdConfigHolder INSTANCE = new AdConfigHolder();
    public boolean enabled;

    public static AdConfigHolder getInstance() {
        return INSTANCE;
    }
}
