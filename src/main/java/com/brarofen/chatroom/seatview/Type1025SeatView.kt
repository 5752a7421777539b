/*
 * Lays out a grid of team seats around a host seat and keeps each seat view in step with the
 * room's state. initSeat reads the seat count, the locked count and the host label from the room
 * details. It then has flushSeatContent rebuild the grid and register each seat view in viewMap
 * keyed by position, and attaches click handlers. setData later maps each occupant to a position
 * and redraws every registered seat as occupied, empty, locked or invite. The uid stored in each
 * seat view's tag links setData, the click handler and the next redraw.
 */
package com.brarofen.chatroom.seatview

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.opensource.svgaplayer.SVGAImageView
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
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
import java.util.HashMap

class Type1025SeatView(context: Context) : BaseSeatView(context) {

    /**
     * Seat count from the room details. flushSeatContent rebuilds only when this differs from
     * lastFleetNum, which starts at 0, so the first build runs for any nonzero count.
     */
    private var fleetNum = 5
    /**
     * Number of trailing seats treated as locked: seats minus fleetnum, or 0 when fleetnum covers
     * every seat.
     */
    private var lockNum = 0
    private var lastFleetNum = 0
    private var capRole = "主持"
    /**
     * True only when game_type is 0; it is one of the conditions for the invite icon on an empty
     * seat.
     */
    private var isGameNewFleetMode: Boolean = false

    private lateinit var mLayoutInflate: LayoutInflater
    private lateinit var mTemporaryBgContent: RelativeLayout

    /**
     * Only the outer layout is inflated here; flushSeatContent inflates the seat grid into rl_seat
     * later.
     */
    override fun initView() {
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_5_seat, this)
    }

    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        if (webRoomDetailsBean == null || webRoomDetailsBean.data == null) return
        fleetNum = webRoomDetailsBean.data.seats
        // Example: seats 10 with fleetnum 8 gives lockNum 2, and fleetnum 12 gives 0.
        lockNum = if (webRoomDetailsBean.data.fleetnum >= fleetNum) 0
        else fleetNum - webRoomDetailsBean.data.fleetnum
        capRole =
            if (TextUtils.isEmpty(webRoomDetailsBean.data.cap_role)) "主持" else webRoomDetailsBean.data.cap_role
        isGameNewFleetMode =
            webRoomDetailsBean.data.game_type == 0
        // rl_seat must be found before flushSeatContent, which clears it and inflates into it.
        mTemporaryBgContent = findViewById(R.id.rl_seat)
        flushSeatContent()
        for ((key, value) in viewMap) {
            if (value.visibility == View.VISIBLE) {
                value.setOnClickListener {
                    // A seat responds when nothing is locked or its key is at most fleetNum + 1 -
                    // lockNum. With fleetNum 10 and lockNum 2, keys up to 9 respond and higher
                    // keys are ignored.
                    if (lockNum == 0 || key <= fleetNum + 1 - lockNum) {
                        // The tag holds the occupant's uid written by setData. An empty seat has a
                        // null tag and is sent as -1, and key 2 is flagged as the host position.
                        val bean = SeatClickBean(
                            value, -1,
                            if (null == value.tag) -1 else value.tag.toString().toInt(),
                            key == 2, false, false, false
                        )
                        seatClickListener?.seatClick(bean)
                    }
                }
            }
        }
    }

    /**
     * Redraws every registered seat from the mic list; any position without an entry is drawn as
     * an empty seat.
     */
    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        if (seatData == null || seatData.data == null) return
        val list = seatData.data
        // Set true when the current user occupies position 2, the host seat. It gates the new-user
        // animations and the invite icon.
        var isHostMicOpen = false
        val map = HashMap<Int, MikePersonsBean.DataBean>()
        map.clear()
        list.forEach {
            map[it.position] = it
            if (it.position == 2 && it.uid == currUid) isHostMicOpen = true
        }
        for (entry in viewMap.entries) {
            val value = entry.value
            val bean = map[entry.key]
            val name = value.findViewWithTag<TextView>("name")
            val avatar: ImageView? =
                ViewUtil.findChildViewByType(value, AvatarImageView::class.java) as ImageView?
            val svga = value.findViewById<SVGAImageView>(R.id.siv_item_image)
            val twAnimView = value.findViewById<ComTwAnimView>(R.id.twAnimView)
            val vapPlayView = value.findViewById<SVGAImageView>(R.id.svga)
            val hostRoleTagOhter = value.findViewById<View>(R.id.tv_host_role_tag_other)
            val seatStatusView = value.findViewById<View>(R.id.tv_online_leavel)
            if (bean != null) {
                //让主持角色显示
                if(hostRoleTagOhter!=null) {
                    hostRoleTagOhter.visibility = View.VISIBLE
                }
                // True when the view already held this uid, so a repeated update leaves running
                // seat animations alone instead of restarting them.
                var isRefresh = false
                (value.tag as? Int)?.let {
                    if (it == bean.uid) isRefresh = true
                }
                // The stored uid lets the click handler report the occupant and lets a later empty
                // pass know who left.
                value.tag = bean.uid
                name?.text = bean.nickname
                name?.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                GlideTools.loadImageCenterCrop(
                    context,
                    bean.avatar,
                    avatar,
                    1,
                    R.drawable.anim_header_loading,
                    R.drawable.sendorders_btn_join,
                    R.drawable.sendorders_btn_join
                )

                // The offline marker shows for any online value other than 1.
                seatStatusView?.visibility = if (bean.online == 1) View.GONE else View.VISIBLE
                //判断是否自己加入了
                val hasJoin = currUid == bean.uid
                //是否有svga数据
                if (twAnimView != null) {
                    // && binds tighter than ||, so the effect shows for an avatarSvga alone or for
                    // both vap fields together. When both vap fields exist they win, and
                    // wheat_attr is not passed.
                    if (!TextUtils.isEmpty(bean.avatarSvga) || !TextUtils.isEmpty(bean.vap_url) && !TextUtils.isEmpty(
                            bean.vap_md5
                        )
                    ) {
                        twAnimView.visibility = View.VISIBLE
                        if (!TextUtils.isEmpty(bean.vap_url) && !TextUtils.isEmpty(bean.vap_md5)) {
                            twAnimView.setData(bean.vap_url, bean.vap_md5, -1, null)
                        } else twAnimView.setData(bean.avatarSvga, "", -1, bean.wheat_attr)
                    } else twAnimView.visibility = View.GONE
                }

                //如果不存在则缓存用户数据
                if (RoomUsersHelp.getInstance().usersJoinedMap[bean.uid.toString()] as ChatUserInfo? == null) {
                    RoomUtils.saveUsersInfo(bean.uid.toString())
                }
                // Seat animations and the own-seat icon apply only to new users in fleetType 1;
                // every other occupant has both cleared.
                if (fleetType == 1 && bean.isNewUser) {
                    val topPlayView = value.getChildAt(0)
                    val bottomPlayView = value.getChildAt(1)
                    //非主持麦位，且自己是主持或自己在麦上未开麦时显示动画，否则移除动画
                    if (bean.position != 2 && (isHostMicOpen || (hasJoin && !isMicOpen))) {
                        topPlayView?.let { if (!isRefresh) startPlaySeatAnimation(it) }
                        bottomPlayView?.let { if (!isRefresh) startPlaySeatAnimation(it) }
                    } else {
                        resetAnimView(value)
                    } //自己在非主持麦位上时显示图标
                    // The own-seat icon marks a non-host seat that the current user occupies.
                    if (bean.position != 2 && hasJoin) {
                        addMineSvgaView(value, 1, 0)
                    } else {
                        hideMineSvgaView(value)
                    }
                } else {
                    resetAnimView(value)
                    hideMineSvgaView(value)
                }
            } else {
                val oldTag = value.tag
                // The uid left by the previous occupant is handed to checkUserPendantData before
                // the tag is cleared.
                if (oldTag is Int) checkUserPendantData(oldTag, 1)
                //空麦信息
                value.tag = null
                // Keys above fleetNum + 1 - lockNum are locked. With fleetNum 10 and lockNum 2,
                // keys 10 and up show no name and the lock image.
                val isLockSeat = entry.key > fleetNum + 1 - lockNum
                name?.text = if (isLockSeat) "" else "虚位以待"
                // Only open seats get the dimmed colour; a locked seat keeps its previous colour
                // behind empty text.
                if (!isLockSeat) name?.setTextColor(
                    ResUtil.getColor(R.color.room_80ffffff)
                )
                seatStatusView?.visibility = View.GONE
                //移除svga播放
                twAnimView?.setViewVisiable(false)
                svga?.stopAnimation(true)
                svga?.clear()
                svga?.visibility = View.GONE
                vapPlayView?.visibility = View.GONE
                //组队邀请
                if (entry.key == fleetNum + 1
                    && isNewFleetMode()
                    && isGameNewFleetMode
                    && isHostMicOpen
                    && fleetTeamInvite == 1
                    && mWebRoomDetailsBean.data.fleet_type == 1
                ) {
                    // The invite image goes only on key fleetNum + 1, and only when all the listed
                    // conditions hold. This includes the current user holding the host seat. A
                    // locked seat there still shows the lock image.
                    hostRoleTagOhter?.visibility = View.GONE
                    avatar?.let {
                        GlideTools.loadImageCenterCrop(
                            context,
                            "",
                            avatar,
                            1,
                            if (isLockSeat) R.drawable.icon_seat_lock else R.drawable.icon_yaoqing,
                            if (isLockSeat) R.drawable.icon_seat_lock else R.drawable.icon_yaoqing,
                            if (isLockSeat) R.drawable.icon_seat_lock else R.drawable.icon_yaoqing
                        )
                    }
                } else {
                    // Other empty seats show the join image, or the lock image when locked; the
                    // role tag is shown only on open seats.
                    hostRoleTagOhter?.visibility =
                        if (isLockSeat) View.GONE else View.VISIBLE
                    avatar?.let {
                        GlideTools.loadImageCenterCrop(
                            context,
                            "",
                            avatar,
                            1,
                            if (isLockSeat) R.drawable.icon_seat_lock else R.drawable.sendorders_btn_join,
                            if (isLockSeat) R.drawable.icon_seat_lock else R.drawable.sendorders_btn_join,
                            if (isLockSeat) R.drawable.icon_seat_lock else R.drawable.sendorders_btn_join
                        )
                    }
                }
                resetAnimView(value)
                hideMineSvgaView(value)
            }
        }
    }

    /**
     * Cancels animations on the first two children, the same views that setData passes to
     * startPlaySeatAnimation.
     */
    private fun resetAnimView(viewGroup: ViewGroup) {
        val topPlayView = viewGroup.getChildAt(0)
        val bottomPlayView = viewGroup.getChildAt(1)
        if (null != topPlayView) topPlayView.animation?.cancel()
        if (null != bottomPlayView) bottomPlayView.animation?.cancel()
    }

    /**
     * Rebuilds the grid and registers seat views in viewMap. It needs mTemporaryBgContent and
     * mWebRoomDetailsBean already set, as initSeat does before calling it.
     */
    private fun flushSeatContent() {
        if (fleetNum != lastFleetNum) {
            lastFleetNum = fleetNum
            // The old seat views leave the container, and teamViewMap is emptied with them.
            mTemporaryBgContent.removeAllViews()
            teamViewMap.clear()
            GlideTools.loadImageCenterCrop(
                context,
                mWebRoomDetailsBean.data.img_wheat_app,
                findViewById<ImageView>(R.id.iv_bg_old),
                0,
                com.brarofen.android.R.color.base_transparent,
                R.drawable.room_bg_new_music_team1,
                R.drawable.room_bg_new_music_team1
            )
            mLayoutInflate.inflate(R.layout.layout_type_5_seat_5, mTemporaryBgContent)
            findViewById<TextView>(R.id.tv_host_role_tag).text = capRole
            findViewById<RelativeLayout>(R.id.rl_host_one).apply {
                // A key is the map size plus 2, so keys run on from 2 in the order views are
                // added. An empty map gives this first view key 2.
                viewMap[viewMap.size + 2] = this
                visibility = View.VISIBLE
            }
            findViewById<RelativeLayout>(R.id.rl_host_two).apply {
                viewMap[viewMap.size + 2] = this
                visibility = View.VISIBLE
            }
            findViewById<RelativeLayout>(R.id.rl_host_three).apply {
                visibility = View.VISIBLE
                viewMap[viewMap.size + 2] = this
            }
            findViewById<RelativeLayout>(R.id.rl_host_four).apply {
                viewMap[viewMap.size + 2] = this
                visibility = View.VISIBLE
            }
            findViewById<RelativeLayout>(R.id.rl_host_five).apply {
                // Below ten seats the fifth view is hidden and not registered, so the sixth takes
                // the next key. For fleetNum 8, nine views get keys 2 to 10.
                if (fleetNum < 10) visibility =
                    View.GONE else {
                    viewMap[viewMap.size + 2] = this
                    visibility = View.VISIBLE
                }
            }
            findViewById<RelativeLayout>(R.id.rl_host_six).apply {
                viewMap[viewMap.size + 2] = this
                visibility = View.VISIBLE
            }
            findViewById<RelativeLayout>(R.id.rl_host_seven).apply {
                viewMap[viewMap.size + 2] = this
                visibility = View.VISIBLE
            }
            findViewById<RelativeLayout>(R.id.rl_host_eight).apply {
                viewMap[viewMap.size + 2] = this
                visibility = View.VISIBLE
            }
            findViewById<RelativeLayout>(R.id.rl_host_nine).apply {
                viewMap[viewMap.size + 2] = this
                visibility = View.VISIBLE
            }
            findViewById<RelativeLayout>(R.id.rl_host_ten).apply {
                viewMap[viewMap.size + 2] = this
                visibility = View.VISIBLE
            }
            // Looked up with ?. so a layout without this view is skipped. Like the fifth, it is
            // registered only for ten or more seats.
            findViewById<RelativeLayout>(R.id.rl_host_eleven)?.apply {
                if (fleetNum < 10) visibility =
                    View.GONE else {
                    viewMap[viewMap.size + 2] = this
                    visibility = View.VISIBLE
                }
            }
        }
    }
}
