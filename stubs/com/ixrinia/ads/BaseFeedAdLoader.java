/*
 * Stand-in for the ad wrapper's feed load listener base (an ad service): it carries the slot id
 * that the request was made for.
 */
package com.ixrinia.ads;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public abstract class BaseFeedAdLoader implements MMFeedAd.FeedAdListener {
    public Object slotId;
}
