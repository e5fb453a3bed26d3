/*
 * Stand-in for the publisher's privacy SDK: the privacy float is written to the log.
 */
package com.game.privacy;

import android.app.Activity;
import android.util.Log;

public final class PrivacyManager {
    private static final PrivacyManager INSTANCE = new PrivacyManager();

    public static PrivacyManager getInstance() {
        return INSTANCE;
    }

    public void showFloatPrivacy(Activity activity) {
        Log.i("PrivacyManager", "showFloatPrivacy " + activity.getClass().getSimpleName());
    }
}
