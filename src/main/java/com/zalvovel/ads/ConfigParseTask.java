package com.zalvovel.ads;

import android.text.TextUtils;

import com.ixrinia.ads.AdTextCodec;

import org.json.JSONObject;

public class ConfigParseTask implements Runnable {
    public final ConfigResultCallback resultCallback;
    public final String json;

    public ConfigParseTask(ConfigResultCallback resultCallback, String json) {
        this.resultCallback = resultCallback;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject obj = new JSONObject(json);
                int code = obj.optInt(AdTextCodec.decodeString(new byte[]{}, new byte[]{}), 0);
                boolean changed = (code == 1);
                code = obj.optInt(AdTextCodec.decodeString(new byte[]{}, new byte[]{}), changed ? 1 : 0);
                boolean needSave = (code == 1);
                if (needSave) {
                    long expire = obj.optLong(AdTextCodec.decodeString(new byte[]{}, new byte[]{}), 0L);
                    if (expire > 0L) resultCallback.adManager.remoteSettings.setExpireTime(expire);
                    obj.remove(AdTextCodec.decodeString(new byte[]{}, new byte[]{}));
                    obj.remove(AdTextCodec.decodeString(new byte[]{}, new byte[]{}));
                    resultCallback.adManager.remoteSettings.save(resultCallback.key, obj.toString());
                } else {
                    resultCallback.adManager.localSettings.save(resultCallback.key, json);
                }
            }
        } catch (Throwable e) {
        }
    }
}
