/*
 * Hosts a WebView inside a RelativeLayout and connects it to the native side of a chat-room
 * screen. initViewData reads launch flags from an Intent, configures the WebView and its bridge,
 * writes a stored cookie and loads the page, while callDestroy (also run from
 * onDetachedFromWindow) tears all of it down once. Page events go out through
 * CommonWebViewCallBack, and page messages come in through the AndroidJs bridge's
 * OtherInteractionInter callbacks, which publicInteractionJsCallJava dispatches by a numeric type.
 * Replies to the page, including permission results, EventBus messages and recorded audio frames,
 * go back through javaCallJS or a javaCallJs('...') javascript: URL.
 */
package com.brarofen.chatroom.views

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Base64
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi

import com.apmplus.hybrid.webview.HybridMonitorManager
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Progress
import com.lzy.okserver.OkDownload
import com.lzy.okserver.download.DownloadListener
import com.brarofen.android.core.AppContext
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.network.NetEnv
import com.brarofen.android.network.SwitchNetEnvUtil
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.FileUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ThreadPoolUtil
import com.brarofen.android.uitl.ThreadUtils
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.android.uitl.apm.even.AmpEventHelper2
import com.brarofen.android.uitl.h5offline.ComWebViewOfflineUtils
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.H5ParamsBean
import com.brarofen.chatroom.bean.JSCertifyBean
import com.brarofen.chatroom.bean.UrlBean
import com.brarofen.chatroom.bean.WebBase64DataDocumentBean
import com.brarofen.chatroom.bean.androidjs.ShareInfoBean
import com.brarofen.chatroom.utils.Base64Utils
import com.brarofen.chatroom.utils.agora.AudioHandlerAbstract
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.utils.agora.AudioRtcEngineHandlerHelper
import com.brarofen.chatroom.utils.webview.AndroidNewJs
import com.brarofen.commonservice.chartroom.callback.OtherInteractionInter

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Many steps need the Context to be an Activity: finishing, orientation changes, third-party
 * launches and save pickers. Each one is skipped when it is not an Activity. The file chooser
 * instead uses the WebView's own context.
 */
class CommonNewWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Receives title, loading, error and share-bar events. It is cleared in callDestroy, so
     * callbacks that arrive later reach nothing.
     */
    private var callBack: CommonWebViewCallBack? = null

    private var webView: WebView? = null
    private var flContainer: FrameLayout? = null

    /**
     * Set by initViewData. Its text is searched for the flags full_screen=1, landscape=1,
     * finishPage=0 and cocosdissloading, and its host decides which origins get web permission
     * grants.
     */
    private var urlWebView: String? = null
    /**
     * Set by the error and render-crash callbacks and cleared by setReloadWebUrl. While it is
     * true, pageLoadFinished leaves the loading view visible.
     */
    private var isLoadingError = false
    private var isVideoFullScreen = false
    /**
     * From the video_orientation_sensor extra. When true, entering video fullscreen lets the
     * sensor rotate the Activity, and leaving it forces portrait.
     */
    private var isVideoOrientationSensor = false
    private var fromtype: String? = null
    /**
     * When false, shouldOverrideUrlLoading loads each URL it does not intercept into this WebView
     * itself.
     */
    private var needSkip = false
    /**
     * Request code for the file chooser. The host Activity has to pass the matching result to
     * filePathCallBack.
     */
    private val FILE_CHOOSER_RESULT_CODE = 1003
    /**
     * Pending file-chooser callback from the WebView. It is answered with null before it is
     * replaced or dropped, so the page is not left waiting on an old request.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Extra string sent to the page unchanged after each page finish, right after the common data
     * payload.
     */
    private var javaCallJsParam: String? = null
    /**
     * Makes callDestroy run only once. It also stops audio-frame runnables that are already posted
     * but run after teardown.
     */
    private var isDestroyed = false
    /**
     * Becomes "horizontal" from landscape=1 in the URL or from bridge type 32. fullScreen reads it
     * on each call.
     */
    private var requestDirection: String = "vertical" //横竖屏标记
    private var allFullScreen = false //是否全屏
    /**
     * Turned on by initViewData or by bridge type 9999. Nothing shown here turns it off again.
     */
    private var isStartInterceptor = false //是否拦截

    var hasCallJs = false

    /**
     * Time taken in initView at construction. The H5 offline timing in pageLoadFinished is
     * measured from here.
     */
    private var startTime: Long = 0
    /**
     * Read once at construction and reported as offlineType. syncCookie reads the same setting
     * again when it runs.
     */
    private var useH5Offline: Boolean = false

    /**
     * Created lazily by bridge type 88 and kept, so enable and disable always act on the same
     * instance.
     */
    private var softKeyboardHelper: SoftKeyboardHelper? = null
    private var androidNewJs: AndroidNewJs? = null

    /**
     * Runs during construction, so webView and flContainer exist before any setter or initViewData
     * is called.
     */
    init {
        initView(context)
    }

    fun initView(context: Context) {
        // Passing this as the root attaches the layout's children directly to this view. The
        // returned view is then this layout, and the lookups search it.
        val view = inflate(context, R.layout.common_new_web_view, this)
        webView = view.findViewById(R.id.webView)
        flContainer = view.findViewById(R.id.flContainer)
        startTime = System.currentTimeMillis()
        // Stored so that the offline flag reported with load events matches the value at
        // construction.
        useH5Offline = MmkvConfigUtils.getInstance().readBoolean("use_h5_offline")
    }

    /**
     * Does nothing at all when intent is null: no EventBus registration, no settings and no load.
     * The order matters. Flags and urlWebView are set before initWebView because the bridge
     * constructor reads finishPage=0 from urlWebView, and cookies are written before loadUrl so
     * the first request can carry them. Example: a URL containing landscape=1 loads first, then
     * sets requestDirection to horizontal and calls fullScreen, which forces landscape if the
     * screen is portrait.
     */
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface")
    fun initViewData(
        intent: Intent?,
        urlWebView: String,
        isStartInterceptor: Boolean
    ) {
        intent?.let { newIntent ->
            this.isStartInterceptor = isStartInterceptor
            // EventBus throws if the same subscriber registers twice, so repeated calls to
            // initViewData check first.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this)
            this.urlWebView = urlWebView
            fromtype = newIntent.getStringExtra("fromtype")
            // Fullscreen can come from the all_full extra or from the URL text. A match on
            // full_screen=1 anywhere in the URL is enough.
            allFullScreen = newIntent.getBooleanExtra("all_full", false)
            this.urlWebView?.let {
                if (it.contains("full_screen=1"))
                    allFullScreen = true
            }
            isVideoOrientationSensor =
                newIntent.getBooleanExtra("video_orientation_sensor", false)
            needSkip = newIntent.getBooleanExtra("need_skip", false)
            javaCallJsParam = newIntent.getStringExtra("java_call_js_param")
            //初始化webview
            initWebView()
            // The cookie domain is chosen by a plain substring check on the page URL. Any other
            // URL gets the default domain.
            if (urlWebView.contains("tuxiaochan.com")) {
                syncCookie(".tuxiaochan.com")
            } else {
                syncCookie(".brarofen.com")
            }
            // JavaScript timers are shared by all WebViews in the process. resumeTimers restarts
            // them in case another screen paused them.
            webView?.resumeTimers()
            // The monitor is told about the load before it starts. Its exceptions are swallowed so
            // monitoring can never stop the page from loading.
            try {
                webView?.let {
                    HybridMonitorManager.getInstance()
                        .onLoadUrl(it, urlWebView)
                }
            } catch (e: Exception) {
            }
            webView?.loadUrl(urlWebView)
            // Checked after loadUrl, so the rotation request happens while the page is already
            // loading.
            this.urlWebView?.let {
                if (it.contains("landscape=1")) {
                    requestDirection = "horizontal"
                    fullScreen() //直接横屏
                }
            }
        }
    }

    fun setOnNewWebLoadingCallBack(callBack: CommonWebViewCallBack) {
        this.callBack = callBack
    }

    /**
     * Passes the string straight to the WebView, so javascript: strings work too. It does nothing
     * after callDestroy.
     */
    fun loadUrl(jsString: String) {
        webView?.loadUrl(jsString)
    }

    private fun isShouldIntercept(url: String?): Boolean {
        if (url == null) return false
        if (url.startsWith("https://xui.ptlogin2.qq.com/cgi-bin/xlogin")) return true
        return !url.contains("http://") && !url.contains("https://") && !url.contains("ws://") && !url.contains(
            "wss://"
        ) && !url.contains("ftp://")
    }

    /**
     * 重新加载页面
     */
    fun setReloadWebUrl() {
        // Cleared first so the onPageFinished that follows may hide the loading view. urlWebView
        // must already be set by initViewData, otherwise the !! below throws.
        isLoadingError = false
        try {
            webView?.let { HybridMonitorManager.getInstance().onLoadUrl(it, urlWebView) }
        } catch (e: Exception) {
        }
        webView?.loadUrl(urlWebView!!)
    }

    fun onResume() {
        webView?.onResume()
    }

    fun onPause() {
        webView?.onPause()
    }

    /**
     * Steps back in WebView history when possible, otherwise finishes the host Activity. After
     * callDestroy, webView is null and canGoBack cannot be true, so this always finishes.
     */
    fun callKeyBack() {
        if (webView?.canGoBack() == true)
            webView?.goBack()
        else if (context != null && context is Activity) {
            (context as Activity).finish()
        }
    }

    //主动调用的销毁方法
    fun callDestroy() {
        // The order matters. The pending file callback is answered before its reference goes,
        // loading stops and the bridge is released before about:blank replaces the page, and the
        // WebView leaves its parent before destroy. Afterwards webView is null, so every webView?.
        // call in this class becomes a no-op.
        if (isDestroyed)
            return
        isDestroyed = true
        // 取消键盘监听
        softKeyboardHelper?.disable()
        softKeyboardHelper = null
        // 释放文件选择回调
        mFilePathCallback?.onReceiveValue(null)
        mFilePathCallback = null
        // 释放回调引用
        callBack = null
        // 停止所有加载
        webView?.stopLoading()
        // 移除JavaScript接口
        webView?.removeJavascriptInterface("AndroidJs")
        androidNewJs?.release()
        androidNewJs = null
        // 清理WebView
        webView?.clearHistory()
        // Loads an empty page so the current page's scripts and media stop before the WebView is
        // destroyed.
        webView?.loadUrl("about:blank")
        (webView?.parent as? ViewGroup)?.removeView(webView)
        webView?.destroy()
        webView = null
        // 取消EventBus注册
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    //初始化WebView 设置WebView
    @SuppressLint("SetJavaScriptEnabled", "NewApi")
    private fun initWebView() {
        // Settings, the bridge and both clients are built in one try. Any exception silently skips
        // the rest, so an early failure can leave the clients unset.
        try {
            webView?.let {
                it.isDrawingCacheEnabled = true
                val webSettings: WebSettings = it.settings
                // Adds flags the page can read from navigator.userAgent. Example: "<default UA>
                // ispop=0 platform=<platform> h5debug=0", with " env=test" appended only in the
                // test network environment.
                webSettings.userAgentString = webSettings.userAgentString +
                        " ispop=0" +
                        " platform=${PlatformUtil.getPlatform()}" +
                        " h5debug=${if (AppUtil.isWebViewDebugSwitch) 1 else 0}"
                if (SwitchNetEnvUtil.getCurNetEnv() == NetEnv.TEST) {
                    webSettings.userAgentString += " env=test"
                }
                webSettings.domStorageEnabled = true
                webSettings.setBuiltInZoomControls(false) //不要添加支持缩放
                webSettings.useWideViewPort = true //将图片调整到适合webView的大小
                webSettings.loadWithOverviewMode = true // 缩放至屏幕的大小
                webSettings.defaultTextEncodingName = "utf-8"
                webSettings.loadsImagesAutomatically = true
                webSettings.allowFileAccess = true
                //允许混合内容
                webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                //自动播放 视频等多媒体
                webSettings.mediaPlaybackRequiresUserGesture = false
                webSettings.javaScriptCanOpenWindowsAutomatically = true
                webSettings.javaScriptEnabled = true
                // The second argument is true unless the URL contains finishPage=0. It is
                // evaluated only once, here. The trailing 0 is passed to the bridge as it is.
                androidNewJs = AndroidNewJs(
                    context,
                    !(urlWebView != null && urlWebView!!.contains("finishPage=0")),
                    object : OtherInteractionInter() {
                        override fun publicInteraction(type: Int, id: String) {
                            super.publicInteraction(type, id)
                            // Every message from the page reaches the dispatcher after the base
                            // class handles it.
                            publicInteractionJsCallJava(type, id)
                        }

                        override fun loadUrl(filePath: String) {
                            super.loadUrl(filePath)
                            // Converts a local file for the page only while the Activity is alive.
                            if (context != null && context is Activity && !(context as Activity).isDestroyed) {
                                handImgOrVideoToBase64CallJS(filePath)
                            }
                        }

                        override fun evaluateJavascript(resultJs: String?) {
                            super.evaluateJavascript(resultJs)
                            // Runs script the bridge produces and ignores its return value. Null
                            // or empty text is skipped.
                            if (!resultJs.isNullOrEmpty()) {
                                webView?.let {
                                    it.evaluateJavascript(
                                        resultJs, null
                                    )
                                }
                            }
                        }

                        override fun isWebViewVisible(): Boolean {
                            return AppUtil.isWebViewVisible(webView)
                        }
                    }, 0
                )
                // The page reaches the bridge as window.AndroidJs. callDestroy removes the
                // interface under this same name.
                it.addJavascriptInterface(
                    androidNewJs!!,
                    "AndroidJs"
                )
                // A transparent background lets the container behind the WebView show until the
                // page paints.
                it.setBackgroundColor(Color.TRANSPARENT)
                it.webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String) {
                        Log.e("shellray", "onPageFinished   ${System.currentTimeMillis()}")
                        pageLoadFinished(view)
                    }

                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        // Interception runs only while isStartInterceptor is on. A matching URL
                        // goes to an ACTION_VIEW intent with the browser application id extra set
                        // to this package. A missing handler app is swallowed, and returning true
                        // keeps the WebView from loading the URL.
                        if (isStartInterceptor && isShouldIntercept(url)) {
                            try { //拉起第三方app
                                val intentNto = Intent("android.intent.action.VIEW")
                                intentNto.data = Uri.parse(url)
                                intentNto.putExtra(
                                    "com.android.browser.application_id",
                                    context.packageName
                                )
                                if (context != null && context is Activity)
                                    (context as Activity).startActivity(intentNto)
                            } catch (e: Exception) {
                            }
                            return true
                        }
                        // Otherwise the URL is loaded manually into this view unless needSkip is
                        // set, and the default result is then returned.
                        if (!needSkip)
                            view.loadUrl(url)
                        return super.shouldOverrideUrlLoading(view, url)
                    }

                    @RequiresApi(Build.VERSION_CODES.P)
                    override fun onRenderProcessGone(
                        view: WebView?,
                        detail: RenderProcessGoneDetail?
                    ): Boolean {
                        // Returning true keeps the app process alive after the renderer dies. The
                        // page is then reported as a load error so the host can show its error
                        // view. Only on API 28 and above.
                        view?.clearCache(false);
                        view?.clearHistory();
                        isLoadingError = true
                        callBack?.callShowLoadUrlError()
                        return true
                    }

                    override fun onReceivedError(
                        webView: WebView,
                        errorCode: Int,
                        description: String,
                        url: String
                    ) {
                        // The older four-argument error callback. It marks the load as failed and
                        // asks the host to show the error view.
                        super.onReceivedError(webView, errorCode, description, url)
                        isLoadingError = true
                        callBack?.callShowLoadUrlError()
                    }
                }
                it.webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView, newProgress: Int) {
                        super.onProgressChanged(view, newProgress)
                        // Reaching 100 sends the common data payload. pageLoadFinished sends the
                        // same type-2 payload, so the page may get it twice for one load.
                        if (newProgress == 100) {
                            onProgressLoadSuccess(view)
                        }
                        try {
                            HybridMonitorManager.getInstance().onProgressChanged(view, newProgress)
                        } catch (e: Exception) {
                        }
                    }

                    // Keeps the callback and starts a chooser from the Activity that owns the
                    // WebView, using FILE_CHOOSER_RESULT_CODE. With no intent from the params, it
                    // falls back to ACTION_GET_CONTENT for any type, and multiple mode adds
                    // EXTRA_ALLOW_MULTIPLE. When the context is not an Activity, the safe call
                    // starts nothing but still returns true.
                    override fun onShowFileChooser(
                        webView: WebView?,
                        filePathCallback: ValueCallback<Array<Uri>>?,
                        fileChooserParams: FileChooserParams?
                    ): Boolean {
                        // Double check that we don't have any existing callbacks
                        if (mFilePathCallback != null) {
                            // An earlier request still pending is cancelled so the WebView is not
                            // left waiting on it.
                            mFilePathCallback!!.onReceiveValue(null)
                        }
                        mFilePathCallback = filePathCallback
                        var intent: Intent? = null
                        var multiple = false
                        if (fileChooserParams != null) {
                            intent = fileChooserParams.createIntent()
                        }
                        if (fileChooserParams != null && fileChooserParams.mode == FileChooserParams.MODE_OPEN_MULTIPLE) {
                            multiple = true
                        }
                        if (intent == null) {
                            intent = Intent(Intent.ACTION_GET_CONTENT)
                            intent.addCategory(Intent.CATEGORY_OPENABLE)
                            intent.type = "*/*"
                        }
                        if (multiple) {
                            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                        }
                        val chooserIntent = Intent.createChooser(intent, "选择文件")
                        try {
                            (webView?.context as? Activity)?.startActivityForResult(
                                chooserIntent,
                                FILE_CHOOSER_RESULT_CODE
                            )
                            return true
                        } catch (e: ActivityNotFoundException) {
                            // No application can handle the intent.
                            mFilePathCallback = null
                            BaseToastUtils.getInstance().showToast("未找到文件管理器")
                        }
                        return false
                    }

                    override fun onJsAlert(
                        webView: WebView,
                        url: String,
                        message: String,
                        jsResult: JsResult
                    ): Boolean {
                        // An alert() message from the page becomes a toast. Confirming lets the
                        // script continue, and returning true stops the system dialog.
                        if (!TextUtils.isEmpty(message)) {
                            BaseToastUtils.getInstance().showToast(message)
                        }
                        jsResult.confirm()
                        return true //拦截默认的alert弹窗
                    }

                    override fun onShowCustomView(
                        view: View,
                        callback: CustomViewCallback
                    ) {
                        // fullScreen runs first, rotating according to requestDirection, even when
                        // a custom view is already shown. In that case the new one is refused
                        // through onCustomViewHidden.
                        fullScreen()
                        if (mXCustomView != null) {
                            callback.onCustomViewHidden() //退出全屏
                            return
                        }
                        isVideoFullScreen = true
                        // Sensor mode lets the device rotate freely while the video is fullscreen.
                        if (isVideoOrientationSensor && context != null && context is Activity) {
                            (context as Activity).requestedOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_SENSOR //重力 sensor
                        }
                        // The video view replaces the WebView inside flContainer, and the title
                        // bar is hidden.
                        webView?.visibility = View.GONE
                        flContainer?.visibility = View.VISIBLE
                        flContainer?.addView(view)
                        callBack?.callTopTitleViewShow(false)
                        mXCustomView = view
                        super.onShowCustomView(view, callback)
                    }

                    // Kept inside the anonymous client, so only this client's show and hide calls
                    // see it. It is non-null exactly while a fullscreen video view is shown.
                    private var mXCustomView: View? = null

                    override fun onHideCustomView() {
                        // Leaving video fullscreen also calls fullScreen. From landscape that
                        // forces portrait, whatever requestDirection says.
                        fullScreen()
                        // The title bar comes back unless the page was opened in all-fullscreen
                        // mode.
                        if (allFullScreen)
                            callBack?.callTopTitleViewShow(false)
                        else
                            callBack?.callTopTitleViewShow(true)
                        isVideoFullScreen = true
                        if (isVideoOrientationSensor && context != null && context is Activity) {
                            (context as Activity).requestedOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        }
                        webView?.visibility = View.VISIBLE
                        flContainer?.visibility = View.GONE
                        //移除全屏视频容器
                        flContainer?.removeAllViews()
                        mXCustomView = null
                        super.onHideCustomView()
                    }

                    override fun getDefaultVideoPoster(): Bitmap? {
                        return try {
                            // A 1×1 transparent bitmap replaces the system default poster shown
                            // before a video starts. If creating it throws, the default is used.
                            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                        } catch (e: java.lang.Exception) {
                            super.getDefaultVideoPoster()
                        }
                    }

                    override fun onPermissionRequest(request: PermissionRequest) {
                        // Grants every resource the page asked for, such as camera or microphone
                        // capture, only when the origin passes isPermittedOrigin. Any other origin
                        // is denied.
                        if (isPermittedOrigin(request.origin)) {
                            request.grant(request.resources)
                        } else {
                            request.deny()
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Compares hosts case-insensitively. The origin passes if it equals the page's own host,
     * equals one of the two fixed domains, or ends with a dot plus one of them. Example: "m."
     * followed by a fixed domain passes, while a host that only ends with the domain text without
     * a dot in front fails. A null origin or host gives false.
     */
    private fun isPermittedOrigin(origin: Uri?): Boolean {
        val host = origin?.host?.lowercase(Locale.ROOT) ?: return false
        val pageHost = urlWebView?.let { Uri.parse(it).host }?.lowercase(Locale.ROOT)
        if (host == pageHost) return true
        return listOf("brarofen.com", "tuxiaochan.com").any { host == it || host.endsWith(".$it") }
    }

    @SuppressLint("SetTextI18n")
    private fun pageLoadFinished(view: WebView) {
        val title = view.title
        // A title that matches the web URL pattern or contains "http" is not sent to the title
        // bar.
        if (!Patterns.WEB_URL.matcher(title)
                .matches() && !(title != null && title.contains("http"))
        )
            callBack?.callTopTitleText(title)
        try {
            // Loading is hidden here unless a load error happened, the URL is empty, or the URL
            // carries cocosdissloading. In those cases the page can hide it itself through bridge
            // type 50 or 79.
            if (!isLoadingError && !TextUtils.isEmpty(urlWebView) && !urlWebView!!.contains("cocosdissloading"))
                callBack?.callHideLoadingView() //隐藏loading页面
            val jsonObject = JSONObject()
            val coreEvensMap = ReportEvenUtils.getCoreEvensMap()
            // event_detail gets is_pop 0 and from_type, with an empty string when fromtype is
            // absent. If the stored value is not a HashMap, the cast throws and the map is sent
            // without them.
            try {
                val eventDetailMap: HashMap<String, Any?> =
                    coreEvensMap["event_detail"] as HashMap<String, Any?>?
                        ?: hashMapOf()
                eventDetailMap["is_pop"] = 0
                eventDetailMap["from_type"] = fromtype ?: ""
                coreEvensMap["event_detail"] = eventDetailMap
            } catch (e: java.lang.Exception) {
            }
            jsonObject.put("data", JSONObject(coreEvensMap))
            jsonObject.put("type", 2)
            val js = jsonObject.toString()
            view.loadUrl("javascript:javaCallJs('$js')")
            if (!TextUtils.isEmpty(javaCallJsParam)) {
                // Sent after the common payload, once per page finish.
                view.loadUrl("javascript:javaCallJs('$javaCallJsParam')")
            }

            // Matches only when some offline package item's remoteUrl equals the page URL without
            // its fragment. Example: "a.html#tab" is compared as "a.html". A null package list
            // gives an empty result.
            val filtered = ComWebViewOfflineUtils
                .offlineH5ListNew
                ?.filter { response ->
                    response.items.any { item ->
                        urlWebView?.substringBefore("#") == item.remoteUrl
                    }
                } ?: emptyList()


            if (filtered.isNotEmpty()) {
                // Elapsed time counts from construction, not from loadUrl. Each later page finish
                // measures from the same start again.
                val time = System.currentTimeMillis() - startTime //统计该值
                ApmDotHelper.dotUserPath(
                    "聊天室模块",
                    "H5离线化时间" + "=" + time
                )
                val summaryUrl = urlWebView?.substringBefore("#")
                // The first lambda fills the offline flag and both URLs. The second adds the
                // elapsed time in milliseconds as "finish".
                AmpEventHelper2.dotUserEvent("WebViewLoadEvent",
                    { it ->
                            it!!["offlineType"] = if (useH5Offline) "1" else "0"
                            it["url"] = urlWebView
                            it["summaryUrl"] = summaryUrl
                    },
                    { it ->
                        it!!["finish"] = time.toDouble()
                    }
                )
            }
        } catch (e: Exception) {
        }

    }

    //js callback java交互
    @SuppressLint("LongLogTag")
    private fun publicInteractionJsCallJava(type: Int, id: String) {
        // Every message is ignored once the Activity is finishing or the context is not an
        // Activity. Types 4, 13 and 110 send id back to the page unchanged, and types not listed
        // do nothing.
        if (context != null && context is Activity && !(context as Activity).isFinishing) {
            when (type) {
                4 -> {
                    javaCallJS(id)
                }
                13 -> {
                    javaCallJS(id)
                }
                110 -> {
                    javaCallJS(id)
                }
                69 -> { //h5调用语音麦
                    // Streams microphone frames to the page. See regestAudioFrame.
                    regestAudioFrame()
                }
                70 -> { //js通知关麦
                    // Removes the frame handler, which stops frames from reaching the page.
                    AudioRtcEngineHandlerHelper.getInstance().unSetIRtcEngineEventHandler()
                }
                74 -> { //js获取麦克风权限
                    // Answers with {"micPermission":true} or false. When not yet granted, it asks
                    // through XXPermissions with an interceptor that explains why. onGranted
                    // reports allGranted, so a partial grant sends false.
                    try {
                        val context1: Context? = context
                        if (context1 != null) {
                            // The check and request run on the UI thread because permission
                            // requests show UI.
                            ThreadUtils.runOnUiThread {
                                if (XXPermissions.isGranted(context1, "android.permission.RECORD_AUDIO")) {
                                    val jsonObject = JSONObject()
                                    jsonObject.put("micPermission", true)
                                    val js = jsonObject.toString()
                                    javaCallJS(js)
                                } else {
                                    XXPermissions.with(context1)
                                        .permission("android.permission.RECORD_AUDIO") //音频权限
                                        .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_AUDIO))
                                        .request(object : OnPermissionCallback {
                                            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                                                val jsonObject = JSONObject()
                                                jsonObject.put("micPermission", allGranted)
                                                javaCallJS(jsonObject.toString())
                                            }

                                            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                                val jsonObject = JSONObject()
                                                jsonObject.put("micPermission", false)
                                                javaCallJS(jsonObject.toString())
                                            }
                                        })
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Only exceptions thrown before the UI post end up here and answer false.
                        // Errors inside the posted block are not caught by this handler.
                        e.printStackTrace()
                        val jsonObject = JSONObject()
                        jsonObject.put("micPermission", false)
                        val js = jsonObject.toString()
                        javaCallJS(js)
                    }
                }
                88 -> { //js软键盘适配 监听
                    handleSoftKeyboardAdjust(id)
                }
                25 -> { //展示分享信息
                    shareInfoShow(id)
                }
                40 -> { //h5下载保存文档处理
                    saveDocumentFile(id)
                }
                32 -> { //js--横竖屏标识
                    // Stores the page's direction so the next fullScreen call uses it.
                    requestDirection = id
                }
                9999 -> //H5跳三方拦截
                    isStartInterceptor = true
                50, 79 -> { //隐藏loading页面
                    callBack?.callHideLoadingView()
                }
                55100 -> { //认证信息回传给h5
                    // Parses id as certification data and sends it back wrapped as H5 type 178.
                    val data = GsonUtil.fromJson(id, JSCertifyBean::class.java)
                    val h5ParamsBean = H5ParamsBean(178, data)
                    webView?.loadUrl("javascript:javaCallJs('" + GsonUtil.toJson(h5ParamsBean) + "')")
                }
            }
        }
    }

    private fun regestAudioFrame() {
        // Removes any registered RTC handler first, then installs one that sends each recorded
        // frame to the page.
        AudioRtcEngineHandlerHelper.getInstance().unSetIRtcEngineEventHandler()
        //直接回调麦
        AudioRtcEngineHandlerHelper.getInstance().registerAgoraAudioHandler(object :
            AudioHandlerAbstract() {
            override fun onRecordFrame(
                channelId: String?,
                type: Int,
                samplesPerChannel: Int,
                bytesPerSample: Int,
                channels: Int,
                samplesPerSec: Int,
                buffer: ByteBuffer?,
                renderTimeMs: Long
            ) {
                // WebView calls must run on the UI thread, so each frame is posted there.
                ThreadUtils.runOnUiThread(Runnable {
                    // Runnables posted before teardown can still run afterwards, so they stop
                    // here.
                    if (isDestroyed || webView == null) return@Runnable
                    // Frames are sent only while the mic is open.
                    if (AudioHelper.getInstance()
                            .hasOpenMic() && buffer != null
                    ) {
                        try {
                            // Copies the bytes left in the buffer; get(bytes) moves its position.
                            // Example: 480 samples × 2 bytes × 1 channel leaves 960 bytes, which
                            // base64 turns into 1280 characters.
                            val bytes = ByteArray(buffer.remaining())
                            buffer[bytes]
                            val base64Buffer = Base64Utils.encode(bytes)
                            val jsonObject = JSONObject().apply {
                                put("buffer", base64Buffer)
                                put("channelId", channelId)
                                // Every numeric field is sent as a string.
                                put("type", type.toString())
                                put("samplesPerChannel", samplesPerChannel.toString())
                                put("bytesPerSample", bytesPerSample.toString())
                                put("channels", channels.toString())
                                put("samplesPerSec", samplesPerSec.toString())
                            }
                            javaCallJS(jsonObject.toString()) //直接回调buffer为data
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            }
        })
    }

    fun javaCallJS(js: String?) {
        // Null or empty strings are dropped. Anything else goes inside single quotes in a
        // javascript: URL, so the page's global javaCallJs gets the raw text. Example:
        // {"micPermission":true} becomes javascript:javaCallJs('{"micPermission":true}').
        if (TextUtils.isEmpty(js)) return
        webView?.let { it.loadUrl("javascript:javaCallJs('$js')") }
    }

    private fun handleSoftKeyboardAdjust(id: String?) {
        try {
            // Expects {"data":{"status":"1"}} to turn keyboard tracking on. Any other status turns
            // it off, and unreadable JSON is ignored.
            val jsonData = JSONObject(id).optJSONObject("data")
            val status = jsonData?.optString("status") ?: ""
            if (status == "1") {
                // 开启键盘监听
                if (softKeyboardHelper == null) {
                    // Built with the root view and this view, once. Later messages reuse it.
                    softKeyboardHelper = SoftKeyboardHelper(rootView, this)
                }
                softKeyboardHelper?.enable()
            } else {
                // 关闭键盘监听
                softKeyboardHelper?.disable()
            }
        } catch (e: Exception) {
        }
    }

    private fun shareInfoShow(id: String?) {
        // An empty id changes nothing. A parse failure or missing data hides the share bar.
        if (!TextUtils.isEmpty(id)) {
            var shareInfoBean: ShareInfoBean? = null
            try {
                //获取分享显示的信息
                shareInfoBean = GsonUtil.fromJson(id, ShareInfoBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (shareInfoBean != null && shareInfoBean.data != null)
                callBack?.callTopShareViewShow(true, shareInfoBean.data)
            else {
                callBack?.callTopShareViewShow(false, null)
            }
        }
    }

    private fun saveDocumentFile(id: String) {
        try {
            if (!TextUtils.isEmpty(id)) {
                val data = GsonUtil.fromJson(id, WebBase64DataDocumentBean::class.java)
                val dataDoc = data.data
                // All five fields must be present, or a failure toast is shown.
                if (dataDoc.type == null || dataDoc.extension == null || dataDoc.content == null || dataDoc.fileName == null || dataDoc.downloadType == null) {
                    BaseToastUtils.getInstance().showToast("保存文档失败！")
                    return
                }
                // downloadType decides the path: "base64" decodes content, and "url" downloads
                // from content. Any other value does nothing and shows no message.
                if ("base64" == dataDoc.downloadType) {
                    val callFileName = dataDoc.fileName
                    val callFileType = dataDoc.extension
                    val fileBase64 = dataDoc.content
                    handleBase64SaveDocument(callFileName, callFileType, fileBase64)
                } else if ("url" == dataDoc.downloadType) {
                    val callFileName = dataDoc.fileName
                    val callFileType = dataDoc.extension
                    val fileBase64 = dataDoc.content
                    handleUrlSaveDocument(callFileName, callFileType, fileBase64)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            BaseToastUtils.getInstance().showToast("保存文档失败！")
        }
    }

    // file: 文件路径
    private fun handImgOrVideoToBase64CallJS(file: String?) {
        // The work is posted to the UI thread. The extension is the lowercased text after the last
        // dot of the path without its query. Example: "/a/pic.JPG?x=1" gives "jpg" and the reply
        // "data:image/jpg;base64,…". With no dot, the whole path becomes the extension. The file
        // read uses the original string, query included.
        if (context != null && context is Activity) {
            (context as Activity).runOnUiThread(Runnable {
                if (!TextUtils.isEmpty(file)) {
                    try {
                        var filePathFinal = file
                        //去掉路径中的参数部分
                        if (file!!.contains("?")) {
                            filePathFinal = file.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                        }
                        val endPath = filePathFinal!!.substring(
                            filePathFinal!!.lastIndexOf(".") + 1
                        ).lowercase(Locale.getDefault())
                        javaCallJS("data:image/" + endPath + ";base64," + FileUtil.imageToBase64(
                            file
                        ))
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }
    }

    private fun handleBase64SaveDocument(
        callFileName: String,
        callFileType: String,
        fileBase64: String
    ) {
        //保存Base64文件
        ThreadPoolUtil.execute(Runnable {
            var outStream: OutputStream? = null
            try {
                //创建输出流
                var saveFile: File? =
                    File(AppContext.mAppContext.getExternalCacheDir(), "braroFenFiles")
                saveFile = File(saveFile, "webFiles")
                //判断文件是否存在，不存在则创建
                if (saveFile != null && !saveFile!!.exists()) {
                    saveFile!!.mkdirs()
                }
                //解码base64 并 输出流
                val base64ArrayData = Base64.decode(
                    fileBase64.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()[1],
                    Base64.DEFAULT
                )
                val byteArrayOutputStream = ByteArrayOutputStream()
                val tempFile = String.format(
                    "%s/%s",
                    saveFile!!.absoluteFile,
                    "tempDocument"
                )
                byteArrayOutputStream.write(base64ArrayData)
                outStream = FileOutputStream(tempFile)
                byteArrayOutputStream.writeTo(outStream)
                outStream.flush()

                //拉起文件保存路径
                if (context != null && context is Activity) {
                    (context as Activity).runOnUiThread(Runnable {
                        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
                        intent.addCategory(Intent.CATEGORY_OPENABLE)
                        intent.type = "*/*"
                        intent.putExtra(Intent.EXTRA_TITLE, "$callFileName.$callFileType")
                        (context as Activity).startActivityForResult(
                            intent,
                            1000
                        )
                    })
                }
            } catch (e: Exception) {
                e.printStackTrace()
                BaseToastUtils.getInstance().showToast("保存文档失败！")
            } finally {
                // The stream is closed in every case, even when decoding or writing fails.
                if (outStream != null) {
                    try {
                        outStream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }


    private fun handleUrlSaveDocument(
        callFileName: String,
        callFileType: String,
        fileBase64: String
    ) {
        //保存Url文件
        var saveFile: File? =
            File(AppContext.mAppContext.getExternalCacheDir(), "braroFenFiles")
        saveFile = File(saveFile, "webFiles")
        //判断文件是否存在，不存在则创建
        if (saveFile != null && !saveFile!!.exists()) {
            saveFile!!.mkdirs()
        }
        // A fixed task key and file name allow only one document download at a time. The old task
        // and file are removed first so each request starts fresh.
        val taskKey = "tempDocument"
        OkDownload.getInstance().removeTask(taskKey)
        File(saveFile, "tempDocument").delete()
        // content carries the download address here, passed in as fileBase64.
        val request = OkGo.get<File>(fileBase64)
        OkDownload.request(taskKey, request)
            .folder(saveFile!!.absolutePath)
            .fileName("tempDocument")
            .save()
            .register(object : DownloadListener(taskKey) {
                override fun onStart(progress: Progress?) {
                }

                override fun onProgress(progress: Progress?) {
                }

                override fun onError(progress: Progress?) {
                    BaseToastUtils.getInstance().showToast("保存文档失败！")
                }

                // When the download finishes, the same create-document picker opens as for base64
                // content, with request code 1000.
                override fun onFinish(t: File?, progress: Progress?) {
                    //下载完成后拉起文件保存路径
                    if (context != null && context is Activity) {
                        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
                        intent.addCategory(Intent.CATEGORY_OPENABLE)
                        intent.type = "*/*"
                        intent.putExtra(Intent.EXTRA_TITLE, "$callFileName.$callFileType")
                        (context as Activity).startActivityForResult(intent, 1000)
                    }
                }

                override fun onRemove(progress: Progress?) {
                }
            }
            ).start()
    }

    private fun onProgressLoadSuccess(view: WebView) {
        // Called at progress 100. It sends the same type-2 common payload that pageLoadFinished
        // sends.
        try {
            //h5加载完成后向h5传递公共信息
            val jsonObject = JSONObject()
            val coreEvensMap = ReportEvenUtils.getCoreEvensMap()
            try {
                val eventDetailMap: HashMap<String, Any?> =
                    coreEvensMap["event_detail"] as HashMap<String, Any?>?
                        ?: hashMapOf()
                eventDetailMap["is_pop"] = 0
                eventDetailMap["from_type"] = fromtype ?: ""
                coreEvensMap["event_detail"] = eventDetailMap
            } catch (e: java.lang.Exception) {
            }
            jsonObject.put("data", JSONObject(coreEvensMap))
            jsonObject.put("type", 2)
            val js = jsonObject.toString()
            view.loadUrl("javascript:javaCallJs('$js')")
        } catch (e: java.lang.Exception) {
        }
    }

    fun filePathCallBack(results: Array<Uri>?) {
        // The host Activity passes in the chooser result, where null means cancelled. Clearing the
        // callback afterwards makes a second call do nothing.
        if (mFilePathCallback != null)
            mFilePathCallback!!.onReceiveValue(results)
        mFilePathCallback = null
    }

    private fun fullScreen() {
        // Portrait with a "horizontal" request forces landscape. Any landscape screen forces
        // portrait. Portrait with "vertical" changes nothing. Example: with "horizontal" in
        // portrait, the first call gives landscape and the next call returns to portrait.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && "horizontal" == requestDirection) {
            if (context != null && context is Activity)
                (context as Activity).requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE //强制为横屏
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && context != null && context is Activity) {
            (context as Activity).requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT //强制为竖屏
        }
    }

    /**
     * Runs on the main thread. Tag 7001 carries an upload result: value -1 shows a failure toast,
     * and any other value goes to the page as H5 type 3 with that value and URL. Other events
     * whose messageStr starts with refreshShoppingPage send an empty UrlBean as type 100.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(evenTagBean: BaseEvenTagBean?) {
        if (null != evenTagBean && 7001 == evenTagBean.tag) { //上传文件结果回传给h5
            if (-1 == evenTagBean.value) {
                BaseToastUtils.getInstance().showToast("上传文件失败请重试！")
                return
            }
            val urlBean = UrlBean()
            urlBean.type = evenTagBean.value
            urlBean.url = evenTagBean.messageStr
            val h5ParamsBean = H5ParamsBean(3, urlBean)
            webView?.loadUrl("javascript:javaCallJs('" + GsonUtil.toJson(h5ParamsBean) + "')")
        } else if (evenTagBean != null && !TextUtils.isEmpty(evenTagBean.messageStr)) { //商城类型处理
            if (evenTagBean.messageStr.startsWith("refreshShoppingPage")) {
                val h5ParamsBeanData = UrlBean()
                val h5ParamsBean = H5ParamsBean(100, h5ParamsBeanData)
                webView?.loadUrl("javascript:javaCallJs('" + GsonUtil.toJson(h5ParamsBean) + "')")
            }
        }
    }

    private fun syncCookie(domain: String) {
        // Writes the stored cookie string for the given domain. The offline setting is read again
        // here, and only when it is on are third-party cookies accepted. Errors are only printed.
        try {
            //获取cookie
            CookieSyncManager.createInstance(context)
            val cookieManager = CookieManager.getInstance()
            if (MmkvConfigUtils.getInstance().readBoolean("use_h5_offline") && cookieManager != null) {
                cookieManager.setAcceptThirdPartyCookies(webView, true)
            }
            cookieManager.setAcceptCookie(true)
            cookieManager.setCookie(
                domain,
                MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE)
            )
            // sync flushes the cookie store through the older CookieSyncManager API.
            CookieSyncManager.getInstance().sync()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDetachedFromWindow() {
        // Detaching destroys the WebView, so this view cannot be reattached and used again. The
        // RTC handler that type 69 may have registered is removed as well.
        super.onDetachedFromWindow()
        callDestroy()
        AudioRtcEngineHandlerHelper.getInstance().unSetIRtcEngineEventHandler()
    }
}
