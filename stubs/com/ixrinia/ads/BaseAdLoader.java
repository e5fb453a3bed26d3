/*
 * Stand-in for the ad wrapper's template load listener base (an ad service). The wrapper hands a
 * rendered template response to onTemplateAdResponse.
 */
package com.ixrinia.ads;

import com.xiaomi.ad.mediation.template.MMTemplateAd;

public abstract class BaseAdLoader implements MMTemplateAd.TemplateAdListener {
    public Object tag;

    public abstract void onTemplateAdResponse(TemplateAdResult result);
}
