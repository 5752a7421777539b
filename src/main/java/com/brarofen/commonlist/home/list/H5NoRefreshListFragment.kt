/*
 * Shows a remote H5 list page in a WebView and exchanges JSON messages with it in both directions:
 * the page calls native code through the "AndroidJs" bridge, and native code replies by running
 * javaCallJs with a JSON string. lazyLoadData reads the URL from the arguments, configures the
 * WebView, syncs the stored cookie and loads the page. Lifecycle callbacks, pull-to-refresh and
 * event-bus messages each push a numeric "type" command to the page through nativeCallJs. When the
 * memory-optimization switch is on, webViewReleased gates every later WebView call once
 * releaseWebViewResources has torn the view down in onDestroyView.
 */
package com.brarofen.commonlist.home.list

import android.Manifest
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.brarofen.android.config.MemoryOptSwitchByYujun
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.network.NetEnv
import com.brarofen.android.network.SwitchNetEnvUtil
import com.brarofen.android.ui.base.BaseBindingLazyFragment
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.FileUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ThreadUtils
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.android.uitl.apm.even.AmpEventHelper2
import com.brarofen.android.uitl.h5offline.ComWebViewOfflineUtils
import com.brarofen.android.uitl.h5offline.H5OffLineUtils
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.commonlist.databinding.ClFragmentH5NoRefreshListBinding
import com.brarofen.commonlist.fragment.RoomClickItemInter
import com.brarofen.commonlist.utils.ARouterUtil
import com.brarofen.commonlist.wiget.ClNestedScrollWebView
import com.brarofen.commonservice.chartroom.callback.OtherInteractionInter

import java.util.HashMap
import java.util.Locale

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 和H5列表交互的页面，通过 AndroidJs 与H5通信
 */
class H5NoRefreshListFragment : BaseBindingLazyFragment<ClFragmentH5NoRefreshListBinding>() {
    /**
     * Page URL taken from the arguments in lazyLoadData; the retry button reloads it, and
     * onPageFinished compares it, with any "#" fragment dropped, against the offline package URLs.
     */
    private var h5URL: String? = null
    /**
     * Set by syncCookie and cleared by releaseWebViewResources.
     */
    private var cookieManager: CookieManager? = null

    private var clickItemInter: RoomClickItemInter? = null
    /**
     * Set right after loadUrl is issued, so the offline-load time in onPageFinished is measured
     * from that point.
     */
    private var startTime: Long = 0
    /**
     * Read only for the offlineType field of the load event, as "1" or "0".
     */
    private var useH5Offline = false
    /**
     * Starts as "horizontal" and becomes "vertical" after the first fullScreen call, so only that
     * first call can turn a portrait screen to landscape.
     */
    private var requestDirection: String = "horizontal"

    /**
     * Resets webViewReleased when the switch is on, so a view rebuilt after an earlier release can
     * talk to the page again.
     */
    override fun setUpView() {
        if (MemoryOptSwitchByYujun.isCommlistEnabled()) {
            webViewReleased = false
        }
        // The isRegistered check stops a second registration if setUpView runs again;
        // unregistering waits until onDestroy, not onDestroyView.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Settings and the JS bridge are installed before loadUrl so the first page load already sees
     * the custom user agent and "AndroidJs". Nothing loads if the arguments or the URL are null.
     */
    override fun lazyLoadData() {
        arguments?.apply {
            h5URL = getString(H5_URL)
            initWebViewSetting()
            // The cookie domain depends on whether the URL contains the first host string; every
            // other URL gets the second domain.
            h5URL?.apply {
                //需要同步cookie
                if (contains("tuxiaochan.com")) {
                    syncCookie(".tuxiaochan.com")
                } else {
                    syncCookie(".brarofen.com")
                }
                binding.wvWebView.loadUrl(this)
            }
        }
        // Stamped only after loadUrl has been called.
        startTime = System.currentTimeMillis()
        useH5Offline = MmkvConfigUtils.getInstance().readBoolean("use_h5_offline")
    }

    /**
     * Asks the page whether window.nativeCanScroll is 1 and, when the answer arrives, enables
     * pull-to-refresh only if it was exactly that. The returned Boolean comes from scrollY at
     * once, before the JS answer, and the only caller ignores it.
     */
    private fun isWebViewAtTop(): Boolean {
        binding.wvWebView.evaluateJavascript("(function() { return window.nativeCanScroll === 1; })();") {
            // The refresh setting is left alone while a refresh is in progress, so toggling it
            // cannot break an ongoing pull; the JS result arrives as the text "true" or "false",
            // which toBoolean turns into a Boolean.
            if (binding.smartRefresh?.state != RefreshState.None) {

            } else {
                binding?.smartRefresh?.setEnableRefresh(
                    it.toBoolean()
                )
            }
        }
        return binding.wvWebView.scrollY <= 0
    }

    /**
     * Wires three inputs: the error view's retry reloads h5URL, a pull sends command 105 to the
     * page, and every touch scroll of the WebView runs the top-of-page check again.
     */
    override fun setUpListener() {

        binding.errorView.setRetryLoadListener {
            h5URL?.apply {
                binding.wvWebView.loadUrl(this)
            }
        }

        binding.smartRefresh.setOnRefreshListener {
            //下拉刷新
            nativeCallJs(105)
            // The spinner is closed after a fixed 300 ms whether or not the page has finished its
            // own refresh.
            binding.smartRefresh?.postDelayed({
                binding.smartRefresh?.finishRefresh()
            }, 300)
        }
        binding.wvWebView.setOnTouchScrollListener(object :
            ClNestedScrollWebView.OnTouchScrollListener {
            override fun onTouchScrollChanged() {
                isWebViewAtTop()
            }
        })
    }

    /**
     * Pairs with the registration in setUpView, so event-bus messages can still arrive between
     * onDestroyView and this point.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Builds the user agent, the WebView settings, the JS bridge and both clients; lazyLoadData
     * calls it before every page load.
     */
    private fun initWebViewSetting() {
        binding.wvWebView.setDrawingCacheEnabled(true)
        val webSettings = binding.wvWebView.settings
        try {
            val userAgent: String = webSettings.userAgentString
            val platform: String = PlatformUtil.getPlatform()
            val version: String? = AppUtil.getVersionName()

            // With debug off this appends, for example, " ispop=1 platform=P h5debug=0 ver=V
            // pos=main_tab" to the default agent, plus " env=test" in the test network
            // environment. If anything throws, the default user agent stays.
            val newUserAgent =
                "$userAgent ispop=1 platform=$platform h5debug=${if (AppUtil.isWebViewDebugSwitch) 1 else 0} ver=$version pos=main_tab"
            // 测试环境时追加 env=test
            val hostUrl = if (SwitchNetEnvUtil.getCurNetEnv() == NetEnv.TEST) {
                "$newUserAgent env=test"
            } else {
                newUserAgent
            }
            webSettings.userAgentString = hostUrl
        } catch (e: Exception) {
        }

        // DOM storage and JavaScript are on so the page can keep its state and call the bridge;
        // LOAD_DEFAULT uses the cache under normal HTTP rules.
        webSettings.domStorageEnabled = true
        webSettings.builtInZoomControls = false
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.loadsImagesAutomatically = true
        webSettings.allowFileAccess = true
        webSettings.mediaPlaybackRequiresUserGesture = false
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.javaScriptEnabled = true
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT)

        // Callbacks that the "AndroidJs" bridge invokes when the page asks for native work; each
        // one that touches the WebView first checks that the activity is not destroyed and then
        // hops to the UI thread.
        val mOtherInteractionInter: OtherInteractionInter =
            object : OtherInteractionInter() {
                // Sends a local image back to the page as a data URI inside javaCallJs; an empty
                // path sends nothing, and any read or format failure is only printed.
                override fun loadUrl(filePath: String?) {
                    super.loadUrl(filePath)
                    activity?.let { act ->
                        try {
                            if (!act.isDestroyed) {
                                act.runOnUiThread(Runnable {
                                    if (!TextUtils.isEmpty(filePath)) {
                                        try {
                                            val b64 = FileUtil.imageToBase64(filePath!!)
                                            // Drops the query: "dir/pic.PNG?x=1" becomes
                                            // "dir/pic.PNG".
                                            var lastPath =
                                                filePath.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }
                                                    .toTypedArray()[0]
                                            // Index of the last dot in that path; it is -1 when
                                            // there is no dot, and then the substring below keeps
                                            // the whole path as the format.
                                            val n =
                                                lastPath.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }
                                                    .toTypedArray()[0].lastIndexOf(".")
                                            // Keeps only the extension, so "dir/pic.PNG" gives
                                            // "PNG", which is lowercased below into
                                            // "data:image/png;base64,…".
                                            lastPath = lastPath.substring(n + 1)
                                            val format = "data:image/%s;base64,%s"

                                            val b64String = String.format(
                                                format, lastPath.lowercase(Locale.getDefault()),
                                                b64
                                            )
                                            binding.wvWebView.loadUrl("javascript:javaCallJs('$b64String')")
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                })
                            }
                        } catch (e: Exception) {
                        }
                    }
                }

                // Handles numbered requests from the page: 74 asks for microphone permission, 110
                // echoes its parameter straight back to javaCallJs, and any other type does
                // nothing here.
                override fun publicInteraction(type: Int, parames: String?) {
                    super.publicInteraction(type, parames)
                    activity?.let { act ->
                        try {
                            if (!act.isDestroyed) {
                                act.runOnUiThread(Runnable {
                                    when (type) {
                                        // If permission is already granted the page gets
                                        // {"micPermission":true} at once. Otherwise the system
                                        // request runs, and the reply is sent from onGranted.
                                        74 -> try {
                                            context?.let {
                                                ThreadUtils.runOnUiThread {
                                                    //麦克风权限
                                                    if (XXPermissions.isGranted(
                                                            it, Manifest.permission.RECORD_AUDIO
                                                        )
                                                    ) {
                                                        val json = JSONObject()
                                                        json.put("micPermission", true)
                                                        val b64String = json.toString()
                                                        binding.wvWebView.loadUrl("javascript:javaCallJs('$b64String')")
                                                    } else {
                                                        XXPermissions.with(it)
                                                            .permission(Manifest.permission.RECORD_AUDIO)
                                                            .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_AUDIO))
                                                            .request(object : OnPermissionCallback {
                                                                override fun onGranted(
                                                                    permissions: List<String?>,
                                                                    all: Boolean
                                                                ) {
                                                                    val json = JSONObject()
                                                                    // all is true only when every requested permission
                                                                    // was granted, so a partial grant reports false.
                                                                    if (all) {
                                                                        json.put("micPermission", true)
                                                                    } else {
                                                                        json.put("micPermission", false)
                                                                    }
                                                                    val b64String = json.toString()
                                                                    binding.wvWebView.loadUrl("javascript:javaCallJs('$b64String')")
                                                                }
                                                            })
                                                    }
                                                }
                                            }
                                        } catch (e: Exception) {
                                            // Any exception while checking or requesting still
                                            // answers the page with micPermission false.
                                            e.printStackTrace()
                                            val json = JSONObject()
                                            json.put("micPermission", false)
                                            val b64String = json.toString()
                                            binding.wvWebView.loadUrl("javascript:javaCallJs('$b64String')")
                                        }

                                        // The parameter is passed on unchanged inside the
                                        // single-quoted javaCallJs argument; an empty one is
                                        // dropped.
                                        110 -> if (!TextUtils.isEmpty(parames)) {
                                            try {
                                                binding.wvWebView.loadUrl("javascript:javaCallJs('$parames')")
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }
                                    }
                                })
                            }
                        } catch (e: Exception) {
                        }
                    }
                }

                override fun isWebViewVisible(): Boolean {
                    return AppUtil.isWebViewVisible(binding.wvWebView)
                }

                // Runs page-supplied script without a result callback; null or empty input is
                // ignored.
                override fun evaluateJavascript(js: String?) {
                    if (!js.isNullOrEmpty()) {
                        binding.wvWebView.evaluateJavascript(js, null)
                    }
                }
            }
        // 将交互对象与客户端绑定
        val service = ARouterUtil.navigationChatRoomService()
        // The bridge is registered only when the chat-room service is found;
        // releaseWebViewResources removes it under the same "AndroidJs" name.
        service?.let {
            binding.wvWebView.addJavascriptInterface(
                it.getAndroidJs(context, false, mOtherInteractionInter, 0),
                "AndroidJs"
            )
        }

        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW // 设置Webview混合型访问
        binding.wvWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Pushes the core event map to the page when loading ends, times offline-package pages and
        // keeps the app alive if the renderer dies.
        binding.wvWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return super.shouldOverrideUrlLoading(view, url)
            }

            // Sends type 2 with the core event map, after marking its event_detail with is_pop =
            // 0, then measures load time for offline pages and asks for fresh offline data. Any
            // error in this chain is swallowed.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                try {
                    val json = JSONObject()
                    // The map is changed in place: a missing event_detail is replaced with a new
                    // map, and a value of the wrong type makes the cast throw, which leaves the
                    // map as it was.
                    val corEvensMap = ReportEvenUtils.getCoreEvensMap()
                    if (corEvensMap != null) {
                        try {
                            var event_detail: HashMap<String, Any>? =
                                corEvensMap["event_detail"] as HashMap<String, Any>
                            if (event_detail == null) {
                                event_detail = HashMap()
                            }
                            event_detail["is_pop"] = 0 //不是弹窗
                            corEvensMap["event_detail"] = event_detail
                        } catch (e: Exception) {
                        }
                    }
                    // A null map still yields an empty "data" object here.
                    json.put("data", JSONObject(corEvensMap))
                    json.put("type", 2)
                    val b64String = json.toString()
                    view.loadUrl("javascript:javaCallJs('$b64String')")

                    // True when h5URL without its "#" fragment equals the remoteUrl of any item in
                    // any offline update package.
                    var isOfflineH5 = false
                    if (ComWebViewOfflineUtils.offlineH5ListNew != null &&
                        ComWebViewOfflineUtils.offlineH5ListNew!!.isNotEmpty()
                    ) {
                        ComWebViewOfflineUtils.offlineH5ListNew!!.forEach { update ->
                            update.items.forEach { item ->
                                if (h5URL?.substringBefore("#") == item.remoteUrl) {
                                    //说明是离线化包
                                    isOfflineH5 = true
                                }
                            }
                        }
                    }
                    // Only offline pages are timed: the milliseconds since startTime go to both
                    // the user-path log and the WebViewLoadEvent, tagged with the offline flag and
                    // the URL.
                    if (isOfflineH5) {
                        val endTime = System.currentTimeMillis() - startTime
                        val loadInfo = "H5离线化时间" + "=" + endTime
                        ApmDotHelper.dotUserPath("聊天室模块", loadInfo)
                        AmpEventHelper2.dotUserEvent("WebViewLoadEvent", {
                            it!!["offlineType"] = if (useH5Offline) "1" else "0"
                            it["url"] = h5URL
                        }, {
                            it!!["finish"] = endTime.toDouble()
                        })
                    }
                    H5OffLineUtils.requestH5OfflineData()
                } catch (e: Exception) {
                }
            }

            // Returning true tells WebView the app has handled the dead renderer, so the process
            // is not killed; when crash handling is off the default behaviour applies.
            override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
                if (AppUtil.isWebCrashHandle()) {
                    return true
                }
                return super.onRenderProcessGone(view, detail)
            }
        }
        // Grants page permission requests, reports full load progress and handles fullscreen video
        // through the activity's content view.
        binding.wvWebView.webChromeClient = object : WebChromeClient() {
            private var mXCustomView: View? = null

            // Every resource the page asks for is granted without asking the user.
            override fun onPermissionRequest(request: PermissionRequest?) {
                request?.apply {
                    grant(resources)
                }
            }

            // At 100% progress the page gets type 2 with the core event map, without the is_pop
            // change made in onPageFinished; both this and onPageFinished can send it for one
            // load.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // 当webView刷新完成时，通知js
                super.onProgressChanged(view, newProgress)
                if (newProgress == 100) {
                    try {
                        val json = JSONObject()
                        json.put("data", JSONObject(ReportEvenUtils.getCoreEvensMap()))
                        json.put("type", 2)
                        val b64String = json.toString()
                        view.loadUrl("javascript:javaCallJs('$b64String')")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Puts the video view over the activity content and hides the WebView. Nothing happens
            // when the content view cannot be found.
            override fun onShowCustomView(view: View, callback: CustomViewCallback) { // 播放全屏视频
                val activityRoot: FrameLayout? = activityRoot
                if (activityRoot != null) {
                    fullScreen()
                    // A second fullscreen request while one view is already shown is refused
                    // through the callback, although fullScreen has already run.
                    if (mXCustomView != null) {
                        callback.onCustomViewHidden()
                        return
                    }
                    // Sensor orientation replaces the fixed orientation fullScreen just set, so
                    // the device can rotate freely while the video plays.
                    if (context is Activity) {
                        (context as Activity).requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    }
                    binding.wvWebView.visibility = View.GONE
                    activityRoot.addView(view)
                    mXCustomView = view
                }
                super.onShowCustomView(view, callback)
            }

            // Reverses onShowCustomView: locks portrait, shows the WebView again and removes the
            // video view, leaving mXCustomView null so a new fullscreen request is accepted.
            override fun onHideCustomView() { // 退出全屏视频
                val activityRoot: FrameLayout? = activityRoot
                if (activityRoot != null) {
                    fullScreen()
                    if (context is Activity) {
                        (context as Activity).requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                    binding.wvWebView.visibility = View.VISIBLE
                    if (mXCustomView != null) {
                        mXCustomView!!.visibility = View.GONE
                        activityRoot.removeView(mXCustomView)
                    }
                    mXCustomView = null
                }
                super.onHideCustomView()
            }
        }
    }

    /**
     * 全屏与退出全屏的变换
     */
    private fun fullScreen() {
        // Portrait with direction "horizontal" turns to landscape, and landscape always turns back
        // to portrait. Because the direction is then set to "vertical", later calls made while in
        // portrait change nothing.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT &&
            "horizontal" == this.requestDirection
        ) {
            if (context != null && this.context is Activity) {
                (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (context != null && this.context is Activity) {
                (context as Activity).requestedOrientation =
                    (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
        }
        this.requestDirection = "vertical"
    }

    /**
     * Writes the saved cookie string onto the given domain and flushes it, so the page's first
     * request is already signed in; any failure is printed and the load still goes ahead.
     */
    private fun syncCookie(host: String) {
        try {
            CookieSyncManager.createInstance(context)
            cookieManager = CookieManager.getInstance()
            // Third-party cookies for this WebView are allowed only when the offline H5 switch is
            // on.
            if (MmkvConfigUtils.getInstance().readBoolean("use_h5_offline")) {
                cookieManager?.setAcceptThirdPartyCookies(binding.wvWebView, true)
            }
            cookieManager?.setAcceptCookie(true)
            cookieManager?.setCookie(
                host, MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE)
            )
            CookieSyncManager.getInstance().sync()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The activity window's content FrameLayout, used to host fullscreen video; it is null when
     * the fragment has no activity or the lookup throws.
     */
    private val activityRoot: FrameLayout?
        get() {
            try {
                return activity?.window?.decorView?.findViewById(android.R.id.content)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

    override fun onResume() {
        super.onResume()
        // With the switch on, a WebView that has already been destroyed is not resumed; command
        // 106 still goes through nativeCallJs, which makes the same check.
        if (MemoryOptSwitchByYujun.isCommlistEnabled() && !webViewReleased) {
            try {
                binding.wvWebView.onResume()
            } catch (e: Throwable) {
                // ignore
            }
        }
        nativeCallJs(106)
    }

    /**
     * With the switch on, command 107 reaches the page before the WebView is paused; with it off,
     * the order is reversed.
     */
    override fun onPause() {
        if (MemoryOptSwitchByYujun.isCommlistEnabled()) {
            nativeCallJs(107)
            if (!webViewReleased) {
                try {
                    binding.wvWebView.onPause()
                } catch (e: Throwable) {
                    // ignore
                }
            }
            super.onPause()
            return
        }

        // 先 super.onPause 再 nativeCallJs
        super.onPause()
        nativeCallJs(107)
    }

    /**
     * With the switch on, the WebView is destroyed before the view hierarchy goes, and
     * releaseWebViewResources sends 107 itself; otherwise 107 is sent after super.
     */
    override fun onDestroyView() {
        if (MemoryOptSwitchByYujun.isCommlistEnabled()) {
            releaseWebViewResources()
            super.onDestroyView()
            return
        }
        super.onDestroyView()
        nativeCallJs(107)
    }

    override fun observeState() {
    }

    /**
     * Event-bus messages arrive on the main thread: tag 6634 sends 105 like a pull-to-refresh, and
     * messageStr "leaveWebRtc" sends 107. The tag is checked first, so a message matching both
     * sends only 105.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: BaseEvenTagBean) {
        //下拉刷新
        if (6634 == event.tag) {
            try {
                nativeCallJs(105)

            } catch (e: Exception) {
            }

            return
        } else if ("leaveWebRtc" == event.messageStr) {
            try {
                nativeCallJs(107)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }
    }

    // 向H5发送指定类型的指令
    private fun nativeCallJs(type: Int) {
        // With the switch on, nothing is sent once the WebView is released or the fragment has no
        // view, and errors are ignored. With it off, the message is always sent and exceptions
        // reach the caller.
        if (MemoryOptSwitchByYujun.isCommlistEnabled()) {
            if (webViewReleased || view == null) return
            try {
                // The page receives plain JSON text such as {"type":105} as the single string
                // argument of javaCallJs.
                val json = JSONObject()
                json.put("type", type)
                val b64String = json.toString()
                binding.wvWebView.loadUrl("javascript:javaCallJs('$b64String')")
            } catch (_: Throwable) {
                // ignore
            }
            return
        }

        val json = JSONObject()
        json.put("type", type)
        val b64String = json.toString()
        binding.wvWebView.loadUrl("javascript:javaCallJs('$b64String')")
    }

    // Memory优化：释放WebView
    private var webViewReleased = false
    /**
     * Tears the WebView down once; the flag makes repeated calls return at once, and it does
     * nothing when the switch is off.
     */
    private fun releaseWebViewResources() {
        if (!MemoryOptSwitchByYujun.isCommlistEnabled()) return
        if (webViewReleased) return
        // The flag is set before any teardown step, so a step that throws can never cause a second
        // release attempt.
        webViewReleased = true
        try {
            // The page is told about the pause while the WebView can still run script.
            nativeCallJs(107)
        } catch (_: Throwable) {
            // ignore
        }
        try {
            // Detached so a late pull cannot send 105 to a destroyed WebView.
            binding.smartRefresh.setOnRefreshListener(null)
        } catch (_: Throwable) {
            // ignore
        }
        // If the binding is no longer available, nothing is left to tear down and the method stops
        // here.
        val web = try {
            binding.wvWebView
        } catch (_: Throwable) {
            return
        }
        // Memory优化：先停止/清空，再从父布局移除并销毁
        try {
            // Loading stops and a blank page replaces the content before the bridge and the two
            // clients are swapped out. That drops the references they hold to this fragment, and
            // only then is the view detached from its parent and destroyed.
            web.stopLoading()
            web.loadUrl("about:blank")
            web.onPause()
            web.removeJavascriptInterface("AndroidJs")
            web.webViewClient = WebViewClient()
            web.webChromeClient = WebChromeClient()
            web.clearHistory()
            (web.parent as? ViewGroup)?.removeView(web)
            web.destroy()
        } catch (_: Throwable) {
            // ignore
        }
        // References are dropped so the released fragment does not keep them alive.
        cookieManager = null
        clickItemInter = null
    }

    /**
     * Sends title under the "javaCallJs" key to the event reporter, but only when app reporting is
     * allowed; errors are printed.
     */
    private fun addReport(title: String?) {
        try {
            if (ReportUtils.isAppCanReport()) {
                val report = HashMap<String, Any?>()
                report["javaCallJs"] = title
                ReportEvenUtils.reportEven(report)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Argument key shared by getInstance and lazyLoadData.
     */
    companion object {
        private const val H5_URL = "H5_URL"

        /**
         * Stores h5Url in the arguments, which lazyLoadData reads later; a null URL gives a
         * fragment that loads no page.
         */
        @JvmStatic
        fun getInstance(h5Url: String?): H5NoRefreshListFragment {
            val fragment = H5NoRefreshListFragment()
            val bundle = Bundle()
            bundle.putString(H5_URL, h5Url)
            fragment.arguments = bundle
            return fragment
        }
    }
}
