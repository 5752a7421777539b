/*
 * Lays out the seats of a team room and keeps them in step with the team stage. initSeat reads the
 * seat count, locked seats, host label and mode, and flushSeatContent inflates a matching layout.
 * showSeatView then fills viewMap with seat layouts keyed by position, using either the ordinary
 * grid or the two-sided squad panel, and setData paints each one from the seat list. Separately,
 * the Saibao match id, team and qrcode flag, taken from the server or from updates, drive a bind
 * button and the SmobaManager pages. Leaving and dismissing first ask the server whether a
 * confirmation is needed.
 */
package com.brarofen.chatroom.seatview

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.loadCropRoundWithPlaceholderRes
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.abs.GetUsersInter
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.bean.ErrorMsgBean
import com.brarofen.chatroom.bean.JoinInRoomBean
import com.brarofen.chatroom.bean.LeaveNoticeBean
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.SaibaoGameStatus
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.TeacherUpMikeBean
import com.brarofen.chatroom.bean.Timestamp
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.socket.GoOtherChatRoomBean
import com.brarofen.chatroom.bean.socket.SocketTextMsgBean
import com.brarofen.chatroom.floatwindow.FloatWindowUtils
import com.brarofen.chatroom.pop.BaseSureTextPop
import com.brarofen.chatroom.seatview.gameseat.BaseGameSquadronView
import com.brarofen.chatroom.seatview.gameseat.TeamMatchSuccessView
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.JoinInRoomUtils
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.TimeUtil
import com.brarofen.chatroom.utils.TwSVGACallback
import com.brarofen.chatroom.utils.ViewUtil
import com.brarofen.chatroom.utils.smoba.SmobaCallBack
import com.brarofen.chatroom.utils.smoba.SmobaManager
import com.brarofen.chatroom.views.seat.AvatarImageView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.socket.chatroom.RoomSocketEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

/**
 * Seat positions used as viewMap keys start at 2; in the squad layout the left side runs from 2
 * and the right side from 10.
 */
class Type1015SeatView constructor(context: Context) : BaseSeatView(context) {

    /**
     * Last team stage applied by showSeatView; -1 means none yet, so the first call always counts
     * as a change.
     */
    private var mTeamStage = -1
    /**
     * Squad panel, shown by addSeatViewToMap3 for stages 2 and 3 and hidden whenever the ordinary
     * grid is built.
     */
    private lateinit var gameTeamView: BaseGameSquadronView
    /**
     * Match id of the current game room; when it is empty the bind button shows its rebind state
     * and checkCloseSmobaPop posts the dismiss event.
     */
    internal var mSaibaoMatchId = ""
    /**
     * Team value passed to SmobaManager.setLimitTeam; reset to 0 when the status request fails,
     * returns no data, or the match ends.
     */
    internal var mLimitTeam = 0
    internal var mHideQrcode = 0

    /**
     * Seat count from the room details; 5 or fewer selects the small layouts, more selects the
     * larger ones.
     */
    private var fleetNum = 5
    private var capRole = "主持"
    /**
     * Number of trailing seats shown as locked; 0 when every seat is open.
     */
    private var lockNum = 0
    private lateinit var mLayoutInflate: LayoutInflater
    private lateinit var flOrigalSeat: ViewGroup
    private var isGameNewFleetMode = false
    /**
     * Seat count the current layout was inflated for; it starts at 0, so the first
     * flushSeatContent call with any seats always inflates.
     */
    private var lastFleetNum = 0
    private lateinit var mTemporaryBgContent: RelativeLayout
    /**
     * True when the current user sits at position 2 or 10, the first seat on either side; it
     * controls the match and cancel buttons.
     */
    private var isLeader = false
    /**
     * Set while the blind-box success animation plays, so that an automatic room-page open waits
     * until the animation has finished.
     */
    internal var isPlayingBlindBoxAnim = false

    /**
     * Inflates the base layout into this view and caches both seat containers; it must run before
     * anything that toggles flOrigalSeat or gameTeamView.
     */
    override fun initView() {
        mLayoutInflate = LayoutInflater.from(context).apply {
            inflate(R.layout.layout_type_1015_seat,
                    this@Type1015SeatView)
        }
        flOrigalSeat = findViewById(R.id.flOrigalSeat)
        gameTeamView = findViewById(R.id.gameTeamView)
    }

    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        // Reads the seat count, locked seats, host label and mode from the room details, then
        // builds the layout and asks for the match status.
        super.initSeat(webRoomDetailsBean)
        if (webRoomDetailsBean == null || webRoomDetailsBean.data == null) {
            return
        }
        fleetNum = webRoomDetailsBean.data.seats

        // Locked seats are those beyond fleetnum; e.g. seats 10 and fleetnum 7 give 3, while
        // fleetnum 12 gives 0 rather than a negative count.
        lockNum = if (webRoomDetailsBean.data.fleetnum >= fleetNum) {
            0
        } else {
            fleetNum - webRoomDetailsBean.data.fleetnum
        }

        capRole = if (TextUtils.isEmpty(webRoomDetailsBean.data.cap_role)) {
            "主持"
        } else {
            webRoomDetailsBean.data.cap_role
        }
        // Only game_type 0 counts as game fleet mode; together with isNewFleetMode() it selects
        // the game layouts.
        isGameNewFleetMode = 0 == webRoomDetailsBean.data.game_type

        // Must be assigned before flushSeatContent, which clears and refills this container.
        mTemporaryBgContent = findViewById(R.id.rl_seat)

        flushSeatContent()

        getSaibaoGameStatus(webRoomDetailsBean.data.cid)
    }

    /**
     * Fetches the Saibao status for the room, stores team, match id and qrcode flag, and then
     * refreshes the bind button; a non-zero response code leaves the previous values as they are.
     */
    private fun getSaibaoGameStatus(mCid: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).getSaibaoGameStatus(mCid, 0).compose(RxUtil.io_main()).subscribe(object : CommonObserver<BaseResp<SaibaoGameStatus>>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                // On failure the match state is cleared, so the button falls back to the bind or
                // rebind state.
                mLimitTeam = 0
                mSaibaoMatchId = ""
                mHideQrcode = 0
                ApmDotHelper.dotUserPath("聊天室模块", "获取赛宝比赛状态出错，message = " + e.message)
                updateBindBtnStatus()
            }

            override fun onNext(response: BaseResp<SaibaoGameStatus>) {
                if (response.code == 0) {
                    if (response.data != null) {
                        mLimitTeam = response.data?.limit_team ?: 0
                        mSaibaoMatchId = response.data?.saibaoMatchId ?: ""
                        mHideQrcode = response.data?.hide_qrcode ?: 0
                        ApmDotHelper.dotUserPath("聊天室模块", "获取赛宝比赛状态：赛宝赛事ID = $mSaibaoMatchId , 所属阵营 = " + if (mLimitTeam == 1) "A战队" else "B战队")
                        updateBindBtnStatus()
                    } else {
                        mLimitTeam = 0
                        mSaibaoMatchId = ""
                        mHideQrcode = 0
                        ApmDotHelper.dotUserPath("聊天室模块", "获取赛宝比赛状态：data为空")
                        updateBindBtnStatus()
                    }
                }
                // Reported for every response, including ones with a non-zero code.
                addReport("getSaibaoGameStatus", mSaibaoMatchId)
            }
        })
    }

    override fun onResume() {
        // Rechecks binding whenever the screen comes back, but only once room details are present.
        super.onResume()
        if (mWebRoomDetailsBean != null) {
            updateBindBtnStatus()
        }
    }

    /**
     * Finds the bind button two levels up, shows it, and asks SmobaManager for the bind state. Not
     * bound: the click opens the bind page (type 2). Bound with a match id: the click opens the
     * room page (type 3). Bound without a match id: the click asks for confirmation and then
     * unbinds (type 4). With autoShow, the room page opens at once unless the blind-box animation
     * is playing.
     */
    private fun updateBindBtnStatus(autoShow: Boolean = false) {
        // Null when this view is not nested two levels deep or the button is absent; every later
        // use is null-safe.
        val tvTeamBind: View? = (this@Type1015SeatView.parent.parent as? ViewGroup)?.findViewById<View>(R.id.fl_team_bind)?.apply {
            visibility = View.VISIBLE
        }
        SmobaManager.checkUserBindFromServer(object : SmobaCallBack {
            override fun isBind(isBind: Boolean) {
                if (!isBind) {
                    ApmDotHelper.dotUserPath("聊天室模块", "赛宝未绑定")
                    tvTeamBind?.apply {
                        findViewById<TextView>(R.id.tv_team_bind)?.apply {
                            text = "绑定"
                        }
                    }
                    tvTeamBind?.setOnClickListener {
                        getServerTimestamp(2)
                    }
                } else {
                    if (!TextUtils.isEmpty(mSaibaoMatchId)) {
                        ApmDotHelper.dotUserPath("聊天室模块", "赛宝匹配到游戏房间，房间ID = $mSaibaoMatchId")
                        tvTeamBind?.apply {
                            findViewById<TextView>(R.id.tv_team_bind)?.apply {
                                text = "房间"
                            }
                        }
                        tvTeamBind?.setOnClickListener {
                            getServerTimestamp(3)
                        }
                        // Held while the blind-box animation plays; its finish callback opens the
                        // page itself.
                        if (autoShow && !isPlayingBlindBoxAnim) {
                            getServerTimestamp(3)
                        }
                    } else {
                        ApmDotHelper.dotUserPath("聊天室模块", "赛宝已经绑定，显示换绑")
                        tvTeamBind?.apply {
                            findViewById<TextView>(R.id.tv_team_bind)?.apply {
                                text = "换绑"
                            }
                        }
                        tvTeamBind?.setOnClickListener {
                            ApmDotHelper.dotUserPath("聊天室模块", "点击弹出赛宝换绑的确认弹窗")
                            // Confirmation before rebinding; only the confirm button continues to
                            // getServerTimestamp(4).
                            val basePop = BaseSureTextPop(context, object : BaseSureTextPop.BaseSureBack {
                                override fun clickSure() {
                                    getServerTimestamp(4)
                                }

                                override fun clickNo() {
                                }
                            })
                            basePop.updataUi("温馨提示", "点击确定会先立即解绑，必须再次绑定才能匹配，确定要换绑吗？", "取消", "确定")
                            basePop.showPopupWindow()
                        }
                    }
                }
            }
        })
    }

    /**
     * Fetches the server time and, if it is positive, runs the action named by type: 2 binds, 3
     * opens the match room, 4 unbinds, and any other value does nothing. A failed request,
     * non-zero code or zero time shows a toast instead.
     */
    internal fun getServerTimestamp(type: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).timestamp.compose(RxUtil.io_main()).subscribe(object : CommonObserver<BaseResp<Timestamp>>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                ApmDotHelper.dotUserPath("聊天室模块", "赛宝绑定时,获取服务端时间戳失败")
                BaseToastUtils.getInstance().showToast("服务器时间获取失败")
            }

            override fun onNext(response: BaseResp<Timestamp>) {
                // A missing time reads as 0, so it fails the greater-than-zero check.
                if (response.code == 0 && (response.data?.formatInt?.toLong() ?: 0) > 0) {
                    val time = response.data?.formatInt?.toLong() ?: 0
                    when (type) {
                        2 -> {
                            ApmDotHelper.dotUserPath("聊天室模块", "点击赛宝绑定")
                            SmobaManager.setGameChildId("")
                            SmobaManager.startSmobaH5Page(context, time, true)
                        }
                        3 -> {
                            ApmDotHelper.dotUserPath("聊天室模块", "点击弹出赛宝房间弹窗,房间ID = $mSaibaoMatchId")
                            val pos = getPositionByUid(currUid)
                            SmobaManager.setGameChildId(mSaibaoMatchId)
                            // Converts the seat position to an index within its side: positions up
                            // to 9 give position − 1 and 10 or higher give position − 9, so 2 → 1,
                            // 10 → 1 and 12 → 3.
                            SmobaManager.setLimitTeam(mLimitTeam, mHideQrcode, if (pos > 9) pos - 9 else pos - 1)
                            SmobaManager.startSmobaH5Page(context, time, false)
                        }
                        4 -> {
                            ApmDotHelper.dotUserPath("聊天室模块", "点击赛宝换绑")
                            SmobaManager.setGameChildId("")
                            SmobaManager.userUnbind(context, time, true)
                        }
                        else -> {
                        }
                    }
                    // Returns here so the failure toast below only runs for a rejected response.
                    return
                }
                ApmDotHelper.dotUserPath("聊天室模块", "赛宝绑定时,获取服务端时间戳失败")
                BaseToastUtils.getInstance().showToast("服务器时间获取失败")
            }
        })
    }

    /**
     * Maps each seat bean by position, records the current user's seat and leader status, and
     * updates the match buttons or the squad panel. It then paints every layout in viewMap. An
     * occupied seat gets name, avatar, online badge, frame animation and new-user animation. An
     * empty seat gets a placeholder or a lock icon.
     */
    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        if (seatData == null || seatData.data == null) {
            return
        }
        val data: List<MikePersonsBean.DataBean> = seatData.data
        val pos: MutableMap<Int, MikePersonsBean.DataBean> = HashMap()
        pos.clear()
        var currPos = -1
        // Reset on each call, so a user who has left the first seat stops being leader.
        isLeader = false
        for (dataBean in data) {
            pos[dataBean.position] = dataBean
            if (dataBean.uid == currUid) {
                if (dataBean.position == 2 || dataBean.position == 10) {
                    isLeader = true
                }
                currPos = dataBean.position
            }
        }

        // event_pk_type 3 or 8 marks the blind-box match; here the match buttons follow the stage
        // already stored in mTeamStage.
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.data != null && (3 == mWebRoomDetailsBean.data.event_pk_type || 8 == mWebRoomDetailsBean.data.event_pk_type)) {
            showMatchAndCancenBtn(mTeamStage)
        } else {
            gameTeamView.apply {
                initData(isLeader, this@Type1015SeatView.cid)
            }
        }

        // 当前用户在右侧战队时，左右两队的座位对调显示
        if (currPos >= 10) {
            // The offset is 8 each way, e.g. position 10 is shown at key 2 and position 2 at key
            // 10, so the user's own side lands on the left keys.
            pos.clear()
            for (dataBean in data) {
                if (dataBean.position < 10) {
                    pos[dataBean.position + 8] = dataBean
                } else {
                    pos[dataBean.position - 8] = dataBean
                }
            }
        }
        for (entry in viewMap.entries) {
            val layout = entry.value
            // Keys with no bean are treated as empty seats, including keys beyond the seat list.
            val dataBean: MikePersonsBean.DataBean? = pos[entry.key]
            val tvName = layout.findViewWithTag<TextView>("name")
            val ivAvatar = ViewUtil.findChildViewByType(layout, AvatarImageView::class.java) as ImageView?
            val svga = layout.findViewById<SVGAImageView>(R.id.siv_item_image)
            val backAnimView = layout.findViewById<SVGAImageView>(R.id.svga)
            val tvRole = layout.findViewById<View>(R.id.tv_host_role_tag_other)
            val tvOnline = layout.findViewById<View>(R.id.tv_online_leavel)
            if (dataBean != null) {
                tvRole?.visibility = View.VISIBLE

                // The layout tag holds the uid shown on the seat; if the same uid is still seated,
                // isRepeat keeps the new-user animation from restarting.
                val isRepeat = layout.tag is Int && (layout.tag as Int) == dataBean.uid
                layout.tag = dataBean.uid
                tvName?.text = dataBean.nickname
                tvName?.setTextColor(ResUtil.getColor(R.color.room_ffffff))
                GlideTools.loadImageCenterCrop(context, dataBean.avatar, ivAvatar, 1, R.drawable.anim_header_loading, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join)
                // The offline badge shows for any online value other than 1.
                tvOnline?.visibility = if (dataBean.online == 1) View.GONE else View.VISIBLE

                val isMine = currUid == dataBean.uid
                if (svga != null) {
                    if (!dataBean.avatarSvga.isNullOrEmpty()) {
                        svga.visibility = View.VISIBLE
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.shareParser(), svga, dataBean.avatarSvga, dataBean.wheat_attr)
                    } else {
                        svga.visibility = View.GONE
                    }
                }
                // Caches user info for seated users not yet in the joined map.
                if (RoomUsersHelp.getInstance().usersJoinedMap[dataBean.uid.toString()] == null) RoomUtils.saveUsersInfo(dataBean.uid.toString())

                // New-user animations apply only when fleetType is 1 and the seated user is
                // flagged as new.
                if (fleetType == 1 && dataBean.isNewUser) {
                    val maskView0 = layout.getChildAt(0)
                    val maskView1 = layout.getChildAt(1)
                    // No animation on position 2, none for other users' seats when the viewer is
                    // not leader, and none on the viewer's own seat once their mic is open.
                    if (dataBean.position == 2 || (!isLeader && (!isMine || isMicOpen))) {
                        resetAnimView(layout)
                    } else {
                        if (maskView0 != null && !isRepeat) {
                            startPlaySeatAnimation(maskView0)
                        }
                        if (maskView1 != null && !isRepeat) {
                            startPlaySeatAnimation(maskView1)
                        }
                    }
                    // The viewer's own overlay shows only on their own seat, and never on position
                    // 2.
                    if (dataBean.position == 2 || !isMine) {
                        hideMineSvgaView(layout)
                    } else {
                        addMineSvgaView(layout, 1, 0)
                    }
                } else {
                    resetAnimView(layout)
                    hideMineSvgaView(layout)
                }
            } else {
                // An emptied seat still carries the previous uid in its tag; that uid goes to
                // checkUserPendantData before the tag is cleared.
                val uid = layout.tag
                if (uid is Int) {
                    checkUserPendantData(uid, 1)
                }
                layout.tag = null
                // Locked seats are keys above fleetNum + 1 − lockNum, and only while the squad
                // panel is hidden; e.g. fleetNum 5 with lockNum 2 locks keys 5 and 6.
                val needLock = entry.key > fleetNum + 1 - lockNum && gameTeamView.visibility == View.GONE
                tvName?.text = if (needLock) "" else "虚位以待"
                if (!needLock) {
                    tvName?.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                }
                tvOnline?.visibility = View.GONE
                tvRole?.visibility = if (needLock) View.GONE else View.VISIBLE
                val placeholderRes = if (needLock) R.drawable.icon_seat_lock else R.drawable.sendorders_btn_join
                ivAvatar?.let {
                    GlideTools.loadImageCenterCrop(context, "", ivAvatar, 1, placeholderRes, placeholderRes, placeholderRes)
                    svga?.visibility = View.GONE
                    backAnimView?.visibility = View.GONE
                }
            }
            resetAnimView(layout)
            hideMineSvgaView(layout)
        }
    }

    /**
     * Cancels any running animation on the first two children of a seat layout, the same children
     * startPlaySeatAnimation animates.
     */
    private fun resetAnimView(layout: ViewGroup?) {
        val maskView0 = layout?.getChildAt(0)
        val maskView1 = layout?.getChildAt(1)
        maskView0?.animation?.cancel()
        maskView1?.animation?.cancel()
    }


    /**
     * 支持刷新座位布局，座位数未变化时不重复刷新
     */
    private fun flushSeatContent() {
        // Returning on an unchanged count stops the seats, click handlers and background from
        // being rebuilt on every room update.
        if (fleetNum == lastFleetNum) {
            return
        }
        // The game layouts need both isNewFleetMode() and game_type 0.
        val isGameMode = isNewFleetMode() && isGameNewFleetMode
        lastFleetNum = fleetNum
        // Old seat views and team views are dropped before inflating, so the next showSeatView
        // only finds ids from the new layout.
        mTemporaryBgContent.removeAllViews()
        teamViewMap.clear()
        // Defaults to stage 1 and a countdown of 0 when the details lack them.
        val teamStage = mWebRoomDetailsBean?.data?.team_stage ?: 1
        val teamCountdown = mWebRoomDetailsBean?.data?.team_countdown ?: 0
        // Up to 5 seats use the small layouts and more seats use the larger ones; in both cases
        // the background image is loaded only outside game mode.
        if (fleetNum <= 5) {
            if (!isGameMode) {
                val newBgAttr = findViewById<ImageView>(R.id.iv_bg_new).apply {
                    visibility = View.VISIBLE
                }
                newBgAttr.loadCropRoundWithPlaceholderRes(mWebRoomDetailsBean.data.img_wheat_app, R.drawable.room_bg_new_music_team, DimensionUtil.dp2px(10f))
            }
            mLayoutInflate.inflate(
                    if (isGameMode) R.layout.layout_type_5_seat_game_fleet
                    else R.layout.layout_type_5_seat_1v4_dd,
                    mTemporaryBgContent
            )
            findViewById<TextView>(R.id.tv_host_role_tag).text = capRole
            showSeatView(teamStage, teamCountdown)
        } else {
            if (!isGameMode) {
                val oldBgLayoutAttr = findViewById<View>(R.id.cv_bg_old).apply {
                    visibility = View.VISIBLE
                }
                val oldBgAttr = findViewById<ImageView>(R.id.iv_bg_old)
                GlideTools.loadImageCenterCrop(context, mWebRoomDetailsBean.data.img_wheat_app, oldBgAttr, 0, R.color.room_transparent, R.drawable.room_bg_new_music_team1, R.drawable.room_bg_new_music_team1)
            }
            mLayoutInflate.inflate(
                    if (isGameMode) R.layout.layout_type_5_seat_game_more_fleet
                    else R.layout.layout_type_5_seat_5,
                    mTemporaryBgContent
            )
            findViewById<TextView>(R.id.tv_host_role_tag).text = capRole
            showSeatView(teamStage, teamCountdown)
        }
    }

    /**
     * Stages 2 and 3 show the squad panel, and stage 3 marks a completed match; any other stage
     * returns to the ordinary grid. viewMap is rebuilt only when the stage crosses between these
     * two groups. After a rebuild, setData repaints from the stored seat data and closeAllVoice
     * runs. mTeamStage is updated here, and later calls compare against it.
     */
    override fun showSeatView(teamStage: Int, teamCountdown: Long) {
        val gameData = mWebRoomDetailsBean?.data
        // event_pk_type 3 or 8 selects the blind-box flow, which keeps the ordinary grid and only
        // refreshes the buttons and panel data.
        val isMiniSball = gameData != null && (gameData.event_pk_type == 3 || gameData.event_pk_type == 8)
        when (teamStage) {
            2, 3 -> {
                if (isMiniSball) {
                    // Builds the grid only when no seats are mapped yet, e.g. for the first stage
                    // seen.
                    if (viewMap.isEmpty()) {
                        if (fleetNum <= 5) {
                            addSeatViewToMap1()
                        } else {
                            addSeatViewToMap2()
                        }
                        setOrginalSeatViewClick()
                    }
                    // The success animation plays once, on the first arrival at stage 3.
                    if (3 == teamStage && mTeamStage != teamStage) {
                        playBlindBoxMatchSuccessAnim()
                    }
                    // Stored before showMatchAndCancenBtn and any later setData, both of which
                    // read mTeamStage.
                    mTeamStage = teamStage
                    showMatchAndCancenBtn(teamStage)
                    gameTeamView.apply {
                        updateData(teamStage, teamCountdown)
                    }
                } else {
                    if (teamStage != mTeamStage) {
                        ApmDotHelper.dotUserPath("聊天室模块", "游戏阶段更新(小厅麦位显示PK状态)，teamStage = $teamStage")
                        // Only a switch in from outside stages 2 and 3 rebuilds the squad layout;
                        // a move from 2 to 3 keeps the existing seats.
                        if (mTeamStage != 2 && mTeamStage != 3) {
                            addSeatViewToMap3()
                            if (seatData != null) {
                                setData(seatData)
                            }
                            closeAllVoice()
                        }
                        // The match success view is added to the grandparent only when that is a
                        // RelativeLayout.
                        if (3 == teamStage) {
                            context?.apply {
                                val matchSuccessView = TeamMatchSuccessView(this)
                                val matchSuccessParam = RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.MATCH_PARENT,
                                        RelativeLayout.LayoutParams.MATCH_PARENT
                                )
                                (parent.parent as? RelativeLayout)?.apply {
                                    addView(matchSuccessView, matchSuccessParam)
                                }
                            }
                        }
                        mTeamStage = teamStage
                        // Squad seat clicks replace the ordinary ones for stages 2 and 3.
                        setGameTeamSeatViewClick()
                        (parent.parent as? ViewGroup)?.apply {
                            findViewById<View>(R.id.tv_fleet_try_again)?.apply {
                                visibility = View.GONE
                            }
                        }
                        (parent.parent as? ViewGroup)?.apply {
                            findViewById<View>(R.id.fl_room_user_list)?.apply {
                                visibility = View.GONE
                            }
                        }
                    }
                    gameTeamView.apply {
                        updateData(teamStage, teamCountdown)
                    }
                }
            }
            else -> {
                // Stages outside 2 and 3 restore the ordinary grid; a stored stage of 1 means the
                // grid is already in place, while the initial -1 still triggers a rebuild.
                if (teamStage != mTeamStage) {
                    ApmDotHelper.dotUserPath("聊天室模块", "游戏开始(小厅麦位回到正常状态)")
                    if (mTeamStage != 1) {
                        if (fleetNum <= 5) {
                            addSeatViewToMap1()
                        } else {
                            addSeatViewToMap2()
                        }
                        if (seatData != null) {
                            setData(seatData)
                        }
                        closeAllVoice()
                    }
                    gameTeamView.apply {
                        updateData(teamStage, teamCountdown)
                    }
                    mTeamStage = teamStage
                    setOrginalSeatViewClick()
                    (parent.parent as? ViewGroup)?.apply {
                        val llTryAgain = findViewById<View>(R.id.fl_fleet_try_again)
                        // The try-again button reappears only when its container is tagged
                        // isHallCaptain.
                        if ("isHallCaptain" == llTryAgain?.tag) {
                            llTryAgain.findViewById<View>(R.id.tv_fleet_try_again)?.apply {
                                visibility = View.VISIBLE
                            }
                        }
                    }
                    (parent.parent as? ViewGroup)?.apply {
                        findViewById<View>(R.id.fl_room_user_list)?.apply {
                            visibility = View.VISIBLE
                        }
                    }
                    if (isMiniSball) {
                        showMatchAndCancenBtn(mTeamStage)
                    }
                }
            }
        }
    }

    /**
     * Sets click handlers on visible seats; a seat with key above fleetNum + 1 − lockNum ignores
     * clicks. The SeatClickBean receives the tag uid, or -1 for an empty seat, and whether the key
     * is 2.
     */
    private fun setOrginalSeatViewClick() {
        for (entry in viewMap.entries) {
            val position = entry.key
            val layout = entry.value
            if (layout.visibility == View.VISIBLE) {
                layout.setOnClickListener {
                    if (lockNum == 0 || position <= fleetNum + 1 - lockNum) {
                        layout.let { view ->
                            val seatClickBean = SeatClickBean(view, -1, if (layout.tag == null) -1 else layout.tag.toString().toInt(), position == 2, false, false, false)
                            seatClickBean?.let {
                                seatClickListener?.seatClick(it)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles clicks only on occupied seats; a tag that is not a number is caught and printed
     * instead of crashing.
     */
    private fun setGameTeamSeatViewClick() {
        for (entry in viewMap.entries) {
            val position = entry.key
            val layout = entry.value
            if (layout.visibility == View.VISIBLE) {
                layout.setOnClickListener {
                    if (layout.tag != null) {
                        try {
                            layout.let { view ->
                                val seatClickBean = SeatClickBean(view, -1, layout.tag.toString().toInt(), position == 2, false, false, false)
                                seatClickBean.setCanShwoT(false)
                                seatClickBean?.let {
                                    seatClickListener?.seatClick(it)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancel shows only at stage 2 for the leader, and match shows for the leader at stage 2 or
     * below. E.g. a leader sees only match at stage 1, both at stage 2, and neither at stage 3.
     */
    private fun showMatchAndCancenBtn(teamStage: Int) {
        (parent.parent as? ViewGroup)?.apply {
            findViewById<View>(R.id.fl_game_match_cancel)?.apply {
                visibility = if (teamStage == 2 && isLeader) VISIBLE else GONE
            }
        }
        (parent.parent as? ViewGroup)?.apply {
            findViewById<View>(R.id.fl_team_match)?.apply {
                visibility = if (teamStage > 2 || !isLeader) GONE else VISIBLE
            }
        }
    }

    /**
     * Maps the five ordinary seats to keys 2 to 6, one per seat in fleetNum; e.g. fleetNum 3 maps
     * keys 2, 3 and 4 and hides the other two seats.
     */
    private fun addSeatViewToMap1() {
        gameTeamView.apply {
            visibility = View.GONE
        }
        flOrigalSeat.visibility = View.VISIBLE
        viewMap.clear()
        //初始化座位view
        val host1 = findViewById<RelativeLayout>(R.id.rl_host_one)
        val host2 = findViewById<RelativeLayout>(R.id.rl_host_two)
        val host3 = findViewById<RelativeLayout>(R.id.rl_host_three)
        val host4 = findViewById<RelativeLayout>(R.id.rl_host_four)
        val host5 = findViewById<RelativeLayout>(R.id.rl_host_five)

        if (fleetNum > 0) {
            viewMap[2] = host1
            host1.visibility = View.VISIBLE
        } else {
            host1.visibility = View.GONE
        }
        if (fleetNum > 1) {
            viewMap[3] = host2
            host2.visibility = View.VISIBLE
        } else {
            host2.visibility = View.GONE
        }
        if (fleetNum > 2) {
            viewMap[4] = host3
            host3.visibility = View.VISIBLE
        } else {
            host3.visibility = View.GONE
        }
        if (fleetNum > 3) {
            viewMap[5] = host4
            host4.visibility = View.VISIBLE
        } else {
            host4.visibility = View.GONE
        }
        if (fleetNum > 4) {
            viewMap[6] = host5
            host5.visibility = View.VISIBLE
        } else {
            host5.visibility = View.GONE
        }
    }

    /**
     * Assigns keys in order through viewMap.size + 2, so the keys stay consecutive from 2 however
     * many seats are hidden. When needDown is true, seat six is kept, and seats five and ten are
     * dropped below 10 seats. Otherwise, seats six and eleven are used only from 10 seats on.
     */
    private fun addSeatViewToMap2() {
        gameTeamView.apply {
            visibility = View.GONE
        }
        flOrigalSeat.visibility = View.VISIBLE
        viewMap.clear()
        //初始化座位view
        val host1 = findViewById<RelativeLayout>(R.id.rl_host_one)
        val host2 = findViewById<RelativeLayout>(R.id.rl_host_two)
        val host3 = findViewById<RelativeLayout>(R.id.rl_host_three)
        val host4 = findViewById<RelativeLayout>(R.id.rl_host_four)
        val host5 = findViewById<RelativeLayout>(R.id.rl_host_five)
        val host6 = findViewById<RelativeLayout>(R.id.rl_host_six)

        val host7 = findViewById<RelativeLayout>(R.id.rl_host_seven)
        val host8 = findViewById<RelativeLayout>(R.id.rl_host_eight)
        val host9 = findViewById<RelativeLayout>(R.id.rl_host_nine)
        val host10 = findViewById<RelativeLayout>(R.id.rl_host_ten)
        val host11 = findViewById<RelativeLayout>(R.id.rl_host_eleven)
        val needDown = isNewFleetMode() && isGameNewFleetMode
        host1.apply {
            viewMap[viewMap.size + 2] = this
            visibility = View.VISIBLE
        }
        host2.apply {
            viewMap[viewMap.size + 2] = this
            visibility = View.VISIBLE
        }

        host3.apply {
            visibility = View.VISIBLE
            viewMap[viewMap.size + 2] = this
        }

        host4.apply {
            viewMap[viewMap.size + 2] = this
            visibility = View.VISIBLE
        }

        // E.g. with needDown false and fleetNum 8 the keys run 2 to 10, with seats six and eleven
        // hidden; with needDown true and fleetNum 8 they run 2 to 9.
        if ((needDown && fleetNum >= 10) || !needDown) {
            host5.apply {
                viewMap[viewMap.size + 2] = this
                visibility = View.VISIBLE
            }
        } else {
            host5.visibility = View.GONE
        }

        if (!needDown && fleetNum < 10) {
            host6.visibility = View.GONE
        } else {
            host6.apply {
                viewMap[viewMap.size + 2] = this
                visibility = View.VISIBLE
            }
        }

        host7.apply {
            viewMap[viewMap.size + 2] = this
            visibility = View.VISIBLE
        }
        host8.apply {
            viewMap[viewMap.size + 2] = this
            visibility = View.VISIBLE
        }
        host9.apply {
            viewMap[viewMap.size + 2] = this
            visibility = View.VISIBLE
        }

        if ((needDown && fleetNum >= 10) || !needDown) {
            host10.apply {
                viewMap[viewMap.size + 2] = this
                visibility = View.VISIBLE
            }
        } else {
            host10.visibility = View.GONE
        }

        // When needDown is true, seat eleven is not touched here.
        if (!needDown) {
            host11?.apply {
                if (fleetNum >= 10) {
                    viewMap[viewMap.size + 2] = this
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * Maps each RelativeLayout child on the left to keys from 2 and each one on the right to keys
     * from 10; this matches the 10-and-above check in setData and the index offsets in
     * getServerTimestamp.
     */
    private fun addSeatViewToMap3() {
        gameTeamView.apply {
            visibility = View.VISIBLE
        }
        flOrigalSeat.visibility = View.GONE
        viewMap.clear()
        //初始化座位view
        val clParentLeft = findViewById<ViewGroup>(R.id.clSquadronLeft)
        for (childIndex in 0 until clParentLeft.childCount) {
            (clParentLeft.getChildAt(childIndex) as? RelativeLayout)?.apply {
                viewMap[2 + childIndex] = this
            }
        }
        val clParentRight = findViewById<ViewGroup>(R.id.clSquadronRight)
        for (childIndex in 0 until clParentRight.childCount) {
            (clParentRight.getChildAt(childIndex) as? RelativeLayout)?.apply {
                viewMap[10 + childIndex] = this
            }
        }
    }

    /**
     * Sets fleet_type to 0 in the room details. If the seat at key fleetNum + 1 (e.g. key 6 for
     * five seats) is empty, it shows the lock icon when any seat is locked and the join icon
     * otherwise. Exceptions here are swallowed.
     */
    override fun goTeam() {
        ApmDotHelper.dotUserPath("聊天室模块", "新型小厅内点击go")
        val haveLockSeat = lockNum > 0
        mWebRoomDetailsBean.data.fleet_type = 0

        var lastPos = fleetNum + 1
        try {

            //队尾后一个空位按是否有锁定座位显示锁定或加入图标
            viewMap[lastPos]?.let { lastLayout ->
                if (lastLayout.tag == null) {
                    val ivAvatar = ViewUtil.findChildViewByType(lastLayout, AvatarImageView::class.java) as ImageView?
                    val tvRole = lastLayout?.findViewById<View>(R.id.tv_host_role_tag_other)
                    ivAvatar?.apply {
                        val placeholderRes = if (!haveLockSeat) R.drawable.sendorders_btn_join else R.drawable.icon_seat_lock
                        GlideTools.loadImageCenterCrop(this@Type1015SeatView.context, "", ivAvatar, 1, placeholderRes, placeholderRes, placeholderRes)
                    }
                    tvRole?.visibility = if (!haveLockSeat) View.VISIBLE else View.GONE
                }
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Copies the match id, team and qrcode flag from the updated details, then refreshes the bind
     * button with autoShow, so a new match opens the room page.
     */
    override fun updateWebRoomDetailsBean(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.updateWebRoomDetailsBean(webRoomDetailsBean)
        mLimitTeam = webRoomDetailsBean?.data?.limit_team ?: 0
        mHideQrcode = webRoomDetailsBean?.data?.hide_qrcode ?: 0
        mSaibaoMatchId = webRoomDetailsBean?.data?.saibaoMatchId ?: ""
        ApmDotHelper.dotUserPath("聊天室模块", "赛宝房间匹配成功，ID = $mSaibaoMatchId")
        checkCloseSmobaPop()
    }

    override fun updateSocketData(data: String?) {
        super.updateSocketData(data)
        // When the socket payload contains the current match id, the match is treated as over, and
        // the id and team are cleared both here and in the stored room details.
        if (data != null && data.contains(mSaibaoMatchId)) {
            mLimitTeam = 0
            mSaibaoMatchId = ""
            mWebRoomDetailsBean.data.saibaoMatchId = ""
            mWebRoomDetailsBean.data.limit_team = 0
            ApmDotHelper.dotUserPath("聊天室模块", "游戏比赛结束")
            checkCloseSmobaPop()
        }
    }

    /**
     * Refreshes the bind button with autoShow; with no match id it also posts the dimissSmobaPop
     * event, and it reports in either case.
     */
    private fun checkCloseSmobaPop() {
        updateBindBtnStatus(true)
        if (TextUtils.isEmpty(mSaibaoMatchId)) {
            val baseEvenTagBean = BaseEvenTagBean()
            baseEvenTagBean.messageStr = "dimissSmobaPop"
            EventBus.getDefault().post(baseEvenTagBean);
        }
        addReport("updateWebRoomDetailsBean", mSaibaoMatchId)
    }

    /**
     * Overlays a full-size SVGA view on the grandparent and plays the match-success asset once. On
     * finish it removes the view, clears isPlayingBlindBoxAnim and opens the match room page.
     * While the animation plays, the flag stops updateBindBtnStatus from opening that page.
     */
    private fun playBlindBoxMatchSuccessAnim() {
        ApmDotHelper.dotUserPath("聊天室模块", "盲盒赛匹配成功，播放动画")
        isPlayingBlindBoxAnim = true
        context?.apply {
            val sivMatchSuccess = SVGAImageView(context).apply {
                clearsAfterDetached = true
            }
            val matchSuccessParam = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            )
            (parent.parent as? RelativeLayout)?.apply {
                addView(sivMatchSuccess, matchSuccessParam)
            }
            sivMatchSuccess.setCallback(object : TwSVGACallback() {
                override fun onFinished(svgaImageView: SVGAImageView) {
                    super.onFinished(svgaImageView)
                    isPlayingBlindBoxAnim = false
                    sivMatchSuccess.parent.let {
                        (it as? ViewGroup)?.removeView(sivMatchSuccess)
                    }
                    getServerTimestamp(3)
                }
            })
            SvgnImageUtils.getInstance().loadSvgnAssetsResOnce("blind_game_match_success.svga", SVGAParser.shareParser(), sivMatchSuccess, true, null)
        }
    }


    /**
     * Sends the action name and match id as a report event only when reporting is enabled; errors
     * are printed, not thrown.
     */
    fun addReport(action: String, saibaoMatchId: String) {
        if (ReportUtils.isAppCanReport()) {
            try {
                var map = HashMap<String, String>()
                map["msg"] = action
                map["saibaoMatchId"] = saibaoMatchId
                ReportEvenUtils.reportEven(map)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun leaveGame() {
        var gameData = mWebRoomDetailsBean?.data
        // The blind-box match (event_pk_type 3 or 8) asks the server about leaving first; other
        // rooms leave directly.
        if (gameData != null && (gameData.event_pk_type == 3 || gameData.event_pk_type == 8)) {
            requestLeaveText(2)
        } else {
            doLeaveGame()
        }
    }

    override fun jiesanGame() {
        super.jiesanGame()
        requestLeaveText(1)
    }

    /**
     * type 2 means leave and any other value means dismiss. A leave_type of 0 acts at once, while
     * any other value shows the confirm pop with the server texts. A rejected response shows its
     * message or a fallback toast.
     */
    private fun requestLeaveText(type: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .getLeaveNotice(cid, type)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<LeaveNoticeBean>>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("网络异常，请重试")
                    }
                    override fun onNext(response: BaseResp<LeaveNoticeBean>) {
                        if (response.code == 0 && response.data != null) {
                            var leaveType = response.data?.leave_type ?: 0
                            var confirmText = response.data?.confirm_text ?: ""
                            var leaveText = response.data?.leave_text ?: ""
                            if (leaveType == 0) {
                                if (2 == type) {
                                    doLeaveGame()
                                } else {
                                    doJiesanGame()
                                }
                            } else {
                                showLeaveConfirmPop(type, confirmText, leaveText)
                            }
                        } else {
                            var msg = if (!TextUtils.isEmpty(response.message)) {
                                response.message
                            } else {
                                "请求失败"
                            }
                            BaseToastUtils.getInstance().showToast(msg)
                        }
                    }
                })
    }

    /**
     * Uses a default text when confirmText is empty and appends leaveText after a blank line. On
     * confirm, confirmLeave is sent and the leave or dismiss starts at once, without waiting for
     * its result.
     */
    internal fun showLeaveConfirmPop(type: Int, confirmText: String, leaveText: String) {
        var confirmTxt = if (TextUtils.isEmpty(confirmText)) {
            "确认是否离开队伍，如果提前离开，将3分钟无法匹配盲盒赛"
        } else {
            confirmText
        }
        var pop = BaseSureTextPop(context, object : BaseSureTextPop.BaseSureBack {
            override fun clickSure() {
                confirmLeave(type)
                if (2 == type) {
                    doLeaveGame()
                } else {
                    doJiesanGame()
                }
            }
            override fun clickNo() {
            }
        })
        pop.updataUi("", confirmTxt + "\n\n" + leaveText, "取消", "确定")
        pop.showPopupWindow()
    }

    /**
     * Both the result and any error are ignored.
     */
    private fun confirmLeave(type: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .confirmLeave(cid, type)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                    override fun onError(e: Throwable) {
                    }
                    override fun onNext(response: BaseResp<RespNoData>) {
                    }
                })
    }

    /**
     * Asks the server to dismiss the fleet on the room's socket port; only error 0 continues to
     * sendJiesanSocket, otherwise the server message or a fallback is shown as a toast.
     */
    internal fun doJiesanGame() {
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.data != null) {
            CommonServiceFactory.getInstance().createCommonService(
                ChatRoomService::class.java).dismissFleet(cid, mWebRoomDetailsBean.data.socketPort, 0, 0).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(object : CommonObserver<ErrorMsgBean>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("解散请求失败")
                }

                override fun onNext(errorBean: ErrorMsgBean) {
                    super.onNext(errorBean)
                    if (errorBean.error == 0) {
                        sendJiesanSocket()
                    } else {
                        if (!TextUtils.isEmpty(errorBean.error_msg)) {
                            BaseToastUtils.getInstance().showToast(errorBean.error_msg)
                        } else {
                            BaseToastUtils.getInstance().showToast("解散请求失败")
                        }
                    }
                }
            })
        } else {
            BaseToastUtils.getInstance().showToast("数据异常")
        }
    }

    /**
     * Loads the current user's info, posts a GoOtherChatRoomBean message of type 14 carrying the
     * other seated uids with the room's ptype and pchannel, and then leaves.
     */
    private fun sendJiesanSocket() {
        RoomUtils.getUsersInfo(currUid.toString() + "", true, object : GetUsersInter() {
            override fun getUserInfoSuccess(info: ChatUserInfo) {
                super.getUserInfoSuccess(info)
                val hostAndGuests = hostAndGuests
                val hostAndGuestsStrBuilder = StringBuilder()
                for (i in hostAndGuests.indices) {
                    // Skips empty slots (0) and the current user; e.g. [0, 5, 7] with currUid 5
                    // gives "7".
                    if (hostAndGuests[i] != 0 && hostAndGuests[i] != currUid) {
                        hostAndGuestsStrBuilder.append(hostAndGuests[i].toString())
                        if (i != hostAndGuests.size - 1) {
                            hostAndGuestsStrBuilder.append(",")
                        }
                    }
                }
                val others = hostAndGuestsStrBuilder.toString()
                // Nothing is sent when no other user is seated, but the leave still follows.
                if (!TextUtils.isEmpty(others)) {
                    val content = GoOtherChatRoomBean(GoOtherChatRoomBean.UserinfoBean(info.nickname, info.teacher.toString() + "",
                        info.vipicon, TimeUtil.getNowTime()), "14",
                        mWebRoomDetailsBean.data.ptype.toString() + "", others,
                        mWebRoomDetailsBean.data.pchannel, false, others)
                    val contentJson = GsonUtil.toJson(content)
                    val teamBean = SocketTextMsgBean(contentJson)
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("message", teamBean))
                }
                // Leaving runs only inside this success callback.
                doLeaveGame()
            }
        })
    }

    /**
     * Posts a setwheat event for the current user with 0 and -1. With no pchannel it then logs out
     * of the floating window and finishes the activity; otherwise it joins the room given by ptype
     * and pchannel.
     */
    internal fun doLeaveGame() {
        val mbBean = TeacherUpMikeBean(currUid, 0, cid, -1)
        mbBean.typeid = typeid
        EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", mbBean))
        if (TextUtils.isEmpty(mWebRoomDetailsBean?.data?.pchannel)){
            FloatWindowUtils.getInstance().loginOutRoom()
            (context as? Activity)?.finish()
        } else {
            JoinInRoomUtils.clickJoinRoom(context, null, JoinInRoomBean(mWebRoomDetailsBean.data.ptype, mWebRoomDetailsBean.data.pchannel, 0, true))
        }
    }
}
