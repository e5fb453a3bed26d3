/*
 * Stand-in for the ad wrapper's event tracker (an ad service): events are written to the log.
 */
package com.ixrinia.ads;

import android.content.Context;
import android.util.Log;

public final class EventTracker {
    public static final String TAG = "EventTracker";

    public static final class Holder {
        public static final EventTracker INSTANCE = new EventTracker();
    }

    public void track(Context context, int slot, int event) {
        Log.i(TAG, "track " + slot + " " + event);
    }
}
