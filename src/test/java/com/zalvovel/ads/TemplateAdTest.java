/*
 * Tests run a TemplateAdLoader on a real GameActivity under Robolectric. Each one feeds the loader
 * TemplateAdResult responses or fires an interaction listener, then checks three things: the
 * children of the container, the loader's templateAd field, and the status codes the loader
 * reported. The setup method builds a fresh loader for every test and gives it codes::add as its
 * callback, so every reported code is appended in the order it came. respond hands the loader a
 * one-ad result that wraps the shared ad and the rendered view.
 */
package com.zalvovel.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.game.BallBlast.GameActivity;
import com.ixrinia.ads.TemplateAdResult;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A template ad from the Xiaomi network, rendered and handed to TemplateAdLoader. */
@RunWith(RobolectricTestRunner.class)
public class TemplateAdTest {
    private final AdManager manager = new AdManager();
    /**
     * Each test compares the whole list at once, so an extra, missing or reordered report fails
     * it.
     */
    private final List<Integer> codes = new ArrayList<>();
    /**
     * Made for position "tpl-1", the same id the loader gets; the close-button test uses an ad for
     * another position, which shows which id reaches the manager.
     */
    private final MMTemplateAd ad = new MMTemplateAd(new MMAdConfig("tpl-1"), "mi", 2);
    private FrameLayout container;
    private TemplateAdLoader loader;
    private View rendered;

    @Before
    public void start() {
        // setupActivity takes the activity through its create, start and resume steps, so it can
        // serve as the context for the views built here.
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        container = new FrameLayout(activity);
        rendered = new View(activity);
        // The last argument is the container that the tests inspect for the shown ad; the other
        // new FrameLayout argument is never looked at.
        loader = new TemplateAdLoader(manager, "tpl-1", activity, new AdStyleConfig.Slot(), 600,
                codes::add, "menu", 40, new FrameLayout(activity), container);
    }

    private void respond() {
        loader.onTemplateAdResponse(new TemplateAdResult(List.of(ad), rendered));
    }

    @Test
    public void responseIsWrappedShownAndReported() {
        respond();
        assertEquals(1, container.getChildCount());
        // The expected nesting is container, then a wrapper FrameLayout, then an inner FrameLayout
        // whose first child is the rendered view itself.
        FrameLayout wrapper = (FrameLayout) container.getChildAt(0);
        assertSame(rendered, ((FrameLayout) wrapper.getChildAt(0)).getChildAt(0));
        assertSame(ad, loader.templateAd);
        assertEquals(List.of(1), codes);

        // A click empties the container but leaves the ad alive; only the dismissal below destroys
        // it and clears loader.templateAd.
        ad.interactionListener.onAdClicked();
        assertEquals(0, container.getChildCount());
        assertFalse(ad.destroyed);
        ad.interactionListener.onAdRenderFailed();
        ad.interactionListener.onAdDismissed();
        assertTrue(ad.destroyed);
        assertNull(loader.templateAd);
        // An error that comes after the dismissal, when templateAd is already null, is still
        // expected to be reported.
        ad.interactionListener.onError(new MMAdError(9));
        // Worked trace: 1 comes from the response, then 4 from the click, 3 from the render
        // failure, 2 from the dismissal and 3 from the error.
        assertEquals(List.of(1, 4, 3, 2, 3), codes);
    }

    @Test
    public void emptyResponseAndExpiredAdReportError() {
        // An empty ad list gives the first 3 and adds no view.
        loader.onTemplateAdResponse(new TemplateAdResult(Collections.emptyList(), rendered));
        // The expired flag is set before the response, so this ad is expected to be rejected with
        // the second 3 and not shown.
        ad.expired = true;
        respond();
        assertEquals(List.of(3, 3), codes);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void interactionListenerRelaysForItsLoader() {
        respond();
        // A listener built directly for this loader is expected to act on the loader's current ad
        // and container, just as the listener set on the ad does.
        TemplateInteractionListener listener = new TemplateInteractionListener(loader, "mi:2", false, false);
        listener.onAdShow();
        listener.onAdClicked();
        listener.onAdRenderFailed();
        listener.onError(null);
        listener.onAdDismissed();
        // Expected: 1 from respond, then 1, 12, 4, 3, 3, 2 from the five calls; an onError with a
        // null MMAdError still reports 3.
        assertEquals(List.of(1, 1, 12, 4, 3, 3, 2), codes);
        assertEquals(0, container.getChildCount());
        assertTrue(ad.destroyed);
    }

    @Test
    public void closeButtonIsDecidedOnTheAdThatCame() {
        List<String> asked = new ArrayList<>();
        // Every flag is switched on, and shouldSkipLoad records the position id it is asked about
        // but never skips.
        AdManager styled = new AdManager() {
            @Override public boolean isStyleEnabled() { return true; }
            @Override public boolean isPreloadEnabled(int slot) { return true; }
            @Override public boolean isCloseEnabled(int slot) { return true; }
            @Override public boolean shouldSkipLoad(Activity activity, int slot, String positionId,
                    String source, String adId, long weight, int price) {
                asked.add(positionId);
                return false;
            }
        };
        // Reuses the activity of the loader built in setup, so only the manager differs from the
        // default loader.
        loader = new TemplateAdLoader(styled, "tpl-1", loader.activity, new AdStyleConfig.Slot(), 600,
                codes::add, "menu", 40, new FrameLayout(loader.activity), container);
        loader.onTemplateAdResponse(new TemplateAdResult(
                List.of(new MMTemplateAd(new MMAdConfig("pos-7"), "mi", 2)), rendered));
        // Both checks use "pos-7", the id of the ad that arrived, not "tpl-1", the id the loader
        // was made with.
        assertEquals(List.of("pos-7", "pos-7"), asked);
        FrameLayout content = (FrameLayout) ((FrameLayout) container.getChildAt(0)).getChildAt(0);
        // Index 0 holds the rendered content, so the close button is expected to be added after
        // it.
        assertTrue(content.getChildAt(1) instanceof CloseButtonView);
    }
}
