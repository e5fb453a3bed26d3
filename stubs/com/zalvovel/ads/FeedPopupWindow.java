/*
 * Stand-in for the ad wrapper's feed popup (an ad service): a real PopupWindow that shows the feed
 * view and moves with a drag.
 */
package com.zalvovel.ads;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class FeedPopupWindow extends PopupWindow {
    public final Activity activity;
    public final int slotIndex;
    public final int mode;
    public View contentView;
    public int offsetX = -1;
    public int offsetY = -1;
    private float downX;
    private float downY;

    public final View.OnTouchListener dragListener = (view, event) -> {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX() - offsetX;
            downY = event.getRawY() - offsetY;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            offsetX = (int) (event.getRawX() - downX);
            offsetY = (int) (event.getRawY() - downY);
            update(offsetX, offsetY, -1, -1);
        }
        return false;
    };

    public FeedPopupWindow(Activity activity, int slotIndex, int mode) {
        super(activity);
        this.activity = activity;
        this.slotIndex = slotIndex;
        this.mode = mode;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
