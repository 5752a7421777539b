/*
 * Shows an H5 page inside a centered popup that stays hidden until the WebView reaches 100%
 * progress with no error flag and no pending close. Each constructor stores the URL, report ids
 * and optional callbacks, then initView configures the WebView, syncs the stored cookie for the
 * page's domain and starts loading. At 100%, onProgressChanged either shows the popup and pushes
 * tracking data and business parameters into the page through javaCallJs, or notifies
 * DissmissH5Inter, dismisses and reports. The flags isWebViewloadError, ifNeedDismiss and
 * ifHasDissMiss carry state between the WebView callbacks, the JS bridge, onShowing and onDismiss.
 */
package com.brarofen.nim.gift.pop;

import android.app.Activity;
import android.content.Context;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.brarofen.android.R;
import com.brarofen.android.network.NetEnv;
import com.brarofen.android.network.SwitchNetEnvUtil;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.FileUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean;
import com.brarofen.commonservice.chartroom.bean.H5ParameterBean;
import com.brarofen.commonservice.chartroom.callback.OtherInteractionInter;
import com.brarofen.commonservice.im.DissmissH5Inter;
import com.brarofen.nim.utils.ARouterUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

/**
 * 数据内容是h5
 * pop_type h5类型的pop，H5渲染完成后才显示
 */
public class BaseHomeH5Pop extends BasePopupWindow {
    private View pb_first_reflush;
    private View view_bottom_close;
    private View view_back_color;//h5添加：加背景色view
    private Activity mContext;
    private WebView webView;
    private EmptyStatusView errorView;
    private OtherInteractionInter mOtherInteractionInter;//H5交互方法实现
    private DissmissH5Inter mDissmissH5Inter;//H5关闭实现类
    private H5ParameterBean mH5ParameterBean;//H5业务参数

    private String url;//pop的H5的Url
    /**
     * Set by the legacy onReceivedError and by onReceivedSslError; read at 100% progress to choose
     * between showing the popup and closing it.
     */
    private boolean isWebViewloadError = false;
    /**
     * Guards mDissmissH5Inter.dissmiss() so it runs at most once, whether the failure branch of
     * onProgressChanged or onDismiss reaches it first.
     */
    private boolean ifHasDissMiss = false;
    /**
     * Sent as "id" in every addReport call; stays 0 when the three-argument constructor gets a
     * null bean.
     */
    private int popId = 0;//保存起来,用于上报
    private int popTipsLogId = 0;
    /**
     * Set by bridge code 11 so a later 100% progress takes the close branch instead of showing the
     * popup.
     */
    private boolean ifNeedDismiss = false;//H5交互关闭H5pop

    private CookieManager cookieManager;

    public BaseHomeH5Pop(Context context, String url, int id, int popTipsLogId, H5OtherOperateBean h5OtherOperateBean) {
        super(context);
        // The cast throws ClassCastException unless the context is an Activity, which the bridge
        // needs for runOnUiThread and isDestroyed.
        mContext = (Activity) context;
        this.url = url;
        this.popId = id;
        this.popTipsLogId = popTipsLogId;
        this.ifNeedDismiss = false;
        // Each callback is copied only when the bean and its getter are non-null, so the fields
        // stay null otherwise and every use checks for null.
        if (null != h5OtherOperateBean && null != h5OtherOperateBean.getOtherInteractionInter()) {
            this.mOtherInteractionInter = h5OtherOperateBean.getOtherInteractionInter();
        }
        if (null != h5OtherOperateBean && null != h5OtherOperateBean.getDissmissH5Inter()) {
            this.mDissmissH5Inter = h5OtherOperateBean.getDissmissH5Inter();
        }
        if (null != h5OtherOperateBean && null != h5OtherOperateBean.getH5ParameterBean()) {
            this.mH5ParameterBean = h5OtherOperateBean.getH5ParameterBean();
        }
        // Back press does nothing, but a tap outside the popup dismisses it.
        this.setBackPressEnable(false);
        this.setPopupGravity(Gravity.CENTER);
        this.setBackground(R.color.base_transparent);
        this.setOutSideDismiss(true);
        // Loading starts here; the popup is not shown yet, because showPopupWindow is called only
        // from onProgressChanged.
        initView();
    }

    /**
     * id和tipsLogId从h5OtherOperateBean中取
     */
    public BaseHomeH5Pop(Context context, String url, H5OtherOperateBean h5OtherOperateBean) {
        super(context);
        mContext = (Activity) context;
        this.url = url;
        // Unlike the other constructor, ids come from the bean, and a null bean leaves both at 0.
        if(null != h5OtherOperateBean){
            this.popId = h5OtherOperateBean.getId();
            this.popTipsLogId = h5OtherOperateBean.getTipsLogId();
        }
        this.ifNeedDismiss = false;
        if (null != h5OtherOperateBean && null != h5OtherOperateBean.getOtherInteractionInter()) {
            this.mOtherInteractionInter = h5OtherOperateBean.getOtherInteractionInter();
        }
        if (null != h5OtherOperateBean && null != h5OtherOperateBean.getDissmissH5Inter()) {
            this.mDissmissH5Inter = h5OtherOperateBean.getDissmissH5Inter();
        }
        if (null != h5OtherOperateBean && null != h5OtherOperateBean.getH5ParameterBean()) {
            this.mH5ParameterBean = h5OtherOperateBean.getH5ParameterBean();
        }
        this.setBackPressEnable(false);
        this.setPopupGravity(Gravity.CENTER);
        this.setBackground(R.color.base_transparent);
        this.setOutSideDismiss(true);
        initView();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.nim.R.layout.pop_home_h5);
    }

    /**
     * Binds the views from pop_home_h5, configures the WebView, then syncs the cookie before
     * loadUrl so the first request can carry it.
     */
    private void initView() {
        pb_first_reflush = findViewById(com.brarofen.nim.R.id.pb_first_reflush);
        view_bottom_close = findViewById(com.brarofen.nim.R.id.view_bottom_close);
        view_back_color = findViewById(com.brarofen.nim.R.id.view_back_color);
        webView = findViewById(com.brarofen.nim.R.id.webView);
        errorView = findViewById(com.brarofen.nim.R.id.errorView);
        initWebViewSetting();
        // The transparent background is set both as a colour and as a resource so the page's own
        // transparent areas show what is behind the popup.
        webView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_transparent));//透明色的背景色
        webView.setBackgroundResource(R.color.base_transparent);//透明色的背景色
        //按域名同步cookie
        if (this.url.contains("tuxiaochan.com")) {
            syncCookie(".tuxiaochan.com");
        }else{
            syncCookie(".brarofen.com");
        }
        webView.loadUrl(url);
        Log.d("H5PopUrl","BaseHomeH5Pop - Url："+url);
        //重试按钮
        if (null != errorView) {
            // Retry reloads the original url, not the last navigated one; the listener must return
            // a value, hence the null.
            errorView.setRetryLoadListener(() -> {
                webView.loadUrl(url);
                return null;
            });
        }

        //上报
        try {
            // The page view is reported only when setPageName returns true, and any exception from
            // reporting is ignored so it cannot stop initialisation.
            if (ReportEvenUtils.setPageName("web_html")) {
                addReportPage(url);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Sets the user agent, web settings, the "AndroidJs" bridge and both clients; it must run
     * before loadUrl in initView.
     */
    private void initWebViewSetting() {
        webView.setDrawingCacheEnabled(true);
        WebSettings webSettings = webView.getSettings();
        try {
            String UA_TW = webSettings.getUserAgentString();
            // 添加自定义UA
            UA_TW = UA_TW + " platform=" + PlatformUtil.getPlatform() + " ispop=1 h5debug=" + (AppUtil.isWebViewDebugSwitch() ? 1 : 0) ;
            if (SwitchNetEnvUtil.getCurNetEnv() == NetEnv.TEST){
                UA_TW = UA_TW + " env=test";
            }
            webSettings.setUserAgentString(UA_TW);
        } catch (Exception e) {
        }
        webSettings.setDomStorageEnabled(true);//开启Dom storage API 功能
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);//设置加载进来的页面自适应手机屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");//默认utf-8的格式
        webSettings.setLoadsImagesAutomatically(true);//自动加载图片
        webSettings.setAllowFileAccess(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);//允许js无手势播放媒体
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        ///添加交互
        if (null != ARouterUtil.navigationChatRoomService()) {
            try {
                // The bridge object comes from the chat room service; the anonymous
                // OtherInteractionInter handles the page's calls here and forwards them to
                // mOtherInteractionInter.
                Object webViewJs = ARouterUtil.navigationChatRoomService().getAndroidJs(mContext, false, new OtherInteractionInter() {
                    @Override
                    public void publicInteraction(int code, String info) {
                        // Calls arrive from the page through the bridge, so each one checks the
                        // Activity is alive and then runs on the UI thread before touching the
                        // WebView or popup.
                        if (null != mContext && !mContext.isDestroyed()) {
                            mContext.runOnUiThread(() -> {
                                try {
                                    if (null != mOtherInteractionInter) {
                                        mOtherInteractionInter.publicInteraction(code, info);

                                    }
                                    // Code 11 sets ifNeedDismiss before dismissing, so a later
                                    // 100% progress does not show the popup again.
                                    if (code == 11) {
                                        ifNeedDismiss = true;
                                        if (isShowing()) {
                                            dismiss();//关闭窗口
                                        }
                                    } else if (code == 13) {
                                        // Code 13 passes info back to the page unchanged as the
                                        // single-quoted argument of javaCallJs.
                                        webView.loadUrl("javascript:javaCallJs('" + info + "')");
                                    }
                                } catch (Exception E) {

                                }
                            });
                        }
                    }

                    @Override
                    public void loadUrl(String url) {
                        if (null != mContext && !mContext.isDestroyed()) {
                            mContext.runOnUiThread(() -> {
                                if (null != webView && !TextUtils.isEmpty(url)) {
                                    try {
                                        //截取图片url后面的.符号后面的文件后缀
                                        String base64Img = "data:image/" + url.split("\\?")[0].substring(url.split("\\?")[0].lastIndexOf(".") + 1).toLowerCase() + ";base64," + FileUtil.INSTANCE.imageToBase64(url);
                                        webView.loadUrl("javascript:javaCallJs('" + base64Img + "')");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void evaluateJavascript(String script) {
                        // The script runs in this WebView with no result callback; after onDismiss
                        // the WebView is null and the call is skipped.
                        super.evaluateJavascript(script);
                        if (null != webView) {
                            webView.evaluateJavascript(script, null);
                        }
                    }

                    @Override
                    public boolean isWebViewVisible() {
                        // Lets the bridge ask whether this popup's WebView is currently visible.
                        return AppUtil.isWebViewVisible(webView);
                    }
                }, 1);
                // Any failure building or attaching the bridge is swallowed, and the page then
                // loads with no "AndroidJs" object.
                webView.addJavascriptInterface(webViewJs, "AndroidJs");
            } catch (Exception e) {

            }
        }
        //允许加载混合内容（https页面中的http资源）
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // The WebView is drawn on a hardware layer.
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        //加载进度回调
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only the 100% progress event decides the popup's fate; intermediate values are
                // ignored.
                if (newProgress == 100) {//结束加载
                    //加载成功
                    if (!isWebViewloadError && null != view && !ifNeedDismiss) {
                        Log.d("test_pop_time", "渲染H5成功（显示） :" + System.currentTimeMillis());
                        showPopupWindow();//显示pop窗口
                        //同步埋点基础数据
                        try {
                            // Sends {"data": core events with event_detail.is_pop = 1, "type": 2};
                            // if event_detail is not a HashMap the cast fails, is_pop is skipped,
                            // and the data is still sent.
                            JSONObject jsonObject = new JSONObject();
                            Map<String,Object> coreEvents = ReportEvenUtils.getCoreEvensMap();
                            try {
                                HashMap<String,Object> coreEventsMap = (HashMap<String,Object>) coreEvents.get("event_detail");
                                if(null == coreEventsMap){
                                    coreEventsMap = new HashMap<String,Object>();
                                }
                                coreEventsMap.put("is_pop",1);
                                coreEvents.put("event_detail",coreEventsMap);
                            } catch (Exception e) {

                            }
                            jsonObject.put("data", new JSONObject(coreEvents));
                            jsonObject.put("type", 2);
                            view.loadUrl("javascript:javaCallJs('" + jsonObject.toString() + "')");
                        } catch (Exception e) {

                        }
                        //同步H5业务参数
                        if (null != mH5ParameterBean) {
                            try {
                                JSONObject data = mH5ParameterBean.getData();
                                int type = mH5ParameterBean.getType();
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("type", type);
                                jsonObject.put("data", data);
                                view.loadUrl("javascript:javaCallJs('" + jsonObject.toString() + "')");
                            } catch (Exception e) {

                            }
                        }
                    } else {
                        //加载失败或已交互关闭，关闭窗口
                        if (null != mDissmissH5Inter) {
                            if (!ifHasDissMiss) {
                                ifHasDissMiss = true;
                                mDissmissH5Inter.dissmiss();
                            }
                        }
                        if (isShowing()) {
                            dismiss();//关闭窗口
                        }
                        //上报
                        addReport(popId, popTipsLogId, 3, 3);
                    }
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Navigations are loaded into this same WebView, and the default implementation's
                // result is returned.
                webView.loadUrl(url);
                return super.shouldOverrideUrlLoading(webView, url);
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only this legacy overload sets the error flag.
                isWebViewloadError = true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // The request-based overload only delegates to the default handling and leaves
                // isWebViewloadError unchanged.
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // The default handler cancels the request, and the flag keeps the popup hidden
                // when progress reaches 100%.
                isWebViewloadError = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Repeats the tracking and business-parameter messages once the page finishes
                // loading, in addition to the copies sent at 100% progress.
                super.onPageFinished(view, url);
                //同步埋点基础数据
                try {
                    JSONObject jsonObject = new JSONObject();
                    Map<String,Object> coreEvents = ReportEvenUtils.getCoreEvensMap();
                    try {
                        HashMap<String,Object> coreEventsMap = (HashMap<String,Object>) coreEvents.get("event_detail");
                        if(null == coreEventsMap){
                            coreEventsMap = new HashMap<String,Object>();
                        }
                        coreEventsMap.put("is_pop",1);
                        coreEvents.put("event_detail",coreEventsMap);
                    } catch (Exception e) {

                    }
                    jsonObject.put("data", new JSONObject(coreEvents));
                    jsonObject.put("type", 2);
                    view.loadUrl("javascript:javaCallJs('" + jsonObject.toString() + "')");
                } catch (Exception e) {

                }
                //同步H5业务参数
                if (null != mH5ParameterBean) {
                    if (null != view) {
                        try {
                            JSONObject data = mH5ParameterBean.getData();
                            int type = mH5ParameterBean.getType();
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("type", type);
                            jsonObject.put("data", data);
                            view.loadUrl("javascript:javaCallJs('" + jsonObject.toString() + "')");
                        } catch (Exception e) {

                        }
                    }
                }
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // 判断是否开启了 WEBVIEW 防崩溃方案
                if (AppUtil.isWebCrashHandle()) {
                    // With crash handling on, cache and history are cleared, the error view is
                    // shown, and returning true reports the render process loss as handled instead
                    // of letting the app process be killed.
                    if (view != null) {
                        view.clearCache(false);
                        view.clearHistory();
                    }
                    if (null != errorView) {
                        errorView.setVisibility(View.VISIBLE);
                    }
                    return true;
                }
                return super.onRenderProcessGone(view, detail);
            }

        });
    }

    /**
     * Writes the single cookie string stored in MMKV for the given domain and syncs it; any
     * exception is printed and loading continues without the cookie.
     */
    private void syncCookie(String url) {
        try {
            CookieSyncManager.createInstance(mContext);
            cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            String cookie = MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE);
            cookieManager.setCookie(url, cookie);
            CookieSyncManager.getInstance().sync();
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    @Override
    public void onShowing() {
        super.onShowing();
        //上报
        addReport(popId, popTipsLogId, 2, 0);
        //延迟1s再设置点击关闭
        if (null != view_bottom_close) {
            view_bottom_close.postDelayed(() -> view_bottom_close.setOnClickListener(v -> {
                //上报
                addReport(popId, popTipsLogId, 4, 0);
                if (isShowing()) {
                    dismiss();//关闭窗口
                }
            }), 1000);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (null != mDissmissH5Inter) {
            if (!ifHasDissMiss) {
                ifHasDissMiss = true;
                mDissmissH5Inter.dissmiss();
            }
        }
        //销毁Webview
        try {
            if (null != webView) {
                webView.clearHistory();
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Converts every value to a string; "reason" is added only for type 3, so addReport(5, 7, 3,
     * 3) sends {id:"5", tipsLogId:"7", type:"3", reason:"3"} and type 2 or 4 sends no reason.
     */
    private void addReport(int id, int tipsLogId, int type, int reason) {
        HashMap map = new HashMap();
        map.put("id", "" + id);
        map.put("tipsLogId", "" + tipsLogId);
        map.put("type", "" + type);
        if (type == 3) {//加载失败时上报原因
            map.put("reason", "" + reason);
        }
        ReportEvenUtils.reportEven("window_detail", map);
    }

    /**
     * Reports the popup's URL as a page view; initView calls it only after setPageName("web_html")
     * succeeds.
     */
    private void addReportPage(String url) {
        HashMap<String, String> map = new HashMap();
        map.put("url", url);
        ReportEvenUtils.reportEven(map);
    }

}
