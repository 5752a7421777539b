/*
 * Stand-in for the APMPlus hybrid (WebView) monitor (an outside APM reporting service that can't
 * be had here): takes the page loads and progress and reports nothing.
 */
package com.apmplus.hybrid.webview;

import android.webkit.WebView;

public class HybridMonitorManager {
    private static final HybridMonitorManager INSTANCE = new HybridMonitorManager();

    public static HybridMonitorManager getInstance() {
        return INSTANCE;
    }

    public void onLoadUrl(WebView webView, String url) {
    }

    public void onProgressChanged(WebView webView, int progress) {
    }
}
