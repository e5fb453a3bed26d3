/*
 * Stand-in for the Xiaomi mediation SDK's ad request config (an ad service): it carries the
 * position id that the ad was asked for.
 */
package com.xiaomi.ad.mediation;

public class MMAdConfig {
    public String adPositionId;

    public MMAdConfig(String adPositionId) {
        this.adPositionId = adPositionId;
    }
}
