/*
 * Stand-in for the ad wrapper's image loader (an ad service): fetching images is the host's work,
 * so the address is only written to the log.
 */
package com.ixrinia.ads;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

public final class ImageLoader {
    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public void load(ImageView view, String url) {
        Log.i("ImageLoader", "load " + url);
    }
}
