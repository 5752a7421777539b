/*
 * Hosts a live match room: an Aliyun video player with a danmaku overlay, a match header showing
 * the schedule or the two competing teams, and a team seat panel below. initView must run first,
 * because it binds the lateinit views. initSeat then configures the player, creates and prepares
 * the danmaku view, and inflates the team layout chosen by fleetnum, storing it as teamViewMap[0].
 * setTeamData and changeTeam fill seats through initTeamView. updateVideoStreamStatus and
 * updateCompetitionSchedule both funnel into flushVideo, which plays only once both beans are
 * present and picks the stream URL from the definition index persisted under the MMKV key
 * "room_definition".
 */
package com.brarofen.chatroom.seatview

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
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
import com.brarofen.aliplayer.demo.interfaces.ViewAction
import com.brarofen.aliplayer.demo.listener.OnScreenSingleTagListener
import com.brarofen.aliplayer.type.inter.ScreenSwitchInter
import com.brarofen.aliplayer.type.liveing.AliyunVideoPlayerView
import com.brarofen.aliplayer.type.liveing.inter.ClickAttentionIconInter
import com.brarofen.aliplayer.type.liveing.inter.ClickBackInter
import com.brarofen.aliplayer.type.liveing.inter.ClickBarrageSwitchIconInter
import com.brarofen.aliplayer.type.liveing.inter.ClickChatIconInter
import com.brarofen.aliplayer.type.liveing.inter.ClickGiftIconInter
import com.brarofen.aliplayer.type.liveing.inter.ClickImIconInter
import com.brarofen.aliplayer.type.liveing.inter.ClickRoomDefinitionInter
import com.brarofen.aliplayer.type.liveing.inter.ClickUpdateLiveInter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SystemUtil
import com.brarofen.android.uitl.bitmap.GlideTools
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
import com.brarofen.chatroom.utils.SvgnImageUtils

import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.ui.widget.DanmakuView

import org.greenrobot.eventbus.EventBus

/**
 * 编号29的座位样式
 */
class Type29SeatView(context: Context) : BaseSeatView(context), View.OnClickListener,
    ScreenSwitchInter, ClickBackInter,
    ClickUpdateLiveInter, ClickGiftIconInter, ClickImIconInter, ClickChatIconInter, ClickBarrageSwitchIconInter,
    ClickAttentionIconInter, AliyunVideoPlayerView.OnScreenBrightnessListener, ClickRoomDefinitionInter,
    OnScreenSingleTagListener, RadioGroup.OnCheckedChangeListener {

    private lateinit var clRootView: View
    /**
     * Stays null until initSeat creates it, so every danmaku call checks it first.
     */
    private var danmakuView: DanmakuView? = null
    private lateinit var mLayoutInflate: LayoutInflater
    private lateinit var ll_aliyun_player: LinearLayout
    private lateinit var aliyun_player: AliyunVideoPlayerView
    private lateinit var rl_vs_content: RelativeLayout
    private lateinit var line: View
    private lateinit var line_team: View
    private lateinit var tvCurCompetition: TextView
    private lateinit var ivTeamOne: ImageView
    private lateinit var ivTeamTwo: ImageView
    private lateinit var tvTeamOneName: TextView
    private lateinit var tvTeamTwoName: TextView
    private lateinit var rlVsContent: RelativeLayout
    private lateinit var rlCompetition: RelativeLayout
    private lateinit var tvCompetitionEvent: TextView
    /**
     * Latest schedule pushed in by updateCompetitionSchedule; onClick reads its default url and
     * flushVideo reads its scheduleStatus.
     */
    private var competitionScheduleBean: CompetitionScheduleBean? = null
    /**
     * Looked up in the team layout inflated by initSeat and null before that; setTeamData writes
     * the team title or the free-team text into it.
     */
    private var tvTabGame: TextView? = null
    /**
     * The two unread counts are cached here so initSeat can replay them onto the control bar once
     * the player is set up, even if they arrived earlier.
     */
    private var unReaderGiftCount: Int = 0
    private var unReadPrivateCount: Int = 0
    /**
     * Overwritten by fleetnum in initSeat. It chooses the team layout, sets how many recycler
     * items are created and bounds the seat loop in initTeamView.
     */
    private var seatsTotalNum: Int = 5

    /**
     * Called with true when the player enters full screen and with false when it leaves.
     */
    var onScreenOrientationListener: ((Boolean) -> Unit)? = null

    /**
     * A null or empty path returns without touching the player, so the current source keeps
     * playing.
     */
    fun setLiveUrl(strVideoPath: String? ){
        if (strVideoPath.isNullOrEmpty()) return
        val urlSource = UrlSource()
        urlSource.uri = strVideoPath
        aliyun_player.setLocalSource(urlSource)
        preUrl = strVideoPath
    }

    /**
     * 是否关注主播
     */
    fun setAttentionState(isAttention: Boolean) {
        aliyun_player.setAttentionState(isAttention)
    }

    fun backCloseFullScreen() {
        aliyun_player.setVideoFullScreen(false)
    }

    override fun initView() {
        // Brightness mode is switched to manual before the current value is read, so the read
        // value is the one later handed to the player.
        setManualBright()
        mCurrentBrightValue = getCurrentBrightValue()

        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_29_seat, this)
        line_team = findViewById(R.id.line_team)
        clRootView = findViewById(R.id.clRootView)
        rl_vs_content = findViewById(R.id.rl_vs_content)
        line = findViewById(R.id.line)
        ll_aliyun_player = findViewById(R.id.ll_aliyun_player)
        tvCurCompetition = findViewById(R.id.tv_cur_competition)
        ivTeamOne = findViewById(R.id.iv_team_one)
        ivTeamTwo = findViewById(R.id.iv_team_two)
        tvTeamOneName = findViewById(R.id.tv_team_one_name)
        tvTeamTwoName = findViewById(R.id.tv_team_two_name)
        rlVsContent = findViewById(R.id.rl_vs)
        rlCompetition = findViewById(R.id.rl_competition)
        tvCompetitionEvent = findViewById(R.id.tv_competition_event)
        aliyun_player = findViewById(R.id.aliyun_player)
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
        // Casts the context to Activity, so this view must be created with an Activity context.
        aliyun_player.setScreenBrightness(BrightnessDialog.getActivityBrightness(context as Activity))
        aliyun_player.setScreenBrightness(mCurrentBrightValue)
        // The pop receives this view along with the context and is the definition chooser used in
        // full screen.
        baseRoomDefinitionPop = BaseRoomDefinitionPop(context, this)
    }

    /**
     * Dismissed on entering or leaving full screen, on a single tap of the control bar and after a
     * definition is chosen.
     */
    var baseRoomDefinitionPop: BaseRoomDefinitionPop? = null

    private var preUrl: String? = null


    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
    }

    /**
     * Builds everything that depends on room details; webRoomDetailsBean is dereferenced with !!
     * below, so a null bean or null data fails after the visibility step.
     */
    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        // The match header, schedule row and divider are shown only when is_match equals 1; any
        // other value, or missing data, hides all three.
        if (webRoomDetailsBean != null && webRoomDetailsBean.data != null && webRoomDetailsBean.data.is_match == 1) {
            rl_vs_content.visibility = View.VISIBLE
            rlCompetition.visibility = View.VISIBLE
            line.visibility = View.VISIBLE
        } else {
            rl_vs_content.visibility = View.GONE
            rlCompetition.visibility = View.GONE
            line.visibility = View.GONE
        }
        // Registers this view for every control-bar callback before initBtnClick, so the buttons
        // are bound to these handlers.
        aliyun_player.setAllowDoubleClick(false)
        aliyun_player.setVideoParentView(ll_aliyun_player)
        aliyun_player.addClickBack(this)
        aliyun_player.addClickUpdateLive(this)
        aliyun_player.addClickGiftIcon(this)
        aliyun_player.addClickIMIcon(this)
        aliyun_player.addClickChatIcon(this)
        aliyun_player.addClickAttentionIcon(this)
        aliyun_player.setFullScreenInter(this)
        aliyun_player.addClickClickRoomDefinitionInter(this)
        aliyun_player.setOnScreenSingleTagListener(this)
        aliyun_player.initBtnClick()
        // Player config: 5000 network timeout, 2 retries, frames cleared on stop and a 3000
        // maximum buffer, written back through setPlayerConfig.
        val playerConfig = aliyun_player.playerConfig
        playerConfig.mNetworkTimeout = 5000
        playerConfig.mNetworkRetryCount = 2
        playerConfig.mClearFrameWhenStop = true
        playerConfig.mMaxBufferDuration = 3000
        aliyun_player.setPlayerConfig(playerConfig)
        // The danmaku view is created and attached here, and initDanmuku below prepares it, so it
        // must be created first.
        danmakuView = DanmakuView(context)
        aliyun_player.addDanMuView(danmakuView)
        // A positive vipid is shown as the room id; otherwise cid is used. For example, vipid 0
        // with cid 1234 formats 1234 into chatroom_id_str.
        if (webRoomDetailsBean!!.data.vipid > 0) {
            aliyun_player.setRoomTitleCid(
                webRoomDetailsBean.data.title,
                String.format(
                    resources.getString(R.string.chatroom_id_str),
                    webRoomDetailsBean.data.vipid
                )
            )
        } else {
            aliyun_player.setRoomTitleCid(
                webRoomDetailsBean.data.title,
                String.format(
                    resources.getString(R.string.chatroom_id_str),
                    webRoomDetailsBean.data.cid
                )
            )
        }
        initDanmuku()
        changeGiftUnReader(unReaderGiftCount)
        changePrivateUnReader(unReadPrivateCount)
        // Inflating the seat root into this view appends the team area after the player header
        // that initView inflated.
        mLayoutInflate.inflate(R.layout.layout_type_29_seat_root, this)
        rlSeatRoot = findViewById(R.id.rlSeatRoot)
        linearRootLayout = rlSeatRoot?.findViewById(R.id.linerRootView)
        // A fleetnum of 5 picks the music or common five-seat layout, 4 and 8 pick their own
        // layouts, and any other count keeps the recycler layout.
        var layoutId = R.layout.layout_type_29_team_seat_recycle
        seatsTotalNum = webRoomDetailsBean.data.fleetnum
        when(seatsTotalNum){
            5-> layoutId = if(ChatUtil.ifIsMusicApp()){
                R.layout.layout_type_29_team_seat_five_top_music
            }else{
                R.layout.layout_type_common_team_five_new
            }
            4-> layoutId = R.layout.layout_type_29_team_seat_four
            8-> layoutId = R.layout.layout_type_29_team_seat_eight
        }
        val childTeamTypeView = mLayoutInflate.inflate(
            layoutId,
            linearRootLayout,
            false
        ) as ViewGroup
        linearRootLayout?.addView(childTeamTypeView)
        tvTabGame = childTeamTypeView.findViewById(R.id.tv_tab_game)
        val tvCapRole = childTeamTypeView.findViewById<TextView>(R.id.tv_cap_role)
        // An empty cap_role falls back to the built-in captain label.
        tvCapRole?.text = if (TextUtils.isEmpty(webRoomDetailsBean.data.cap_role)) "队长" else webRoomDetailsBean.data.cap_role
        // Fixed layouts keep their seat views as direct children, which initTeamView reaches with
        // getChildAt. Other counts store the RecyclerView instead. Key 0 pairs this view with the
        // first entry of the team list in setTeamData.
        if(seatsTotalNum == 4 || seatsTotalNum == 5 || seatsTotalNum == 8){
            teamViewMap[0] = childTeamTypeView
        }else{
            val recyclerView =
                childTeamTypeView.findViewById<View>(R.id.rv_recycleview) as RecyclerView
            initRecyclerView(recyclerView, webRoomDetailsBean.data.cap_role)
            teamViewMap[0] = recyclerView
        }
    }


    /**
     * The item list is -1 followed by 0 to seatsTotalNum-1, so the first item is an extra
     * full-width row. For example, 6 seats give 7 items: the full row, then 5 seats, then 1 seat
     * on the next row.
     */
    private fun initRecyclerView(recyclerView: RecyclerView, role: String) {
        val bodyList: MutableList<Int> = ArrayList()
        bodyList.add(-1)
        for (i in 0 until seatsTotalNum) {
            bodyList.add(i)
        }
        val multiItemTypeAdapter = MultiItemTypeAdapter(context, bodyList)
        multiItemTypeAdapter.addItemViewDelegate(EmptyMultiItem(context))
        multiItemTypeAdapter.addItemViewDelegate(FirstMultiItem(context, role))
        multiItemTypeAdapter.addItemViewDelegate(OtherMultiItem(context))
        // The grid always has 5 columns whatever the seat count. Position 0 spans all 5 and every
        // other item takes 1.
        val linearLayoutManager = GridLayoutManager(context, 5)
        linearLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == 0) 5 else 1
            }
        }
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        // Nested scrolling is off, so the grid does not scroll on its own inside its parent.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = multiItemTypeAdapter

    }

    /**
     * Redraws one team's seats from its member list. Seat children are addressed by index, and
     * index i shows the member whose position is i.
     */
    private fun initTeamView(dataBeans: MutableList<TeamListBean.DataBeanX.DataBean>?, parentView: ViewGroup) {
        var isTeamMember = false
        var isInvite = false
        val dataMap = HashMap<Int, TeamListBean.DataBeanX.DataBean>()
        if (!dataBeans.isNullOrEmpty()) {
            dataBeans.indices.forEach {
                // Members are keyed by position, so two members with the same position leave only
                // the later one.
                dataMap[dataBeans[it].position] = dataBeans[it]
                if (dataBeans[it].uid == currUid) {
                    isTeamMember = true
                }
                // isInvite is true only when the current user sits at position 1 and the invite
                // flag, set by setTeamData just before, equals 1.
                if (dataBeans[it].uid == currUid && dataBeans[it].position == 1 && invite == 1) {
                    isInvite = true
                }
            }
        }
        // The whole seat area is visible only to team members. Non-members get an emptied map, so
        // every seat in the loop is drawn as empty.
        rlSeatRoot?.visibility = if (isTeamMember) VISIBLE else GONE
        if (!isTeamMember) {
            dataMap.clear()
        }
        var isContainsSelf = false
        var isFirstPosition = false
        // Loops over child indexes 1 to seatsTotalNum inclusive, skipping child 0. With 5 seats,
        // children 1 to 5 show positions 1 to 5.
        for (i in 1 until 1 + seatsTotalNum) {
            val childAt = parentView.getChildAt(i)
            if (childAt != null) {
                val dataBean = dataMap[i]
                val tvName = childAt.findViewById<TextView>(R.id.name)
                val ivImage = childAt.findViewById<ImageView>(R.id.image)
                val svgaImageViewHead = childAt.findViewById<SVGAImageView>(R.id.siv_item_image)
                val ivSvaga = childAt.findViewById<SVGAImageView>(R.id.svga)
                val imageLine = childAt.findViewById<ImageView?>(R.id.image_line)
                val b = i == 1
                // The listener reads both tags when clicked, not when bound. The parent tag is the
                // fid or -2, and the child tag is the occupant uid, or null, which becomes -1. b
                // marks the first seat.
                childAt.setOnClickListener {
                    if (seatClickListener != null) {
                        var set = -1
                        if (parentView.tag != null) {
                            set = parentView.tag.toString().toInt()
                        }
                        var postion = -1
                        if (childAt.tag != null) {
                            postion = childAt.tag.toString().toInt()
                        }
                        seatClickListener.seatClick(SeatClickBean(it, set, postion, b, false, false))
                    }
                }
                // For an empty seat, a uid left in the tag from the previous occupant is passed to
                // checkUserPendantData with 2 before the tag is cleared.
                if (dataBean == null) {
                    if (childAt.tag != null && childAt.tag is Int) {
                        val uid = childAt.tag as Int
                        checkUserPendantData(uid, 2)
                    }
                    childAt.tag = null
                    if (imageLine != null) {
                        imageLine.visibility = View.INVISIBLE
                    }
                    tvName.text = "点击上车"
                    tvName.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                    // Seats are visited in ascending order, so by the last seat isContainsSelf
                    // covers all earlier seats. The invite icon therefore appears on an empty last
                    // seat only when the user is on the team and holds position 1 with invite set.
                    if (i == seatsTotalNum) {
                        if (isContainsSelf && isInvite) {
                            GlideTools.loadImageCenterCrop(context, "", ivImage, 1, R.drawable.icon_yaoqing, R.drawable.icon_yaoqing, R.drawable.icon_yaoqing)
                        } else {
                            GlideTools.loadImageCenterCrop(context, "", ivImage, 1, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join)
                        }
                    } else {
                        GlideTools.loadImageCenterCrop(context, "", ivImage, 1, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join)
                    }
                    svgaImageViewHead.visibility = GONE
                    ivSvaga.visibility = GONE
                    // The first two children of a seat group hold its entrance animations, which
                    // are reset when the seat empties.
                    if (childAt is ViewGroup) {
                        val leftSvag = childAt.getChildAt(0)
                        val rightSvga = childAt.getChildAt(1)
                        resetAnimView(leftSvag, rightSvga)
                    }
                    if (childAt is RelativeLayout) {
                        hideMineSvgaView(childAt)
                    }
                } else {
                    // Seat 1 is processed first, so isFirstPosition is already settled before any
                    // later seat checks it.
                    if (currUid == dataBean.uid) {
                        isContainsSelf = true
                        if (b) {
                            isFirstPosition = true
                        }
                    }
                    if (TextUtils.isEmpty(dataBean.avatarSvga)) {
                        svgaImageViewHead.visibility = GONE
                    } else {
                        svgaImageViewHead.visibility = VISIBLE
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.shareParser(), svgaImageViewHead, dataBean.avatarSvga, dataBean.wheat_attr)
                    }
                    // Compared before the tag is overwritten. When the occupant is unchanged, a
                    // refresh does not restart the entrance animation.
                    val isSameUser = childAt.tag is Int && (childAt.tag as Int == dataBean.uid)
                    childAt.tag = dataBean.uid
                    tvName.text = dataBean.nickname
                    tvName.setTextColor(ResUtil.getColor(R.color.room_ffffff))
                    GlideTools.loadImageCenterCrop(context, dataBean.avatar, ivImage, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer)
                    if (dataBean.isNewUser && childAt is ViewGroup) {
                        val leftSvag = childAt.getChildAt(0)
                        val rightSvga = childAt.getChildAt(1)
                        // For new users, the animation plays only on seats other than the first,
                        // and only when the current user holds seat 1 or the seat is the user's
                        // own with the mic closed. Otherwise the animations are reset.
                        if (!b && (isFirstPosition || (dataBean.uid == currUid && !isMicOpen))) {
                            if (leftSvag != null && !isSameUser) {
                                startPlaySeatAnimation(leftSvag)
                            }
                            if (rightSvga != null && !isSameUser) {
                                startPlaySeatAnimation(rightSvga)
                            }
                        } else {
                            resetAnimView(leftSvag, rightSvga)
                        }
                        if (childAt is RelativeLayout) {
                            // The user's own seat gets the overlay with layout-specific padding:
                            // 9/4 by default, 0/0 or 10/3 for five seats depending on
                            // ChatUtil.ifIsMusicApp(), and 4/0 for eight seats.
                            if (currUid == dataBean.uid) {
                                var paddingLeft = 9;
                                var paddingTop = 4;
                                if (seatsTotalNum == 5) {
                                    if(ChatUtil.ifIsMusicApp()){
                                        paddingLeft = 0
                                        paddingTop = 0
                                    }else{
                                        paddingLeft = 10
                                        paddingTop = 3
                                    }
                                } else if (seatsTotalNum == 8) {
                                    paddingLeft = 4
                                    paddingTop = 0
                                }
                                addMineSvgaView(childAt, paddingLeft, paddingTop)
                            } else {
                                hideMineSvgaView(childAt)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Matches team-list entries to teamViewMap by index; only key 0 exists here. An index without
     * an entry gets tag -2 and the free-team title, and a null list is then passed to
     * initTeamView, which hides the seat area.
     */
    override fun setTeamData(teamListBean: TeamListBean?) {
        super.setTeamData(teamListBean)
        if (teamViewMap != null && teamListBean != null) {
            val listDataBean = HashMap<Int, TeamListBean.DataBeanX>()
            listDataBean.clear()
            for (i in 0 until teamListBean!!.data.size) {
                val dataBeanX = teamListBean!!.data[i] as TeamListBean.DataBeanX
                listDataBean[i] = dataBeanX
            }
            for ((index, parentView) in teamViewMap) {
                val dataBeanX = listDataBean[index]
                if (dataBeanX == null) {
                    // The tag is read back by the seat click handler and by changeTeam when
                    // matching a fid.
                    parentView.tag = -2
                    tvTabGame?.text = "★自由组队★"
                } else {
                    parentView.tag = dataBeanX.fid
                    tvTabGame?.text = dataBeanX.title
                }
                // Must come before initTeamView, which reads the invite flag to decide the invite
                // icon.
                setInvite(dataBeanX?.invite ?: 0)
                val dataBeans = dataBeanX?.data
                initTeamView(dataBeans,parentView)
            }
        }

    }

    /**
     * Partial update for one team: only the view whose tag string equals the incoming fid is
     * redrawn. It runs only when the super call left a team list and the incoming data is
     * non-empty.
     */
    override fun changeTeam(teamType12Bean: TeamType12Bean?) {
        super.changeTeam(teamType12Bean)
        if (teamListBean != null && teamType12Bean != null && !DataSetUtils.isNullOrEmpty(teamType12Bean.data)) {
            for ((_, viewGroup) in teamViewMap) {
                val tag = viewGroup.tag
                if (tag != null && tag.toString() == teamType12Bean.fid.toString()) {
                    val dataBeans = teamType12Bean.data
                    initTeamView(dataBeans,viewGroup)
                }
            }
        }
    }

    /**
     * Writing a system setting needs the write-settings permission; without it the exception is
     * printed and the mode stays unchanged.
     */
    fun setManualBright() {
        try {
            Settings.System.putInt(
                context.contentResolver,
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the system brightness, 255 when the setting is missing, and 0 when reading it
     * throws.
     */
    private fun getCurrentBrightValue(): Int {
        val contentResolver = context.contentResolver
        try {
            return Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, 255)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return 0
    }

    //当前视频清晰度
    private lateinit var rgDefinition: RadioGroup
    private lateinit var rbBlueLight: RadioButton
    private lateinit var rbSuperDistinct: RadioButton
    private lateinit var rbFlute: RadioButton

    /**
     * Set only by initDanmuku during initSeat, so the danmaku methods must not run before
     * initSeat.
     */
    private lateinit var mDanmaKuContext: DanmakuContext
    private lateinit var ivUnShow: ImageView
    /**
     * Latest stream info. flushVideo needs it together with competitionScheduleBean before it does
     * anything.
     */
    private var videoStreamBean: VideoStreamBean? = null
    private lateinit var rlDefinition: RelativeLayout
    /**
     * System brightness captured in initView, on the system scale read with a default of 255.
     */
    private var mCurrentBrightValue = 0

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_competition -> {
                //跳转赛程
                if (competitionScheduleBean != null && competitionScheduleBean!!.defult != null && !competitionScheduleBean!!.defult.url.isNullOrEmpty()) {
                    ARouterUtil.navigationChatRoomService()
                        .startWebActivity(competitionScheduleBean!!.defult.url, true)
                }
            }

            R.id.rl_definition -> {
                // Tapping the inline definition panel's background closes it without changing the
                // stored definition.
                rlDefinition.visibility = View.GONE
            }
        }
    }

    /**
     * 播控条回调
     */
    override fun clickBackIcon() {

    }

    override fun clickUpdateLive() {
        // Posts event code 5, then reloads the stream in place.
        EventBus.getDefault().post(RoomVideoHandleBean(5))
        aliyun_player.reload()
    }

    override fun clickGiftIcon() {
        // Hides the control bar before posting event code 1.
        val liveingControlView = aliyun_player.liveingControlView
        liveingControlView?.hide(ViewAction.HideType.Normal)
        EventBus.getDefault().post(RoomVideoHandleBean(1))
    }

    override fun clickImIcon() {
        // Leaves full screen before posting event code 2.
        aliyun_player.setVideoFullScreen(false)
        EventBus.getDefault().post(RoomVideoHandleBean(2))
    }

    override fun clickChatIcon() {
        //开始发言
        EventBus.getDefault().post(RoomVideoHandleBean(0))

    }

    override fun clickBarrageSwitchIcon() {
        //弹幕开关
    }

    override fun clickAttentIcon() {
        // Posts event code 3 and leaves the follow state to whoever handles it; setAttentionState
        // pushes the result back.
        EventBus.getDefault().post(RoomVideoHandleBean(3))
    }

    override fun fullScreen() {
        // Both definition choosers are closed before the orientation listener is told about full
        // screen.
        rlDefinition.visibility = View.GONE
        baseRoomDefinitionPop?.dismiss()
        onScreenOrientationListener?.invoke(true)
    }

    override fun closeFullScreen() {
        rlDefinition.visibility = View.GONE
        baseRoomDefinitionPop?.dismiss()
        // Restores the status bar only when the host is a BaseActivity.
        if(context is BaseActivity){
            (context as BaseActivity).setStatusBar()
        }
        onScreenOrientationListener?.invoke(false)
    }

    override fun setOtherData(roomSeatOtherDataBean: RoomSeatOtherDataBean?) {
        super.setOtherData(roomSeatOtherDataBean)
    }

    private fun initDanmuku(){
        // Drawing cache is on, and the callback starts playback once preparation finishes, so
        // danmaku added earlier waits until then.
        danmakuView?.enableDanmakuDrawingCache(true)
        danmakuView?.setCallback(object : DrawHandler.Callback{
            override fun prepared() {
                danmakuView?.start()

            }
            override fun updateTimer(timer: DanmakuTimer?) {

            }

            override fun danmakuShown(danmaku: BaseDanmaku?) {

            }

            override fun drawingFinished() {

            }
        })

            // 设置最大显示行数
        val maxLinesPair: HashMap<Int, Int> = HashMap<Int, Int>()
        // Right-to-left scrolling danmaku are capped at 5 lines, and overlap prevention is enabled
        // for scrolling and fixed-top types.
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 5) // 滚动弹幕最大显示5行
        // 设置是否禁止重叠
        val overlappingEnablePair: HashMap<Int, Boolean> = HashMap<Int, Boolean>()
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true)
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true)
        mDanmaKuContext = DanmakuContext.create()
        // Stroked text of width 3, no merging of duplicates and a 1.2 scroll speed. The update
        // rate is 1000 divided by the display refresh rate, truncated: 60 Hz gives 16 and 120 Hz
        // gives 8.
        mDanmaKuContext.setDanmakuStyle(DanmakuContext.DANMAKU_STYLE_STROKEN, 3F)
            .setDuplicateMergingEnabled(false)
            .setScrollSpeedFactor(1.2f)
            .setScaleTextSize(1.0f)
            .setMaximumLines(maxLinesPair)
            .preventOverlapping(overlappingEnablePair)
            .setDanmakuMargin(40)
            .setCacheStuffer(SpannedCacheStuffer(), null)
            .setUpdateRate((1000/SystemUtil.getRefreshRate(context as Activity)).toInt())

        danmakuView?.showFPS(false)

        // The parser returns an empty collection, so nothing is preloaded and every item arrives
        // through addItemDanmu.
        danmakuView?.prepare(object : BaseDanmakuParser() {
            override fun parse(): IDanmakus {
                return Danmakus()
            }
        }, mDanmaKuContext)
    }

    override fun updateBulletScreen(textMsgBean: TextMsgBean) {
        // Empty chat messages are skipped; others are turned into rich text by ChatRoomToolHelper
        // before being queued.
        if(mDanmaKuContext != null && danmakuView != null && !textMsgBean.message.isNullOrEmpty()){
            val buildContent = ChatRoomToolHelper.buildContent(textMsgBean.getMessage())
            addItemDanmu(buildContent!!)
        }
    }

    override fun updateBulletGIftScreen(chatMessageBean: ChatMessageBean) {
        if(mDanmaKuContext == null || danmakuView == null) return
        val builder = ChatRoomToolHelper.buildGiftDanmuContent(chatMessageBean)
        addItemDanmu(builder)
    }

    /**
     * Queues one scrolling item 1200 ms after the view's current time, white, 16sp converted to
     * px, with priority 1 and marked live. Empty content is dropped.
     */
    fun addItemDanmu(content: CharSequence) {
        if (mDanmaKuContext == null || danmakuView == null || content.isEmpty()) {
            return
        }
        val danmaku = danmakuView?.let { mDanmaKuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL) }
        if (danmaku != null) {
            danmaku.text = content
            danmaku.time = danmakuView!!.currentTime + 1200
            danmaku.padding = 5
            danmaku.isLive = true
            danmaku.priority = 1
            danmaku.textSize = DimensionUtil.sp2px(16F).toFloat()
            danmaku.textColor = Color.WHITE
            danmakuView?.addDanmaku(danmaku)
        }
    }

    override fun onResume() {
        super.onResume()
        // Resume and pause are forwarded to the danmaku view only after it has been prepared; the
        // player is always forwarded.
        danmakuView?.let {
            if (it.isPrepared) {
                it.resume()
            }
        }
        aliyun_player.onResume()
    }

    override fun onPause() {
        super.onPause()
        danmakuView?.let {
            if (it.isPrepared) {
                it.pause()
            }
        }
        aliyun_player.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the danmaku view and destroys the player when the view is torn down.
        danmakuView?.release()
        aliyun_player.onDestroy()
    }

    /**
     * 更新当前视频流状态
     */
    fun updateVideoStreamStatus(videoStreamData: VideoStreamBean) {
        // The bean is always stored, but playback is refreshed only when it has a non-empty
        // url_recommend.
        videoStreamBean = videoStreamData
        if (videoStreamBean?.videoStreamAddress() != null && !videoStreamBean?.videoStreamAddress()?.url_recommend.isNullOrEmpty()) {
            flushVideo()
        }
    }

    fun updateCompetitionSchedule(scheduleData: CompetitionScheduleBean) {
        // Stores the schedule and refreshes playback before updating the header. Statuses 1 and 3
        // show the event title and cover and stop the player, status 2 shows the match, and other
        // statuses only refresh playback.
        competitionScheduleBean = scheduleData
        flushVideo()
        val defult = scheduleData.defult
        if (scheduleData.scheduleStatus == 1 || scheduleData.scheduleStatus == 3) {
            rlVsContent.visibility = View.GONE
            tvCompetitionEvent.visibility = View.VISIBLE
            if (defult != null) {
                showVideoCover(defult.icon)
                tvCompetitionEvent.text = defult.title
            }
            tvCurCompetition.text = "当前直播："
            aliyun_player.stop()
        } else if (scheduleData.scheduleStatus == 2) {
            rlVsContent.visibility = View.VISIBLE
            tvCompetitionEvent.visibility = View.GONE
            val game = scheduleData.game
            // The two-team header needs exactly two game entries; any other count hides it and the
            // player's team overlay.
            if (game != null && game.size == 2) {
                val gameBean = game[0]
                val gameBean2 = game[1]
                ivTeamOne.loadCropRectImg(gameBean.icon, R.color.room_transparent)
                ivTeamTwo.loadCropRectImg(gameBean2.icon, R.color.room_transparent)
                tvTeamOneName.text = gameBean.teamName
                tvTeamTwoName.text = gameBean2.teamName
                aliyun_player.setTeamName(gameBean.teamName, gameBean2.teamName)
                aliyun_player.setTeamContentShow(true)
            } else {
                aliyun_player.setTeamContentShow(false)
                rlVsContent.visibility = View.GONE
            }
            if (defult != null) {
                tvCurCompetition.text = "当前直播：" + defult.sub_title

            }
            ivUnShow.visibility = View.GONE
            aliyun_player.visibility = View.VISIBLE

        }

    }

    fun flushVideo() {
        // Plays only when both beans are present. A terminal stream or schedule status 1 or 3
        // mutes and pauses; otherwise the player is unmuted, the definition choices are refreshed
        // and a URL is loaded.
        if (videoStreamBean == null || competitionScheduleBean == null) return
        val terminalStream = videoStreamBean!!.isTerminalStream
        if (terminalStream || competitionScheduleBean!!.scheduleStatus == 1 ||
            competitionScheduleBean!!.scheduleStatus == 3
        ) {
            aliyun_player.setMute(true)
            aliyun_player.pause()
            return
        }

        aliyun_player.setMute(false)
        initDefitionViewData()
        loadVideoUrl()
    }

    /**
     * 根据视频流显示可选的清晰度
     */
    private fun initDefitionViewData() {
        // Each definition button is shown only when its URL is non-empty: url_fhd for
        // rb_blue_light, url_hd for rb_super_distinct and url_sd for rb_flute. The pop gets the
        // same address data.
        baseRoomDefinitionPop?.setData(videoStreamBean!!.videoStreamAddress())
        if (!TextUtils.isEmpty(videoStreamBean!!.videoStreamAddress()?.url_fhd)) {
            rbBlueLight.visibility = View.VISIBLE
        } else {
            rbBlueLight.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(videoStreamBean!!.videoStreamAddress()?.url_hd)) {
            rbSuperDistinct.visibility = View.VISIBLE
        } else {
            rbSuperDistinct.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(videoStreamBean!!.videoStreamAddress()?.url_sd)) {
            rbFlute.visibility = View.VISIBLE
        } else {
            rbFlute.visibility = View.GONE
        }
    }

    private fun loadVideoUrl() {
        // A stored index of 0, 1 or 2 maps to url_fhd, url_hd or url_sd. If that URL is empty, or
        // the index is unknown, the stored value is reset to -1 and url_recommend plays. For
        // example, stored 0 with an empty url_fhd writes -1 and plays the recommended stream.
        val definitionIndex: Int = MmkvInfoUtils.getInstance().readInt("room_definition", -1)
        if (definitionIndex > -1) {
            if (definitionIndex == 0 && !TextUtils.isEmpty(videoStreamBean!!.videoStreamAddress()?.url_fhd)) {
                setLiveUrl(videoStreamBean!!.videoStreamAddress()?.url_fhd)
                aliyun_player.setRoomDefinition("蓝光")
                return
            }
            if (definitionIndex == 1 && !TextUtils.isEmpty(videoStreamBean!!.videoStreamAddress()?.url_hd)) {
                aliyun_player.setRoomDefinition("超清")
                setLiveUrl(videoStreamBean!!.videoStreamAddress()?.url_hd)
                return
            }
            if (definitionIndex == 2 && !TextUtils.isEmpty(videoStreamBean!!.videoStreamAddress()?.url_sd)) {
                aliyun_player.setRoomDefinition("流畅")
                setLiveUrl(videoStreamBean!!.videoStreamAddress()?.url_sd)
                return
            }
            MmkvInfoUtils.getInstance().writeInt("room_definition", -1)
            aliyun_player.setRoomDefinition("超清")
            setLiveUrl(videoStreamBean!!.videoStreamAddress()?.url_recommend)
        } else {
            //默认清晰度
            aliyun_player.setRoomDefinition("超清")
            setLiveUrl(videoStreamBean!!.videoStreamAddress()?.url_recommend)
        }

    }

    private fun showVideoCover(coverUrl: String) {
        // Posts event code 4, shows the cover in place of the hidden player and leaves full screen
        // if needed.
        EventBus.getDefault().post(RoomVideoHandleBean(4))
        ivUnShow.visibility = View.VISIBLE
        ivUnShow.loadCropRectImg(coverUrl)
        aliyun_player.visibility = View.GONE
        if (aliyun_player.getVideoFullScreen()) {
            aliyun_player.setVideoFullScreen(false)
        }
    }

    fun changeGiftUnReader(unReaderGift: Int) {
        // The count is cached for replay in initSeat; the control view may be null, in which case
        // only the cache changes.
        unReaderGiftCount = unReaderGift
        val liveingControlView = aliyun_player.liveingControlView
        liveingControlView?.changeGiftUnReader(unReaderGift)
    }

    fun changePrivateUnReader(unReadCount: Int) {
        unReadPrivateCount = unReadCount
        val liveingControlView = aliyun_player.liveingControlView
        liveingControlView?.changePrivateUnReader(unReadCount)
    }

    /**
     * 设置当前屏幕亮度值 0~100 之间
     */
    private fun setWindowBrightness(brightness: Int) {
        // Converts the 0–100 value to the window's 0–1 range, so 50 becomes 0.5; the context must
        // be an Activity.
        val window = (context as Activity).window
        val lp = window.attributes
        // 0 到 1.0
        lp.screenBrightness = brightness / 100f
        window.attributes = lp
    }

    /**
     * 屏幕亮度值回调
     */
    override fun onScreenBrightness(brightness: Int) {
        // Applies the value to the window and echoes it to the player so its brightness display
        // matches.
        setWindowBrightness(brightness)
        aliyun_player.setScreenBrightness(brightness)
    }

    /**
     * 清晰度选择回调
     */
    override fun clickRoomDefinition() {
        // In full screen, the popup is shown with its checked position refreshed. Otherwise the
        // inline radio group is preselected from the stored index, with -1 or unknown values
        // selecting rb_super_distinct.
        if (aliyun_player.getVideoFullScreen()) {
            baseRoomDefinitionPop?.setCheckedPosition()
            baseRoomDefinitionPop?.showPopupWindow()
        } else {
            val definitionIndex: Int = MmkvInfoUtils.getInstance().readInt("room_definition", -1)
            when (definitionIndex) {
                // RadioGroup.check fires onCheckedChanged when the selection changes, which stores
                // the index, refreshes playback and hides the panel. The panel is shown again on
                // the next step.
                0 -> rgDefinition.check(R.id.rb_blue_light)
                1 -> rgDefinition.check(R.id.rb_super_distinct)
                2 -> rgDefinition.check(R.id.rb_flute)
                else -> rgDefinition.check(R.id.rb_super_distinct)
            }
            rlDefinition.visibility = View.VISIBLE
        }
    }

    /**
     * 控制条被点击
     */
    override fun onScreenSingleTag() {
        baseRoomDefinitionPop?.dismiss()
    }

    /**
     * 视频清晰度选中
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Buttons map to stored indexes 0, 1 and 2, followed by flushVideo. Any other id, such as
        // a cleared group, stores 2 without reloading. flushVideo returns early while either bean
        // is missing, so the choice is saved but nothing loads.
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
        baseRoomDefinitionPop?.dismiss()
        rlDefinition.visibility = View.GONE
    }

    /**
     * Found in the seat root layout inflated by initSeat; initTeamView shows it only for team
     * members.
     */
    private var rlSeatRoot: RelativeLayout? = null
    private var linearRootLayout: LinearLayout? = null

    override fun getTeamListTop(): Int {
        // Uses the divider's on-screen top. A hidden or offscreen divider leaves a top of 0 or
        // less, which falls back to getDefaultTop.
        val rect = Rect()
        line_team.getGlobalVisibleRect(rect)
        val top = rect.top
        if (top > 0) return top
        return getDefaultTop()
    }

}
