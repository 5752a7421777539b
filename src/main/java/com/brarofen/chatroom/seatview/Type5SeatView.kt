/*
 * Renders a chat room's fleet seat panel, where the first seat (key 2 in `viewMap`) is the captain
 * or host seat and later keys are member seats. `initSeat` reads the room config (seat count,
 * locked count, captain label, game mode), then calls `flushSeatContent` to inflate a layout sized
 * to the seat count and fill `viewMap`. After that it attaches click handlers to the visible
 * seats. `setData` is called with each seat list update; it draws every seat as occupied, empty or
 * locked and stores the occupant's uid in the seat view's tag. The click handler reads that tag
 * back, and `goTeam` uses it to tell whether the last seat is empty.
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
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.loadCropRoundWithPlaceholderRes
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.ViewUtil
import com.brarofen.chatroom.views.ComTwAnimView
import com.brarofen.chatroom.views.seat.AvatarImageView
import org.greenrobot.eventbus.EventBus

class Type5SeatView(context: Context) : BaseSeatView(context) {
    /**
     * Seat count from `seats`; keys run from 2 to fleetNum + 1, so 5 seats use keys 2..6.
     */
    private var fleetNum = 5
    /**
     * Number of trailing seats shown as locked; seats with key > fleetNum + 1 - lockNum are
     * locked.
     */
    private var lockNum = 0
    private var capRole: String = "主持"
    private var isGameNewFleetMode: Boolean = false
    /**
     * Starts at 0 so the first `flushSeatContent` call always builds the layout when the seat
     * count is non-zero. After that it rebuilds only when the count changes.
     */
    private var lastFleetNum = 0
    /**
     * Container that `flushSeatContent` empties and refills with the seat sub-layout; it must be
     * assigned before that call.
     */
    private lateinit var mTemporaryBgContent: RelativeLayout
    private lateinit var mLayoutInflate: LayoutInflater

    override fun initView() {
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_5_seat, this)
    }

    /**
     * Must run before `setData`, because it builds the `viewMap` entries that `setData` iterates
     * over.
     */
    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        if (webRoomDetailsBean?.data != null) {
            fleetNum = webRoomDetailsBean.data.seats
            // Example: seats = 5 and fleetnum = 3 give lockNum = 2, so keys 5 and 6 are locked and
            // keys 2..4 are open. A fleetnum of 5 or more gives 0.
            lockNum =
                    if (webRoomDetailsBean.data.fleetnum >= fleetNum) 0
                    else fleetNum - webRoomDetailsBean.data.fleetnum
            capRole = if (TextUtils.isEmpty(webRoomDetailsBean.data.cap_role)) "主持" else webRoomDetailsBean.data.cap_role
            // Equivalent to `game_type == 0`. It is combined with `isNewFleetMode()` to choose the
            // game fleet layouts.
            isGameNewFleetMode = if(webRoomDetailsBean.data.game_type == 0) true else false
            // Assigned before `flushSeatContent`, which calls `removeAllViews` on it.
            mTemporaryBgContent = findViewById<RelativeLayout>(R.id.rl_seat)
            // Called before the click loop so that `viewMap` already holds the newly inflated
            // seats.
            flushSeatContent()
            for ((key, view) in viewMap) {
                if (view.visibility == View.VISIBLE) {
                    // Only seats visible at this moment get a listener; a seat hidden by the
                    // current layout stays without one.
                    view.setOnClickListener { view ->
                        if (lockNum == 0 || key <= fleetNum + 1 - lockNum) {
                            // A click on the captain seat also posts an EventBus message, but only
                            // when the seat is occupied, meaning its tag holds a uid.
                            if (key == 2) {
                                if (view.tag != null) {
                                    val baseEvenTagBean = BaseEvenTagBean()
                                    baseEvenTagBean.messageStr = "onekeyTeam&&click_captain_avatar"
                                    EventBus.getDefault().post(baseEvenTagBean)
                                }
                            }
                            // The third argument is the occupant uid parsed from the tag set in
                            // `setData`, or -1 for an empty seat. The boolean after it marks the
                            // captain seat.
                            val seatClickBean = SeatClickBean(
                                    view,
                                    -1,
                                    if (view.tag == null) -1 else Integer.parseInt(
                                            view.tag.toString()
                                    ),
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
    }

    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        if (seatData?.data != null) {
            val seatDatas = seatData.data
            // Maps seat position to occupant, so a seat with no entry is drawn as empty or locked
            // below. A later entry with the same position replaces an earlier one.
            val map: HashMap<Int, MikePersonsBean.DataBean> = HashMap()
            map.clear()
            var hasCaptain = false
            for (data in seatDatas) {
                map[data.position] = data
                // Becomes true only when the current user sits in seat 2. It gates the entry
                // animations and the invite icon.
                if (data.position == 2 && data.uid == currUid) {
                    hasCaptain = true
                }
            }
            // Every seat in `viewMap` is redrawn on each update, occupied or not.
            for ((key, view) in viewMap) {
                val layout = view
                val data = map[key]
                // Child views are found per seat, and most may be absent in some layouts, hence
                // the null-safe calls.
                val tvName = layout.findViewWithTag<TextView>("name")
                val ivHeadBg = ViewUtil.findChildViewByType(
                        layout,
                        AvatarImageView::class.java
                ) as ImageView?
                val svgaItem = layout.findViewById<SVGAImageView>(R.id.siv_item_image)
                val twAnimView = layout.findViewById<ComTwAnimView>(R.id.twAnimView)
                val svga = layout.findViewById<SVGAImageView>(R.id.svga)
                val hostRoleTag = layout.findViewById<View>(R.id.tv_host_role_tag_other)
                val ivOnlineLeavel = layout.findViewById<View>(R.id.tv_online_leavel)
                if (data != null) {
                    // The role tag is shown for every occupied seat.
                    hostRoleTag?.visibility = View.VISIBLE
                    // A missing entry means this user's info has not been loaded yet; it is
                    // requested further down.
                    val users = RoomUsersHelp.getInstance().usersJoinedMap.get(data.uid.toString()) as ChatUserInfo?

                    // 麦位变化动画
                    val isSameUser = layout.tag == data.uid
                    // The click handler parses this uid to report who was tapped.
                    layout.tag = data.uid
                    tvName?.text = data.nickname
                    tvName?.setTextColor(
                            ResUtil.getColor(
                                    com.brarofen.android.R.color.base_white
                            )
                    )
                    GlideTools.loadImageCenterCrop(
                            context,
                            data.avatar,
                            ivHeadBg,
                            1,
                            R.drawable.anim_header_loading,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join
                    )
                    // Shows the offline marker unless `online` is exactly 1.
                    ivOnlineLeavel?.visibility =
                            if (data.online == 1) View.GONE else View.VISIBLE
                    // 是否是自己
                    val isSelf = if (currUid == data.uid) true else false

                    if (twAnimView != null) {
                        // The avatar animation is shown if there is an SVGA URL, or a VAP URL
                        // together with its MD5.
                        if (!TextUtils.isEmpty(data.avatarSvga) ||
                                (!TextUtils.isEmpty(data.vap_url) && !TextUtils.isEmpty(data.vap_md5))) {
                            twAnimView.visibility = View.VISIBLE
                            // When both sources exist, the VAP pair takes priority and the SVGA
                            // URL is ignored.
                            if (!TextUtils.isEmpty(data.vap_url) && !TextUtils.isEmpty(data.vap_md5)) {
                                val avatarSvga = data.vap_url
                                val vipsvga = data.vap_md5
                                twAnimView.setData(avatarSvga, vipsvga, -1, null)
                            } else {
                                val avatarSvga = data.avatarSvga
                                twAnimView.setData(avatarSvga, "", -1, data.wheat_attr)
                            }
                        } else {
                            twAnimView.visibility = View.GONE
                        }
                    }
                    if (null == users) {
                        RoomUtils.saveUsersInfo(data.uid.toString())
                    }
                    // Entry effects apply only to new users when `fleetType` is 1; any other case
                    // clears them.
                    if (fleetType == 1 && data.isNewUser) {
                        val viewFirst = layout.getChildAt(0)
                        val viewNext = layout.getChildAt(1)
                        // The animation is skipped for the captain seat. Otherwise it plays only
                        // when the current user holds seat 2, or when this seat is the current
                        // user's own and `isMicOpen` is false.
                        if (data.position == 2 || !(hasCaptain || (isSelf && !isMicOpen))) {
                            //取消麦位动画
                            resetAnimView(layout)
                        } else {
                            // Both first children animate, and only for a newly seated occupant,
                            // so repeated updates for the same user do not replay it.
                            if (viewFirst != null && !isSameUser) {
                                startPlaySeatAnimation(viewFirst)
                            }
                            if (viewNext != null && !isSameUser) {
                                startPlaySeatAnimation(viewNext)
                            }
                        }

                        // The user's own SVGA marker is attached only to their own non-captain
                        // seat.
                        if (data.position == 2 || !isSelf) {
                            hideMineSvgaView(layout)
                        } else {
                            addMineSvgaView(layout, fleetType, 0)
                        }
                    } else {
                        resetAnimView(layout)
                        hideMineSvgaView(layout)
                    }

                } else {

                    // The seat was occupied by this uid before and is now empty, so pendant data
                    // is checked for the user who left.
                    if (layout.tag is Int) {
                        val tag = layout.tag as Int
                        checkUserPendantData(tag, 1)
                    }
                    // Clearing the tag marks the seat empty for the click handler and for
                    // `goTeam`.
                    layout.tag = null
                    // Same lock rule as the click handler. Example: fleetNum = 5 and lockNum = 1
                    // lock only key 6.
                    val locked = key > fleetNum + 1 - lockNum
                    // A locked seat has no label; an open empty seat shows the placeholder text in
                    // a dimmed color.
                    tvName?.text = if (locked) "" else "虚位以待"
                    if (!locked) {
                        tvName?.setTextColor(
                                ResUtil.getColor(
                                        R.color.room_80ffffff
                                )
                        )
                    }
                    ivOnlineLeavel?.visibility = View.GONE
                    twAnimView?.setViewVisiable(false)
                    svgaItem?.stopAnimation(true)
                    svgaItem?.clear()
                    svgaItem?.visibility = View.GONE
                    svga?.visibility = View.GONE
                    // The last seat, key fleetNum + 1, is the one that can show the invite icon.
                    val isTeam = key == fleetNum + 1
                    //默认设置为空位
                    val resId = if (locked) R.drawable.icon_seat_lock else R.drawable.sendorders_btn_join
                    // The invite icon replaces the empty-seat image only when all of these hold:
                    // the new game fleet mode, the current user in seat 2, invites enabled, and
                    // room `fleet_type` 1. Because of the lock rule, the icon is replaced again by
                    // the lock image when any seat is locked.
                    if (isTeam && isNewFleetMode() && isGameNewFleetMode && hasCaptain && fleetTeamInvite == 1 && mWebRoomDetailsBean.data.fleet_type == 1) {
                        hostRoleTag?.visibility = View.GONE
                        val replaceResId = if (locked) R.drawable.icon_seat_lock else R.drawable.icon_yaoqing
                        if (ivHeadBg != null) {
                            GlideTools.loadImageCenterCrop(
                                    context,
                                    "",
                                    ivHeadBg,
                                    1,
                                    replaceResId,
                                    replaceResId,
                                    replaceResId
                            )
                        }
                    } else {
                        hostRoleTag?.visibility = if (locked) View.GONE else View.VISIBLE
                        if (ivHeadBg != null) {
                            GlideTools.loadImageCenterCrop(
                                    context,
                                    "",
                                    ivHeadBg,
                                    1,
                                    resId,
                                    resId,
                                    resId
                            )
                        }
                    }
                    // Empty seats always lose leftover animations and the own-user marker.
                    resetAnimView(layout)
                    hideMineSvgaView(layout)
                }
            }
        }
    }

    /**
     * 取消麦位动画
     */
    private fun resetAnimView(viewGroup: ViewGroup) {
        // Cancels any running animation on the first two children, the same views
        // `startPlaySeatAnimation` runs on.
        val viewFirst = viewGroup.getChildAt(0)
        val viewNext = viewGroup.getChildAt(1)
        viewFirst?.animation?.cancel()
        viewNext?.animation?.cancel()
    }

    private fun flushSeatContent() {
        // Rebuilds only when the seat count changed, since it removes and re-inflates all seat
        // views.
        if (fleetNum != lastFleetNum) {
            val isUsingNewGameFleetMode = isNewFleetMode() && isGameNewFleetMode
            lastFleetNum = fleetNum
            mTemporaryBgContent.removeAllViews()
            // Team views from the previous layout are dropped along with the removed children.
            teamViewMap.clear()
            // Layouts for up to five seats use fixed keys 2..6. Each seat is shown and mapped only
            // when fleetNum exceeds its index, so 3 seats map keys 2..4 and hide the rest.
            if (fleetNum <= 5) { // 5人以下(包含5人)
                val ivBG = findViewById<ImageView>(R.id.iv_bg_new)
                if (!isUsingNewGameFleetMode) {
                    ivBG?.visibility = View.VISIBLE
                    ivBG?.loadCropRoundWithPlaceholderRes(
                            mWebRoomDetailsBean.data.img_wheat_app,
                            R.drawable.room_bg_new_music_team,
                            DimensionUtil.dp2px(10f)
                    )
                }
                val layoutId =
                        if (fleetNum == 2) {
                            // With exactly two seats, both background views are hidden and a
                            // dedicated two-seat layout is used.
                            val llBGOld = findViewById<View>(R.id.cv_bg_old)
                            llBGOld?.visibility = View.GONE
                            ivBG?.visibility = View.GONE
                            R.layout.layout_type_5_seat_two_fleet
                        } else if (isUsingNewGameFleetMode) {
                            R.layout.layout_type_5_seat_game_fleet
                        } else {
                            R.layout.layout_type_5_seat_1v4_dd
                        }

                mLayoutInflate.inflate(layoutId, mTemporaryBgContent)
                // The captain label comes from `cap_role`, defaulting to the host text set in
                // `initSeat`.
                val tvCapRole = findViewById<TextView>(R.id.tv_host_role_tag)
                tvCapRole.text = capRole
                val rlHostOne = findViewById<RelativeLayout>(R.id.rl_host_one)
                val rlHostTwo = findViewById<RelativeLayout>(R.id.rl_host_two)
                val rlHostThree = findViewById<RelativeLayout>(R.id.rl_host_three)
                val rlHostFour = findViewById<RelativeLayout>(R.id.rl_host_four)
                val rlHostFive = findViewById<RelativeLayout>(R.id.rl_host_five)
                if (fleetNum > 0) {
                    viewMap[2] = rlHostOne
                    rlHostOne?.visibility = View.VISIBLE
                } else {
                    rlHostOne?.visibility = View.GONE
                }
                if (fleetNum > 1) {
                    viewMap[3] = rlHostTwo
                    rlHostTwo?.visibility = View.VISIBLE
                } else {
                    rlHostTwo?.visibility = View.GONE
                }
                if (fleetNum > 2) {
                    rlHostThree?.visibility = View.VISIBLE
                    viewMap[4] = rlHostThree
                } else {
                    rlHostThree?.visibility = View.GONE
                }
                if (fleetNum > 3) {
                    viewMap[5] = rlHostFour
                    rlHostFour?.visibility = View.VISIBLE
                } else {
                    rlHostFour?.visibility = View.GONE
                }
                if (fleetNum > 4) {
                    viewMap[6] = rlHostFive
                    rlHostFive?.visibility = View.VISIBLE
                } else {
                    rlHostFive?.visibility = View.GONE
                }
            } else {
                // 5人以上处理方案

                // 旧的背景
                if (!isUsingNewGameFleetMode) {
                    val llBGOld: View = findViewById(R.id.cv_bg_old)
                    val ivBGOld: ImageView = findViewById(R.id.iv_bg_old)
                    llBGOld.visibility = View.VISIBLE
                    GlideTools.loadImageCenterCrop(
                            context, mWebRoomDetailsBean.data.img_wheat_app, ivBGOld,
                            0,
                            com.brarofen.android.R.color.base_transparent,
                            R.drawable.room_bg_new_music_team1,
                            R.drawable.room_bg_new_music_team1
                    )
                }
                val layoutId =
                        if (isUsingNewGameFleetMode) {
                            // The game fleet layout hides both background views instead.
                            val llBGOld = findViewById<View>(R.id.cv_bg_old)
                            val ivBGNew = findViewById<ImageView>(R.id.iv_bg_new)
                            ivBGNew?.visibility = View.GONE
                            llBGOld?.visibility = View.GONE
                            R.layout.layout_type_5_seat_game_more_fleet
                        } else {
                            R.layout.layout_type_5_seat_5
                        }
                mLayoutInflate.inflate(layoutId, mTemporaryBgContent)
                val tvCapRole = findViewById<TextView>(R.id.tv_host_role_tag)
                tvCapRole.text = capRole
                val rlHostOne = findViewById<RelativeLayout>(R.id.rl_host_one)
                // For more than five seats, keys are assigned in order from `viewMap.size + 2`, so
                // on an empty map the seats are numbered 2, 3, 4 and so on. A hidden seat gets no
                // key, and the next shown seat takes the following one.
                viewMap[viewMap.size + 2] = rlHostOne
                rlHostOne.visibility = View.VISIBLE

                val rlHostTwo = findViewById<RelativeLayout>(R.id.rl_host_two)
                viewMap[viewMap.size + 2] = rlHostTwo
                rlHostTwo.visibility = View.VISIBLE

                val rlHostThree = findViewById<RelativeLayout>(R.id.rl_host_three)
                rlHostThree.visibility = View.VISIBLE
                viewMap[viewMap.size + 2] = rlHostThree

                val rlHostFour = findViewById<RelativeLayout>(R.id.rl_host_four)
                viewMap[viewMap.size + 2] = rlHostFour
                rlHostFour.visibility = View.VISIBLE

                val rlHostFive = findViewById<RelativeLayout>(R.id.rl_host_five)
                // Below ten seats, game mode hides seats five and ten and keeps six, mapping eight
                // seats to keys 2..9. Non-game mode hides six and eleven instead and maps nine
                // seats to keys 2..10.
                if (isUsingNewGameFleetMode && fleetNum < 10) {
                    rlHostFive.visibility = View.GONE
                } else {
                    viewMap[viewMap.size + 2] = rlHostFive
                    rlHostFive.visibility = View.VISIBLE
                }

                val rlHostSix = findViewById<RelativeLayout>(R.id.rl_host_six)
                if (!isUsingNewGameFleetMode && fleetNum < 10) {
                    rlHostSix.visibility = View.GONE
                } else {
                    viewMap[viewMap.size + 2] = rlHostSix
                    rlHostSix.visibility = View.VISIBLE
                }

                val rlHostSeven = findViewById<RelativeLayout>(R.id.rl_host_seven)
                viewMap[viewMap.size + 2] = rlHostSeven
                rlHostSeven.visibility = View.VISIBLE

                val rlHostEight = findViewById<RelativeLayout>(R.id.rl_host_eight)
                viewMap[viewMap.size + 2] = rlHostEight
                rlHostEight.visibility = View.VISIBLE

                val rlHostNine = findViewById<RelativeLayout>(R.id.rl_host_nine)
                viewMap[viewMap.size + 2] = rlHostNine
                rlHostNine.visibility = View.VISIBLE

                val rlHostTen = findViewById<RelativeLayout>(R.id.rl_host_ten)
                if (isUsingNewGameFleetMode && fleetNum < 10) {
                    rlHostTen.visibility = View.GONE
                } else {
                    viewMap[viewMap.size + 2] = rlHostTen
                    rlHostTen.visibility = View.VISIBLE
                }
                // Seat eleven is looked up only outside game mode. In that mode with ten or more
                // seats, one through eleven give keys 2..12.
                if (!isUsingNewGameFleetMode) {
                    val rlHostEleven = findViewById<RelativeLayout>(R.id.rl_host_eleven)
                    rlHostEleven?.let {
                        if (fleetNum >= 10) {
                            viewMap[viewMap.size + 2] = rlHostEleven
                            rlHostEleven.visibility = View.VISIBLE
                        } else {
                            rlHostEleven.visibility = View.GONE
                            // Exits `flushSeatContent`, not only the lambda; nothing follows it in
                            // the method.
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * 进入舰队,恢复舰队麦位的空位显示
     */
    override fun goTeam() {
        // When any seat is locked, the last seat is locked: key fleetNum + 1 exceeds fleetNum + 1
        // - lockNum exactly when lockNum > 0.
        val locked = lockNum > 0//是否锁麦
        // Resets the room's fleet type, so the invite icon condition in `setData` no longer
        // matches.
        mWebRoomDetailsBean.data.fleet_type = 0
        try {
            val seatView = viewMap[fleetNum + 1]
            // Only an empty last seat (no uid in its tag) is reset to the lock or join image. An
            // occupied seat keeps its avatar.
            if (seatView?.tag == null) {
                val ivHeadBg = ViewUtil.findChildViewByType(
                        seatView,
                        AvatarImageView::class.java
                ) as ImageView?
                val hostRoleTag = if (seatView == null) null else seatView.findViewById<View>(R.id.tv_host_role_tag_other)
                if (ivHeadBg != null) {
                    val resId = if (locked) R.drawable.icon_seat_lock else R.drawable.sendorders_btn_join
                    GlideTools.loadImageCenterCrop(
                            context,
                            "",
                            ivHeadBg,
                            1,
                            resId,
                            resId,
                            resId
                    )
                }
                // Matches the empty-seat branch of `setData`: the role tag is hidden on a locked
                // seat and shown on an open one.
                hostRoleTag?.visibility = if (locked) View.GONE else View.VISIBLE
            }
        } catch (e: Exception) {

        }
    }

}
