/*
 * Stand-in for the ad wrapper's video load listener base (an ad service): it carries the slot id
 * that the request was made for.
 */
package com.ixrinia.ads;

import com.bytedance.sdk.openadsdk.TTAdNative;

public abstract class AdLoadListener implements TTAdNative.FullScreenVideoAdListener {
    public Object slotId;
}
