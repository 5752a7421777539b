/*
 * Draws a chat room's seat area, which switches between a plain row of seats and a four-squad team
 * view depending on the team stage in the room details. initSeat reads the room details and builds
 * the layout through flushSeatContent, which then hands over to showSeatView. showSeatView
 * rebuilds viewMap for either the plain seats or the squad containers, then setData fills each
 * viewMap entry from the mic list keyed by seat position. The click handlers read the uid that
 * setData stores in each seat's tag. fleetNum, lockNum and mTeamStage are shared by all these
 * steps, and getTeamWheat refreshes squad colours and leaders whenever the stage is above 1.
 */
package com.brarofen.chatroom.seatview

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadCropRoundWithPlaceholderRes
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.widget.pop.BaseCommonSureTextPop
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.GameSquareWheatData
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.typebean.TypeId33Type139Data
import com.brarofen.chatroom.seatview.gameseat.BaseGame3SquadronView
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.ViewUtil
import com.brarofen.chatroom.views.seat.AvatarImageView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp

/**
 * Seat view whose viewMap keys are seat positions starting at 2, in both the plain layout and the
 * squad layout.
 */
class Type1021SeatView(context: Context) : BaseSeatView(context) {

    /**
     * Label put on the host role tag; stays at the default when the room details give an empty
     * cap_role.
     */
    private var capRole = "主持"
    /**
     * Total seat count taken from data.seats; 5 or fewer picks the small layouts, anything larger
     * picks the bigger ones.
     */
    private var fleetNum = 5
    /**
     * How many trailing seats are shown as locked: seats minus fleetnum, never below 0.
     */
    private var lockNum = 0
    /**
     * Last stage shown on screen. The starting value of -1 matches no real stage, so the first
     * showSeatView call always rebuilds viewMap.
     */
    private var mTeamStage = -1
    private lateinit var flOrigalSeat: ViewGroup
    private lateinit var gameTeamView: BaseGame3SquadronView
    private lateinit var mLayoutInflate: LayoutInflater
    /**
     * Seat count the current layout was inflated for. It lets flushSeatContent skip re-inflating
     * when fleetNum has not changed.
     */
    private var lastFleetNum = 0
    private var isGameNewFleetMode = false
    private lateinit var mTemporaryBgContent: RelativeLayout

    override fun initView() {
        mLayoutInflate = LayoutInflater.from(context)
        // Inflates with this view as the parent, so the flOrigalSeat and gameTeamView lookups
        // below can find their views.
        mLayoutInflate.inflate(R.layout.layout_type_1021_seat, this)
        flOrigalSeat = findViewById(R.id.flOrigalSeat)
        gameTeamView = findViewById(R.id.gameTeamView)
    }

    /**
     * Order matters here: the fields are filled first, then mTemporaryBgContent is looked up,
     * because flushSeatContent inflates into it and reads fleetNum, lockNum and capRole.
     */
    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        if (null != webRoomDetailsBean && null != webRoomDetailsBean.data) {
            fleetNum = webRoomDetailsBean.data.seats
            // Example: seats = 5 and fleetnum = 3 give lockNum = 2, so the last two seat keys (5
            // and 6) are locked. A fleetnum of 5 or more gives 0.
            lockNum = if (webRoomDetailsBean.data.fleetnum >= fleetNum) 0 else (fleetNum - webRoomDetailsBean.data.fleetnum)
            capRole =
                    if (TextUtils.isEmpty(webRoomDetailsBean.data.cap_role)) "主持" else webRoomDetailsBean.data.cap_role
            // A game_type of 0 counts as the new fleet mode, but the layout uses it only when the
            // base class's isNewFleetMode is also true.
            isGameNewFleetMode = webRoomDetailsBean.data.game_type == 0
            mTemporaryBgContent = findViewById(R.id.rl_seat)
            // Sets up the squad view before the seats are built, so showSeatView can update it
            // during flushSeatContent.
            initSquadraView()
            flushSeatContent()

            val teamStage = webRoomDetailsBean.data?.team_stage ?: 0
            val cid = mWebRoomDetailsBean.data?.cid ?: 0
            // Squad data exists only in team stages, so the fetch runs only when the stage is
            // above 1.
            if (teamStage > 1) {
                getTeamWheat(cid)
            }
        }
    }

    /**
     * Requests squad data on IO and handles it on the main thread. It does nothing for a
     * non-positive cid or for a response whose code is not 0.
     */
    override fun getTeamWheat(cid: Int) {
        if (cid > 0) {
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                    .getTeamGame3Wheat(cid)
                    .compose(RxUtil.io_main())
                    .subscribe(object : CommonObserver<BaseResp<GameSquareWheatData>>() {
                        override fun onNext(response: BaseResp<GameSquareWheatData>) {
                            super.onNext(response)
                            if (response.code == 0) {
                                if (response.data != null && response.data.list != null) {
                                    if (response.data != null && response.data.list != null && !response.data.list.isEmpty()) {
                                        // Only a change into stage 3 is recorded here; other stage
                                        // changes go through showSeatView.
                                        if (mTeamStage != 3 && 3 == response.data.team_stage) {
                                            mTeamStage = response.data.team_stage
                                        }
                                        gameTeamView.updateData(
                                                response.data.team_stage,
                                                response.data.team_countdown
                                        )
                                        //更新小队成员的位置信息
                                        var num = 0
                                        val dataList =
                                                response.data.list.toMutableList()
                                        // num counts squads from 1. showNum starts as num * 2, the
                                        // first key of that squad, and is replaced by each
                                        // member's position, so the last member in the list
                                        // decides which container is coloured.
                                        for (data in dataList) {
                                            num++
                                            var showNum = num * 2
                                            val isPre = data.is_pre == 1
                                            //发布状态有的数据是空
                                            if (null != data.data && data.data.isNotEmpty()) {
                                                for (info in data.data) {
                                                    // Squads take two keys each (squad k uses 2k and
                                                    // 2k+1), so showNum / 2 below turns a position into
                                                    // a squad number. For example, position 5 maps to
                                                    // squad 2 (llContent2).
                                                    showNum = info.position
                                                    if (info.uid == currUid) {
                                                        // When the current user is in this squad, an even
                                                        // position marks them as the left side.
                                                        val isLeft = info.position % 2 == 0
                                                        gameTeamView.updateLeader(
                                                                isLeft, data.is_pre
                                                        )
                                                    }
                                                }
                                            }

                                            //优先更新已经发布的队伍颜色，其他的队伍默认灰色
                                            val containerView = getTeamContentView(showNum / 2)
                                            // A squad with is_pre == 1 gets the highlighted
                                            // background. Every other squad is set back to grey,
                                            // so colours from an earlier response are cleared.
                                            if (isPre) {
                                                containerView?.setBackgroundResource(R.drawable.room_6e4cff_9730ff_line1_round5)
                                            } else {
                                                containerView?.setBackgroundResource(R.drawable.room_33ffffff_noline_round5)
                                            }

                                        }
                                        gameTeamView.updateReadyCount(
                                                response.data.pretotal,
                                                response.data.total
                                        )
                                    }
                                }
                            }
                        }
                    })
        }
    }

    /**
     * Fills every seat in viewMap from the mic list. An occupied seat shows the avatar, name and
     * frame, and its tag holds the occupant's uid. An empty seat is shown as locked or open and
     * its tag is cleared.
     */
    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)

        //初始化占位图
        if (seatData != null && seatData.data != null) {
            val listData = seatData.data
            val positionMikePeopleMap: MutableMap<Int, MikePersonsBean.DataBean> =
                    HashMap()
            positionMikePeopleMap.clear()
            //根据麦位位置索引记录
            for (dataBean in listData) {
                positionMikePeopleMap[dataBean.position] = dataBean
            }

            var num = 0
            // num is the 1-based count of entries visited so far, used further down to pick a
            // squad container for empty seats.
            for ((key, seatView) in viewMap) {
                num++
                val nameText: TextView? = seatView.findViewWithTag("name")
                val seatImage: AvatarImageView? =
                        ViewUtil.findChildViewByType(
                                seatView,
                                AvatarImageView::class.java
                        ) as AvatarImageView?

                val sivImage: SVGAImageView? =
                        seatView.findViewById(R.id.siv_item_image)
                val svgaImageView: SVGAImageView? =
                        seatView.findViewById(R.id.svga)

                val line: View? = seatView.findViewById(R.id.image_line)
                val hostRoleTag: View? =
                        seatView.findViewById(R.id.tv_host_role_tag_other)
                val dataBean = positionMikePeopleMap[key]
                if (dataBean != null) {
                    hostRoleTag?.visibility = View.VISIBLE
                    line?.visibility = View.VISIBLE
                    // The uid stored here is what the click handlers parse with toString().toInt()
                    // and compare with currUid.
                    seatView.tag = dataBean.uid
                    nameText?.text = dataBean.nickname
                    nameText?.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                    //设置麦位显示的图像
                    GlideTools.loadImageCenterCrop(
                            context, dataBean.avatar, seatImage, 1,
                            R.drawable.anim_header_loading,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join
                    )

                    //根据svga地址展示头像框
                    if (sivImage != null) {
                        // The frame animation is shown only when avatarSvga is non-empty;
                        // otherwise the frame view is hidden so no earlier frame stays on screen.
                        if (TextUtils.isEmpty(dataBean.avatarSvga)) {
                            sivImage.visibility = View.GONE
                        } else {
                            sivImage.visibility = View.VISIBLE
                            SvgnImageUtils.getInstance().loadAttrSvgnNet(
                                    SVGAParser.shareParser(),
                                    sivImage,
                                    dataBean.avatarSvga,
                                    dataBean.wheat_attr
                            )
                        }
                    }

                    //已加入用户表中不存在该uid则保存用户信息
                    if (RoomUsersHelp.getInstance().usersJoinedMap
                                    .get(dataBean.uid.toString()) == null
                    ) {
                        // Saves user info only for uids missing from the joined-users map, so a
                        // seated user is fetched at most once.
                        RoomUtils.saveUsersInfo(dataBean.uid.toString())
                    }
                } else {
                    //检测是否需要更新装扮数据
                    if (seatView.tag != null && seatView.tag is Int) {
                        // The old tag holds the previous occupant's uid. It is passed on before
                        // being cleared, so a seat that was just vacated is still checked.
                        checkUserPendantData(seatView.tag as Int, 1)
                    }
                    seatView.tag = null

                    // A seat is locked when its key is past fleetNum + 1 - lockNum, but only while
                    // the squad view is hidden. Example: fleetNum 5 and lockNum 2 give a limit of
                    // 4, so keys 5 and 6 lock. In squad mode no seat is ever locked.
                    val showLock: Boolean = if (key > fleetNum + 1 - lockNum) {
                        gameTeamView.visibility == View.GONE
                    } else {
                        false
                    }

                    // A locked seat shows no name, and an open empty seat shows the waiting text.
                    nameText?.text = if (showLock) "" else "虚位以待"

                    //麦位空的时候，设置非加锁状态的名字颜色为透明白
                    if (!showLock) {
                        nameText?.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                    }

                    line?.visibility = View.GONE

                    hostRoleTag?.visibility =
                            if (showLock) View.GONE else View.VISIBLE

                    //设置麦位图片背景
                    if (seatImage != null) {
                        val lockIcon =
                                if (showLock) R.drawable.icon_seat_lock else
                                    R.drawable.sendorders_btn_join
                        // An empty URL makes the placeholder the only image shown, so the lock or
                        // join icon appears in place of an avatar.
                        GlideTools.loadImageCenterCrop(
                                context, "", seatImage, 1,
                                lockIcon, lockIcon, lockIcon
                        )
                        sivImage?.visibility = View.GONE
                        svgaImageView?.visibility = View.GONE
                    }
                    // num - 1 is 0 for the first entry visited, and getTeamContentView returns
                    // null for 0 and for anything past 4. Only entries 2 to 5 in the loop turn a
                    // squad container grey.
                    getTeamContentView(num - 1)?.setBackgroundResource(R.drawable.room_33ffffff_noline_round5)

                }

            }

        }
    }

    /**
     * Updates only the squad view; the seat layout is not re-inflated here.
     */
    override fun updateWebRoomDetailsBean(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.updateWebRoomDetailsBean(webRoomDetailsBean)
        initSquadraView()
    }

    private fun initSquadraView() {
        if (null != mWebRoomDetailsBean && null != mWebRoomDetailsBean.data) {
            // A team_role of 1 puts the user on the left side of the squad view.
            val isLeft = (mWebRoomDetailsBean.data?.team_role ?: 0) == 1
            // Sets up the squad view only when the server reports a team stage while the screen
            // has not yet entered one. Once mTeamStage is 2 or 3, later updates do not set it up
            // again.
            if (mWebRoomDetailsBean.data.team_stage > 1 && mTeamStage <= 1) {
                gameTeamView.initData(isLeft, mWebRoomDetailsBean.data?.cid ?: 0)
            }
        }
    }

    /**
     * Rebuilds the seat layout only when fleetNum differs from the count the layout was built for.
     * lastFleetNum starts at 0, so the first call always builds unless there are no seats.
     */
    private fun flushSeatContent() {
        if (fleetNum == lastFleetNum) return
        lastFleetNum = fleetNum
        // The local copy shadows the field: the new-fleet layouts are used only when both the base
        // flag and game_type agree.
        val isGameNewFleetMode = isNewFleetMode && isGameNewFleetMode

        // Removes the old layout and its squad entries first, so views from an earlier fleet size
        // never stay in the tree or in teamViewMap.
        mTemporaryBgContent.removeAllViews()
        teamViewMap.clear()

        //组队阶段，默认为1
        var gameStage = 1

        val countDown =
                if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.data != null) mWebRoomDetailsBean.data.team_countdown else 0
        // Falls back to stage 1 (the plain seat view) when the room details carry no stage.
        gameStage = mWebRoomDetailsBean?.data?.team_stage ?: 1//等待状态
        if (fleetNum <= 5) {
            if (!isGameNewFleetMode) {
                // The custom background image is used only outside the new fleet mode, with a
                // rounded placeholder shown while it loads.
                findViewById<ImageView>(R.id.iv_bg_new).run {
                    visibility = View.VISIBLE
                    this.loadCropRoundWithPlaceholderRes(
                            mWebRoomDetailsBean.data.img_wheat_app,
                            R.drawable.room_bg_new_music_team,
                            DimensionUtil.dp2px(10f)
                    )
                }
            }
            val seatId = if (isGameNewFleetMode)
                R.layout.layout_type_5_seat_game_fleet else R.layout.layout_type_5_seat_1v4_dd
            mLayoutInflate.inflate(seatId, mTemporaryBgContent)
            // The role tag is looked up after inflating, because it belongs to the layout that was
            // just inflated.
            findViewById<TextView>(R.id.tv_host_role_tag).text = capRole
            showSeatView(gameStage, countDown.toLong())
        } else {
            if (!isGameNewFleetMode) {
                val cardView = findViewById<View>(R.id.cv_bg_old)
                val imageView = findViewById<ImageView>(R.id.iv_bg_old)
                cardView.visibility = View.VISIBLE
                GlideTools.loadImageCenterCrop(
                        context,
                        mWebRoomDetailsBean.data.img_wheat_app,
                        imageView,
                        0, com.brarofen.android.R.color.base_transparent,
                        R.drawable.room_bg_new_music_team1,
                        R.drawable.room_bg_new_music_team1
                )
            }

            val seatId = if (isGameNewFleetMode)
                R.layout.layout_type_5_seat_game_more_fleet else R.layout.layout_type_5_seat_5
            mLayoutInflate.inflate(seatId, mTemporaryBgContent)
            findViewById<TextView>(R.id.tv_host_role_tag).text = capRole
            showSeatView(gameStage, countDown.toLong())
        }
    }

    /**
     * Stages 2 and 3 show the squad view, and any other stage shows the plain seats. The
     * mTeamStage checks make sure viewMap is rebuilt only when the screen actually moves between
     * the two modes.
     */
    override fun showSeatView(teamStage: Int, teamCountdown: Long) {
        if (teamStage == 2 || teamStage == 3) {
            if (teamStage != mTeamStage) {
                //切换到组队阶段
                if (mTeamStage != 2 && mTeamStage != 3) {
                    //绑定组队麦位列表
                    addSeatViewToMap3()
                    if (null != seatData) setData(seatData)
                    closeAllVoice()
                }
                mTeamStage = teamStage
                // Click handlers are set again on every stage change, because the map may have
                // been replaced.
                setGameTeamSeatViewClick()

                (parent.parent as? ViewGroup)?.findViewById<View>(R.id.tv_fleet_try_again)?.visibility =
                        View.GONE
                (parent.parent as? ViewGroup)?.findViewById<View>(R.id.fl_room_user_list)?.visibility =
                        View.GONE
            }
            gameTeamView.updateData(teamStage, teamCountdown)
        } else {
            if (teamStage != mTeamStage) {
                // Leaving stage 3 for stage 1 while the squad view is visible plays a transition
                // animation first. The plain seats are shown once it finishes or fails to load, so
                // an error never leaves the screen stuck.
                if (mTeamStage == 3 && teamStage == 1 && gameTeamView.visibility == View.VISIBLE) {
                    //切到正常模式
                    gameTeamView.playSvga(2, object : SvgnImageUtils.SvgaLoadBack {
                        override fun onLoadFinish() {
                            showOrigiSeatView(teamStage, teamCountdown)
                            gameTeamView.hideSvgaBgView()
                        }

                        override fun onLoadError() {
                            showOrigiSeatView(teamStage, teamCountdown)
                            gameTeamView.hideSvgaBgView()
                        }

                    })
                } else {
                    showOrigiSeatView(teamStage, teamCountdown)
                    gameTeamView.hideSvgaBgView()
                }
            }
        }
    }

    /**
     * Rebuilds the plain seat map unless stage 1 is already on screen. It picks the 5-seat map for
     * fleetNum of 5 or fewer and the larger map otherwise, then refills the seats.
     */
    private fun showOrigiSeatView(teamStage: Int, teamCountdown: Long) {
        if (mTeamStage != 1) {
            if (fleetNum <= 5) addSeatViewToMap1() else addSeatViewToMap2()
            if (null != seatData) {
                // source is set to 1 before the refill; its meaning belongs to MikePersonsBean and
                // the base class.
                seatData.source = 1
                setData(seatData)
            }
            closeAllVoice()
        }
        gameTeamView.updateData(teamStage, teamCountdown)

        // mTeamStage is set only after the rebuild check above, because that check needs the old
        // stage.
        mTeamStage = teamStage
        setOrginalSeatViewClick()

        (parent.parent as? ViewGroup)?.findViewById<View>(R.id.fl_fleet_try_again)?.let {
            // The try-again button shows again only when its container is tagged as belonging to a
            // hall captain.
            if ("isHallCaptain" == it.tag) {
                it.findViewById<View>(R.id.tv_fleet_try_again)?.visibility = View.VISIBLE
            }
        }

        (parent.parent as? ViewGroup)?.findViewById<View>(R.id.fl_room_user_list)?.visibility =
                View.VISIBLE
        (parent.parent as? ViewGroup)?.findViewById<View>(R.id.fl_team_code)?.visibility =
                View.GONE

    }

    /**
     * Only visible seats get a handler. Clicks on locked seats are ignored, using the same limit
     * as the lock check in setData.
     */
    private fun setOrginalSeatViewClick() {
        for ((key, value) in viewMap) {
            if (value.visibility == View.VISIBLE) {
                value.setOnClickListener {
                    if (lockNum == 0 || key <= fleetNum + 1 - lockNum) {
                        val seatClickBean = SeatClickBean(
                                value,
                                -1,
                                if (value.tag == null) -1 else value.tag.toString().toInt(),
                                key == 2,
                                false,
                                false,
                                false
                        )
                        seatClickListener?.seatClick(seatClickBean)
                    }

                }
            }
        }
    }

    /**
     * In squad mode, clicking an empty seat or your own seat does nothing. Any tag that fails to
     * parse as an integer is caught and printed, so a click never crashes the view.
     */
    private fun setGameTeamSeatViewClick() {
        for ((key, value) in viewMap) {
            (value.parent as? ViewGroup)?.setBackgroundResource(R.drawable.room_33ffffff_noline_round5)
            if (value.visibility == View.VISIBLE) {
                value.setOnClickListener {
                    if (value.tag == null) return@setOnClickListener
                    try {
                        if (currUid == value.tag.toString().toInt()) return@setOnClickListener
                        val seatClickBean = SeatClickBean(
                                value,
                                -1,
                                value.tag.toString().toInt(),
                                key == 2,
                                false,
                                false,
                                false
                        )
                        seatClickBean.setCanShwoT(false)
                        seatClickListener?.seatClick(seatClickBean)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Maps the five small-layout seats to keys 2 to 6 and hides any seat past fleetNum. Example:
     * fleetNum 3 maps keys 2, 3 and 4 and hides the fourth and fifth seats.
     */
    private fun addSeatViewToMap1() {
        gameTeamView.visibility = View.GONE
        flOrigalSeat.visibility = View.VISIBLE

        viewMap.clear()
        val hostOneView = findViewById<RelativeLayout>(R.id.rl_host_one)
        val hostTwoView = findViewById<RelativeLayout>(R.id.rl_host_two)
        val hostThreeView = findViewById<RelativeLayout>(R.id.rl_host_three)
        val hostFourView = findViewById<RelativeLayout>(R.id.rl_host_four)
        val hostFiveView = findViewById<RelativeLayout>(R.id.rl_host_five)
        if (fleetNum > 0) {
            viewMap[2] = hostOneView
            hostOneView.visibility = View.VISIBLE
        } else {
            hostOneView.visibility = View.GONE
        }

        if (fleetNum > 1) {
            viewMap[3] = hostTwoView
            hostTwoView.visibility = View.VISIBLE
        } else {
            hostTwoView.visibility = View.GONE
        }

        if (fleetNum > 2) {
            hostThreeView.visibility = View.VISIBLE
            viewMap[4] = hostThreeView
        } else {
            hostThreeView.visibility = View.GONE
        }

        if (fleetNum > 3) {
            viewMap[5] = hostFourView
            hostFourView.visibility = View.VISIBLE
        } else {
            hostFourView.visibility = View.GONE
        }

        if (fleetNum > 4) {
            viewMap[6] = hostFiveView
            hostFiveView.visibility = View.VISIBLE
        } else {
            hostFiveView.visibility = View.GONE
        }
    }

    /**
     * Keys are taken as 2 + viewMap.size, so they stay consecutive even when a seat is skipped.
     * Example: new fleet mode with fleetNum 8 skips the fifth and tenth seats and maps the other
     * eight to keys 2 to 9.
     */
    private fun addSeatViewToMap2() {
        gameTeamView.visibility = View.GONE
        flOrigalSeat.visibility = View.VISIBLE

        viewMap.clear()
        val isGameNewFleetMode = isNewFleetMode && isGameNewFleetMode
        val hostOneView = findViewById<RelativeLayout>(R.id.rl_host_one)
        viewMap[2 + viewMap.size] = hostOneView
        hostOneView.visibility = View.VISIBLE

        val hostTwoView = findViewById<RelativeLayout>(R.id.rl_host_two)
        viewMap[2 + viewMap.size] = hostTwoView
        hostTwoView.visibility = View.VISIBLE

        val hostThreeView = findViewById<RelativeLayout>(R.id.rl_host_three)
        hostThreeView.visibility = View.VISIBLE
        viewMap[2 + viewMap.size] = hostThreeView

        val hostFourView = findViewById<RelativeLayout>(R.id.rl_host_four)
        viewMap[2 + viewMap.size] = hostFourView
        hostFourView.visibility = View.VISIBLE

        val hostFiveView = findViewById<RelativeLayout>(R.id.rl_host_five)
        // In the new fleet mode with fewer than 10 seats, the fifth and tenth seats are hidden and
        // skipped.
        if (isGameNewFleetMode && fleetNum < 10) {
            hostFiveView.visibility = View.GONE
        } else {
            viewMap[2 + viewMap.size] = hostFiveView
            hostFiveView.visibility = View.VISIBLE
        }

        val hostSixView = findViewById<RelativeLayout>(R.id.rl_host_six)
        // With fewer than 10 seats outside the new fleet mode, the sixth seat is hidden and
        // skipped. Example: fleetNum 9 maps the other nine seats to keys 2 to 10.
        if (!isGameNewFleetMode && fleetNum < 10) {
            hostSixView.visibility = View.GONE
        } else {
            viewMap[2 + viewMap.size] = hostSixView
            hostSixView.visibility = View.VISIBLE
        }

        val hostSevenView = findViewById<RelativeLayout>(R.id.rl_host_seven)
        viewMap[2 + viewMap.size] = hostSevenView
        hostSevenView.visibility = View.VISIBLE

        val hostEightView = findViewById<RelativeLayout>(R.id.rl_host_eight)
        viewMap[2 + viewMap.size] = hostEightView
        hostEightView.visibility = View.VISIBLE

        val hostNineView = findViewById<RelativeLayout>(R.id.rl_host_nine)
        viewMap[2 + viewMap.size] = hostNineView
        hostNineView.visibility = View.VISIBLE

        val hostTenView = findViewById<RelativeLayout>(R.id.rl_host_ten)
        if (isGameNewFleetMode && fleetNum < 10) {
            hostTenView.visibility = View.GONE
        } else {
            viewMap[2 + viewMap.size] = hostTenView
            hostTenView.visibility = View.VISIBLE
        }

        if (!isGameNewFleetMode) {
            // The eleventh seat is looked up as nullable, because a layout may not contain it.
            val hostElevenView = findViewById<RelativeLayout?>(R.id.rl_host_eleven)
            hostElevenView?.let {
                if (fleetNum >= 10) {
                    viewMap[2 + viewMap.size] = hostElevenView
                    hostElevenView.visibility = View.VISIBLE
                } else {
                    hostElevenView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Switches to the squad view and maps the four squad containers to starting keys 2, 4, 6 and
     * 8, which makes position / 2 equal to the squad number.
     */
    private fun addSeatViewToMap3() {
        gameTeamView.visibility = View.VISIBLE
        flOrigalSeat.visibility = View.GONE

        viewMap.clear()
        teamViewMap.clear()
        //第一小队
        val llContent1 = findViewById<ViewGroup>(R.id.llContent1)
        addViewGroupToMap(2, llContent1)
        //第二小队
        val llContent2 = findViewById<ViewGroup>(R.id.llContent2)
        addViewGroupToMap(4, llContent2)
        //第三小队
        val llContent3 = findViewById<ViewGroup>(R.id.llContent3)
        addViewGroupToMap(6, llContent3)
        //第四小队
        val llContent4 = findViewById<ViewGroup>(R.id.llContent4)
        addViewGroupToMap(8, llContent4)
    }

    /**
     * Turns a squad number from 1 to 4 into its container. Any other number, including 0, gives
     * null, so callers use ?. and skip the background.
     */
    private fun getTeamContentView(position: Int): ViewGroup? {
        return when (position) {
            1 -> findViewById(R.id.llContent1)
            2 -> findViewById(R.id.llContent2)
            3 -> findViewById(R.id.llContent3)
            4 -> findViewById(R.id.llContent4)
            else -> null
        }
    }

    /**
     * Only RelativeLayout children become seats, each keyed as startIndex plus its child index.
     * Any other child leaves a gap in the keys.
     */
    private fun addViewGroupToMap(
            startIndex: Int,
            viewContent: ViewGroup
    ) {
        for (i in 0 until viewContent.childCount) {
            if (viewContent.getChildAt(i) is RelativeLayout) {
                viewMap[startIndex + i] = viewContent.getChildAt(i) as RelativeLayout
            }
        }
    }

    override fun showBindPop(typeId33Type139Data: TypeId33Type139Data?) {
        // Nothing is shown without data or when button_title is empty.
        if (typeId33Type139Data == null || TextUtils.isEmpty(typeId33Type139Data.button_title)) {
            return
        }

        // The popup's confirm handling is passed to BindPopSureBack along with this view.
        BaseCommonSureTextPop(context, BindPopSureBack(typeId33Type139Data, this)).run {
            updataUi(
                "提示",
                Html.fromHtml(typeId33Type139Data.button_title),
                "继续开车", "去绑定"
            )
            showPopupWindow()
        }
    }
}
