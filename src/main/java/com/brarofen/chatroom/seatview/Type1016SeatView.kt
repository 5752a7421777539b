/*
 * Renders a room's seat panel in two modes: an ordinary grid of seats keyed by position, and a
 * team view in which the first team's members fill the seat slots and the other teams fill
 * teamViewMap. initSeat reads the room details and inflates a layout sized by the seat count.
 * showSeatView then picks the mode from the team stage held in mTeamStage, and getTeamWheat
 * supplies seat data, team data and per-user audio while a team stage is active. A separate
 * binding path keeps mHprsRoomUrl, mMatchId and smobaPop in step: updateBindBtnStatus, switchBind,
 * socket messages and getPubgExplatData. Views outside this class are reached through the
 * grandparent view group.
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
import androidx.constraintlayout.widget.ConstraintLayout
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.loadCropRoundWithPlaceholderRes
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.SaibaoGameStatus
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.Team1016ListBean
import com.brarofen.chatroom.bean.TeamListBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.typebean.TypeId33Type167
import com.brarofen.chatroom.pop.BaseCommonSmobaPop
import com.brarofen.chatroom.pop.BaseSquadronTeamCodePop
import com.brarofen.chatroom.pop.BaseSureTextPop
import com.brarofen.chatroom.seatview.gameseat.BaseGame2SquadronView
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.ChatUtil
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.ViewUtil
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.views.seat.AvatarImageView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import org.greenrobot.eventbus.EventBus

/**
 * Seat keys start at 2 throughout: the first seat is key 2 and the last of fleetNum seats is key
 * fleetNum + 1, both in viewMap and in the position values of seat data.
 */
class Type1016SeatView(context: Context) : BaseSeatView(context) {
    private lateinit var flOrigalSeat: ViewGroup
    private lateinit var tvSquadronTitle: TextView
    private lateinit var gameTeamView: BaseGame2SquadronView

    /**
     * Seat count from the room details' seats field; flushSeatContent compares it with
     * lastFleetNum so the layout is rebuilt only when the count changes.
     */
    private var fleetNum = 5
    /**
     * Text for the host role tag; initSeat falls back to the default literal when cap_role is
     * empty.
     */
    private var capRole = "主持"  //队长身份
    /**
     * Number of trailing seats drawn as locked, derived in initSeat; 0 means every seat is open.
     */
    private var lockNum = 0
    /**
     * Seat count of the layout currently inflated; it starts at 0, so the first flushSeatContent
     * always inflates.
     */
    private var lastFleetNum = 0
    /**
     * True when the room's game_type is 0; combined with the inherited isNewFleetMode to choose
     * the new-UI layouts and seat sets.
     */
    private var isGameNewFleetMode = false
    /**
     * Match id from the bind check or a status-1 socket message; a status-2 message clears state
     * only when its matchId equals this value.
     */
    private var mMatchId = 0
    /**
     * Keeps the team code popup from opening more than once per team-stage session;
     * showOrigiSeatView resets it when the ordinary seats come back.
     */
    private var autoShowTeamCode = false

    private lateinit var mLayoutInflate: LayoutInflater
    private lateinit var mTemporaryBgContent: RelativeLayout
    /**
     * Last stage applied by showSeatView, or stage 3 copied in getTeamWheat. It is -1 before any
     * stage is applied, so the first showSeatView call always counts as a change. Stages 2 and 3
     * use the team view and other stages use the ordinary seats.
     */
    private var mTeamStage = -1
    /**
     * Room URL that the bind button opens once a match is known; empty means there is no room.
     */
    private var mHprsRoomUrl = ""
    /**
     * Only popups created from a bind_url are stored here, so the isShowing and dismiss checks act
     * on those and not on room popups opened directly.
     */
    private var smobaPop: BaseCommonSmobaPop? = null

    /**
     * Inflates the outer layout into this view; the seat layouts are inflated later into rl_seat
     * by flushSeatContent.
     */
    override fun initView() {
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_1016_seat, this)
        flOrigalSeat = findViewById(R.id.flOrigalSeat)
        tvSquadronTitle = findViewById(R.id.tvSquadronTitle)
        gameTeamView = findViewById(R.id.gameTeamView)
    }

    /**
     * The fields are set before initSquadraListView and flushSeatContent, because the chosen
     * layout and the lock rule read fleetNum, lockNum, capRole and isGameNewFleetMode.
     */
    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        if (webRoomDetailsBean == null || webRoomDetailsBean?.data == null) {
            return
        }
        fleetNum = webRoomDetailsBean!!.data!!.seats
        tvSquadronTitle.text = webRoomDetailsBean.data!!.team_name ?: ""
        // lockNum is seats minus fleetnum, floored at 0: seats 5 and fleetnum 3 give 2 locked
        // seats, while fleetnum 5 or more gives 0.
        lockNum = if (webRoomDetailsBean.data!!.fleetnum >= fleetNum) 0 else fleetNum - webRoomDetailsBean.data!!.fleetnum
        capRole = if (TextUtils.isEmpty(webRoomDetailsBean.data!!.cap_role)) "主持" else webRoomDetailsBean.data!!.cap_role
        isGameNewFleetMode = 0 == webRoomDetailsBean.data!!.game_type
        // rl_seat is the container that flushSeatContent clears and inflates into, so it must be
        // bound before that call.
        mTemporaryBgContent = findViewById(R.id.rl_seat)
        initSquadraListView()
        flushSeatContent()
        val team_stage = webRoomDetailsBean.data?.team_stage ?: 0
        val cid = mWebRoomDetailsBean?.data?.cid ?: 0
        // Team data is fetched only when the room is already past stage 1; the bind status below
        // is refreshed on every init regardless of stage.
        if (team_stage > 1) {
            getTeamWheat(cid)
        }
        updateBindBtnStatus(cid)
    }

    /**
     * Running initSquadraListView again lets refreshed room details start the team view once the
     * server stage moves past 1.
     */
    override fun updateWebRoomDetailsBean(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.updateWebRoomDetailsBean(webRoomDetailsBean)
        initSquadraListView()
    }

    private fun initSquadraListView() {
        if (mWebRoomDetailsBean == null || mWebRoomDetailsBean?.data == null) {
            return
        }
        val isTeamLeader = mWebRoomDetailsBean?.data!!.team_role == 1
        // The team view is initialised only when the server stage is past 1 and the local stage is
        // still 1 or lower (including -1). Once a team stage is applied locally it is not
        // initialised again.
        if (mWebRoomDetailsBean?.data!!.team_stage > 1 && mTeamStage <= 1) {
            //初始化战队视图
            gameTeamView.initData(isTeamLeader,
                mWebRoomDetailsBean?.data?.cid ?: 0,
                mWebRoomDetailsBean?.data?.max_member ?: 0,
                mWebRoomDetailsBean?.data?.min_member ?: 0,
                mWebRoomDetailsBean?.data?.match_mode ?: "")
        }
    }

    /**
     * Loads the team list for cid. A non-empty list is split: the first entry is the leader team
     * shown in the seat slots, and the rest go to setTeamData. Nothing is requested when cid is 0
     * or less.
     */
    override fun getTeamWheat(cid: Int) {
        if (cid > 0) {
            CommonServiceFactory
                .getInstance()
                .createCommonService(ChatRoomService::class.java)
                .getTeamWheat(cid)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<Team1016ListBean>>() {

                    override fun onNext(t: BaseResp<Team1016ListBean>) {
                        super.onNext(t)
                        // A non-zero code, a missing body or an empty list leaves every view and
                        // field unchanged.
                        if (t.code == 0 && t.data != null && t.data.list != null && t.data.list.isNotEmpty()) {
                            //初始化报名数据
                            var readyNum = 0
                            val listBeans = t.data!!.list.toMutableList()
                            // Counts the teams with is_pre 1: three teams with is_pre 1, 0 and 1
                            // give readyNum 2.
                            listBeans.forEach {
                                if (it != null && it.is_pre == 1) {
                                    readyNum++
                                }
                            }

                            // Only stage 3 from the server is copied into mTeamStage here; other
                            // stages are left to showSeatView.
                            if (mTeamStage != 3 && 3 == t.data.team_stage) {
                                mTeamStage = 3
                            }

                            gameTeamView.updateReadyCount(readyNum)
                            gameTeamView.updateData(t.data.team_stage, t.data.team_countdown)

                            //取出第一支队伍信息
                            val mLeaderItems = listBeans.removeAt(0)
                            val llSquadronSeat = findViewById<ViewGroup>(R.id.llSquadronSeat)
                            if (llSquadronSeat.childCount > 0) {
                                // The leader team is always numbered 1 and is the first child of
                                // llSquadronSeat; setTeamData numbers the other teams from 2.
                                updateTeamView(1, llSquadronSeat.getChildAt(0) as ViewGroup, mLeaderItems)
                            }
                            // The leader team is rebuilt as a MikePersonsBean with source 1, so
                            // setData accepts it even while mTeamStage is above 1, where it
                            // ignores data with source 0.
                            if (mLeaderItems != null) {
                                //自己是否已经报名
                                var isMyJoin = false
                                val mikeBean = MikePersonsBean()
                                mikeBean.cid = cid
                                mikeBean.is_pre = mLeaderItems.is_pre
                                mikeBean.team_name = mLeaderItems.team_name
                                mikeBean.star_level = mLeaderItems.star_level
                                mikeBean.max_star_level = mLeaderItems.max_star_level
                                mikeBean.source = 1
                                val listDataBeans = ArrayList<MikePersonsBean.DataBean>()
                                mLeaderItems.data.forEach {
                                    val dataBean = MikePersonsBean.DataBean()
                                    dataBean.uid = it.uid
                                    dataBean.nickname = it.nickname
                                    dataBean.avatar = it.avatar
                                    dataBean.position = it.position
                                    dataBean.role = it.role
                                    listDataBeans.add(dataBean)
                                    // The current user counts as joined only when they sit at
                                    // position 2 in the leader team.
                                    if (it.uid == currUid && it.position == 2) {
                                        isMyJoin = true
                                    }
                                }
                                mikeBean.data = listDataBeans
                                if (t.data.team_stage > 1) {
                                    (parent.parent as? ViewGroup)?.findViewById<View>(R.id.rl_jiesan)?.visibility = View.GONE
                                }
                                // isJoined needs the leader team's is_pre to be 1 and the stage to
                                // be 3. The team code views are visible whenever the user is in
                                // the leader team, but enabled only when both conditions also
                                // hold.
                                val isJoined = mLeaderItems.is_pre == 1 && t.data.team_stage == 3
                                (parent.parent as? ViewGroup)?.findViewById<View>(R.id.fl_team_code)?.apply {
                                    this.visibility = if (isMyJoin) View.VISIBLE else View.GONE
                                    this.isEnabled = isJoined && isMyJoin
                                }
                                (parent.parent as? ViewGroup)?.findViewById<View>(R.id.iv_team_code)?.apply {
                                    this.isEnabled = isJoined && isMyJoin
                                }
                                // Once isJoined is true the flag is set even when the user is not
                                // in the team. The popup is then not offered again on later
                                // refreshes until showOrigiSeatView resets it.
                                if (isJoined && !autoShowTeamCode) {
                                    if (isMyJoin) {
                                        showTeamCode()
                                    }
                                    autoShowTeamCode = true
                                }
                                // The keys of the map built from the leader team are used as user
                                // ids. Every host or guest missing from it is muted for the
                                // current user, and every key is unmuted below.
                                val pstreamsMap2 = ChatUtil.mikeBean3Map(mikeBean)
                                val guests = getHostAndGuests()
                                for (i in guests.indices) {

                                    if (!pstreamsMap2.containsKey(guests[i])) {
                                        AudioHelper
                                            .getInstance()
                                            .muteAudioFromRoom(
                                                "声网",
                                                currUid,
                                                guests[i],
                                                true)
                                    }
                                }
                                // For the current user's own key the local microphone is unmuted
                                // and an "openMic" event is posted on the default EventBus; any
                                // other key is unmuted as remote audio.
                                for (integer in pstreamsMap2.keys) {
                                    if (integer == currUid) {
                                        //取消自己静音
                                        AudioHelper
                                            .getInstance()
                                            .muteSelf(
                                                "声网",
                                                false
                                            )
                                        val eventBus = BaseEvenTagBean()
                                        eventBus.messageStr = "openMic"
                                        EventBus.getDefault().post(eventBus)
                                    } else {
                                        AudioHelper.getInstance()
                                            .muteAudioFromRoom("声网", currUid, integer, false)
                                    }
                                }
                                // setData runs before setTeamData so the leader seats are filled
                                // first; teamListBean carries only the remaining teams.
                                setData(mikeBean)
                                val teamListBean = TeamListBean()
                                teamListBean.data = listBeans
                                setTeamData(teamListBean)
                            }
                        }
                    }
                })
        }
    }

    /**
     * Fills the seat views in viewMap from seatData, matching each view's key to a member's
     * position. After the base call it returns when there is no member list. It also returns when
     * a team stage is active (mTeamStage above 1) and the data has source 0.
     */
    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        if (seatData?.data == null || (mTeamStage > 1 && seatData.source == 0)) {
            return
        }
        val itemList = seatData.data!!

        val map = HashMap<Int, MikePersonsBean.DataBean>()
        map.clear()
        var isJoin = false
        itemList.forEach {
            // A later member with the same position replaces an earlier one in the map.
            map[it.position] = it
            // isJoin is set only when the current user sits at position 2; the team view receives
            // it together with is_pre.
            if (it.uid == currUid) {
                if (it.position == 2) {
                    isJoin = true
                }
            }
        }
        //更新战队视图报名状态
        gameTeamView.updateLeader(isJoin, seatData.is_pre)

        viewMap.entries.forEach { it ->
            val v = it.value
            val bean = map[it.key]
            val name = v.findViewWithTag<TextView>("name")
            val ivMicroState = ViewUtil.findChildViewByType(v, AvatarImageView::class.java) as ImageView?
            val siv_item_image = v.findViewById<SVGAImageView>(R.id.siv_item_image)
            val svga = v.findViewById<SVGAImageView>(R.id.svga)
            //房主麦位
            val flCapLayout = v.findViewById<View>(R.id.tv_host_role_tag_other)
            if (bean != null) {
                flCapLayout?.visibility = View.VISIBLE
                // The tag holds the occupant's uid. Click handlers parse it, and the empty-seat
                // branch reads it back for checkUserPendantData.
                v.tag = bean.uid
                //显示用户名
                name?.text = bean.nickname
                name?.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                //显示图像
                GlideTools.loadImageCenterCrop(context, bean.avatar
                    , ivMicroState
                    , 1
                    , R.drawable.anim_header_loading
                    , R.drawable.sendorders_btn_join
                    , R.drawable.sendorders_btn_join)

                // The animated frame is shown only when the bean has an avatarSvga; otherwise the
                // view is hidden so a previous occupant's frame does not stay visible.
                if (siv_item_image != null && !bean.avatarSvga.isNullOrEmpty()) {
                    siv_item_image.visibility = View.VISIBLE
                    SvgnImageUtils.getInstance().loadAttrSvgnNet(
                        SVGAParser.shareParser(),
                        siv_item_image,
                        bean.avatarSvga,
                        bean.wheat_attr)
                } else {
                    siv_item_image?.visibility = View.GONE
                }
                // Users not yet in the joined-users map are saved through RoomUtils under their
                // uid string.
                if (RoomUsersHelp.getInstance().usersJoinedMap[bean.uid.toString()] == null) {
                    RoomUtils.saveUsersInfo(bean.uid.toString())
                }
            } else {
                //检测该麦位上是否有像框资源正在加载
                if (v.tag != null && v.tag is Int) {
                    // The previous occupant's uid, stored as an Int tag when the seat was filled,
                    // is passed with mode 1 before the tag is cleared.
                    checkUserPendantData(v.tag as Int, 1)
                }
                v.tag = null
                // Empty seats are locked only while gameTeamView is hidden, and only for the last
                // lockNum keys. With fleetNum 5 and lockNum 2 the limit is 5 + 1 - 2 = 4, so keys
                // 5 and 6 are locked and keys 2 to 4 stay open.
                val isLock = (it.key > fleetNum + 1 - lockNum) && (gameTeamView.visibility == View.GONE)
                // A locked seat shows no name; an open one shows the placeholder text in the
                // dimmed colour.
                name?.text = if (isLock) "" else "虚位以待"
                if (isLock.not()) {
                    name?.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                }
                flCapLayout?.visibility = if (isLock) View.GONE else View.VISIBLE
                //显示图像
                if (ivMicroState != null) {
                    // An empty URL is passed, and isLock picks either the lock icon or the join
                    // icon for every fallback resource.
                    GlideTools.loadImageCenterCrop(context, ""
                        , ivMicroState
                        , 1
                        , if (isLock) R.drawable.icon_seat_lock else R.drawable.sendorders_btn_join
                        , if (isLock) R.drawable.icon_seat_lock else R.drawable.sendorders_btn_join
                        , if (isLock) R.drawable.icon_seat_lock else R.drawable.sendorders_btn_join)
                    siv_item_image?.visibility = View.GONE
                    svga?.visibility = View.GONE
                }

            }
        }
    }

    /**
     * Inflates the seat layout into mTemporaryBgContent and then applies the current stage. It
     * returns at once when fleetNum equals lastFleetNum, so repeated inits with the same seat
     * count keep the existing views.
     */
    private fun flushSeatContent() {
        if (fleetNum == lastFleetNum) {
            return
        }

        val isNewFleetMode = isNewFleetMode
        // The new-UI layouts need both the inherited isNewFleetMode and a game_type of 0.
        val isNewUI = isNewFleetMode && isGameNewFleetMode
        lastFleetNum = fleetNum
        // The container and teamViewMap are cleared first, so addSeatViewToMap3 later rebuilds the
        // team map from the new layout.
        mTemporaryBgContent.removeAllViews()
        teamViewMap.clear()
        // Without room data the stage defaults to 1, which sends showSeatView to the ordinary
        // seats.
        val topStage = if (mWebRoomDetailsBean != null && mWebRoomDetailsBean?.data != null) mWebRoomDetailsBean!!.data?.team_stage ?: 1 else 1
        val matchCountDown = mWebRoomDetailsBean?.data?.team_countdown ?: 0L
        // Five seats or fewer use the five-seat layouts, which addSeatViewToMap1 maps; more seats
        // use the larger layouts for addSeatViewToMap2. This matches the fleetNum <= 5 check in
        // showOrigiSeatView.
        if (fleetNum <= 5) {
            if (!isNewUI) {
                // Outside the new UI the room's img_wheat_app image is shown as the background
                // with 10dp rounded corners.
                val iv_bg_new = findViewById<View>(R.id.iv_bg_new) as ImageView
                iv_bg_new.visibility = View.VISIBLE
                iv_bg_new.loadCropRoundWithPlaceholderRes(mWebRoomDetailsBean!!.data!!.img_wheat_app, R.drawable.room_bg_new_music_team, DimensionUtil.dp2px(10f))

            }
            //5麦位的
            val mLayoutId = if (isNewUI) R.layout.layout_type_5_seat_game_fleet else R.layout.layout_type_5_seat_1v4_dd
            mLayoutInflate.inflate(mLayoutId, mTemporaryBgContent)

            // Both branches set the role tag and call showSeatView right after inflating, so the
            // seat maps are built against the newly inflated views.
            findViewById<TextView>(R.id.tv_host_role_tag).text = capRole
            showSeatView(topStage, matchCountDown)
            return
        }

        // Outside the new UI the old background container is made visible and loaded with
        // img_wheat_app.
        if (!isNewUI) {
            val cv_bg_old = findViewById<View>(R.id.cv_bg_old)
            val iv_bg_old = findViewById<View>(R.id.iv_bg_old) as ImageView
            cv_bg_old.visibility = View.VISIBLE
            GlideTools.loadImageCenterCrop(context, mWebRoomDetailsBean!!.data!!.img_wheat_app, iv_bg_old, 0,
                com.brarofen.android.R.color.base_transparent,
                R.drawable.room_bg_new_music_team1, R.drawable.room_bg_new_music_team1
            )
        }


        //多于5麦位的
        val mLayoutId = if (isNewUI) R.layout.layout_type_5_seat_game_more_fleet else R.layout.layout_type_5_seat_5
        mLayoutInflate.inflate(mLayoutId, mTemporaryBgContent)

        findViewById<TextView>(R.id.tv_host_role_tag).text = capRole
        showSeatView(topStage, matchCountDown)
    }

    /**
     * Chooses the seat mode from the stage. Stages 2 and 3 show the team view, and a move from 3
     * back to 1 while the team view is visible plays a transition animation first. Any other
     * change restores the ordinary seats at once, and an unchanged stage outside 2 and 3 does
     * nothing.
     */
    override fun showSeatView(teamStage: Int, teamCountdown: Long) {
        if (teamStage == 2 || teamStage == 3) {
            //点击开始组队/组队匹配中状态 进入游戏入口展示
            if (teamStage != mTeamStage) {
                // Seat views are rebuilt only when coming from a non-team stage. A move between 2
                // and 3 keeps the existing maps and only updates the stage, the click handlers and
                // the outer views.
                if (mTeamStage != 2 && mTeamStage != 3) {
                    this.addSeatViewToMap3()
                    // Re-applying seatData fills the newly mapped team seats before closeAllVoice
                    // runs.
                    if (seatData != null)
                        this.setData(seatData)
                    closeAllVoice()
                }
                mTeamStage = teamStage
                setGameTeamSeatViewClick()
                (parent.parent as? ViewGroup)?.findViewById<View>(R.id.tv_fleet_try_again)?.visibility = View.GONE
                (parent.parent as? ViewGroup)?.findViewById<View>(R.id.fl_room_user_list)?.visibility = View.GONE
            }
            gameTeamView.updateData(teamStage, teamCountdown)
        } else if (teamStage != mTeamStage && mTeamStage == 3 && teamStage == 1 && gameTeamView.visibility == View.VISIBLE) {
            // Both the finish and the error callbacks restore the ordinary seats, so the switch
            // still happens when the animation cannot load.
            gameTeamView.playSvga(2, object : SvgnImageUtils.SvgaLoadBack {
                override
                fun onLoadError() {
                    showOrigiSeatView(teamStage, teamCountdown)
                    gameTeamView.hideSvgaBgView()
                }

                override
                fun onLoadFinish() {
                    showOrigiSeatView(teamStage, teamCountdown)
                    gameTeamView.hideSvgaBgView()
                }
            })
        } else if (teamStage != mTeamStage) {
            showOrigiSeatView(teamStage, teamCountdown)
            gameTeamView.hideSvgaBgView()
        }
    }

    /**
     * Restores the ordinary seat grid. Maps are rebuilt, seatData is re-applied and voices are
     * closed only when the previous stage was not already 1. The stage, click handlers and outer
     * views are updated on every call.
     */
    private fun showOrigiSeatView(teamStage: Int, teamCountdown: Long) {
        if (mTeamStage != 1) {
            //正常组队状态
            if (fleetNum <= 5) {
                addSeatViewToMap1()
            } else {
                addSeatViewToMap2()
            }
            if (seatData != null) {
                // source is forced to 1 so setData does not discard the cached data, because
                // mTeamStage still holds the old team stage at this point.
                seatData!!.source = 1
                setData(seatData)
            }
            closeAllVoice()
        }
        gameTeamView.updateData(teamStage, teamCountdown)
        mTeamStage = teamStage
        setOrginalSeatViewClick()
        val mFlContainerType = (parent.parent as? ViewGroup)?.findViewById<View>(R.id.fl_fleet_try_again)
        // The retry view is shown only when the outer container's tag is "isHallCaptain".
        if ("isHallCaptain" == mFlContainerType?.tag) {
            mFlContainerType.findViewById<View>(R.id.tv_fleet_try_again)?.visibility = View.VISIBLE
        }
        (parent.parent as? ViewGroup)?.findViewById<View>(R.id.fl_room_user_list)?.visibility = View.VISIBLE
        (parent.parent as? ViewGroup)?.findViewById<View>(R.id.fl_team_code)?.visibility = View.GONE
        // Reset so the team code popup can open again in the next team stage.
        autoShowTeamCode = false
    }

    /**
     * Click handlers for the ordinary seats use the same lock limit as setData: with fleetNum 5
     * and lockNum 2, only keys 2 to 4 respond, and keys 5 and 6 ignore clicks.
     */
    private fun setOrginalSeatViewClick() {
        viewMap.forEach { entry ->
            val view = entry.value
            if (view.visibility == View.VISIBLE) {
                view.setOnClickListener {
                    //麦位才是可点归属位
                    if (lockNum == 0 || entry.key <= fleetNum + 1 - lockNum) {
                        // The uid is -1 for an empty seat and otherwise the tag parsed as an int;
                        // the flag after it is true only for key 2.
                        val seatClickBean = SeatClickBean(view
                            , -1, if (view.tag == null) -1 else Integer.parseInt(view.tag.toString()), entry.key == 2, false, false, false)
                        seatClickListener?.seatClick(seatClickBean)
                    }
                }
            }
        }
    }

    /**
     * Team seats react only when another user occupies them; clicks on the user's own seat or on
     * empty seats do nothing, and isCanShwoT is cleared on the click bean.
     */
    private fun setGameTeamSeatViewClick() {
        viewMap.forEach { entry ->
            val view = entry.value
            if (view.visibility == View.VISIBLE) {
                view.setOnClickListener {
                    if (view.tag != null) {
                        // A tag that fails to parse is caught and printed instead of being thrown.
                        try {
                            if (currUid != Integer.parseInt(view.tag.toString())) {
                                val seatClickBean = SeatClickBean(view
                                    , -1, Integer.parseInt(view.tag.toString()), entry.key == 2, false, false, false)
                                seatClickBean.isCanShwoT = false
                                seatClickListener?.seatClick(seatClickBean)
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
     * Maps up to five seats to keys 2 to fleetNum + 1 and hides the rest: fleetNum 3 maps keys 2,
     * 3 and 4 and hides the fourth and fifth views.
     */
    private fun addSeatViewToMap1() {
        // Each map builder also toggles gameTeamView and flOrigalSeat, so the lock check in
        // setData, which reads gameTeamView's visibility, follows the chosen mode.
        gameTeamView.visibility = View.GONE
        flOrigalSeat.visibility = View.VISIBLE
        viewMap.clear()
        val rl_host_one = findViewById<RelativeLayout>(R.id.rl_host_one)
        val rl_host_two = findViewById<RelativeLayout>(R.id.rl_host_two)
        val rl_host_three = findViewById<RelativeLayout>(R.id.rl_host_three)
        val rl_host_four = findViewById<RelativeLayout>(R.id.rl_host_four)
        val rl_host_five = findViewById<RelativeLayout>(R.id.rl_host_five)

        if (fleetNum > 0) {
            viewMap[2] = rl_host_one
            rl_host_one.visibility = View.VISIBLE
        } else {
            rl_host_one.visibility = View.GONE
        }

        if (fleetNum > 1) {
            viewMap[3] = rl_host_two
            rl_host_two.visibility = View.VISIBLE
        } else {
            rl_host_two.visibility = View.GONE
        }

        if (fleetNum > 2) {
            rl_host_three.visibility = View.VISIBLE
            viewMap[4] = rl_host_three
        } else {
            rl_host_three.visibility = View.GONE
        }

        if (fleetNum > 3) {
            viewMap[5] = rl_host_four
            rl_host_four.visibility = View.VISIBLE
        } else {
            rl_host_four.visibility = View.GONE
        }

        if (fleetNum > 4) {
            viewMap[6] = rl_host_five
            rl_host_five.visibility = View.VISIBLE
        } else {
            rl_host_five.visibility = View.GONE
        }
    }

    /**
     * Keys are assigned as viewMap.size + 2, so visible seats get consecutive keys from 2
     * whichever views are skipped. In new-UI mode with fleetNum 8, the fifth, tenth and eleventh
     * views are skipped and eight seats take keys 2 to 9. Outside it with fleetNum 9, the sixth
     * and eleventh are hidden and nine seats take keys 2 to 10.
     */
    private fun addSeatViewToMap2() {
        gameTeamView.visibility = View.GONE
        flOrigalSeat.visibility = View.VISIBLE
        viewMap.clear()
        // Shadows the inherited flag: here it is true only when both the inherited flag and
        // isGameNewFleetMode are true.
        val isNewFleetMode = isNewFleetMode && isGameNewFleetMode

        val rl_host_one = findViewById<RelativeLayout>(R.id.rl_host_one)
        viewMap[viewMap.size + 2] = rl_host_one
        rl_host_one.visibility = View.VISIBLE

        val rl_host_two = findViewById<RelativeLayout>(R.id.rl_host_two)
        viewMap[viewMap.size + 2] = rl_host_two
        rl_host_two.visibility = View.VISIBLE

        val rl_host_three = findViewById<RelativeLayout>(R.id.rl_host_three)
        rl_host_three.visibility = View.VISIBLE
        viewMap[viewMap.size + 2] = rl_host_three

        val rl_host_four = findViewById<RelativeLayout>(R.id.rl_host_four)
        viewMap[viewMap.size + 2] = rl_host_four
        rl_host_four.visibility = View.VISIBLE

        val rl_host_five = findViewById<RelativeLayout>(R.id.rl_host_five)
        // Below ten seats the fifth and sixth views are alternatives: the fifth is used outside
        // new-UI mode and the sixth inside it. At ten or more seats both are used.
        if (!isNewFleetMode || fleetNum >= 10) {
            viewMap[viewMap.size + 2] = rl_host_five
            rl_host_five.visibility = View.VISIBLE
        } else {
            rl_host_five.visibility = View.GONE
        }

        val rl_host_six = findViewById<RelativeLayout>(R.id.rl_host_six)
        if (isNewFleetMode || fleetNum >= 10) {
            viewMap[viewMap.size + 2] = rl_host_six
            rl_host_six.visibility = View.VISIBLE
        } else {
            rl_host_six.visibility = View.GONE
        }

        val rl_host_seven = findViewById<RelativeLayout>(R.id.rl_host_seven)
        viewMap[viewMap.size + 2] = rl_host_seven
        rl_host_seven.visibility = View.VISIBLE

        val rl_host_eight = findViewById<RelativeLayout>(R.id.rl_host_eight)
        viewMap[viewMap.size + 2] = rl_host_eight
        rl_host_eight.visibility = View.VISIBLE

        val rl_host_nine = findViewById<RelativeLayout>(R.id.rl_host_nine)
        viewMap[viewMap.size + 2] = rl_host_nine
        rl_host_nine.visibility = View.VISIBLE

        val rl_host_ten = findViewById<RelativeLayout>(R.id.rl_host_ten)
        if (!isNewFleetMode || fleetNum >= 10) {
            viewMap[viewMap.size + 2] = rl_host_ten
            rl_host_ten.visibility = View.VISIBLE
        } else {
            rl_host_ten.visibility = View.GONE
        }

        // The eleventh view is looked up only outside new-UI mode and is handled as possibly
        // absent from the layout.
        if (!isNewFleetMode) {
            val rl_host_eleven = findViewById<RelativeLayout>(R.id.rl_host_eleven)
            rl_host_eleven?.also { it ->
                if (fleetNum >= 10) {
                    viewMap[viewMap.size + 2] = rl_host_eleven
                    it.visibility = View.VISIBLE
                } else {
                    rl_host_eleven.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Switches to the team view. The first child of llSquadronSeat is the leader team, and its
     * RelativeLayout children become seat keys i + 2 by child index. Each later ConstraintLayout
     * child becomes team key i - 1, so the second child is team 0. Nothing is mapped when
     * llSquadronSeat has no children.
     */
    private fun addSeatViewToMap3() {
        gameTeamView.visibility = View.VISIBLE
        flOrigalSeat.visibility = View.GONE
        viewMap.clear()
        teamViewMap.clear()
        val llSquadronSeat = findViewById<ViewGroup>(R.id.llSquadronSeat)
        if (llSquadronSeat.childCount > 0) {
            val childAt = llSquadronSeat.getChildAt(0)
            if (childAt is ConstraintLayout) {
                val clTeamSeat = childAt
                for (i in 0 until clTeamSeat.childCount) {
                    if (clTeamSeat.getChildAt(i) is RelativeLayout) {
                        // Keys follow the child index, so a child that is not a RelativeLayout
                        // leaves a gap in the keys.
                        viewMap[i + 2] = clTeamSeat.getChildAt(i) as RelativeLayout
                    }
                }
            }
            for (i in 1 until llSquadronSeat.childCount) {
                if (llSquadronSeat.getChildAt(i) is ConstraintLayout) {
                    teamViewMap[i - 1] = llSquadronSeat.getChildAt(i) as ViewGroup
                }
            }
        }
    }

    /**
     * Sets fleet_type to 0 and redraws the last seat as empty, using key fleetNum + 1 (key 6 when
     * fleetNum is 5). It returns early when that seat has a tag, which setData sets only for an
     * occupied seat.
     */
    override fun goTeam() {
        // Here isLock is true whenever any seat is locked, not only for keys past the lock limit
        // as in setData.
        val isLock = lockNum > 0
        mWebRoomDetailsBean!!.data!!.fleet_type = 0
        try {
            if (viewMap[fleetNum + 1]?.tag != null) {
                return
            }
            val ivMicroState = ViewUtil.findChildViewByType(viewMap[fleetNum + 1] as ViewGroup?, AvatarImageView::class.java) as ImageView?
            val speed_userPos = viewMap[fleetNum + 1]?.findViewById<View>(R.id.tv_host_role_tag_other)
            if (ivMicroState != null) {
                GlideTools.loadImageCenterCrop(context, ""
                    , ivMicroState
                    , 1
                    , if (isLock) R.drawable.icon_seat_lock else R.drawable.sendorders_btn_join
                    , if (isLock) R.drawable.icon_seat_lock else R.drawable.sendorders_btn_join
                    , if (isLock) R.drawable.icon_seat_lock else R.drawable.sendorders_btn_join)
            }
            speed_userPos?.visibility = if (isLock) View.GONE else View.VISIBLE
        } catch (e: Exception) {

        }

    }

    /**
     * Assigns teams to teamViewMap keys by list index: key 0 gets data[0] and is numbered 2,
     * because the leader team in the seat slots is number 1. Each team view's tag holds its fid,
     * or -1 when no team exists for that key.
     */
    override fun setTeamData(teamListBean: TeamListBean?) {
        super.setTeamData(teamListBean)
        if (teamViewMap == null || teamListBean == null)
            return
        val map = HashMap<Int, TeamListBean.DataBeanX>()
        map.clear()
        for (i in teamListBean.data.indices) {
            val item = teamListBean.data[i]
            map[i] = item
        }

        teamViewMap.entries.forEach { it ->
            val item = map[it.key]
            val view = it.value
            view.tag = if (item != null) item.fid else -1
            setInvite(if (item != null) item.invite else 0)
            updateTeamView(it.key + 2, view, item)
            // A key with no team passes null members, which hides that team view in initTeamView.
            initTeamView(item?.data, view)
        }
    }

    /**
     * Fills one team card with its index, name, title and star level. The background is
     * highlighted when is_pre is 1, and a null item clears the texts.
     */
    private fun updateTeamView(index: Int, view: ViewGroup, item: TeamListBean.DataBeanX?) {
        //更新战队序号
        val tvTeamIndex = view.findViewById<TextView>(R.id.tvTeamIndex)
        tvTeamIndex?.text = index.toString()
        //更新战队名称
        val tvTeamName = view.findViewById<TextView>(R.id.tvTeamName)
        tvTeamName?.text = item?.team_name ?: ""
        //更新标题
        val tvCidName = view.findViewById<TextView>(R.id.tvCidName)
        tvCidName?.text = item?.title ?: ""
        //更新战队等级
        loadTeamLevel(view.findViewById(R.id.ivTeamLevel), item?.star_level)
        //更新战队状态
        val clTeam = view.findViewById<ViewGroup>(R.id.clTeam)
        if (item != null && item.is_pre == 1) {
            clTeam?.setBackgroundResource(R.drawable.room_6e4cff_9730ff_line1_round5)
        } else {
            clTeam?.setBackgroundResource(R.drawable.room_33ffffff_noline_round5)
        }
    }

    /**
     * Star levels 1 to 9 pick the matching drawable; null or any other value passes 0, which
     * leaves the image without a drawable.
     */
    private fun loadTeamLevel(ivTeamLevel: ImageView?, starLevel: Int?) {
        ivTeamLevel?.setImageResource(when {
            starLevel == 1 -> R.drawable.room_ic_squadron_star1
            starLevel == 2 -> R.drawable.room_ic_squadron_star2
            starLevel == 3 -> R.drawable.room_ic_squadron_star3
            starLevel == 4 -> R.drawable.room_ic_squadron_star4
            starLevel == 5 -> R.drawable.room_ic_squadron_star5
            starLevel == 6 -> R.drawable.room_ic_squadron_star6
            starLevel == 7 -> R.drawable.room_ic_squadron_star7
            starLevel == 8 -> R.drawable.room_ic_squadron_star8
            starLevel == 9 -> R.drawable.room_ic_squadron_star9
            else -> 0
        })
    }

    /**
     * Fills a team view's member slots: child i shows the member whose position is i + 2. A team
     * with no members hides the whole view.
     */
    private fun initTeamView(dataBeans: List<TeamListBean.DataBeanX.DataBean>?, view: ViewGroup) {
        val map = HashMap<Int, TeamListBean.DataBeanX.DataBean>()
        if (!dataBeans.isNullOrEmpty()) {
            view.visibility = View.VISIBLE
            for (i in dataBeans.indices) {
                map[dataBeans[i].position] = dataBeans[i]
            }
        } else {
            view.visibility = View.GONE
        }

        for (i in 0 until view.childCount) {
            val childAt = view.getChildAt(i)
            if (childAt is ViewGroup) {
                val bean = map[i + 2]
                val name = childAt.findViewById<TextView>(R.id.name)
                val image = childAt.findViewById<ImageView>(R.id.image)
                //像框
                val siv_item_image = childAt.findViewById<SVGAImageView>(R.id.siv_item_image)
                val sivUserCj = childAt.findViewById<SVGAImageView>(R.id.svga)
                val imageLine = childAt.findViewById<ImageView>(R.id.image_line)
                if (bean != null) {
                    if (TextUtils.isEmpty(bean.avatarSvga)) {
                        siv_item_image.visibility = View.GONE
                    } else {
                        siv_item_image.visibility = View.VISIBLE
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.shareParser(), siv_item_image, bean.avatarSvga, bean.wheat_attr)
                    }
                    // Every member shown here is muted as remote audio for the current user,
                    // unlike the leader team, which getTeamWheat unmutes.
                    AudioHelper.getInstance().muteAudioFromRoom("声网", currUid, bean.uid, true)
                    childAt.tag = bean.uid
                    name.text = bean.nickname
                    name.setTextColor(ResUtil.getColor(R.color.room_ffffff))
                    GlideTools.loadImageCenterCrop(context, bean.avatar, image
                        , 1
                        , R.drawable.anim_header_loading
                        , R.drawable.ic_wheat_placeholer
                        , R.drawable.ic_wheat_placeholer)
                } else {
                    //检测该麦位上是否有像框资源正在加载
                    if (childAt.tag != null && childAt.tag is Int) {
                        // Same clean-up as in setData, but with mode 2 for team seats.
                        checkUserPendantData(childAt.tag as Int, 2)
                    }
                    childAt.tag = null
                    imageLine?.visibility = View.INVISIBLE
                    name.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                    GlideTools.loadImageCenterCrop(context, "", image
                        , 1
                        , R.drawable.sendorders_btn_join
                        , R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join)

                    siv_item_image.visibility = View.GONE
                    sivUserCj.visibility = View.GONE

                }
            }
        }
    }

    /**
     * The team code popup opens only when the room details carry a match_code.
     */
    private fun showTeamCode() {
        mWebRoomDetailsBean?.data?.match_code?.let {
            BaseSquadronTeamCodePop(context, it).showPopupWindow()
        }
    }

    /**
     * The bind status is queried again on every resume so the bind button shows the current state.
     */
    override
    fun onResume() {
        super.onResume()
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean?.data != null) {
            updateBindBtnStatus(mWebRoomDetailsBean!!.data!!.cid)
        }
    }

    /**
     * Queries the bind status for cid and sets the bind button's label and click action. Code 0
     * with a match_url stores the URL and match id, and the button opens it. Code 0 without a URL
     * makes the button ask for confirmation and then call switchBind. Any other code makes a click
     * repeat the query with autoShow true.
     */
    private fun updateBindBtnStatus(cid: Int, autoShow: Boolean = false) {
        var viewGroup: View? = (parent.parent as? ViewGroup)?.findViewById<View>(R.id.fl_team_bind)
        // The button is made visible before the request, so it is shown even when the request
        // fails.
        viewGroup?.visibility = View.VISIBLE
        CommonServiceFactory
            .getInstance()
            .createCommonService(ChatRoomService::class.java)
            .pubgCheckBind(cid)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<SaibaoGameStatus>>() {
                override fun onNext(response: BaseResp<SaibaoGameStatus>) {
                    if (response.code == 0) {
                        if (!TextUtils.isEmpty(response.data?.match_url)) {//绑定状态
                            mHprsRoomUrl = response.data.match_url
                            mMatchId = response.data.matchId
                            viewGroup?.findViewById<TextView>(R.id.tv_team_bind)?.setText("房间")
                            viewGroup?.setOnClickListener {
                                BaseCommonSmobaPop(context, mHprsRoomUrl, null).showPopupWindow()
                            }
                            if (autoShow) {
                                if (smobaPop != null && smobaPop!!.isShowing) {
                                    smobaPop?.dismiss()
                                }
                                BaseCommonSmobaPop(context, mHprsRoomUrl, null).showPopupWindow()
                            }
                        } else {
                            if (smobaPop != null && smobaPop!!.isShowing) {
                                smobaPop?.dismiss()
                            }
                            viewGroup?.findViewById<TextView>(R.id.tv_team_bind)?.setText("换绑")
                            viewGroup?.setOnClickListener {
                                var basePop: BaseSureTextPop = BaseSureTextPop(context, object : BaseSureTextPop.BaseSureBack {
                                    override fun clickSure() {
                                        switchBind()
                                    }
                                })
                                basePop.updataUi("温馨提示","点击确定会先立即解绑，必须再次绑定才能匹配，确定要换绑吗？","取消","确定")
                                basePop.showPopupWindow()
                            }
                        }
                    } else {//未绑定状态
                        if (smobaPop != null && smobaPop!!.isShowing) {
                            smobaPop?.dismiss()
                        }
                        // The bind popup opens only when autoShow is true, as in button clicks and
                        // checkCloseSmobaPop, and only this popup is kept in smobaPop.
                        if (!TextUtils.isEmpty(response.data?.bind_url) && autoShow) {
                            smobaPop = BaseCommonSmobaPop(context, response.data.bind_url, null)
                            smobaPop?.showPopupWindow()
                        }
                        viewGroup?.findViewById<TextView>(R.id.tv_team_bind)?.setText("绑定")
                        viewGroup?.setOnClickListener {
                            updateBindBtnStatus(cid, true)
                        }
                    }
                }

                // On failure the button falls back to the unbound label and retry action, and the
                // error message or a default text is shown.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    viewGroup?.findViewById<TextView>(R.id.tv_team_bind)?.setText("绑定")
                    viewGroup?.setOnClickListener {
                        updateBindBtnStatus(cid, true)
                    }
                    BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(e.message)) "获取绑定状态失败" else e.message)
                }
            })
    }

    /**
     * 换绑
     * */
    fun switchBind() {
        // Requests a new binding. Code 0 with a bind_url opens that URL in a popup stored in
        // smobaPop; any other code, or an error, shows the server message or a default text.
        CommonServiceFactory
            .getInstance()
            .createCommonService(ChatRoomService::class.java)
            .pubgSwitchBind()
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<SaibaoGameStatus>>() {
                override
                fun onNext(response: BaseResp<SaibaoGameStatus>) {
                    if (response.code == 0) {
                        if (!TextUtils.isEmpty(response.data?.bind_url)) {
                            smobaPop = BaseCommonSmobaPop(context, response.data?.bind_url, null)
                            smobaPop?.showPopupWindow()
                        }
                    } else {
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(response.message)) "换绑失败" else response.message)
                    }
                }

                override
                fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(e.message)) "换绑失败" else e.message)
                }
            })
    }

    /**
     * Handles a socket message parsed as TypeId33Type167. Status 1 records the match id and builds
     * the room URL, and status 2 clears the room only when its matchId equals mMatchId. Status 3
     * shows its tips when present, and other statuses are ignored.
     */
    override fun updateSocketData(data: String?) {
        super.updateSocketData(data)
        if (data != null) {
            val baseTypeBean = GsonUtil.fromJson(data, TypeId33Type167::class.java)
            if (baseTypeBean?.data != null) {
                val beanData = baseTypeBean.data
                if (beanData?.status == 1) {
                    mMatchId = beanData.matchId
                    getPubgExplatData(beanData.matchUrl)
                } else if (beanData?.status == 2 && beanData.matchId == mMatchId) {
                    mHprsRoomUrl = ""
                    mMatchId = 0
                    checkCloseSmobaPop()
                } else if (beanData?.status == 3) {
                    if (!TextUtils.isEmpty(beanData.tips)) {
                        BaseToastUtils.getInstance().showToast(beanData.tips)
                    }
                }
            }
        }
    }

    /**
     * Fetches extplatData and appends it to the URL from the socket message: tmpUrl "A" with
     * extplatData "B" gives "AB". On success it dismisses any tracked bind popup, opens the room
     * popup and points the bind button at the new URL. On failure it only shows a message and
     * leaves mHprsRoomUrl unchanged.
     */
    private fun getPubgExplatData(tmpUrl: String) {
        CommonServiceFactory
            .getInstance()
            .createCommonService(ChatRoomService::class.java)
            .getPubgExplatData()
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<SaibaoGameStatus>>() {
                override fun onNext(t: BaseResp<SaibaoGameStatus>) {
                    if (t.code == 0 && t.data != null && !TextUtils.isEmpty(t.data!!.extplatData)) {
                        if (smobaPop != null && smobaPop!!.isShowing) {
                            smobaPop?.dismiss()
                        }
                        mHprsRoomUrl = tmpUrl + t.data!!.extplatData
                        BaseCommonSmobaPop(context, mHprsRoomUrl, null).showPopupWindow()

                        var viewGroup: View? = (parent.parent as? ViewGroup)?.findViewById<View>(R.id.fl_team_bind)
                        viewGroup?.findViewById<TextView>(R.id.tv_team_bind)?.setText("房间")
                        viewGroup?.setOnClickListener {
                            BaseCommonSmobaPop(context, mHprsRoomUrl, null).showPopupWindow()
                        }
                    } else {
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(t.message)) "获取登录态信息失败" else t.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(e.message)) "获取登录态信息失败" else e.message)
                }
            })
    }

    /**
     * Called right after mHprsRoomUrl is cleared, so the emptiness check reads the cleared value
     * before the asynchronous bind query can answer. The "dimissSmobaPop" event then goes out on
     * the default EventBus.
     */
    private fun checkCloseSmobaPop() {
        // cid is the inherited property; autoShow true makes a returned URL open at once.
        updateBindBtnStatus(cid, true)
        if (TextUtils.isEmpty(mHprsRoomUrl)) {
            val eventBus = BaseEvenTagBean()
            eventBus.messageStr = "dimissSmobaPop"
            EventBus.getDefault().post(eventBus)
        }

    }

    /**
     * Clears the match state and dismisses the tracked popup when it is showing; smobaPop is set
     * to null only in that case.
     */
    override
    fun onDestroyView() {
        super.onDestroyView()
        mHprsRoomUrl = ""
        mMatchId = 0
        if (smobaPop != null && smobaPop!!.isShowing) {
            smobaPop?.dismiss()
            smobaPop = null
        }
    }
}
