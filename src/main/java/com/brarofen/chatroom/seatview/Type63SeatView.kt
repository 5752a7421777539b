/*
 * Shows a game seat view: a game page in a card, three fixed seats, and a landscape overlay with
 * scrolling bullet-chat text. initSeat sizes the card from the game's aspect ratio, registers seat
 * positions 2 to 4 in viewMap, and starts the WebView with this view as the callback listener.
 * From then on, the game drives the view through onWebManageCallBack. It can rotate the screen,
 * which moves the WebView between the portrait container and the landscape overlay. It can also
 * push seat coordinates that getLocationsByUid turns into window pixels. setData fills or resets
 * the three seats from the mic list, and the bullet-chat updaters feed addItemDanmu while the
 * overlay exists.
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
import com.brarofen.chatroom.bean.GameSeatClickBean
import com.brarofen.chatroom.bean.Location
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

import java.util.ArrayList
import java.util.HashMap

import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.IDisplayer
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.ui.widget.DanmakuView

import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

/**
 * 游戏麦位
 */
class Type63SeatView(context: Context) : BaseSeatView(context),
    WebCallBackListener {
    /**
     * Portrait container for the game WebView; onWebManageCallBack moves its first child into
     * seatParent2 on entering landscape and back on leaving it.
     */
    private lateinit var gameContentView: FrameLayout //游戏view
    private lateinit var cardViewWeb: CardView

    /**
     * Flipped only in the type 8 handler, after fullScreen has run, so fullScreen always sees the
     * state before the switch.
     */
    private var isHorizontalScreen = false // 是否当前横屏状态
    /**
     * Looked up in the host Activity, not in this view, so it stays null if the Activity layout
     * lacks the id; every use is null-guarded.
     */
    private var seatParent2: FrameLayout? = null //横屏的麦位布局
    private var danmakuView2: DanmakuView? = null
    private var ivDanmuSwitch2: View? = null // 弹幕开关
    private var clGameBottom: ViewGroup? = null
    private var mDanmaKuContext: DanmakuContext? = null
    private lateinit var mLayoutInflate: LayoutInflater

    //游戏里通过onWebManageCallBack获取到的麦位信息
    private var seatUserMap: JSONArray? = null
    /**
     * Zero means not yet measured, so a view whose real top is 0 is measured again on every call.
     */
    private var viewMarginTop = 0 //view顶部到窗口顶部的距离，在getLocationsByUid中首次获取并赋值


    /**
     * Inflates the portrait layout into this view; the landscape controls are wired later, in a
     * posted block, because they belong to the Activity's layout.
     */
    override fun initView() {
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_63_seat, this)

        cardViewWeb = findViewById(R.id.cardViewWeb)
        gameContentView = findViewById(R.id.gameContentView)

        // Posting defers the Activity lookups until after the current message, so they run once
        // this view has been added. initDanmuku is called inside the block because it works on
        // danmakuView2, which would still be null if set up earlier.
        post {
            //横屏view
            seatParent2 = (context as? Activity)?.findViewById(R.id.rl_seatConent2)
            danmakuView2 = seatParent2?.findViewById(R.id.danmakuView2)
            seatParent2?.findViewById<View?>(R.id.tvRoomChat2)?.setOnClickListener {
                EventBus.getDefault().post(RoomVideoHandleBean(0))
            }
            seatParent2?.findViewById<View?>(R.id.ivRoomGift2)?.setOnClickListener {
                EventBus.getDefault().post(RoomVideoHandleBean(1))
            }
            ivDanmuSwitch2 = seatParent2?.findViewById<View?>(R.id.ivDanmuSwitch2)
            // Selected means hidden: the first tap sets selected and makes the bullet view
            // INVISIBLE, so it keeps its space, and a second tap shows it again.
            ivDanmuSwitch2?.setOnClickListener { v: View ->
                v.isSelected = !v.isSelected
                danmakuView2?.visibility = if (v.isSelected) INVISIBLE else VISIBLE
            }
            clGameBottom = seatParent2?.findViewById<ViewGroup?>(R.id.clGameBottom)
            // Also inverted: when the switch is selected, the bottom bar is GONE and frees its
            // space; when it is unselected, the bar is visible.
            seatParent2?.findViewById<View?>(R.id.ivBottomSwitch2)?.setOnClickListener { v: View ->
                v.isSelected = !v.isSelected
                clGameBottom?.visibility =
                    if (!v.isSelected) VISIBLE else GONE
            }

            initDanmuku()
        }
    }

    /**
     * 全屏
     */
    private fun fullScreen() {
        // Enters landscape only when the device is portrait and the flag is still false, and
        // leaves it only when the device is already landscape. If neither holds, it changes
        // nothing.
        val orientation = context.resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_PORTRAIT && !isHorizontalScreen) {
            val window = (context as? Activity)?.window
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = Color.TRANSPARENT
                val attributes = window.attributes
                attributes.let {
                    // Short-edges cutout mode exists only from API 28, so older devices keep the
                    // default cutout handling and only get the flags set above.
                    if (Build.VERSION.SDK_INT >= 28) {
                        it.layoutInDisplayCutoutMode =
                            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                        window.attributes = it
                    }
                }
            }
            (context as? Activity)?.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            if (context is BaseActivity) {
                WindowUtil.hideSystemBar(context as BaseActivity?)
            }
            // The landscape overlay is shown at the same time the orientation request is made, so
            // the moved WebView has a visible parent.
            seatParent2?.visibility = View.VISIBLE
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (context as? Activity)?.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            seatParent2?.visibility = View.GONE
            if (context is BaseActivity) {
                (context as BaseActivity).setStatusBar()
            }
        }
    }

    /**
     * 初始化弹幕
     */
    private fun initDanmuku() {
        // 设置最大显示行数
        val maxLinesPair: MutableMap<Int, Int> = HashMap()
        // Scrolling right-to-left text is limited to 5 rows; other types get the library defaults.
        maxLinesPair[BaseDanmaku.TYPE_SCROLL_RL] = 5 // 滚动弹幕最大显示5行

        // Used for the update interval below, e.g. a 60 Hz screen gives 1000 / 60 = 16 ms per
        // frame after truncation, and 120 Hz gives 8 ms.
        val refreshRate = SystemUtil.getRefreshRate(context as Activity?)

        // 设置是否禁止重叠
        val overlappingEnablePair: MutableMap<Int, Boolean> = HashMap()
        // A true value here stops scrolling and top-fixed items from overlapping each other.
        overlappingEnablePair[BaseDanmaku.TYPE_SCROLL_RL] = true
        overlappingEnablePair[BaseDanmaku.TYPE_FIX_TOP] = true

        danmakuView2?.enableDanmakuDrawingCache(true)
        // Playback starts only when the view reports it is prepared, which happens after prepare
        // is called below.
        danmakuView2?.setCallback(object : DrawHandler.Callback {
            override fun prepared() {
                danmakuView2?.start()
            }

            override fun updateTimer(timer: DanmakuTimer) {}

            override fun danmakuShown(danmaku: BaseDanmaku?) {}

            override fun drawingFinished() {}
        })
        mDanmaKuContext =
            DanmakuContext.create()
                .setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3f)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1f)
                .setScaleTextSize(1.0f).setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair).setDanmakuMargin(40)
                .setCacheStuffer(SpannedCacheStuffer(), null)
                .setUpdateRate((1000 / refreshRate).toInt())
        danmakuView2?.showFPS(false)
        // The parser returns an empty collection, so the view starts blank and shows only items
        // added later through addItemDanmu.
        danmakuView2?.prepare(object : BaseDanmakuParser() {
            override fun parse(): IDanmakus {
                return Danmakus()
            }
        }, mDanmaKuContext)
    }

    /**
     * Text messages become bullets only in landscape, and only once initDanmuku has built the
     * context; null or empty messages are dropped before span building.
     */
    override fun updateBulletScreen(textMsgBean: TextMsgBean) {
        if (mDanmaKuContext == null || danmakuView2 == null) return
        if (textMsgBean.message == null || textMsgBean.message!!.isEmpty()) return
        // Checks the device orientation rather than isHorizontalScreen, so it follows the real
        // configuration.
        if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) return
        val span = ChatRoomToolHelper.buildContent(textMsgBean.message)
        addItemDanmu(span!!)
    }

    /**
     * Unlike plain text, gift messages are not filtered by orientation. An empty built result is
     * still rejected in addItemDanmu.
     */
    override fun updateBulletGIftScreen(chatMessageBean: ChatMessageBean) {
        if (mDanmaKuContext == null || danmakuView2 == null) return
        val chatMessageSpannableStringBuilder =
            ChatRoomToolHelper.buildGiftDanmuContent(chatMessageBean)
        addItemDanmu(chatMessageSpannableStringBuilder)
    }

    /**
     * Shared entry for both bullet sources. It returns without effect if the context or view is
     * missing, or if the text is empty. Each item is a live right-to-left scroller with white 16sp
     * text.
     */
    fun addItemDanmu(chatMessageSpannableStringBuilder: CharSequence) {
        if (mDanmaKuContext == null || danmakuView2 == null) return
        if (chatMessageSpannableStringBuilder.isEmpty()) return
        danmakuView2?.let {
            val danmaku = mDanmaKuContext?.mDanmakuFactory
                ?.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL)
            danmaku?.text = chatMessageSpannableStringBuilder
            // Scheduled 1200 ms ahead of the view's current playback time. If currentTime is 5000,
            // the item appears at 6000.
            danmaku?.time = it.currentTime + 1200
            danmaku?.padding = 5
            danmaku?.isLive = true
            // Priority 1 exempts the item from the density and line limits set in initDanmuku, so
            // every added message is drawn.
            danmaku?.priority = 1 // 一定会显示, 一般用于本机发送的弹幕
            danmaku?.textSize = DimensionUtil.sp2px(16f).toFloat()
            danmaku?.textColor = Color.WHITE
            it.addDanmaku(danmaku)
        }
    }


    /**
     * Runs the base setup first, then returns early when there is no room data, which leaves the
     * seats unregistered and the game not started.
     */
    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        if (webRoomDetailsBean?.data == null) return
        webRoomDetailsBean.data.game_info?.let {
            // The card height is the screen width divided by the ratio. A 1080 px wide screen with
            // a ratio of 1.5 gives a 720 px tall card. A ratio of 0 or less keeps the layout
            // height.
            if (it.ratio > 0) {
                val height: Float = DimensionUtil.screenWidth() / it.ratio
                val lp = cardViewWeb.layoutParams as ViewGroup.LayoutParams
                lp.height = height.toInt()
                cardViewWeb.layoutParams = lp
            }
        }
        /*----------------麦位view---------------*/
        val hostSeatView = findViewById<RelativeLayout?>(R.id.rl_host_one)
        val guestsFirstSeatView = findViewById<RelativeLayout?>(R.id.host_one)
        val guestsSecondSeatView = findViewById<RelativeLayout?>(R.id.host_two)
        // Position 2 is treated as the host seat; its click bean is flagged as host, while
        // positions 3 and 4 are not.
        addItemSeat(hostSeatView!!, 2)
        addItemSeat(guestsFirstSeatView!!, 3)
        addItemSeat(guestsSecondSeatView!!, 4)

        /*---------------初始化游戏--------------*/
        if (context is FragmentActivity && webRoomDetailsBean.data.game_info != null) {
            val fleetid = webRoomDetailsBean.data.game_info.fleetid
            val gameid = webRoomDetailsBean.data.game_info.gameid
            val url = webRoomDetailsBean.data.game_info.game_url
            val cid = webRoomDetailsBean.data.cid
            val def_img = webRoomDetailsBean.data.game_info.def_img
            val but_img = webRoomDetailsBean.data.game_info.but_img
            val butBottomDimension = webRoomDetailsBean.data.game_info.butBottomDimension

            val remoteGameMinifestUrl = webRoomDetailsBean.data.game_info.remoteGameMinifestUrl

            val joinGameBean =
                JoinGameBean(fleetid, cid, gameid, "")
            // Game id 5 receives the game URL directly and only the two images. Every other id
            // instead gets an entry source, the room type id, the bottom-button setting and the
            // remote manifest address. The URL argument stays an empty string for those ids.
            if (gameid == 5) {
                joinGameBean.gameUrl = url
                val nationalGameInfo = JoinGameBean.NationalGameInfo()
                nationalGameInfo.def_img = def_img
                nationalGameInfo.but_img = but_img
                joinGameBean.nationalGameInfo = nationalGameInfo
            } else {
                joinGameBean.enterSource = "HallGame"
                joinGameBean.typeId = typeid
                val nationalGameInfo = JoinGameBean.NationalGameInfo()
                nationalGameInfo.def_img = def_img
                nationalGameInfo.but_img = but_img
                nationalGameInfo.butBottomDimension = butBottomDimension //底部按钮显示

                nationalGameInfo.remoteGameMinifestUrl = remoteGameMinifestUrl  //游戏配置文件地址
                joinGameBean.nationalGameInfo = nationalGameInfo
            }

            // Passing this view as the listener is what routes the game's requests into
            // onWebManageCallBack.
            WebViewManager.getInstance().initWebView(
                context as FragmentActivity,
                gameContentView,
                gameid,
                joinGameBean,
                true,
                this
            )
        }
    }


    /**
     * Registers a seat layout under its position so setData can fill it. Clicks are forwarded only
     * when a seatClickListener is set.
     */
    private fun addItemSeat(
        seatView: RelativeLayout,
        position: Int
    ) {
        seatView.setOnClickListener { v ->
            if (seatClickListener == null) return@setOnClickListener
            // The seat's tag holds the occupant uid, written by setData, so an empty seat reports
            // -1.
            val uid = if (seatView.tag == null) -1 else seatView.tag
                .toString().toInt()
            val seatClickBean = SeatClickBean(v, -1, uid, position == 2, false, false)
            seatClickBean.position = position
            seatClickListener!!.seatClick(seatClickBean)
        }
        viewMap[position] = seatView
    }

    /**
     * Maps mic entries by position, then visits every registered seat. A seat with no matching
     * entry is reset, and one with an entry is filled. Entries whose position is not 2, 3 or 4 are
     * ignored.
     */
    override fun setData(mikePersonsListBean: MikePersonsBean?) {
        super.setData(mikePersonsListBean)
        if (mikePersonsListBean?.data == null) return
        val map: MutableMap<Int?, MikePersonsBean.DataBean?> = HashMap()
        map.clear()
        val data = mikePersonsListBean.data
        if (!DataSetUtils.isNullOrEmpty(data)) {
            for (i in data.indices) {
                val dataBean = data[i]
                map[dataBean.position] = dataBean
            }
        }
        //查找麦位中是否有数据，有则设置，没有则复位
        for (entry in viewMap.entries) {
            val index = entry.key
            val seatLayout = viewMap[index]
            val dataBean = map[index]
            val nameView = seatLayout!!.findViewWithTag<TextView>("name")
            val numLayout =
                seatLayout.findViewById<RelativeLayout?>(R.id.num)
            val numView = seatLayout.findViewById<TextView?>(R.id.tv_item_num)
            val headView = ViewUtil.findChildViewByType(
                seatLayout,
                AvatarImageView::class.java
            )
                    as ImageView?
            val svgaView = seatLayout.findViewById<SVGAImageView>(R.id.siv_item_image)
            val avatarFrameView = seatLayout.findViewById<SVGAImageView>(R.id.svga)
            val lineView = seatLayout.findViewById<View?>(R.id.image_line)
            // The old tag is read before it is cleared, so the leaving occupant's uid can still be
            // passed to checkUserPendantData.
            if (dataBean == null) {
                val uid = seatLayout.tag
                if (uid != null && uid is Int) {
                    checkUserPendantData(
                        uid,
                        1
                    )
                }
                // 游客形象
                seatLayout.tag = null
                nameView?.text = "虚位以待"
                nameView?.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                headView?.let { le ->
                    GlideTools.loadImageCenterCrop(
                        context, "", le,
                        1,
                        R.drawable.sendorders_btn_join,
                        R.drawable.sendorders_btn_join,
                        R.drawable.sendorders_btn_join
                    )
                }
                numLayout?.visibility = GONE
                // Clearing the animation tag makes the next occupant's animation load even if it
                // has the same address.
                svgaView.tag = null
                svgaView.visibility = GONE
                avatarFrameView.visibility = GONE
                lineView?.visibility = INVISIBLE
            } else {
                // 用户形象
                seatLayout.tag = dataBean.uid
                nameView?.text = dataBean.nickname
                nameView?.setTextColor(ResUtil.getColor(R.color.room_ffffff))
                headView?.let { le ->
                    GlideTools.loadImageCenterCrop(
                        context, dataBean.avatar, le,
                        1,
                        R.drawable.anim_header_loading,
                        R.drawable.ic_wheat_placeholer,
                        R.drawable.ic_wheat_placeholer
                    )
                }
                // The tag caches the animation address already loaded. It reloads only when that
                // address is missing, empty or different, so repeated setData calls with the same
                // data do not restart the animation.
                if (svgaView.tag == null || TextUtils.isEmpty(svgaView.tag.toString())
                    || !TextUtils.equals(
                        svgaView.tag.toString(),
                        dataBean.avatarSvga
                    )
                ) {
                    //该判断避免了重复加载svga
                    svgaView.tag = dataBean.avatarSvga
                    svgaView.visibility =
                        if (TextUtils.isEmpty(dataBean.avatarSvga)) GONE else VISIBLE
                    if (!TextUtils.isEmpty(dataBean.avatarSvga)) {
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(
                            SVGAParser.shareParser(),
                            svgaView,
                            dataBean.avatarSvga,
                            dataBean.wheat_attr
                        )
                    }
                }

                //本地已加入用户中没有该麦上用户时，查询并保存其用户信息
                val user = RoomUsersHelp.getInstance().usersJoinedMap[dataBean.uid.toString() + ""]
                // Users not yet in the joined-users map are fetched and saved by uid, so later
                // lookups for this seat's occupant can find them.
                if (user == null) {
                    RoomUtils.saveUsersInfo(dataBean.uid.toString() + "")
                }
                lineView?.visibility = VISIBLE
                numLayout?.visibility = VISIBLE
                numView?.text = dataBean.charm.toString() + ""
            }
        }
    }

    /**
     * type为8 横竖屏切换，并回传当前是否横屏
     * type为101 更新用户位置
     * type为29 弹出个人资料卡
     * type为30 获取大厅麦位
     */
    override fun onWebManageCallBack(type: Int, params: String?, backType: String?) {
        // Type 8 toggles orientation. The WebView moves first, then fullScreen runs while
        // isHorizontalScreen still holds the old state, and only then is the flag flipped. The
        // reply carries 1 for landscape and 0 for portrait, tagged with backType.
        if (type == 8) {
            if (!isHorizontalScreen) { //当前是竖屏，点击进入到横屏
                // Only a WebView at index 0 is moved; any other first child stays where it is, and
                // the rotation still happens.
                if (gameContentView.getChildAt(0) is WebView) {
                    val child = gameContentView.getChildAt(0)
                    gameContentView.removeView(child)
                    seatParent2?.addView(child, 0)
                }
            } else {//当前是横屏 点击进入到竖屏
                if (seatParent2?.getChildAt(0) is WebView) {
                    val child = seatParent2!!.getChildAt(0)
                    seatParent2!!.removeView(child)
                    gameContentView.addView(child, 0)
                }
            }
            fullScreen()
            isHorizontalScreen = !isHorizontalScreen
            val result: MutableMap<String, Any> = HashMap()
            result["result"] = if (isHorizontalScreen) 1 else 0
            WebViewManager.getInstance().onWebCallBack(
                GsonUtil.toJson(
                    NativeToCocosData(
                        backType, 0, result
                    )
                )
            )
            return
        }
        // Type 101 replaces the stored seat coordinates with the "users" array. Empty params keep
        // the previous array, and a missing key sets it to null, which makes getLocationsByUid
        // return an empty list.
        if (type == 101) {
            if (!TextUtils.isEmpty(params)) {
                seatUserMap = JSONObject(params!!).optJSONArray("users")
            }
            return
        }

        //获取麦上麦下用户uid列表
        if (type == 30) {
            // Type 30 replies with hostAndGuests under "uidList", serialised to JSON and tagged
            // with backType.
            Log.e("CocosWebBridge", "30 获取大厅麦位")
            val result: MutableMap<String, Any> = HashMap()

            //获取麦上麦下用户信息集合
            result["uidList"] = hostAndGuests
            WebViewManager.getInstance().onWebCallBack(GsonUtil.toJson(NativeToCocosData(backType, 0, result)))
            return
        }

        //【通知外部拉起个人信息--cocos】
        if (type == 29) {
            Log.e("CocosWebBridge", "29 弹出个人资料卡")
            if (!TextUtils.isEmpty(params)) {
                val jsonObject = JSONObject(params!!)
                // optInt yields 0 when the key is absent, so a missing uid or gameOwner is passed
                // on as 0.
                val mcUid = jsonObject.optInt("uid") //麦位主动uid
                val gameOwner = jsonObject.optInt("gameOwner") //麦位游戏Uid
                // The second argument is true only when the host uid equals the current user's
                // uid.
                val seatClickBean = GameSeatClickBean(mcUid, hostUid == currUid, gameOwner)
                seatClickListener?.gameSeatClick(seatClickBean)
            }
            return
        }
    }


    /**
     * Returns one Location for each entry in the stored array whose uid matches, so the list is
     * empty before any type 101 callback and can hold several points. Every entry needs an integer
     * "uid", since getInt throws when it is absent.
     */
    override fun getLocationsByUid(uid: Int): MutableList<Location?> {
        val arrays: MutableList<Location?> = ArrayList()
        if (seatUserMap != null) {
            if (viewMarginTop == 0) { //若未获取view顶部到窗口顶部的距离，在此获取赋值
                val location = IntArray(2)
                this.getLocationInWindow(location)
                viewMarginTop = location[1]
            }

            val length = seatUserMap!!.length()
            for (i in 0 until length) {
                val `object` = seatUserMap!!.getJSONObject(i)
                val id = `object`.getInt("uid")
                if (id == uid) {
                    val centerLeft = `object`.optInt("centerLeft")
                    val centerTop = `object`.optInt("centerTop")
                    val seatLeft = DimensionUtil.dp2px(centerLeft)
                    // The game reports coordinates in dp relative to this view. They are converted
                    // to px, and the view's window top is added to y. For example, centerTop 100
                    // at density 3 with a 200 px top gives 300 + 200 = 500.
                    val seatTop =
                        DimensionUtil.dp2px(centerTop) *
                                1f + viewMarginTop
                    arrays.add(
                        Location(
                            seatLeft.toFloat(),
                            seatTop
                        )
                    )
                }
            }
        }
        return arrays
    }

    /**
     * The callback is removed before release so that a late prepared event cannot restart the
     * released view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        danmakuView2?.run {
            setCallback(null)
            release()
        }
    }

    override fun isHalfPlayGiftAnim(): Boolean {
        return true
    }
}
