/*
 * Stand-in for the ad wrapper's feed video listener (an ad service): it listens to nothing.
 */
package com.ixrinia.ads;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public final class AdInteractionAdapter implements MMFeedAd.FeedAdVideoListener {
}
