/*
 * Shows one page in a WebView. The header follows the page title, links stay inside the view, and
 * the back icon and back key step through web history before closing the screen.
 */
package com.brarofen.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brarofen.android.R;

/**
 * 只显示一个网页（如用户协议、隐私政策）的页面：标题取网页的标题，页内链接在本页打开，返回键先后退网页
 */
public class SimpleWebActivity extends BaseAppActivity {
    private static final String KEY_URL = "url";

    private WebView webView;
    private TextView tvTitle;
    private String url;

    /**
     * Adds NEW_TASK when the caller is not an Activity, such as the application context, because
     * Android requires it to start an activity from such a context.
     */
    public static void startSimpleWebActiivty(Context context, String url) {
        Intent intent = new Intent(context, SimpleWebActivity.class);
        intent.putExtra(KEY_URL, url);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.con_activity_simple_web;
    }

    @Override
    protected int setBarType() {
        // Keeps an opaque white status bar with dark icons instead of drawing the page under it.
        return TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected void initExtra() {
        url = getIntent().getStringExtra(KEY_URL);
    }

    @Override
    protected void initViews() {
        tvTitle = findViewById(R.id.tvTitle);
        webView = findViewById(R.id.webView);
        // Without JavaScript and DOM storage, pages that depend on scripts or localStorage would
        // not work.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of passing them to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Runs for each loaded page, so the header changes as the user navigates.
                tvTitle.setText(title);
            }
        });
    }

    @Override
    protected void initListener() {
        // Routes through onBackPressed, so the icon steps back through web history just as the key
        // does.
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void initData() {
        // A missing url leaves the page blank instead of loading null.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Each press goes back one page, and the activity closes only when no history is left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy so the WebView releases its resources while the
        // activity still exists.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
