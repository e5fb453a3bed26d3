/*
 * Shows a full-screen overlay with a spinner and a text label over the Unity activity while the
 * Unity player is paused, and removes it with an optional resume. One shared instance, from
 * getInstance, finds the UnityPlayer by reflection once; without it, show does nothing. View work
 * is posted with runOnUiThread, and a main-looper Handler hides the overlay after a timeout, 5
 * seconds by default. show(callback) uses isLoading so its callback cannot run again until hide
 * clears the flag. observe hides the overlay when a view is next added to the decor view.
 */
package com.game.BallBlast;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.game.tcxzw.nearme.gamecenter.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Objects;

public class Loading {

    public interface LoadingCallback {
        void onLoading(Loading loading);
    }

    private static final Object LOCKER = new Object();
    @SuppressLint("StaticFieldLeak")
    private static Loading instance;

    /**
     * Null when the constructor's lookup fails; show then returns at once, and hideLoadingView
     * skips removing the view.
     */
    private UnityPlayer mUnityPlayer;
    /**
     * Non-null while an overlay exists; show and hide test it to choose between replacing, hiding
     * or skipping.
     */
    private FrameLayout loadingView;

    /**
     * Set by show(callback) and cleared only in hide(boolean), which hide() also reaches.
     */
    private boolean isLoading = false;

    public Loading() {
        Field field;
        try {
            // 沿继承链查找持有 UnityPlayer 的 Activity 类，并反射读取该字段
            Class<?> cls = UnityPlayer.currentActivity.getClass();
            // Walks up from the current activity's class until the name matches. If none matches,
            // cls ends null, getDeclaredField throws NullPointerException, the catch swallows it
            // and mUnityPlayer stays null.
            while (cls != null && !cls.getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                cls = cls.getSuperclass();
            }
            field = cls.getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            // Allows a non-public field to be read.
            field.setAccessible(true);
            mUnityPlayer = (UnityPlayer) field.get(UnityPlayer.currentActivity);
        } catch (NoSuchFieldException | IllegalAccessException | NullPointerException e) {
        }
    }

    /**
     * Bound to the main looper so the timeout runs on the UI thread, where views may be removed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable delayTask = new Runnable() {
        @Override
        public void run() {
            // Hides with resume, so a timed-out overlay also restarts the paused Unity player.
            hideLoadingViewOf(Loading.this, true);
        }
    };

    /**
     * Reached only through the Runnables posted by show. Pausing first keeps Unity stopped while
     * the overlay is up; hideLoadingView resumes it when asked.
     */
    private void createLoadingView() {
        mUnityPlayer.pause();
        //创建View
        loadingView = new FrameLayout(UnityPlayer.currentActivity);
        loadingView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        loadingView.setBackgroundColor(UnityPlayer.currentActivity.getResources().getColor(android.R.color.transparent));

        //progress bar
        ProgressBar pb = new ProgressBar(UnityPlayer.currentActivity, null, android.R.attr.progressBarStyle);
        pb.setIndeterminate(true);

        // 动画资源
        int spinnerAnimId = UnityPlayer.currentActivity.getResources().getIdentifier(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), UnityPlayer.currentActivity.getPackageName());
        // getIdentifier returns 0 for a missing resource, so the platform's default spinner
        // drawable then stays.
        if (spinnerAnimId > 0) {
            Drawable indeterminateDrawable = UnityPlayer.currentActivity.getResources().getDrawable(spinnerAnimId);
            pb.setIndeterminateDrawable(indeterminateDrawable);
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        pb.setLayoutParams(layoutParams);

        loadingView.addView(pb);

        TextView tv = new TextView(UnityPlayer.currentActivity);
        Locale locale = UnityPlayer.currentActivity.getResources().getConfiguration().getLocales().get(0);
        // Locale.ENGLISH has language "en", so any English locale picks the first label and all
        // others pick the second.
        if (Locale.ENGLISH.getLanguage().equals(locale.getLanguage())) {
            tv.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            tv.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        tv.setTextColor(UnityPlayer.currentActivity.getResources().getColor(android.R.color.white));
        tv.setTextSize(18);

        FrameLayout.LayoutParams tvLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        tvLayoutParams.gravity = Gravity.CENTER;
        // The 80-pixel top margin pushes the centred label below the centred spinner.
        tvLayoutParams.setMargins(0,80,0,0);
        tv.setLayoutParams(tvLayoutParams);

        loadingView.addView(tv);
        // 添加到 DecorView
        loadingView.setClickable(true);
        decorView().addView(loadingView);
        loadingView.setVisibility(View.VISIBLE);
    }

    private ViewGroup decorView() {
        return (ViewGroup) UnityPlayer.currentActivity.getWindow().getDecorView();
    }

    public static Loading getInstance() {
        if (Objects.isNull(instance)){
            synchronized (LOCKER){
                if (Objects.isNull(instance)){
                    instance = new Loading();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized on this instance and returns early when there is no overlay. The view leaves
     * the decor view only when mUnityPlayer is set, but the reference is dropped either way, so
     * the next show builds a new one.
     */
    private synchronized void hideLoadingView(boolean resumeRenderer) {
        if (loadingView == null) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        if (mUnityPlayer != null) {
            if (resumeRenderer) {
                mUnityPlayer.resume();
            }
            decorView().removeView(loadingView);
        }
        loadingView = null;
    }

    /**
     * Resumes the Unity player on hide.
     */
    public void hide() {
        hide(true);
    }

    /**
     * Builds a key from a prefix plus the lower-cased text with spaces replaced, then returns that
     * string resource. When nothing matches, getIdentifier gives 0 and the input comes back
     * unchanged.
     */
    public String i18n(String text) {
        Resources resources = UnityPlayer.currentActivity.getResources();
        String key = StringFog.decrypt(new byte[]{}, new byte[]{}) + text.toLowerCase().replace(" ", StringFog.decrypt(new byte[]{}, new byte[]{}));
        int objectId = resources.getIdentifier(key, StringFog.decrypt(new byte[]{}, new byte[]{}), UnityPlayer.currentActivity.getPackageName());
        if (objectId > 0) {
            return resources.getString(objectId);
        }
        return text;
    }

    /**
     * A ViewGroup holds one hierarchy listener, so this replaces any earlier one. Returns false
     * only when the decor view is null.
     */
    public boolean observe() {
        ViewGroup rootView = (ViewGroup) UnityPlayer.currentActivity.getWindow().getDecorView();
        if (rootView == null) {
            return false;
        }
        rootView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                StringFog.decrypt(new byte[]{}, new byte[]{});
                StringBuilder tag = new StringBuilder();
                tag.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tag.append(child.getClass());
                // Unregistering before hiding limits this to the first added child. The overlay
                // that createLoadingView adds is also a decor child, so a show after observe
                // triggers this too.
                rootView.setOnHierarchyChangeListener(null);
                Loading.this.hide(true);
            }

            @Override
            public void onChildViewRemoved(View view, View view1) {
                StringFog.decrypt(new byte[]{}, new byte[]{});
                StringBuilder tag = new StringBuilder();
                tag.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
                tag.append(view1.getClass());
            }
        });
        return true;
    }

    /**
     * An existing overlay is rebuilt without resuming Unity, and the pending timeout is left as it
     * is. Otherwise a new overlay is built and a 5000 ms timeout is armed.
     */
    public Loading show() {
        if (mUnityPlayer == null) {
            return this;
        } else if (loadingView != null) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingViewOf(Loading.this, false);
                    createLoadingViewOf(Loading.this);
                }
            });
            return this;
        }
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createLoadingViewOf(Loading.this);
            }
        });
        timeout(5 * 1000);
        return this;
    }

    /**
     * Removing first keeps a single pending timeout. Calling timeout(2000) right after show
     * replaces the 5000 ms timeout with one 2000 ms from now.
     */
    public Loading timeout(int milliseconds) {
        handler.removeCallbacks(delayTask);
        handler.postDelayed(delayTask, milliseconds);
        return this;
    }

    /**
     * isLoading is cleared before the null check, so show(callback) is re-enabled even when no
     * overlay exists. Cancelling the timeout stops a second hide from firing later.
     */
    public void hide(boolean resume) {
        isLoading = false;
        if (loadingView == null) {
            return;
        }
        handler.removeCallbacks(delayTask);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoadingViewOf(Loading.this, resume);
            }
        });
    }

    public void show(LoadingCallback callback) {
        if (isLoading) {
            return;
        }
        // The second check under LOCKER stops two threads from both passing. The callback runs
        // while the lock is held, right after show posts its UI work, so the overlay may not be on
        // screen yet.
        synchronized (LOCKER){
            if (isLoading){
                return;
            }
            isLoading = true;
            show();
            callback.onLoading(this);
        }
    }

    /**
     * Static entry points that the posted Runnables use to reach the private view methods.
     */
    public static void createLoadingViewOf(Loading loading) {
        loading.createLoadingView();
    }

    public static void hideLoadingViewOf(Loading loading, boolean resumeRenderer) {
        loading.hideLoadingView(resumeRenderer);
    }
}
