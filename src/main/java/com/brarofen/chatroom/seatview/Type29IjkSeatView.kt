/*
 * Builds the seat panel for a match live room: a live video player with a controller overlay, a
 * match header showing either two opposing teams or a paused-event cover, and a team seat area
 * below it. initSeat must run first. It shows the versus area for match rooms, creates the
 * controller and player, and inflates a seat layout chosen by team size into key 0 of teamViewMap.
 * setTeamData and changeTeam later walk teamViewMap and bind members to child views by position
 * through initTeamView. Stream and schedule updates drive setLiveUrl and the cover, and lifecycle
 * calls reach both controller and player.
 */
package com.brarofen.chatroom.seatview

import android.annotation.SuppressLint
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

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.CompetitionScheduleBean
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.RoomSeatOtherDataBean
import com.brarofen.chatroom.bean.RoomVideoHandleBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.Stream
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
import com.brarofen.chatroom.ui.activity.basechat.BaseActivity
import com.brarofen.chatroom.utils.ChatUtil
import com.brarofen.chatroom.utils.DataSetUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.views.video.LiveChatRoomController
import com.brarofen.mediaplayer.FullScreenInter
import com.brarofen.mediaplayer.player.IjkPlayer
import com.brarofen.mediaplayer.player.IjkVideoView
import com.brarofen.mediaplayer.player.PlayerConfig

import org.greenrobot.eventbus.EventBus

/**
 * 赛事直播间房
 */
class Type29IjkSeatView(context: Context) : BaseSeatView(context), FullScreenInter {
    /**
     * Cover image shown over the player while the schedule is paused; showVideoCover shows it and
     * hideVideCover hides it.
     */
    private lateinit var ivUnShow: ImageView
    private lateinit var videoPlayer: IjkVideoView
    /**
     * Looked up inside the controller's own layout by initIjkPlayer, so it is only usable after
     * initSeat has run with non-null room details.
     */
    private lateinit var attention_icon: ImageView
    /**
     * Null until initIjkPlayer runs; every use goes through ?., so controller calls made earlier
     * do nothing.
     */
    private var controller: LiveChatRoomController? = null
    /**
     * Last URL passed to setLiveUrl, compared on the next call to decide whether the player is
     * started again.
     */
    private var preUrl: String? = null
    private lateinit var mLayoutInflate: LayoutInflater
    private var rlSeatRoot: RelativeLayout? = null
    private var linearRootLayout: LinearLayout? = null
    private lateinit var line_team: View
    /**
     * Team title label inside the inflated team layout; nullable because that layout may lack it.
     */
    private var tvTabGame: TextView? = null
    private lateinit var rl_vs_content: RelativeLayout
    private lateinit var tvCurCompetition: TextView
    private lateinit var ivTeamOne: ImageView
    private lateinit var ivTeamTwo: ImageView
    private lateinit var tvTeamOneName: TextView
    private lateinit var tvTeamTwoName: TextView
    private lateinit var rlVsContent: RelativeLayout
    private lateinit var rlCompetition: RelativeLayout
    private lateinit var tvCompetitionEvent: TextView

    //前端和横屏 的一些数据
    private var competitionScheduleBean: CompetitionScheduleBean? = null
    /**
     * Unread counts cached here so initIjkPlayer can replay them to a controller created after the
     * counts arrived.
     */
    private var unReaderGiftCount: Int = 0
    private var unReadPrivateCount: Int = 0
    /**
     * Last stream status given to updateVideoStreamStatus.
     */
    private var videoStreamBean: VideoStreamBean? = null

    /**
     * Team size, 5 until initSeat reads fleetnum; it picks the seat layout, the number of grid
     * items and which children initTeamView treats as seats.
     */
    private var seatsTotalNum: Int = 5

    /**
     * Inflates the base layout into this view and binds the header and player views; it does not
     * touch the seat area.
     */
    override fun initView() {
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_29_ijk_seat, this)
        line_team = findViewById(R.id.line_team)
        rl_vs_content = findViewById(R.id.rl_vs_content)
        tvCurCompetition = findViewById(R.id.tv_cur_competition)
        ivTeamOne = findViewById(R.id.iv_team_one)
        ivTeamTwo = findViewById(R.id.iv_team_two)
        tvTeamOneName = findViewById(R.id.tv_team_one_name)
        tvTeamTwoName = findViewById(R.id.tv_team_two_name)
        rlVsContent = findViewById(R.id.rl_vs)
        rlCompetition = findViewById(R.id.rl_competition)
        tvCompetitionEvent = findViewById(R.id.tv_competition_event)
        videoPlayer = findViewById(R.id.videoPlayer)
        ivUnShow = findViewById(R.id.ivUnShow)

        // Reads competitionScheduleBean at tap time, so taps before updateCompetitionSchedule, or
        // with an empty default url, do nothing.
        rlCompetition.setOnClickListener {
            val bean = competitionScheduleBean
            if (bean != null && bean.defult != null && !TextUtils.isEmpty(bean.defult.url)) {
                val chatRoomService = ARouterUtil.navigationChatRoomService()
                chatRoomService.startWebActivity(bean.defult.url, true)
            }
        }

    }

    /**
     * Only delegates to the base class.
     */
    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
    }

    /**
     * Runs once room details are known; a null argument returns after the base call, leaving
     * player and seats uninitialised.
     */
    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        if (webRoomDetailsBean == null) {
            return
        }
        //赛事
        if (null != webRoomDetailsBean.data && 1 == webRoomDetailsBean.data!!.is_match) {
            rl_vs_content.visibility = View.VISIBLE
        } else {
            rl_vs_content.visibility = View.GONE
        }

        //直播
        initIjkPlayer(webRoomDetailsBean)
        //座位
        mLayoutInflate.inflate(R.layout.layout_type_29_seat_root, this)
        // The seat root layout is attached to this view after the player is set up, and the linear
        // container inside it receives the team layout.
        rlSeatRoot = findViewById(R.id.rlSeatRoot)
        linearRootLayout = rlSeatRoot?.findViewById(R.id.linerRootView)
        // The !! requires data and fleetnum to be present; otherwise this throws before any seat
        // layout is added.
        seatsTotalNum = webRoomDetailsBean.data?.fleetnum!!
        // Picks the team layout by size, e.g. fleetnum 8 gives the eight-seat layout, and 5 gives
        // the music or common five-seat layout depending on ChatUtil.ifIsMusicApp(). Any other
        // size, such as 6, uses the RecyclerView layout.
        val layoutId = when (seatsTotalNum) {
            4 -> R.layout.layout_type_29_team_seat_four
            8 -> R.layout.layout_type_29_team_seat_eight
            5 -> if (ChatUtil.ifIsMusicApp()) {
                R.layout.layout_type_29_team_seat_five_top_music
            } else {
                R.layout.layout_type_common_team_five_new
            }

            else -> R.layout.layout_type_29_team_seat_recycle
        }
        // Inflated without attaching so it gets layout params from linearRootLayout, then added
        // explicitly.
        val teamRoot = mLayoutInflate!!.inflate(layoutId, linearRootLayout, false) as ViewGroup
        linearRootLayout?.addView(teamRoot)
        tvTabGame = teamRoot.findViewById(R.id.tv_tab_game)
        // The leader label shows cap_role, or "队长" when cap_role is empty; layouts without
        // tv_cap_role skip this.
        teamRoot.findViewById<TextView>(R.id.tv_cap_role)?.apply {
            //改团名称 如：队长
            this.text = if (TextUtils.isEmpty(webRoomDetailsBean.data?.cap_role)) "队长" else
                webRoomDetailsBean.data?.cap_role
        }
        // Fixed layouts hold their seats as direct children, so the whole root is stored.
        // Otherwise the RecyclerView is stored, and initTeamView walks its children instead.
        if (seatsTotalNum == 4 || seatsTotalNum == 5 || seatsTotalNum == 8) {
            teamViewMap[0] = teamRoot
        } else {
            //初始化正常数据
            val rvRecycleView: RecyclerView = teamRoot.findViewById(R.id.rv_recycleview)
            // Asserts data is non-null; cap_role is passed to FirstMultiItem for the leader cell.
            val role: String = webRoomDetailsBean.data!!.cap_role
            initRecyclerView(rvRecycleView, role)
            teamViewMap[0] = rvRecycleView
        }


    }

    /**
     * Builds the grid items as -1 followed by 0 until seatsTotalNum, so a size of 6 yields [-1, 0,
     * 1, 2, 3, 4, 5]. The delegates registered below decide which item each one renders.
     */
    private fun initRecyclerView(rvRecycleView: RecyclerView, role: String) {
        val mData: MutableList<Int> = ArrayList()
        //添加队长位置
        mData.add(-1)
        for (i in 0 until seatsTotalNum) {
            mData.add(i)
        }

        val mMultiTypeAdapter = MultiItemTypeAdapter(context, mData)
        mMultiTypeAdapter.addItemViewDelegate(EmptyMultiItem(context))
        mMultiTypeAdapter.addItemViewDelegate(FirstMultiItem(context, role))
        mMultiTypeAdapter.addItemViewDelegate(OtherMultiItem(context))
        // Five columns with every item spanning one, so the 7 items of a 6-seat team wrap into a
        // row of 5 and a row of 2.
        val mLayoutManager = GridLayoutManager(context, 5)
        mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 1
            }
        }
        rvRecycleView.layoutManager = mLayoutManager
        rvRecycleView.itemAnimator = DefaultItemAnimator()
        // Nested scrolling is off, so the grid does not scroll separately from its parent.
        rvRecycleView.isNestedScrollingEnabled = false
        rvRecycleView.adapter = mMultiTypeAdapter


    }


    /**
     * Binds one team's members to the seat children of viewGroup by position. If the current user
     * is not among the members, the seat root is hidden and the map is cleared, so every seat
     * renders as empty. Child 0 is skipped, and children 1 through seatsTotalNum are seats whose
     * index equals the member position; e.g. with 5 seats and 6 children, p runs 1 to 5.
     */
    @SuppressLint("SetTextI18n")
    private fun initTeamView(
        dataBeans: List<TeamListBean.DataBeanX.DataBean>?,
        viewGroup: ViewGroup
    ) {
        // Keyed by member position; if two members share a position, the later one wins.
        val dataBeanSparseArray = HashMap<Int, TeamListBean.DataBeanX.DataBean?>()
        // isLeader and isSelfLead are only set while walking seats in order. By the time the last
        // seat is checked, they reflect only the earlier seats.
        var isLeader = false
        var isSelfLead = false
        var isTeamMember = false
        var isInvite = false
        if (dataBeans != null && dataBeans.isNotEmpty()) {
            for (i in dataBeans.indices) {
                dataBeanSparseArray[dataBeans[i].position] = dataBeans[i]
                if (dataBeans[i].uid == currUid) {
                    isTeamMember = true
                }
                // isInvite requires the current user to sit at position 1 while the team's invite
                // flag, set by setTeamData, equals 1.
                if (dataBeans[i].uid == currUid && dataBeans[i].position == 1 && invite == 1) {
                    isInvite = true
                }
            }
        }
        if (rlSeatRoot != null) {
            rlSeatRoot!!.visibility = if (isTeamMember) View.VISIBLE else View.GONE
        }
        if (!isTeamMember) {
            dataBeanSparseArray.clear()
        }

        val mSeatsTotalNum = seatsTotalNum
        val n = viewGroup.childCount
        for (p in 0 until n) {
            val child = viewGroup.getChildAt(p)
            //第0位不是座位，[1, seatsTotalNum]位为座位
            if (p < 1 || p >= mSeatsTotalNum + 1) {
                //去除队长按钮，只循环座位
                continue
            }

            val dataBean = dataBeanSparseArray[p]
            val seatName = child.findViewById<TextView>(R.id.name)
            val seatHead = child.findViewById<ImageView>(R.id.image)
            val seatTopHalo: SVGAImageView = child.findViewById(R.id.siv_item_image)
            val mine_bg: SVGAImageView = child.findViewById(R.id.svga)
            val imageLine = child.findViewById<ImageView>(R.id.image_line)
            val isLead = if (p == 1) true else false
            // Tags are read at click time. viewGroup.tag holds the fid or -2 from setTeamData, and
            // child.tag holds the seated uid; a missing tag gives -1. A non-numeric tag would make
            // toInt() throw.
            child.setOnClickListener {
                if (seatClickListener != null) {
                    val teamPosition = if (null == viewGroup.tag) {
                        -1
                    } else
                        viewGroup.tag.toString().toInt()
                    val mPosition = if (null == child.tag) {
                        -1
                    } else
                        child.tag.toString().toInt()
                    val bean = SeatClickBean(it, teamPosition, mPosition, isLead, false, false)
                    seatClickListener!!.seatClick(bean)
                }
            }
            if (dataBean == null) {
                // An Int tag means a user previously occupied this seat. That uid is passed to
                // checkUserPendantData before the tag is cleared.
                val uid = child.tag
                if (uid is Int) {
                    //需要清理动态气泡UID的数据，UID不为空
                    checkUserPendantData(uid, 2)
                }
                child.tag = null
                imageLine?.visibility = View.INVISIBLE
                seatName.text = "点击上车"
                seatName.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                // Only the last seat can show the invite icon. Because isLeader is set by earlier
                // seats, it appears only when the current user sits at seat 1 with invite on and
                // this seat is empty; every other empty seat shows the join icon.
                if (p == mSeatsTotalNum) {
                    //最后一个空位，可能展示邀请按钮
                    if (isLeader && isInvite) {
                        //有邀请按钮
                        GlideTools.loadImageCenterCrop(
                            context,
                            "",
                            seatHead,
                            1,
                            R.drawable.icon_yaoqing,
                            R.drawable.icon_yaoqing,
                            R.drawable.icon_yaoqing
                        )
                    } else {
                        GlideTools.loadImageCenterCrop(
                            context,
                            "",
                            seatHead,
                            1,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join
                        )
                    }
                } else {
                    //正常的+
                    GlideTools.loadImageCenterCrop(
                        context,
                        "",
                        seatHead,
                        1,
                        R.drawable.sendorders_btn_join,
                        R.drawable.sendorders_btn_join,
                        R.drawable.sendorders_btn_join
                    )
                }
                //动态气泡无法无需展示，需要隐藏
                seatTopHalo.visibility = View.GONE
                mine_bg.visibility = View.GONE

                // Children 0 and 1 of a seat are taken as its speak and speaking animation views
                // and are reset for empty seats.
                if (child is ViewGroup) {
                    //空数据按照空处理,其余需要动画判断
                    val speak = child.getChildAt(0)
                    val speaking = child.getChildAt(1)
                    resetAnimView(speak, speaking)
                }

                if (child is RelativeLayout) {
                    //非座上人员
                    hideMineSvgaView(child)
                }

            } else {
                // The current user's own seat sets isLeader, and also sets isSelfLead when that
                // seat is position 1.
                if (currUid == dataBean.uid) {
                    isLeader = true
                    if (isLead) {
                        isSelfLead = true
                    }
                }
                if (TextUtils.isEmpty(dataBean.avatarSvga)) {
                    seatTopHalo.visibility = View.GONE
                } else {
                    seatTopHalo.visibility = View.VISIBLE
                    SvgnImageUtils.getInstance()
                        .loadAttrSvgnNet(
                            SVGAParser.shareParser(),
                            seatTopHalo,
                            dataBean.avatarSvga,
                            dataBean.wheat_attr
                        )
                }

                var setStaticPic = false
                //设置过UID并且相同，代表之前展示过动画了
                if (child.tag is Int && child.tag == dataBean.uid) {
                    setStaticPic = true
                }

                // The tag is overwritten only after the comparison above, so the check sees the
                // previous occupant.
                child.tag = dataBean.uid
                seatName.text = dataBean.nickname
                seatName.setTextColor(ResUtil.getColor(R.color.room_ffffff))
                GlideTools.loadImageCenterCrop(
                    context, dataBean.avatar,
                    seatHead,
                    1,
                    R.drawable.anim_header_loading,
                    R.drawable.ic_wheat_placeholer,
                    R.drawable.ic_wheat_placeholer
                )

                // Seat animation is handled only for members flagged isNewUser.
                if (dataBean.isNewUser && child is ViewGroup) {
                    val speak = child.getChildAt(0)

                    val speaking = child.getChildAt(1)
                    // Resets when this is the leader seat, or when the viewer neither leads nor is
                    // this seat's user with the mic off. Otherwise both views animate unless
                    // setStaticPic is true.
                    if (isLead || !(isSelfLead || (currUid == dataBean.uid && !isMicOpen))) {
                        //重置动画
                        resetAnimView(speak, speaking)

                    } else {
                        if (null != speak && !setStaticPic) {
                            startPlaySeatAnimation(speak)
                        }
                        if (null != speaking && !setStaticPic) {
                            startPlaySeatAnimation(speaking)
                        }
                    }

                    if (child is RelativeLayout) {
                        // Only the viewer's own seat gets the mine SVGA, with values picked by
                        // layout. Five seats give 0/0 in the music app and 3/10 otherwise, eight
                        // seats give 0/4, and other sizes give 4/9 as index/svgaPosition.
                        if (currUid == dataBean.uid) {
                            //添加更改svga
                            val index =
                                when (seatsTotalNum) {
                                    5 -> {
                                        if (ChatUtil.ifIsMusicApp()) {
                                            0
                                        } else {
                                            3
                                        }
                                    }
                                    8 -> 0
                                    else -> 4
                                }

                            val svgaPosition =
                                when (seatsTotalNum) {
                                    //5人队伍
                                    5 -> {
                                        //是音乐 左边 皇冠不要动画
                                        if (ChatUtil.ifIsMusicApp()) {
                                            0
                                        } else {
                                            //5 等于10
                                            10
                                        }
                                    }
                                    //8人队伍
                                    8 -> 4
                                    //其他
                                    else -> 9
                                }
                            addMineSvgaView(child, svgaPosition, index)
                        } else {
                            hideMineSvgaView(child)
                        }

                    }

                }
            }


        }
    }


    /**
     * Copies the team list into a map keyed by list index, so team i binds to the view stored
     * under teamViewMap key i; initSeat stores its view under key 0.
     */
    override fun setTeamData(teamListBean: TeamListBean?) {
        super.setTeamData(teamListBean)
        if (null != teamViewMap && teamListBean != null) {
            val dataBeans = HashMap<Int, TeamListBean.DataBeanX>()
            dataBeans.clear()
            for (i in 0 until teamListBean.data.size) {
                dataBeans[i] = teamListBean.data[i]
            }


            for ((key, viewGroup) in teamViewMap) {
                val teamListBean1 = dataBeans[key]
                if (teamListBean1 == null) {
                    // -2 marks a view with no matching team, and a seat click then reports
                    // teamPosition -2.
                    viewGroup.tag = -2
                    tvTabGame?.text = "★自由组队★"
                } else {
                    viewGroup.tag = teamListBean1.fid
                    tvTabGame?.text = teamListBean1.title
                }
                // invite is set before initTeamView because that method reads it to compute
                // isInvite; a missing team gives 0.
                this.invite = teamListBean1?.invite ?: 0

                val data = teamListBean1?.data
                initTeamView(data, viewGroup)
            }


        }
    }

    /**
     * Rebinds only the views whose tag string equals the changed team's fid. It requires the base
     * teamListBean to be set and the change to carry non-empty data; toString lets an Int tag
     * match the fid.
     */
    override fun changeTeam(teamType12Bean: TeamType12Bean?) {
        super.changeTeam(teamType12Bean)
        if (null != teamListBean && null != teamType12Bean && !DataSetUtils.isNullOrEmpty(
                teamType12Bean.data
            )
        ) {
            for ((_, value) in teamViewMap) {
                val fid = value.tag
                if (fid != null && fid.toString() == teamType12Bean.fid.toString()) {
                    initTeamView(teamType12Bean.data, value)
                }
            }
        }
    }

    override fun setOtherData(roomSeatOtherDataBean: RoomSeatOtherDataBean?) {
        super.setOtherData(roomSeatOtherDataBean)
    }

    /**
     * Bullet-screen messages are forwarded to the controller and dropped before initSeat creates
     * it.
     */
    override fun updateBulletScreen(textMsgBean: TextMsgBean) {
        controller?.updateBulletScreen(textMsgBean)
    }

    override fun updateBulletGIftScreen(chatMessageBean: ChatMessageBean) {
        controller?.updateBulletGiftScreen(chatMessageBean)
    }

    /**
     * Resumes the controller and then the player; videoPlayer is lateinit, so this needs initView
     * to have run.
     */
    override fun onResume() {
        super.onResume()
        controller?.onResume()
        videoPlayer.resume()
    }

    override fun onPause() {
        super.onPause()
        controller?.onPause()
        videoPlayer.pause()
    }


    /**
     * Stops playback before releasing the player.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        controller?.onDestroyView()
        videoPlayer.stopPlayback()
        videoPlayer.release()
    }

    /**
     * The URL is always handed to the player, but start() is called only when it differs from
     * preUrl. Sending the same URL twice starts playback once, and the second call only sets the
     * URL and marks the controller prepared.
     */
    fun setLiveUrl(url: String?) {
        videoPlayer.setUrl(url)
        if (preUrl != url) {
            videoPlayer.start()
        }
        preUrl = url
        controller?.setPrepared()

    }

    /**
     * The icon is hidden when attention is on and shown otherwise; before initIjkPlayer this
     * throws UninitializedPropertyAccessException.
     */
    fun setAttentionState(isAttention: Boolean) {
        attention_icon.visibility = if (isAttention) View.GONE else View.VISIBLE
    }

    //初始化直播控制器
    private fun initIjkPlayer(webRoomDetailsBean: WebRoomDetailsBean) {
        // The controller reports fullscreen changes back to this view through FullScreenInter and
        // is configured for live mode without double tap.
        controller = LiveChatRoomController(context!!)
        controller?.apply {
            setFullScreenChange(this@Type29IjkSeatView)
            setLive()
            setInfo(webRoomDetailsBean)
            setCanDoubleTap(false)
        }


        // Builds the player config around an anonymous IjkPlayer, registers it with the player
        // manager and turns caching off.
        val config = PlayerConfig.Builder().setCustomMediaPlayer(object : IjkPlayer(context) {})
            .addToPlayerManager()
            .enableCache(false)
            .build()
        videoPlayer.setPlayerConfig(config)
        videoPlayer.setVideoController(controller)
        videoPlayer.setScreenScale(0)

        // Replays counts received before the controller existed.
        changeGiftUnReader(unReaderGiftCount)
        changePrivateUnReader(unReadPrivateCount)

        attention_icon = controller!!.findViewById<ImageView>(R.id.attention_icon)
    }

    /**
     * 退出全屏
     */
    fun backCloseFullScreen() {
        // Delegates fullscreen exit to the controller.
        controller?.closeFullScreen()

    }


    /**
     * 横竖屏回掉
     */

    var onScreenOrientationListener: ((Boolean) -> Unit)? = null

    //全屏
    override fun fullScreen() {
        // Notifies the listener with true on entering fullscreen; closeFullScreen sends false.
        onScreenOrientationListener?.invoke(true)
    }

    //竖屏
    override fun closeFullScreen() {
        // The status bar is reset only when this view is hosted by a BaseActivity, before the
        // listener hears false.
        val context = context
        if (context is BaseActivity) {
            (context as BaseActivity).setStatusBar()
        }
        onScreenOrientationListener?.invoke(false)
    }

    /**
     * A terminal stream stops playback. Any other status passes the recommended URL to setLiveUrl,
     * which restarts only on a URL change.
     */
    fun updateVideoStreamStatus(videoStreamData: VideoStreamBean) {
        videoStreamBean = videoStreamData
        if (videoStreamData.isTerminalStream) {
            stopVideoStream()
        } else {
            startVideoStream(videoStreamData.videoStreamAddress())
        }
    }

    /**
     * Status 1 hides the versus area and shows the event title and cover. Status 2 shows the
     * versus area and removes the cover. Any other status only stores the bean, which the header
     * click reads.
     */
    fun updateCompetitionSchedule(scheduleData: CompetitionScheduleBean) {
        this.competitionScheduleBean = scheduleData
        val videoSchedule = scheduleData.defult
        if (scheduleData.scheduleStatus == 1) {
            //直播赛程暂停
            rlVsContent.visibility = View.GONE
            tvCompetitionEvent.visibility = View.VISIBLE
            if (videoSchedule != null) {
                showVideoCover(videoSchedule.icon)
                tvCompetitionEvent.text = videoSchedule.title
            }
            tvCurCompetition.text = "当前直播："
        } else if (scheduleData.scheduleStatus == 2) {
            //显示对阵组件
            rlVsContent.visibility = View.VISIBLE
            tvCompetitionEvent.visibility = View.GONE

            val tags = scheduleData.game
            // Team data is applied only when exactly two entries exist; otherwise both the versus
            // area and the controller's team hint are hidden.
            if (tags != null && tags.size == 2) {
                //设置队伍数据
                val tagA = tags[0]
                val tagB = tags[1]
                ivTeamOne.loadCropRectImg(tagA.icon, R.color.room_transparent)
                ivTeamTwo.loadCropRectImg(tagB.icon, R.color.room_transparent)
                tvTeamOneName.text = tagA.teamName
                tvTeamTwoName.text = tagB.teamName
                controller?.setTeamName(tagA.teamName, tagB.teamName)
                controller?.setTeamContentShow(true)
            } else {
                //隐藏直播详情队伍提示
                controller?.setTeamContentShow(false)
                rlVsContent.visibility = View.GONE
            }

            if (videoSchedule != null) {
                tvCurCompetition.text = "当前直播：${videoSchedule.sub_title}"
            }
            hideVideCover()
        }


    }

    /**
     * Posts RoomVideoHandleBean(4) on the default EventBus, shows the cover and hides the
     * controller. It also closes the fullscreen player if one is active.
     */
    private fun showVideoCover(icon: String) {
        EventBus.getDefault()
            .post(RoomVideoHandleBean(4))
        ivUnShow.visibility = View.VISIBLE
        ivUnShow.loadCropRectImg(icon)
        controller?.visibility = View.GONE
        if (videoPlayer.isFullScreen()) {
            controller?.closeFullScreen()
        }
    }

    /**
     * Reverses the cover visibility only; unlike showVideoCover, it posts no event.
     */
    private fun hideVideCover() {
        ivUnShow.visibility = View.GONE
        controller?.visibility = View.VISIBLE
    }

    /**
     * A null stream passes a null URL to setLiveUrl.
     */
    private fun startVideoStream(videoStreamAddress: Stream?) {
        setLiveUrl(videoStreamAddress?.getUrl_recommend())
    }

    private fun stopVideoStream() {
        videoPlayer.stopPlayback()
    }

    /**
     * The count is stored even before the controller exists, so initIjkPlayer can replay it.
     */
    fun changeGiftUnReader(unReaderGift: Int) {
        this.unReaderGiftCount = unReaderGift
        controller?.changeGiftUnReader(unReaderGift)
    }

    fun changePrivateUnReader(unReadCount: Int) {
        this.unReadPrivateCount = unReadCount
        controller?.changePrivateUnReader(unReadCount)
    }

    /**
     * Returns the on-screen top of line_team. When the line is not visible, the rect top is not
     * positive and defaultTop from the base class is returned instead; e.g. a top of 820 returns
     * 820, and 0 returns defaultTop.
     */
    override fun getTeamListTop(): Int {
        val rect = Rect()
        line_team.getGlobalVisibleRect(rect)
        return if (rect.top > 0) {
            rect.top
        } else {
            defaultTop
        }

    }


}
