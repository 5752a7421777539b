/*
 * Builds and styles the top bar of a web page screen: it inflates a layout, caches the child views
 * and wires the back, right-text and share clicks. The host calls initViewData with the launching
 * Intent, the page URL and the web view; this stores the Intent flags and then styles the bar once
 * in initTopStatusView. Later, setTopTitleViewShow, setTopShareViewShow and setTopTitleText change
 * visibility, share data and title. The listeners are set in the constructor but read their fields
 * only at click time, so they act on whatever the later calls have stored.
 */
package com.brarofen.chatroom.views

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SystemUtil
import com.brarofen.android.widget.StatusBarView
import com.brarofen.android.widget.dialog.SharedPop
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.androidjs.Data
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.utils.PublicUtils
import org.json.JSONObject

class NewWebTopView: RelativeLayout {

    /**
     * initView fills these from the inflated layout, and every use goes through a safe call, so a
     * missing id just skips that step.
     */
    private var rlContainer: RelativeLayout?= null
    private var ivLyTitleBg: ImageView?= null
    private var fakeStatusBar: StatusBarView?= null
    private var rlTop: RelativeLayout?= null;
    private var ivBack: ImageView?= null
    private var tvTitle: TextView?= null
    private var tvTopRight: TextView?= null
    private var ivShare: ImageView?= null


    /**
     * initViewData fills these flags from the Intent, and they decide which branch
     * initTopStatusView takes.
     */
    private var isKnighthood: Boolean = false
    private var toolbarRightUrl: String ?= null
    private var lyModule: Boolean = false
    private var allFullScreen: Boolean = false
    private var mWebModule : String ?= null
    private var fromtype : String ?= null
    private var fromAchievement: Boolean = false
    private var urlWebView: String ?= null
    private var mShareData: Data?= null //新增直接点击分享，用于分享
    /**
     * Only set in initViewData; until then the share click's javaCallJS message is skipped.
     */
    private var commonWebView: CommonNewWebView?= null


    constructor(context: Context): this(context, null, 0)
    constructor(context: Context, set: AttributeSet?): this(context, set, 0)
    /**
     * Both shorter constructors delegate here, so every construction path inflates the layout and
     * wires the listeners.
     */
    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int): super(context, set, defStyleAttr) {
        initView(context)
    }

    fun initView(context: Context) {
        // With this as the root, the layout is attached to this view and the return value is this
        // view, so findViewById searches its new children.
        val rootView = inflate(context, R.layout.chat_room_layout_new_web_top, this)
        rlContainer = rootView.findViewById(R.id.rlContainer)
        ivLyTitleBg = rootView.findViewById(R.id.ivLyTitleBg)
        fakeStatusBar = rootView.findViewById(R.id.fakeStatusBar)
        rlTop = rootView.findViewById(R.id.rlTop)
        ivBack = rootView.findViewById(R.id.ivBack)
        tvTitle = rootView.findViewById(R.id.tvTitle)
        tvTopRight = rootView.findViewById(R.id.tvTopRight)
        ivShare = rootView.findViewById(R.id.ivShare)

        // The listeners read fields lazily: for example, while toolbarRightUrl is null, a tap on
        // the right text does nothing.
        initListener()
    }

    fun initListener() {
        ivBack?.let {
            it.setOnClickListener {
                // Finishes the host only when it is an Activity that is not already finishing, so
                // repeated taps don't call finish twice.
                if (context != null && context is Activity && !((context as Activity).isFinishing)) {
                    (context as Activity).finish()
                }
            }
        }
        tvTopRight?.setOnClickListener {
            // Opens the URL through the router service in a new web activity; if no service is
            // returned, the tap is ignored.
            toolbarRightUrl?.let { url ->
                ARouterUtil.navigationChatRoomService()?.startWebActivity(url, false)
            }
        }
        ivShare?.let {
            it.setOnClickListener {
                if (context != null && context is Activity &&
                    !((context as Activity).isFinishing)
                ) {
                    // Share taps do nothing until setTopShareViewShow has stored non-null data.
                    if (mShareData != null) {
                        // The page is told first, by passing the string
                        // {"type":25,"clickShare":true} to javaCallJS, and only then does the
                        // share popup open.
                        var data: JSONObject = JSONObject()
                        data.put("type", 25)
                        data.put("clickShare", true)
                        commonWebView?.javaCallJS(data.toString())
                        SharedPop.Builder(context)
                            .setWebUrl(mShareData!!.shareUrl)//分享url地址
                            .setTitle(mShareData!!.title)//分享标题
                            .setCoverDescText(mShareData!!.content)//分享内容
                            .setCoverImage(mShareData!!.pic)//分享图片
                            .setCanShortLine(!TextUtils.isEmpty(mShareData!!.copyContent)) {
                                // The copy option is enabled only when copyContent is non-empty,
                                // and the handler checks again; clipboard exceptions are printed
                                // and swallowed.
                                try {
                                    if (!TextUtils.isEmpty(mShareData!!.copyContent)) {
                                        val clipboard: ClipboardManager =
                                            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                        // Copies copyContent as plain text labelled with the app
                                        // name, then shows a confirmation toast.
                                        clipboard.setPrimaryClip(
                                            ClipData.newPlainText(
                                                PlatformUtil.getAppName(),
                                                mShareData!!.copyContent
                                            )
                                        )
                                        BaseToastUtils.getInstance().showToast("复制成功")
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            .show()
                    }
                }
            }
        }
    }

    fun initViewData(intent: Intent?, urlWebView: String, commonWebView: CommonNewWebView) {
        // With a null Intent nothing is stored and no styling runs, so the bar keeps its inflated
        // defaults and commonWebView stays null.
        if (intent == null) return
        //第一步：进行业务数据归类，提供给外部调用
        this.urlWebView = urlWebView
        this.commonWebView = commonWebView

        this.fromtype = intent?.getStringExtra("fromtype")
        // Comparing with true turns a missing extra into false.
        this.fromAchievement = intent?.getBooleanExtra("from_achievement", false) == true
        this.isKnighthood = intent?.getBooleanExtra("isKnighthood", false) == true
        this.toolbarRightUrl = intent?.getStringExtra("toolbarRightUrl")
        this.lyModule = intent?.getBooleanExtra("lyModule", false) == true
        this.allFullScreen = intent?.getBooleanExtra("all_full", false) == true
        this.mWebModule = intent?.getStringExtra("webModule")
        // The URL can force full screen even when the all_full extra is false; e.g. a URL
        // containing "?full_screen=1&title=x" takes the full-screen branch.
        if (urlWebView.contains("full_screen=1")) {
            this.allFullScreen = true
        }

        // Styling runs once, after every flag is set, because it reads them; calling it earlier
        // would style with the defaults.
        initTopStatusView()
    }

    fun setTopTitleViewShow(isShow: Boolean) {
        rlTop?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Visibility and share data are set together; hiding with null data also clears what a later
     * tap could share.
     */
    fun setTopShareViewShow(isShow: Boolean, data: Data?) {
        ivShare?.visibility = if (isShow) View.VISIBLE else View.GONE
        mShareData = data
    }

    fun setTopTitleText(title: String?) {
        // A null title shows as empty text instead of keeping the old title.
        tvTitle?.text = title ?: ""
    }

    /**
     * Cases are checked in a fixed order and the first match wins: webModule "3", then full screen
     * or achievement (both return early), then lyModule on platform "124", the new wolf UI, or the
     * Txc UI; if none match, only the white background, the URL title and the right text apply.
     */
    private fun initTopStatusView() {
        // White is set first so that a later branch can override it; the lyModule branch makes it
        // transparent.
        rlTop?.setBackgroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))  //清除默认颜色，分平台设置
        // If the value found for the URL's "title" parameter is empty, the title the layout shows
        // is kept.
        var title: String? = PublicUtils.getUrlValueByName(urlWebView, "title")
        if (!TextUtils.isEmpty(title)) {
            tvTitle?.text = title
        }
        // If the context is not a BaseBindingActivity, this is null and every bar-type call is
        // skipped.
        val activity = context as? BaseBindingActivity<*>
        if (isKnighthood) {
            tvTopRight?.visibility = View.VISIBLE
            tvTopRight?.text = "说明"
        }
        // Hides the title row and the fake status bar and returns, so no other styling applies; a
        // null webModule doesn't match.
        if (mWebModule != null && mWebModule =="3") {
            activity?.setCurrentBarType(3)
            rlTop?.visibility = View.GONE
            fakeStatusBar?.visibility = View.GONE
            return
        }
        // This branch also hides the bar: it uses bar type 3 on the new wolf UI or for lyModule on
        // platform "124", and type 1 otherwise.
        if (allFullScreen || fromAchievement) {
            //result收获成就改成状态栏透明（实际上是全屏）,没状态栏
            if (PlatformUtil.isUseNewWolfUiUMenCode() || (lyModule && PlatformUtil.getPlatform() == "124")) {
                activity?.setCurrentBarType(3)
            } else {
                activity?.setCurrentBarType(1)
            }
            rlTop?.visibility = View.GONE
            fakeStatusBar?.visibility = View.GONE
            return
        }
        if (lyModule && PlatformUtil.getPlatform() == "124") {
            //礼尚方舟优化栏目
            //透明状态栏
            activity?.setCurrentBarType(3)

            // The background image height is dp2px(44) + dp2px(40); at a density of 3 that is 132
            // + 120 = 252 px.
            val padding = DimensionUtil.dp2px(10f)
            val height = DimensionUtil.dp2px(40f)
            if (activity != null) {
                ivLyTitleBg?.visibility = View.VISIBLE
                ivLyTitleBg?.let {
                    var params = it.layoutParams
                    params.height = DimensionUtil.dp2px(44f) + height
                    it.layoutParams = params
                }
            }


            rlTop?.setBackgroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_transparent))
            // INVISIBLE rather than GONE, so the 40dp spacer still takes up layout space while
            // nothing is drawn there.
            fakeStatusBar?.setHeight(height)
            fakeStatusBar?.visibility = View.INVISIBLE
            ivBack?.let {
                // LayoutParams here is the RelativeLayout nested class, so the cast assumes the
                // back icon's parent is a RelativeLayout.
                var params = it.layoutParams as LayoutParams
                params.width = DimensionUtil.dp2px(60f)
                params.height = height
                params.leftMargin = 0
                params.rightMargin = 0
                it.layoutParams = params
            }
            // 10dp of padding on each side of the 60dp-wide back icon.
            ivBack?.setPadding(DimensionUtil.dp2px(10f), 0, padding, 0)
            ivBack?.setImageResource(R.drawable.room_ly_con_ic_back_white)
            tvTitle?.setTextSize(20f)
            // The Long 0xffffffff turns into the Int -1, which is opaque white.
            tvTitle?.setTextColor(0xffffffff.toInt())
            //设置文字阴影,数值可根据需求调整
            val shadowDx = 2.5f
            val shadowDy = 2.5f
            val shadowRadius = 3f
            // Draws a translucent black shadow offset 2.5px right and down, so the white title
            // stays readable over the background image.
            tvTitle?.setShadowLayer(shadowRadius, shadowDx, shadowDy, ColorUtils.parseColor("#4c000000"))
            tvTitle?.setTypeface(ResUtil.getResFont(com.twaun.commonres.R.font.ly_platform_font))

        } else if (PlatformUtil.isUseNewWolfUiUMenCode()) {
            //新栏目
            SystemUtil.hideStatusBar(activity)
            fakeStatusBar?.visibility = View.VISIBLE
            fakeStatusBar?.setBackgroundColor(ResUtil.getColor(R.color.room_color_fbf7ec))
            rlTop?.setBackgroundColor(ResUtil.getColor(R.color.room_color_fbf7ec))
            ivBack?.let {
                var params = it.layoutParams as LayoutParams
                params.width = DimensionUtil.dp2px(42.5f)
                params.height = DimensionUtil.dp2px(42.5f)
                params.leftMargin = 0
                params.rightMargin = 0
                it.layoutParams = params
            }
            // 10dp of padding on every side of the 42.5dp back icon leaves 22.5dp for the image.
            val padding = DimensionUtil.dp2px(10f)
            ivBack?.setPadding(padding, padding, padding, padding)
            ivBack?.setImageResource(R.drawable.room_wolf_ic_back)

            tvTitle?.setTypeface(ResUtil.getResFont(com.twaun.commonres.R.font.wl_platform_font))
            tvTitle?.setTextSize(19f)
            tvTitle?.setTextColor(ResUtil.getColor(R.color.room_color_3f372f))
        } else if (PlatformUtil.isUseTxcUI()) {
            // In the Txc branch, 9dp of padding inside the 40dp back and share icons leaves 22dp
            // for each image; the share icon also gets a 6dp right margin.
            val padding = DimensionUtil.dp2px(9f)
            ivBack?.let {
                var params = it.layoutParams as LayoutParams
                params.width = DimensionUtil.dp2px(40f)
                params.height = DimensionUtil.dp2px(40f)
                params.leftMargin = DimensionUtil.dp2px(1f)
                params.rightMargin = 0
                it.layoutParams = params
            }
            ivBack?.setPadding(padding, padding, padding, padding)
            ivBack?.setImageResource(R.drawable.room_ic_back_black_txc)

            tvTitle?.setTextSize(18f) // 默认大小
            tvTitle?.setTextColor(ResUtil.getColor(R.color.room_333333))
            ivShare?.let {
                var params = it.layoutParams as LayoutParams
                params.width = DimensionUtil.dp2px(40f)
                params.height = DimensionUtil.dp2px(40f)
                params.rightMargin = DimensionUtil.dp2px(6f)
                it.layoutParams = params
            }
            ivShare?.let {
                it.setPadding(padding, padding, padding, padding)
            }
            ivShare?.setImageResource(R.drawable.room_ic_web_share_txc)
        }
    }

}
