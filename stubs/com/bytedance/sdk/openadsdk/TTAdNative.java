/*
 * Stand-in for the ByteDance ad SDK's loader listeners (an ad service).
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdNative {
    interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    interface NativeExpressAdListener {
    }
}
