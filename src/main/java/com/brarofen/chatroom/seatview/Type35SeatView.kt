/*
 * Drives a guess-the-drawing game room made of one host seat, six guest seats, a shared
 * whiteboard, a countdown and panels that change with each phase. setData redraws every seat from
 * a MikePersonsBean snapshot and, while the signal is 1000, works out the prepare-phase button
 * state. changeCurrentState takes typed socket events, sets curGamePhase and who the painter is,
 * then calls updateGamePhaseUiState, which toggles view groups, joins, clears or leaves the board,
 * and opens result popups. Prepare, start, word choice, word refresh and gifting go to
 * ChatRoomService, and none of these responses is read here except the gift one. initView must run
 * first, because it creates every lateinit view used afterwards.
 */
package com.brarofen.chatroom.seatview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.flyco.roundview.RoundTextView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.widget.pop.BaseCommonSureTextPop
import com.brarofen.chatroom.R
import com.brarofen.chatroom.adapter.SelectPaintWordsAdapter
import com.brarofen.chatroom.bean.GiftSuccessBackBean
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.NewSendGiftSuccessBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.UserDrawResultBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid53Bean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.pop.BaseWhiteBoardGameCompletePop
import com.brarofen.chatroom.pop.BaseWhiteBoardResultPop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.TimeCountDownUtils
import com.brarofen.chatroom.utils.Urls
import com.brarofen.chatroom.utils.ViewUtil
import com.brarofen.chatroom.views.seat.AvatarImageView
import com.brarofen.chatroom.whiteboard.BoardRoom
import com.brarofen.chatroom.whiteboard.GuessPaintGamePhase
import com.brarofen.chatroom.whiteboard.IBoardRoom
import com.brarofen.chatroom.whiteboard.RvSelectWordItemDecoration
import com.brarofen.chatroom.whiteboard.WhiteBoardComponent
import com.brarofen.chatroom.whiteboard.WhiteRoomType
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Seat view that only renders and reacts to server state; game rules and scoring come from the
 * MikePersonsBean and AppTypeid53Bean data it is given.
 */
class Type35SeatView(context: Context) : BaseSeatView(context) {

    private lateinit var layoutInflate: LayoutInflater
    private lateinit var llSeatsAll: LinearLayout

    // 是否是画手
    private var isWriter = false
    /**
     * Uid of the current painter, reset to 0 by events 1006 and 1007; sendGift returns early for
     * any uid of 0 or below, so a gift tap with no painter does nothing.
     */
    private var isWriterUid = 0
    private lateinit var tvAvatarSelectWord: ImageView
    private lateinit var tvClockTime: TextView
    private lateinit var tvGamePhaseTip: TextView
    private lateinit var rvSelectWords: RecyclerView
    private lateinit var selectWordsAdapter: SelectPaintWordsAdapter
    private lateinit var tvSelectWordState: TextView
    private lateinit var tvAudienceState: TextView
    private lateinit var btnRefreshSelectWords: View
    private lateinit var tvRefreshSelectWords: TextView

    // 游戏阶段的 UI 信息载体
    private lateinit var uiStateData: UiStateData

    // 用户选择词，猜词阶段的 UI 控件
    private lateinit var groupUserSelectWordPhase: Group

    // 正在选词，猜词阶段的 UI 控件,其他用户的视图
    private lateinit var groupOtherUserSelectWordPhase: Group

    // 准备阶段的 UI 控件
    private lateinit var groupPreparePhase: Group
    /**
     * One action button shared by host and guest in the prepare phase; its text, enabled flag,
     * gradient and click handler are all reassigned on every prepare refresh, so no earlier
     * handler survives a role change.
     */
    private lateinit var btnRight: RoundTextView

    // 倒计时 控件
    private lateinit var groupCountDown: Group

    // 当前游戏阶段
    private var curGamePhase = GuessPaintGamePhase.PREPARE

    /**
     * True whenever the last setData signal was anything other than 1000 (prepare); read from
     * outside through getStartingGame.
     */
    private var startingGame: Boolean = false

    // 白板相关
    private lateinit var cardWhiteBoardWrap: CardView
    private lateinit var flContainerWhiteBoard: FrameLayout
    private lateinit var whiteBoardComponent: WhiteBoardComponent
    /**
     * Filled only by initSeat; joinBoard does nothing until both the uuid and the token are
     * non-null.
     */
    private var whiteRoomUUId: String? = null
    private var whiteRoomToken: String? = null
    /**
     * Created in findAllView and handed to WhiteBoardComponent, so this view and the component
     * drive the same board instance.
     */
    private lateinit var iBoardRoom: IBoardRoom

    // 白板宽高 固定宽度为屏幕宽度 - 22dp ，高度按固定比例计算
    private var whiteboardRealWidth = 0.0
    /**
     * Height follows the width times whiteBoardRatio, so the board keeps the same shape on every
     * screen width.
     */
    private var whiteboardRealHeight = 0.0

    // 用户当前角色 ，主持、嘉宾
    private var roleCurent: Int = 0
    /**
     * Kept so later events can check isShowing: this avoids opening a second copy, lets 1004
     * dismiss the last round's result, and lets 2003 and 1010 update the one already open.
     */
    private var baseWhiteBoardResultPop: BaseWhiteBoardResultPop? = null
    private var baseWhiteBoardGameCompletePop: BaseWhiteBoardGameCompletePop? = null
    /**
     * Cached from event 1010 and passed into the result popup created on a later 1006, so a result
     * that arrives early is not lost.
     */
    private var userDrawResultBean: UserDrawResultBean? = null

    /**
     * Inflates the root layout straight into this view, then sizes the board before findAllView,
     * because BoardRoom is given these sizes there. Example: a 1080px screen at density 3 gives
     * 1080 − 66 = 1014px of width and about 1414.7px of height.
     */
    override fun initView() {
        layoutInflate = LayoutInflater.from(context).also {
            it.inflate(R.layout.layout_type_35_seat_rebuild, this)
        }
        llSeatsAll = findViewById(R.id.ll_seat_all)
        whiteboardRealWidth = (DimensionUtil.screenWidth() - DimensionUtil.dp2px(11F) * 2).toDouble()
        // 固定比例
        whiteboardRealHeight = whiteboardRealWidth * whiteBoardRatio
        findAllView()
    }

    /**
     * Adds the game layout under llSeatsAll, wires seat clicks, registers seats in viewMap, builds
     * the board component, and binds every view field; setUpView and initViewListener must run
     * last because they use those fields.
     */
    fun findAllView() {
        // 加载主持位 + 嘉宾
        val hostTop = LayoutInflater.from(context)
                .inflate(R.layout.layout_type_35_white_game_rebuild, llSeatsAll, false) as ViewGroup

        // Must be added before the host seat lookup below, because that lookup searches this view
        // rather than hostTop.
        llSeatsAll.addView(hostTop)

        // 主持
        val rl_host_top = findViewById<RelativeLayout>(R.id.rl_host_top)

        // 嘉宾
        val rl_team_people_one = hostTop.findViewById<RelativeLayout>(R.id.rl_team_people_one)
        val rl_team_people_two = hostTop.findViewById<RelativeLayout>(R.id.rl_team_people_two)
        val rl_team_people_three = hostTop.findViewById<RelativeLayout>(R.id.rl_team_people_three)
        val rl_team_people_four = hostTop.findViewById<RelativeLayout>(R.id.rl_team_people_four)
        val rl_team_people_five = hostTop.findViewById<RelativeLayout>(R.id.rl_team_people_five)
        val rl_team_people_six = hostTop.findViewById<RelativeLayout>(R.id.rl_team_people_six)

        // The seat tag holds the occupant uid that setData writes, or null for an empty seat,
        // which gives −1. Only the host seat passes true for the fourth flag.
        rl_host_top.setOnClickListener { v: View ->
            val clickBean = SeatClickBean(v, -1, v.tag?.toString()?.toInt() ?: -1, true, false, false, false)
            seatClickListener?.seatClick(clickBean)
        }

        // Guest seats send the same bean with every flag false; the six listeners differ only in
        // the view they are bound to.
        rl_team_people_one.setOnClickListener { v: View ->
            val clickBean = SeatClickBean(v, -1, v.tag?.toString()?.toInt() ?: -1, false, false, false, false)
            seatClickListener?.seatClick(clickBean)
        }
        rl_team_people_two.setOnClickListener { v: View ->
            val clickBean = SeatClickBean(v, -1, v.tag?.toString()?.toInt() ?: -1, false, false, false, false)
            seatClickListener?.seatClick(clickBean)
        }
        rl_team_people_three.setOnClickListener { v: View ->
            val clickBean = SeatClickBean(v, -1, v.tag?.toString()?.toInt() ?: -1, false, false, false, false)
            seatClickListener?.seatClick(clickBean)
        }

        rl_team_people_four.setOnClickListener { v: View ->
            val clickBean = SeatClickBean(v, -1, v.tag?.toString()?.toInt() ?: -1, false, false, false, false)
            seatClickListener?.seatClick(clickBean)
        }
        rl_team_people_five.setOnClickListener { v: View ->
            val clickBean = SeatClickBean(v, -1, v.tag?.toString()?.toInt() ?: -1, false, false, false, false)
            seatClickListener?.seatClick(clickBean)
        }
        rl_team_people_six.setOnClickListener { v: View ->
            val clickBean = SeatClickBean(v, -1, v.tag?.toString()?.toInt() ?: -1, false, false, false, false)
            seatClickListener?.seatClick(clickBean)
        }

        // Keys are seat positions: setData looks up a seat's data by the same dataBean.position,
        // with 2 as the host and 3 to 8 as guests.
        viewMap[2] = rl_host_top
        viewMap[3] = rl_team_people_one
        viewMap[4] = rl_team_people_two
        viewMap[5] = rl_team_people_three
        viewMap[6] = rl_team_people_four
        viewMap[7] = rl_team_people_five
        viewMap[8] = rl_team_people_six

        // The size must be set on the board room before WhiteBoardComponent is built with it.
        iBoardRoom = BoardRoom()
        iBoardRoom.apply {
            setWhiteBoardRealWidth(whiteboardRealWidth)
            setWhiteBoardRealHeight(whiteboardRealHeight)
        }

        // 白板和白板容器卡片
        cardWhiteBoardWrap = findViewById(R.id.card_white_board_wrap)
        flContainerWhiteBoard = findViewById(R.id.fl_container_white_board)

        // 白板组件
        whiteBoardComponent = WhiteBoardComponent((context as AppCompatActivity),
                flContainerWhiteBoard,
                cardWhiteBoardWrap,
                WhiteRoomType.BigRoom,
                iBoardRoom)

        (context as AppCompatActivity).lifecycle.addObserver(whiteBoardComponent)

        groupCountDown = findViewById(R.id.group_count_down)
        tvClockTime = findViewById(R.id.tv_clock_time)

        // 游戏准备阶段布局
        groupPreparePhase = findViewById(R.id.group_prepare_phase)
        tvGamePhaseTip = findViewById(R.id.tv_game_phase_tip)

        // 当前用户选词中显示
        rvSelectWords = findViewById(R.id.rv_select_words)
        groupUserSelectWordPhase = findViewById(R.id.group_user_select_word_phase)
        // 画手用户展示
        groupOtherUserSelectWordPhase = findViewById(R.id.group_other_user_select_word_phase)
        btnRefreshSelectWords = findViewById(R.id.btn_refresh_update_select_words)
        tvSelectWordState = findViewById(R.id.tv_select_word_state)
        tvAudienceState = findViewById(R.id.tv_audience_state)
        tvRefreshSelectWords = findViewById(R.id.tv_refresh_select_words)
        tvAvatarSelectWord = findViewById(R.id.iv_avatar_select_word)

        btnRight = findViewById(R.id.btn_right)

        // setUpView creates selectWordsAdapter, which initViewListener then registers on, so this
        // order must hold.
        setUpView()

        initViewListener()
    }

    /**
     * Indexes the seat list by position, works out the current user's role and ready flag,
     * refreshes every seat in viewMap, and during prepare (1000) rebuilds the prepare panel. A
     * null list returns after the base class update and leaves the seats unchanged.
     */
    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        if (seatData?.data == null) return
        val data1 = seatData.data
        // 信号为 0 时按准备阶段 1000 处理
        val currSignal: Int = seatData.currSignal.let { if (it == 0) 1000 else seatData.currSignal }
        val data: MutableMap<Int, MikePersonsBean.DataBean> = HashMap()
        data.clear()
        // Reset on each snapshot, so a user who has left their seat falls back to 0, the audience,
        // and gets no action button.
        roleCurent = 0

        // 是否全准备
        val isAllPrepared = seatData.isAllPrepared
        var adminIsPrepared = 0

        // In prepare the board connection is dropped while its content stays on screen.
        if (currSignal == 1000) {
            leavelBoard()
        }

        data1?.run {
            var position: Int
            forEach { dataBean ->
                position = dataBean.position
                data[position] = dataBean

                // Host is role 2 and guest is role 1. adminIsPrepared holds the current user's own
                // setout flag, where 1 means ready.
                if (getCurrUid() == dataBean.uid) {
                    // 2 号位为主持位：主持角色为 2，嘉宾角色为 1
                    roleCurent = if (dataBean.position == 2) {
                        2
                    } else {
                        1
                    }
                    adminIsPrepared = dataBean.setout
                }
            }

            // Every registered seat is refreshed, so a position missing from the snapshot gets a
            // null dataBean and falls into the empty-seat branch below.
            viewMap.entries.forEach {
                val value = it.value
                val dataBean = data[it.key]
                // Seats built as BaseSeatItemView render themselves; the branch below handles the
                // raw RelativeLayout seats this class inflates.
                if (value is BaseSeatItemView) {
                    value.setData(dataBean, typeid, currSignal, SVGAParser.shareParser())
                } else {
                    val tvName = value.findViewWithTag<TextView>("name")
                    val headView = ViewUtil.findChildViewByType(value, AvatarImageView::class.java) as ImageView?
                    val svgaImageView = value.findViewById<SVGAImageView>(R.id.svga)
                    val tvHostNum = value.findViewById<TextView>(R.id.tv_host_num)
                    val tvHostTip = value.findViewById<TextView>(R.id.tv_host_tips)

                    val flCenterTips = value.findViewById<FrameLayout>(R.id.fl_center_answer_tip)
                    val ivCenterTip = value.findViewById<ImageView>(R.id.image_answer_tip)
                    val tvScore = value.findViewById<TextView>(R.id.tv_host_score)

                    val tvCapRole = value.findViewById<TextView>(R.id.tv_cap_role)
                    val hostCenterView = value.findViewById<View>(R.id.view_host_center)

                    // A non-empty tag on the host centre view forces prepare styling even outside
                    // signal 1000.
                    val hostCenterTags = if (hostCenterView?.tag == null) "" else hostCenterView.tag as String

                    dataBean?.run {
                        run {
                            // Prepare styling shows the name, seat number and role cap and hides
                            // the score and status chip; a seat whose setout is 1 shows the
                            // right-answer badge as its ready marker.
                            if (currSignal == 1000 || !TextUtils.isEmpty(hostCenterTags)) {
                                // 准备模式

                                tvHostTip?.visibility = View.GONE
                                tvScore?.visibility = View.GONE
                                tvCapRole?.visibility = View.VISIBLE
                                tvHostNum?.visibility = View.VISIBLE
                                tvName?.visibility = View.VISIBLE

                                if (setout == 1) {
                                    ivCenterTip?.setImageDrawable(ResUtil.getDrawable(R.drawable.white_board_right_answer))
                                    flCenterTips?.setVisibility(visibility)
                                } else {
                                    flCenterTips?.visibility = View.GONE
                                }

                            } else {
                                // 游戏模式

                                tvCapRole?.visibility = View.GONE


                                // Game styling swaps the name and seat number, kept INVISIBLE so
                                // the layout does not shift, for the running score and a status
                                // chip.
                                tvScore?.visibility = View.VISIBLE
                                tvHostNum?.visibility = View.INVISIBLE
                                tvName?.visibility = View.INVISIBLE

                                tvScore?.text = totalScore.toString()
                                // roleId 1 marks the painter, whose chip reads "选词中" while the
                                // signal is 1002 and "绘画中" otherwise.
                                if (dataBean.roleId == 1) {
                                    tvHostTip?.background = ResUtil.getDrawable(R.drawable.white_board_pink_text_bg)
                                    if (currSignal == 1002) {
                                        tvHostTip?.setText("选词中")
                                    } else tvHostTip?.setText("绘画中")
                                    tvHostTip?.visibility = View.VISIBLE
                                    flCenterTips?.visibility = View.GONE
                                } else {
                                    // 说明为猜的用户角色
                                    if (dataBean.guessed == 1) {
                                        tvHostTip?.background = ResUtil.getDrawable(R.drawable.white_board_blue_text_bg)
                                        tvHostTip?.setText("错误")
                                        tvHostTip?.visibility = View.VISIBLE
                                        ivCenterTip?.setImageDrawable(ResUtil.getDrawable(R.drawable.white_board_wrong_answer))

                                        flCenterTips?.setVisibility(visibility)
                                    } else if (dataBean.guessed == 2) {
                                        tvHostTip?.background = ResUtil.getDrawable(R.drawable.white_board_pink_text_bg)
                                        tvHostTip?.text = "+${dataBean.score}"
                                        tvHostTip?.visibility = View.VISIBLE
                                        ivCenterTip?.setImageDrawable(ResUtil.getDrawable(R.drawable.white_board_right_answer))

                                        flCenterTips?.setVisibility(visibility)
                                    } else {
                                        tvHostTip?.visibility = View.GONE
                                        flCenterTips?.visibility = View.GONE
                                    }
                                }
                            }
                        }

                        // The uid tag is what the click listeners read and what the empty-seat
                        // branch later uses to find who left.
                        value.tag = dataBean.uid
                        tvName?.text = dataBean.nickname
                        tvName?.setTextColor(ResUtil.getColor(R.color.room_ffffff))

                        GlideTools.loadImageCenterCrop(context, dataBean.avatar, headView, 1,
                                R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer,
                                R.drawable.ic_wheat_placeholer)
                        // 缓存中没有该用户信息时补存
                        if (RoomUsersHelp.getInstance().usersJoinedMap[dataBean.uid.toString()] == null) {
                            RoomUtils.saveUsersInfo(dataBean.uid.toString())
                        }
                    } ?: run {
                        (value.tag as? Int)?.let { tag ->
                            // 头像挂件
                            checkUserPendantData(tag, 1)
                        }
                        value.tag = null

                        tvHostTip?.visibility = View.GONE
                        flCenterTips?.visibility = View.GONE
                        tvScore?.visibility = View.GONE
                        if (!TextUtils.isEmpty(hostCenterTags)) {
                            tvCapRole?.visibility = View.VISIBLE
                        } else {
                            tvCapRole?.visibility = View.GONE
                        }

                        // An empty seat shows the placeholder text in dimmed colour with the join
                        // icon as its avatar and its animation hidden.
                        tvName?.text = "虚位以待"
                        tvName?.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                        GlideTools.loadImageCenterCrop(context, "", headView, 1,
                                R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join,
                                R.drawable.sendorders_btn_join)
                        svgaImageView?.visibility = View.GONE

                        // Empty seats follow the same show or hide rule for name and number as
                        // occupied ones, so the seat grid keeps its shape.
                        if (currSignal == 1000 || !TextUtils.isEmpty(hostCenterTags)) {
                            tvName?.visibility = View.VISIBLE
                            tvHostNum?.visibility = View.VISIBLE
                        } else {
                            tvName?.visibility = View.INVISIBLE
                            tvHostNum?.visibility = View.INVISIBLE
                        }
                    }
                }
            }

            startingGame = currSignal != 1000

            // Only prepare triggers a panel rebuild here; other phases are driven by
            // changeCurrentState. The host card reads position 2 and falls back to empty strings
            // when that seat is empty.
            if (currSignal == 1000) {
                Log.e("SocketService", "==================  1000")
                curGamePhase = GuessPaintGamePhase.PREPARE
                try {
                    val hostBean = data[2]

                    val hostName = hostBean?.nickname ?: ""
                    val hostAvatar = hostBean?.avatar ?: ""
                    // copy keeps the word list and price of the snapshot it is given and replaces
                    // only the painter and preparation fields.
                    updateGamePhaseUiState(uiStateData.copy(
                            painterName = hostName,
                            painterAvatarUrl = hostAvatar,
                            isMyHost = roleCurent == 2,
                            isMyGuest = roleCurent == 1,
                            isMyPrepared = adminIsPrepared == 1,
                            isAllPrepared = isAllPrepared == 1,
                    ))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Choosing a word sends its index to the server; tapping gift on the board sends to the
     * painter, but only when the current user is not the painter.
     */
    private fun initViewListener() {
        // 抽屉词汇点击事件
        selectWordsAdapter.setOnItemClickListener {
            requestSendSelectWord(it.index)
        }

        // 送礼物给画手
        whiteBoardComponent.setOnClickSendGiftListener {
            if (!isWriter) {
                sendGift(it.toInt(), isWriterUid, cid)
            }
        }
    }

    /**
     * Starts with the board hidden, attaches the word list adapter and its spacing, and sets the
     * default UI snapshot that later copy calls start from.
     */
    private fun setUpView() {
        hideWhiteBoard()
        // 词汇列表
        selectWordsAdapter = SelectPaintWordsAdapter()

        rvSelectWords.adapter = selectWordsAdapter
        rvSelectWords.addItemDecoration(RvSelectWordItemDecoration())

        uiStateData = UiStateData()
    }

    /**
     * Keeps the board room credentials that joinBoard needs; with no data both stay null and the
     * board never joins.
     */
    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        webRoomDetailsBean?.data?.run {
            this@Type35SeatView.whiteRoomUUId = whiteRoomUUId
            this@Type35SeatView.whiteRoomToken = whiteRoomToken
        }
    }

    // 刷新游戏阶段 UI
    private fun updateGamePhaseUiState(uiStateData: UiStateData) {
        // Prepare hides the board and countdown and shows the prepare group; the action button
        // then depends on role: host, guest or audience.
        if (curGamePhase == GuessPaintGamePhase.PREPARE) {
            cardWhiteBoardWrap.setCardBackgroundColor(transparentColor)
            flContainerWhiteBoard.visibility = View.GONE

            iBoardRoom.hideClosePaintTools()

            groupCountDown.visibility = View.GONE
            groupPreparePhase.visibility = View.VISIBLE

            groupUserSelectWordPhase.visibility = View.GONE
            groupOtherUserSelectWordPhase.visibility = View.GONE

            tvGamePhaseTip.text = "准备阶段"
            val rightButtonDelegate = btnRight.delegate
            // The host's start button is active only when everyone is ready; otherwise its click
            // listener is removed as well as disabled, so tapping does nothing.
            if (uiStateData.isMyHost) {
                btnRight.visibility = View.VISIBLE
                tvAudienceState.visibility = View.GONE

                btnRight.text = "开始"
                if (uiStateData.isAllPrepared) {
                    // 全部准备，可以请求开始接口
                    btnRight.isEnabled = true
                    btnRight.setOnClickListener {
                        requestStartGame()
                    }
                    rightButtonDelegate.gradientStartColor = Color.parseColor("#FF6C9D")
                    rightButtonDelegate.gradientEndColor = Color.parseColor("#FE3B66")
                } else {
                    btnRight.isEnabled = false
                    btnRight.setOnClickListener(null)
                    rightButtonDelegate.gradientStartColor = Color.parseColor("#D4D4D4")
                    rightButtonDelegate.gradientEndColor = Color.parseColor("#9E9E9E")
                }
            } else if (uiStateData.isMyGuest) {
                btnRight.visibility = View.VISIBLE
                tvAudienceState.visibility = View.GONE

                // Guests toggle readiness with one button: prepare sends arg 1, and once ready the
                // button cancels with arg 2.
                if (uiStateData.isMyPrepared) {
                    // 已经准备
                    // 取消准备
                    btnRight.setOnClickListener {
                        requestPrepareGame(2, false)
                    }
                    btnRight.text = "取消"
                    rightButtonDelegate.gradientStartColor = Color.parseColor("#4154FF")
                    rightButtonDelegate.gradientEndColor = Color.parseColor("#320FFF")

                } else {
                    // 准备
                    btnRight.setOnClickListener {
                        requestPrepareGame(1, false)
                    }
                    btnRight.text = "准备"

                    rightButtonDelegate.gradientStartColor = Color.parseColor("#FF6C9D")
                    rightButtonDelegate.gradientEndColor = Color.parseColor("#FE3B66")
                }
            } else {
                // 观众
                btnRight.visibility = View.GONE
                tvAudienceState.visibility = View.VISIBLE
            }

        } else if (curGamePhase == GuessPaintGamePhase.WORD_PICKING) {
            joinBoard(true)
            cardWhiteBoardWrap.setCardBackgroundColor(whiteBoardColor)
            flContainerWhiteBoard.visibility = View.GONE

            iBoardRoom.hideClosePaintTools()
            flContainerWhiteBoard.visibility = View.GONE
            tvAudienceState.visibility = View.GONE

            groupCountDown.visibility = View.VISIBLE
            groupPreparePhase.visibility = View.GONE

            tvGamePhaseTip.text = "选词阶段"

            // The painter sees the word list and a refresh button priced from wordPrice, for
            // example 5 gives "换一批（5）钻" and 0 the free label; everyone else sees the painter's
            // avatar, a waiting message and the gift option.
            if (isWriter) {
                // 选词中的画手用户
                groupUserSelectWordPhase.visibility = View.VISIBLE
                groupOtherUserSelectWordPhase.visibility = View.GONE
                selectWordsAdapter.setNewData(uiStateData.selectWords)
                if (uiStateData.wordPrice > 0) {
                    tvRefreshSelectWords.text = "换一批（${uiStateData.wordPrice}）钻"
                } else {
                    tvRefreshSelectWords.text = "换一批（免费）"
                }
                btnRefreshSelectWords.setOnClickListener {
                    requestRefreshWords()
                }

                // 隐藏画笔
                whiteBoardComponent.hidePaintTools()
                whiteBoardComponent.hideSendGiftToPainter()
            } else {
                GlideTools.loadImageCenterCrop(context, uiStateData.painterAvatarUrl, tvAvatarSelectWord,
                        1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer,
                        R.drawable.ic_wheat_placeholer)
                tvSelectWordState.text = "${uiStateData.painterName}正在选词中…"
                // 其他用户的，等待中的画面
                groupUserSelectWordPhase.visibility = View.GONE
                groupOtherUserSelectWordPhase.visibility = View.VISIBLE

                // 送礼物给画手的布局
                whiteBoardComponent.showSendGiftToPainter()
            }
        } else if (curGamePhase == GuessPaintGamePhase.DRAW_START) {
            joinBoard(false)
            cardWhiteBoardWrap.setCardBackgroundColor(transparentColor)
            flContainerWhiteBoard.visibility = View.VISIBLE
            tvAudienceState.visibility = View.GONE

            groupCountDown.visibility = View.VISIBLE
            groupUserSelectWordPhase.visibility = View.GONE
            groupPreparePhase.visibility = View.GONE
            groupOtherUserSelectWordPhase.visibility = View.GONE

            if (isWriter) {
                whiteBoardComponent.showPintTools()
                iBoardRoom.resumePaintToolsState()
            } else {
                whiteBoardComponent.showSendGiftToPainter()
            }

        } else if (curGamePhase == GuessPaintGamePhase.GUESS_ENDING) {
            cardWhiteBoardWrap.setCardBackgroundColor(whiteBoardColor)
            flContainerWhiteBoard.visibility = View.GONE

            iBoardRoom.resumePaintToolsState()
            iBoardRoom.hideClosePaintTools()
            tvAudienceState.visibility = View.GONE

            groupCountDown.visibility = View.VISIBLE
            groupUserSelectWordPhase.visibility = View.GONE
            groupPreparePhase.visibility = View.GONE


        } else if (curGamePhase == GuessPaintGamePhase.GAME_OVER) {
            clearBoard()
            // 延迟断开白板连接
            cardWhiteBoardWrap.postDelayed({ leavelBoard() }, 2000)
            iBoardRoom.hideClosePaintTools()

            cardWhiteBoardWrap.setCardBackgroundColor(whiteBoardColor)
            flContainerWhiteBoard.visibility = View.GONE
            groupCountDown.visibility = View.VISIBLE
            tvAudienceState.visibility = View.GONE

            groupUserSelectWordPhase.visibility = View.GONE
            groupPreparePhase.visibility = View.GONE
        }
    }

    // 刷新词汇
    private fun requestRefreshWords() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .requestRefreshWords(cid, currUid)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<Any>() {})
    }


    /**
     * Does nothing unless the uuid and token are set and the user has a positive uid; isWriter is
     * passed through, so the painter state must be set before a phase refresh joins.
     */
    private fun joinBoard(needclear: Boolean) {
        if (whiteRoomUUId != null && whiteRoomToken != null && currUid > 0) {
            iBoardRoom.join(whiteRoomUUId!!, whiteRoomToken!!, currUid.toString(), isWriter, needclear)
        }
    }

    private fun leavelBoard() {
        // 画板断开连接,但不清除白板内容
        iBoardRoom.disconnect()
    }

    private fun clearBoard() {
        iBoardRoom.cleanScene()
    }

    /**
     * arg is 1 to get ready and 2 to cancel, as used by the buttons and the play-again action;
     * tryAgain is sent as 1 or 0.
     */
    private fun requestPrepareGame(arg: Int, tryAgain: Boolean) {


        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .requestPrepareGame(cid, currUid, arg, if (tryAgain) 1 else 0)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<Any>() {})
    }

    /**
     * Sent with a fixed second argument of 1; the response is not read.
     */
    private fun requestStartGame() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .requestStartGame(cid, 1)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<Any>() {})
    }


    // 选词
    private fun requestSendSelectWord(wordIndex: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .requestSelectWord(cid, wordIndex)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<Any>() {})
    }

    /**
     * Uses the transparent colour resource for the card background, while showWhiteBoard passes
     * null instead.
     */
    private fun hideWhiteBoard() {
        flContainerWhiteBoard.visibility = View.GONE
        cardWhiteBoardWrap.setCardBackgroundColor(ResUtil.getColor(R.color.room_transparent))
    }


    private fun showWhiteBoard() {
        cardWhiteBoardWrap.setCardBackgroundColor(null)
        flContainerWhiteBoard.visibility = View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    fun changeCurrentState(appTypeid53Bean: AppTypeid53Bean) {

        val type = appTypeid53Bean.data.type

        if (type == 1009) {
            // 剩余多少
            TimeCountDownUtils.getInstance().setTextViewAndRunTimer(tvClockTime, appTypeid53Bean.data.cd)
        } else if (type == 1002) { // 选词
            // Word picking by someone else: isWriter is true only if the drawer uid matches this
            // user, and the painter's name and avatar feed the waiting panel.
            curGamePhase = GuessPaintGamePhase.WORD_PICKING

            if (appTypeid53Bean.data != null) {
                val nickName = appTypeid53Bean.data.userName
                isWriter = appTypeid53Bean.data.drawerUserId == currUid
                isWriterUid = appTypeid53Bean.data.drawerUserId
                val userName = appTypeid53Bean.data.userName
                val userHeadImg = appTypeid53Bean.data.userHeadImg

                updateGamePhaseUiState(uiStateData.copy(painterName = userName, painterAvatarUrl = userHeadImg))

                TimeCountDownUtils.getInstance().setTextViewAndRunTimer(tvClockTime, appTypeid53Bean.data.cd)
            }
        } else if (type == 1003) { //选词完成
            if (appTypeid53Bean.data != null) {
                isWriter = appTypeid53Bean.data.drawerUserId == currUid
                isWriterUid = appTypeid53Bean.data.drawerUserId

                // Only guessers get the server message as the phase tip; the painter keeps the
                // existing text.
                if (!isWriter) {
                    // 猜词阶段text
                    tvGamePhaseTip.text = appTypeid53Bean.data.msg
                }
            }
        } else if (type == 1004) { // 绘画开始
            if (appTypeid53Bean.data != null) {
                // A result popup left open from the last round is closed before drawing starts.
                if (baseWhiteBoardResultPop?.isShowing == true) {
                    baseWhiteBoardResultPop?.dismiss()
                }
                isWriter = currUid == appTypeid53Bean.data.drawerUserId
                isWriterUid = appTypeid53Bean.data.drawerUserId
                curGamePhase = GuessPaintGamePhase.DRAW_START
                // 刷新
                updateGamePhaseUiState(uiStateData)

                TimeCountDownUtils.getInstance().setTextViewAndRunTimer(tvClockTime, appTypeid53Bean.data.cd)
            }
        } else if (type == 1006) { // 绘画结束
            // The painter state is cleared at once, but the phase and popup change only when cd is
            // above 0, and an open result popup turns a repeat event into a no-op.
            isWriterUid = 0
            isWriter = false

            if (appTypeid53Bean.data.cd > 0) {
                if (baseWhiteBoardResultPop?.isShowing == true) {
                    return
                }

                curGamePhase = GuessPaintGamePhase.GUESS_ENDING
                updateGamePhaseUiState(uiStateData)

                // Gifts from the popup go through sendGift, which ignores uids of 0 or below; the
                // cached draw result is shown if event 1010 came first.
                baseWhiteBoardResultPop = BaseWhiteBoardResultPop(context, appTypeid53Bean, userDrawResultBean) { giftId, userId ->
                    sendGift(giftId, userId, cid)
                }
                baseWhiteBoardResultPop?.showPopupWindow()
            }

        } else if (type == 1007) { // 游戏结束、关闭弹窗
            isWriterUid = 0
            isWriter = false
            // The same cd and isShowing guards as 1006 apply to the game-over popup.
            if (appTypeid53Bean.data.cd > 0) {
                if (baseWhiteBoardGameCompletePop?.isShowing == true) {
                    return
                }

                curGamePhase = GuessPaintGamePhase.GAME_OVER
                updateGamePhaseUiState(uiStateData)

                baseWhiteBoardGameCompletePop = BaseWhiteBoardGameCompletePop(context, appTypeid53Bean)
                // Play again sends a ready request with tryAgain set, but only for non-hosts,
                // since hosts start games rather than prepare.
                baseWhiteBoardGameCompletePop!!.setOnClickAgainGame {
                    if (!isHost()) {
                        requestPrepareGame(1, true)
                    }
                }
                baseWhiteBoardGameCompletePop?.showPopupWindow()
            }
        } else if (type == 2001) {
            // The word list for this user as painter: isWriter is forced true, and the price and
            // words enter the snapshot shown in the word-picking branch.
            if (appTypeid53Bean.data != null && appTypeid53Bean.data.word != null) {
                isWriter = true
                curGamePhase = GuessPaintGamePhase.WORD_PICKING
                val wordList = appTypeid53Bean.data.word
                updateGamePhaseUiState(uiStateData.copy(wordPrice = appTypeid53Bean.data.price, selectWords = wordList))

                TimeCountDownUtils.getInstance().setTextViewAndRunTimer(tvClockTime, appTypeid53Bean.data.cd)
            }
        } else if (type == 2002) { //刷新词汇结果
            // A refresh result applies only when this user is the drawer; it updates the tip text,
            // not the word list.
            if (appTypeid53Bean.data != null && appTypeid53Bean.data.drawerUserId == currUid) {
                isWriter = true
                isWriterUid = appTypeid53Bean.data.drawerUserId
                tvGamePhaseTip.text = appTypeid53Bean.data.msg
            }
        } else if (type == 2003) {
            if (appTypeid53Bean.data != null) {
                // Like counts reach the result popup only while it is open; otherwise they are
                // dropped.
                if (baseWhiteBoardResultPop?.isShowing == true) {
                    baseWhiteBoardResultPop?.setData(appTypeid53Bean.data.likeCount, appTypeid53Bean.data.userId)
                }
            }
        } else if (type == 1010) {
            // Stores the draw result for a popup opened later and pushes it into one already open.
            clearBoard()
            val drawResultBean = UserDrawResultBean(appTypeid53Bean.data.userId, appTypeid53Bean.data.userDrawResult)
            userDrawResultBean = drawResultBean
            baseWhiteBoardResultPop?.upDateDrawResult(drawResultBean)
        } else if (type == 1099) {
            clearBoard()
            // 延迟断开白板连接
            cardWhiteBoardWrap.postDelayed({ leavelBoard() }, 2000)
        }
    }

    fun getStartingGame(): Boolean {
        return startingGame
    }

    /**
     * remindLimitConfirmCode is 0 on the first attempt; after a limit warning, the user's
     * confirmation resends with the returned error code so the request is treated as confirmed.
     */
    private fun sendGift(giftId: Int, userId: Int, cid: Int,
                         remindLimitConfirmCode: Int = 0) {
        if (userId <= 0) {
            return
        }
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService::class.java)
                .giftNewMore("json", giftId, 1, "" + userId, 0, 4,
                        199, cid, 0, 0, "",
                        remindLimitConfirmCode)
                .subscribeOn(Schedulers.io())
                .observeOn(
                        AndroidSchedulers
                                .mainThread())
                .subscribe(object : CommonObserver<NewSendGiftSuccessBean>() {
                    override fun onNext(sendGiftSuccessBean: NewSendGiftSuccessBean) {
                        super.onNext(sendGiftSuccessBean)
                        // On error 0, the comma-separated receiver list is parsed and handed to
                        // the listener with the gift details and price for playback; a missing
                        // giftinfo returns silently.
                        if (sendGiftSuccessBean.error == 0) {
                            if (sendGiftSuccessBean.giftinfo != null) {
                                val giftinfo: NewSendGiftSuccessBean.GiftinfoBean
                                        = sendGiftSuccessBean.giftinfo
                                val beans: String = giftinfo.uids
                                val arrays: MutableList<Int> = mutableListOf()
                                // Empty pieces are skipped and spaces trimmed, so "12, 34,,56"
                                // becomes [12, 34, 56].
                                for (item in beans.split(",")) {
                                    if (TextUtils.isEmpty(item)) {
                                        continue
                                    }
                                    val itemLes: String = item.trim { it <= ' ' }
                                    if (itemLes == ",") {
                                        continue
                                    }
                                    arrays.add(itemLes.toInt())
                                }


                                val successBackBean = GiftSuccessBackBean(giftinfo.id, giftinfo.num, giftinfo.svga,
                                        giftinfo.showtype, giftinfo.pic, giftinfo.title, giftinfo.gif, arrays, giftinfo.giftime
                                        , giftinfo.tips_type, giftinfo.is_show, giftinfo.video_pc_url,
                                        giftinfo.video_app_url, giftinfo.video_sound, giftinfo
                                        .video_type)

                                successBackBean.price = giftinfo.diamond
                                seatClickListener?.sendGiftSuccessCallBack(successBackBean)
                            }
                        } else {
                            // Non-zero codes map to toasts, a recharge prompt, or the limit
                            // dialogs; codes 3 and 10 prefer the server's error_msg when it is
                            // present.
                            if (sendGiftSuccessBean.error == -1) {
                                BaseToastUtils.getInstance().showToast("未登录")
                            } else if (sendGiftSuccessBean.error == -2) {
                                seatClickListener?.sendGiftRecharge(0f)
                            } else if (sendGiftSuccessBean.error == 1) {
                                BaseToastUtils.getInstance().showToast("参数错误")
                            } else if (sendGiftSuccessBean.error == 2) {
                                BaseToastUtils.getInstance().showToast("礼物不存在")
                            } else if (sendGiftSuccessBean.error == 3) {
                                BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(sendGiftSuccessBean.error_msg)) "不能给自己赠送" else sendGiftSuccessBean.error_msg)
                            } else if (sendGiftSuccessBean.error == 9) {
                                BaseToastUtils.getInstance().showToast("未知错误，请重试")
                            } else if (sendGiftSuccessBean.error == 10) {
                                BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(sendGiftSuccessBean.error_msg)) "游戏桌无法使用该礼物" else sendGiftSuccessBean.error_msg)
                            } else if (sendGiftSuccessBean.error
                                    == -1009) {
                                // First-gift limit not yet set: the user is asked to set it or to
                                // give it up.
                                showSendGiftLimitPop(sendGiftSuccessBean.error_msg)
                            } else if (sendGiftSuccessBean.error
                                    == -1010) {
                                // Both max-limit codes open the same confirm dialog, which resends
                                // with the code so the retry counts as confirmed.
                                showSendGiftMaxLimitPop(sendGiftSuccessBean
                                        .error_msg, sendGiftSuccessBean.error,
                                        giftId,
                                        userId,
                                        cid)
                            } else if (sendGiftSuccessBean.error
                                    == -1011) {
                                showSendGiftMaxLimitPop(sendGiftSuccessBean
                                        .error_msg, sendGiftSuccessBean.error,
                                        giftId,
                                        userId,
                                        cid)
                            } else {
                                BaseToastUtils.getInstance().showToast("礼物赠送失败")
                            }
                        }
                    }

                    // Network failures reach only the base observer; no message is shown here.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // 网络错误暂无提示
                    }
                })
    }


    /**
     * Gift animations play inside the result popup only while it is showing; otherwise the call is
     * ignored.
     */
    fun playSvgaImage(svgaStr: String) {
        if (baseWhiteBoardResultPop?.isShowing == true) {
            baseWhiteBoardResultPop?.netGift(svgaStr)
        }
    }

    private fun isHost(): Boolean {
        return roleCurent == 2
    }

    /**
     * Two-step dialog: "set" opens the consumption check page with the platform appended; "give
     * up" asks again, and only a second refusal calls setGiftRemindSetting.
     */
    private fun showSendGiftLimitPop(errorMsg: String?) {
        val basePopupSureConfirmBean = BaseCommonSureTextPop(context, object : BaseCommonSureTextPop.BaseSureBack {
            override fun clickSure() {
                val chatRoomService = ARouterUtil.navigationChatRoomService()
                chatRoomService?.startWebActivity(Urls.CONSUME_CHECK_URL + "&platform=" + PlatformUtil.getPlatform(),
                        false)
            }

            override fun clickNo() {
                val abandonSetted = BaseCommonSureTextPop(context, object : BaseCommonSureTextPop.BaseSureBack {
                    override fun clickSure() {
                        val chatRoomService = ARouterUtil.navigationChatRoomService()
                        chatRoomService?.startWebActivity(Urls.CONSUME_CHECK_URL + "&platform=" + PlatformUtil.getPlatform(),
                                false)
                    }

                    override fun clickNo() {
                        // 确认放弃限额设置
                        setGiftRemindSetting()
                    }
                })

                abandonSetted.updataUi("温馨提示", "是否放弃首次打赏限额设置", "确定", "设置")
                abandonSetted.showPopupWindow()
            }
        })
        basePopupSureConfirmBean.updataUi("温馨提示",
                if (TextUtils.isEmpty(errorMsg)) "用户首次打赏时需要设置限额" else errorMsg, "放弃", "设置")
        basePopupSureConfirmBean.showPopupWindow()
    }

    /**
     * Tells the server the user declined the limit setup; the response is not read.
     */
    @SuppressLint("CheckResult")
    internal fun setGiftRemindSetting() {
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService::class.java)
                .setGiftRemindSetting("json")
                .subscribeOn(Schedulers.io())
                .observeOn(
                        AndroidSchedulers
                                .mainThread())
                .subscribe(object : CommonObserver<Any>() {})
    }


    /**
     * Confirm resends the same gift with the error code; with no server message, −1011 shows the
     * daily-limit text and any other code the single-payment text.
     */
    private fun showSendGiftMaxLimitPop(errorMsg: String?, error: Int, giftId: Int,
                                        userId: Int, cid: Int) {
        val basePopupSureConfirmBean = BaseCommonSureTextPop(context, object : BaseCommonSureTextPop.BaseSureBack {
            override fun clickSure() {
                sendGift(giftId, userId, cid, error)
            }

            override fun clickNo() {

            }
        })
        basePopupSureConfirmBean.updataUi("温馨提示", if (TextUtils.isEmpty(errorMsg)) if (-1011 ==
                error) "今日消费已通过最大限额，确定是否继续打赏？" else "单笔消费已通过最大限额，确定是否继续打赏？" else errorMsg, "取消", "确定")
        basePopupSureConfirmBean.showPopupWindow()
    }

    /**
     * The countdown helper is a shared singleton, so it is cancelled here to stop it ticking on
     * tvClockTime after this view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        TimeCountDownUtils.getInstance().cancelRelease()
    }

    /**
     * The ratio is height over width, so a 1000px-wide board is about 1395px high.
     */
    companion object {

        // 白板 高/宽 固定比例
        private const val whiteBoardRatio: Double = 1.3952569169960474
    }

    /**
     * The team list starts at the base class's default top position.
     */
    override fun getTeamListTop(): Int {
        return getDefaultTop()
    }


    /**
     * Immutable snapshot of what the phase panels show; callers build new states with copy so
     * untouched fields keep their previous values.
     */
    data class UiStateData(
            val painterName: String = "",
            val painterAvatarUrl: String = "",

            val isMyHost: Boolean = false,
            val isMyGuest: Boolean = false,
            // 自己是否已经准备
            val isMyPrepared: Boolean = false,
            // 是否全部准备
            val isAllPrepared: Boolean = false,
            // 刷新词汇单价
            val wordPrice: Int = 0,
            val selectWords: List<AppTypeid53Bean.DataBean.WordBean> = emptyList()
    )
}
