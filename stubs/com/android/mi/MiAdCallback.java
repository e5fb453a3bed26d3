/*
 * Stand-in for the publisher ad SDK's reward callback.
 */
package com.android.mi;

public interface MiAdCallback {
    void onSuccess();

    void onFailed();
}
