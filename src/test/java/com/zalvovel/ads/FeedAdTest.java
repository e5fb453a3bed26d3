/*
 * Robolectric tests of FeedAdLoadListener. A loaded feed ad is shown in a FeedPopupWindow held on
 * the manager, with the ad view as the popup's content. Events reach the int callback as 1 when
 * shown, 4 on click, 2 on close and 3 on error. Each test builds a fresh activity, manager and
 * listener for slot feed-1, and the fixture's ad has title "Ball game".
 */
package com.zalvovel.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.game.BallBlast.GameActivity;
import com.ixrinia.ads.DisplayUtil;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A feed ad from the Xiaomi network, handed to the wrapper's feed listeners. */
@RunWith(RobolectricTestRunner.class)
public class FeedAdTest {
    private final AdManager manager = new AdManager();
    private final List<Integer> codes = new ArrayList<>();
    private GameActivity activity;
    private FeedAdLoadListener loader;
    private final MMFeedAd ad = new MMFeedAd(new MMAdConfig("feed-1"), "mi", 3, "Ball game");

    @Before
    public void start() {
        activity = Robolectric.setupActivity(GameActivity.class);
        loader = new FeedAdLoadListener(manager, "feed-1", codes::add, activity, "main", 9, 0, 0);
        // slotId is set after construction to match the config id of the ad.
        loader.slotId = "feed-1";
    }

    @Test
    public void loadedFeedShowsInPopupNearRightEdgeAndReportsInteractions() {
        // Loading shows the popup at once and reports 1.
        loader.onFeedAdLoaded(List.of(ad));
        FeedPopupWindow popup = manager.popupWindow;
        assertTrue(popup.isShowing());
        assertSame(manager.currentFeedView, popup.getContentView());
        assertEquals(List.of(1), codes);
        // Expected x offset: screen width minus 14 dp and 65 dp converted to pixels. At density 1
        // on a 320 px wide screen this is 320 - 14 - 65 = 241.
        int right = activity.getResources().getDisplayMetrics().widthPixels
                - DisplayUtil.dpToPx(activity, 14) - DisplayUtil.dpToPx(activity, 65);
        assertEquals(right, popup.offsetX);
        // The listener copies the ad's title.
        assertEquals("Ball game", loader.title);

        // onAdShown after the load adds no second 1. The list grows only by 4 for the click, 2 for
        // the close and 3 for the error.
        ad.interactionListener.onAdShown(ad);
        ad.interactionListener.onAdClicked(ad);
        ad.interactionListener.onAdClosed(ad);
        ad.interactionListener.onAdError(ad, new MMAdError(7));
        assertEquals(List.of(1, 4, 2, 3), codes);
    }

    @Test
    public void closeButtonDismissesPopupAndReportsClosed() {
        loader.onFeedAdLoaded(List.of(ad));
        FeedPopupWindow popup = manager.popupWindow;
        FeedAdView view = (FeedAdView) popup.getContentView();
        View close = null;
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof CloseButtonView) close = view.getChildAt(i);
        }
        // Clicking the CloseButtonView child dismisses the popup, clears manager.popupWindow and
        // reports 2.
        close.performClick();
        assertFalse(popup.isShowing());
        assertNull(manager.popupWindow);
        assertEquals(List.of(1, 2), codes);
    }

    @Test
    public void noAdExpiredAdAndLoadErrorReportError() {
        // An empty list, an expired ad and a load error each report 3, and no popup is kept on the
        // manager.
        loader.onFeedAdLoaded(Collections.emptyList());
        ad.expired = true;
        loader.onFeedAdLoaded(List.of(ad));
        loader.onFeedAdLoadError(new MMAdError(5));
        assertEquals(List.of(3, 3, 3), codes);
        assertNull(manager.popupWindow);
    }
}
