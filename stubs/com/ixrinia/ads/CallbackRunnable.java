/*
 * Stand-in for the ad wrapper's posted status report (an ad service): it passes the code to the
 * callback.
 */
package com.ixrinia.ads;

import com.android.gs.mi.AdCallback;

public final class CallbackRunnable implements Runnable {
    private final AdCallback callback;
    private final int code;

    public CallbackRunnable(AdCallback callback, int code, int kind) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public void run() {
        callback.result(code);
    }
}
