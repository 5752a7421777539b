/*
 * Drives a chat-room seat panel that switches between a normal seat layout and a two-team game
 * layout, based on room details, seat lists and socket messages. initSeat reads the seat count,
 * locked count and mode from the room details, inflates a matching layout through
 * flushSeatContent, and then fetches match status. showSeatView fills viewMap with seat containers
 * keyed by position number and binds clicks, and setData paints each keyed seat from the seat
 * list. The match id, team limit and QR flag are shared by the status fetch, room-detail updates
 * and socket handling, and they drive updateBindBtnStatus, whose button taps go through
 * getServerTimestamp. Stages 2 and 3 select the team layout; stage 3 also overlays a match-success
 * view and loads hero-choice data, which socket messages of types 183 and 184 then update.
 */
package com.brarofen.chatroom.seatview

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
import com.brarofen.android.uitl.loadCropRoundWithPlaceholderRes
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.KingHeroChooseListData
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.SaibaoGameStatus
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.Timestamp
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.typebean.TypeId33Type183
import com.brarofen.chatroom.bean.typebean.TypeId33Type184
import com.brarofen.chatroom.pop.BaseSureTextPop
import com.brarofen.chatroom.seatview.gameseat.BaseGameSquadronView
import com.brarofen.chatroom.seatview.gameseat.TeamMatchSuccessView
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.ViewUtil
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.utils.smoba.SmobaCallBack
import com.brarofen.chatroom.utils.smoba.SmobaManager
import com.brarofen.chatroom.views.king.KingHeroChooseMainView
import com.brarofen.chatroom.views.seat.AvatarImageView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Seat keys in viewMap start at 2. In team mode, side A uses keys from 2 and side B uses keys from
 * 10, which is why positions 2 and 10 and the 10 threshold recur throughout.
 */
class Type1027SeatView(context: Context) : BaseSeatView(context) {
    // 原来的座位布局
    private lateinit var flOrigalSeat: ViewGroup
    /**
     * The team container's visibility marks which layout is active: addSeatViewToMap3 shows it and
     * the other two map builders hide it. setData reads it to decide whether an empty trailing
     * seat is drawn as locked.
     */
    private lateinit var gameTeamView: BaseGameSquadronView
    private lateinit var mLayoutInflate: LayoutInflater
    /**
     * Host for the inflated seat sub-layout; it is emptied and refilled by flushSeatContent, so it
     * must be assigned before that method runs.
     */
    private lateinit var mTemporaryBgContent: RelativeLayout
    /**
     * Seat count the current sub-layout was built for. Its start value of 0 means the first
     * initSeat with a positive seat count always builds a layout.
     */
    private var lastFleetNum = 0
    /**
     * Last team stage applied by showSeatView. Starting at -1 makes the first call count as a
     * change, and because -1 is not 1, the first normal stage builds the seat map.
     */
    private var mTeamStage = -1
    /**
     * Label shown on the host seat tag; initSeat replaces it with cap_role when that is non-empty.
     */
    private var capRole = "主持"

    /**
     * 是否是新舰队模式的数据
     */
    private var isGameNewFleetMode = false
    /**
     * Number of trailing seats that are locked: seats minus fleetnum when fleetnum is smaller,
     * otherwise 0. For example, seats 5 and fleetnum 3 give lockNum 2.
     */
    private var lockNum = 0
    /**
     * Taken from the room's seats field. At 5 or fewer, flushSeatContent picks the small layouts
     * and showSeatView uses addSeatViewToMap1; above 5 it uses the larger layouts and
     * addSeatViewToMap2.
     */
    private var fleetNum = 5//座位数目
    /**
     * Created only when hero data arrives, and removed from its parent when the stage leaves team
     * mode. Socket updates reach it only while it is attached.
     */
    private var heroChooseView: KingHeroChooseMainView? = null

    /**
     * Forwarded with the team limit to SmobaManager.setLimitTeam when the room page is opened.
     * Only the status fetch sets it.
     */
    internal var mHideQrcode = 0

    // 限制显示的阵营（1=A战队，其余为B战队）
    internal var mLimitTeam = 0

    // 赛宝赛事Id
    internal var mSaibaoMatchId = ""

    /**
     * Inflates the shared frame and caches the normal seat container and the team container, which
     * the map builders show and hide in opposite ways.
     */
    override fun initView() {
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_1015_seat, this)
        flOrigalSeat = findViewById(R.id.flOrigalSeat)
        gameTeamView = findViewById(R.id.gameTeamView)
    }

    /**
     * Returns early on missing data, so none of the fields below change in that case.
     */
    public override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        if (webRoomDetailsBean == null || webRoomDetailsBean.data == null)
            return
        fleetNum = webRoomDetailsBean.data.seats
        lockNum = if (webRoomDetailsBean.data.fleetnum >= fleetNum) 0 else fleetNum - webRoomDetailsBean.data.fleetnum
        capRole = if (TextUtils.isEmpty(webRoomDetailsBean.data.cap_role)) "主持" else webRoomDetailsBean.data.cap_role
        // A game_type of 0 marks new-fleet data. The new layouts are chosen only when the base
        // class's isNewFleetMode is also true.
        this.isGameNewFleetMode = webRoomDetailsBean.data.game_type == 0
        // Must come before flushSeatContent, which calls removeAllViews on this lateinit field.
        mTemporaryBgContent = findViewById(R.id.rl_seat)
        flushSeatContent()
        // Status is fetched after the layout exists, because every result path ends in
        // updateBindBtnStatus.
        getSaibaoGameStatus(webRoomDetailsBean.data.cid)
    }

    /**
     * 获取赛宝比赛状态
     */
    private fun getSaibaoGameStatus(mCid: Int) {
        // Only a code of 0 changes the stored match fields and refreshes the button. Any other
        // code keeps the previous values, but the report below still runs.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getSaibaoGameStatus(mCid, 0)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<SaibaoGameStatus?>>() {
                override fun onNext(result: BaseResp<SaibaoGameStatus?>) {
                    if (result.code == 0) {
                        if (result.data != null) {
                            mLimitTeam = result.data?.limit_team ?: 0
                            mSaibaoMatchId = result.data?.saibaoMatchId ?: ""
                            mHideQrcode = result.data?.hide_qrcode ?: 0
                            ApmDotHelper.dotUserPath("聊天室模块", "获取赛宝比赛状态：赛宝赛事ID = $mSaibaoMatchId , 所属阵营 = ${if (mLimitTeam == 1) "A战队" else "B战队"}")
                            // 刷新按钮状态
                            updateBindBtnStatus()
                        } else {
                            // A successful reply with no data means no match, so the defaults are
                            // restored and the button falls back to the bind or rebind state.
                            mLimitTeam = 0
                            mSaibaoMatchId = ""
                            mHideQrcode = 0
                            ApmDotHelper.dotUserPath("聊天室模块", "获取赛宝比赛状态：data为空")
                            // 刷新按钮状态
                            updateBindBtnStatus()
                        }
                    }
                    // Reports the match id as it stands after this reply, which may be the
                    // previous id if the code was not 0.
                    addReport("getSaibaoGameStatus", mSaibaoMatchId)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A failed request clears the match fields the same way as an empty reply,
                    // then refreshes the button.
                    mLimitTeam = 0
                    mSaibaoMatchId = ""
                    mHideQrcode = 0
                    ApmDotHelper.dotUserPath("聊天室模块", "获取赛宝比赛状态出错，message = ${e.message}")
                    // 刷新按钮状态
                    updateBindBtnStatus()
                }
            })
    }

    /**
     * 获取英雄基础数据
     */
    private fun getHeroChooseBaseData(mCid: Int) {
        // Shows a toast and stops when the code is not 0, the data is null or the hero list is
        // empty; the server message is used if present. Otherwise the hero data is passed to the
        // hero view.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).getHeroBaseData(mCid)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<KingHeroChooseListData?>>() {
                override fun onNext(t: BaseResp<KingHeroChooseListData?>) {
                    if (t.code != 0 || t.data == null || t.data?.list.isNullOrEmpty()) {
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(t.message)) "获取英雄基础数据失败" else t.message)
                        return
                    }
                    // An existing view is reused only while attached. A view that showSeatView
                    // detached is replaced by a new one added full-size to rl_room_all, found
                    // through the grandparent. If that container is missing, heroChooseView stays
                    // as it was and setBaseData may be skipped.
                    if (heroChooseView == null || heroChooseView?.parent == null) {
                        ((parent.parent as? ViewGroup)?.findViewById<RelativeLayout>(R.id.rl_room_all))?.apply {
                            heroChooseView = KingHeroChooseMainView(this@Type1027SeatView.context).also {
                                addView(it, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                            }
                        }
                    }
                    heroChooseView?.setBaseData(mCid, t.data)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("获取英雄基础数据失败")
                }
            })
    }

    /**
     * The room-details check prevents a button refresh before initSeat has run.
     */
    override fun onResume() {
        super.onResume()
        if (mWebRoomDetailsBean != null){
            updateBindBtnStatus()
        }
    }

    /**
     * 更新按钮状态
     * @param autoShow true: 自动弹出框
     */
    private fun updateBindBtnStatus(autoShow: Boolean = false) {
        // The button lives outside this view, two parents up. If this view is not attached that
        // deep or the id is absent, bindView is null and every update below does nothing, but the
        // server check still runs.
        val bindView = (parent.parent as? ViewGroup)?.findViewById<View>(R.id.fl_team_bind)
        // Made visible before the bind check returns, so its label and tap handler stay as before
        // until the callback updates them.
        bindView?.visibility = VISIBLE
        SmobaManager.checkUserBindFromServer(object : SmobaCallBack {
            override fun isBind(bind: Boolean) {
                if (!bind) {
                    ApmDotHelper.dotUserPath("聊天室模块", "赛宝未绑定")
                    bindView?.findViewById<TextView>(R.id.tv_team_bind)?.text = "绑定"
                    bindView?.setOnClickListener {
                        getServerTimestamp(2)
                    }
                } else {
                    if (!TextUtils.isEmpty(mSaibaoMatchId)) {
                        ApmDotHelper.dotUserPath("聊天室模块", "赛宝匹配到游戏房间，房间ID = $mSaibaoMatchId")
                        bindView?.findViewById<TextView>(R.id.tv_team_bind)?.text = "房间"
                        bindView?.setOnClickListener {
                            getServerTimestamp(3)
                        }
                        if (autoShow) getServerTimestamp(3)
                    } else {
                        ApmDotHelper.dotUserPath("聊天室模块", "赛宝已经绑定，显示换绑")
                        bindView?.findViewById<TextView>(R.id.tv_team_bind)?.text = "换绑"
                        bindView?.setOnClickListener {
                            ApmDotHelper.dotUserPath("聊天室模块", "点击弹出赛宝换绑的确认弹窗")
                            val pop = BaseSureTextPop(context, object : BaseSureTextPop.BaseSureBack {
                                override fun clickSure() {
                                    getServerTimestamp(4)
                                }

                                override fun clickNo() {
                                }
                            })
                            pop.updataUi("温馨提示", "点击确定会先立即解绑，必须再次绑定才能匹配，确定要换绑吗？", "取消", "确定")
                            pop.showPopupWindow()
                        }
                    }
                }
            }
        })
    }

    /**
     * Each action first fetches the server time. It goes ahead only when the code is 0 and
     * formatInt is positive, and that value is passed to SmobaManager as timeDiff. Type 2 binds, 3
     * opens the match room page, and 4 unbinds; any other type does nothing. A failure shows the
     * same toast as a bad reply.
     */
    internal fun getServerTimestamp(type: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).getTimestamp()
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<Timestamp?>>() {
                override fun onNext(result: BaseResp<Timestamp?>) {
                    if (result.code == 0 && (result.data?.formatInt?.toLong() ?: 0L) > 0) {
                        val timeDiff = result.data?.formatInt?.toLong() ?: 0L
                        when (type) {
                            2 -> {
                                ApmDotHelper.dotUserPath("聊天室模块", "点击赛宝绑定")
                                SmobaManager.setGameChildId("")
                                SmobaManager.startSmobaH5Page(context, timeDiff, true)
                            }
                            3 -> {
                                ApmDotHelper.dotUserPath("聊天室模块", "点击弹出赛宝房间弹窗,房间ID = $mSaibaoMatchId")
                                // Converts the user's seat position into an index within that
                                // user's team: positions above 9 subtract 9 and the others
                                // subtract 1. For example, 2 gives 1, 6 gives 5, 10 gives 1 and 14
                                // gives 5.
                                val seatOrderId = getPositionByUid(currUid)
                                SmobaManager.setGameChildId(mSaibaoMatchId)
                                SmobaManager.setLimitTeam(mLimitTeam, mHideQrcode, if(seatOrderId > 9) seatOrderId - 9 else seatOrderId - 1)
                                SmobaManager.startSmobaH5Page(context, timeDiff, false)
                            }
                            4 -> {
                                ApmDotHelper.dotUserPath("聊天室模块", "点击赛宝换绑")
                                SmobaManager.setGameChildId("")
                                SmobaManager.userUnbind(context, timeDiff, true)
                            }
                        }
                    } else {
                        BaseToastUtils.getInstance().showToast("服务器时间获取失败")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("服务器时间获取失败")
                }
            })
    }

    /**
     * Builds a position-to-entry map, then paints every seat in viewMap from it; keys with no
     * entry are drawn as empty. If two entries share a position, the later one wins.
     */
    override fun setData(seatData: MikePersonsBean?){
        super.setData(seatData)
        if (seatData == null || seatData.data == null)
            return
        var isMine = false
        var position = -1
        var map = HashMap<Int, MikePersonsBean.DataBean>()
        val data: List<MikePersonsBean.DataBean> = seatData.data
        map.clear()
        for (dataBean in data) {
            map[dataBean.position] = dataBean
            if (dataBean.uid == currUid) {
                // isMine is true when the current user sits at position 2 or 10, the first seat of
                // either side. It feeds both the team view and the seat-animation choice below.
                if (dataBean.position == 2 || dataBean.position == 10) {
                    isMine = true
                }
                position = dataBean.position
            }
        }
        gameTeamView.initData(isMine, cid)
        // A user on side B gets the two sides swapped, so their own side lands in the side-A keys.
        // Positions below 10 move up 8 and the rest move down 8. For example, a user at 10 is
        // drawn at key 2, and someone at 3 is drawn at key 11.
        if (position >= 10) {
            map.clear()
            for (dataBean in data) {
                if (dataBean.position < 10) {
                    map[dataBean.position + 8] = dataBean
                } else {
                    map[dataBean.position - 8] = dataBean
                }
            }
        }
        for ((key, value) in viewMap) {
            val dataBean = map[key]
            val tvName = value.findViewWithTag<TextView>("name")
            val ivAvatar = ViewUtil.findChildViewByType(value, AvatarImageView::class.java) as ImageView?
            val ivBg = value.findViewById<SVGAImageView>(R.id.siv_item_image)
            val svaBg = value.findViewById<SVGAImageView>(R.id.svga)
            val tvTag = value.findViewById<View>(R.id.tv_host_role_tag_other)
            val svgaOnLine = value.findViewById<View>(R.id.tv_online_leavel)
            if (dataBean != null) {
                if (dataBean.uid != currUid) {
                    // Other users' audio is handled per seat, and the last argument is true for
                    // display keys of 10 and above.
                    AudioHelper.getInstance().muteAudioFromRoom("声网", currUid, dataBean.uid, key >= 10)
                }
                tvTag?.visibility = VISIBLE
                // True when this seat already showed the same uid before this refresh. It stops
                // the seat animation from restarting for someone who has not moved.
                val isTagSeat = value.tag is Int && value.tag as Int == dataBean.uid
                value.tag = dataBean.uid
                tvName?.text = dataBean.nickname
                tvName?.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                GlideTools.loadImageCenterCrop(context, dataBean.avatar, ivAvatar, 1, R.drawable.anim_header_loading, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join)
                // The offline marker shows whenever online is anything other than 1.
                svgaOnLine?.visibility = if (dataBean.online == 1) GONE else VISIBLE
                val isMine1 = currUid == dataBean.uid
                if (ivBg != null){
                    if(null != dataBean.avatarSvga && dataBean.avatarSvga.isNotEmpty()){
                        ivBg.visibility = VISIBLE
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.shareParser(), ivBg, dataBean.avatarSvga, dataBean.wheat_attr)
                    } else {
                        ivBg.visibility = GONE
                    }
                }
                // Fetches and stores user info only for uids not yet in the joined-users map, so
                // repeated refreshes don't ask again.
                if (RoomUsersHelp.getInstance().usersJoinedMap[dataBean.uid.toString()] == null) {
                    RoomUtils.saveUsersInfo(dataBean.uid.toString())
                }
                // Animation and the own-seat effect apply only when fleetType is 1 and the entry
                // is a new user.
                if (fleetType == 1 && dataBean.isNewUser) {
                    val upIv = value.getChildAt(0)
                    val downIv = value.getChildAt(1)
                    // The animation is cancelled on position 2, and also unless the current user
                    // holds position 2 or 10, or this is the user's own seat with the mic closed.
                    // For example, a captain at position 2 sees the animation play on a new user's
                    // seat at position 4.
                    if (dataBean.position == 2 || !(isMine || isMine1 && !isMicOpen)) {
                        resetAnimView(value)
                    } else {
                        if (upIv != null && !isTagSeat) {
                            startPlaySeatAnimation(upIv)
                        }
                        if (downIv != null && !isTagSeat) {
                            startPlaySeatAnimation(downIv)
                        }
                    }
                    if (dataBean.position == 2 || !isMine1) {
                        hideMineSvgaView(value)
                    } else {
                        addMineSvgaView(value, 1, 0)
                    }
                } else {
                    resetAnimView(value)
                    hideMineSvgaView(value)
                }
            } else {
                // A seat that just emptied still carries the previous uid in its tag. That user's
                // pendant data is cleared and their audio muted before the tag is reset.
                if (value.tag is Int) {
                    checkUserPendantData(value.tag as Int, 1)
                    AudioHelper.getInstance().muteAudioFromRoom("声网", currUid, value.tag as Int, true)
                }
                value.tag = null
                // True only in the normal layout, for keys past the unlocked range. For example,
                // fleetNum 5 and lockNum 2 give keys 5 and 6, which then show the lock icon, a
                // blank name and no tag. In the team layout it is always false.
                val isUnLockView = if(key > fleetNum+1-lockNum) gameTeamView.visibility == GONE else false
                tvName?.text = if(isUnLockView)"" else "虚位以待"
                if(!isUnLockView)
                    tvName?.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                svgaOnLine?.visibility = GONE
                val isTagGone = if (isUnLockView) GONE else VISIBLE
                tvTag?.visibility = isTagGone
                if (ivAvatar != null) {
                    val res =
                        if (isUnLockView) R.drawable.icon_seat_lock else R.drawable.sendorders_btn_join
                    GlideTools.loadImageCenterCrop(context, "", ivAvatar, 1, res, res, res)
                    ivBg?.visibility = GONE
                    svaBg?.visibility = GONE
                }
            }
            resetAnimView(value)
            hideMineSvgaView(value)
        }
    }

    /**
     * 重置申请位置的动画
     */
    private fun resetAnimView(viewGroup: ViewGroup) {
        // The first two children are treated as the up and down seat-animation images. getChildAt
        // returns null when a child is missing, so the safe calls skip it.
        val upIv = viewGroup.getChildAt(0)
        val downIv = viewGroup.getChildAt(1)
        upIv?.animation?.cancel()
        downIv?.animation?.cancel()
    }

    /**
     * Only a change in seat count rebuilds anything. The build clears the sub-layout and
     * teamViewMap, defaults the stage to 1 and the countdown to 0, and picks one of four layouts
     * by size (5 or fewer, or more) and version (new or old).
     */
    private fun flushSeatContent() {
        // 舰队座位数变化才切换布局
        if (fleetNum == lastFleetNum)
            return
        val isNewVersion = isNewFleetMode && isGameNewFleetMode
        lastFleetNum = fleetNum
        mTemporaryBgContent.removeAllViews()
        teamViewMap.clear()
        val teamStage = mWebRoomDetailsBean?.data?.team_stage ?: 1
        val teamCountdown: Long = (mWebRoomDetailsBean?.data?.team_countdown ?: 0).toLong()

        if (fleetNum <= 5) {
            if (!isNewVersion) {
                // The old version also shows a rounded background image loaded from img_wheat_app,
                // with a local placeholder.
                findViewById<View>(R.id.iv_bg_new).findViewById<ImageView>(R.id.iv_bg_new).run {
                    visibility = VISIBLE
                    loadCropRoundWithPlaceholderRes(
                        mWebRoomDetailsBean.data.img_wheat_app,
                        R.drawable.room_bg_new_music_team,
                        DimensionUtil.dp2px(10f)
                    )
                }
            }
            mLayoutInflate.inflate(
                if (isNewVersion) R.layout.layout_type_5_seat_game_fleet else R.layout.layout_type_5_seat_1v4_dd,
                mTemporaryBgContent
            )
            // Looked up after inflating, so it finds the host tag in the layout just added.
            findViewById<TextView>(R.id.tv_host_role_tag).text = capRole
            // Passes on the stage from the room details. If the stage equals mTeamStage,
            // showSeatView does not remap the seats in the new layout.
            showSeatView(teamStage, teamCountdown)
        } else {
            if (!isNewVersion) {
                findViewById<View>(R.id.cv_bg_old).visibility = VISIBLE
                GlideTools.loadImageCenterCrop(
                    context, mWebRoomDetailsBean.data.img_wheat_app, findViewById<ImageView>(R.id.iv_bg_old), 0, com.brarofen.android.R.color.base_transparent, R.drawable.room_bg_new_music_team1, R.drawable.room_bg_new_music_team1)
            }

            mLayoutInflate.inflate(
                if (isNewVersion) R.layout.layout_type_5_seat_game_more_fleet else R.layout.layout_type_5_seat_5,
                mTemporaryBgContent
            )
            findViewById<TextView>(R.id.tv_host_role_tag).text = capRole
            showSeatView(teamStage, teamCountdown)
        }
    }

    /**
     * Stages 2 and 3 mean team mode and any other value means the normal layout. Most work happens
     * only when the stage changes; in team mode the countdown is forwarded on every call.
     */
    public override fun showSeatView(teamStage: Int, teamCountdown: Long) {
        if (teamStage != 2 && teamStage != 3) {
            if (teamStage != mTeamStage) {
                ApmDotHelper.dotUserPath("聊天室模块", "游戏开始(小厢麦位回到正常状态)")
                // Removal is posted, so the hero view leaves its parent on a later main-thread
                // pass rather than during this call.
                heroChooseView?.parent?.let {
                    (it as? ViewGroup)?.run {
                        post {
                            removeView(heroChooseView)
                        }
                    }
                }
                // Coming from stage 1 the map already holds normal seats, so no rebuild happens.
                // Any other previous stage, including the initial -1, rebuilds the map, repaints
                // it from the stored seat data and calls closeAllVoice.
                if (mTeamStage != 1) {
                    if (fleetNum <= 5) {
                        addSeatViewToMap1()
                    } else {
                        addSeatViewToMap2()
                    }
                    if (seatData != null)
                        setData(seatData)
                    closeAllVoice()
                }
                gameTeamView.updateData(teamStage, teamCountdown)
                mTeamStage = teamStage
                setOrginalSeatViewClick()

                val tryAgainBtn = (parent.parent as? ViewGroup)?.findViewById<View>(R.id.fl_fleet_try_again)
                // The try-again button is shown again only when its container is tagged
                // isHallCaptain. Team mode hides it unconditionally.
                if("isHallCaptain" == tryAgainBtn?.tag){
                    val btnChooseMode = tryAgainBtn.findViewById<View?>(R.id.tv_fleet_try_again)
                    btnChooseMode?.visibility = VISIBLE
                }

                (parent.parent as? ViewGroup)?.findViewById<View>(R.id.fl_room_user_list)?.visibility = VISIBLE
            }
        } else {
            if (teamStage != mTeamStage) {
                ApmDotHelper.dotUserPath("聊天室模块", "游戏阶段更新(小厢麦位显示PK状态)，teamStage = $teamStage")
                // Moving between 2 and 3 keeps the team map already built. Only entry from a
                // normal stage rebuilds it.
                if (mTeamStage != 2 && mTeamStage != 3) {
                    addSeatViewToMap3()
                    if (seatData != null)
                        setData(seatData)
                    closeAllVoice()
                }
                // 匹配成功后显示匹配成功布局并加载英雄选择数据
                if (3 == teamStage) {
                    TeamMatchSuccessView(context).also {
                        (parent.parent as? RelativeLayout)?.apply {
                            addView(it, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                        }
                    }
                    val cid = mWebRoomDetailsBean?.data?.cid ?: 0
                    if (cid > 0) {
                        postDelayed({
                            getHeroChooseBaseData(mWebRoomDetailsBean.data.cid)
                        }, 500)
                    }
                }
                mTeamStage = teamStage
                setGameTeamSeatViewClick()
                (parent.parent as? ViewGroup)?.findViewById<View>(R.id.tv_fleet_try_again)?.visibility = GONE
                (parent.parent as? ViewGroup)?.findViewById<View>(R.id.fl_room_user_list)?.visibility = GONE
            }
            // Runs even when the stage is unchanged, so countdown updates reach the team view on
            // every call.
            gameTeamView.updateData(teamStage, teamCountdown)
        }
    }

    /**
     * 设置小型麦位点击事件
     */
    private fun setOrginalSeatViewClick() {
        // Only visible seats get a handler. A tap on a locked seat is ignored: with fleetNum 5 and
        // lockNum 2, keys 2 to 4 respond and keys 5 and 6 don't. An empty seat reports uid -1, and
        // key 2 is flagged as the host seat.
        for ((key, value) in viewMap) {
            if (value.visibility == VISIBLE) {
                value.setOnClickListener {
                    // 没有锁位或者座位未上锁时可点击
                    if (lockNum == 0 || key <= fleetNum + 1 - lockNum) {
                        seatClickListener?.seatClick(
                            SeatClickBean(
                                value, -1, if (value.tag == null) -1 else value.tag.toString()
                                    .toInt(), key == 2, false, false, false
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * 设置组队模式座位点击事件
     */
    private fun setGameTeamSeatViewClick() {
        // Only occupied seats respond, and the avatar-frame popup is turned off. A tag that cannot
        // be parsed as a uid is caught and the tap does nothing.
        for ((key, value) in viewMap) {
            if (value.visibility == VISIBLE) {
                value.setOnClickListener {
                    if (value.tag != null) {
                        try {
                            var seatClickBean = SeatClickBean(
                                value, -1, value.tag.toString().toInt(), key == 2, false, false, false
                            )
                            //当前为战队模式 不让他弹出头像框
                            seatClickBean.canShwoT = false
                            seatClickListener?.seatClick(seatClickBean)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * 原来的座位map
     */
    private fun addSeatViewToMap1() {
        // Seats one to five take keys 2 to 6 up to fleetNum, and the rest are hidden. For example,
        // fleetNum 3 maps keys 2, 3 and 4. A fleetNum of 0 or less leaves the map empty.
        gameTeamView.visibility = GONE
        flOrigalSeat.visibility = VISIBLE
        viewMap.clear()
        val rl_host_one = findViewById<RelativeLayout>(R.id.rl_host_one)
        val rl_host_two = findViewById<RelativeLayout>(R.id.rl_host_two)
        val rl_host_three = findViewById<RelativeLayout>(R.id.rl_host_three)
        val rl_host_four = findViewById<RelativeLayout>(R.id.rl_host_four)
        val rl_host_five = findViewById<RelativeLayout>(R.id.rl_host_five)
        if (fleetNum > 0) {
            viewMap[2] = rl_host_one
            rl_host_one.visibility = VISIBLE
        } else rl_host_one.visibility = GONE
        if (fleetNum > 1) {
            viewMap[3] = rl_host_two
            rl_host_two.visibility = VISIBLE
        } else rl_host_two.visibility = GONE
        if (fleetNum > 2) {
            rl_host_three.visibility = VISIBLE
            viewMap[4] = rl_host_three
        } else rl_host_three.visibility = GONE
        if (fleetNum > 3) {
            viewMap[5] = rl_host_four
            rl_host_four.visibility = VISIBLE
        } else rl_host_four.visibility = GONE
        if (fleetNum > 4) {
            viewMap[6] = rl_host_five
            rl_host_five.visibility = VISIBLE
        } else rl_host_five.visibility = GONE
    }

    /**
     * 座位数大于5时的座位map
     */
    private fun addSeatViewToMap2() {
        // Keys are assigned as map size plus 2, so hidden seats leave no gaps. New version with
        // fewer than 10 seats: five and ten are hidden, giving 8 seats at keys 2 to 9. Old version
        // with fewer than 10: six and eleven are hidden, giving 9 seats at keys 2 to 10. With 10
        // or more: new gives keys 2 to 11 and old gives 2 to 12.
        gameTeamView.visibility = GONE
        flOrigalSeat.visibility = VISIBLE
        viewMap.clear()
        val isNewVersion = isNewFleetMode && isGameNewFleetMode
        val rlHostOne = findViewById<RelativeLayout>(R.id.rl_host_one)
        viewMap[viewMap.size + 2] = rlHostOne
        rlHostOne.visibility = VISIBLE

        val rlHostTwo = findViewById<RelativeLayout>(R.id.rl_host_two)
        viewMap[viewMap.size + 2] = rlHostTwo
        rlHostTwo.visibility = VISIBLE

        val rlHostThree = findViewById<RelativeLayout>(R.id.rl_host_three)
        rlHostThree.visibility = VISIBLE
        viewMap[viewMap.size + 2] = rlHostThree

        val rlHostFour = findViewById<RelativeLayout>(R.id.rl_host_four)
        viewMap[viewMap.size + 2] = rlHostFour
        rlHostFour.visibility = VISIBLE

        val rlHostFive = findViewById<RelativeLayout>(R.id.rl_host_five)
        if (isNewVersion && fleetNum < 10) {
            rlHostFive.visibility = GONE
        } else {
            viewMap[viewMap.size + 2] = rlHostFive
            rlHostFive.visibility = VISIBLE
        }
        val rlHostSix = findViewById<RelativeLayout>(R.id.rl_host_six)
        if (!isNewVersion && fleetNum < 10) {
            rlHostSix.visibility = GONE
        } else {
            viewMap[viewMap.size + 2] = rlHostSix
            rlHostSix.visibility = VISIBLE
        }
        val rlHostSeven = findViewById<RelativeLayout>(R.id.rl_host_seven)
        viewMap[viewMap.size + 2] = rlHostSeven
        rlHostSeven.visibility = VISIBLE

        val rlHostEight = findViewById<RelativeLayout>(R.id.rl_host_eight)
        viewMap[viewMap.size + 2] = rlHostEight
        rlHostEight.visibility = VISIBLE

        val rlHostNine = findViewById<RelativeLayout>(R.id.rl_host_nine)
        viewMap[viewMap.size + 2] = rlHostNine
        rlHostNine.visibility = VISIBLE

        val rlHostTen = findViewById<RelativeLayout>(R.id.rl_host_ten)
        if (isNewVersion && fleetNum < 10) {
            rlHostTen.visibility = GONE
        } else {
            viewMap[viewMap.size + 2] = rlHostTen
            rlHostTen.visibility = VISIBLE
        }
        if (!isNewVersion) {
            // Looked up as nullable because only some inflated layouts contain an eleventh seat.
            val rlHostEleven = findViewById<RelativeLayout?>(R.id.rl_host_eleven)
            if (rlHostEleven != null) {
                if (fleetNum >= 10) {
                    viewMap[viewMap.size + 2] = rlHostEleven
                    rlHostEleven.visibility = VISIBLE
                } else {
                    rlHostEleven.visibility = GONE
                }
            }
        }
    }

    /**
     * 组队模式座位map
     */
    private fun addSeatViewToMap3() {
        // Side A children take keys from 2 and side B children from 10, matching the checks for
        // positions 2 and 10 and the split at 10 in setData. Non-RelativeLayout children are
        // skipped but still use up an index, which leaves a gap in the keys.
        gameTeamView.visibility = View.VISIBLE
        flOrigalSeat.visibility = View.GONE
        viewMap.clear()

        val teamALayout = findViewById<ViewGroup>(R.id.clSquadronLeft)
        val aTeamCount = teamALayout.childCount
        for (i in 0 until aTeamCount) {
            if (teamALayout.getChildAt(i) is RelativeLayout) {
                val relativeLayout = teamALayout.getChildAt(i) as RelativeLayout
                viewMap[2 + i] = relativeLayout
            }
        }
        val teamBLayout = findViewById<ViewGroup>(R.id.clSquadronRight)
        val aTeamCountB = teamBLayout.childCount
        for (i in 0 until aTeamCountB) {
            if (teamBLayout.getChildAt(i) is RelativeLayout) {
                val relativeLayout = teamBLayout.getChildAt(i) as RelativeLayout
                viewMap[10 + i] = relativeLayout
            }
        }
    }

    /**
     * Marks the room's fleet_type as 0, then redraws the seat at key fleetNum+1 (key 6 for
     * fleetNum 5), the last normal seat, if it is empty. It shows the lock icon with the tag
     * hidden when any seat is locked, and the join icon with the tag shown otherwise. Any
     * exception is swallowed.
     */
    public override fun goTeam() {
        ApmDotHelper.dotUserPath("聊天室模块", "新型小厢内点击go")
        val hasLockPosition = lockNum > 0
        mWebRoomDetailsBean.data.fleet_type = 0
        try {
            val view = viewMap[fleetNum + 1]
            if (view?.tag == null) {
                val avatarImageView =
                    ViewUtil.findChildViewByType(view, AvatarImageView::class.java) as ImageView?
                val tvTag = view?.findViewById<View>(R.id.tv_host_role_tag_other)
                if (avatarImageView != null) {
                    val res =
                        if (hasLockPosition) R.drawable.icon_seat_lock else R.drawable.sendorders_btn_join
                    GlideTools.loadImageCenterCrop(
                        context,
                        "",
                        avatarImageView,
                        1,
                        res,
                        res,
                        res
                    )
                }
                tvTag?.visibility = if (hasLockPosition) GONE else VISIBLE
            }
        } catch (e: java.lang.Exception) {
        }
    }


    /**
     * 更新房间信息
     */
    override fun updateWebRoomDetailsBean(webRoomDetailsBean: WebRoomDetailsBean?) {
        // Replaces the team limit and match id from the new details, using defaults when they are
        // absent. mHideQrcode keeps its last fetched value.
        super.updateWebRoomDetailsBean(webRoomDetailsBean)
        mLimitTeam = webRoomDetailsBean?.data?.limit_team ?: 0
        mSaibaoMatchId = webRoomDetailsBean?.data?.saibaoMatchId ?: ""
        ApmDotHelper.dotUserPath("聊天室模块", "赛宝房间匹配成功，ID = $mSaibaoMatchId")
        checkCloseSmobaPop()
    }

    /**
     * A held match id that appears anywhere in the message text counts as the match ending. Both
     * the local and the room-detail copies are cleared, then the popup check runs. Other messages
     * are read by JSON type: 183 updates team hero picks and 184 updates the hero list, both only
     * while the hero view is attached. Malformed JSON is caught.
     */
    override fun updateSocketData(data: String?) {
        super.updateSocketData(data)
        if (data != null) {
            if (!TextUtils.isEmpty(mSaibaoMatchId) && data.contains(mSaibaoMatchId)) {
                mLimitTeam = 0
                mSaibaoMatchId = ""
                mWebRoomDetailsBean.data.saibaoMatchId = ""
                mWebRoomDetailsBean.data.limit_team = 0
                ApmDotHelper.dotUserPath("聊天室模块", "游戏比赛结束")
                checkCloseSmobaPop()
            } else {
                try {
                    val type = JSONObject(data).optInt("type")
                    if (183 == type) {//英雄选择
                        ApmDotHelper.dotUserPath("聊天室模块", "搬选英雄 = $data")
                        val heroChooseData = GsonUtil.fromJson(data, TypeId33Type183::class.java)
                        if (heroChooseData != null && heroChooseData.data != null) {
                            if (heroChooseView?.parent is ViewGroup) {
                                heroChooseView?.udpateTeamChoose(heroChooseData.data)
                            }
                        }
                    } else if (184 == type) {//刷新英雄列表
                        ApmDotHelper.dotUserPath("聊天室模块", "英雄列表 = $data")
                        val heroListData = GsonUtil.fromJson(data, TypeId33Type184::class.java)
                        if (heroListData != null && heroListData.data != null) {
                            if (heroChooseView?.parent is ViewGroup) {
                                heroChooseView?.udpateTeamHeroChooseData(heroListData.data)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Refreshes the button with autoShow set, so a bound user with a match id gets the room page
     * opened straight away. With no match id, an event carrying dimissSmobaPop is posted on the
     * default EventBus for its listeners.
     */
    private fun checkCloseSmobaPop() {
        updateBindBtnStatus(true)
        if (TextUtils.isEmpty(mSaibaoMatchId)) {
            BaseEvenTagBean().also {
                it.messageStr = "dimissSmobaPop"
                EventBus.getDefault().post(it)
            }
        }
        addReport("updateWebRoomDetailsBean", mSaibaoMatchId)
    }

    /**
     * Sends the action name and match id only when ReportUtils allows reporting. A failure while
     * reporting is printed and ignored.
     */
    fun addReport(action: String, saibaoMatchId: String) {
        if (ReportUtils.isAppCanReport()) {
            try {
                val map = HashMap<String, String>()
                map["msg"] = action
                map["saibaoMatchId"] = saibaoMatchId
                ReportEvenUtils.reportEven(map)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
