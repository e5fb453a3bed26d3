/*
 * Robolectric tests of the views laid over GameActivity's window: Loading, SplashScreen,
 * CountdownTimer and ProbNotice. Each test starts an activity with window focus and reads added
 * views off the decor view, whose last child is the newest overlay. Time moves only when a test
 * idles the main looper for an exact span. Posted and delayed tasks therefore run at points the
 * test chooses, which lets assertions land just before or after a deadline.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the game lays over the Unity view: loading, splash, countdown and the odds notice. */
@RunWith(RobolectricTestRunner.class)
public class OverlayTest {
    private GameActivity activity;
    private ViewGroup decor;

    @Before
    public void start() {
        // The window is given focus after setup, as it would have while on screen.
        activity = Robolectric.buildActivity(GameActivity.class).setup().windowFocusChanged(true).get();
        decor = (ViewGroup) activity.getWindow().getDecorView();
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by millis and runs every task that falls due within
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private View last() {
        // The most recently added child of the decor view.
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    @Test
    public void loadingRunsCallbackOnceUntilHidden() {
        Loading loading = Loading.getInstance();
        int[] runs = {0};
        // A second show while the loader is already showing does not run its callback. After hide,
        // the next show runs it again, so the count goes 1, 1, then 2.
        loading.show(l -> runs[0]++);
        loading.show(l -> runs[0]++);
        assertEquals(1, runs[0]);
        loading.hide();
        loading.show(l -> runs[0]++);
        assertEquals(2, runs[0]);

        // Once observe has returned true, adding any view to the decor lets the next show run its
        // callback without a hide, taking the count from 2 to 3.
        assertTrue(loading.observe());
        decor.addView(new View(activity));
        loading.show(l -> runs[0]++);
        assertEquals(3, runs[0]);
        loading.hide();
        // i18n hands this English text back unchanged.
        assertEquals("Watch to continue", loading.i18n("Watch to continue"));
    }

    @Test
    public void splashShowsAtOnceAndHidesThreeSecondsLater() {
        // Three seconds of startup work run before the listener is set, so only events from this
        // attach are recorded.
        idle(3000);
        List<String> heard = new ArrayList<>();
        SplashScreen.getInstance().setSplashListener(new SplashScreen.SplashListener() {
            @Override
            public void onSplashHide() {
                heard.add("hide");
            }

            @Override
            public void onSplashShow() {
                heard.add("show");
            }
        });
        SplashScreen.attach(activity);
        assertEquals(List.of("show"), heard);
        // At 2999 ms the hide has not fired yet. One more millisecond reaches the 3000 ms mark.
        idle(2999);
        assertEquals(List.of("show"), heard);
        idle(1);
        assertEquals(List.of("show", "hide"), heard);
        SplashScreen.getInstance().setSplashListener(null);
    }

    @Test
    public void countdownShowsLastTenSecondsThenStartsNextRound() {
        int[] finished = {0};
        CountdownTimer timer = new CountdownTimer(activity, () -> finished[0]++);
        int children = decor.getChildCount();
        // Trace of countdown(12, 5): no view is added at 1 s, "10" appears at 2 s and "1" at 11 s.
        // At 12 s the finish callback runs and a 5-second round starts showing "5". That round's
        // end at 17 s calls finish a second time.
        timer.countdown(12, 5);
        idle(1000);
        assertEquals(children, decor.getChildCount());
        idle(1000);
        assertEquals("10", ((TextView) last()).getText().toString());
        idle(9000);
        assertEquals("1", ((TextView) last()).getText().toString());
        idle(1000);
        assertEquals(1, finished[0]);
        assertEquals("5", ((TextView) last()).getText().toString());
        idle(5000);
        assertEquals(2, finished[0]);
    }

    @Test
    public void countdownEndsWithItsActivity() {
        // Finishing the activity stops the chain: after ten more seconds the main looper has no
        // task scheduled.
        new CountdownTimer(activity, () -> { }).countdown(2, 1);
        activity.finish();
        idle(10000);
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    /**
     * Dispatches a single touch event at (x, 100), with times of 0 and no meta state.
     */
    private static void touch(View view, int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 100, 0));
    }

    @Test
    public void probNoticeTogglesTextAndSnapsToNearerEdge() {
        ProbNotice notice = new ProbNotice(activity);
        // show posts its attach, so idle(0) has to run before the container is read.
        notice.show("odds 1%");
        idle(0);
        FrameLayout container = (FrameLayout) last();
        ImageView icon = null;
        ScrollView box = null;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof ImageView) icon = (ImageView) child;
            if (child instanceof ScrollView) box = (ScrollView) child;
        }
        assertEquals("odds 1%", ((TextView) box.getChildAt(0)).getText().toString());
        // The odds text starts hidden.
        assertEquals(View.GONE, box.getVisibility());

        // A tap without movement opens the text. A second tap closes it, and the close is complete
        // once 500 ms have passed.
        touch(icon, MotionEvent.ACTION_DOWN, 0);
        touch(icon, MotionEvent.ACTION_UP, 0);
        assertEquals(View.VISIBLE, box.getVisibility());
        touch(icon, MotionEvent.ACTION_DOWN, 0);
        touch(icon, MotionEvent.ACTION_UP, 0);
        idle(500);
        assertEquals(View.GONE, box.getVisibility());

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) icon.getLayoutParams();
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        touch(icon, MotionEvent.ACTION_DOWN, 0);
        // Dragging to 70% of screen width and releasing snaps the icon to the right edge, where
        // leftMargin equals screen width minus icon width. Dragging to -70% snaps it to a
        // leftMargin of 0.
        touch(icon, MotionEvent.ACTION_MOVE, screenWidth * 0.7f);
        touch(icon, MotionEvent.ACTION_UP, screenWidth * 0.7f);
        assertEquals(screenWidth - icon.getWidth(), params.leftMargin);
        touch(icon, MotionEvent.ACTION_DOWN, 0);
        touch(icon, MotionEvent.ACTION_MOVE, -screenWidth * 0.7f);
        touch(icon, MotionEvent.ACTION_UP, -screenWidth * 0.7f);
        assertEquals(0, params.leftMargin);

        // hide also posts its work, so after idle(0) the container has no parent.
        notice.hide();
        idle(0);
        assertNull(container.getParent());
    }

    @Test
    public void probNoticeFollowsTheLastCallBeforeItsPostsRun() {
        ProbNotice notice = new ProbNotice(activity);
        // Each show or hide posts its work. Only the last call made before the looper runs decides
        // whether the container is attached, and repeated shows leave one container.
        notice.show();
        notice.show();
        idle(0);
        View container = last();
        // A hide followed by a show before idling leaves the same container on the decor.
        notice.hide();
        notice.show();
        idle(0);
        assertSame(decor, container.getParent());
        notice.hide();
        idle(0);
        // A show followed by a hide before idling leaves the container detached.
        notice.show();
        notice.hide();
        idle(0);
        assertNull(container.getParent());
    }
}
