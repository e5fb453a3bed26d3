/*
 * Stand-in for the publisher ad SDK's position ids, filled by the game at start.
 */
package com.android.mi;

public final class Constans {
    public static String SPLASH_POSITION_ID;
    public static String DEFAULT_BANNER_POSITION_ID;
    public static String SUPPLY_BANNER_POSITION_ID;
    public static String DEFAULT_INTERSTIAL_POSITION_ID;
    public static String SUPPLY_INTERSTIAL_POSITION_ID;
    public static String DEFAULT_RewardVideo_POSITION_ID;
}
