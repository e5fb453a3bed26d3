package com.zalvovel.ads;

import android.text.TextUtils;

import com.android.support.sdk.Gs;

public class ConfigResultCallback implements Gs.ConfigCallback {
    public final String key;
    public final Gs.ConfigCallback callback;
    public final AdManager adManager;

    public ConfigResultCallback(AdManager manager, Gs.ConfigCallback callback, String key) {
        this.adManager = manager;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void onResult(String config) {
        if (callback != null) {
            String result = config;
            if (TextUtils.isEmpty(config)) {
                result = adManager.localSettings.load(key);
            }
            callback.onResult(result);
        }
        adManager.executor.execute(new ConfigParseTask(this, config));
    }
}
