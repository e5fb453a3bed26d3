/*
 * Robolectric tests for the web-view plug-in that the Unity side calls. Each builds a
 * ZenmetraWebView or calls ZenmetraWebUtils after a GameActivity is set up. Through Robolectric's
 * WebView shadow and its log, they check four things: the settings Initialize applies, what
 * loadHtml and loadUrl hand to the WebView, the message RequestUserAgent logs under the tag
 * "Unity", and the static memoryFill bitmap list.
 */
package com.zenmetra.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;
import android.webkit.WebSettings;

import com.game.BallBlast.GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

/** The web-view plug-in as the Unity side drives it, on the game's activity. */
@RunWith(RobolectricTestRunner.class)
public class ZenmetraWebViewTest {
    @Before
    public void start() {
        // Runs before every test, so a GameActivity exists whenever the no-argument
        // ZenmetraWebView constructor runs.
        Robolectric.setupActivity(GameActivity.class);
    }

    @Test
    public void initializeAppliesSettings() {
        ZenmetraWebView view = new ZenmetraWebView();
        view.Initialize(640, 360);
        WebSettings settings = view.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(settings.getAllowFileAccess());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, settings.getMixedContentMode());
        assertNotNull(view.getWebViewClient());
        assertNotNull(view.getWebChromeClient());
    }

    @Test
    public void loadsHtmlAsBase64DataAndUrls() {
        ZenmetraWebView view = new ZenmetraWebView();
        view.Initialize(100, 100);
        // The text holds % and #, which WebView.loadData treats as URL escapes unless the data is
        // Base64, so this input shows whether the text passes through intact.
        view.loadHtml("<p>50% #1</p>");
        ShadowWebView.LoadData data = shadowOf(view).getLastLoadData();
        assertEquals("<p>50% #1</p>", new String(Base64.decode(data.data, Base64.DEFAULT)));
        assertEquals("text/html", data.mimeType);
        assertEquals("base64", data.encoding);
        view.loadUrl("http://localhost/index.html");
        assertEquals("http://localhost/index.html", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void requestUserAgentSendsItToUnity() {
        ZenmetraWebUtils.RequestUserAgent("Web", "OnUserAgent");
        // Runs the work posted to the main looper before the log is read; without this step, a
        // posted report would not have run yet.
        shadowOf(Looper.getMainLooper()).idle();
        // The default user agent of a fresh view is the value the logged call Web.OnUserAgent(...)
        // is expected to carry.
        String agent = new ZenmetraWebView().getSettings().getUserAgentString();
        assertTrue(ShadowLog.getLogsForTag("Unity").stream()
                .anyMatch(l -> l.msg.equals("Web.OnUserAgent(" + agent + ")")));
    }

    @Test
    public void allocateBitmapMemoryAddsOneSquareBitmapPerCall() {
        // memoryFill is static and can keep entries from earlier calls, so the test counts from
        // its size beforehand rather than from zero.
        int before = ZenmetraWebUtils.memoryFill.size();
        ZenmetraWebUtils.AllocateBitmapMemory(100);
        ZenmetraWebUtils.AllocateBitmapMemory(20);
        assertEquals(before + 2, ZenmetraWebUtils.memoryFill.size());
        assertEquals(100, ZenmetraWebUtils.memoryFill.get(before).getWidth());
        // Each call adds a square bitmap of the given side: the first is 100 wide and the last is
        // 20 high.
        assertEquals(20, ZenmetraWebUtils.memoryFill.lastElement().getHeight());
        assertEquals("", ZenmetraWebUtils.GetConsentString());
    }
}
