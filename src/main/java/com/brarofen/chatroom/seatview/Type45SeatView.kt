/*
 * Shows a chat room seat screen that combines a live video player with a scrolling danmaku
 * overlay, two host seats and a team seat panel whose layout depends on the team size. initView
 * inflates the base layout and registers the host seats in viewMap, and initSeat must follow it:
 * initSeat configures the player, creates and prepares the danmaku view, and inflates the team
 * layout into teamViewMap under key 0. setData fills the host seats from mic data keyed by
 * position, while setTeamData and changeTeam fill team slots through initTeamView. Playback is
 * driven by updateVideoStreamStatus and updateCompetitionSchedule, which both end in flushVideo;
 * flushVideo acts only once both inputs are stored. The chosen definition is persisted under the
 * "room_definition" key and restored when the definition panel opens.
 */
package com.brarofen.chatroom.seatview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aliyun.player.source.UrlSource
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.aliplayer.demo.gesturedialog.BrightnessDialog
import com.brarofen.aliplayer.demo.listener.OnScreenSingleTagListener
import com.brarofen.aliplayer.type.inter.ScreenSwitchInter
import com.brarofen.aliplayer.type.liveing.inter.ClickAttentionIconInter
import com.brarofen.aliplayer.type.liveing.inter.ClickBackInter
import com.brarofen.aliplayer.type.liveing.inter.ClickBarrageSwitchIconInter
import com.brarofen.aliplayer.type.liveing.inter.ClickChatIconInter
import com.brarofen.aliplayer.type.liveing.inter.ClickGiftIconInter
import com.brarofen.aliplayer.type.liveing.inter.ClickImIconInter
import com.brarofen.aliplayer.type.liveing.inter.ClickRoomDefinitionInter
import com.brarofen.aliplayer.type.liveing.inter.ClickUpdateLiveInter
import com.brarofen.aliplayer.type.tempLiving.AliyunTemporaryPlayerView
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SystemUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.CompetitionScheduleBean
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.RoomSeatOtherDataBean
import com.brarofen.chatroom.bean.RoomVideoHandleBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.TeamListBean
import com.brarofen.chatroom.bean.TeamType12Bean
import com.brarofen.chatroom.bean.VideoStreamBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.message.ChatMessageBean
import com.brarofen.chatroom.bean.socket.TextMsgBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.multiltem.type24seatview.EmptyMultiItem
import com.brarofen.chatroom.multiltem.type24seatview.FirstMultiItem
import com.brarofen.chatroom.multiltem.type24seatview.OtherMultiItem
import com.brarofen.chatroom.pop.BaseRoomDefinitionPop
import com.brarofen.chatroom.ui.activity.basechat.BaseActivity
import com.brarofen.chatroom.utils.ChatRoomToolHelper
import com.brarofen.chatroom.utils.ChatUtil
import com.brarofen.chatroom.utils.DataSetUtils
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.ViewUtil
import com.brarofen.chatroom.views.seat.AvatarImageView

import java.util.ArrayList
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

/**
 * Registers itself as the click, radio-group, brightness, full-screen and icon callback target for
 * its own views and for the player view, so every player button ends up in a method of this class.
 */
class Type45SeatView :BaseSeatView,View.OnClickListener ,ScreenSwitchInter, ClickBackInter, ClickUpdateLiveInter,
        ClickGiftIconInter, ClickImIconInter, ClickChatIconInter, ClickBarrageSwitchIconInter,
        ClickAttentionIconInter, AliyunTemporaryPlayerView.OnScreenBrightnessListener,
        ClickRoomDefinitionInter, OnScreenSingleTagListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Assigned only in initDanmuku, which runs from initSeat; the danmaku methods further down
     * therefore need initSeat to have run first.
     */
    private lateinit var mDanmaKuContext: DanmakuContext
    private lateinit var mLayoutInflate: LayoutInflater
    private lateinit var rlVsContent: RelativeLayout
    private lateinit var ivTeamOne: ImageView
    private lateinit var ivTeamTwo: ImageView
    private lateinit var tvTeamOneName: TextView
    private lateinit var tvTeamTwoName: TextView
    private lateinit var rlCompetition: RelativeLayout
    private lateinit var tvCurCompetition: TextView
    private lateinit var tvCompetitionEvent: TextView
    private lateinit var line: View
    private lateinit var line_team: View
    private lateinit var aliyun_player: AliyunTemporaryPlayerView
    /**
     * Created in initSeat and attached to the player, so it stays null until initSeat runs; the
     * lifecycle methods check it before they touch it.
     */
    private var danmakuView: DanmakuView?=null
    /**
     * Built in initView with this class as its listener; it is used for choosing a definition
     * while the player is full screen, and the inline rlDefinition panel is used otherwise.
     */
    var baseRoomDefinitionPop: BaseRoomDefinitionPop?=null

    private lateinit var rgDefinition: RadioGroup
    /**
     * Holds the last non-empty URL that setLiveUrl handed to the player.
     */
    private var preUrl: String?=null
    /**
     * Invoked with true from fullScreen and with false from closeFullScreen, so the host can
     * change orientation or chrome.
     */
    var onScreenOrientationListener: ((Boolean) -> Unit)?=null
    private var rlSeatRoot: RelativeLayout? = null
    private lateinit var rl_vs_content: RelativeLayout
    private var rl_host_one: RelativeLayout? = null
    private var rl_host_two: RelativeLayout? = null
    private var linearRootLayout: LinearLayout? = null
    /**
     * Holds the counts set through changeGiftUnReader and changePrivateUnReader; initSeat passes
     * them back through the same setters.
     */
    private var unReaderGiftCount = 0
    private var unReadPrivateCount = 0
    private var tvTabGame:TextView?=null
    /**
     * flushVideo needs both this field and competitionScheduleBean to be non-null, so playback
     * cannot start until both updates have arrived, whichever comes first.
     */
    private var videoStreamBean: VideoStreamBean? = null
    private var competitionScheduleBean: CompetitionScheduleBean? = null

    private lateinit var ll_aliyun_player: LinearLayout
    private lateinit var ivUnShow: ImageView

    private lateinit var rlDefinition: RelativeLayout
    private lateinit var rbBlueLight: RadioButton
    private lateinit var rbSuperDistinct: RadioButton
    private lateinit var rbFlute: RadioButton
    /**
     * Starts at 5 and is replaced by fleetnum in initSeat; it picks the team layout and bounds the
     * slot indexes that initTeamView fills.
     */
    private var seatsTotalNum = 5
    /**
     * videoWidth and videoHeight form the 1080x1920 target size and aspect ratio used by the
     * player size correction in initSeat.
     */
    private var videoWidth = 1080
    private var videoHeight = 1920

    constructor(context: Context) : super(context)

    /**
     * Takes the system brightness read in initView, after setManualBright has switched the
     * brightness mode to manual.
     */
    private var mCurrentBrightValue=0

    override fun initView() {
        // Switching to manual mode first means the value read on the next line is the fixed manual
        // brightness rather than one driven by the automatic mode.
        setManualBright()
        mCurrentBrightValue = currentBrightValue
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(
            if (ChatUtil.ifIsLyApp()) R.layout.layout_type_45_seat_ly
            else R.layout.layout_type_45_seat, this)
        line_team = findViewById(R.id.line_team)
        rl_vs_content = findViewById(R.id.rl_vs_content)
        line = findViewById(R.id.line)
        tvCurCompetition = findViewById(R.id.tv_cur_competition)
        ivTeamOne = findViewById(R.id.iv_team_one)
        ivTeamTwo = findViewById(R.id.iv_team_two)
        tvTeamOneName = findViewById(R.id.tv_team_one_name)
        tvTeamTwoName = findViewById(R.id.tv_team_two_name)
        rlVsContent = findViewById(R.id.rl_vs)
        rlCompetition = findViewById(R.id.rl_competition)
        tvCompetitionEvent = findViewById(R.id.tv_competition_event)
        aliyun_player = findViewById(R.id.aliyun_player)
        ll_aliyun_player = findViewById(R.id.ll_aliyun_player)

        ivUnShow = findViewById(R.id.ivUnShow)

        rlDefinition = findViewById(R.id.rl_definition)
        rgDefinition = findViewById(R.id.rg_definition)
        rbBlueLight = findViewById(R.id.rb_blue_light)
        rbSuperDistinct = findViewById(R.id.rb_super_distinct)
        rbFlute = findViewById(R.id.rb_flute)
        rlCompetition.setOnClickListener(this)
        rlDefinition.setOnClickListener(this)
        rgDefinition.setOnCheckedChangeListener(this)
        aliyun_player.setOnScreenBrightness(this)
        // Both calls feed a value to the player: the current activity window brightness first,
        // then the system value read above.
        aliyun_player.setScreenBrightness(BrightnessDialog.getActivityBrightness(context as Activity))
        aliyun_player.setScreenBrightness(mCurrentBrightValue)
        baseRoomDefinitionPop = BaseRoomDefinitionPop(context, this)
        rl_host_one = findViewById(R.id.rl_host_one)
        // The seat tag holds the uid that setData bound, or null when the seat is empty, in which
        // case -1 is sent; the fourth argument is true for host one and false for host two.
        rl_host_one?.setOnClickListener { view: View? -> seatClickListener?.seatClick(SeatClickBean(view, -1, (if (rl_host_one?.tag == null) -1 else rl_host_one?.tag.toString().toInt()), true, false, false)) }
        // Keys 2 and 3 are matched against MikePersonsBean positions in setData, so only mic
        // entries at positions 2 and 3 appear in these two seats.
        viewMap[2] = rl_host_one
        rl_host_two = findViewById(R.id.rl_host_two)
        rl_host_two?.setOnClickListener { view: View? -> seatClickListener?.seatClick(SeatClickBean(view, -1, (if (rl_host_two?.tag == null) -1 else rl_host_two?.tag.toString().toInt()), false, false, false)) }
        viewMap[3] = rl_host_two
    }


    @SuppressLint("SetTextI18n")
    override fun setData(mikePersonsListBean: MikePersonsBean?) {
        // Indexes the mic list by position, then walks every registered seat view: a seat with no
        // entry is reset to the empty state, and a seat with an entry is bound to that user. For
        // example, data holding only position 3 fills rl_host_two and resets rl_host_one. If two
        // entries share a position, the later one wins.
        super.setData(mikePersonsListBean)
        mikePersonsListBean?.let {
            if (it.data != null) {
                val userInSpotMap = HashMap<Int, MikePersonsBean.DataBean>()
                userInSpotMap.clear()
                if (!DataSetUtils.isNullOrEmpty(it.data)) {
                    val size = it.data!!.size
                    for (i in 0 until size) {
                        val bean = mikePersonsListBean.data!![i]
                        userInSpotMap[bean.position] = bean
                    }
                }
                for (key in viewMap.keys) {
                    val `object` = viewMap[key]
                    val userInfoBean = userInSpotMap[key]
                    // Every value in viewMap is expected to be non-null; the name view is found by
                    // the "name" tag and the avatar is the first AvatarImageView found among the
                    // children.
                    val nickName = `object`!!.findViewWithTag<TextView>("name")
                    val headView = ViewUtil.findChildViewByType(`object`, AvatarImageView::class.java) as ImageView?
                    val sivItemImage = `object`.findViewById<SVGAImageView>(R.id.siv_item_image)
                    val sivChatBubble = `object`.findViewById<SVGAImageView>(R.id.svga)
                    if (userInfoBean == null) {
                        //已经绑定过了
                        val tag = `object`.tag
                        // The tag still holds the uid bound on an earlier pass, so it must be read
                        // and passed to checkUserPendantData before the next line clears it.
                        if (null != tag && tag is Int) {
                            checkUserPendantData(tag as Int, 1)
                        }
                        // Clearing the tag makes the click handler report -1 for this seat from
                        // now on.
                        `object`.tag = null
                        nickName?.text = "虚位以待"
                        nickName?.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                        if (headView != null) {
                            GlideTools.loadImageCenterCrop(context, "", headView, 1, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join)
                        }
                        sivItemImage.visibility = View.GONE
                        sivChatBubble.visibility = View.GONE
                        continue
                    }
                    // The uid stored here is what the seat click handler parses and sends.
                    `object`.tag = userInfoBean.uid
                    nickName?.text = userInfoBean.nickname
                    nickName?.setTextColor(ResUtil.getColor(R.color.room_ffffff))
                    if (headView != null) {
                        GlideTools.loadImageCenterCrop(context, userInfoBean.avatar, headView, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer)
                    }
                    // A seat frame animation is shown only when avatarSvga is non-empty; otherwise
                    // the view is hidden so an earlier user's frame does not stay on screen.
                    if (TextUtils.isEmpty(userInfoBean.avatarSvga)) {
                        sivItemImage.visibility = View.GONE
                    } else {
                        sivItemImage.visibility = View.VISIBLE
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.shareParser(), sivItemImage, userInfoBean.avatarSvga,userInfoBean.wheat_attr)
                    }
                    // The lookup uses the uid as a string key; when the uid is missing from the
                    // joined-users map, RoomUtils.saveUsersInfo is called with that uid.
                    val usersJoinedMap = RoomUsersHelp.getInstance().usersJoinedMap
                    if (null == usersJoinedMap["" + userInfoBean.uid]) {
                        RoomUtils.saveUsersInfo("" + userInfoBean.uid)
                    }
                }
            }
        }
    }

    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        // Shows the VS header, the competition strip and the divider only when is_match equals 1,
        // then sizes and configures the player, sets up danmaku and the title, and inflates the
        // team seat layout chosen by fleetnum.
        super.initSeat(webRoomDetailsBean)
        if (webRoomDetailsBean != null && webRoomDetailsBean.data != null && webRoomDetailsBean.data!!.is_match == 1) {
            rl_vs_content.visibility=View.VISIBLE
            rlCompetition.visibility = View.VISIBLE
            line.visibility = View.VISIBLE
        } else{
            rl_vs_content.visibility=View.GONE
            rlCompetition.visibility = View.GONE
            line.visibility = View.GONE
        }


        //比例不对称，校正显示
        if (RoomUtils.isAppRatioRight()) {
            // Posting defers the work until the view has been laid out, so getWidth and getHeight
            // return measured sizes. Worked cases against 1080x1920: 720x1280 becomes 1080x1920;
            // 720x2000 gets width 2000*1080/1920=1125; 1200x1600 gets height 1200*1920/1080=2133;
            // 1200x2400 (ratio 0.5 below 0.5625) gets width 1350; 1440x2000 (ratio 0.72) gets
            // height 2560.
            aliyun_player.post{
                //匹配逻辑
                val height: Int = aliyun_player.getHeight()
                val width: Int = aliyun_player.getWidth()

                //宽小于目标要求
                if (aliyun_player.getWidth() < videoWidth) {
                    //如果高也小于目标要求
                    if (aliyun_player.getHeight() < videoHeight) {
                        //放大
                        aliyun_player.layoutParams.width = videoWidth
                        aliyun_player.layoutParams.height = videoHeight
                    } else {
                        aliyun_player.layoutParams.width = (aliyun_player.getHeight() * (videoWidth.toFloat() / videoHeight)).toInt()
                    }
                } else if (aliyun_player.getHeight() < videoHeight) {
                    //宽满足而高小于目标要求
                    aliyun_player.layoutParams.height = (aliyun_player.getWidth() * (videoHeight
                        .toFloat() / videoWidth)).toInt()
                } else {
                    if (width.toFloat() / height < videoWidth.toFloat() / videoHeight) {
                        //按高度计算宽度
                        aliyun_player.layoutParams.width = (height * (videoWidth
                            .toFloat() / videoHeight)).toInt()
                    } else {
                        aliyun_player.layoutParams.height = (width * (videoHeight.toFloat() / videoWidth)).toInt()
                    }
                }
            }
        }

        //初始化播放器
        aliyun_player.setAllowDoubleClick(false) //不允许双击全屏
        aliyun_player.setVideoParentView(ll_aliyun_player) //设置列表view父布局
        aliyun_player.addClickBack(this)
        aliyun_player.addClickUpdateLive(this)
        aliyun_player.addClickGiftIcon(this)
        aliyun_player.addClickIMIcon(this)
        aliyun_player.addClickChatIcon(this)
        aliyun_player.addClickAttentionIcon(this)
        aliyun_player.setFullScreenInter(this)
        aliyun_player.initBtnClick()

        //设置超时与重试次数
        val config = aliyun_player.getPlayerConfig()
        // The config object is read, changed and assigned back through playerConfig on the last
        // line of this block, so the timeout, retry count, frame clearing and buffer settings only
        // apply once that assignment runs.
        config.mNetworkTimeout = 5000
        config.mNetworkRetryCount = 2
        //设置reset后是否清空当前画面
        config.mClearFrameWhenStop = true
        //设置最大缓冲时间
        config.mMaxBufferDuration = 3000
        aliyun_player.playerConfig = config

        // The view must exist before initDanmuku runs, because initDanmuku prepares it with the
        // new context.
        danmakuView = DanmakuView(context)
        aliyun_player.addDanMuView(danmakuView) //添加播放器弹幕

        // This dereference requires non-null room data even though the visibility check above
        // tolerated null. The title shows vipid when it is positive and cid otherwise, formatted
        // through the chatroom_id_str string.
        if (webRoomDetailsBean!!.data!!.vipid>0){
            aliyun_player.setRoomTitleCid(webRoomDetailsBean?.data?.title, String.format(resources.getString(R.string.chatroom_id_str), webRoomDetailsBean!!.data!!.vipid))
        }else{
            aliyun_player.setRoomTitleCid(webRoomDetailsBean?.data?.title, String.format(resources.getString(R.string.chatroom_id_str), webRoomDetailsBean!!.data!!.cid))
        }

        initDanmuku()
        // Passes the stored unread counts back in, so counts set before initSeat are kept.
        changeGiftUnReader(unReaderGiftCount)
        changePrivateUnReader(unReadPrivateCount)
       // The seat root layout is inflated into this view after the player layout; the team layout
       // chosen below is then added into its linerRootView container.
       mLayoutInflate.inflate(R.layout.layout_type_45_seat_root, this)
        rlSeatRoot = findViewById(R.id.rlSeatRoot)
        linearRootLayout = rlSeatRoot?.findViewById(R.id.linerRootView)
        // fleetnum must be non-null here; the value also becomes the loop bound in
        // initRecyclerView and initTeamView.
        seatsTotalNum = webRoomDetailsBean.data?.fleetnum!!
        val seatRootView: ViewGroup
        // Sizes 4, 5 and 8 use fixed layouts, and size 5 also depends on ChatUtil.ifIsMusicApp().
        // Every other size falls back to a grid list built in initRecyclerView.
        val res = when (seatsTotalNum) {
            4 -> {
                R.layout.layout_type_45_team_seat_four
            }
            8 -> {
                R.layout.layout_type_45_team_seat_eight
            }
            5 -> {
                if (ChatUtil.ifIsMusicApp()){
                    R.layout.layout_type_45_team_seat_five_top_music
                }else{
                    R.layout.layout_type_common_team_five_new
                }
            }
            else -> {
                R.layout.layout_type_45_team_seat_recycle
            }
        }
        seatRootView=  mLayoutInflate.inflate(res, linearRootLayout, false) as ViewGroup
        linearRootLayout?.addView(seatRootView)
        tvTabGame = seatRootView.findViewById(R.id.tv_tab_game)
        val tvCapRole = seatRootView.findViewById<TextView>(R.id.tv_cap_role)
        // When cap_role is empty, a fixed default label is shown instead.
        tvCapRole?.text= if (TextUtils.isEmpty(webRoomDetailsBean.data?.cap_role))
            "队长"
        else
            webRoomDetailsBean.data?.cap_role

        // For the grid case the RecyclerView itself is registered, so initTeamView walks its item
        // views. For the fixed layouts the inflated root is registered, and its direct children
        // are the slots. cap_role must be non-null in the grid case.
        if (seatsTotalNum != 4 && seatsTotalNum!=5 && seatsTotalNum!=8) {
            val rvRecycleView = seatRootView.findViewById<View>(R.id.rv_recycleview) as RecyclerView
            initRecyclerView(rvRecycleView, webRoomDetailsBean.data!!.cap_role!!)
            teamViewMap[0]=(rvRecycleView)
        } else {
            teamViewMap[0]=(seatRootView)
        }
    }

    private fun initRecyclerView(recyclerView: RecyclerView, role: String) {
        // The list holds -1 followed by 0 to seatsTotalNum-1. For example, 6 seats give
        // [-1,0,1,2,3,4,5], seven items in all, so item index i matches team position i, as
        // initTeamView expects.
        val userDataList: MutableList<Int> = ArrayList()
        userDataList.add(-1)
        for (i in 0 until seatsTotalNum) {
            userDataList.add(i)
        }
        val adapter = MultiItemTypeAdapter<Int>(context, userDataList)
        val emptyMultiItem = EmptyMultiItem(context)
        val firstMultiItem = FirstMultiItem(context, role)
        val otherMultiItem = OtherMultiItem(context)
        adapter.addItemViewDelegate(emptyMultiItem)
        adapter.addItemViewDelegate(firstMultiItem)
        adapter.addItemViewDelegate(otherMultiItem)
        // On a 5-span grid the first item takes the whole row and the rest take one span each, so
        // 7 items lay out as one full row, then 5, then 1.
        val gridLayoutManager = GridLayoutManager(context, 5)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                //首项独占一行
                return if (position == 0) 5 else 1
            }
        }
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = adapter
    }


    @SuppressLint("SetTextI18n")
    private fun initTeamView(dataBeans: List<TeamListBean.DataBeanX.DataBean>?, teamView: ViewGroup) {
        // Maps team positions to members and records whether the viewer is in the team, and
        // whether the viewer is the captain (position 1) while invite equals 1. Slots at child
        // indexes 1 to seatsTotalNum are then bound to those positions; child 0 and any child past
        // seatsTotalNum are left untouched.
        var isInTeam = false
        //当前用户是可邀请的队长
        var isCaptainCanInvite = false
        // Indexed by position, so child index n shows the member whose position is n; a later
        // duplicate position overwrites an earlier one.
        val dataBeanMap = HashMap<Int, TeamListBean.DataBeanX.DataBean?>()
        if (dataBeans != null && dataBeans.isNotEmpty()) {
            val size = dataBeans.size
            for (i in 0 until size) {
                dataBeanMap[dataBeans[i].position] = dataBeans[i]
                if (dataBeans[i].uid == currUid) {
                    isInTeam = true
                }
                if (dataBeans[i].uid == currUid && dataBeans[i].position == 1 && invite == 1) {
                    isCaptainCanInvite = true
                }
            }
        }
        // When the viewer is not in the team, the whole root is hidden and the map is emptied, so
        // every slot renders as empty.
        rlSeatRoot?.visibility = if (isInTeam) View.VISIBLE else View.GONE
        if (!isInTeam) {
            dataBeanMap.clear()
        }
        //判断是那种类型的队伍--更新队伍数据
        val total = seatsTotalNum + 1
        // total is seatsTotalNum+1, making the slot range 1 to seatsTotalNum inclusive; for 5
        // seats that is children 1 to 5.
        val count = teamView.childCount
        var isCaptain = false
        var currentIsInTeam = false
        for (index in 0 until count) {
            val childView = teamView.getChildAt(index)
            if (index in 1 until total) {
                val mikePersonsBean = dataBeanMap[index]
                val tvTeamName = childView.findViewById<TextView>(R.id.name)
                val imageView = childView.findViewById<ImageView>(R.id.image)
                val tvTeamAddName = childView.findViewById<SVGAImageView>(R.id.siv_item_image)
                val sivChatBubble = childView.findViewById<SVGAImageView>(R.id.svga)
                //点击事件
                val finalIsCaptain = index == 1
                // The team tag is the fid or -2 set by setTeamData, or -1 when unset, and the
                // child tag is the bound uid, or -1. Only child 1 reports itself as the captain
                // seat.
                childView.setOnClickListener { view: View? -> seatClickListener?.let { onclik ->
                    onclik.seatClick(SeatClickBean(view, (if (teamView.tag == null) -1 else teamView.tag.toString().toInt()),(if (childView.tag == null) -1 else childView.tag.toString().toInt()),finalIsCaptain,false,false))
                } }
                when {
                    mikePersonsBean == null -> {
                        childView.tag=null
                        tvTeamName.text = "点击上车"
                        // Only the last slot can show the invite icon, and only when the viewer
                        // was already found in a lower slot during this loop and is an inviting
                        // captain. Example: captain at position 1 with invite 1 and an empty slot
                        // 5 means slot 5 shows the invite icon.
                        if (index == total - 1) {
                            if (!currentIsInTeam || !isCaptainCanInvite) {
                                GlideTools.loadImageCenterCrop(context, "", imageView, 1, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join)
                            } else {
                                GlideTools.loadImageCenterCrop(context, "", imageView, 1, R.drawable.icon_yaoqing, R.drawable.icon_yaoqing, R.drawable.icon_yaoqing)
                            }
                        } else {
                            GlideTools.loadImageCenterCrop(context, "", imageView, 1, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join)
                        }
                        tvTeamAddName.visibility = View.GONE
                        sivChatBubble.visibility = View.GONE
                        if(childView is ViewGroup){
                            resetAnimView(childView.getChildAt(0),childView.getChildAt(1))
                        }
                        if (childView is RelativeLayout){
                            hideMineSvgaView(childView)
                        }
                    }
                    else -> {
                        // isCaptain and currentIsInTeam are set as the loop reaches the viewer, so
                        // they only affect slots with a higher index.
                        if (currUid == mikePersonsBean!!.uid) {
                            currentIsInTeam = true
                            if (index == 1) {
                                isCaptain = true
                            }
                        }
                        if (TextUtils.isEmpty(mikePersonsBean.avatarSvga)) {
                            tvTeamAddName.visibility = View.GONE
                        } else {
                            tvTeamAddName.visibility = View.VISIBLE
                            SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.shareParser(), tvTeamAddName, mikePersonsBean.avatarSvga,mikePersonsBean.wheat_attr)
                        }
                        // The old tag must be read before it is replaced, so a slot that keeps the
                        // same user does not restart its animation on every refresh.
                        val tag = childView.tag
                        val isSameMe = tag is Int && tag == mikePersonsBean.uid
                        childView.tag=mikePersonsBean.uid
                        tvTeamName.text = mikePersonsBean.nickname
                        tvTeamName.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                        GlideTools.loadImageCenterCrop(context, mikePersonsBean.avatar, imageView, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer)
                        // This branch runs only for members flagged isNewUser. Non-captain slots
                        // animate when the viewer is the captain, since index 1 is handled first,
                        // or when the slot is the viewer's own seat and isMicOpen is false; all
                        // other cases reset the animation.
                        if (mikePersonsBean.isNewUser&&childView is ViewGroup) {
                            val fristView=childView.getChildAt(0)
                            val lastView=childView.getChildAt(1)
                            if (!finalIsCaptain && (isCaptain || (currUid == mikePersonsBean.uid && !isMicOpen))) {
                                if (fristView != null&& !isSameMe) {
                                    startPlaySeatAnimation(fristView)
                                }
                                if (lastView != null&& !isSameMe) {
                                    startPlaySeatAnimation(lastView)
                                }
                            }else{
                                resetAnimView(fristView,lastView)
                            }
                            // On a RelativeLayout slot, the viewer's own seat gets the overlay
                            // with offsets that depend on the layout (5 seats, split by
                            // ChatUtil.ifIsMusicApp(); 8 seats; anything else), and every other
                            // member's slot has the overlay hidden.
                            if (childView is RelativeLayout){
                                if (currUid == mikePersonsBean.uid){
                                    if (seatsTotalNum==5) {
                                      if (ChatUtil.ifIsMusicApp()){
                                          addMineSvgaView(childView,0,0)
                                      }else{
                                          addMineSvgaView(childView,10, 3)
                                      }
                                    }else{
                                        if (seatsTotalNum==8){
                                            addMineSvgaView(childView, 4,0)
                                        }else{
                                            addMineSvgaView(childView, 9,4)
                                        }
                                    }
                                }else{
                                    hideMineSvgaView(childView)
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    override fun setTeamData(teamListBean: TeamListBean?) {
        super.setTeamData(teamListBean)
        // Does nothing unless teamViewMap exists and the list is non-null; data must also be
        // non-null.
        teamViewMap?.let {
            if(teamListBean!=null) {
                //更新队伍列表时，联动更新我的队伍情况
                val dataBeanXMap = HashMap<Int, TeamListBean.DataBeanX?>()
                dataBeanXMap.clear()
                // Teams are keyed by list index, so team view key 0 is paired with the first team
                // in the list.
                val size = teamListBean.data!!.size
                for (i in 0 until size) {
                    dataBeanXMap[i] = teamListBean.data!![i]
                }
                //判断是那种类型的队伍--更新队伍数据
                for (key in teamViewMap!!.keys) {
                    val teamView = teamViewMap!![key]
                    val dataBeanX = dataBeanXMap[key]
                    // With no team at that index, the view is tagged -2 and gets the fixed
                    // free-team label; otherwise it takes the team's fid and title, and the click
                    // handler later reports that tag.
                    if (dataBeanX==null){
                        teamView!!.tag = -2
                        tvTabGame?.text="★自由组队★"
                    }else{
                        teamView!!.tag = dataBeanX.fid
                        tvTabGame?.text=dataBeanX.title
                    }
                    // invite must be set before initTeamView runs, because the captain invite
                    // check reads it; a missing team resets it to 0.
                    invite = dataBeanX?.invite ?: 0
                    initTeamView(dataBeanX?.data, teamView)
                }
            }
        }
    }

    override fun changeTeam(teamType12Bean: TeamType12Bean?) {
        super.changeTeam(teamType12Bean)
        teamListBean?.let {
            // Runs only when teamListBean is already set and the change carries members; each team
            // view whose tag matches the fid is rebuilt.
            if (teamType12Bean != null && !DataSetUtils.isNullOrEmpty(teamType12Bean.data)) {
                for (viewGroup in teamViewMap!!.values) {
                    val tag = viewGroup.tag
                    if (tag != null) {
                        // Both sides are compared as strings, so an Int tag matches a numeric fid
                        // of any type with the same text.
                        if (tag.toString() == teamType12Bean.fid.toString()) {
                            initTeamView(teamType12Bean.data, viewGroup)
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置系统为手动调节模式
     */
     fun setManualBright() {
        // Writing a system setting throws SecurityException when the app lacks write-settings
        // permission; the catch only logs it, so brightness reading continues either way.
        try {
            Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取当前系统的亮度值
     */
    private val currentBrightValue: Int
        get() {
            var brightValue = 0
            try {
                // Returns 255 when the setting is absent and 0 when reading it throws.
                brightValue = Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 255)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return brightValue
        }



    /**
     * The competition strip opens the default schedule URL in a web page, and tapping the
     * definition panel backdrop hides the panel.
     */
    override fun onClick(view: View?) {
        when(view?.id){
            R.id.rl_competition->{
                competitionScheduleBean?.let {
                    // These returns leave onClick entirely, so a schedule without a default entry
                    // or URL does nothing on tap.
                    if (it.defult == null) {
                        return
                    }
                    val url = it.defult?.url
                    if (url.isNullOrEmpty()) {
                        return
                    }
                    val service = ARouterUtil.navigationChatRoomService()
                    service.startWebActivity(url,true)
                }
            }
            R.id.rl_definition->{
                rlDefinition.visibility = View.GONE
            }
        }
    }

    /**
     * 刷新直播
     */
    override fun clickUpdateLive() {
        // Each player icon posts a RoomVideoHandleBean with its own code on the EventBus, and a
        // subscriber tells the actions apart by that code; refresh also reloads the player
        // directly.
        val bean = RoomVideoHandleBean(5)
        EventBus.getDefault().post(bean)
        aliyun_player.reload()
    }

    /**
     * 赠送礼物信息
     */
    override fun clickGiftIcon() {
        val bean = RoomVideoHandleBean(1)
        EventBus.getDefault().post(bean)
    }

    /**
     * 消息
     */
    override fun clickImIcon() {
        // 强制切换压缩大小屏幕
        aliyun_player.videoFullScreen = false
        // Full screen is left before the event is posted, so the message screen opens over the
        // compact layout.
        val bean = RoomVideoHandleBean(2)
        EventBus.getDefault().post(bean)
    }

    /**
     * 聊天页面
     */
    override fun clickChatIcon() {
        val bean = RoomVideoHandleBean(0)
        EventBus.getDefault().post(bean)
    }

    /**
     * 关注
     */
    override fun clickAttentIcon() {
        val bean = RoomVideoHandleBean(3)
        EventBus.getDefault().post(bean)
    }


    /**
     * 全屏
     */
    override fun fullScreen() {
        // Hides the inline definition panel and the popup so neither carries over into the new
        // orientation, then tells the listener that full screen is on.
        rlDefinition?.visibility = View.GONE
        baseRoomDefinitionPop?.dismiss()
        onScreenOrientationListener?.invoke(true)
    }


    /**
     * 压缩小屏
     */
    override fun closeFullScreen() {
        rlDefinition?.visibility = View.GONE
        baseRoomDefinitionPop?.dismiss()
        // Only a BaseActivity host gets its status bar reapplied when the player leaves full
        // screen.
        if (context is BaseActivity) {
            (context as BaseActivity).setStatusBar()
        }
        onScreenOrientationListener?.invoke(false)
    }

    /**
     * Adds no behaviour beyond the base class.
     */
    override fun setOtherData(roomSeatOtherDataBean: RoomSeatOtherDataBean?) {
        super.setOtherData(roomSeatOtherDataBean)
    }

    //初始化弹幕框
    private fun initDanmuku() {
        // The callback starts drawing only from prepared(), so the view runs only after prepare at
        // the end of this method has finished.
        danmakuView?.enableDanmakuDrawingCache(true)
        danmakuView?.setCallback(object : DrawHandler.Callback {
            override fun updateTimer(timer: DanmakuTimer?) {
            }
            override fun drawingFinished() {
            }
            override fun danmakuShown(danmaku: BaseDanmaku?) {
            }
            override fun prepared() {
                danmakuView?.start()
            }
        })
        // Right-to-left scrolling items are capped at 5 lines, and overlap prevention is on for
        // both scrolling and top-fixed items.
        val overlappingEnablePair = HashMap<Int, Int>()
        overlappingEnablePair[BaseDanmaku.TYPE_SCROLL_RL] = 5
        // The update interval is one frame in whole milliseconds; a 60 Hz display gives 1000/60,
        // which truncates to 16.
        val refreshRate = SystemUtil.getRefreshRate(context as Activity)
        val overlappingEnable = HashMap<Int, Boolean>()
        overlappingEnable[BaseDanmaku.TYPE_SCROLL_RL] = true
        overlappingEnable[BaseDanmaku.TYPE_FIX_TOP] = true
        mDanmaKuContext = DanmakuContext.create()
        // Strokes text with width 3, turns off merging of duplicates, speeds scrolling to 1.2x,
        // and renders spanned text through SpannedCacheStuffer so the CharSequence content built
        // by ChatRoomToolHelper is drawn as spans.
        mDanmaKuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3.0f).setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2f).setScaleTextSize(1.0f).setMaximumLines(overlappingEnablePair).preventOverlapping(overlappingEnable).setDanmakuMargin(40).setCacheStuffer(SpannedCacheStuffer(), null)
            .setUpdateRate((1000 / refreshRate).toInt())
        danmakuView?.showFPS(false)
        if (danmakuView != null) {
            // The parser returns an empty set, so the view starts with nothing and shows only
            // items added live through addItemDanmu.
            val parser = object : BaseDanmakuParser() {
                override fun parse(): IDanmakus {
                    return Danmakus()
                }
            }
            danmakuView?.prepare(parser, mDanmaKuContext)
        }
    }

    /**
     * 更新普通弹幕
     * @param textMsgBean
     */
    override fun updateBulletScreen(textMsgBean: TextMsgBean) {
        // These calls need initSeat to have run, because mDanmaKuContext is assigned there.
        if (mDanmaKuContext == null || danmakuView == null) {
            return
        }
        // Empty or null messages are skipped; buildContent must return non-null for a non-empty
        // message.
        if (textMsgBean.message != null&&!textMsgBean.message.isNullOrEmpty()) {
            val sequence = ChatRoomToolHelper.buildContent(textMsgBean.message)
            addItemDanmu(sequence!!)
        }
    }

    /**
     * 礼物弹幕信息
     * @param chatMessageBean
     */
    override fun updateBulletGIftScreen(chatMessageBean: ChatMessageBean) {
        if (mDanmaKuContext == null || danmakuView == null) {
            return
        }
        // The gift message is turned into a danmaku line and passed to addItemDanmu, which drops
        // it if the built text is empty.
        val sequence = ChatRoomToolHelper.buildGiftDanmuContent(chatMessageBean)
        addItemDanmu(sequence)
    }

    /**
     * 添加弹幕到队列
     * @param charSequence
     */
    fun addItemDanmu(charSequence: CharSequence) {
        // Builds one right-to-left item with white 16sp text and adds it to the running view;
        // inside the let block, it is the view and danmaku is the new item.
        if (mDanmaKuContext == null || danmakuView == null) {
            return
        }
        if (charSequence.length == 0) {
            return
        }
        val danmaku = danmakuView
        danmaku?.let {
            val danmaku = mDanmaKuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL)
            danmaku.text = charSequence
            // Scheduling the item 1200 ms ahead of the view's current time places it just after
            // the live position rather than behind it.
            danmaku.time = it!!.currentTime + 1200
            danmaku.padding = 5
            danmaku.isLive = true
            danmaku.priority = 1
            danmaku.textSize = DimensionUtil.sp2px(16f).toFloat()
            danmaku.textColor = Color.WHITE
            it.addDanmaku(danmaku)
        }
    }


    /**
     * Resumes the danmaku only once it is prepared, then resumes the player; onPause mirrors this.
     */
    override fun onResume() {
        super.onResume()
        if (danmakuView != null && danmakuView!!.isPrepared()) {
            danmakuView?.resume()
        }
        aliyun_player.onResume()
    }

    override fun onPause() {
        super.onPause()
        if (danmakuView != null && danmakuView!!.isPrepared()) {
            danmakuView?.pause()
        }
        aliyun_player.onPause()
    }

    /**
     * Releases the danmaku view and destroys the player; the view is not meant to play again after
     * this.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        danmakuView?.release()
        aliyun_player.onDestroy()
    }


    /**
     * 更新直播流地址
     */
    fun setLiveUrl(strVideoPath: String?) {
        // Null or empty paths are ignored, so the current source keeps playing.
        if (strVideoPath.isNullOrEmpty()) {
            return
        }
        val source = UrlSource()
        source.uri = strVideoPath
        aliyun_player.setLocalSource(source)
        preUrl = strVideoPath
    }

    /**
     * 设置关注状态
     */
    fun setAttentionState(isAttention: Boolean) {
        aliyun_player.setAttentionState(isAttention)
    }


    /**
     * 返回键压缩小屏
     */
    fun backCloseFullScreen() {
        // Setting videoFullScreen to false makes the player leave full screen.
        aliyun_player.videoFullScreen = false
    }

    /**
     * 更新视频流状态
     */
    fun updateVideoStreamStatus(videoStreamData: VideoStreamBean) {
        // The stream is always stored, but flushVideo is triggered only when url_recommend is
        // non-empty; otherwise the stored value waits for the next schedule update or definition
        // change.
        this.videoStreamBean = videoStreamData
        if (videoStreamData.videoStreamAddress() != null) {
            val reCommendUrl = videoStreamData.videoStreamAddress()?.url_recommend
            if (!reCommendUrl.isNullOrEmpty()) {
                flushVideo()
            }
        }
    }

    /**
     * 更新赛程信息
     */
    fun updateCompetitionSchedule(scheduleData: CompetitionScheduleBean) {
        // Stores the schedule and runs flushVideo before updating the UI. Status 1 and 3 show the
        // cover and stop the player after flushVideo has already muted and paused it; status 2
        // shows the match header; any other status only runs flushVideo.
        this.competitionScheduleBean = scheduleData
        flushVideo()
        val it = scheduleData.defult // 用来渲染
        // For status 1 or 3 with a default entry, its icon must be non-null because the cover
        // needs it.
        when (scheduleData.scheduleStatus) {
            1 -> {
                rlVsContent?.visibility = View.GONE
                tvCompetitionEvent?.visibility = View.VISIBLE
                it?.let {
                    val pictureUrl = it.icon
                    showVideoCover(pictureUrl!!)
                    tvCompetitionEvent?.text = it.title
                }
                tvCurCompetition?.text = "当前直播："
                aliyun_player.stop()
            }
            3->{
                rlVsContent?.visibility = View.GONE
                tvCompetitionEvent?.visibility = View.VISIBLE
                it?.let {
                    val pictureUrl = it.icon
                    showVideoCover(pictureUrl!!)
                    tvCompetitionEvent?.text = it.title
                }
                tvCurCompetition?.text = "当前直播："
                aliyun_player.stop()
            }
            // The VS header is shown only when game has exactly two entries: the first is the left
            // team and the second the right; any other count hides the header and the player's
            // team strip. The player is made visible again, replacing any earlier cover.
            2 -> {
                rlVsContent?.visibility = View.VISIBLE
                tvCompetitionEvent?.visibility = View.GONE
                //显示队名
                val game = scheduleData.game
                if (game == null || game.size != 2) {
                    aliyun_player.setTeamContentShow(false)
                    rlVsContent?.visibility = View.GONE
                } else {
                    val leftTeamBean = game[0]
                    val rightTeamBean = game[1]
                    loadCropRectImg(ivTeamOne, leftTeamBean.icon,R.color.room_transparent)
                    loadCropRectImg(ivTeamTwo, rightTeamBean.icon,R.color.room_transparent)
                    tvTeamOneName.text = leftTeamBean.teamName
                    tvTeamTwoName.text = rightTeamBean.teamName
                    aliyun_player.setTeamName(leftTeamBean.teamName, rightTeamBean.teamName)
                    aliyun_player.setTeamContentShow(true)
                }
                it?.let {
                    tvCurCompetition?.text ="当前直播：" + it.sub_title
                }
                ivUnShow?.visibility = View.GONE
                aliyun_player.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 刷新直播间 标题 大屏
     */
    fun flushVideo() {
        // Does nothing until both the stream and the schedule are stored. A terminal stream, or
        // schedule status 1 or 3, mutes and pauses the player; otherwise it unmutes, refreshes the
        // definition options and loads the stream URL.
        if (videoStreamBean == null || competitionScheduleBean == null) {
            return
        }
        val isTerminalStream = videoStreamBean!!.isTerminalStream
        val scheduleStatus = competitionScheduleBean!!.scheduleStatus
        if (isTerminalStream || scheduleStatus == 1||scheduleStatus == 3) {
            aliyun_player.setMute(true)
            aliyun_player.pause()
            return
        }
        aliyun_player.setMute(false)
        initDefitionViewData()
        loadVideoUrl()
    }


    /**
     * 加载清晰度数据
     */
    private fun initDefitionViewData() {
        // The earlier check in flushVideo guarantees videoBean is non-null here. The popup
        // receives the address, and each radio button shows only when its URL (url_fhd, url_hd,
        // url_sd) is non-empty.
        val videoBean = videoStreamBean
        if (baseRoomDefinitionPop != null) {
            baseRoomDefinitionPop?.setData(videoBean!!.videoStreamAddress())
        }
        if (!TextUtils.isEmpty(videoBean!!.videoStreamAddress()?.url_fhd)) {
            rbBlueLight.visibility = View.VISIBLE
        } else {
            rbBlueLight.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(videoBean.videoStreamAddress()?.url_hd)) {
            rbSuperDistinct.visibility = View.VISIBLE
        } else {
            rbSuperDistinct.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(videoBean.videoStreamAddress()?.url_sd)) {
            rbFlute.visibility = View.VISIBLE
        } else {
            rbFlute.visibility = View.GONE
        }
    }

    /**
     * 加载视频播放地址
     */
    private fun loadVideoUrl() {
        // The address is checked once here, and the URL is taken from url_recommend; the
        // per-definition URLs only control the radio buttons. An empty URL leaves the current
        // source unchanged.
        val videoBean = videoStreamBean
        if (videoBean!!.videoStreamAddress() == null) {
            return
        }
        val videoUrl = videoBean.videoStreamAddress()?.url_recommend
        setLiveUrl(videoUrl)
    }

    /**
     * 显示直播声明
     */
    private fun showVideoCover(coverUrl: String) {
        // Posts code 4 on the EventBus, shows the cover image in place of the player, and leaves
        // full screen if it is on.
        val bean = RoomVideoHandleBean(4)
        EventBus.getDefault().post(bean)
        ivUnShow?.visibility = View.VISIBLE
        loadCropRectImg(ivUnShow, coverUrl)
        aliyun_player?.visibility = View.GONE
        if (aliyun_player?.videoFullScreen == true) {
            aliyun_player?.videoFullScreen = false
        }
    }

    /**
     * 赠送礼物未读消息
     */
    fun changeGiftUnReader(unReaderGift: Int) {
        // Stores the count only; initSeat passes it back in here.
        unReaderGiftCount = unReaderGift
    }

    /**
     * 私聊未读消息
     */
    fun changePrivateUnReader(unReadCount: Int) {
        unReadPrivateCount = unReadCount
    }

    /**
     * 亮度改变执行
     */
    private fun setWindowBrightness(brightness: Int) {
        // The value applies to this activity window only; for example, 35 becomes 0.35 in
        // screenBrightness, and the system setting is left as it is.
        val window = (context as Activity).window
        val lp = window.attributes
        //将0-100的值转为0到1
        val bh = brightness / 100f
        lp.screenBrightness = bh
        window.attributes = lp
    }
    /**
     * 屏幕亮度改变流程
     * @param brightness
     */
    override fun onScreenBrightness(brightness: Int) {
        // Updates the window first and then the player, so the player's brightness display follows
        // the level that was applied.
        setWindowBrightness(brightness)
        aliyun_player?.setScreenBrightness(brightness)
    }




    /**
     * 清晰度按钮
     */
    override fun clickRoomDefinition() {
        // Full screen uses the popup. Otherwise the stored index picks the radio button: 0 picks
        // fhd, 2 picks sd, and anything else (1 or an unset -1) picks hd.
        if (aliyun_player.getVideoFullScreen()) {
            baseRoomDefinitionPop?.setCheckedPosition()
            baseRoomDefinitionPop?.showPopupWindow()
        } else {
            val definitionIndex = MmkvInfoUtils.getInstance().readInt("room_definition", -1)
            when (definitionIndex) {
                0 -> {
                    rgDefinition?.check(R.id.rb_blue_light)
                }
                2 -> {
                    rgDefinition?.check(R.id.rb_flute)
                }
                else -> {
                    rgDefinition?.check(R.id.rb_super_distinct)
                }
            }
            // The panel is shown after check(), because check() fires onCheckedChanged when the
            // selection changes, and that handler hides the panel.
            rlDefinition?.visibility = View.VISIBLE
        }
    }

    /**
     * 当点击单击消失
     */
    override fun onScreenSingleTag() {
        baseRoomDefinitionPop?.dismiss()
    }

    /**
     * 清晰度切换选择
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Stores index 0, 1 or 2 for the chosen button and runs flushVideo; any other id stores 2
        // without running flushVideo.
        if (checkedId == R.id.rb_blue_light) {
            MmkvInfoUtils.getInstance().writeInt("room_definition", 0)
            flushVideo()
        } else if (checkedId == R.id.rb_super_distinct) {
            MmkvInfoUtils.getInstance().writeInt("room_definition", 1)
            flushVideo()
        } else if (checkedId == R.id.rb_flute) {
            MmkvInfoUtils.getInstance().writeInt("room_definition", 2)
            flushVideo()
        } else {
            MmkvInfoUtils.getInstance().writeInt("room_definition", 2)
        }
        // Every path closes both the popup and the inline panel.
        baseRoomDefinitionPop?.dismiss()
        rlDefinition?.visibility = View.GONE
    }


    override fun getTeamListTop(): Int {
        // Converts 230dp to pixels for the top offset of the team list.
        val marginTop = DimensionUtil.dp2px(230f)
        return marginTop
    }



    override fun clickBackIcon() {

    }

    override fun clickBarrageSwitchIcon() {

    }
}
