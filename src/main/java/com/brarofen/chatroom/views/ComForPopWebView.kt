/*
 * Hosts a WebView for H5 pop-ups whose layout, error handling and pop-showing rules depend on the
 * type constant held in current_type. The caller sets the callback, then calls initViewData, which
 * configures the WebView, syncs the stored cookie and loads the URL. Progress reaching 100 and
 * page finishing both push report data and the H5ParameterBean into the page via javaCallJs and
 * may ask the callback to show the pop, reading error flags set by the SSL and HTTP error
 * callbacks. Page-to-native calls arrive through AndroidNewJs and are dispatched by type number in
 * publicInteractionJsCallJava. callDestroy tears everything down once, by default on detach.
 */
package com.brarofen.chatroom.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.provider.Browser
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.apmplus.hybrid.webview.HybridMonitorManager
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.brarofen.android.network.NetEnv
import com.brarofen.android.network.SwitchNetEnvUtil
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.FileUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.notContains
import com.brarofen.android.uitl.ThreadUtils
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.android.uitl.apm.even.AmpEventHelper2
import com.brarofen.android.uitl.h5offline.ComWebViewOfflineUtils
import com.brarofen.android.uitl.leyuan.LyConfigUtils
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.H5ParamsBean
import com.brarofen.chatroom.bean.JSCertifyBean
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp
import com.brarofen.chatroom.utils.ChatRoomUtils
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.utils.webview.AndroidNewJs
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.chartroom.bean.H5ParameterBean
import com.brarofen.commonservice.chartroom.callback.OtherInteractionInter
import com.brarofen.game.pop.SharedProcessPop
import com.brarofen.twmusic.TwMusicCallBack

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap
import java.util.Locale

import org.json.JSONObject

/**
 * webView弹窗封装
 */
class ComForPopWebView @JvmOverloads constructor(
    context: Context?,  attrs: AttributeSet? = null,defStyleAttr :Int=0) : RelativeLayout(context,attrs,defStyleAttr){

    /**
     * Nulled by callDestroy; every later use goes through ?. or is guarded, and isWebViewAlive
     * reports whether it is still set.
     */
    private var webView: WebView? = null
    private var pbReflush: ProgressBar? = null
    private var viewBackColor: View? = null
    private var ivClose: View? = null
    private var llError : View? = null
    private var tvFlush : View? = null
    /**
     * Set only by initViewData; setReloadWebUrl, isPopPageOrigin and the offline-timing match all
     * read it, so they must run after initViewData.
     */
    private var urlWebView: String? = null
    private var popId = 0
    private var popTipsLogId = 0
    /**
     * Consulted only in the COMMON_TYPE branch of onProgressLoadSuccess; pageLoadFinished asks for
     * the pop regardless of it.
     */
    private var showPopAfterLoad = false
    /**
     * Compared against the companion constants 1 to 4; any other value skips every type branch in
     * onProgressLoadSuccess and is treated like a non-socket type in pageLoadFinished.
     */
    var current_type = COMMON_TYPE
    private var callBack: ComForPopWebViewCallBack? = null
    //true：拦截，调用系统，展示第三方登录页面
    private var isStartInterceptor = false
    /**
     * Set by onReceivedSslError (except SAIBAO) and by a 404/500 in onReceivedHttpError; nothing
     * in this class resets it, so it stays set across setReloadWebUrl and the refresh button.
     */
    private var isWebViewloadError = false
    /**
     * Becomes true when progress reaches 100 for COMMON_TYPE and COMMON_SOCKET_TYPE only; the
     * COCOS and SAIBAO branches never set it.
     */
    private var isWebViewloadSuccess = false
    //webView加载错误，-1初始状态   2加载失败
    private var isWebViewloadFailed = -1
    /**
     * Shown in initViewData when the bean's data carries a positive ivCoverRes, hidden again once
     * a COMMON_TYPE page reaches 100 without error.
     */
    private var ivCover:ImageView?=null
    private var mH5ParameterBean: H5ParameterBean?=null
    private var isLoadingError = false
    /**
     * When true, onReceivedHttpError ignores 404/500 entirely, so neither flag is set and the pop
     * is not closed.
     */
    private var isErrorShow = false

    /**
     * Registered under the name AndroidJs in initWebView; its callbacks feed
     * publicInteractionJsCallJava, and callDestroy releases it.
     */
    private var androidNewJs:AndroidNewJs? = null
    //开始加载时间
    private var startTime = 0L
    /**
     * 是否使用H5离线化
     */
    private var useH5Offline = false
    /**
     * Makes callDestroy run at most once; after it is set the instance cannot load again because
     * webView is null.
     */
    private var isDestroyed = false
    /**
     * Defaults to true; when false, detaching leaves the WebView alive and the owner must call
     * callDestroy itself.
     */
    private var autoDestroyOnDetach = true

    companion object {
        @JvmStatic
        val COMMON_TYPE = 1
        @JvmStatic
        val COMMON_COCOS_TYPE = 2
        @JvmStatic
        val COMMON_SOCKET_TYPE = 3
        @JvmStatic
        val COMMON_SAIBAO_TYPE = 4

        //这个是为了区分是否是弹窗 show_control=1
        const val showControlStr = "show_control=1"
        /**
         * A URL containing this path or taskPopStr is shown as a pop only if it also contains
         * showControlStr.
         */
        const val eventPopupStr = "/events/popup"
        //这个是为了区分是否是弹窗 captain_task=1
        const val taskPopStr = "captain_task=1"
    }

    /**
     * Runs at construction so every child view exists before any setter or initViewData touches
     * it.
     */
    init {
        initView(context)
    }

    /**
     * Inflating with this as root attaches the layout directly, so findViewById on the returned
     * view finds the children; startTime is taken here, so later timings count from construction,
     * not from loadUrl.
     */
    private fun initView(context: Context?) {
        val view = RelativeLayout.inflate(context, R.layout.com_for_pop_web_view, this)
        webView = view.findViewById(R.id.webView)
        pbReflush = view.findViewById(R.id.pbReflush)
        viewBackColor = view.findViewById(R.id.viewBackColor)
        ivClose = view.findViewById(R.id.iv_close)
        llError = view.findViewById(R.id.ll_error)
        tvFlush = view.findViewById(R.id.tv_flush)
        ivCover = view.findViewById(R.id.ivCover)
        startTime = System.currentTimeMillis()
        // Read once here for the reported offlineType; syncCookie reads the same key again on its
        // own.
        useH5Offline = MmkvConfigUtils.getInstance().readBoolean("use_h5_offline")
    }

    /**
     * 设置 开始拦截 属性
     * @param isStartInterceptor 是否开始拦截
     */
    fun setStartInterceptor(isStartInterceptor: Boolean) {
        this.isStartInterceptor = isStartInterceptor
    }

    /**
     * 初始化webView
     * @param urlWebView 加载webView地址
     * @param type 类型 COMMON_TYPE / COMMON_COCOS_TYPE / COMMON_SOCKET_TYPE / COMMON_SAIBAO_TYPE
     * @param mH5ParameterBean H5的活动数据
     * @param showPopAfterLoad 加载完成后是否展示弹窗
     * @param popId 当前弹窗id
     * @param popTipsLogId 弹窗tipsId
     */
    fun initViewData(urlWebView: String, type: Int, mH5ParameterBean: H5ParameterBean?, showPopAfterLoad: Boolean ,popId: Int, popTipsLogId: Int){
        // Stores the pop parameters, sets visibility per type, configures the WebView, syncs the
        // cookie and then loads; COMMON and SAIBAO show the backing colour, only COCOS shows the
        // WebView at once, the rest stay hidden until load handling reveals them.
        current_type = type
        this.popId = popId
        this.popTipsLogId = popTipsLogId
        this.showPopAfterLoad = showPopAfterLoad
        this.mH5ParameterBean = mH5ParameterBean
        viewBackColor?.visibility = if (type == COMMON_TYPE || COMMON_SAIBAO_TYPE == type) VISIBLE else GONE
        webView?.visibility = if (current_type == COMMON_COCOS_TYPE) VISIBLE else GONE

        this.urlWebView = urlWebView
        // Must run before loadUrl so the user agent, JS interface and clients apply to the first
        // request; each call builds a new bridge and new clients on the same WebView.
        initWebView()

        webView?.setBackgroundColor(ContextCompat.getColor(context, com.brarofen.android.R.color.base_transparent))
        webView?.setBackgroundResource(com.brarofen.android.R.color.base_transparent)
        // The cookie domain depends only on whether the URL contains one fixed host string; every
        // other URL gets the default domain.
        if (urlWebView.contains("tuxiaochan.com")) {
            syncCookie(".tuxiaochan.com")
        } else {
            syncCookie(".brarofen.com")
        }

        //socket类型的H5在网络不可用时不加载，直接展示错误页
        if (!ChatRoomUtils.isAvailable(context) && current_type == COMMON_SOCKET_TYPE) {
            // A socket pop with no network skips loading and shows the error layout; the
            // callShowPop below only reaches a callback registered before initViewData.
            webView?.visibility = GONE
            llError?.visibility = VISIBLE
            //网络异常时也展示弹窗
            callBack?.callShowPop()
        } else {
            // Non-socket types load even when offline and rely on the error callbacks and progress
            // handling instead.
            webView?.loadUrl(urlWebView)
        }
        //刷新触发
        tvFlush?.setOnClickListener {
            // Refresh reloads the URL given to initViewData, not the current page URL, and does
            // nothing but toast while offline.
            if (!ChatRoomUtils.isAvailable(context)){
                BaseToastUtils.getInstance().showToast("网络出现了小差～")
                return@setOnClickListener
            }
            webView?.loadUrl(urlWebView)
        }
        // The close button logs the path and leaves the actual closing to the callback.
        ivClose?.setOnClickListener {
            ApmDotHelper.dotUserPath("聊天室模块","H5弹窗：点击了关闭按钮-关闭了H5弹窗")
            callBack?.callClosePop()
        }
        // optInt yields 0 for a missing or non-numeric key, so the cover stays hidden; any
        // exception from reading the bean is swallowed.
        if(mH5ParameterBean!=null && webView!=null){
            try {
                val data: JSONObject = mH5ParameterBean.data
                val ivCoverRes=data.optInt("ivCoverRes",0)
                if(ivCoverRes>0){//设置图片封面
                    ivCover?.visibility=VISIBLE
                    ivCover?.setBackgroundResource(ivCoverRes)
                }

            } catch (e: Exception) {

            }
        }
    }
    /**
     * Cleared by callDestroy, so later events reach no owner; register it before initViewData to
     * receive the offline socket callShowPop.
     */
    fun setOnComForPopWebViewCallBack(callBack: ComForPopWebViewCallBack) {
        this.callBack = callBack
    }

    fun setAutoDestroyOnDetach(autoDestroyOnDetach: Boolean) {
        this.autoDestroyOnDetach = autoDestroyOnDetach
    }

    /**
     * True until callDestroy has run.
     */
    fun isWebViewAlive(): Boolean {
        return webView != null
    }

    fun getIsWebViewloadSuccess(): Boolean {
        return isWebViewloadSuccess
    }

    /**
     * webView是否加载失败
     * 2=加载失败
     */
    fun getIsWebViewloadFailed(): Boolean {
        return isWebViewloadFailed==2
    }

    /**
     * Stored only for onReceivedHttpError; it does not change which layout is visible.
     */
    fun setWebViewErrorVisibility(isErrorVisibility :Boolean){
        isErrorShow = isErrorVisibility
    }

    /**
     * 重新刷新进度条是否展示
     */
    fun setReFreshLoadingVisibility(isReLoading: Boolean){
        pbReflush?.visibility = if (isReLoading) VISIBLE else GONE
    }

    /**
     * 设置webView展示
     */
    fun setWebViewVisibility(isVisibility :Boolean){
        webView?.visibility = if (isVisibility) VISIBLE else GONE
    }

    /**
     * 设置显示错误界面
     */
    fun setShowErrorLayout(){
        // Hides the WebView without stopping it, so a load in progress continues behind the error
        // layout.
        webView?.visibility = GONE
        llError?.visibility = VISIBLE
    }

    /**
     * 设置重新加载
     */
    fun setReloadWebUrl(){
        // Throws if initViewData has not set urlWebView; the error flags are left as they were.
        isLoadingError = false
        webView?.loadUrl(urlWebView!!)
    }

    /**
     * resumeTimers affects every WebView in the process, while callPause only calls onPause and
     * leaves timers running.
     */
    fun callResume(){
        webView?.resumeTimers()
        webView?.onResume()
    }

    fun callPause(){
        webView?.onPause()
    }

    /**
     * Order matters: stop background music and drop the callback first so late events reach
     * nobody, stop loading and unhook the bridge, blank the page, detach from the parent, because
     * Android expects a WebView to be out of the hierarchy before destroy(), then destroy and null
     * it.
     */
    fun callDestroy(){
        if (isDestroyed) return
        isDestroyed = true
        // The music manager is a shared singleton, so this stops whatever it is playing, including
        // music not started by this view.
        BGMNetPlayManager.getInstance().stopPlayingMusic()
        callBack = null
        webView?.stopLoading()
        webView?.removeJavascriptInterface("AndroidJs")
        androidNewJs?.release()
        androidNewJs = null
        webView?.clearHistory()
        webView?.clearCache(true)
        webView?.loadUrl("about:blank")
        (webView?.parent as? ViewGroup)?.removeView(webView)
        webView?.destroy()
        webView = null
    }

    /**
     * 初始化webView
     */
    private fun initWebView() {
        // Any exception is only printed, which can leave the WebView partly configured but still
        // loaded by initViewData.
        try {
            webView?.let {
                it.isDrawingCacheEnabled = true
                val webSettings = it.settings
                //UA中加上 ispop=1 等标识
                val newUserAgent = (webSettings.userAgentString
                        + " ispop=1 platform=" + PlatformUtil.getPlatform()
                        + " h5debug=" + if (AppUtil.isWebViewDebugSwitch) 1 else 0)
                webSettings.userAgentString = if (SwitchNetEnvUtil.getCurNetEnv() == NetEnv.TEST) newUserAgent + " env=test" else newUserAgent
                webSettings.javaScriptEnabled = true
                webSettings.domStorageEnabled = true
                //关闭缩放控件
                webSettings.builtInZoomControls = false
                webSettings.useWideViewPort = true
                webSettings.loadWithOverviewMode = true
                webSettings.defaultTextEncodingName = "utf-8"
                //自动加载图片
                webSettings.loadsImagesAutomatically = true
                //设置允许访问文件数据
                webSettings.allowFileAccess = true
                webSettings.mediaPlaybackRequiresUserGesture = false
                webSettings.javaScriptCanOpenWindowsAutomatically = true
                webSettings.cacheMode = WebSettings.LOAD_DEFAULT

                // Bridge callbacks route page requests here: publicInteraction goes to the type
                // dispatcher, loadUrl turns a file path into base64 while the Activity lives,
                // evaluateJavascript runs only non-empty scripts with no result callback, and
                // visibility is delegated to AppUtil.
                androidNewJs = AndroidNewJs(
                    context,
                    false,
                    object : OtherInteractionInter() {
                        override fun publicInteraction(type: Int, id: String) {
                            super.publicInteraction(type, id)
                            publicInteractionJsCallJava(type, id)
                        }

                        override fun loadUrl(filePath: String) {
                            super.loadUrl(filePath)
                            // Only an Activity context that is not destroyed gets the base64
                            // reply; any other context drops the request.
                            if (context is Activity && !(context as Activity).isDestroyed) handImgOrVideoToBase64CallJS(filePath)
                        }

                        override fun evaluateJavascript(js: String?) {
                            js?.takeIf { it.isNotEmpty() }?.run {
                                webView?.evaluateJavascript(this, null)
                            }
                        }

                        override fun isWebViewVisible(): Boolean {
                            return AppUtil.isWebViewVisible(webView)
                        }
                    }
                    , false, 1
                )

                //添加js交互接口
                it.addJavascriptInterface(androidNewJs!!, "AndroidJs")
                webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                it.setLayerType(View.LAYER_TYPE_HARDWARE, null) //硬件加速
                it.webChromeClient = object : WebChromeClient() {
                    // Grants every requested resource only when the requesting origin has the same
                    // host as urlWebView, compared case-insensitively; example: page host m.a and
                    // origin host M.A is granted, origin host x.m.a is denied because subdomains
                    // are not matched.
                    override fun onPermissionRequest(request: PermissionRequest) {
                        if (isPopPageOrigin(request.origin)) {
                            request.grant(request.resources)
                        } else {
                            request.deny()
                        }
                    }

                    override fun onProgressChanged(webView: WebView, newProgress: Int) {
                        super.onProgressChanged(webView, newProgress)
                        //加载完成
                        if (newProgress == 100) {
                            // Runs every time progress reports 100, including after reloads from
                            // the refresh button or setReloadWebUrl.
                            onProgressLoadSuccess(webView)
                        }
                        try {
                            // Monitoring failures are swallowed so they never interrupt progress
                            // handling.
                            HybridMonitorManager.getInstance().onProgressChanged(webView, newProgress)
                        } catch (e: Exception) {
                        }
                    }
                }
                it.setWebViewClient(object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        /**
                         * socket类型的H5不拦截
                         */
                        if (current_type!=COMMON_SOCKET_TYPE && isStartInterceptor && isShouldIntercept(url)) {
                            //调用系统浏览器
                            try {
                                // The intercepted URL goes to an external handler tagged with this
                                // app's package; only an Activity context launches it, a failed
                                // launch is swallowed, and true is returned either way so the
                                // WebView never loads it.
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
                                if (context is Activity) {
                                    (context as Activity).startActivity(intent)
                                }
                            } catch (e: Exception) {
                            }
                            return true
                        }
                        // Non-intercepted URLs, and every URL for the socket type, are loaded
                        // explicitly in this same WebView.
                        view.loadUrl(url)
                        return super.shouldOverrideUrlLoading(view, url)
                    }

                    // Only calls super, so network-level failures set neither error flag.
                    override fun onReceivedError(webView: WebView, errorCode: Int, description: String, failingUrl: String) {
                        super.onReceivedError(webView, errorCode, description, failingUrl)

                    }

                    //SSL证书校验失败，加载错误
                    override fun onReceivedSslError(webView: WebView?, sslErrorHandler: SslErrorHandler?, sslError: SslError?) {
                        // super's default handling cancels the load; for SAIBAO the method returns
                        // before marking any failure, otherwise both flags are set for
                        // onProgressLoadSuccess and pageLoadFinished to read.
                        super.onReceivedSslError(webView, sslErrorHandler, sslError)
                        if (current_type == COMMON_SAIBAO_TYPE) {
                            //塞宝页面，加载失败不显示错误页面，直接跳过
                            return
                        }
                        ApmDotHelper.dotUserPath("聊天室模块","H5弹窗：Loading加载失败，onReceivedSslError："+sslError)
                        isWebViewloadError = true
                        isWebViewloadFailed = 2
                    }


                    // This callback fires for sub-resources as well as the main document, so a 404
                    // or 500 on any request sets the flags; other status codes are ignored.
                    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse) {
                        super.onReceivedHttpError(view, request, errorResponse)
                        val code = errorResponse.statusCode;
                        if (!isErrorShow && current_type != COMMON_SAIBAO_TYPE && (code == 404 || code == 500)) {
                            isWebViewloadError = true
                            isWebViewloadFailed = 2
                            // If progress has already reached 100 the pop is closed here;
                            // otherwise the COMMON_TYPE progress handler closes it when it sees
                            // the flag.
                            if (isWebViewloadSuccess) {
                                callBack?.callClosePop()
                            }
                            ApmDotHelper.dotUserPath("聊天室模块","H5弹窗：Loading加载失败，statusCode = $code ，地址有问题，导致不能及时关闭弹框")
                        }
                    }

                    override fun onPageFinished(view: WebView, url: String) {
                        pageLoadFinished(view)
                    }

                    // Returning true tells WebView the loss was handled so the app process is not
                    // killed; the view stays in place with its cache and history cleared.
                    override fun onRenderProcessGone(webView: WebView?, detail: RenderProcessGoneDetail?): Boolean {
                        webView?.let {
                            it.clearCache(false);
                            it.clearHistory();
                        }
                        return true;
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Null page URL or null origin denies; when both parsed hosts are null the first comparison is
     * already true.
     */
    private fun isPopPageOrigin(origin: Uri?): Boolean {
        val pageUrl = urlWebView ?: return false
        if (origin == null) return false
        val pageHost = Uri.parse(pageUrl).host
        return pageHost == origin.host || (pageHost != null && pageHost.equals(origin.host, ignoreCase = true))
    }

    /**
     * Reports the title, then a SOCKET page proceeds only if progress already hit 100 with no
     * error flag, SAIBAO never proceeds, and every other type always does; proceeding pushes the
     * report map and bean to the page, which COMMON_TYPE already received from
     * onProgressLoadSuccess.
     */
    private fun pageLoadFinished(view: WebView) {
        //加载完成
        val title = view.title
        callBack?.callTopTitleText(title)
        if ( (current_type==COMMON_SOCKET_TYPE && isWebViewloadSuccess && !isWebViewloadError) ||
            ((current_type !=COMMON_SOCKET_TYPE && current_type != COMMON_SAIBAO_TYPE ))) {
            try {
                val jsonObject = JSONObject()
                val data = ReportEvenUtils.getCoreEvensMap()
                try {
                    // event_detail must be a HashMap or absent; any other type throws here, is
                    // swallowed, and the map is sent without is_pop.
                    val evenDetailOpt = ( data["event_detail"] as java.util.HashMap<String, Any>? ) ?: java.util.HashMap<String, Any>()
                    try {
                        evenDetailOpt["is_pop"] = 1
                        data["event_detail"] = evenDetailOpt
                    } catch (e: Exception) {
                    }
                } catch (e: Exception) {
                }
                jsonObject.put("data", JSONObject(data))
                jsonObject.put("type", 2)
                val json = jsonObject.toString()
                // The JSON is passed to the page's global javaCallJs as a single-quoted string
                // argument; webView!! throws if destroyed, and that exception is swallowed too.
                webView!!.loadUrl("javascript:javaCallJs('$json')")
            } catch (e: Exception) {
            }
            if (mH5ParameterBean!=null && webView!=null) {
                try {
                    val data: JSONObject = mH5ParameterBean!!.data
                    val type = mH5ParameterBean!!.type
                    val jsonObject = JSONObject()
                    jsonObject.put("type", type)
                    jsonObject.put("data", data)
                    val json = jsonObject.toString()
                    webView!!.loadUrl("javascript:javaCallJs('$json')")
                } catch (e: Exception) {
                }
            }
            // A socket pop becomes visible only here, after a successful finish; the error layout
            // is hidden at the same time.
            if (current_type == COMMON_SOCKET_TYPE) {
                //socket类型加载成功后显示H5
                llError?.visibility = GONE
                webView?.visibility = VISIBLE
            }
        } else {
            // A socket pop that finished without a prior success, or after an error, shows the
            // error layout; SAIBAO changes nothing.
            if (current_type == COMMON_SOCKET_TYPE) {
                llError?.visibility = VISIBLE
                webView?.visibility = GONE
            }
        }
        // Times offline pages: the URL without its fragment is compared with every item's
        // remoteUrl in every offline list, e.g. "page#/a" matches an item "page"; the duration
        // runs from construction to this finish.
        try {
            var isOpenH5=false
            val h5Lists = ComWebViewOfflineUtils.offlineH5ListNew
            if (h5Lists != null && h5Lists.size > 0) {
                val iterator = h5Lists.iterator()
                while (iterator.hasNext()) {
                    iterator.next().items.forEach {
                        if (urlWebView?.substringBefore("#") == it.remoteUrl) {
                            isOpenH5 = true
                        }
                    }
                }
            }

            if (isOpenH5) {
                val allTime = System.currentTimeMillis() - startTime
                ApmDotHelper.dotUserPath("聊天室模块", "H5离线化时间=" + allTime)
                val copyUrl = urlWebView?.substringBefore("#")
                // The first block fills dimensions and the second the measured duration in
                // milliseconds.
                AmpEventHelper2.dotUserEvent("WebViewLoadEvent",
                    {
                        it["offlineType"] =if(useH5Offline)"1" else "0"
                        it["url"] = urlWebView
                        it["summaryUrl"] = copyUrl
                    },
                    {
                        it["finish"] =allTime.toDouble()
                    })
            }
        } catch (e: Exception) { }
        //链接带有弹窗标记（events/popup 或 captain_task=1）时，需同时带有 show_control=1 才展示弹窗
        if (!(webView?.url.notContains(eventPopupStr) && webView?.url.notContains(taskPopStr))){
            if (webView?.url?.contains(showControlStr) != true)
                return
        }
        callBack?.callShowPop()

    }

    /**
     * 确定URL是否需要拦截
     *
     * @param url 即将加载的url
     * @return {true：拦截，调用系统，展示第三方登录页面}
     * {false：不拦截}
     */
    private fun isShouldIntercept(url: String?): Boolean {
        if (url == null) {
            return false
        }
        return if (url.startsWith("https://xui.ptlogin2.qq.com/cgi-bin/xlogin")) {
            true
        } else (!url.contains("http://")
                && !url.contains("https://")
                && !url.contains("ws://")
                && !url.contains("wss://")
                && !url.contains("ftp://")
                )
    }

    //---------------------JS交互方法--------------------------

    /**
     * js调用java方法
     *
     * @param type
     */
    private fun publicInteractionJsCallJava(type: Int, obj: String) {
        // Runs only for a non-finishing Activity context; every type is first forwarded to the
        // callback, then known types get local handling and unknown ones nothing more.
        if (context is Activity && !(context as Activity).isFinishing) {
            callBack?.publicInteraction(type, obj)
            when (type) {
                // Echoes the payload back to the page unchanged.
                13 -> javaCallJS(obj)
                // Reads data.songCode and data.isSegment; an empty code only toasts. A full song
                // (as_high 0) reports type "108" once preload hits state 1 at 100 percent, a
                // segment reports "108" from onMusicReady, and preload state -1 toasts and reports
                // "109".
                64 -> {
                    try {
                        val jsonObject = JSONObject(obj)
                        val data = jsonObject.optJSONObject("data")
                        var songCode = ""
                        if (data != null) {
                            songCode = data.optString("songCode")
                        }
                        val dataOpt = jsonObject.optJSONObject("data")
                        var isSegment = dataOpt?.optBoolean("isSegment") ?: false
                        if (!TextUtils.isEmpty(songCode)) {
                            val currentContext = context
                            if (currentContext != null) {
                                val netSongsResp = BgmNetSongsResp("", 0, false, "", "", "", songCode, "", "", false, 0, "")
                                val as_high = if (isSegment) 1 else 0
                                BGMNetPlayManager.getInstance().playNetYsdMusicSong(
                                    currentContext,
                                    netSongsResp,
                                    as_high,
                                    object : TwMusicCallBack() {
                                        override fun onMusicPreLoadResult(requestId: String, songCode: String, lyricPath: String, percent: Int, preloadState: Int) {
                                            if (preloadState == 1 && percent == 100 && as_high == 0) {
                                                ThreadUtils.runOnUiThread {
                                                    val jsonObject = JSONObject()
                                                    jsonObject.put("type", "108")
                                                    val nextjson = jsonObject.toString()
                                                    javaCallJS(nextjson)
                                                }
                                            } else if (-1 == preloadState) {
                                                ThreadUtils.runOnUiThread {
                                                    BaseToastUtils.getInstance().showToast("歌曲下载失败")
                                                    val jsonObject = JSONObject()
                                                    jsonObject.put("type", "109")
                                                    val nextjson = jsonObject.toString()
                                                    javaCallJS(nextjson)
                                                }
                                            }
                                        }

                                        override fun onMusicReady(songCode: String) {
                                            super.onMusicReady(songCode)
                                            if (as_high != 0) {
                                                ThreadUtils.runOnUiThread {
                                                    val jsonObject = JSONObject()
                                                    jsonObject.put("type", "108")
                                                    val nextjson = jsonObject.toString()
                                                    javaCallJS(nextjson)
                                                }
                                            }
                                        }
                                    })
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast("歌曲ID有误")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                //查询或申请录音权限，并把结果回传给js
                74 -> try {
                    // Replies {"micPermission":true} at once when already granted, otherwise
                    // requests it through the interceptor and replies with whether all were
                    // granted; the catch replies false for exceptions thrown before the UI-thread
                    // post.
                    val currentContext = context
                    if (currentContext != null) {
                        ThreadUtils.runOnUiThread {
                            if (XXPermissions.isGranted(currentContext, "android.permission.RECORD_AUDIO")) {
                                val jsonObject = JSONObject()
                                jsonObject.put("micPermission", true)
                                val json = jsonObject.toString()
                                javaCallJS(json)
                            } else {
                                XXPermissions.with(currentContext)
                                        .permission("android.permission.RECORD_AUDIO")
                                        .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_AUDIO))
                                        .request(object : OnPermissionCallback {
                                            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                                                val jsonObject = JSONObject()
                                                if (allGranted) {
                                                    jsonObject.put("micPermission", true)
                                                } else {
                                                    jsonObject.put("micPermission", false)
                                                }
                                                val json = jsonObject.toString()
                                                javaCallJS(json)
                                            }
                                        })
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    val jsonObject = JSONObject()
                    jsonObject.put("micPermission", false)
                    val json = jsonObject.toString()
                    javaCallJS(json)
                }
                //JS方式关闭H5弹窗
                11 -> {
                    ApmDotHelper.dotUserPath("聊天室模块","H5弹窗：JS回调:"+type+"-关闭了H5弹窗")
                    callBack?.callClosePop()
                }
                // Same closing path as type 11.
                21 -> {
                    ApmDotHelper.dotUserPath("聊天室模块","H5弹窗：JS回调:"+type+"-关闭了H5弹窗")
                    callBack?.callClosePop()
                }
                // Empty payloads are ignored by sharePopShow.
                33 ->sharePopShow(obj)
                9999 ->isStartInterceptor =true  //设置拦截
                // Reads songCode, isSegment, playId and cid from data, defaulting to "" , false, 0
                // and 0. Segment play clears current_play_original_bgm, so the mode expression
                // yields 1, plays with part 1 and starts scoring; full play sets the flag, so mode
                // is 2, and opens and plays the song.
                68 ->{
                    try {
                        val jsonObject = JSONObject(obj)
                        val dataOpt = jsonObject.optJSONObject("data")
                        val songCode = dataOpt?.optString("songCode")?:""
                        val dataOptTwo = jsonObject.optJSONObject("data")
                        val isSegment = dataOptTwo?.optBoolean("isSegment")?:false
                        val dataOptThere = jsonObject.optJSONObject("data")
                        val playId = dataOptThere?.optInt("playId")?:0
                        val dataOptFour = jsonObject.optJSONObject("data")
                        val cid = dataOptFour?.optInt("cid")?:0
                        if (!TextUtils.isEmpty(songCode)) {
                            val currentContext = context
                            if (currentContext != null) {
                                val netSongsResp = BgmNetSongsResp("", 0, false, "", "", "", songCode, "", "", false, 0, "")
                                // The channel is read once for setting the mode; callbacks that
                                // run later read it again from storage.
                                val channel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
                                if (isSegment) {

                                    BGMNetPlayManager.getInstance().current_play_original_bgm =false
                                    AudioHelper.getInstance().setAudioMode(channel,if (!BGMNetPlayManager.getInstance().current_play_original_bgm) 1 else 2)

                                    BGMNetPlayManager.getInstance().playNetYsdMusicSong(currentContext, netSongsResp, 1, object : TwMusicCallBack() {
                                        override fun onMusicPreLoadResult(requestId: String, songCode: String?, lyricPath: String, percent: Int, preloadState: Int) {
                                            if (-1 == preloadState) {
                                                BaseToastUtils.getInstance().showToast("歌曲播放失败")
                                                ThreadUtils.runOnUiThread {
                                                    val jsonObject = JSONObject()
                                                    jsonObject.put("type", "110")
                                                    val nextjson = jsonObject.toString()
                                                    javaCallJS(nextjson)
                                                }
                                            } else if (1 == preloadState) {
                                                // Scoring starts here only when voice type is 2, so
                                                // startYsdMusicScore always takes its openYsdMusic
                                                // branch from this path; onMusicReady below can take
                                                // either branch.
                                                if (AudioHelper.getInstance().getVoiceTypeByChannel(channel)==2 && songCode!=null)
                                                    startYsdMusicScore(channel, songCode, 1,playId,cid)
                                            }
                                        }

                                        override fun onMusicReady(internalSongCode: String) {
                                            super.onMusicReady(internalSongCode)
                                            ThreadUtils.runOnUiThread {
                                                val currentChannel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
                                                startYsdMusicScore(currentChannel, songCode, 1,playId,cid)
                                            }
                                        }
                                    })
                                } else {
                                    BGMNetPlayManager.getInstance().current_play_original_bgm =true
                                    AudioHelper.getInstance().setAudioMode(channel,if (BGMNetPlayManager.getInstance().current_play_original_bgm) 2 else 1)

                                    BGMNetPlayManager.getInstance().playNetYsdMusicSong(currentContext, netSongsResp, 0, object : TwMusicCallBack() {
                                        override fun onMusicPreLoadResult(requestId: String, internalSongCode: String?, lyricPath: String, percent: Int, preloadState: Int) {
                                            if (-1 == preloadState) {
                                                ThreadUtils.runOnUiThread {
                                                    BaseToastUtils.getInstance().showToast("歌曲播放失败")
                                                    val jsonObject = JSONObject()
                                                    jsonObject.put("type", "110")
                                                    val nextjson = jsonObject.toString()
                                                    javaCallJS(nextjson)
                                                }
                                            } else if (1 == preloadState && 100 == percent) {
                                                // Opens the track with part 0 only when preload
                                                // reports state 1 at 100 percent; playback starts
                                                // when the player reports state 2.
                                                ThreadUtils.runOnUiThread {
                                                    val currentChannel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
                                                    AudioHelper.getInstance().openYsdMusic(currentChannel, songCode, 0)
                                                }
                                            }
                                        }

                                        override fun onPlayerStateChanged(state: Int, error: Int) {
                                            ThreadUtils.runOnUiThread {
                                                if (state == 2) {
                                                    AudioHelper.getInstance().playerPlay()
                                                }
                                            }
                                        }
                                    })
                                }
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast("歌曲ID有误")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Echoes the payload back like type 13.
                110 -> javaCallJS(obj)
                29 -> callBack?.callShowPop()
                // Parses the payload with Gson into JSCertifyBean, wraps it with code 178 and
                // sends the serialised result to the page.
                55100 -> {
                    val jsCertifyBean = GsonUtil.fromJson(obj, JSCertifyBean::class.java)
                    val h5ParamsBean = H5ParamsBean(178, jsCertifyBean)
                    webView?.loadUrl("javascript:javaCallJs('" + GsonUtil.toJson(h5ParamsBean) + "')")
                }
                else -> {
                }
            }
        }
    }

    /**
     * Voice type 2 on the channel opens the track directly; any other type starts scoring and
     * hands this view, channel, song, part, cid and playId to YsdMusicScoreCallBack.
     */
    internal fun startYsdMusicScore(channel:String,songCode:String,highPart:Int,playId:Int,cid:Int){
        if (2==AudioHelper.getInstance().getVoiceTypeByChannel(channel)) {
            AudioHelper.getInstance().openYsdMusic(channel, songCode, highPart)
        }else{
            BGMNetPlayManager.getInstance().startMusicScore(songCode,highPart,YsdMusicScoreCallBack(channel,songCode,highPart,this,cid,playId))
        }
    }

    /**
     * The request runs on the IO scheduler and its result is delivered on the main thread to
     * CommitMusicScoreObserver; the first argument is the fixed string "json".
     */
    internal fun commitMusicScore(cid:Int,playId:Int,score:Int,songCode:String,lineIndex:Int){
        CommonServiceFactory.getInstance()
                .createService(ChatRoomService::class.java)
                .reportGuessSongScore("json", cid,playId,score,songCode,lineIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CommitMusicScoreObserver())
    }

    /**
     * Null or empty strings are skipped; anything else is placed inside single quotes in a
     * javascript: URL for the page's javaCallJs.
     */
    fun javaCallJS(js: String?) {
        if (!js.isNullOrEmpty()) {
            webView?.loadUrl("javascript:javaCallJs('$js')")
        }
    }

    //显示分享的弹窗
    private fun sharePopShow(shareJsonStr:String?){
        // The callback is read at click time, so clicks after callDestroy reach nobody; the
        // original JSON string is passed through with the chosen share type.
        if (TextUtils.isEmpty(shareJsonStr)) return
        SharedProcessPop.Builder(context).setDelegateOnClickListener { currentType: Int -> callBack?.onShareClick(currentType,shareJsonStr!!) }.show()
    }

    /**
     * 发送图片或者视频
     *
     * @param path
     */
    private fun handImgOrVideoToBase64CallJS(path: String) {
        // Runs on the UI thread of an Activity context only. The extension is taken after the last
        // dot of the part before '?': "/a/b.JPG?x=1" gives "jpg"; with no dot, lastIndexOf is -1
        // and the whole part becomes the extension.
        if (context is Activity) {
            (context as Activity).runOnUiThread(Runnable {
                if (!TextUtils.isEmpty(path)) {
                    try {
                        val previewName = path.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                        val realPath = path.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                        var formate = previewName.substring(realPath.lastIndexOf(".") + 1)
                        formate = formate.lowercase(Locale.getDefault())
                        javaCallJS("data:image/$formate;base64," + FileUtil.imageToBase64(path))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }
    }

    /**
     * 网页加载的进度接口
     */
    private fun onProgressLoadSuccess(webView: WebView?) {
        // For COMMON_TYPE without an error flag: hide loading and cover, show the WebView, maybe
        // ask for the pop, then push the report map with is_pop=1 and the bean. With an error flag
        // it closes and reports instead.
        if (current_type == COMMON_TYPE) {
            if (!isWebViewloadError){
                pbReflush?.visibility = GONE
                ivCover?.visibility=GONE
                webView!!.visibility = VISIBLE
                viewBackColor?.visibility = GONE
                // Only the /events/popup marker is checked here, unlike pageLoadFinished, which
                // also checks captain_task=1.
                if (showPopAfterLoad) {
                    var showPop = false
                    if (webView!!.url.notContains(eventPopupStr)){
                        showPop =true
                    }else{
                        if (webView!!.url?.contains(showControlStr) == true)
                            showPop =true
                    }
                    if (showPop){
                        // During an active guide the pop is not shown and only reported with type
                        // 3, reason 6.
                        if(LyConfigUtils.isGuideModul  && LyConfigUtils.isShowingGuide){
                            //引导进行中时只做上报
                            addReport(popId, popTipsLogId, 3, 6)
                        }else{
                            callBack?.callShowPop()
                        }
                    }
                }
                try {
                    val jsonObject = JSONObject()
                    val data = ReportEvenUtils.getCoreEvensMap()
                    try {
                        val evenDetailOpt = ( data["event_detail"] as java.util.HashMap<String, Any>? ) ?: java.util.HashMap<String, Any>()
                        try {
                            evenDetailOpt["is_pop"] = 1
                            data["event_detail"] = evenDetailOpt
                        } catch (e: Exception) {
                        }
                    } catch (e: Exception) {
                    }

                    jsonObject.put("data", JSONObject(data))
                    jsonObject.put("type", 2)
                    val json = jsonObject.toString()
                    webView!!.loadUrl("javascript:javaCallJs('$json')")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (mH5ParameterBean!=null && webView!=null) {
                    try {
                        val data: JSONObject = mH5ParameterBean!!.data
                        val type = mH5ParameterBean!!.type
                        val jsonObject = JSONObject()
                        jsonObject.put("type", type)
                        jsonObject.put("data", data)
                        val json = jsonObject.toString()
                        webView.loadUrl("javascript:javaCallJs('$json')")
                    } catch (e: Exception) {
                    }
                }
            }else{
                // Reached when an SSL or HTTP error flag was set before progress hit 100; reports
                // type 3 with reason 3.
                ApmDotHelper.dotUserPath("聊天室模块","H5弹窗：Loading加载失败，onProgressLoadSuccess内关闭了弹窗")
                callBack?.callClosePop()
                //弹窗优化上报
                addReport(popId, popTipsLogId, 3, 3)
            }
            // Set after both branches, so it means progress reached 100, not that the page loaded
            // without error.
            isWebViewloadSuccess = true
        } else if (current_type == COMMON_COCOS_TYPE) {
            // COCOS pages get the core report map without the is_pop marker, followed by the bean.
            try {
                val jsonObject = JSONObject()
                jsonObject.put("data", JSONObject(ReportEvenUtils.getCoreEvensMap()))
                jsonObject.put("type", 2)
                val json = jsonObject.toString()
                webView!!.loadUrl("javascript:javaCallJs('$json')")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (mH5ParameterBean!=null && webView!=null) {
                try {
                    val data: JSONObject = mH5ParameterBean!!.data
                    val type = mH5ParameterBean!!.type
                    val jsonObject = JSONObject()
                    jsonObject.put("type", type)
                    jsonObject.put("data", data)
                    val json = jsonObject.toString()
                    webView.loadUrl("javascript:javaCallJs('$json')")
                } catch (e: Exception) {
                }
            }
            pbReflush?.visibility = GONE
        } else if(current_type == COMMON_SOCKET_TYPE){
            //socket
            isWebViewloadSuccess = true
        }else if(current_type == COMMON_SAIBAO_TYPE){
            // SAIBAO only reveals the page; it never sets success, never asks for the pop, and
            // pushes no data.
            if (!isWebViewloadError) {
                pbReflush?.visibility = GONE
                webView!!.visibility = VISIBLE
                viewBackColor?.visibility = GONE
            }
        }
    }

    /**
     * Sync  h5 cookies
     * 同步 h5 cookies
     *
     * @param url
     */
    private fun syncCookie(url: String) {
        // createInstance must precede the getInstance().sync() call below; the stored cookie
        // string is set for the chosen domain, and any failure is only printed.
        try {
            CookieSyncManager.createInstance(context)
            val manager = CookieManager.getInstance()

            //使用H5离线化时允许第三方Cookie
            if (MmkvConfigUtils.getInstance().readBoolean("use_h5_offline") && manager != null) {
                manager?.setAcceptThirdPartyCookies(webView, true)
            }
            manager.setAcceptCookie(true)
            manager.setCookie(url, MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE))
            CookieSyncManager.getInstance().sync()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 弹窗上报
     * @param popId 弹窗id
     * @param tipsLogId 弹窗tipsId
     * @param type 上报类型，为3时附带reason
     * @param reason 原因
     */
    fun addReport(popId: Int, tipsLogId: Int, type: Int,reason :Int) {
        // Every value is sent as a string, and reason is included only when type is 3; other types
        // ignore the reason argument.
        val reportParams = HashMap<String, Any>()
        reportParams["id"] = popId.toString() +""
        reportParams["tipsLogId"] = tipsLogId.toString() +""
        reportParams["type"] = type.toString() +""
        if (type== 3){
            reportParams["reason"] = reason.toString() +""
        }
        ReportEvenUtils.reportEven("window_detail", reportParams)
    }


    /**
     * Lets the owner feed payloads into the same dispatcher the page uses, under the same Activity
     * check.
     */
    fun callWebViewJavaScript(type: Int, id: String) {
        publicInteractionJsCallJava(type, id)
    }

    /**
     * Detaching destroys the WebView unless autoDestroyOnDetach was turned off, so reattaching the
     * view later does not restore the page.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (autoDestroyOnDetach) {
            callDestroy()
        }
    }


}
