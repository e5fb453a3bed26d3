/*
 * Stand-in for the ByteDance ad SDK's full-screen video (an ad service). Showing it tells the
 * interaction listener that was set on it; its extra info is what it was made with.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import java.util.Map;

public class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final Map<String, Object> mediaExtraInfo;
    public FullScreenVideoAdInteractionListener interactionListener;

    public TTFullScreenVideoAd(Map<String, Object> mediaExtraInfo) {
        this.mediaExtraInfo = mediaExtraInfo;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        interactionListener.onAdShow();
    }
}
