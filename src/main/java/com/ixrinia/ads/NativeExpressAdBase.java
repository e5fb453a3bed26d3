/*
 * Base for native express ad listeners that fixes the AdTaskBase constructor argument to 1.
 */
package com.ixrinia.ads;

import com.bytedance.sdk.openadsdk.TTAdNative;

public abstract class NativeExpressAdBase extends AdTaskBase implements TTAdNative.NativeExpressAdListener {

    public NativeExpressAdBase() {
        super(1);
    }
}
