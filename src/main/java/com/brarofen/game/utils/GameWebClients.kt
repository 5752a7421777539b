package com.brarofen.game.utils

import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

/**
 * The game WebView's client: every page of the game stays in the WebView, and when the
 * WebView's renderer dies the dead WebView is taken out of the game frame instead of taking the
 * app down with it.
 */
class GameWebViewClient(private val frameLayout: FrameLayout) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = false

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        if (view != null) frameLayout.removeView(view)
        return true
    }
}

/** Passes the game's console output to the log under "GameWeb". */
class GameWebChromeClient : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        if (consoleMessage != null) Log.d("GameWeb", consoleMessage.message() + " @" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber())
        return true
    }
}
