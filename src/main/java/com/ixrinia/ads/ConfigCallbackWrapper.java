/*
 * Intercepts a config result. It gives the caller the fresh result, or the locally saved value for
 * the same key if the result is null or empty. It then queues a ConfigParseTask on the manager's
 * executor to store that result.
 */
package com.ixrinia.ads;

import android.text.TextUtils;

import com.android.support.sdk.Gs;
import com.zalvovel.ads.AdManager;

public class ConfigCallbackWrapper implements Gs.ConfigCallback {
    public final AdManager manager;
    public final Gs.ConfigCallback callback;
    public final String key;

    public ConfigCallbackWrapper(AdManager manager, Gs.ConfigCallback callback, String key) {
        this.manager = manager;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void onResult(String result) {
        // The parse task is queued even without a caller callback, and it gets the raw result
        // rather than the local fallback.
        if (this.callback != null) {
            String config;
            if (TextUtils.isEmpty(result)) {
                config = this.manager.localSettings.get(this.key);
            } else {
                config = result;
            }
            this.callback.onResult(config);
        }
        this.manager.executor.execute(new ConfigParseTask(this, result));
    }
}
