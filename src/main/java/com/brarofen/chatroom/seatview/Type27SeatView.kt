/*
 * Draws a seat panel with four host seats and a team area whose layout is rebuilt from a fleet
 * count. initView inflates the host seats and stores them in viewMap under the mic positions 2 to
 * 5, and initSeat then inflates the team container and builds the first team layout through
 * flushSeatContent. setData fills the host seats from MikePersonsBean by position, while
 * setTeamData and changeTeam route team members through initTeamView into the groups held in
 * teamViewMap. initSeat must run before setTeamData, changeTeam or getTeamListTop, because they
 * use the lateinit views it assigns. lastFleetNum is the shared state: it stops the team layout
 * from being rebuilt when the count is unchanged, and getCurrentTeamSeatNum reports it.
 */
package com.brarofen.chatroom.seatview

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.TeamListBean
import com.brarofen.chatroom.bean.TeamListBean.DataBeanX
import com.brarofen.chatroom.bean.TeamType12Bean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.utils.ChatUtil
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.ViewUtil
import com.brarofen.chatroom.views.seat.AvatarImageView

/**电电型麦位
 */
class Type27SeatView(context: Context?) : BaseSeatView(context) {
    /**
     * Created in initView and reused by initSeat and flushSeatContent. Because it is lateinit,
     * both of those must be called after initView.
     */
    private lateinit var mLayoutInflate: LayoutInflater
    /**
     * Assigned only inside initSeat's non-null branch. Until then, flushSeatContent and
     * getTeamListTop would throw UninitializedPropertyAccessException.
     */
    private lateinit var mTeamContent: LinearLayout
    private lateinit var mTvTeamStyle: TextView
    /**
     * Captain label written into each team layout's tv_cap_role. initSeat replaces it only with a
     * non-empty cap_role, so an empty value keeps the previous label.
     */
    private var capRoleStr: String = "队长"
    /**
     * Starts at 0, so the first flush with any non-zero count builds a layout. A call asking for 0
     * while this is still 0 returns early and builds nothing.
     */
    private var lastFleetNum = 0
    override fun initView() {
        // Turning off clipping lets seat decorations and animations draw beyond this view's
        // bounds.
        clipChildren = false
        clipToPadding = false
        mLayoutInflate = LayoutInflater.from(context)
        // ChatUtil.ifIsMusicApp() picks the layout. Both layouts must contain rl_host_one to
        // rl_host_four, otherwise the setOnClickListener calls below throw.
        val id = if (ChatUtil.ifIsMusicApp()) {
            R.layout.layout_type_common_top_4_music_new
        } else {
            R.layout.layout_type_common_top_4_dd_new
        }
        mLayoutInflate.inflate(id, this)
        val rl_host_one = findViewById<RelativeLayout>(R.id.rl_host_one)
        val rl_host_two = findViewById<RelativeLayout>(R.id.rl_host_two)
        val rl_host_three = findViewById<RelativeLayout>(R.id.rl_host_three)
        val rl_host_four = findViewById<RelativeLayout>(R.id.rl_host_four)
        // The team argument is always -1 here, and the uid is read from the tag that setData
        // stores (-1 when the seat is empty). Only this first host seat passes true in the fourth
        // argument, the slot that initTeamView fills with isBigAvatar.
        rl_host_one.setOnClickListener { v ->
            val seatClickBean = SeatClickBean(v, -1, if (v.tag == null) -1 else v.tag.toString().toInt(), true, false, false, false)
            if (seatClickListener != null) {
                seatClickListener.seatClick(seatClickBean)
            }
        }
        rl_host_two.setOnClickListener { v ->
            val seatClickBean = SeatClickBean(v, -1, if (v.tag == null) -1 else v.tag.toString().toInt(), false, false, false, false)
            if (seatClickListener != null) {
                seatClickListener.seatClick(seatClickBean)
            }
        }
        rl_host_three.setOnClickListener { v ->
            val seatClickBean = SeatClickBean(v, -1, if (v.tag == null) -1 else v.tag.toString().toInt(), false, false, false, false)
            if (seatClickListener != null) {
                seatClickListener.seatClick(seatClickBean)
            }
        }
        rl_host_four.setOnClickListener { v ->
            val seatClickBean = SeatClickBean(v, -1, if (v.tag == null) -1 else v.tag.toString().toInt(), false, false, false, false)
            if (seatClickListener != null) {
                seatClickListener.seatClick(seatClickBean)
            }
        }
        // The keys are mic positions that setData looks up. For example, a bean with position 3
        // fills rl_host_two, and positions outside 2 to 5 are never shown.
        viewMap[2] = rl_host_one
        viewMap[3] = rl_host_two
        viewMap[4] = rl_host_three
        viewMap[5] = rl_host_four
    }

    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        // The base class handles its own setup before this class adds the team area.
        super.initSeat(webRoomDetailsBean)
        if (webRoomDetailsBean != null && webRoomDetailsBean.data != null) {
            if (!TextUtils.isEmpty(webRoomDetailsBean.data.cap_role)) {
                capRoleStr = webRoomDetailsBean.data.cap_role
            }
            val id = if (ChatUtil.ifIsMusicApp()) {
                R.layout.layout_type_27_seat_team
            } else {
                R.layout.layout_type_27_seat_team_old_ui
            }
            // The team container is inflated into this view on every call that reaches here, after
            // the host seats added in initView.
            mLayoutInflate.inflate(id, this)
            mTeamContent = findViewById(R.id.ll_team_content)
            mTvTeamStyle = findViewById(R.id.tv_tab_game)
            // Clamps the fleet count: 0 or anything above 5 becomes 5. For example, 3 stays 3 and
            // 8 becomes 5. Captain -1 marks that no fleet id is known yet.
            val num = if (webRoomDetailsBean.data.fleetnum == 0 || webRoomDetailsBean.data.fleetnum > 5) 5 else webRoomDetailsBean.data.fleetnum
            flushSeatContent(num, -1)
        }
    }

    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        // A null bean or null list leaves every host seat as it is, with no reset.
        if (seatData == null || seatData.data == null) {
            return
        }
        val list = seatData.data
        // Indexes the mic list by position, so if two entries share a position, the later one
        // wins.
        val map = HashMap<Int, MikePersonsBean.DataBean>()
        map.clear()
        for (bean in list) {
            map[bean.position] = bean
        }
        // Each host seat is either filled from its bean or reset to the empty state, so seats that
        // were vacated are cleared.
        for (entry in viewMap.entries) {
            val value = entry.value
            val bean: MikePersonsBean.DataBean? = map[entry.key]
            val itemName = value.findViewWithTag<TextView>("name")
            val header = ViewUtil.findChildViewByType(value, AvatarImageView::class.java) as ImageView?
            val svgaImageView = value.findViewById<SVGAImageView?>(R.id.siv_item_image)
            val svga = value.findViewById<SVGAImageView?>(R.id.svga)
            val imageLine = value.findViewById<ImageView>(R.id.image_line)
            if (bean != null) {
                // The uid stored in the tag is read back by the click listeners, and by the empty
                // branch on a later call to release this user.
                value.tag = bean.uid
                itemName?.text = (bean.nickname)
                itemName?.setTextColor(ResUtil.getColor(R.color.room_ffffff))
                GlideTools.loadImageCenterCrop(context, bean.avatar, header, 1, R.drawable.anim_header_loading, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join)
                if (svgaImageView != null) {
                    if (TextUtils.isEmpty(bean.avatarSvga)) {
                        svgaImageView.visibility = View.GONE
                    } else {
                        svgaImageView.visibility = View.VISIBLE
                        SvgnImageUtils.getInstance()
                                .loadAttrSvgnNet(SVGAParser.shareParser(), svgaImageView, bean.avatarSvga, bean.wheat_attr)
                    }
                }
                // When the uid is missing from the joined-users map, RoomUtils.saveUsersInfo is
                // called with it.
                val userInfo = RoomUsersHelp.getInstance().usersJoinedMap[bean.uid.toString()] as ChatUserInfo?
                if (userInfo == null) {
                    RoomUtils.saveUsersInfo(bean.uid.toString())
                }
            } else {
                if (imageLine != null) {
                    imageLine.visibility = View.INVISIBLE
                }
                // The previous occupant's uid is passed with 1 (host seats) before the tag is
                // cleared. initTeamView uses 2 for team seats. Clearing the tag first would lose
                // the uid.
                if (value.tag != null && value.tag is Int) {
                    checkUserPendantData((value.tag as Int), 1)
                }
                value.tag = null
                itemName?.text = "虚位以待"
                itemName?.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                // The svga views are hidden only when an avatar child was found.
                if (header != null) {
                    GlideTools.loadImageCenterCrop(context, "", header, 1, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join)
                    svgaImageView?.visibility = View.GONE
                    svga?.visibility = View.GONE
                }
            }
        }
    }

    override fun setTeamData(teamListBean: TeamListBean?) {
        super.setTeamData(teamListBean)
        if (teamViewMap != null) {
            // Called with a null list, the team area keeps its current content.
            if (teamListBean == null) {
                return
            }
            // The count comes from the first team's fleetnum, or stays at lastFleetNum when the
            // list is empty. The captain id is the first team's fid, or -1. For example,
            // [{fleetnum 3, fid 12}] gives flushSeatContent(3, 12), which rebuilds only if
            // lastFleetNum is not 3.
            flushSeatContent(if ((teamListBean.data == null || teamListBean.data.size <= 0 || teamListBean.data == null)) lastFleetNum else (teamListBean.data[0] as DataBeanX).fleetnum, if (teamListBean.data.size > 0) (teamListBean.data[0] as DataBeanX).fid else -1)
            val map = HashMap<Int, TeamListBean.DataBeanX>()
            map.clear()
            // The keys are list indices, which match teamViewMap keys. flushSeatContent only ever
            // sets key 0, so only the first team in the list is displayed.
            var i = 0
            val size = teamListBean.data.size
            while (i < size) {
                map[i] = teamListBean.data[i] as DataBeanX
                i++
            }
            for (entry in teamViewMap.entries) {
                val pos = entry.key
                val viewGroup = entry.value
                val dataBeanX = map[pos]
                if (dataBeanX == null) {
                    // -2 marks a group with no team. changeTeam treats any tag of 0 or less as no
                    // fleet.
                    viewGroup.tag = -2
                } else {
                    viewGroup.tag = dataBeanX.fid
                    if (!TextUtils.isEmpty(dataBeanX.title)) {
                        mTvTeamStyle.text = dataBeanX.title
                    }
                }
                // This must run before initTeamView, which reads the value back through getInvite.
                // A missing team sets it to 0.
                setInvite(dataBeanX?.invite ?: 0)
                val list = dataBeanX?.data
                initTeamView(list, viewGroup)
            }

        }
    }

    override fun changeTeam(teamType12Bean: TeamType12Bean?) {
        super.changeTeam(teamType12Bean)
        // The base class's teamListBean must already be set, so changeTeam has no effect before
        // the first setTeamData.
        if (teamListBean == null) {
            return
        }
        if (teamType12Bean == null) {
            return
        }
        if (teamType12Bean.data == null) {
            return
        }
        if (teamType12Bean.data.isEmpty()) {
            return
        }
        if (teamViewMap.isEmpty()) {
            return
        }
        val view = teamViewMap[0]
        // If the first group has no fleet yet (tag -1 or -2), the layout is rebuilt from this
        // update's fleetnum and fid. flushSeatContent re-tags the group only when the count
        // differs from lastFleetNum.
        if (view != null && view.tag != null && view.tag.toString().isNotEmpty() && view.tag.toString().toInt() <= 0) {
            flushSeatContent(if ((teamType12Bean.data == null)) lastFleetNum else teamType12Bean.fleetnum, teamType12Bean.fid)
        }
        for (entry in teamViewMap.entries) {
            val viewGroup = entry.value
            val tag = viewGroup.tag
            // Only the group whose tag equals this update's fid is refreshed. The comparison is on
            // strings, because the tag holds an Int.
            if (tag == null || tag.toString() != teamType12Bean.fid.toString()) {
                continue
            }
            initTeamView(teamType12Bean.data, viewGroup)
        }
    }

    /**
     * Team positions are 1-based and child i shows position i + 1. For example, position 1 is
     * child 0, the big avatar, and a position with no matching child is never shown.
     */
    private fun initTeamView(dataBeans: MutableList<out DataBeanX.DataBean>?, viewGroup: ViewGroup) {
        val map: MutableMap<Int, DataBeanX.DataBean> = HashMap()
        var hadInvite = false
        if (dataBeans != null && !dataBeans.isEmpty()) {
            for (i in dataBeans.indices) {
                map[dataBeans[i].position] = dataBeans[i]
                // hadInvite is true only when the current user sits at position 1 and the team's
                // invite flag is 1.
                if (dataBeans[i].uid == currUid && dataBeans[i].position == 1 && getInvite() == 1) {
                    hadInvite = true
                }
            }
        }
        // Both flags are set while the children are walked in order, so they affect only later
        // children. hadI means the current user holds the big avatar, and hadInvite1 means the
        // current user holds any seat seen so far.
        var hadI = false
        var hadInvite1 = false
        for (i in 0 until viewGroup.childCount) {
            val childAt = viewGroup.getChildAt(i)
            val bean = map[i + 1]
            val itemName = childAt.findViewById<TextView>(R.id.name)
            val itemHeader = childAt.findViewById<ImageView>(R.id.image)
            val svgaImageView = childAt.findViewById<View>(R.id.siv_item_image) as SVGAImageView?
            val svga = childAt.findViewById<View>(R.id.svga) as SVGAImageView
            val imageLine = childAt.findViewById<View>(R.id.image_line) as ImageView
            val isBigAvatar = i == 0
            // The listener is replaced on every refresh. It reads both tags when clicked, so it
            // always reports the current team id and uid.
            childAt.setOnClickListener { v ->
                if (seatClickListener != null) {
                    val teamTag = if (viewGroup.tag == null) {
                        -1
                    } else {
                        viewGroup.tag.toString().toInt()
                    }
                    val uid = if (childAt.tag == null) {
                        -1
                    } else {
                        childAt.tag.toString().toInt()
                    }
                    val seatClickBean = SeatClickBean(v, teamTag, uid, isBigAvatar, false, false, false)
                    seatClickListener?.seatClick(seatClickBean)
                }
            }
            if (bean == null) {
                imageLine.visibility = View.INVISIBLE
                if (childAt.tag != null && childAt.tag is Int) {
                    // The previous occupant's uid is released with 2 before the tag is cleared.
                    checkUserPendantData((childAt.tag as Int), 2)
                }
                childAt.tag = null
                itemName.text = "虚位以待"
                itemName.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                // The last child chooses its icon as follows. If the current user is seated and
                // holds position 1 with invite on, it shows the invite icon. If the current user
                // is seated otherwise, it shows the plain join icon. If the current user is not
                // seated above it, it shows the icon_shangche drawable.
                if (i == viewGroup.childCount - 1) { //最后一个为邀请
                    if (hadInvite1) {
                        if (hadInvite) {
                            GlideTools.loadImageCenterCrop(context, "", itemHeader, 1, if (ChatUtil.ifIsMusicApp()) R.drawable.icon_yaoqing_music else R.drawable.icon_yaoqing, if (ChatUtil.ifIsMusicApp()) R.drawable.icon_yaoqing_music else R.drawable.icon_yaoqing, if (ChatUtil.ifIsMusicApp()) R.drawable.icon_yaoqing_music else R.drawable.icon_yaoqing)
                        } else {
                            GlideTools.loadImageCenterCrop(context, "", itemHeader, 1, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join)
                        }
                    } else {
                        GlideTools.loadImageCenterCrop(context, "", itemHeader, 1, if (ChatUtil.ifIsMusicApp()) R.drawable.icon_shangche_music else R.drawable.icon_shangche_diandian, if (ChatUtil.ifIsMusicApp()) R.drawable.icon_shangche_music else R.drawable.icon_shangche_diandian, if (ChatUtil.ifIsMusicApp()) R.drawable.icon_shangche_music else R.drawable.icon_shangche_diandian)
                    }
                } else {
                    GlideTools.loadImageCenterCrop(context, "", itemHeader, 1, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join)
                }
                // The !! requires every team child layout to contain siv_item_image.
                svgaImageView!!.visibility = View.GONE
                svga.visibility = View.GONE
                // Stops seat animations on the first two children that may have been started when
                // a new user sat here.
                if (childAt is ViewGroup) {
                    val resultView = childAt.getChildAt(0)
                    val resultView2 = childAt.getChildAt(1)
                    if (resultView != null && resultView.animation != null) {
                        resultView.animation.cancel()
                    }
                    if (resultView2 != null && resultView2.animation != null) {
                        resultView2.animation.cancel()
                    }
                }
                if (childAt is RelativeLayout) {
                    hideMineSvgaView(childAt)
                }
            } else {
                if (currUid == bean.uid) {
                    hadInvite1 = true
                    // The current user's seat sets the flags used for later children, including
                    // the last one's icon choice.
                    if (isBigAvatar) {
                        hadI = true
                    }
                }
                if (TextUtils.isEmpty(bean.avatarSvga)) {
                    svgaImageView!!.visibility = View.GONE
                } else {
                    svgaImageView!!.visibility = View.VISIBLE
                    SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.shareParser(), svgaImageView, bean.avatarSvga, bean.wheat_attr)
                }
                // hadSame stays true when the same uid stays in the seat, so a running seat
                // animation is not restarted on every refresh.
                var hadSame = false
                val oldPosion = childAt.tag
                if (oldPosion != null && oldPosion is Int && oldPosion == bean.uid) {
                    hadSame = true
                }
                childAt.tag = bean.uid
                itemName.text = bean.nickname
                itemName.setTextColor(ResUtil.getColor(R.color.room_ffffff))
                GlideTools.loadImageCenterCrop(context, bean.avatar, itemHeader, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer)
                // Seat animations and the personal svga are handled only for beans flagged
                // isNewUser.
                if (bean.isNewUser && childAt is ViewGroup) {
                    val resultView = childAt.getChildAt(0)
                    val resultView2 = childAt.getChildAt(1)
                    // The animation plays on a non-captain seat when the current user is the
                    // captain, or when the seat is the current user's own and isMicOpen is false.
                    // On the captain seat, or in other cases, it is cancelled.
                    if (!isBigAvatar && (hadI || (currUid == bean.uid && !isMicOpen))) {
                        if (resultView != null && !hadSame) {
                            startPlaySeatAnimation(resultView)
                        }
                        if (resultView2 != null && !hadSame) {
                            startPlaySeatAnimation(resultView2)
                        }
                    } else {
                        if (resultView != null && resultView.animation != null) {
                            resultView.animation.cancel()
                        }
                        if (resultView2 != null && resultView2.animation != null) {
                            resultView2.animation.cancel()
                        }
                    }
                    if (childAt is RelativeLayout) {
                        if (currUid == bean.uid) {
                            var postion = 9
                            var nextXwPostion = 3
                            // The two position arguments for addMineSvgaView are 9 and 3 by
                            // default, and 1 and 0 for the two-seat layout or when
                            // ChatUtil.ifIsMusicApp() is true.
                            if (lastFleetNum == 2 || ChatUtil.ifIsMusicApp()) {
                                postion = 1
                                nextXwPostion = 0
                            }
                            addMineSvgaView(childAt, postion, nextXwPostion)
                        } else {
                            hideMineSvgaView(childAt)
                        }
                    }
                }
            }
        }
    }

    /**
     * @param fleetnum 麦位总数
     * @param captain  车队ID
     */
    private fun flushSeatContent(fleetnum: Int, captain: Int) {
        // An unchanged count skips the rebuild, so the existing seats, tags and listeners are
        // kept. For example, two updates both asking for 4 seats inflate only once.
        if (fleetnum == lastFleetNum) {
            return
        }
        lastFleetNum = fleetnum
        // Old team views and their map entries are dropped together so that teamViewMap never
        // points at detached views.
        mTeamContent.removeAllViews()
        teamViewMap.clear()
        // A count of 2 uses a single one-versus-one group and skips the seat visibility steps
        // below.
        if (fleetnum == 2) {
            val id = R.layout.layout_type_27_seat_1vs1
            // inflate with a non-null root attaches the layout and returns the root, which is why
            // the new group is fetched as child 0.
            val oneVsOnePeople = mLayoutInflate.inflate(id, mTeamContent) as ViewGroup
            val rlTeamHostOnePeople = mTeamContent.getChildAt(0) as ViewGroup
            rlTeamHostOnePeople.tag = captain
            teamViewMap[0] = rlTeamHostOnePeople
            val temCapRole = rlTeamHostOnePeople.findViewById<View>(R.id.tv_cap_role) as TextView
            temCapRole.text = capRoleStr
            return
        }
        val id = if (ChatUtil.ifIsMusicApp()) {
            R.layout.layout_type_27_seat_1vselse
        } else {
            R.layout.layout_type_27_seat_1vselse_old_ui
        }
        val oneVseleven = mLayoutInflate.inflate(id, mTeamContent) as ViewGroup
        val rlTeamHostOnePeople = mTeamContent.getChildAt(0) as ViewGroup
        rlTeamHostOnePeople.tag = captain
        teamViewMap[0] = rlTeamHostOnePeople
        // These lookups search the whole seat view, so the team seat ids must not also appear in
        // the host layouts.
        val rl_team_host_one = findViewById<RelativeLayout>(R.id.rl_team_people_one)
        val rl_team_host_two = findViewById<RelativeLayout>(R.id.rl_team_people_two)
        val rl_team_host_three = findViewById<RelativeLayout>(R.id.rl_team_people_three)
        val rl_team_host_four = findViewById<RelativeLayout>(R.id.rl_team_people_four)
        val rl_team_host_five = findViewById<RelativeLayout>(R.id.rl_team_people_five)
        // Seats are shown up to the count. For example, a count of 3 shows seats one to three and
        // hides four and five, and a count of 0 hides all of them.
        rl_team_host_one.visibility = if (fleetnum > 0) View.VISIBLE else View.GONE
        rl_team_host_two.visibility = if (fleetnum > 1) View.VISIBLE else View.GONE
        rl_team_host_three.visibility = if (fleetnum > 2) View.VISIBLE else View.GONE
        rl_team_host_four.visibility = if (fleetnum > 3) View.VISIBLE else View.GONE
        rl_team_host_five.visibility = if (fleetnum > 4) View.VISIBLE else View.GONE
        val temCapRole = rlTeamHostOnePeople.findViewById<View>(R.id.tv_cap_role) as TextView
        temCapRole.text = capRoleStr
    }

    override fun getCurrentTeamSeatNum(): Int {
        // Reports the count last applied by flushSeatContent, which is 0 before any layout is
        // built.
        return lastFleetNum
    }

    override fun getTeamListTop(): Int {
        val rect = Rect()
        // The on-screen bounds of the team container are used so the result is in screen
        // coordinates.
        mTeamContent.getGlobalVisibleRect(rect)
        // A top of 0 or less, as happens when the team area is not visible or not laid out, falls
        // back to the base class's defaultTop.
        return if (rect.top > 0) {
            rect.top
        } else {
            defaultTop
        }
    }
}
