/*
 * Shows a web page inside a tab fragment and connects that page to native code in both directions.
 * getInstance puts the page address in the arguments. setUpView reads it, sets up the WebView and
 * its script bridge, copies the stored cookie and then loads the page. Native code talks to the
 * page by loading javascript:javaCallJs('<json>') with a numeric "type" or a result object. The
 * page calls back through the object registered as "AndroidJs", which routes into the
 * OtherInteractionInter overrides. Lifecycle callbacks, pull-to-refresh and bus events send the
 * visibility and refresh codes, and h5URL is shared by the reload and the origin check.
 */
package com.brarofen.commonlist.home.list

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.FileUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ThreadUtils
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.commonlist.databinding.ClFragmentH5ListBinding
import com.brarofen.commonlist.fragment.RoomClickItemInter
import com.brarofen.commonlist.utils.ARouterUtil
import com.brarofen.commonlist.wiget.InPagerWebView
import com.brarofen.commonservice.chartroom.callback.OtherInteractionInter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.util.Locale

class H5ListFragment : BaseBindingFragment<ClFragmentH5ListBinding>() {

    companion object {
        @JvmStatic
        fun getInstance(h5Url: String?): H5ListFragment {
            val fragment = H5ListFragment()
            val bundle = Bundle()
            bundle.putString("H5_URL", h5Url)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set once from the arguments in setUpView and read later by the retry listener and by
     * isOriginOfListPage; until it is set, every web permission request is denied.
     */
    private var h5URL: String? = null
    private var cookieManager: CookieManager? = null

    private var clickItemInter: RoomClickItemInter? = null

    override fun setUpView() {
        // Registering the same subscriber twice makes the bus throw, so the check keeps this call
        // harmless if setUpView runs again for a new view; the matching unregister is in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        val parentFragment = parentFragment
        // Only a parent that implements PagerCallback hands its pager to the WebView; with any
        // other parent the WebView's viewPager is left unset.
        if (parentFragment is InPagerWebView.PagerCallback) {
            val pagerCallback: InPagerWebView.PagerCallback = parentFragment
            binding.wvWebView.viewPager = pagerCallback.viewPager
        }
        // The order matters: the settings, user agent and AndroidJs bridge must be in place, and
        // the cookie stored, before loadUrl, so that the first request and the first page already
        // see them.
        arguments?.run {
            h5URL = getString("H5_URL")
            initWebViewSetting()
            //页面加载
            syncCookie(".brarofen.com")
            h5URL?.let { binding.wvWebView.loadUrl(it) }
        }
        binding.smartRefresh.setEnableLoadMore(false)
        // Refresh does not reload the WebView; it only sends code 105 to the page and closes the
        // header after a fixed 300 ms, whatever the page does.
        binding.smartRefresh.setOnRefreshListener {
            binding.pbLoading.visibility = View.VISIBLE
            // 105：通知页面刷新
            nativeCallJs(105)
            binding.smartRefresh.postDelayed({ binding.smartRefresh.finishRefresh() },300)
            binding.pbLoading.visibility = View.GONE
        }
    }

    override fun setUpListener() {
        // Retry always reloads the address from the arguments, not the page the user last
        // navigated to.
        binding.errorView.setRetryLoadListener {
            //加载失败之后点击重试
            h5URL?.let { binding.wvWebView.loadUrl(it) }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebViewSetting() {
        binding.wvWebView.setDrawingCacheEnabled(true)
        val webSetting = binding.wvWebView.settings
        try {
            // The default agent gets tokens appended, e.g. "<default UA> ispop=1
            // platform=<platform> h5debug=0 ver=<versionName> pos=main_tab", with h5debug=1 when
            // the debug switch is on; if anything throws, the default agent stays unchanged.
            val userAgentString = webSetting.userAgentString
            val platform = PlatformUtil.getPlatform()
            val versionName = AppUtil.getVersionName()
            webSetting.userAgentString =
                    "$userAgentString ispop=1 platform=$platform h5debug=" + (if (AppUtil.isWebViewDebugSwitch) 1 else 0) + " ver=$versionName pos=main_tab"
        } catch (e: Exception) {
        }

        webSetting.domStorageEnabled = true
        webSetting.builtInZoomControls = false
        // 是否使用 WideViewport
        //设置webview推荐使用的窗口
        webSetting.useWideViewPort = true
        //设置webview加载的页面的模式,也设置为缩放
        webSetting.loadWithOverviewMode = true
        //设置页面的编码
        webSetting.defaultTextEncodingName = "utf-8"
        //设置是否去加载图片
        webSetting.loadsImagesAutomatically = true
        webSetting.allowFileAccess = true
        // 设置自动播放，不需要用户手势就会播放音视频
        webSetting.mediaPlaybackRequiresUserGesture = false
        webSetting.javaScriptCanOpenWindowsAutomatically = true
        //启用js脚本
        webSetting.javaScriptEnabled = true
        webSetting.cacheMode = WebSettings.LOAD_DEFAULT

        //供页面 JS 调用的交互回调
        val otherInter: OtherInteractionInter =
            object : OtherInteractionInter() {
                override fun loadUrl(filePath: String?) {
                    super.loadUrl(filePath)
                    val activity = activity
                    activity?.let {
                        try {
                            if (!it.isDestroyed) {
                                it.runOnUiThread(Runnable {
                                    if (TextUtils.isEmpty(filePath)) {
                                        return@Runnable
                                    }
                                    // The file type is taken from the path without its query: for
                                    // "/dir/photo.JPG?x=1" the part before "?" is
                                    // "/dir/photo.JPG", the text after the last dot is "JPG" and
                                    // it becomes "jpg". A path with no dot gives lastIndexOf -1 +
                                    // 1 = 0, so the whole path becomes the type.
                                    try {
                                        //把本地图片转成 base64 的 data url 回传给页面
                                        var sign =
                                            filePath!!.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }
                                                .toTypedArray()[0].substring(
                                                filePath.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }
                                                    .toTypedArray()[0].lastIndexOf(".") + 1
                                            ).lowercase(
                                                Locale.getDefault()
                                            )
                                        // The data URL, e.g. "data:image/jpg;base64,<encoded
                                        // file>", goes back through the same javaCallJs entry
                                        // point as every other native message; any failure is only
                                        // printed.
                                        sign = "data:image/$sign;base64," + FileUtil.imageToBase64(
                                            filePath
                                        )
                                        binding.wvWebView.loadUrl("javascript:javaCallJs('$sign')")
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                })
                            }
                        } catch (e: Exception) {
                        }
                    }
                }

                // Only types 74 and 110 are handled; any other type is accepted and ignored.
                override fun publicInteraction(type: Int, extra: String?) {
                    super.publicInteraction(type, extra)
                    val activity = activity
                    activity?.let {
                        try {
                            if (!it.isDestroyed) {
                                it.runOnUiThread(Runnable {
                                    when (type) {
                                        // 74：查询或申请麦克风权限，结果回传给页面
                                        74 -> try {
                                            // If the fragment is detached and context is null,
                                            // nothing is sent back to the page for type 74.
                                            val context1 = context
                                            if (context1 != null) {
                                                ThreadUtils.runOnUiThread(Runnable {
                                                    // When the microphone permission is already granted,
                                                    // the page gets {"micPermission":true} at once and
                                                    // no prompt is shown.
                                                    if (XXPermissions.isGranted(
                                                            context1,
                                                            Permission.RECORD_AUDIO
                                                        )
                                                    ) {
                                                        val jsonObject1 = JSONObject()
                                                        jsonObject1.put("micPermission", true)
                                                        val data = jsonObject1.toString()
                                                        binding.wvWebView.loadUrl("javascript:javaCallJs('$data')")
                                                        return@Runnable
                                                    }
                                                    // Otherwise the permission library asks the user,
                                                    // and the interceptor supplies the audio description
                                                    // text.
                                                    XXPermissions.with(context1)
                                                        .permission(Permission.RECORD_AUDIO)
                                                        .interceptor(
                                                            PermissionInterceptor(
                                                                PermissionDesConstant.PERMISSION_AUDIO
                                                            )
                                                        )
                                                        .request(object : OnPermissionCallback {
                                                            override fun onGranted(
                                                                permissions: MutableList<String>,
                                                                allGranted: Boolean
                                                            ) {
                                                                // Only onGranted is overridden; it reports true when
                                                                // every requested permission was granted and false
                                                                // when just some were.
                                                                val jsonObject = JSONObject()
                                                                if (allGranted) {
                                                                    jsonObject.put(
                                                                        "micPermission",
                                                                        true
                                                                    )
                                                                } else {
                                                                    jsonObject.put(
                                                                        "micPermission",
                                                                        false
                                                                    )
                                                                }
                                                                val data = jsonObject.toString()
                                                                binding.wvWebView.loadUrl("javascript:javaCallJs('$data')")
                                                            }
                                                        })
                                                })
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            // Any exception while setting up the check or the
                                            // request is reported to the page as
                                            // {"micPermission":false}.
                                            val jsonObject = JSONObject()
                                            jsonObject.put("micPermission", false)
                                            val data = jsonObject.toString()
                                            binding.wvWebView.loadUrl("javascript:javaCallJs('$data')")
                                        }
                                        // 110：把消息原样回传给页面
                                        110 -> if (!TextUtils.isEmpty(extra)) {
                                            try {
                                                binding.wvWebView.loadUrl("javascript:javaCallJs('$extra')")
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

                override fun evaluateJavascript(js: String?) {
                    // Null or empty scripts are ignored, and the null callback means the script's
                    // result is discarded.
                    if (js.isNullOrEmpty()) {
                        return
                    }
                    binding.wvWebView.evaluateJavascript(js, null)
                }

                // The visibility check is delegated to AppUtil for this fragment's WebView.
                override fun isWebViewVisible(): Boolean =
                    AppUtil.isWebViewVisible(binding.wvWebView)
            }
        val chatRoomNavigation =
            ARouterUtil.navigationChatRoomService()
        // The bridge is only installed when the router returns the chat room service; without it
        // the page has no AndroidJs object, and none of the otherInter overrides can be called.
        if (chatRoomNavigation != null) {
            val androidJs = chatRoomNavigation.getAndroidJs(context, false, otherInter, 0)
            binding.wvWebView.addJavascriptInterface(androidJs, "AndroidJs")
        }

        webSetting.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        binding.wvWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        binding.wvWebView.setWebChromeClient(object : WebChromeClient() {

            // A null request is ignored. Otherwise every requested resource is granted only when
            // the requesting origin matches the list page's scheme and host, and the request is
            // denied in every other case.
            override fun onPermissionRequest(request: PermissionRequest?) {
                if (request == null) {
                    return
                }
                if (isOriginOfListPage(request.origin)) {
                    request.grant(request.resources)
                } else {
                    request.deny()
                }
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Once loading reaches 100, the page gets {"data":{...core events
                // map...},"type":2} through javaCallJs; a JSON failure is only printed.
                if (newProgress == 100) {
                    try {
                        val tunewanJsAll = JSONObject()
                        tunewanJsAll.put("data", JSONObject(ReportEvenUtils.getCoreEvensMap()))
                        tunewanJsAll.put(
                            "type",
                            2
                        )
                        val allMessage = tunewanJsAll.toString()
                        view.loadUrl("javascript:javaCallJs('$allMessage')")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
        // Setting a WebViewClient, even with empty overrides, makes link navigation stay inside
        // this WebView instead of being handed to another app.
        binding.wvWebView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            }
        })
    }

    private fun isOriginOfListPage(origin: Uri?): Boolean {
        // With no h5URL there is no page to compare against, so the answer is false.
        val pageUri = h5URL?.let { Uri.parse(it) } ?: return false
        val pageHost = pageUri.host
        if (origin == null || pageHost.isNullOrEmpty()) {
            return false
        }
        // Scheme and host are compared without case and the port is ignored. A page at https on
        // host A matches an https origin on host a, but not an http origin on host A.
        return pageHost.equals(origin.host, ignoreCase = true) &&
                pageUri.scheme.equals(origin.scheme, ignoreCase = true)
    }

    /**
     * 把本地保存的cookie同步到WebView
     * @param url
     */
    private fun syncCookie(url: String) {
        // One cookie string read from local key-value storage is set for the given domain; any
        // exception is printed and swallowed, so the page still loads without it.
        try {
            CookieSyncManager.createInstance(context)
            cookieManager = CookieManager.getInstance()
            cookieManager?.run {
                setAcceptCookie(true)
            }
            // The stored string is handed to setCookie as read, with no check that it is present.
            cookieManager?.setCookie(url, MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE))
            CookieSyncManager.getInstance().sync()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun observeState() {

    }

    override fun onResume() {
        super.onResume()
        // The WebView is made focusable and given focus each time the fragment resumes, before
        // code 106 is sent.
        binding.wvWebView.isFocusable = true
        binding.wvWebView.isFocusableInTouchMode = true
        binding.wvWebView.requestFocus()
        // 106：页面可见
        nativeCallJs(106)
    }

    override fun onPause() {
        super.onPause()
        // 107：页面不可见
        nativeCallJs(107)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onPause has already sent 107 by this point, so the page can get 107 twice in a row when
        // the view is torn down.
        nativeCallJs(107)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the register call in setUpView; the subscription lasts until the
        // fragment itself is destroyed, not just its view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 接受eventbus的消息
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: BaseEvenTagBean) {
        // A tag of 6634 sends the same 105 refresh code as pull-to-refresh, and the early return
        // means such an event never reaches the message check below.
        if (6634 == event.tag) {
            try {
                nativeCallJs(105)
            } catch (e: Exception) {
            }
            return
        }
        // An event whose message is "leaveWebRtc" sends the 107 not-visible code to the page.
        if ("leaveWebRtc" == event.messageStr) {
            try {
                nativeCallJs(107)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }
    }

    /**
     * 把原生事件类型通知给页面
     */
    private fun nativeCallJs(activityDestroy: Int) {
        // Builds {"type":N} from the given number; for example 106 becomes the URL
        // javascript:javaCallJs('{"type":106}'), the same entry point the page uses for every
        // native message.
        val tunewanJs = JSONObject()
        tunewanJs.put("type", activityDestroy)
        val jsValue = tunewanJs.toString()
        binding.wvWebView.loadUrl("javascript:javaCallJs('$jsValue')")
    }

    /**
     * Sends the reason under the key "javaCallJs" to the event reporter, but only when ReportUtils
     * allows reporting; otherwise nothing is sent, and errors are only printed.
     */
    private fun addReport(
            reason: String
    ) {
        try {
            if (ReportUtils.isAppCanReport()) {
                val dataMap: MutableMap<String, Any> = HashMap()
                dataMap["javaCallJs"] = reason
                ReportEvenUtils.reportEven(dataMap)
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
