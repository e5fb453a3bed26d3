/*
 * Stand-in for what the Xiaomi mediation SDK's ads have in common (an ad service): the config
 * they were loaded with, the network (DSP) that filled them, their weight and whether they expired.
 */
package com.xiaomi.ad.mediation;

public class MMAd {
    private final MMAdConfig config;
    private final String dspName;
    private final int weight;
    public boolean expired;

    public MMAd(MMAdConfig config, String dspName, int weight) {
        this.config = config;
        this.dspName = dspName;
        this.weight = weight;
    }

    public MMAdConfig getConfig() {
        return config;
    }

    public String getDspName() {
        return dspName;
    }

    public int getWeight() {
        return weight;
    }

    public boolean isExpired() {
        return expired;
    }
}
