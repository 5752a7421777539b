/*
 * Hosts a web page inside an added chat-room view and links it to native code. getAddView inflates
 * the layout and keeps the context and callback, initView binds the child views and configures the
 * WebView, initData loads a URL, and onDestory tears the WebView down. Page script reaches the app
 * through the "AndroidJs" object, whose interactions are forwarded to the AndroidJsCallback. A
 * stored cookie is pushed into CookieManager at setup and again before each request to a host
 * under COOKIE_DOMAIN.
 */
package com.brarofen.chatroom.views.addcommon;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.utils.webview.AndroidNewJs;
import com.brarofen.commonservice.chartroom.callback.OtherInteractionInter;

import java.util.Locale;

/**
 * 根视图ADD布局,可被用户添加
 */

public class AddViewByWebView extends AddViewHolderCommon {

    /**
     * The leading dot lets isCookieHost match both the bare domain and any subdomain.
     */
    private static final String COOKIE_DOMAIN = ".app-host.example";

    private Context context;
    private AndroidJsCallback jsCallback;
    private WebView wvWebview;
    private View view_top;
    private CookieManager cookieManager;
    private EmptyStatusView errorView;

    /**
     * Must run before initView, because initWebView hands the saved context to the JS bridge and
     * to cookie syncing.
     */
    @Override
    public View getAddView(Context context, ViewGroup parent, AndroidJsCallback callback) {
        this.context = context;
        this.jsCallback = callback;
        View chatItemAdd = View.inflate(context, R.layout.addview_chat_room_webview, null);
        return chatItemAdd;
    }

    @Override
    public void initView(View baseView) {
        wvWebview = baseView.findViewById(R.id.wv_webview);
        view_top = baseView.findViewById(R.id.view_top);
        errorView = baseView.findViewById(R.id.errorView);
        initWebView();
    }

    @Override
    public WebView getWebView() {
        return wvWebview;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public Object getViewData(int type) {
        return null;
    }

    @Override
    public void setViewData(int type, Object data) {

    }

    /**
     * Replaces the view's layout params with wrap-content LinearLayout params; a top margin of
     * zero makes the top spacer view visible.
     */
    @Override
    public void setMargin(View baseView, int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, right, bottom);
        baseView.setLayoutParams(layoutParams);
        baseView.requestLayout();
        if (top == 0) {
            view_top.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The retry listener captures the same URL, so a retry after a render-process crash reloads
     * the original page.
     */
    @Override
    public void initData(String data) {
        wvWebview.loadUrl(data);
        if (errorView != null) {
            errorView.setRetryLoadListener(() -> {
                wvWebview.loadUrl(data);
                return null;
            });
        }
    }

    /**
     * History is cleared before destroy. Setting the field to null makes the bridge's
     * evaluateJavascript skip any later calls.
     */
    @Override
    public void onDestory() {
        if (wvWebview != null) {
            wvWebview.clearHistory();
            wvWebview.destroy();
            wvWebview = null;
        }
    }

    /**
     * Enables JavaScript, DOM storage, file access and windows opened by script, and lets media
     * play without a user gesture.
     */
    private void initWebView() {
        wvWebview.setDrawingCacheEnabled(true);
        WebSettings settings = wvWebview.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadsImagesAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        wvWebview.addJavascriptInterface(new AndroidNewJs(context, false, new OtherInteractionInter(){
            @Override
            public void publicInteraction(int interation, String data) {
                super.publicInteraction(interation, data);
                if(jsCallback != null){
                    jsCallback.onTypeCallback(interation, data);
                }
            }

            // Runs script sent back through the bridge; empty scripts and calls made after
            // onDestory are ignored.
            @Override
            public void evaluateJavascript(String data) {
                if (data != null && !data.isEmpty() && wvWebview != null) {
                    wvWebview.evaluateJavascript(data, null);
                }
            }

            @Override
            public boolean isWebViewVisible() {
                if (AppUtil.isWebViewVisible(wvWebview)) {
                    return true;
                }
                return false;
            }
        }, 0), "AndroidJs");
        // Color 0 is fully transparent, so the chat room shows behind the page.
        wvWebview.setBackgroundColor(0);
        wvWebview.setWebViewClient(new WebViewClient() {

            // Returning the default response lets the request load normally; the override only
            // refreshes the cookie first.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (isCookieHost(url)) {
                    syncCookie(url);
                }
                return super.shouldInterceptRequest(view, url);
            }

            // Returning true tells the WebView system the app has handled the dead renderer, so
            // the app process keeps running. The error view is then shown so the user can retry.
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                if (view != null) {
                    view.clearCache(false);
                    view.clearHistory();
                }
                if (errorView != null) {
                    errorView.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        wvWebview.setWebChromeClient(new WebChromeClient() {

            // Shows the alert text as a toast instead of a dialog. confirm releases the page's
            // blocked alert call, and returning true suppresses the default dialog.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

                if (!TextUtils.isEmpty(message)) {
                    BaseToastUtils.getInstance().showToast(message);
                }
                result.confirm();
                return true;
            }
        });
        // Seeds the cookie for the domain itself before any page loads.
        syncCookie(COOKIE_DOMAIN);
    }

    /**
     * Compares the lowercased host. "app-host.example" and "m.app-host.example" match.
     * "xapp-host.example" does not, because it neither equals the bare domain nor ends with
     * ".app-host.example".
     */
    private static boolean isCookieHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals(COOKIE_DOMAIN.substring(1)) || host.endsWith(COOKIE_DOMAIN);
    }

    public interface AndroidJsCallback {
        void onTypeCallback(int type, String data);
    }

    /**
     * Reads the cookie string stored under INFOKEY_COOKIE and sets it for the given URL; failures
     * are only logged. CookieSyncManager is created before the write and synced after it.
     */
    private void syncCookie(String url) {
        try {
            CookieSyncManager.createInstance(context);
            cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(url, MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE));
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
