/*
 * Hosts a seat area drawn by a web page instead of native views. initWebView configures a
 * caller-supplied WebView and installs a JavaScript bridge named AndroidJs. The bridge forwards
 * page messages to the caller's callback and lets Java run script in the page. It also installs
 * clients that copy the stored login cookie onto matching requests and push a report payload into
 * the page once loading ends, then loads the given URL. mWebView holds the view until
 * onDestroyView destroys and releases it; the native seat methods defer to the base class.
 */
package com.brarofen.chatroom.seatview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarofen.android.R;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.utils.webview.AndroidNewJs;
import com.brarofen.chatroom.views.addcommon.AddViewByWebView;
import com.brarofen.commonservice.chartroom.callback.OtherInteractionInter;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class Type1014SeatView extends BaseSeatView {
    private Context mContext;
    private WebView mWebView;
    private LayoutInflater layoutInflater;
    private ErrorStateInter errorStateInter;
    private int rooomStates = 0;
    /**
     * Reassigned on every syncCookie call.
     */
    private CookieManager cookieManager;

    public Type1014SeatView(Context context) {
        super(context);
        mContext = context;
    }

    public Type1014SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void initView() {
    }


    public interface ErrorStateInter {
        void error();
    }


    @Override
    public void initSeat(WebRoomDetailsBean webRoomDetailsBean) {
        super.initSeat(webRoomDetailsBean);
    }

    /**
     * A null webView leaves nothing configured and nothing loaded. Settings, bridge, clients and
     * the cookie are all set up before loadUrl, so the first request already carries the cookie
     * and page script finds the bridge.
     */
    public void initWebView(WebView webView, final String cpUrl, AddViewByWebView.AndroidJsCallback androidJsCallback) {
        mWebView = webView;
        if (mWebView == null) {
            return;
        }
        mWebView.setDrawingCacheEnabled(true);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDomStorageEnabled(true); // 开启本地DOM存储
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);  //缩放至屏幕的大小
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false); //当需要从一个页面加载视频到另一个页面时，需要设置WebView.getSettings().setMediaPlaybackRequiresUserGesture(false)，否则视频无法自动播放
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true); //设置js可用
        // Page script reaches this object as AndroidJs; each publicInteraction call runs the base
        // handling first, then forwards type and data to the caller's callback if one was given.
        mWebView.addJavascriptInterface(new AndroidNewJs(getContext(), false, new OtherInteractionInter() {
            @Override
            public void publicInteraction(int type, String data) {
                super.publicInteraction(type, data);
                if (androidJsCallback != null) {
                    androidJsCallback.onTypeCallback(type, data);
                }
            }

            @Override
            public void evaluateJavascript(String js) {
                // Null or empty script is ignored, and so is any call after onDestroyView has
                // cleared mWebView.
                if (js != null && !js.isEmpty() && mWebView != null) {
                    mWebView.evaluateJavascript(js, //以无返回值的方式运行 JavaScript 的方法
                            null);
                }
            }

            @Override
            public boolean isWebViewVisible() {
                // This checks the captured webView parameter, not mWebView, so it still answers
                // after the field is cleared.
                return AppUtil.isWebViewVisible(webView);
            }
        }, 0), "AndroidJs");

        mWebView.setBackgroundColor(ResUtil.getColor(R.color.base_white));
        //根据需求复写WebViewClient类
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // This runs for every resource request, off the main thread; the cookie is
                // refreshed only for hosts isCookieHost accepts, and the request itself is passed
                // through unchanged.
                if (isCookieHost(url)) {
                    syncCookie(url);
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // The payload sent to javaCallJs has the form {"type": 2, "data": report map}.
                    JSONObject jsonObject = new JSONObject();
                    Map<String, Object> coreEvensMap = ReportEvenUtils.getCoreEvensMap();
                    try {
                        // event_detail is forced to a map with is_pop 0 and an empty from_type; if
                        // the stored value is not a HashMap, the cast throws and the map is sent
                        // without these fields.
                        HashMap eventDetail = (HashMap) coreEvensMap.get("event_detail");
                        if (eventDetail == null) {
                            eventDetail = new HashMap<>();
                        }
                        eventDetail.put("is_pop", 0);
                        eventDetail.put("from_type", "");
                        coreEvensMap.put("event_detail", eventDetail);
                    } catch (Exception ignored) {
                    }
                    // Any failure while building the JSON, including a null report map, silently
                    // skips the push.
                    jsonObject.put("data", new JSONObject(coreEvensMap));
                    jsonObject.put("type", 2);
                    // pass the JSON as an escaped JS string literal
                    view.loadUrl("javascript:javaCallJs(" + JSONObject.quote(jsonObject.toString()) + ")");
                } catch (Exception ignored) {
                }
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                if(view!=null){
                    view.clearCache(false);
                    view.clearHistory();
                }
                // Returning true tells the WebView the app handled the lost render process, so the
                // app is not killed; the page is not reloaded here.
                return true;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            //覆盖WebChromeClient的onJsAlert()方法
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Page alerts become toasts; confirming immediately resumes the page script, which
                // otherwise waits for the dialog result.
                if (!TextUtils.isEmpty(message)) {
                    BaseToastUtils.getInstance().showToast(message);
                }
                // An empty message shows no toast but is still confirmed.
                result.confirm();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // This builds the same payload as onPageFinished once progress reaches 100, so the
                // page can receive it from both callbacks.
                if (newProgress == 100) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        Map<String, Object> coreEvensMap = ReportEvenUtils.getCoreEvensMap();
                        try {
                            HashMap eventDetail = (HashMap) coreEvensMap.get("event_detail");
                            if (eventDetail == null) {
                                eventDetail = new HashMap<>();
                            }
                            eventDetail.put("is_pop", 0);
                            eventDetail.put("from_type", "");
                            coreEvensMap.put("event_detail", eventDetail);
                        } catch (Exception ignored) {
                        }
                        jsonObject.put("data", new JSONObject(coreEvensMap));
                        jsonObject.put("type", 2);
                        // pass the JSON as an escaped JS string literal
                        view.loadUrl("javascript:javaCallJs(" + JSONObject.quote(jsonObject.toString()) + ")");
                    } catch (Exception ignored) {
                    }
                }
            }
        });
        // The cookie is written for the shared domain before the first load; later requests to
        // matching hosts rewrite it.
        syncCookie(".brarofen.com");
        mWebView.loadUrl(cpUrl);
    }

    @Override
    public void setData(MikePersonsBean mikePersonsListBean) {
        super.setData(mikePersonsListBean);
    }


    /**
     * Accepts the bare domain or any subdomain, compared in lower case. For example, host
     * m.<domain> passes, while <domain>.other.net fails because it does not end with the domain.
     * URLs that fail to parse or have no host return false.
     */
    private static boolean isCookieHost(String url) {
        try {
            String host = Uri.parse(url).getHost();
            if (host == null) {
                return false;
            }
            host = host.toLowerCase(Locale.ROOT);
            return host.equals("brarofen.com") || host.endsWith(".brarofen.com");
        } catch (Exception e) {
            return false;
        }
    }

    private void syncCookie(String domain) {
        try {
            //step 1.
            CookieSyncManager.createInstance(getContext());
            //step 2.
            cookieManager = CookieManager.getInstance();
            // The cookie string is read from key-value storage under INFOKEY_COOKIE;
            // CookieSyncManager is created and then synced so the value is flushed on platforms
            // that still need it. Any failure is only logged.
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(domain, MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE));
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // The null check makes repeated calls harmless, and clearing the field stops the
            // bridge's evaluateJavascript from touching a destroyed view.
            if (mWebView != null) {
                mWebView.clearHistory();
                mWebView.destroy();
                mWebView = null;
            }
        } catch (Exception e) {

        }
    }
}
