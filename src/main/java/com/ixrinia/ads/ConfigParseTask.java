/*
 * Runs on the manager's executor after a config result arrives, parsing it as JSON and choosing
 * where to save it under the wrapper's key.
 */
package com.ixrinia.ads;

import android.text.TextUtils;

import org.json.JSONObject;

public class ConfigParseTask implements Runnable {
    public final ConfigCallbackWrapper wrapper;
    public final String json;

    public ConfigParseTask(ConfigCallbackWrapper wrapper, String json) {
        this.wrapper = wrapper;
        this.json = json;
    }

    @Override
    public void run() {
        // Any parse or save failure is swallowed silently; the caller's callback already ran
        // before this task was queued.
        try {
            // A null or empty result saves nothing, so the previously stored value stays.
            if (!TextUtils.isEmpty(json)) {
                JSONObject obj = new JSONObject(json);
                boolean enableOnError = obj.optInt(AdTextCodec.decodeString(new byte[]{}, new byte[]{}), 0) == 1;
                // The second flag defaults to the first. If the first field is 1 and the second is
                // absent, enableOnReq is true; if the second is present, its own value decides.
                boolean enableOnReq = obj.optInt(AdTextCodec.decodeString(new byte[]{}, new byte[]{}), enableOnError ? 1 : 0) == 1;
                if (enableOnReq) {
                    // Only a positive delay updates settings; zero, negative or missing leaves the
                    // stored delay alone.
                    long delay = obj.optLong(AdTextCodec.decodeString(new byte[]{}, new byte[]{}), 0L);
                    if (delay > 0L) {
                        wrapper.manager.settings.setDelay(delay);
                    }
                    // Two fields are stripped before saving, so the stored JSON differs from the
                    // input.
                    obj.remove(AdTextCodec.decodeString(new byte[]{}, new byte[]{}));
                    obj.remove(AdTextCodec.decodeString(new byte[]{}, new byte[]{}));
                    wrapper.manager.settings.save(wrapper.key, obj.toString());
                } else {
                    // Otherwise the unmodified string goes to localSettings, which is where
                    // ConfigCallbackWrapper reads its fallback.
                    wrapper.manager.localSettings.save(wrapper.key, json);
                }
            }
        } catch (Throwable th) {
        }
    }
}
