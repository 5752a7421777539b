package com.brarofen.android.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Base of the app's web views; subclasses add their own touch handling.
 */
public class BaseCommonWebView extends WebView {

    public BaseCommonWebView(Context context) {
        super(context);
    }

    public BaseCommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseCommonWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
