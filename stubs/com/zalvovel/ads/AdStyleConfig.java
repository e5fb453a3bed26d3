/*
 * Stand-in for the ad wrapper's style config (an ad service): one template slot's blur level and
 * bottom margin, in rows.
 */
package com.zalvovel.ads;

public final class AdStyleConfig {
    public static final class Slot {
        public int blurLevel;
        public int marginUnits;
    }
}
