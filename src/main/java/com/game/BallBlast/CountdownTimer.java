/*
 * Runs a repeating countdown that overlays red text in the top-left corner of the activity's decor
 * view during the last ten seconds of each round. When a round ends, the callback runs and a new
 * round of loop seconds starts, as long as the activity is alive. The isAdded flag tracks whether
 * the overlay is attached, so addView and removeView are never repeated.
 */
package com.game.BallBlast;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.game.tcxzw.nearme.gamecenter.StringFog;

public class CountdownTimer {

    public interface TimerCallback {
        void onTimerFinish();
    }

    private final Activity activity;
    private CountDownTimer timer;
    private final TimerCallback callback;
    private final ViewGroup unityLayout;
    private final TextView overlayTextView;
    private boolean isAdded = false;
    private final FrameLayout.LayoutParams params;

    public CountdownTimer(Activity activity, TimerCallback callback) {
        this.activity = activity;
        this.callback = callback;

        // 获取顶级 DecorView
        this.unityLayout = (ViewGroup) activity.getWindow().getDecorView();

        // 创建 TextView
        overlayTextView = new TextView(activity);
        overlayTextView.setTextSize(14);
        overlayTextView.setTypeface(null, Typeface.BOLD);
        overlayTextView.setTextColor(Color.RED);
        overlayTextView.setGravity(Gravity.START | Gravity.TOP);

        // 设置布局参数，锁定在 DecorView 左上角
        params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.START | Gravity.TOP;
        params.leftMargin = 20;
        params.topMargin = 20;
    }

    /**
     * Builds a resource name from a prefix plus the lowercased message with spaces replaced, then
     * looks it up in this package. It returns the found string, or the message unchanged when
     * getIdentifier returns 0.
     */
    private String i18n(String msg) {
        Resources res = activity.getResources();
        String key = StringFog.decrypt(new byte[]{},
                new byte[]{}), lc = StringFog.decrypt(new byte[]{},
                new byte[]{}), pn = activity.getPackageName();

        key += msg.toLowerCase().replace(" ", StringFog.decrypt(new byte[]{}, new byte[]{}));
        int resId = (res.getIdentifier(key, lc, pn));

        if (resId > 0) {
            msg = res.getString(resId);
        }
        return msg;
    }

    /**
     * Cancels any running timer and detaches the overlay first, so only one timer and one overlay
     * exist at a time. For example, countdown(60, 30) runs one 60-second round, then 30-second
     * rounds, with the text shown once at most 10 seconds remain.
     */
    public void countdown(int duration, int loop) {
        if (timer != null) {
            timer.cancel();
        }

        // 先移除
        if (isAdded) {
            unityLayout.removeView(overlayTextView);
            isAdded = false;
        }

        // duration: 总时长, loop: 间隔时长 (秒)
        timer = new CountDownTimer(duration * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 10999 ms remaining displays as 10.
                int sec = (int) (millisUntilFinished / 1000);

                // The overlay is attached or updated only while the activity has window focus, so
                // a round can pass with no text shown.
                if (sec <= 10 && isActivityVisible()) {
                    if (!isAdded) {
                        unityLayout.addView(overlayTextView, params);
                        isAdded = true;
                    }
                    overlayTextView.setText(i18n(StringFog.decrypt(new byte[]{},
                            new byte[]{})) + sec + StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFinish() {
                // 结束后移除 TextView
                if (isAdded && isActivityVisible()) {
                    unityLayout.removeView(overlayTextView);
                    isAdded = false;
                }

                if (isActivityVisible()) {
                    callback.onTimerFinish();
                }
                // 以 loop 秒为时长开始下一轮倒计时（Activity 结束后不再继续）
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // loop becomes both the duration and the interval for every later round.
                    countdown(loop, loop);
                }
            }
        }.start();
    }

    // 生命周期安全检测
    public boolean isActivityVisible() {
        // Requiring window focus means a dialog or other window over the activity suppresses both
        // the overlay and the callback.
        return !activity.isFinishing() && !activity.isDestroyed() && activity.hasWindowFocus();
    }
}
