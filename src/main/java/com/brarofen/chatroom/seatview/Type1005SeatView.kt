/*
 * Renders a six-seat draw-and-guess panel and drives a shared whiteboard through the game's
 * phases. initView inflates the layout and sizes the board, then findAllView wires the seats, the
 * board component and the phase widgets. initSeat supplies the board room credentials and
 * background, setData repaints the seats from the mic list, and changeCurrentState reacts to typed
 * game messages. Both setData and changeCurrentState set curGamePhase and call
 * updateGamePhaseUiState, which toggles widget groups and joins, clears or disconnects the
 * IBoardRoom. Prepare, start, word and gift requests go to ChatRoomService, and gift limit errors
 * open confirm pops that can send the gift again.
 */
package com.brarofen.chatroom.seatview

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
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.widget.pop.BaseCommonSureTextPop
import com.brarofen.android.widget.pop.BaseCommonSureTextPop.BaseSureBack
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
 * 你画我猜游戏
 */
class Type1005SeatView(context: Context) : BaseSeatView(context) {
    /**
     * Holds the inflated seat layout. findAllView adds the game layout into it, so it must be
     * assigned in initView before findAllView runs.
     */
    private lateinit var llSeatsAll: LinearLayout
    private lateinit var iBoardRoom: IBoardRoom
    private lateinit var whiteBoardComponent: WhiteBoardComponent
    private lateinit var cardWhiteBoardWrap: CardView
    private lateinit var groupPreparePhase: Group
    private lateinit var groupOtherUserSelectWordPhase: Group
    private lateinit var groupUserSelectWordPhase: Group
    private lateinit var tv_host_word: TextView
    private var capRole: String? = "主持"
    /**
     * The phase that updateGamePhaseUiState switches on. setData sets it for the prepare phase,
     * and changeCurrentState sets it before each UI update.
     */
    private var curGamePhase = GuessPaintGamePhase.PREPARE
    private lateinit var layoutInflate: LayoutInflater
    private lateinit var ivWhiteBg: ImageView
    private var baseWhiteBoardResultPop: BaseWhiteBoardResultPop? = null
    private var baseWhiteBoardGameCompletePop: BaseWhiteBoardGameCompletePop? = null
    private lateinit var flContainerWhiteBoard: FrameLayout
    private lateinit var groupCountDown: Group
    private lateinit var tvClockTime: TextView
    private lateinit var tvGamePhaseTip: TextView
    private lateinit var ivPainterHostAvatar: ImageView
    private lateinit var rvSelectWords: RecyclerView
    private lateinit var selectWordsAdapter: SelectPaintWordsAdapter
    private lateinit var btnRefreshSelectWords: View
    private lateinit var tvAudienceState: TextView
    private lateinit var btnRight: RoundTextView
    /**
     * Created once in setUpView with default values. Callers pass modified copies to
     * updateGamePhaseUiState and never store them back, so a call that passes this field itself
     * always sees the defaults.
     */
    private lateinit var uiStateData: UiStateData
    private lateinit var tvPainterHostName: TextView
    private lateinit var tvSelectWordState: TextView
    private lateinit var tvRefreshSelectWords: TextView
    private lateinit var tvAvatarSelectWord: ImageView
    /**
     * Board room credentials taken from initSeat. joinBoard does nothing while either one is null.
     */
    private var whiteRoomUUId: String? = null
    private var whiteRoomToken: String? = null
    private var userDrawResultBean: UserDrawResultBean? = null
    /**
     * True when the current user is the drawer. It chooses between the word-pick and paint-tool UI
     * and the send-gift UI, and initViewListener uses it to keep the drawer from gifting through
     * the board.
     */
    private var isWriter: Boolean = false
    /**
     * The drawer's uid, used as the gift target from the board. Types 1006 and 1007 reset it to 0,
     * and sendGift returns early for any member <= 0.
     */
    private var isWriterUid: Int = 0
    /**
     * Board size in pixels. initView computes it once and findAllView hands it to the BoardRoom.
     */
    private var whiteboardRealWidth: Double = 0.0
    private var whiteboardRealHeight: Double = 0.0

    /**
     * 用于判断准备状态
     */
    private var setoutCurent: Int = 0

    /***
     * 用于判断游戏是否开始
     */
    private var startingGame: Boolean = false

    companion object {
        /**
         * Height divided by width, so the board height is its width times this value.
         */
        private const val whiteBoardRatio = 1.2687747035573123 //白板高宽比
    }

    /***
     * 初始化view
     */
    override fun initView() {
        layoutInflate = LayoutInflater.from(context)
        layoutInflate.inflate(R.layout.layout_type_1005_seat, this)
        ivWhiteBg = findViewById(R.id.iv_white_bg)
        llSeatsAll = findViewById(R.id.ll_seat_all)
        tv_host_word = findViewById(R.id.tv_host_word)
        // The board width is the screen width minus 27dp on each side. For example, a 1080px
        // screen at density 3 gives 1080 - 81 * 2 = 918px, and the height becomes 918 * 1.2688 ≈
        // 1164.7px.
        whiteboardRealWidth = DimensionUtil.screenWidth() - DimensionUtil.dp2px(27f) * 2.00
        whiteboardRealHeight = whiteboardRealWidth * whiteBoardRatio
        // findAllView needs llSeatsAll and the board sizes set just above.
        findAllView()
    }

    fun findAllView() {
        // Inflating with attachToRoot false returns the game layout's own root, and the seats are
        // looked up from that root. The view is then added to llSeatsAll explicitly.
        val layoutView = LayoutInflater.from(context).inflate(
                R.layout.layout_type_1005_common_white_game,
                llSeatsAll,
                false
        ) as ViewGroup
        llSeatsAll.addView(layoutView)

        val rlTeamPeople1 = layoutView.findViewById<RelativeLayout>(R.id.rl_team_people_one)
        val rlTeamPeople2 = layoutView.findViewById<RelativeLayout>(R.id.rl_team_people_two)
        val rlTeamPeople3 = layoutView.findViewById<RelativeLayout>(R.id.rl_team_people_three)
        val rlTeamPeople4 = layoutView.findViewById<RelativeLayout>(R.id.rl_team_people_four)
        val rlTeamPeople5 = layoutView.findViewById<RelativeLayout>(R.id.rl_team_people_five)
        val rlTeamPeople6 = layoutView.findViewById<RelativeLayout>(R.id.rl_team_people_six)

        listOf(
            rlTeamPeople1,
            rlTeamPeople2,
            rlTeamPeople3,
            rlTeamPeople4,
            rlTeamPeople5,
            rlTeamPeople6
        ).forEach { item ->
            item.setOnClickListener {
                // setData puts the occupant's uid in the seat tag, and an empty seat has a null
                // tag. So position holds a uid or -1, not a seat index, and comparing it with
                // hostUid marks a click on the room owner's seat.
                val position = if (it.tag == null) -1 else item.tag.toString().toInt()
                val data = SeatClickBean(item, -1, position, position == hostUid, false, false, false)
                seatClickListener?.seatClick(data)
            }
        }
        // The keys are server seat positions that setData matches against DataBean.position, so
        // positions 2 through 7 map to these six views in order.
        viewMap[2] = rlTeamPeople1
        viewMap[3] = rlTeamPeople2
        viewMap[4] = rlTeamPeople3
        viewMap[5] = rlTeamPeople4
        viewMap[6] = rlTeamPeople5
        viewMap[7] = rlTeamPeople6

        // The board room gets its pixel size before WhiteBoardComponent is built on top of it.
        iBoardRoom = BoardRoom()
        iBoardRoom.whiteBoardRealWidth = whiteboardRealWidth
        iBoardRoom.whiteBoardRealHeight = whiteboardRealHeight
        cardWhiteBoardWrap = findViewById(R.id.card_white_board_wrap)
        flContainerWhiteBoard = findViewById(R.id.fl_container_white_board)
        // The context must be an AppCompatActivity or these casts throw. Registering the component
        // as a lifecycle observer ties it to the activity lifecycle.
        whiteBoardComponent = WhiteBoardComponent(context as AppCompatActivity, flContainerWhiteBoard, cardWhiteBoardWrap, WhiteRoomType.SmallRoom, iBoardRoom)
        (context as AppCompatActivity).lifecycle.addObserver(whiteBoardComponent)
        groupCountDown = findViewById(R.id.group_count_down)
        tvClockTime = findViewById(R.id.tv_clock_time)

        groupPreparePhase = findViewById(R.id.group_prepare_phase)
        tvGamePhaseTip = findViewById(R.id.tv_game_phase_tip)
        rvSelectWords = findViewById(R.id.rv_select_words)
        groupUserSelectWordPhase = findViewById(R.id.group_user_select_word_phase)
        groupOtherUserSelectWordPhase = findViewById(R.id.group_other_user_select_word_phase)
        btnRefreshSelectWords = findViewById(R.id.btn_refresh_update_select_words)

        ivPainterHostAvatar = findViewById(R.id.iv_painter_host_avatar)
        tvPainterHostName = findViewById(R.id.tv_painter_host_name)
        tvSelectWordState = findViewById(R.id.tv_select_word_state)
        tvAudienceState = findViewById(R.id.tv_audience_state)
        tvRefreshSelectWords = findViewById(R.id.tv_refresh_select_words)
        tvAvatarSelectWord = findViewById(R.id.iv_avatar_select_word)
        btnRight = findViewById(R.id.btn_right)
        // setUpView creates selectWordsAdapter, so it must run before initViewListener, which
        // attaches a listener to that adapter. setUpView also hides the board, which needs the
        // card and container views found above.
        setUpView()
        initViewListener()
    }

    /**
     * Repaints every seat from the mic list and, in the prepare phase, the prepare panel. A
     * currSignal of 0 is treated as 1000. In 1000 the board is disconnected, and seats show the
     * name, the number and a right-answer mark for users who are prepared. In other phases, seats
     * show the total score and a tag: "选词中" or "绘画中" for the drawer (roleId 1), a wrong mark for
     * guessed 1, and "+score" for guessed 2.
     */
    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        if (seatData?.data == null) {
            return
        }
        val data = seatData.data
        val arrayUser = HashMap<Int, MikePersonsBean.DataBean>()
        arrayUser.clear()
        val gamePhase = if (seatData.currSignal == 0) 1000 else seatData.currSignal
        val isHostPrepared = seatData.isAllPrepared
        var myHeadType = 0
        if (gamePhase == 1000) {
            leavelBoard()
        }

        // One pass indexes users by position. It also records the current user's role (2 for
        // owner, 1 for guest, 0 when not seated) and setout, and the owner's uid for getHostUid
        // and isRoomOwner.
        var isIn = false
        data.map {
            arrayUser.put(it.position, it)
            if (currUid == it.uid) {
                isIn = true
                myHeadType = if (it.isRoomOwner) 2 else 1 //1 嘉宾，2 房主
                setoutCurent = it.setout
            }
            //房主
            if (it.isRoomOwner) {
                roomOwnerUid = it.uid
            }
        }
        // Resetting to 0 stops isGamePrepare from reporting a stale prepared state after the user
        // leaves the seats.
        if (!isIn) {
            setoutCurent = 0
        }
        // The owner's seat position, filled in by the loop below. It is used to fetch the name and
        // avatar shown in the prepare panel. It stays -1 when no owner is seated, which gives an
        // empty name and avatar.
        var hostIndex = -1
        val iterator = viewMap.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val seat = entry.value
            val userInfo: MikePersonsBean.DataBean? = arrayUser[entry.key]
            val userName = seat.findViewWithTag<TextView>("name")
            // Each child view is looked up separately and may be absent from a seat layout, so the
            // code below uses safe calls.
            val userAvatar = ViewUtil.findChildViewByType(seat, AvatarImageView::class.java) as ImageView?
            val vgaAvatar = seat.findViewById<SVGAImageView>(R.id.svga)

            val tagHostNum = seat.findViewById<TextView>(R.id.tv_host_num)
            val tvHostWord = seat.findViewById<TextView>(R.id.tv_host_tips)
            val flAnswer = seat.findViewById<FrameLayout>(R.id.fl_center_answer_tip)
            val ivAnswer = seat.findViewById<ImageView>(R.id.image_answer_tip)
            val tvScore = seat.findViewById<TextView>(R.id.tv_host_score)
            val tvHostId = seat.findViewById<TextView>(R.id.tv_cap_role)
            val mivOnlineLevel = seat.findViewById<View>(R.id.tv_online_leavel)
            if (userInfo != null) {
                //不在线时显示离开标识
                mivOnlineLevel?.visibility = if (userInfo.online == 1) View.GONE else View.VISIBLE
                if (userInfo.isRoomOwner) {
                    hostIndex = userInfo.position
                    tvHostId?.text = "房主"
                } else {
                    tvHostId?.text = "嘉宾"
                }
                if (gamePhase == 1000) {
                    //准备中
                    tvHostWord?.visibility = View.GONE
                    tvScore?.visibility = View.GONE
                    tvHostId?.visibility = View.VISIBLE
                    tagHostNum?.visibility = View.VISIBLE
                    userName?.visibility = View.VISIBLE
                    if (userInfo.setout == 1) {
                        ivAnswer?.setImageDrawable(ResUtil.getDrawable(R.drawable.white_board_right_answer))
                        flAnswer?.visibility = this.visibility
                    } else {
                        flAnswer?.visibility = View.GONE
                    }
                } else {
                    tagHostNum?.visibility = View.INVISIBLE
                    userName?.visibility = View.INVISIBLE
                    tvHostId?.visibility = View.GONE
                    tvScore?.visibility = View.VISIBLE
                    tvScore?.text = "${userInfo.totalScore}"

                    if (userInfo.roleId == 1) {
                        //画画中
                        tvHostWord?.background = ResUtil.getDrawable(R.drawable.white_board_pink_text_bg)
                        if (gamePhase == 1002) {
                            tvHostWord?.text = "选词中"
                        } else {
                            tvHostWord?.text = "绘画中"
                        }
                        tvHostWord?.visibility = View.VISIBLE
                        flAnswer?.visibility = View.GONE
                    } else if (userInfo.guessed == 1) {
                        //猜错了
                        tvHostWord?.background = ResUtil.getDrawable(R.drawable.white_board_blue_text_bg)
                        tvHostWord?.text = "错误"
                        tvHostWord?.visibility = View.VISIBLE
                        ivAnswer?.setImageDrawable(ResUtil.getDrawable(R.drawable.white_board_wrong_answer))
                        flAnswer?.visibility = this.visibility
                    } else if (userInfo.guessed == 2) {
                        //猜对了
                        tvHostWord?.background = ResUtil.getDrawable(R.drawable.white_board_pink_text_bg)
                        tvHostWord?.text = "+" + userInfo.score
                        tvHostWord?.visibility = View.VISIBLE
                        ivAnswer?.setImageDrawable(ResUtil.getDrawable(R.drawable.white_board_right_answer))
                        flAnswer?.visibility = this.visibility
                    } else {
                        tvHostWord?.visibility = View.GONE
                        flAnswer?.visibility = View.GONE
                    }
                }
                // The click listener and the empty-seat branch read this uid tag back.
                seat.tag = userInfo.uid
                userName?.text = userInfo.nickname
                userName?.setTextColor(ResUtil.getColor(R.color.room_ffffff))
                GlideTools.loadImageCenterCrop(context, userInfo.avatar, userAvatar,
                    1, R.drawable.anim_header_loading,
                    R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer)
                // User info is saved only for uids that are not yet in the joined-users map, so
                // repeated setData calls do not save it again.
                if (RoomUsersHelp.getInstance().usersJoinedMap[userInfo.uid.toString()] == null) {
                    RoomUtils.saveUsersInfo(userInfo.uid.toString())
                }
            } else {
                // When a seat that held a uid is now empty, that former uid is passed to
                // checkUserPendantData before the tag is cleared.
                if (seat.tag != null && seat.tag is Int) {
                    checkUserPendantData(seat.tag as Int, 1)
                }
                seat.tag = null
                tvHostWord?.visibility = View.GONE
                flAnswer?.visibility = View.GONE
                tvScore?.visibility = View.GONE
                tvHostId?.visibility = View.GONE
                mivOnlineLevel?.visibility = View.GONE
                if (gamePhase == 1000) {
                    userName.visibility = View.VISIBLE
                    tagHostNum?.visibility = View.VISIBLE
                } else {
                    userName.visibility = View.INVISIBLE
                    tagHostNum?.visibility = View.INVISIBLE
                }
                userName?.text = "虚位以待"
                userName?.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                GlideTools.loadImageCenterCrop(context, "", userAvatar,
                    1, R.drawable.sendorders_btn_join,
                    R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join)
                vgaAvatar?.visibility = View.GONE
            }
        }
        //判断游戏是否开始
        startingGame = gamePhase != 1000
        // Only the prepare phase updates the panel here. Every later phase is driven by
        // changeCurrentState.
        if (gamePhase == 1000) {
            Log.e("SocketService", "==================  1000")
            curGamePhase = GuessPaintGamePhase.PREPARE
            //显示准备界面
            try {
                // The try block keeps a failure in building the panel from escaping setData. The
                // seat refresh above has already run by this point.
                val hostInfo: MikePersonsBean.DataBean? = if (hostIndex == -1) null else arrayUser[hostIndex]
                val hostName: String = hostInfo?.nickname ?: ""
                val hostAvatar: String = hostInfo?.avatar ?: ""
                // For example, if the owner is seated and the current user is a guest with setout
                // 1, then isMyGuest and isMyPrepared are both true. The button then reads "取消" and
                // sends a prepare request with type 2.
                updateGamePhaseUiState(uiStateData.copy(
                        painterName = hostName,
                        painterAvatarUrl = hostAvatar,
                        isMyHost = myHeadType == 2,
                        isMyGuest = myHeadType == 1,
                        isMyPrepared = setoutCurent == 1,
                        isAllPrepared = isHostPrepared == 1
                ))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initViewListener() {
        // A word click sends the index of the chosen word. A gift click on the board sends to the
        // drawer, but only when the current user is not the drawer.
        selectWordsAdapter.setOnItemClickListener {
            requestSendSelectWord(it.index)
        }
        whiteBoardComponent.setOnClickSendGiftListener {
            if (!isWriter) {
                sendGift(it.toInt(), isWriterUid, cid)
            }
        }
    }

    /**
     * 初始化ui
     */
    private fun setUpView() {
        // Starts with the board hidden and its card transparent, until a phase shows it.
        hideWhiteBoard()
        selectWordsAdapter = SelectPaintWordsAdapter()
        rvSelectWords.adapter = selectWordsAdapter
        rvSelectWords.addItemDecoration(RvSelectWordItemDecoration())
        // Every later use of the UI state starts from these defaults.
        uiStateData = UiStateData()
    }

    /**
     * Stores the board room credentials that joinBoard uses later and loads the background image.
     * When data is null it returns early and changes nothing. An empty cap_role falls back to the
     * default owner title.
     */
    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        if (webRoomDetailsBean?.data == null) {
            return
        }
        whiteRoomUUId = webRoomDetailsBean.data.whiteRoomUUId
        whiteRoomToken = webRoomDetailsBean.data.whiteRoomToken
        // 背景图片
        ivWhiteBg.loadCropRectImg(webRoomDetailsBean.data.img_wheat_app, R.drawable.room_bg_whiteboard)

        //房主称呼
        capRole = if (TextUtils.isEmpty(webRoomDetailsBean.data.cap_role)) "房主" else webRoomDetailsBean.data.cap_role
        tv_host_word.text = capRole
    }

    /**
     * Shows one phase's widgets according to curGamePhase. The argument is read only by the
     * prepare panel (names and button state) and the word-pick list (words and price). The board
     * connection follows the phase: word picking joins and clears the board, drawing joins without
     * clearing, and game over cleans the scene and disconnects two seconds later.
     */
    private fun updateGamePhaseUiState(uiStateData: UiStateData) {
        when (curGamePhase) {
            GuessPaintGamePhase.PREPARE -> {
                cardWhiteBoardWrap.setCardBackgroundColor(getTransparentColor())
                flContainerWhiteBoard.visibility = View.GONE
                iBoardRoom.hideClosePaintTools()
                groupCountDown.visibility = View.GONE
                groupPreparePhase.visibility = View.VISIBLE
                groupUserSelectWordPhase.visibility = View.GONE
                groupOtherUserSelectWordPhase.visibility = View.GONE
                tvGamePhaseTip.text = "准备阶段"
                val shape = btnRight.delegate
                // The avatar URL is cached in the view's tag, so repeated setData calls do not
                // reload the same image.
                if (ivPainterHostAvatar.getTag() == null || ivPainterHostAvatar.tag != uiStateData.painterAvatarUrl) {
                    ivPainterHostAvatar.tag = uiStateData.painterAvatarUrl
                    GlideTools.loadImageCenterCrop(context, uiStateData.painterAvatarUrl, ivPainterHostAvatar,
                        1, R.drawable.anim_header_loading,
                        R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer)
                }
                tvPainterHostName.text = uiStateData.painterName
                // The owner gets a start button that is enabled and clickable only when
                // isAllPrepared is true. Guests switch between prepare (type 1) and cancel (type
                // 2). Anyone else sees the audience text and no button.
                if (uiStateData.isMyHost) {
                    btnRight.visibility = View.VISIBLE
                    tvAudienceState.visibility = View.GONE
                    btnRight.text = "开始"
                    if (uiStateData.isAllPrepared) {
                        btnRight.isEnabled = true
                        // The listener is replaced on every call, so only the latest state decides
                        // what a click sends.
                        btnRight.setOnClickListener { requestStartGame() }
                        shape.gradientStartColor = Color.parseColor("#FF6C9D")
                        shape.gradientEndColor = Color.parseColor("#FE3B66")
                    } else {
                        btnRight.isEnabled = false
                        btnRight.setOnClickListener(null)
                        shape.gradientStartColor = Color.parseColor("#D4D4D4")
                        shape.gradientEndColor = Color.parseColor("#9E9E9E")
                    }
                } else if (uiStateData.isMyGuest) {
                    btnRight.visibility = View.VISIBLE
                    btnRight.isEnabled = true
                    tvAudienceState.visibility = View.GONE
                    if (uiStateData.isMyPrepared) {
                        btnRight.setOnClickListener {
                            requestPrepareGame(2, false)
                        }
                        btnRight.text = "取消"
                        shape.gradientStartColor = Color.parseColor("#4154FF")
                        shape.gradientEndColor = Color.parseColor("#320FFF")
                    } else {
                        btnRight.setOnClickListener {
                            requestPrepareGame(1, false)
                        }
                        btnRight.text = "准备"
                        shape.gradientStartColor = Color.parseColor("#FF6C9D")
                        shape.gradientEndColor = Color.parseColor("#FE3B66")
                    }
                } else {
                    btnRight.visibility = View.GONE
                    tvAudienceState.visibility = View.VISIBLE
                }
            }
            GuessPaintGamePhase.WORD_PICKING -> {
                // Joining with needclear set clears the board at the start of each word-picking
                // round.
                joinBoard(true)
                cardWhiteBoardWrap.setCardBackgroundColor(getWhiteBoardColor())
                flContainerWhiteBoard.visibility = View.GONE
                iBoardRoom.hideClosePaintTools()
                flContainerWhiteBoard.visibility = View.GONE
                tvAudienceState.visibility = View.GONE
                groupCountDown.visibility = View.VISIBLE
                groupPreparePhase.visibility = View.GONE
                tvGamePhaseTip.text = "选词阶段"
                if (isWriter) {
                    groupUserSelectWordPhase.visibility = View.VISIBLE
                    groupOtherUserSelectWordPhase.visibility = View.GONE
                    selectWordsAdapter.setNewData(uiStateData.selectWords)
                    // For example, a price of 5 shows the paid refresh label with 5. A price of 0
                    // or below shows the free label.
                    if (uiStateData.wordPrice > 0) {
                        tvRefreshSelectWords.text = "换一批（${uiStateData.wordPrice}）钻"
                    } else {
                        tvRefreshSelectWords.text = "换一批（免费）"
                    }
                    btnRefreshSelectWords.setOnClickListener {
                        requestRefreshWords()
                    }
                    whiteBoardComponent.hidePaintTools()
                    whiteBoardComponent.hideSendGiftToPainter()
                } else {
                    // Non-drawers see the painter's avatar and name while the drawer picks a word.
                    GlideTools.loadImageCenterCrop(context, uiStateData.painterAvatarUrl, tvAvatarSelectWord,
                        1, R.drawable.anim_header_loading,
                        R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer)
                    tvSelectWordState.text = "${uiStateData.painterName}正在选词中…"
                    groupUserSelectWordPhase.visibility = View.GONE
                    groupOtherUserSelectWordPhase.visibility = View.VISIBLE
                    whiteBoardComponent.showSendGiftToPainter()
                }
            }
            GuessPaintGamePhase.DRAW_START -> {
                // Joining without clearing keeps the board contents when drawing starts.
                joinBoard(false)
                cardWhiteBoardWrap.setCardBackgroundColor(getTransparentColor())
                flContainerWhiteBoard.visibility = View.VISIBLE
                tvAudienceState.visibility = View.GONE
                groupCountDown.visibility = View.VISIBLE
                groupUserSelectWordPhase.visibility = View.GONE
                groupPreparePhase.visibility = View.GONE
                groupOtherUserSelectWordPhase.visibility = View.GONE
                // Only the drawer gets the paint tools, with their saved state restored. Everyone
                // else gets the send-gift control.
                if (isWriter) {
                    whiteBoardComponent.showPintTools()
                    iBoardRoom.resumePaintToolsState()
                } else {
                    whiteBoardComponent.showSendGiftToPainter()
                }
            }
            GuessPaintGamePhase.GUESS_ENDING -> {
                cardWhiteBoardWrap.setCardBackgroundColor(getWhiteBoardColor())
                flContainerWhiteBoard.visibility = View.GONE
                iBoardRoom.resumePaintToolsState()
                iBoardRoom.hideClosePaintTools()
                tvAudienceState.visibility = View.GONE
                groupCountDown.visibility = View.VISIBLE
                groupUserSelectWordPhase.visibility = View.GONE
                groupPreparePhase.visibility = View.GONE
            }
            GuessPaintGamePhase.GAME_OVER -> {
                clearBoard()
                // The disconnect waits two seconds after the scene is cleaned. Type 1099 uses the
                // same delay.
                cardWhiteBoardWrap.postDelayed({
                    leavelBoard()
                }, 2000L)
                iBoardRoom.hideClosePaintTools()
                cardWhiteBoardWrap.setCardBackgroundColor(getWhiteBoardColor())
                flContainerWhiteBoard.visibility = View.GONE
                groupCountDown.visibility = View.VISIBLE
                tvAudienceState.visibility = View.GONE
                groupUserSelectWordPhase.visibility = View.GONE
                groupPreparePhase.visibility = View.GONE
            }
            else -> {}
        }
    }

    private fun requestRefreshWords() {
        // The response is ignored, and nothing here updates the UI from it.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .requestRefreshWords(cid, currUid)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<Any?>() {})
    }

    private fun joinBoard(needclear: Boolean) {
        // Skips the join with no feedback when the credentials from initSeat are missing or
        // currUid is not positive.
        if (whiteRoomUUId != null && whiteRoomToken != null && currUid > 0) {
            // isWriter is passed at join time, so it must be set before the phase update that
            // calls joinBoard.
            iBoardRoom.join(whiteRoomUUId!!, whiteRoomToken!!, currUid.toString(), isWriter, needclear)
        }
    }

    private fun leavelBoard() {
        iBoardRoom.disconnect()
    }

    private fun clearBoard() {
        iBoardRoom.cleanScene()
    }

    private fun requestPrepareGame(type: Int, tryAgain: Boolean) {
        // The prepare button sends type 1 and the cancel button sends type 2. tryAgain is sent as
        // 1 or 0 and is true only from the game-complete pop. The response is ignored.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .requestPrepareGame(cid, currUid, type, if (tryAgain) 1 else 0)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<Any?>() {})
    }

    private fun requestStartGame() {
        // The response is ignored. The button stays as it is until a later setData or phase change
        // redraws it.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .requestStartGame(cid, 0)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<Any?>() {})
    }

    private fun requestSendSelectWord(wordIndex: Int) {
        // Sends the index of the word in the list shown by selectWordsAdapter. The response is
        // ignored.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .requestSelectWord(cid, wordIndex)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<Any?>() {})
    }

    private fun hideWhiteBoard() {
        flContainerWhiteBoard.visibility = View.GONE
        cardWhiteBoardWrap.setCardBackgroundColor(ResUtil.getColor(R.color.room_transparent))
    }

    /**
     * Maps a typed game message onto the phase, the writer flags, the countdown and the pops.
     * Types 1002, 1004 and 2001 change the phase and redraw. Types 1006 and 1007 show the result
     * or game-complete pop only when cd > 0 and that pop is not already showing. Types 1003 and
     * 2002 update only the tip text and the writer flags. Type 1009 restarts the countdown, 1010
     * stores the draw result, 1099 clears the board and disconnects later, and 2003 updates likes
     * on an open result pop. Other types are ignored.
     */
    fun changeCurrentState(appTypeid53Bean: AppTypeid53Bean) {
        when (appTypeid53Bean.data.type) {
            1002 -> {
                curGamePhase = GuessPaintGamePhase.WORD_PICKING
                if (appTypeid53Bean.data != null) {
                    // isWriter is set before updateGamePhaseUiState, which relies on it to choose
                    // between the word list and the "正在选词中" view.
                    isWriter = appTypeid53Bean.data.drawerUserId == currUid
                    isWriterUid = appTypeid53Bean.data.drawerUserId
                    updateGamePhaseUiState(uiStateData.copy(
                            painterName = appTypeid53Bean.data.userName,
                            painterAvatarUrl = appTypeid53Bean.data.userHeadImg,
                    ))
                    // The shared countdown helper is rebound to tvClockTime with the message's cd
                    // each time a timed phase starts.
                    TimeCountDownUtils.getInstance().setTextViewAndRunTimer(tvClockTime, appTypeid53Bean.data.cd)
                }
            }
            1003 -> {
                if (appTypeid53Bean.data != null) {
                    //猜词者展示信息
                    isWriter = appTypeid53Bean.data.drawerUserId == currUid
                    isWriterUid = appTypeid53Bean.data.drawerUserId
                    // Only guessers get the message text as their tip. The drawer's tip comes from
                    // type 2002.
                    if (!isWriter) {
                        tvGamePhaseTip.text = appTypeid53Bean.data.msg
                    }
                }
            }
            1004 -> {
                if (appTypeid53Bean.data != null) {
                    // A result pop left from the previous round is closed before drawing starts.
                    if (baseWhiteBoardResultPop?.isShowing == true) {
                        baseWhiteBoardResultPop?.dismiss()
                    }
                    isWriter = currUid == appTypeid53Bean.data.drawerUserId
                    isWriterUid = appTypeid53Bean.data.drawerUserId
                    curGamePhase = GuessPaintGamePhase.DRAW_START
                    updateGamePhaseUiState(uiStateData)
                    TimeCountDownUtils.getInstance().setTextViewAndRunTimer(tvClockTime, appTypeid53Bean.data.cd)
                }
            }
            1006 -> {
                isWriterUid = 0
                isWriter = false
                if (appTypeid53Bean.data.cd > 0) {
                    if (baseWhiteBoardResultPop?.isShowing == true) {
                        // Returning here leaves the phase unchanged, so a repeated 1006 while the
                        // pop is open neither redraws the UI nor creates a second pop.
                        return
                    }
                    curGamePhase = GuessPaintGamePhase.GUESS_ENDING
                    updateGamePhaseUiState(uiStateData)
                    // The pop gets the latest draw result stored by type 1010, which is still null
                    // if none has arrived. Later 1010 messages update the pop through
                    // upDateDrawResult.
                    baseWhiteBoardResultPop = BaseWhiteBoardResultPop(context, appTypeid53Bean, userDrawResultBean) { gift, member ->
                        sendGift(gift, member, cid)
                    }
                    baseWhiteBoardResultPop?.showPopupWindow()
                }
            }
            1007 -> {
                isWriterUid = 0
                isWriter = false
                if (appTypeid53Bean.data.cd > 0) {
                    if (baseWhiteBoardGameCompletePop?.isShowing == true) {
                        return
                    }
                    curGamePhase = GuessPaintGamePhase.GAME_OVER
                    updateGamePhaseUiState(uiStateData)
                    baseWhiteBoardGameCompletePop = BaseWhiteBoardGameCompletePop(context, appTypeid53Bean)
                    baseWhiteBoardGameCompletePop?.setOnClickAgainGame {
                        // Only non-owners send the again request, as a prepare request with
                        // tryAgain set.
                        if (!isRoomOwner(currUid)) {
                            requestPrepareGame(1, true)
                        }
                    }
                    baseWhiteBoardGameCompletePop?.showPopupWindow()
                }
            }
            1009 -> {
                TimeCountDownUtils.getInstance().setTextViewAndRunTimer(tvClockTime, appTypeid53Bean.data.cd)
            }
            1010 -> {
                clearBoard()
                val drawResult = UserDrawResultBean(appTypeid53Bean.data.userId, appTypeid53Bean.data.userDrawResult)
                // The result is kept for the next result pop and also pushed into any pop already
                // created.
                userDrawResultBean = drawResult
                baseWhiteBoardResultPop?.upDateDrawResult(drawResult)
            }
            1099 -> {
                //游戏结束，延迟离开白板
                clearBoard()
                cardWhiteBoardWrap.postDelayed({
                    leavelBoard()
                }, 2000L)
            }
            2001 -> {
                if (appTypeid53Bean.data != null && appTypeid53Bean.data.word != null) {
                    // Receiving the word list marks the current user as the writer. isWriterUid is
                    // left unchanged here.
                    isWriter = true
                    curGamePhase = GuessPaintGamePhase.WORD_PICKING
                    updateGamePhaseUiState(uiStateData.copy(
                            wordPrice = appTypeid53Bean.data.price,
                            selectWords = appTypeid53Bean.data.word
                    ))
                    //开始选词计时
                    TimeCountDownUtils.getInstance().setTextViewAndRunTimer(tvClockTime, appTypeid53Bean.data.cd)
                }
            }
            2002 -> {
                // The tip and the writer flags change only when the message names the current user
                // as drawer.
                if (appTypeid53Bean.data != null && appTypeid53Bean.data.drawerUserId == currUid) {
                    isWriter = true
                    isWriterUid = appTypeid53Bean.data.drawerUserId
                    tvGamePhaseTip.text = appTypeid53Bean.data.msg
                }
            }
            2003 -> {
                // Likes are shown only on an open result pop. Otherwise the message is dropped.
                if (appTypeid53Bean.data != null && baseWhiteBoardResultPop?.isShowing == true) {
                    // 在猜词结果界面展示点赞数
                    baseWhiteBoardResultPop?.setData(appTypeid53Bean.data.likeCount, appTypeid53Bean.data.userId)
                }
            }
        }
    }

    /**
     * 是否处于游戏状态
     */
    fun getStartingGame(): Boolean {
        // Reflects the phase from the last setData, not from changeCurrentState.
        return startingGame
    }

    /**
     * 是否已准备
     */
    fun isGamePrepare(): Boolean {
        // Reflects the current user's setout from the last setData. It is false when the user is
        // not seated.
        return setoutCurent == 1
    }

    /**
     * Sends one gift to member from the room cid, and returns without a request when member <= 0.
     * remindLimitConfirmCode is 0 on the first send. When the gift is sent again after a limit
     * confirmation, it carries that limit error code.
     */
    private fun sendGift(gift: Int, member: Int, cid: Int, remindLimitConfirmCode: Int = 0) {
        if (member <= 0) {
            return
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .giftNewMore("json", gift, 1, "$member", 0, 4, 199, cid, 0, 0, "", remindLimitConfirmCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<NewSendGiftSuccessBean>() {
                override fun onNext(newSendGiftSuccessBean: NewSendGiftSuccessBean) { // 判断返回的数据是成功还是失败
                    super.onNext(newSendGiftSuccessBean)
                    // An error of 0 means success. Every other code shows a toast, opens the
                    // recharge flow (-2), or opens a limit pop (-1009, -1010, -1011).
                    if (newSendGiftSuccessBean.error == 0) {
                        if (newSendGiftSuccessBean.giftinfo != null) {
                            val bean = newSendGiftSuccessBean.giftinfo
                            val uidStr = bean.uids
                            val users: MutableList<Int> = ArrayList()
                            // uids is a comma-separated list. For example, "12,34," splits into
                            // "12", "34" and "", and the empty part is skipped, giving [12, 34].
                            val uid = uidStr.split(",").toTypedArray()
                            for (j in uid.indices) {
                                val one = uid[j]
                                if (!TextUtils.isEmpty(one)) {
                                    if (one.trim() != ",") {
                                        users.add(one.trim().toInt())
                                    }
                                }
                            }
                            val backBean = GiftSuccessBackBean(bean.id, bean.num,
                                bean.svga, bean.showtype, bean.pic,
                                bean.title, bean.gif, users, bean.giftime,
                                bean.tips_type, bean.is_show, bean.video_pc_url, bean.video_app_url,
                                bean.video_sound, bean.video_type)
                            // The price is set after construction from diamond, and the result
                            // goes to the seat listener.
                            backBean.price = bean.diamond
                            seatClickListener?.sendGiftSuccessCallBack(backBean)
                        }
                    } else if (newSendGiftSuccessBean.error == -1) {
                        BaseToastUtils.getInstance().showToast("未登录")
                    } else if (newSendGiftSuccessBean.error == -2) {
                        seatClickListener?.sendGiftRecharge(0f)
                    } else if (newSendGiftSuccessBean.error == 1) {
                        BaseToastUtils.getInstance().showToast("参数错误")
                    } else if (newSendGiftSuccessBean.error == 2) {
                        BaseToastUtils.getInstance().showToast("礼物不存在")
                    } else if (newSendGiftSuccessBean.error == 3) {
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(newSendGiftSuccessBean.error_msg)) "不能给自己赠送" else newSendGiftSuccessBean.error_msg)
                    } else if (newSendGiftSuccessBean.error == 9) {
                        BaseToastUtils.getInstance().showToast("未知错误，请重试")
                    } else if (newSendGiftSuccessBean.error == 10) {
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(newSendGiftSuccessBean.error_msg)) "游戏桌无法使用该礼物" else newSendGiftSuccessBean.error_msg)
                    } else if (newSendGiftSuccessBean.error == -1009) {
                        // -1009 opens the first-time limit setup pop. -1010 and -1011 open a
                        // confirm that can send the gift again with the same code.
                        showSendGiftLimitPop(newSendGiftSuccessBean.error_msg)
                    } else if (newSendGiftSuccessBean.error == -1010) {
                        showSendGiftMaxLimitPop(newSendGiftSuccessBean.error_msg,
                            newSendGiftSuccessBean.error, gift, member, cid)
                    } else if (newSendGiftSuccessBean.error == -1011) {
                        showSendGiftMaxLimitPop(newSendGiftSuccessBean.error_msg,
                            newSendGiftSuccessBean.error, gift, member, cid)
                    } else {
                        BaseToastUtils.getInstance().showToast("礼物赠送失败")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    fun playSvgaImage(svgaStr: String) {
        // Plays the gift only inside an open result pop. Otherwise the call does nothing.
        if (baseWhiteBoardResultPop?.isShowing == true) {
            baseWhiteBoardResultPop?.netGift(svgaStr)
        }
    }

    /**
     * Input for updateGamePhaseUiState. Every field defaults to empty, false or 0, which is what
     * any call passing the stored field gets.
     */
    data class UiStateData(
            val painterName: String = "",
            val painterAvatarUrl: String = "",
            val isMyHost: Boolean = false,
            val isMyGuest: Boolean = false,
            val isMyPrepared: Boolean = false,
            val isAllPrepared: Boolean = false,
            val wordPrice: Int = 0,
            val selectWords: List<AppTypeid53Bean.DataBean.WordBean> = listOf(),
    )

    override fun getHostUid(): Int {
        return roomOwnerUid
    }

    /**
     * -2 means no owner has been seen yet. setData overwrites it whenever the mic list contains an
     * owner and keeps the last value otherwise.
     */
    private var roomOwnerUid: Int = -2

    private fun isRoomOwner(uid: Int): Boolean {
        // isRoomOwner returns false until setData has found an owner.
        return roomOwnerUid != -2 && uid == roomOwnerUid
    }

    /**
     * clickSure opens the consumption setting web page with the platform appended. clickNo opens a
     * second pop, whose clickNo calls setGiftRemindSetting and whose clickSure does nothing. An
     * empty message falls back to the default first-gift limit text.
     */
    private fun showSendGiftLimitPop(errorMsg: String?) {
        //是否跳转消费提醒
        val basePop = BaseCommonSureTextPop(context, object : BaseSureBack {
            override fun clickSure() {
                val chatRoomService = ARouterUtil.navigationChatRoomService()
                chatRoomService?.startWebActivity(Urls.CONSUME_CHECK_URL + "&platform=" + PlatformUtil.getPlatform(), false)
            }

            override fun clickNo() {
                val basePop = BaseCommonSureTextPop(context, ClickNoSureBack())
                // This second pop reuses the same title layout but uses ClickNoSureBack, so only
                // its clickNo has an effect.
                basePop.updataUi("温馨提示", "是否放弃首次打赏限额设置", "确定", "设置")
                basePop.showPopupWindow()
            }
        })
        basePop.updataUi("温馨提示", if (TextUtils.isEmpty(errorMsg)) "用户首次打赏时需要设置限额" else errorMsg!!, "放弃", "设置")
        basePop.showPopupWindow()
    }

    private inner class ClickNoSureBack : BaseSureBack {
        override fun clickSure() {}
        override fun clickNo() {
            setGiftRemindSetting()
        }
    }

    /**
     * 设置打赏提醒
     */
    fun setGiftRemindSetting() {
        // The response is ignored. No gift is sent again after this setting call.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .setGiftRemindSetting("json")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<Any?>() {})
    }

    /**
     * Confirming sends the gift again with the error code as remindLimitConfirmCode. Cancelling
     * does nothing. When there is no server message, code -1011 picks the daily-limit text and any
     * other code picks the single-payment text.
     */
    private fun showSendGiftMaxLimitPop(errorMsg: String?, code: Int, gift: Int, member: Int, cid: Int) {
        val basePop = BaseCommonSureTextPop(context, object : BaseSureBack {
            override fun clickSure() {
                sendGift(gift, member, cid, code)
            }

            override fun clickNo() {}
        })
        var msg = errorMsg
        if (TextUtils.isEmpty(errorMsg)) {
            msg = if (-1011 == code) {
                "今日消费已通过最大限额，确定是否继续打赏？"
            } else {
                "单笔消费已通过最大限额，确定是否继续打赏？"
            }
        }
        basePop.updataUi("温馨提示", msg, "取消", "确定")
        basePop.showPopupWindow()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The countdown helper is a shared instance, so cancelling it here stops the timer that
        // tvClockTime was bound to.
        TimeCountDownUtils.getInstance().cancelRelease()
    }

}
