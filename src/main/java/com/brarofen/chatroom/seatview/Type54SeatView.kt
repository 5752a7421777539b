/*
 * Shows a chat room seat layout with ten numbered seats, a few host and guest seats, and a WebView
 * that loads an H5 page taken from the room details. initView inflates the layout, registers seats
 * 3 to 12 in viewMap, configures the WebView and attaches click listeners. initSeat then registers
 * seat 1 and 2 according to the template and either loads the page or hides it. setData places
 * each member bean on the seat whose viewMap key equals its position, so seats 1 and 2 are filled
 * only after initSeat has run. Requests to the cookie host get the stored cookie written into the
 * WebView cookie store first, and onDestroyView tears the WebView down.
 */
package com.brarofen.chatroom.seatview

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.utils.DataSetUtils
import com.brarofen.chatroom.utils.webview.AndroidNewJs

class Type54SeatView(context: Context): BaseSeatView(context){


    private lateinit var layoutInflate:LayoutInflater
    /**
     * Replaced on every syncCookie call, so it holds the instance fetched most recently.
     */
    private var cookieManager: CookieManager? = null


    private lateinit var mFlContainer:ViewGroup
    private lateinit var mWebView: WebView

    /**
     * Only one arrangement of these three seats is shown at a time: either seatHostTop alone, or
     * seatHostLet with seatMainGuestTop, as chosen in initSeat.
     */
    private lateinit var seatHostTop: BaseSeatItemView
    private lateinit var seatHostLet: BaseSeatItemView
    private lateinit var seatMainGuestTop: BaseSeatItemView
    private lateinit var seatHostOne: BaseSeatItemView
    private lateinit var seatHostTwo: BaseSeatItemView
    private lateinit var seatHostThree: BaseSeatItemView
    private lateinit var seatHostFour: BaseSeatItemView
    private lateinit var seatHostFive: BaseSeatItemView
    private lateinit var seatHostSix: BaseSeatItemView
    private lateinit var seatHostSeven: BaseSeatItemView
    private lateinit var seatHostEight: BaseSeatItemView
    private lateinit var seatHostNine: BaseSeatItemView
    private lateinit var seatHostTen: BaseSeatItemView


    override fun initView() {
        // Creates the map only when none exists yet, so any entries already in it are kept.
        if (viewMap==null){
            viewMap = HashMap()
        }
        layoutInflate = LayoutInflater.from(context)
        // Inflating with this as root makes the layout's views children of this view, which is why
        // the findViewById calls below find them.
        layoutInflate.inflate(R.layout.layout_type_54_seat,this)

        mFlContainer = findViewById(R.id.flContainer)
        mWebView =findViewById(R.id.webview)

        seatHostLet = findViewById(R.id.seatHostLet)
        seatMainGuestTop = findViewById(R.id.seatMainGuestTop)
        seatHostTop = findViewById(R.id.seatHostTop)

        seatHostOne = findViewById(R.id.seatHostOne)
        seatHostTwo = findViewById(R.id.seatHostTwo)
        seatHostThree = findViewById(R.id.seatHostThree)
        seatHostFour = findViewById(R.id.seatHostFour)
        seatHostFive = findViewById(R.id.seatHostFive)

        seatHostSix = findViewById(R.id.seatHostSix)
        seatHostSeven = findViewById(R.id.seatHostSeven)
        seatHostEight = findViewById(R.id.seatHostEight)
        seatHostNine = findViewById(R.id.seatHostNine)
        seatHostTen = findViewById(R.id.seatHostTen)

        // Keys are seat positions matched against DataBean.position in setData; for example, a
        // bean with position 7 is shown on seatHostFive.
        viewMap.put(3,seatHostOne)
        viewMap.put(4,seatHostTwo)
        viewMap.put(5,seatHostThree)
        viewMap.put(6,seatHostFour)
        viewMap.put(7,seatHostFive)
        viewMap.put(8,seatHostSix)
        viewMap.put(9,seatHostSeven)
        viewMap.put(10,seatHostEight)
        viewMap.put(11,seatHostNine)
        viewMap.put(12,seatHostTen)

        initWebView()
        initListener()
    }

    private fun initListener() {
        // Each listener reads the seat's tag at click time and sends it as the position, or -1
        // when no tag is set. The top and left host seats set the first boolean flag, the main
        // guest seat sets the second, and the ten numbered seats set none.
        seatHostTop.setOnClickListener { v ->
            if (seatClickListener != null) {
                // For example, a tag of "5" becomes position 5.
                val position: Int = if (seatHostTop.tag == null) -1 else seatHostTop.tag.toString().toInt()
                val bean = SeatClickBean(v, -1, position, true, false, false)
                seatClickListener?.seatClick(bean)
            }
        }

        seatHostLet.setOnClickListener { v ->
            if (seatClickListener != null) {
                val position: Int = if (seatHostLet.tag == null) -1 else seatHostLet.tag.toString().toInt()
                val bean = SeatClickBean(v, -1, position, true, false, false)
                seatClickListener?.seatClick(bean)
            }
        }

        seatMainGuestTop.setOnClickListener { v ->
            if (seatClickListener != null) {
                val position: Int = if (seatMainGuestTop.tag == null) -1 else seatMainGuestTop.tag.toString().toInt()
                val bean = SeatClickBean(v, -1, position, false, true, false)
                seatClickListener?.seatClick(bean)
            }
        }

        seatHostOne.setOnClickListener { v ->
            if (seatClickListener != null) {
                val position: Int = if (seatHostOne.tag == null) -1 else seatHostOne.tag.toString().toInt()
                val bean = SeatClickBean(v, -1, position, false, false, false)
                seatClickListener?.seatClick(bean)
            }
        }

        seatHostTwo.setOnClickListener { v ->
            if (seatClickListener != null) {
                val position: Int = if (seatHostTwo.tag == null) -1 else seatHostTwo.tag.toString().toInt()
                val bean = SeatClickBean(v, -1, position, false, false, false)
                seatClickListener?.seatClick(bean)
            }
        }

        seatHostThree.setOnClickListener { v ->
            if (seatClickListener != null) {
                val position: Int = if (seatHostThree.tag == null) -1 else seatHostThree.tag.toString().toInt()
                val bean = SeatClickBean(v, -1, position, false, false, false)
                seatClickListener?.seatClick(bean)
            }
        }

        seatHostFour.setOnClickListener { v ->
            if (seatClickListener != null) {
                val position: Int = if (seatHostFour.tag == null) -1 else seatHostFour.tag.toString().toInt()
                val bean = SeatClickBean(v, -1, position, false, false, false)
                seatClickListener?.seatClick(bean)
            }
        }

        seatHostFive.setOnClickListener { v ->
            if (seatClickListener != null) {
                val position: Int = if (seatHostFive.tag == null) -1 else seatHostFive.tag.toString().toInt()
                val bean = SeatClickBean(v, -1, position, false, false, false)
                seatClickListener?.seatClick(bean)
            }
        }

        seatHostSix.setOnClickListener { v ->
            if (seatClickListener != null) {
                val position: Int = if (seatHostSix.tag == null) -1 else seatHostSix.tag.toString().toInt()
                val bean = SeatClickBean(v, -1, position, false, false, false)
                seatClickListener?.seatClick(bean)
            }
        }

        seatHostSeven.setOnClickListener { v ->
            if (seatClickListener != null) {
                val position: Int = if (seatHostSeven.tag == null) -1 else seatHostSeven.tag.toString().toInt()
                val bean = SeatClickBean(v, -1, position, false, false, false)
                seatClickListener?.seatClick(bean)
            }
        }

        seatHostEight.setOnClickListener { v ->
            if (seatClickListener != null) {
                val position: Int = if (seatHostEight.tag == null) -1 else seatHostEight.tag.toString().toInt()
                val bean = SeatClickBean(v, -1, position, false, false, false)
                seatClickListener?.seatClick(bean)
            }
        }

        seatHostNine.setOnClickListener { v ->
            if (seatClickListener != null) {
                val position: Int = if (seatHostNine.tag == null) -1 else seatHostNine.tag.toString().toInt()
                val bean = SeatClickBean(v, -1, position, false, false, false)
                seatClickListener?.seatClick(bean)
            }
        }

        seatHostTen.setOnClickListener { v ->
            if (seatClickListener != null) {
                val position: Int = if (seatHostTen.tag == null) -1 else seatHostTen.tag.toString().toInt()
                val bean = SeatClickBean(v, -1, position, false, false, false)
                seatClickListener?.seatClick(bean)
            }
        }
    }
    private fun initWebView() {
        mWebView.setDrawingCacheEnabled(true)
        val webSettings: WebSettings = mWebView.getSettings()
        webSettings.setDomStorageEnabled(true)// 开启DOM storage API功能
        webSettings.setBuiltInZoomControls(true) //设置是否显示缩放按钮，默认false
        webSettings.setUseWideViewPort(true) // 设置此属性,可任意比例缩放。大视图模式
        webSettings.setLoadWithOverviewMode(true) // 和setUseWideViewPort(true)一起解决网页自适应问题
        webSettings.setDefaultTextEncodingName("utf-8") // 设置编码格式
        webSettings.setLoadsImagesAutomatically(true) // 是否自动加载图片
        webSettings.setAllowFileAccess(true) // 设置运行访问文件
        // Lets the page start audio or video without a tap from the user.
        webSettings.setMediaPlaybackRequiresUserGesture(false)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true) //支持通过JS打开新窗口
        // Page scripts, including calls to the interface registered below, run only with
        // JavaScript enabled.
        webSettings.javaScriptEnabled = true
        //添加供JS调用的Android接口
        mWebView.addJavascriptInterface(AndroidNewJs(context, false, null), "AndroidJs")
        // A color value of 0 is fully transparent, so the layout behind the page shows through.
        mWebView.setBackgroundColor(0) // 设置背景色
        mWebView.webViewClient = object : WebViewClient() {
            // Runs for each resource request the page makes. Returning the base result lets the
            // WebView fetch the resource normally, so the override only refreshes the cookie
            // before matching requests.
            override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
                if (isCookieHost(url)) {
                    syncCookie(url)
                }
                return super.shouldInterceptRequest(view, url)
            }

            override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
                // Returning true tells the system the renderer crash was handled, which keeps the
                // app process alive. The base result lets the system kill the app, and it is used
                // unless AppUtil.isWebCrashHandle() returns true.
                return if (AppUtil.isWebCrashHandle()) {
                    true
                } else super.onRenderProcessGone(view, detail)
            }

        }
        mWebView.setWebChromeClient(object : WebChromeClient() {})
        // Seeds the cookie once at setup so that it is already present for the first page load.
        syncCookie(".app.example")
    }

    private fun isCookieHost(url: String): Boolean {
        // A URL that fails to parse or has no host, such as "about:blank", returns false.
        val host = try { Uri.parse(url).host } catch (e: Exception) { null } ?: return false
        // Matches the bare host and any subdomain, ignoring case. "m.app.example" passes the
        // suffix test, while "otherapp.example" fails both tests because it lacks the leading dot.
        return host.equals("app.example", true) || host.endsWith(".app.example", true)
    }

    private fun syncCookie(url: String) {
        try {
            // CookieSyncManager.getInstance throws unless createInstance has been called first.
            CookieSyncManager.createInstance(context)
            cookieManager = CookieManager.getInstance()
            cookieManager?.setAcceptCookie(true)
            // The value is read from MMKV on every call, so a cookie updated in storage reaches
            // the next matching request.
            cookieManager?.setCookie(url, MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE))
            CookieSyncManager.getInstance().sync()
        } catch (e: Exception) {
            // A failure is only logged, and the request then proceeds with whatever cookie the
            // store already holds.
            e.printStackTrace()
        }
    }
    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        // With no data the method returns after the base call, and the seats keep what they showed
        // before.
        if (seatData == null || seatData!!.getData() == null) {
            return
        }
        val beans = seatData!!.getData()
        val dataBeanHashMap = HashMap<Int, MikePersonsBean.DataBean>()
        dataBeanHashMap.clear()

        if (!DataSetUtils.isNullOrEmpty(beans)) {
            val size: Int = beans.size
            for (i in 0 until size) {
                // If two beans share a position, the later one overwrites the earlier one.
                dataBeanHashMap.put(beans[i].position,beans[i])
            }
        }

        // Every registered seat is updated, and a seat whose position has no bean is given null.
        viewMap.forEach {
            val layout = viewMap[it.key]
            val dataBean  = dataBeanHashMap[it.key]
            if (layout is BaseSeatItemView) {
                // All seats receive the one shared SVGAParser instead of each creating its own.
                layout.setData(dataBean, SVGAParser.shareParser())
            }
        }
    }

    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        // A page loads only when data, game_custom and a non-empty h5_url are all present.
        if (webRoomDetailsBean?.data != null && null != webRoomDetailsBean.data.game_custom && !TextUtils.isEmpty(webRoomDetailsBean.data.game_custom.h5_url)) {
            mWebView.loadUrl(webRoomDetailsBean.data.game_custom.h5_url)
        } else {
            // GONE also frees the space the WebView would take in the layout.
            mWebView.setVisibility(View.GONE)
        }
        // 模板48：显示左侧主持位和主嘉宾位，隐藏顶部主持位
        if(webRoomDetailsBean?.data!=null && webRoomDetailsBean.data.tpl_id == 48) {
            seatHostLet.visibility = View.VISIBLE
            seatMainGuestTop.visibility=View.VISIBLE
            // INVISIBLE keeps the top seat's space in the layout, whereas the seats hidden in the
            // other branch use GONE and give up theirs.
            seatHostTop.visibility = View.INVISIBLE
            val cc_role = webRoomDetailsBean.data.cap_role
            seatMainGuestTop.setGuestSeatCapRole(cc_role)
            // In this template key 1 is the main guest and key 2 the left host. The other branch
            // registers only key 2, for the top host.
            viewMap.put(1,seatMainGuestTop)
            viewMap.put(2,seatHostLet)
        } else {
            seatHostLet.visibility = View.GONE
            seatMainGuestTop.visibility=View.GONE
            seatHostTop.visibility = View.VISIBLE
            viewMap.put(2,seatHostTop)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any exception during teardown is ignored, so the view is destroyed without raising an
        // error.
        try {
            mWebView.clearHistory()
            mWebView.destroy()
            mFlContainer.removeView(mWebView)
        } catch (e:Exception){

        }

    }

    override fun getTeamListTop(): Int {
        // No offset of its own is computed; the base class default is returned.
        return getDefaultTop()
    }
}
