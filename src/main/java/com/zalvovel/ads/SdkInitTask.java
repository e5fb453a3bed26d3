package com.zalvovel.ads;

import android.content.Context;

import com.ixrinia.ads.AdChecker;
import com.ixrinia.ads.FeatureFlags;

public class SdkInitTask implements Runnable {
    public final Context context;

    public SdkInitTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        if (!FeatureFlags.isDisabled()) {
            try {
                Context appCtx = context.getApplicationContext();
                String pkg = context.getPackageName();
                AdChecker.init(appCtx, pkg);
                AdChecker.check(context);
            } catch (Throwable e) {
            }
        }
    }
}
