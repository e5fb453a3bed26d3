/*
 * WebView subclass driven from the Unity player: Initialize sizes it and applies settings, and
 * loadHtml sends markup as base64 data. Callers construct it, call Initialize before loading
 * content, then load HTML or a URL.
 */
package com.zenmetra.webview;

import android.content.Context;
import android.util.Base64;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.unity3d.player.UnityPlayer;

public class ZenmetraWebView extends WebView{

    private WebViewClient webViewClient = null;

    public ZenmetraWebView() {
        this(UnityPlayer.currentActivity);
    }

    public ZenmetraWebView(Context context) {
        super(context);
    }

    public void Initialize(int width, int height) {
        // Calls layout directly so the view gets the requested width and height without waiting
        // for a parent's measure pass.
        layout(0, 0, width, height);
        setDrawingCacheEnabled(true);
        clearCache(true);

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        setLayerType(LAYER_TYPE_HARDWARE, null);

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webViewClient = new WebViewClient();
        setWebViewClient(webViewClient);

        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);

        WebView.setWebContentsDebuggingEnabled(false);

        setWebChromeClient(new WebChromeClient());
    }

    public void loadHtml(String html) {
        // Encoding to base64 keeps loadData from treating characters such as # or % in the markup
        // specially; getBytes uses the platform default charset.
        loadData(Base64.encodeToString(html.getBytes(), Base64.NO_PADDING), "text/html", "base64");
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    public String getWebpageError() {
        return "";
    }

    public boolean isPageLoaded() {
        return true;
    }
}
