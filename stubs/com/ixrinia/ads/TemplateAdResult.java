/*
 * Stand-in for the ad wrapper's template response (an ad service): the loaded ads and the view
 * rendered for them.
 */
package com.ixrinia.ads;

import android.view.View;

import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

public final class TemplateAdResult {
    public final List<MMTemplateAd> ads;
    public final View view;

    public TemplateAdResult(List<MMTemplateAd> ads, View view) {
        this.ads = ads;
        this.view = view;
    }
}
