/*
 * Runs a chat-room seat layout that hosts a game WebView, four host seats and a landscape
 * bullet-comment overlay. initSeat sizes the game card, wires seats 2 to 5 into viewMap and asks
 * WebViewManager to load the game, with this view registered as the callback listener. setData
 * then fills those seats from the mic list by position. The game page calls onWebManageCallBack.
 * Type 8 moves the WebView between the inline container and the full-screen container seatParent2,
 * and fullScreen flips the activity orientation. Text danmaku are shown only in landscape, while
 * gift danmaku are added in any orientation once initDanmuku has built the context.
 */
package com.brarofen.chatroom.seatview

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SystemUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.bean.GameSeatClickBean
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.RoomVideoHandleBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.message.ChatMessageBean
import com.brarofen.chatroom.bean.socket.TextMsgBean
import com.brarofen.chatroom.ui.activity.basechat.BaseActivity
import com.brarofen.chatroom.utils.ChatRoomToolHelper
import com.brarofen.chatroom.utils.DataSetUtils
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.ViewUtil
import com.brarofen.chatroom.views.seat.AvatarImageView
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.game.bean.NativeToCocosData
import com.brarofen.game.service.WebCallBackListener
import com.brarofen.game.utils.WebViewManager
import com.brarofen.mediaplayer.util.WindowUtil

import java.util.HashMap

import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.IDisplayer
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.ui.widget.DanmakuView

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class Type1017SeatView @JvmOverloads constructor(context: Context) : BaseSeatView(context), WebCallBackListener {
    /**
     * Inline container that holds the game WebView while the screen is in portrait.
     */
    private lateinit var gameContentView: FrameLayout
    /**
     * Full-screen container found in the hosting activity rather than in this view. It stays null
     * until the runnable posted in initView has run.
     */
    private var seatParent2: FrameLayout? = null

    private lateinit var cardViewWeb: CardView

    private var ivDanmuSwitch2: View? = null
    private lateinit var mLayoutInflate: LayoutInflater

    //游戏控制布局
    private var clGameBottom: ViewGroup? = null
    private var danmakuView2: DanmakuView? = null
    /**
     * Tracks which container currently holds the WebView. It is flipped only by callback type 8,
     * after fullScreen has already read the old value.
     */
    private var isHorizontalScreen = false

    /**
     * Inflates the seat layout, then wires the full-screen controls inside a posted runnable.
     * Because of that, seatParent2, danmakuView2, ivDanmuSwitch2 and clGameBottom are null until
     * the runnable runs, which is why every later use goes through safe calls.
     */
    override fun initView() {
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_51_seat, this)
        cardViewWeb = findViewById(R.id.cardViewWeb)

        gameContentView = this.findViewById(R.id.gameContentView)
        this.post(Runnable {
            // The cast yields null when the context is not an Activity. In that case none of the
            // full-screen controls get wired and no danmaku view is prepared.
            seatParent2 = (context as? Activity)?.findViewById(R.id.rl_seatConent2)

            danmakuView2 = seatParent2?.findViewById(R.id.danmakuView2)

            seatParent2?.findViewById<View>(R.id.tvRoomChat2)?.setOnClickListener { EventBus.getDefault().post(RoomVideoHandleBean(0)) }
            seatParent2?.findViewById<View>(R.id.ivRoomGift2)?.setOnClickListener { EventBus.getDefault().post(RoomVideoHandleBean(1)) }

            ivDanmuSwitch2 = seatParent2?.findViewById(R.id.ivDanmuSwitch2)
            ivDanmuSwitch2?.setOnClickListener {
                // A selected switch means danmaku are hidden. INVISIBLE keeps the overlay's layout
                // space, unlike GONE.
                it.isSelected = !it.isSelected
                danmakuView2?.visibility = if (it.isSelected) View.INVISIBLE else View.VISIBLE
            }

            clGameBottom = seatParent2?.findViewById(R.id.clGameBottom)
            seatParent2?.findViewById<View>(R.id.ivBottomSwitch2)?.setOnClickListener {
                it.isSelected = !it.isSelected
                // A selected bottom switch removes the game control bar from the layout entirely.
                clGameBottom?.visibility = if (it.isSelected) View.GONE else View.VISIBLE
            }

            // Runs only after danmakuView2 has been looked up, so the danmaku view is prepared
            // with the real view when one exists.
            initDanmuku()
        })
    }


    /**
     * 设置全屏，横屏
     */
    private fun fullScreen() {
        // The current configuration orientation and isHorizontalScreen together choose a branch. A
        // portrait screen while the flag is already true matches neither branch, so nothing
        // happens.
        val orientation = context.resources.configuration.orientation
        val activity: Activity? = context as? Activity
        if (orientation == Configuration.ORIENTATION_PORTRAIT && !isHorizontalScreen) {// 竖屏情况下显示全屏游戏界面

            (context as? Activity)?.window?.let {
                it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                it.statusBarColor = Color.TRANSPARENT
                // 适配刘海屏
                val lp = it.attributes
                // The cutout mode exists only from API 28 onward. It allows drawing into the notch
                // area on the short edges.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    it.attributes = lp
                }


            }
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            (context as? BaseActivity)?.apply {
                WindowUtil.hideSystemBar(context)
            }
            seatParent2?.visibility = View.VISIBLE
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            seatParent2?.visibility = View.GONE//退出全屏时隐藏
            (context as? BaseActivity)?.apply {
                setStatusBar()
            }
        }

    }

    /**********************弹幕start*************************************************************/
    private var mDanmaKuContext: DanmakuContext? = null

    //初始化弹幕
    private fun initDanmuku() {
        // Sets up the overlay once. The prepared callback starts drawing, and the parser supplies
        // an empty Danmakus, so nothing is shown until addItemDanmu adds items.
        danmakuView2?.enableDanmakuDrawingCache(true)
        danmakuView2?.setCallback(object : DrawHandler.Callback {
            override fun updateTimer(timer: DanmakuTimer) {

            }

            override fun drawingFinished() {
            }

            override fun danmakuShown(danmaku: BaseDanmaku) {
            }

            override fun prepared() {
                danmakuView2?.start()
            }
        })
        val maximumLines = HashMap<Int, Int>()
        // Caps right-to-left scrolling danmaku at five rows.
        maximumLines[BaseDanmaku.TYPE_SCROLL_RL] = 5

        //刷新率 60HZ or 90HZ
        val refreshRate: Float = SystemUtil.getRefreshRate(context as Activity)
        //图文混排
        val stuffer = SpannedCacheStuffer()
        val overlappingEnablePair = HashMap<Int, Boolean>()
        // True entries ask the library to keep scrolling and top-fixed danmaku from overlapping
        // each other.
        overlappingEnablePair[BaseDanmaku.TYPE_SCROLL_RL] = true
        overlappingEnablePair[BaseDanmaku.TYPE_FIX_TOP] = true
        mDanmaKuContext = DanmakuContext.create()
        mDanmaKuContext?.apply {
            setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3f)
                .setDuplicateMergingEnabled(false) //弹幕与弹幕是否合并
                .setScrollSpeedFactor(1.2F)
                .setScaleTextSize(1F)
                .setScaleTextSize(1f)
                .setMaximumLines(maximumLines)//设置最大行数
                .preventOverlapping(overlappingEnablePair)//弹幕重叠
                .setDanmakuMargin(40) //弹幕间距
                .setCacheStuffer(stuffer, null)
                .setUpdateRate((1000 / refreshRate).toInt())
        }
        danmakuView2?.showFPS(false)
        danmakuView2?.prepare(object : BaseDanmakuParser() {
            override fun parse(): IDanmakus = Danmakus()
        }, mDanmaKuContext)

    }

    /**
     * Plain chat text becomes a danmaku only while the configuration is landscape. Empty messages
     * and an unprepared overlay are ignored.
     */
    override fun updateBulletScreen(textMsgBean: TextMsgBean) {
        if (mDanmaKuContext == null || danmakuView2 == null) return
        if (textMsgBean.message.isNullOrEmpty()) return
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val cSpannableStringBuilder =
                ChatRoomToolHelper.buildContent(textMsgBean.message)
            addItemDanmu(cSpannableStringBuilder)
        }
    }


    /**
     * Gift danmaku skip the orientation check, so they are queued in portrait too while the
     * overlay may be hidden.
     */
    override fun updateBulletGIftScreen(chatMessageBean: ChatMessageBean) {
        if (mDanmaKuContext == null || danmakuView2 == null) return
        val giftDanmuContent = ChatRoomToolHelper.buildGiftDanmuContent(chatMessageBean)
        addItemDanmu(giftDanmuContent)
    }

    /**
     * Builds one right-to-left item from the context's factory and adds it to the overlay. It
     * returns early if the overlay was never set up or the text is empty.
     */
    fun addItemDanmu(charSequence: CharSequence) {
        if (mDanmaKuContext == null || danmakuView2 == null || charSequence.isEmpty()) return

        danmakuView2?.apply {
            //创建弹幕
            val mDanmaku = mDanmaKuContext?.mDanmakuFactory?.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL)
            mDanmaku?.apply {
                if (charSequence is String) {
                    text = charSequence as String?
                } else {
                    text = charSequence
                }
                // Schedules the item 1200 ms after the overlay's current timer, so it enters
                // shortly after arriving rather than at the exact current frame.
                setTime(currentTime + 1200)
                padding = 5
                isLive = true
                priority = 1
                textSize = DimensionUtil.sp2px(16f).toFloat()
                // -0x1 is the int 0xFFFFFFFF, which is opaque white in ARGB.
                textColor = -0x1
            }
            addDanmaku(mDanmaku)
        }
    }

    /**********************弹幕end*************************************************************/


    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        // Returns early, without sizing, seats or game load, if the bean or its data is null. In
        // that case viewMap stays unfilled and setData updates nothing here.
        super.initSeat(webRoomDetailsBean)
        if (null == webRoomDetailsBean || null == webRoomDetailsBean.data) {
            return
        }
        //动态设置webView的高度


        if (webRoomDetailsBean.data.game_info != null) {
            val game_info = webRoomDetailsBean.data.game_info
            if (game_info.ratio > 0) {
                val layoutParams = cardViewWeb.layoutParams
                val spaceWidth: Int = DimensionUtil.dp2px(20f)
                // Card height is (screen width − 20dp) / ratio. For example, a 1080 px screen with
                // 20dp = 60 px and ratio 2 gives (1080 − 60) / 2 = 510 px. A ratio of 0 or less
                // keeps the layout's height.
                layoutParams.height = ((DimensionUtil.screenWidth() - spaceWidth) / game_info.ratio).toInt()
                cardViewWeb.layoutParams = layoutParams
            }
        }


        // The view ids are shifted by one against the variable names. rl_host_one is seat 2,
        // host_one is seat 3, host_two is seat 4 and host_three is seat 5.
        val host_one = findViewById<RelativeLayout>(R.id.rl_host_one)
        val host_two = findViewById<RelativeLayout>(R.id.host_one)
        val host_three = findViewById<RelativeLayout>(R.id.host_two)
        val host_four = findViewById<RelativeLayout>(R.id.host_three)
        addItemSeat(host_one, 2)
        addItemSeat(host_two, 3)
        addItemSeat(host_three, 4)
        addItemSeat(host_four, 5)


        // Loads the game only when the context is a FragmentActivity and game_info is present.
        // This view is passed as the WebCallBackListener, which routes bridge calls to
        // onWebManageCallBack.
        if (context is FragmentActivity && webRoomDetailsBean.data.game_info != null) {
            val fleetid = webRoomDetailsBean.data.game_info.fleetid
            val gameid = webRoomDetailsBean.data.game_info.gameid
            val cid = webRoomDetailsBean.data.cid
            val def_img = webRoomDetailsBean.data.game_info.def_img
            val but_img = webRoomDetailsBean.data.game_info.but_img
            val butBottomDimension = webRoomDetailsBean.data.game_info.butBottomDimension
            val remoteGameMinifestUrl = webRoomDetailsBean.data.game_info.remoteGameMinifestUrl
            val bean = JoinGameBean(fleetid, cid, gameid, "")
            bean.enterSource = "HallGame"
            bean.typeId = typeid
            bean.live = webRoomDetailsBean.data.live
            val nationalGameInfo = JoinGameBean.NationalGameInfo()
            nationalGameInfo.def_img = def_img
            nationalGameInfo.but_img = but_img
            nationalGameInfo.butBottomDimension = butBottomDimension
            nationalGameInfo.remoteGameMinifestUrl = remoteGameMinifestUrl
            bean.nationalGameInfo = nationalGameInfo
            //初始化游戏WebView
            WebViewManager.getInstance()
                .initWebView(context as FragmentActivity, gameContentView, gameid, bean, true, this)


        }

    }

    /**
     * Registers a seat view under its mic position in viewMap, which setData later iterates. On
     * click it reports the seat with the uid stored in the view's tag, or −1 when the seat is
     * empty.
     */
    private fun addItemSeat(relativeLayout: RelativeLayout, position: Int) {
        relativeLayout.setOnClickListener { view: View? ->
            if (null != seatClickListener) {
                var uid = -1
                if (relativeLayout.tag != null) {
                    uid = relativeLayout.tag.toString().toInt()
                }
                val seatClickBean = SeatClickBean(view, -1, uid,
                    position == 2, false, false)
                seatClickBean.position = position
                seatClickListener.seatClick(seatClickBean)
            }
        }
        viewMap[position] = relativeLayout
    }


    /**
     * Rebuilds every registered seat from the mic list. Seats with no matching position are reset
     * to the empty state, and occupied seats get name, avatar, pendant and charm value.
     */
    override fun setData(mikePersonsListBean: MikePersonsBean?) {
        super.setData(mikePersonsListBean)
        if (null == mikePersonsListBean || null == mikePersonsListBean.data) {
            return
        }
        val listHashMap = HashMap<Int, MikePersonsBean.DataBean>()
        listHashMap.clear()
        if (!DataSetUtils.isNullOrEmpty(mikePersonsListBean.data)) {
            val length: Int = mikePersonsListBean.data.size
            for (i in 0 until length) {
                // Indexed by position. If two entries share a position, the later one wins.
                listHashMap[mikePersonsListBean.data[i].position] = mikePersonsListBean.data[i]
            }
        }

        //开始遍历所有坐位信息
        for ((key, _) in viewMap) {
            // Each seat view's tag holds the occupant's uid. That is what the click handler reads,
            // and the empty branch uses it to notice someone just left.
            val relativeLayout: RelativeLayout = viewMap[key]!!
            val listBean = listHashMap[key]
            val tvName: TextView? = relativeLayout.findViewWithTag("name")
            val rlPopularityVal = relativeLayout.findViewById<RelativeLayout>(R.id.num)
            val tvPopularityVal = relativeLayout.findViewById<TextView>(R.id.tv_item_num)
            val ivHead = ViewUtil.findChildViewByType(relativeLayout,
                AvatarImageView::class.java) as ImageView?
            val mSivImage: SVGAImageView = relativeLayout.findViewById(R.id.siv_item_image)
            val svgaClose: SVGAImageView = relativeLayout.findViewById(R.id.svga)
            val imageLine = relativeLayout.findViewById<View>(R.id.image_line)

            //没有数据，表示这个坐位没上主持
            if (null == listBean) {
                // An Int tag means the seat held a user on the previous update. That uid is passed
                // to checkUserPendantData before the tag is cleared.
                if (relativeLayout.tag is Int) {
                    checkUserPendantData(relativeLayout.tag as Int, 1)
                }
                relativeLayout.tag = null

                //设置主播名称显示
                if (null != tvName) {
                    tvName.text = "虚位以待"
                    tvName.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                }
                if (null != ivHead) {
                    // An empty URL with the join drawable for placeholder, error and fallback
                    // shows the invite image on an empty seat.
                    GlideTools.loadImageCenterCrop(context,
                        "",
                        ivHead,
                        1,
                        R.drawable.sendorders_btn_join,
                        R.drawable.sendorders_btn_join,
                        R.drawable.sendorders_btn_join)
                }
                if (null != rlPopularityVal) {
                    rlPopularityVal.setVisibility(GONE)
                }

                //清除挂件显示
                mSivImage.tag = null
                mSivImage.visibility = GONE
                svgaClose.visibility = GONE
                imageLine?.let {
                    it.visibility = INVISIBLE
                }
            } else {
                // Stores the uid as an Int, which satisfies the Int check above and the number
                // parsing in the click handler.
                relativeLayout.tag = listBean.uid

                //设置主播名称显示
                if (null != tvName) {
                    tvName.text = listBean.nickname
                    tvName.setTextColor(ResUtil.getColor(R.color.room_ffffff))
                }

                //显示头像信息
                if (null != ivHead) {
                    GlideTools.loadImageCenterCrop(context,
                        listBean.avatar,
                        ivHead,
                        1,
                        R.drawable.anim_header_loading,
                        R.drawable.ic_wheat_placeholer,
                        R.drawable.ic_wheat_placeholer)
                }


                //挂件解析显示
                if (null == mSivImage.tag
                    || TextUtils.isEmpty(mSivImage.tag.toString())
                    || !TextUtils.equals(mSivImage.tag.toString(), listBean.avatarSvga)
                ) {
                    // The pendant URL is cached in the image's tag. When the same occupant keeps
                    // the same pendant across updates, the SVGA is not parsed and restarted again.
                    mSivImage.tag = listBean.avatarSvga
                    mSivImage.visibility =
                        if (TextUtils.isEmpty(listBean.avatarSvga)) View.GONE else View.VISIBLE
                    if (!TextUtils.isEmpty(listBean.avatarSvga)) {
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(
                            SVGAParser.shareParser(),
                            mSivImage,
                            listBean.avatarSvga,
                            listBean.wheat_attr)
                    }
                }

                //处理挂件缓存
                val userInfo: ChatUserInfo? =
                    RoomUsersHelp.getInstance().usersJoinedMap[listBean.uid.toString() + ""] as ChatUserInfo?
                if (null == userInfo) {
                    // Users not yet in the joined-users map have their info saved, keyed by the
                    // uid as a string.
                    RoomUtils.saveUsersInfo(listBean.uid.toString() + "")
                }

                //显示底部人气值
                if (null != imageLine) {
                    imageLine.visibility = View.VISIBLE
                }
                if (null != rlPopularityVal) {
                    rlPopularityVal.setVisibility(VISIBLE)
                }
                if (null != tvPopularityVal) {
                    // Shows the seat's charm value as plain text.
                    tvPopularityVal.text = listBean.charm.toString() + ""
                }
            }
        }
    }

    /**
     * Dispatches bridge calls from the game page by type. Types 8 and 30 answer through
     * WebViewManager with a NativeToCocosData carrying the caller's backType; other types get no
     * reply.
     */
    override fun onWebManageCallBack(
        type: Int,
        params: String?,
        backType: String?
    ) {
        when (type) {
            //开关全屏
            8 -> {
                if (!isHorizontalScreen) {
                    // Moves the WebView itself instead of reloading it, so the game keeps its
                    // state. It is inserted at index 0 so the container's other children draw
                    // above it.
                    if (gameContentView.getChildAt(0) is WebView) {
                        val childAt: View = gameContentView.getChildAt(0)
                        gameContentView.removeView(childAt)
                        seatParent2?.addView(childAt, 0)
                    }
                } else {
                    if (seatParent2?.getChildAt(0) is WebView) {
                        val childAt: View = seatParent2!!.getChildAt(0)
                        seatParent2!!.removeView(childAt)
                        gameContentView.addView(childAt, 0)
                    }
                }
                // Must run before the flag flips, because fullScreen reads the old value to pick
                // enter or exit.
                fullScreen()

                isHorizontalScreen = !isHorizontalScreen
                val map = HashMap<String, Any>()
                // Reports the new state to the game, with 1 for full screen and 0 for inline.
                map["result"] = if (isHorizontalScreen) 1 else 0
                val nativeToCocosData = NativeToCocosData(backType, 0, map)
                WebViewManager.getInstance().onWebCallBack(GsonUtil.toJson(nativeToCocosData))
            }

            //弹出个人资料卡
            29 -> {
                Log.e("CocosWebBridge", "29 弹出个人资料卡")
                if (!TextUtils.isEmpty(params)) {
                    // optInt returns 0 for a missing uid or gameOwner. The second argument tells
                    // the listener whether the current user is the room host.
                    val jsonObject = JSONObject(params)
                    val uid: Int = jsonObject.optInt("uid")
                    val gameOwner: Int = jsonObject.optInt("gameOwner")
                    val clickBean = GameSeatClickBean(
                        uid,
                        currUid == hostUid,
                        gameOwner
                    )
                    seatClickListener?.gameSeatClick(clickBean)
                }
            }

            //获取大厅麦位用户id
            30 -> {
                Log.e("CocosWebBridge", "30 获取大厅麦位")
                val maps = HashMap<String, Any>()
                // Sends the host-and-guest uid list back to the game under the key uidList.
                maps["uidList"] = hostAndGuests
                val nativeToCocosData = NativeToCocosData(backType, 0, maps)
                WebViewManager.getInstance().onWebCallBack(GsonUtil.toJson(nativeToCocosData))
            }

            else -> {
            }
        }
    }

    /**
     * Always true for this seat type.
     */
    override fun isHalfPlayGiftAnim(): Boolean = true
}
