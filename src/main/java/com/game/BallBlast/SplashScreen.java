/*
 * Relays the Unity player view's attach and detach events to the one SplashListener held by a
 * shared instance: attach maps to onSplashShow and detach to onSplashHide. The view is reached by
 * reflection through the activity's superclass. If that fails, show is reported at once and hide
 * is dispatched 3 seconds later.
 */
package com.game.BallBlast;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.game.tcxzw.nearme.gamecenter.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.Objects;

public class SplashScreen {
    private static final Object LOCKER = new Object();
    private static SplashScreen instance;

    public static SplashScreen attach(Activity activity) {
        try {
            // 反射获取 UnityPlayer
            Field playerField = activity.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            playerField.setAccessible(true);
            UnityPlayer player = (UnityPlayer) playerField.get(activity);

            Field viewField = player.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            viewField.setAccessible(true);
            View view = (View) viewField.get(player);

            // A null view raises IllegalAccessException so it takes the same fallback as a missing
            // field.
            if (view == null) throw new IllegalAccessException();
            // 监听 View 的绑定与解绑
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    dispatchShow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    dispatchHide();
                }
            });
        } catch (NoSuchFieldException | IllegalAccessException e) {
            onShow();
            // 兜底：如果反射失败，为了防止一直卡在 Splash，延迟 3 秒后强行关闭
            Handler handler = new Handler(UnityPlayer.currentActivity.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dispatchHide();
                }
            }, 3000);
        }
        return getInstance();
    }

    /**
     * onSplashShow has an empty default, so implementers need only onSplashHide.
     */
    public interface SplashListener {
        void onSplashHide();
        default void onSplashShow() {}
    }

    /**
     * Holds a single listener: setting a new one replaces the old, and null stops notifications.
     */
    private SplashListener splashListener;

    public static SplashScreen getInstance() {
        if (Objects.isNull(instance)) {
            synchronized (LOCKER) {
                if (Objects.isNull(instance)) {
                    instance = new SplashScreen();
                }
            }
        }
        return instance;
    }

    private static void onHide() {
        SplashListener listener = getInstance().splashListener;
        if (listener != null) listener.onSplashHide();
    }

    private static void onShow() {
        SplashListener listener = getInstance().splashListener;
        if (listener != null) listener.onSplashShow();
    }

    public void setSplashListener(SplashListener splashListener) {
        this.splashListener = splashListener;
    }

    public static void dispatchHide() {
        onHide();
    }

    public static void dispatchShow() {
        onShow();
    }
}
