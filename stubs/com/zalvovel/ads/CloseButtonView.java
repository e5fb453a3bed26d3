/*
 * Stand-in for the ad wrapper's close button (an ad service): a plain placeholder, a white "X" on
 * a dark grey square.
 */
package com.zalvovel.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class CloseButtonView extends TextView {
    public CloseButtonView(Context context) {
        super(context);
        setText("X");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
        setGravity(Gravity.CENTER);
    }
}
