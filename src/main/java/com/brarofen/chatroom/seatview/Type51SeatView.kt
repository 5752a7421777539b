/*
 * Shows a chat-room layout with an embedded web game and four seats, and passes messages between
 * the game and the native room. initSeat sizes the game card from the game's aspect ratio and
 * registers seats 2 to 5 in viewMap. It then has WebViewManager load the game into
 * gameContentView, with this view as the callback listener. setData fills those seats from the mic
 * list, matched by position. When the game sends callback type 8, its WebView moves between
 * gameContentView and a fullscreen container looked up in the host activity, and the orientation
 * flips; isHorizontalScreen records which side holds it. Scrolling danmaku are drawn only in that
 * fullscreen container, and its view is released in onDestroyView.
 */
package com.brarofen.chatroom.seatview

import android.annotation.SuppressLint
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

@SuppressLint("ViewConstructor")
class Type51SeatView(context: Context) : BaseSeatView(context), WebCallBackListener {

    private lateinit var mLayoutInflate: LayoutInflater

    /**
     * Both are assigned in initView, and initSeat and onWebManageCallBack use them directly, so
     * those calls must come after initView or the lateinit access throws.
     */
    private lateinit var gameContentView: FrameLayout
    private lateinit var cardViewWeb: CardView
    /**
     * These views are looked up in the host activity, not in this view, and only inside the posted
     * block in initView. They stay null until that block runs, and stay null for good if the
     * context is not an Activity or lacks the ids, so every use goes through ?.
     */
    private var seatParent2: FrameLayout? = null
    private var danmakuView2: DanmakuView? = null
    private var ivDanmuSwitch2: View? = null

    //弹幕配置
    private var mDanmaKuContext: DanmakuContext? = null
    private var clGameBottom: ViewGroup? = null

    override fun initView() {
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_51_seat, this)
        cardViewWeb = findViewById(R.id.cardViewWeb)
        gameContentView = findViewById(R.id.gameContentView)
        // The fullscreen lookups are deferred with post, so calls made before the block runs see
        // null fields. initDanmuku is called at the end of the block because it needs
        // danmakuView2.
        post {
            //查询全屏控件
            seatParent2 = (context as? Activity)?.findViewById(R.id.rl_seatConent2)
            danmakuView2 = seatParent2?.findViewById(R.id.danmakuView2)

            seatParent2?.findViewById<View>(R.id.tvRoomChat2)
                ?.setOnClickListener { EventBus.getDefault().post(RoomVideoHandleBean(0)) }
            seatParent2?.findViewById<View>(R.id.ivRoomGift2)
                ?.setOnClickListener { EventBus.getDefault().post(RoomVideoHandleBean(1)) }

            ivDanmuSwitch2 = seatParent2?.findViewById(R.id.ivDanmuSwitch2)
            // Selected means hidden. INVISIBLE keeps the danmaku view's space in the layout and
            // only stops it from being seen.
            ivDanmuSwitch2?.setOnClickListener {
                it.isSelected = !it.isSelected
                danmakuView2?.visibility = if (it.isSelected) INVISIBLE else VISIBLE
            }

            clGameBottom = seatParent2?.findViewById(R.id.clGameBottom)
            // Selected hides the bottom bar with GONE, so it gives up its layout space, unlike the
            // danmaku toggle.
            seatParent2?.findViewById<View>(R.id.ivBottomSwitch2)?.setOnClickListener {
                it.isSelected = !it.isSelected
                clGameBottom?.visibility = if (it.isSelected) GONE else VISIBLE
            }

            initDanmuku()
        }
    }

    //全屏拉伸
    private fun fullScreen() {
        // The portrait branch runs only while isHorizontalScreen is still false. The caller flips
        // that flag after this method returns, so the flag here still describes the old state. In
        // portrait with the flag already true, neither branch runs.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && !isHorizontalScreen) {
            if (context is Activity) {
                (context as Activity).window?.also { window ->
                    //设置状态栏透明
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    window.decorView.systemUiVisibility =
                        (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.setStatusBarColor(Color.TRANSPARENT)
                    //手机刘海屏
                    val attributes = window.attributes
                    // Display cutout mode exists only from API 28, so older devices skip the
                    // short-edges setting.
                    if (Build.VERSION.SDK_INT >= 28) {
                        attributes.layoutInDisplayCutoutMode =
                            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                        window.attributes = attributes
                    }
                }
                (context as? Activity
                    ?: return).requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            if (context is BaseActivity) {
                WindowUtil.hideSystemBar(context as BaseActivity)
            }
            // Once the game WebView has been moved into it, the fullscreen container is shown. The
            // landscape branch hides it again with GONE.
            seatParent2?.visibility = View.VISIBLE

        } else if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏变竖屏
            (context as? Activity)?.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            seatParent2?.visibility = View.GONE

            if (context is BaseActivity) {
                (context as BaseActivity).setStatusBar()
            }
        }
    }

    //初始化弹幕控件
    private fun initDanmuku() {
        danmakuView2?.enableDanmakuDrawingCache(true)
        danmakuView2?.setCallback(object : DrawHandler.Callback {
            override fun prepared() {
                danmakuView2?.start()
            }

            override fun updateTimer(timer: DanmakuTimer) {}
            override fun danmakuShown(danmaku: BaseDanmaku) {}
            override fun drawingFinished() {}
        })

        // Only right-to-left scrolling danmaku are limited, to 5 lines. Other types keep the
        // library default.
        val maxLinesPair: MutableMap<Int, Int> = HashMap()
        //滚动弹幕行数为5行
        maxLinesPair[BaseDanmaku.TYPE_SCROLL_RL] = 5
        // Requires the context to be an Activity, because the cast throws otherwise. The update
        // interval is one frame in milliseconds: 60 Hz gives 1000 / 60 = 16, and 120 Hz gives 8.
        val refreshRate = SystemUtil.getRefreshRate(context as Activity)
        val overlappingEnablePair: MutableMap<Int, Boolean> = HashMap()
        overlappingEnablePair[BaseDanmaku.TYPE_SCROLL_RL] = true
        overlappingEnablePair[BaseDanmaku.TYPE_FIX_TOP] = true
        mDanmaKuContext = DanmakuContext.create().apply {
            this.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3f)
                .setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2F)
                .setScaleTextSize(1F).setScaleTextSize(1F)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair)
                .setDanmakuMargin(40)
                .setCacheStuffer(SpannedCacheStuffer(), null)// 图文混排使用SpannedCacheStuffer
                .setUpdateRate((1000 / refreshRate).toInt())
        }
        danmakuView2?.showFPS(false)
        // The parser returns an empty Danmakus, so nothing is preloaded and every item arrives
        // through addItemDanmu. The prepared callback above starts playback once preparation
        // finishes.
        danmakuView2?.prepare(object : BaseDanmakuParser() {
            override fun parse(): IDanmakus {
                return Danmakus()
            }
        }, mDanmaKuContext)
    }

    /**
     * 更新弹幕
     */
    override fun updateBulletScreen(textMsgBean: TextMsgBean) {
        // Text messages are dropped when empty and whenever the screen is not landscape, so they
        // only show in the fullscreen game. The !! throws if buildContent returns null.
        if (mDanmaKuContext != null && danmakuView2 != null) {
            if (textMsgBean.message.isNullOrEmpty()) return
            if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) return
            //添加弹幕
            val content = ChatRoomToolHelper.buildContent(textMsgBean.message)
            addItemDanmu(content!!)
        }
    }

    /**
     * 全局礼物
     */
    override fun updateBulletGIftScreen(chatMessageBean: ChatMessageBean) {
        // Unlike text messages, gift danmaku skip the orientation check, so they are queued in
        // portrait too, into the hidden container.
        if (mDanmaKuContext != null && danmakuView2 != null) {
            //添加弹幕
            val content = ChatRoomToolHelper.buildGiftDanmuContent(chatMessageBean)
            addItemDanmu(content)
        }
    }

    fun addItemDanmu(charSequence: CharSequence) {
        // Empty text is ignored. A danmaku is only built once the context and view both exist,
        // which happens after the posted init block has run.
        if (mDanmaKuContext != null && danmakuView2 != null && charSequence.isNotEmpty()) {
            danmakuView2?.apply {
                val danmaku = mDanmaKuContext?.mDanmakuFactory?.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL)//滚动弹幕
                danmaku?.apply {
                    text = charSequence
                    // The item is scheduled 1200 ms after the view's current playback time, not
                    // for immediate display.
                    time = currentTime + 1200
                    padding = 5
                    isLive = true
                    priority = 1 // 一定会显示, 一般用于本机发送的弹幕
                    textSize = DimensionUtil.sp2px(16f).toFloat()//sp字体大小
                    // -0x1 is 0xFFFFFFFF as an ARGB int, which is opaque white.
                    textColor = -0x1
                }
                addDanmaku(danmaku)
            }
        }
    }


    /**
     * Returns after the base setup when the bean or its data is null, leaving the seats
     * unregistered and the game unloaded.
     */
    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        webRoomDetailsBean ?: return
        webRoomDetailsBean.data ?: return

        //比例大于0
        if (webRoomDetailsBean.data.game_info != null &&
            webRoomDetailsBean.data.game_info.ratio > 0) {
            // Height is the card width divided by the game ratio. For example, a 1080 px wide
            // screen with 20 dp = 60 px gives 1020 px, and at ratio 1.5 that is 680 px. A ratio of
            // 0 or less keeps the layout's own height.
            cardViewWeb.layoutParams.apply {
                height = ((DimensionUtil.screenWidth() - DimensionUtil.dp2px(20f)) / webRoomDetailsBean.data.game_info.ratio).toInt()
            }.also {
                cardViewWeb.layoutParams = it
            }
        }

        // The !! assertions require all four seat layouts to exist in layout_type_51_seat.
        val hostFly: RelativeLayout = findViewById(R.id.rl_host_one)!!

        val hostOne: RelativeLayout = findViewById(R.id.host_one)!!
        val hostTwo: RelativeLayout = findViewById(R.id.host_two)!!
        val hostThree: RelativeLayout = findViewById(R.id.host_three)!!

        //房主
        addItemSeat(hostFly, 2)

        addItemSeat(hostOne, 3)
        addItemSeat(hostTwo, 4)
        addItemSeat(hostThree, 5)


        // The game is only loaded when the context is a FragmentActivity, and only when game_info
        // is present.
        if (context is FragmentActivity) {
            webRoomDetailsBean.data.game_info?.also { gameInfo ->
                val fleetId = gameInfo.fleetid
                val sceneId = gameInfo.gameid
                val gameUrl = gameInfo.game_url
                val roomCId = webRoomDetailsBean.data.cid
                val defImgName = gameInfo.def_img
                val butImgName = gameInfo.but_img
                val butBottom = gameInfo.butBottomDimension
                val gameMinifestUrl = gameInfo.remoteGameMinifestUrl
                JoinGameBean(fleetId, roomCId, sceneId, "").also { joinGameBean ->
                    val nationalGameInfo = JoinGameBean.NationalGameInfo()
                    //国游
                    if (sceneId == 5) {
                        // Scene 5 passes only the game URL and the two image names. Every other
                        // scene passes no URL, and instead adds the entry source, typeid, the
                        // button offset and the remote manifest URL.
                        joinGameBean.gameUrl = gameUrl
                        nationalGameInfo.def_img = defImgName
                        nationalGameInfo.but_img = butImgName
                        joinGameBean.nationalGameInfo = nationalGameInfo
                    } else {
                        joinGameBean.enterSource = "HallGame"
                        joinGameBean.typeId = typeid
                        nationalGameInfo.def_img = defImgName
                        nationalGameInfo.but_img = butImgName
                        nationalGameInfo.butBottomDimension = butBottom
                        nationalGameInfo.remoteGameMinifestUrl = gameMinifestUrl
                        joinGameBean.nationalGameInfo = nationalGameInfo
                    }
                    // Passing this as the listener routes every game callback to
                    // onWebManageCallBack.
                    WebViewManager.getInstance()
                        .initWebView(context as FragmentActivity,
                            gameContentView,
                            sceneId,
                            joinGameBean,
                            true,
                            this)
                }
            }
        }
    }

    /**
     * The click handler reads item.tag at click time, so it reflects the last setData call. An
     * empty seat sends uid -1, and parseInt throws if the tag is not numeric. Only the 2 argument
     * sets the fourth SeatClickBean flag to true.
     */
    private fun addItemSeat(item: RelativeLayout, position: Int) {
        item.setOnClickListener { view: View? ->
            if (seatClickListener != null) {
                val uid = if (item.tag == null) "-1" else item.tag.toString()
                val seatClickBean = SeatClickBean(view,
                    -1,
                    Integer.parseInt(uid),
                    position == 2,
                    false,
                    false)

                seatClickBean.position = position
                seatClickListener?.seatClick(seatClickBean)
            }
        }
        // setData walks viewMap, so a layout not registered here is never filled or cleared.
        viewMap[position] = item
    }


    override fun setData(mikePersonsListBean: MikePersonsBean?) {
        super.setData(mikePersonsListBean)
        //设置麦序头像
        if (mikePersonsListBean == null || mikePersonsListBean.data == null) return

        // Beans are keyed by seat position. If two beans share a position, the later one in the
        // list wins.
        val beanData: MutableMap<Int, MikePersonsBean.DataBean> = HashMap()
        beanData.clear()

        if (!DataSetUtils.isNullOrEmpty(mikePersonsListBean.data)) {
            for (i in 0 until mikePersonsListBean.data.size) {
                beanData[mikePersonsListBean.data[i].position] = mikePersonsListBean.data[i]
            }
        }

        // Positions without a bean fall into the empty-seat branch, so stale users are cleared on
        // every update.
        for (entry in viewMap.entries) {
            val position = entry.key
            val item = viewMap[position]!!

            val bean = beanData[position]
            val seatName: TextView? = item.findViewWithTag("name")
            val layoutNum: RelativeLayout? = item.findViewById(R.id.num)
            val tv_item_num: TextView? = item.findViewById(R.id.tv_item_num)
            val ivHead = ViewUtil.findChildViewByType(item,
                AvatarImageView::class.java) as ImageView?

            val siv_item_image: SVGAImageView = item.findViewById(R.id.siv_item_image)!!
            val svga: SVGAImageView = item.findViewById(R.id.svga)!!
            val image_line: View? = item.findViewById(R.id.image_line)

            if (bean == null) {
                // A seat that held an Int uid and is now empty has checkUserPendantData(uid, 1)
                // called for that uid before the tag is cleared.
                if (item.tag != null && item.tag is Int) {
                    checkUserPendantData((item.tag as Int?)!!, 1)
                }
                item.tag = null

                seatName?.also {
                    it.text = "虚位以待"
                    it.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                }
                ivHead?.also {
                    GlideTools.loadImageCenterCrop(context,
                        "", it, 1, R.drawable.sendorders_btn_join,
                        R.drawable.sendorders_btn_join,
                        R.drawable.sendorders_btn_join)
                }
                layoutNum?.visibility = GONE
                siv_item_image.also {
                    // Clearing the SVGA tag makes sure a later occupant's frame is loaded again,
                    // even if it matches the old one.
                    it.tag = null
                    it.visibility = GONE
                }
                svga.visibility = GONE
                image_line?.visibility = INVISIBLE
                continue
            }

            // The uid stored here is what the click listener and the next empty-seat check read
            // back.
            item.tag = bean.uid

            seatName?.also {
                it.text = bean.nickname
                it.setTextColor(ResUtil.getColor(R.color.room_ffffff))
            }
            ivHead?.also {
                GlideTools.loadImageCenterCrop(context,
                    bean.avatar, it, 1, R.drawable.anim_header_loading,
                    R.drawable.ic_wheat_placeholer,
                    R.drawable.ic_wheat_placeholer)
            }
            // The avatar frame is reloaded only when the stored tag differs from avatarSvga.
            // Repeated updates for the same user therefore do not restart the animation.
            if (siv_item_image.tag == null || TextUtils.isEmpty(siv_item_image.tag.toString()) || !TextUtils.equals(
                    siv_item_image.tag.toString(),
                    bean.avatarSvga)) {
                siv_item_image.also {
                    it.tag = bean.avatarSvga
                    it.visibility = if (TextUtils.isEmpty(bean.avatarSvga)) GONE else VISIBLE
                }
                if (!TextUtils.isEmpty(bean.avatarSvga)) {
                    SvgnImageUtils.getInstance()
                        .loadAttrSvgnNet(SVGAParser.shareParser(),
                            siv_item_image,
                            bean.avatarSvga,
                            bean.wheat_attr)
                }
            }
            // User info is saved only for uids missing from the joined-users map.
            if ((RoomUsersHelp.getInstance().usersJoinedMap["" + bean.uid] as ChatUserInfo?) == null) {
                RoomUtils.saveUsersInfo("" + bean.uid)
            }
            image_line?.visibility = VISIBLE
            layoutNum?.visibility = VISIBLE
            tv_item_num?.text = "" + bean.charm
        }
    }

    /**
     * False while the game WebView sits in gameContentView, true after it moves to the fullscreen
     * container. Only callback type 8 changes it.
     */
    private var isHorizontalScreen = false

    /**
     * 游戏内部回调监听
     */
    override fun onWebManageCallBack(type: Int, params: String, backType: String) {
        val nativeToWebData: NativeToCocosData
        when (type) {
            // The WebView moves only if it is child 0 of its current parent. It is inserted at
            // index 0, so it is drawn beneath the container's other children. The reply echoes
            // backType with result 1 after entering fullscreen and 0 after leaving it.
            8 -> {
                if (!isHorizontalScreen) {
                    if (gameContentView.getChildAt(0) is WebView) {
                        val childAt = gameContentView.getChildAt(0)
                        gameContentView.removeView(childAt)
                        seatParent2?.addView(childAt, 0)
                    }
                } else {
                    if ((seatParent2?.getChildAt(0) is WebView)) {
                        val childAt = seatParent2?.getChildAt(0)
                        seatParent2?.removeView(childAt)
                        gameContentView.addView(childAt, 0)
                    }
                }
                fullScreen()
                isHorizontalScreen = !isHorizontalScreen
                val map: MutableMap<String, Any> = HashMap()
                map["result"] = if (isHorizontalScreen) 1 else 0
                nativeToWebData = NativeToCocosData(backType, 0, map)
                WebViewManager.getInstance().onWebCallBack(GsonUtil.toJson(nativeToWebData))
            }
            // Non-empty params must be valid JSON, because JSONObject throws otherwise. Missing
            // uid or gameOwner keys read as 0 through optInt.
            29 -> {
                Log.e("CocosWebBridge", "29 弹出个人资料卡")
                if (!TextUtils.isEmpty(params)) {
                    //{"uid":123456, "gameOwner":1}
                    val json = JSONObject(params)
                    val uid = json.optInt("uid")
                    val isSit = hostUid == currUid
                    val gameOwner = json.optInt("gameOwner")
                    val gameSeatClickBean = GameSeatClickBean(uid, isSit, gameOwner)
                    seatClickListener?.gameSeatClick(gameSeatClickBean)
                }
            }
            // Replies with hostAndGuests as uidList, using the same backType reply format as type
            // 8.
            30 -> {
                Log.e("CocosWebBridge", "30 获取大厅麦位")
                val map: MutableMap<String, Any?> = HashMap()
                map["uidList"] = hostAndGuests
                nativeToWebData = NativeToCocosData(backType, 0, map)
                WebViewManager.getInstance().onWebCallBack(GsonUtil.toJson(nativeToWebData))
            }
        }
    }

    /**
     * The callback is cleared before release, so a late prepared call cannot start the view again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (danmakuView2 != null) {
            // dont forget release!
            danmakuView2?.setCallback(null)
            danmakuView2?.release()
        }
    }

    /**
     * Returns true unconditionally for this layout, whatever the orientation.
     */
    override fun isHalfPlayGiftAnim(): Boolean {
        return true
    }
}
