/*
 * Stand-in for the ad wrapper's config service: only its result callback is used.
 */
package com.android.support.sdk;

public final class Gs {
    public interface ConfigCallback {
        void onResult(String config);
    }
}
