/*
 * Holds a config callback and a result string so the call can be handed to a thread or handler and
 * later run with that exact string.
 */
package com.ixrinia.ads;

import com.android.support.sdk.Gs;

public class ConfigCallbackRunnable implements Runnable {
    public final Gs.ConfigCallback callback;
    public final String result;

    public ConfigCallbackRunnable(Gs.ConfigCallback callback, String result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.onResult(result);
    }
}
