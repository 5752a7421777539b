package com.brarofen.android.widget.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The app's base WebView: JavaScript and DOM storage on, pages fitted to the view's width.
 */
open class BaseCommonWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : WebView(context, attrs, defStyleAttr) {

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
    }
}
