/*
 * Drives the seat row and the draw-and-guess panel of a game room: six seat views, a prepare /
 * word-picking / drawing / result panel, and an embedded whiteboard. setData takes seat-list
 * snapshots, recomputes the current user's role and ready flag, and repaints every seat. For the
 * prepare signal it also passes a UiStateData to updateGamePhaseUiState. changeCurrentState takes
 * game messages keyed by data.type, updates curGamePhase, isWriter and isWriterUid, and then calls
 * the same updater and restarts the shared countdown. The updater switches panels and joins,
 * clears or disconnects the board through IBoardRoom. Button and popup clicks call server
 * endpoints through RxJava observers that mostly only toast on failure, so screen changes arrive
 * through later messages rather than from those responses.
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
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.widget.pop.BaseCommonSureTextPop
import com.brarofen.chatroom.R
import com.brarofen.chatroom.adapter.SelectPaintWordsAdapter
import com.brarofen.chatroom.bean.GiftSuccessBackBean
import com.brarofen.chatroom.bean.BaseBean1
import com.brarofen.chatroom.bean.ErrorMsgBean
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
 * Seat view for the drawing game. initView builds every lateinit view, the word adapter and
 * uiStateData, so setData, initSeat and changeCurrentState all depend on it having run first.
 * Seats are registered in the inherited viewMap under server positions 2 to 7.
 */
class Type1003SeatView(context: Context) : BaseSeatView(context) {

    companion object {
        /**
         * Height-to-width factor for the whiteboard. initView multiplies the computed width by it,
         * so a width of 1000 px gives a height of about 1268.77 px.
         */
        private const val whiteBoardRatio = 1.2687747035573123
    }

    /**
     * 白板界面接口
     */
    private lateinit var iBoardRoom: IBoardRoom

    /**
     * Candidate-word list shown only to the painter during word picking. It is bound to
     * selectWordsAdapter in setUpView.
     */
    private lateinit var rvSelectWords: RecyclerView

    /**
     * Refresh button for the candidate words. Its listener is reassigned on every painter
     * word-picking update and calls requestRefreshWords.
     */
    private lateinit var btnRefreshSelectWords: View

    /**
     * Adapter for the candidate words. Item clicks send the word's index to the server, and it
     * receives a new list from each painter word-picking update.
     */
    private lateinit var selectWordsAdapter: SelectPaintWordsAdapter


    /**
     * Derived on every read from roleCurent, which setData recomputes. It is true only while the
     * current user occupies position 2.
     */
    private val isHost: Boolean get() = roleCurent == 2

    /**
     * Whiteboard UI wrapper created in findAllView and registered as a lifecycle observer of the
     * hosting activity. It shows the paint tools or the send-gift-to-painter control depending on
     * phase and role.
     */
    private lateinit var whiteBoardComponent: WhiteBoardComponent

    /**
     * 游戏阶段界面状态：画手信息、当前用户角色与准备状态、换词价格、候选词
     */
    data class UiStateData(
            val painterName: String = "",
            val painterAvatarUrl: String = "",
            val isMyHost: Boolean = false,
            val isMyGuest: Boolean = false,
            val isMyPrepared: Boolean = false,
            val isAllPrepared: Boolean = false,
            val wordPrice: Int = 0,
            val selectWords: List<AppTypeid53Bean.DataBean.WordBean> = emptyList()
    )

    // 是否正在游戏时间
    var startingGame = false
        /**
         * Only setData writes this. It becomes false for signal 1000 (and for 0, which is mapped
         * to 1000) and true for any other signal.
         */
        private set

    /**
     * 响应各种数据源的结果，汇总UI状态
     */
    private lateinit var uiStateData: UiStateData

    /**
     * Reset to 0 at the start of every setData. It becomes 2 when the user sits at position 2, 1
     * on any other seat, and stays 0 when the user is not seated.
     */
    private var roleCurent = 0 // 当前用户角色 1 嘉宾， 2主持人
    /**
     * Copied from the user's own seat entry in setData and forced back to 0 when the user has no
     * seat. isGamePrepare reads it.
     */
    private var setoutCurent = 0 // 当前用户是否准备 0否 1是
    /**
     * Set by messages 1002, 1003, 1004, 2001 and 2002, and cleared by 1006 and 1007. It chooses
     * the painter or viewer panels, blocks the painter's own gift clicks, and is passed to the
     * board when joining.
     */
    private var isWriter = false // 当前用户是否是画手
    /**
     * Uid of the current painter and the target of gifts sent from the whiteboard. It is reset to
     * 0 by 1006 and 1007, and sendGift then returns without a request.
     */
    private var isWriterUid = 0 // 当前画手是哪个

    private lateinit var layoutInflate: LayoutInflater
    /**
     * Container into which findAllView inflates the shared six-seat layout.
     */
    private lateinit var llSeatsAll: LinearLayout
    private lateinit var ivWhiteBg: ImageView// 白板背景图
    private lateinit var tv_host_word: TextView// 主持角色名
    /* 第一个座位的角色名*/
    private lateinit var tv_cap_role: TextView

    /**
     * 容器父控件
     */
    private lateinit var cardWhiteBoardWrap: CardView

    /**
     * 真正的白板
     */
    private lateinit var flContainerWhiteBoard: FrameLayout

    /**
     * Set from room details in initSeat. joinBoard does nothing while this or the token is still
     * null.
     */
    private var whiteRoomUUId: String? = null
    private var whiteRoomToken: String? = null
    /**
     * Computed once in initView and handed to IBoardRoom in findAllView, so it must be set before
     * findAllView runs.
     */
    private var whiteboardRealWidth = 0.0 // 白板实际宽度
    private var whiteboardRealHeight = 0.0 // 白板实际高度
    /**
     * Label for the first seat. initSeat replaces it with the room's cap_role whenever that is
     * non-empty.
     */
    private var capRole = "主持"

    /**
     * Written by message 1010 and handed to the result popup when message 1006 creates it. This
     * lets a drawing result that arrived before the popup still reach it.
     */
    private var userDrawResultBean: UserDrawResultBean? = null// 绘画结果

    /**
     * 当前阶段
     */
    private var curGamePhase = GuessPaintGamePhase.PREPARE

    /**
     * Inflates the root layout and sizes the board from the screen width, leaving 27 dp on each
     * side. It then calls findAllView, which needs those sizes.
     */
    override fun initView() {
        layoutInflate = LayoutInflater.from(context)
        layoutInflate.inflate(R.layout.layout_type_1003_seat, this)
        ivWhiteBg = findViewById(R.id.iv_white_bg)
        llSeatsAll = findViewById(R.id.ll_seat_all)
        tv_host_word = findViewById(R.id.tv_host_word)
        // Example: on a 1080 px wide screen where 27 dp is 81 px, the width is 1080 - 162 = 918 px
        // and the height is about 918 × 1.2688 ≈ 1164.7 px.
        whiteboardRealWidth = DimensionUtil.screenWidth() - 2 * DimensionUtil.dp2px(27f).toDouble()
        whiteboardRealHeight = whiteboardRealWidth * whiteBoardRatio

        findAllView()
    }

    /**
     * Inflates the seat layout, wires the seat clicks and registers the seats in viewMap. It then
     * creates the board objects and looks up every phase-panel view before calling setUpView and
     * initViewListener, which rely on those lookups.
     */
    fun findAllView() {
        val seatView = LayoutInflater.from(context).inflate(R.layout.layout_type_common_white_game, llSeatsAll, false) as ViewGroup
        llSeatsAll.addView(seatView)
        val ll_team_people_one = seatView.findViewById<RelativeLayout>(R.id.rl_team_people_one)// 主持座位
        tv_cap_role = ll_team_people_one.findViewById(R.id.tv_cap_role)
        val ll_team_people_two = seatView.findViewById<RelativeLayout>(R.id.rl_team_people_two)
        val ll_team_people_three = seatView.findViewById<RelativeLayout>(R.id.rl_team_people_three)
        val ll_team_people_four = seatView.findViewById<RelativeLayout>(R.id.rl_team_people_four)
        val ll_team_people_five = seatView.findViewById<RelativeLayout>(R.id.rl_team_people_five)
        val ll_team_people_six = seatView.findViewById<RelativeLayout>(R.id.rl_team_people_six)

        // Each seat click sends a SeatClickBean whose third argument is the seat's tag. setData
        // sets that tag to the occupant's uid, and a null tag becomes -1. Only this first seat
        // passes true as the fourth argument.
        ll_team_people_one.setOnClickListener { view ->
            val seatClickBean = SeatClickBean(view, -1,
                    if (view.tag == null) -1 else view.tag.toString().toInt(), true, false,
                    false, false)
            seatClickListener?.seatClick(seatClickBean)
        }
        ll_team_people_two.setOnClickListener { view ->
            val seatClickBean = SeatClickBean(view, -1,
                    if (view.tag == null) -1 else view.tag.toString().toInt(), false, false,
                    false, false)
            seatClickListener?.seatClick(seatClickBean)
        }
        ll_team_people_three.setOnClickListener { view ->
            val seatClickBean = SeatClickBean(view, -1,
                    if (view.tag == null) -1 else view.tag.toString().toInt(), false, false,
                    false, false)
            seatClickListener?.seatClick(seatClickBean)
        }
        ll_team_people_four.setOnClickListener { view ->
            val seatClickBean = SeatClickBean(view, -1,
                    if (view.tag == null) -1 else view.tag.toString().toInt(), false, false,
                    false, false)
            seatClickListener?.seatClick(seatClickBean)
        }
        ll_team_people_five.setOnClickListener { view ->
            val seatClickBean = SeatClickBean(view, -1,
                    if (view.tag == null) -1 else view.tag.toString().toInt(), false, false,
                    false, false)
            seatClickListener?.seatClick(seatClickBean)
        }
        ll_team_people_six.setOnClickListener { view ->
            val seatClickBean = SeatClickBean(view, -1,
                    if (view.tag == null) -1 else view.tag.toString().toInt(), false, false,
                    false, false)
            seatClickListener?.seatClick(seatClickBean)
        }

        // Keys are the server seat positions that setData looks up in its position map. Position 2
        // is the host seat, which drives roleCurent = 2 and supplies the painter shown in the
        // prepare panel.
        viewMap[2] = ll_team_people_one
        viewMap[3] = ll_team_people_two
        viewMap[4] = ll_team_people_three
        viewMap[5] = ll_team_people_four
        viewMap[6] = ll_team_people_five
        viewMap[7] = ll_team_people_six


        // The board is given its real size before WhiteBoardComponent receives it, so the
        // component starts with known dimensions.
        iBoardRoom = BoardRoom()

        iBoardRoom.setWhiteBoardRealWidth(whiteboardRealWidth)
        iBoardRoom.setWhiteBoardRealHeight(whiteboardRealHeight)

        cardWhiteBoardWrap = findViewById(R.id.card_white_board_wrap)
        flContainerWhiteBoard = findViewById(R.id.fl_container_white_board)

        // Both casts require this view's context to be an AppCompatActivity; any other context
        // throws ClassCastException here. Adding the component as an observer ties it to the
        // activity's lifecycle events.
        whiteBoardComponent = WhiteBoardComponent(context as AppCompatActivity, flContainerWhiteBoard, cardWhiteBoardWrap as View, WhiteRoomType.SmallRoom, iBoardRoom)
        (context as AppCompatActivity).lifecycle.addObserver(whiteBoardComponent)

        // The phase-panel fields below are declared after updateGamePhaseUiState but must be
        // assigned here, before setUpView or any phase update touches them.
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
        // setUpView uses flContainerWhiteBoard and rvSelectWords and creates selectWordsAdapter,
        // which initViewListener then wires. This order cannot be swapped.
        setUpView()
        initViewListener()
    }


    /**
     * 根据麦序数据刷新各个座位
     */
    @SuppressLint("SetTextI18n")
    override fun setData(seatData: MikePersonsBean?) {
        // The base class gets the data first. A null snapshot or null list leaves every seat and
        // phase field exactly as it was.
        super.setData(seatData)
        if (seatData == null || seatData.data == null) {
            return
        }
        val dataBeanList = seatData.data
        // Maps server position to seat entry so each registered seat can find its occupant. If two
        // entries share a position, the later one overwrites the earlier.
        val dataBeanMap = HashMap<Int, MikePersonsBean.DataBean>()
        dataBeanMap.clear()
        // A signal of 0 is treated the same as 1000 (prepare). The repaint below and startingGame
        // both use this adjusted value.
        var type = seatData.currSignal
        if (type == 0) {
            type = 1000
        }
        // The role is cleared before the scan, so a user who has left every seat ends up with role
        // 0 and no host or guest buttons.
        roleCurent = 0
        val isAllPrepared: Int = seatData.isAllPrepared
        // Entering or staying in the prepare signal always disconnects the whiteboard. Phase
        // updates for word picking and drawing join it again later.
        if (type == 1000) {
            leavelBoard()
        }
        var isOnSeat = false
        for (dataBean in dataBeanList) {
            dataBeanMap[dataBean.position] = dataBean
            // Matching on currUid makes the current user's own seat decide both role and ready
            // state. Position 2 means host and any other position means guest.
            if (currUid == dataBean.uid) { // 当前用户在麦上，2号位为主持人
                roleCurent = if (dataBean.position == 2) 2 else 1
                setoutCurent = dataBean.setout
                isOnSeat = true
            }
        }
        // Without a seat the user cannot be ready, so a ready flag left over from an earlier seat
        // is dropped.
        if (!isOnSeat) {
            setoutCurent = 0
        }
        // 展示列表中的麦序
        for ((key, value) in viewMap) {
            val rl_team_people = value
            val dataBean = dataBeanMap[key]

            // 座位内各控件
            val nameTv = rl_team_people.findViewWithTag<TextView>("name")
            val mHeadView = ViewUtil.findChildViewByType(rl_team_people, AvatarImageView::class.java) as ImageView?
            val mSVGAImageView: SVGAImageView? = rl_team_people.findViewById(R.id.svga)
            val tvHostNum: TextView? = rl_team_people.findViewById(R.id.tv_host_num)
            val tvHostTips: TextView? = rl_team_people.findViewById(R.id.tv_host_tips)
            val fLCenterAnswerTip: FrameLayout? = rl_team_people.findViewById(R.id.fl_center_answer_tip)
            val imageAnswerTip: ImageView? = rl_team_people.findViewById(R.id.image_answer_tip)
            val tv_host_score: TextView? = rl_team_people.findViewById(R.id.tv_host_score)
            val tv_cap_role: TextView? = rl_team_people.findViewById(R.id.tv_cap_role)
            val iv_online_leavel: View? = rl_team_people.findViewById(R.id.tv_online_leavel)
            // Occupied seat. The offline marker shows whenever online is not 1.
            if (dataBean != null) { // 坑位有人
                iv_online_leavel?.visibility = if (dataBean.online == 1) View.GONE else View.VISIBLE
                // In the prepare signal the seat shows its number, name and role label, and hides
                // the in-game tip and score.
                if (type == 1000) {
                    tvHostTips?.visibility = View.GONE
                    tv_host_score?.visibility = View.GONE
                    tv_cap_role?.visibility = View.VISIBLE
                    tvHostNum?.visibility = View.VISIBLE
                    nameTv?.visibility = View.VISIBLE

                    // In this phase the right-answer image doubles as the ready marker. Seats with
                    // setout 0 hide it.
                    if (dataBean.setout == 1) { // 后台返回1 准备好了，0 没有准备好
                        imageAnswerTip?.setImageDrawable(ResUtil.getDrawable(R.drawable.white_board_right_answer))
                        fLCenterAnswerTip?.visibility = visibility
                    } else {
                        fLCenterAnswerTip?.visibility = View.GONE
                    }
                } else {
                    // During a game the number and name become INVISIBLE, so they keep their
                    // space, and the running total score is shown instead.
                    tvHostNum?.visibility = View.INVISIBLE
                    nameTv?.visibility = View.INVISIBLE
                    tv_cap_role?.visibility = View.GONE
                    tv_host_score?.visibility = View.VISIBLE
                    tv_host_score?.text = dataBean.totalScore.toString()

                    // roleId 1 marks the painter. Its tip reads "选词中" under signal 1002 and "绘画中"
                    // under every other in-game signal.
                    if (dataBean.roleId == 1) { // 画手
                        tvHostTips?.background = ResUtil.getDrawable(R.drawable.white_board_pink_text_bg)
                        if (type == 1002) { // 画手选词
                            tvHostTips?.text = "选词中"
                        } else {
                            tvHostTips?.text = "绘画中"
                        }
                        tvHostTips?.visibility = View.VISIBLE
                        fLCenterAnswerTip?.visibility = View.GONE
                    } else {
                        // Guessers show one of three states from guessed. A value of 1 shows the
                        // wrong mark, 2 shows the score gained (a score of 3 reads "+3"), and
                        // anything else hides both tip and marker.
                        if (dataBean.guessed == 1) {// 猜词错误
                            tvHostTips?.background = ResUtil.getDrawable(R.drawable.white_board_blue_text_bg)
                            tvHostTips?.text = "错误"
                            tvHostTips?.visibility = View.VISIBLE
                            imageAnswerTip?.setImageDrawable(ResUtil.getDrawable(R.drawable.white_board_wrong_answer))
                            fLCenterAnswerTip?.visibility = visibility
                        } else if (dataBean.guessed == 2) {// 猜词正确
                            tvHostTips?.background = ResUtil.getDrawable(R.drawable.white_board_pink_text_bg)
                            tvHostTips?.text = "+" + dataBean.score
                            tvHostTips?.visibility = View.VISIBLE
                            imageAnswerTip?.setImageDrawable(ResUtil.getDrawable(R.drawable.white_board_right_answer))
                            fLCenterAnswerTip?.visibility = visibility
                        } else {// 默认状态
                            tvHostTips?.visibility = View.GONE
                            fLCenterAnswerTip?.visibility = View.GONE
                        }
                    }
                }
                // The uid stored in the tag is what the click listeners send and what the
                // empty-seat branch later reads to clean up a departed occupant.
                rl_team_people.tag = dataBean.uid // 将用户ID传到控件中来
                nameTv?.text = dataBean.nickname
                nameTv?.setTextColor(ResUtil.getColor(R.color.room_ffffff))
                GlideTools.loadImageCenterCrop(context,
                        dataBean.avatar,
                        mHeadView,
                        1,
                        R.drawable.anim_header_loading,
                        R.drawable.ic_wheat_placeholer,
                        R.drawable.ic_wheat_placeholer)
                // This cache lookup runs for every occupied seat on every refresh. A missing uid
                // triggers a save request each time until the cache holds it.
                val chatUserInfo = RoomUsersHelp.getInstance().usersJoinedMap[dataBean.uid.toString()]
                if (chatUserInfo == null) {
                    //去获取个人信息
                    RoomUtils.saveUsersInfo(dataBean.uid.toString())
                }
            } else {
                // 清除坑位数据
                if (rl_team_people.tag != null && rl_team_people.tag is Int) {
                    checkUserPendantData(rl_team_people.tag as Int, 1)
                }

                rl_team_people.tag = null
                tvHostTips?.visibility = View.GONE
                fLCenterAnswerTip?.visibility = View.GONE
                tv_host_score?.visibility = View.GONE
                tv_cap_role?.visibility = View.GONE
                iv_online_leavel?.visibility = View.GONE
                // Empty seats keep the "虚位以待" label visible only during prepare. In game they
                // match the hidden name and number of occupied seats.
                if (type == 1000) {
                    nameTv.visibility = View.VISIBLE
                    tvHostNum?.visibility = View.VISIBLE
                } else {
                    nameTv.visibility = View.INVISIBLE
                    tvHostNum?.visibility = View.INVISIBLE
                }
                nameTv?.text = "虚位以待"
                nameTv?.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                GlideTools.loadImageCenterCrop(context,
                        "",
                        mHeadView,
                        1,
                        R.drawable.sendorders_btn_join,
                        R.drawable.sendorders_btn_join,
                        R.drawable.sendorders_btn_join)
                mSVGAImageView?.visibility = View.GONE
            }
        }
        // Any signal other than prepare counts as in-game for outside readers of startingGame.
        startingGame = type != 1000

        // Only the prepare signal is turned into a phase update here. Word picking, drawing and
        // results are driven by changeCurrentState messages.
        when (type) {
            1000 -> { // 准备中
                Log.e("SocketService", "==================  1000")
                curGamePhase = GuessPaintGamePhase.PREPARE
                try {
                    // In prepare, the host seat's occupant is shown as the painter. An empty host
                    // seat gives an empty name and avatar URL.
                    val hostBean = dataBeanMap[2]
                    val painterName: String = hostBean?.nickname ?: ""
                    val painterAvatarUrl: String = hostBean?.avatar ?: ""
                    // The copy is passed to the updater and not stored, because the field is only
                    // assigned in setUpView. Each copy therefore starts from empty words and price
                    // 0. Any exception is printed and swallowed, so the seat repaint above still
                    // stands.
                    updateGamePhaseUiState(uiStateData.copy(
                            painterName = painterName,
                            painterAvatarUrl = painterAvatarUrl,
                            isMyHost = roleCurent == 2,
                            isMyGuest = roleCurent == 1,
                            isMyPrepared = setoutCurent == 1,
                            isAllPrepared = isAllPrepared == 1
                    ))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    /**
     * Word clicks send the tapped word's index. Gift clicks from the board are ignored for the
     * painter and otherwise go to isWriterUid, so they do nothing once 1006 or 1007 has reset it
     * to 0.
     */
    private fun initViewListener() {
        selectWordsAdapter.setOnItemClickListener {
            requestSendSelectWord(it.index)
        }

        whiteBoardComponent.setOnClickSendGiftListener {
            val giftId = it.toInt()
            if (!isWriter) {
                sendGift(giftId, isWriterUid, cid)
            }
        }
    }

    /**
     * Starts with the board hidden and creates the adapter and the initial empty UiStateData that
     * every later copy derives from.
     */
    private fun setUpView() {
        hideWhiteBoard()
        selectWordsAdapter = SelectPaintWordsAdapter()
        rvSelectWords.adapter = selectWordsAdapter
        rvSelectWords.addItemDecoration(RvSelectWordItemDecoration())
        uiStateData = UiStateData(painterName = "", painterAvatarUrl = "")
    }


    /**
     * Stores the board room id and token that joinBoard needs, loads the room background with a
     * fallback drawable, and applies the host label to the panel and the first seat.
     */
    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        if (webRoomDetailsBean == null || webRoomDetailsBean.data == null) {
            return
        }
        val webRoomDetailsBeanData = webRoomDetailsBean.data
        whiteRoomUUId = webRoomDetailsBeanData.whiteRoomUUId
        whiteRoomToken = webRoomDetailsBeanData.whiteRoomToken
        ivWhiteBg.loadCropRectImg(webRoomDetailsBeanData.img_wheat_app, R.drawable.room_bg_whiteboard)
        // An empty or null cap_role falls back to "主持".
        capRole = if (TextUtils.isEmpty(webRoomDetailsBean.data.cap_role)) {
            "主持"
        } else webRoomDetailsBean.data.cap_role

        tv_host_word.text = capRole
        // This is the first seat's label field found in findAllView, not the per-seat local of the
        // same name used in setData.
        tv_cap_role.text = capRole
    }


    /**
     * --------------------------------------------------------------------------------------------
     * 更新各个阶段UI状态
     * --------------------------------------------------------------------------------------------
     */
    private lateinit var groupCountDown: Group
    private lateinit var tvClockTime: TextView

    private lateinit var groupPreparePhase: Group
    private lateinit var tvGamePhaseTip: TextView
    private lateinit var btnRight: RoundTextView
    private lateinit var ivPainterHostAvatar: ImageView
    private lateinit var tvPainterHostName: TextView
    private lateinit var tvSelectWordState: TextView
    private lateinit var tvAudienceState: TextView

    /**
     * Panel shown to the painter during word picking. groupOtherUserSelectWordPhase below is the
     * viewers' waiting panel.
     */
    private lateinit var groupUserSelectWordPhase: Group
    private lateinit var tvRefreshSelectWords: TextView
    private lateinit var groupOtherUserSelectWordPhase: Group
    private lateinit var tvAvatarSelectWord: ImageView

    /**
     * Applies one UiStateData to the panel that belongs to curGamePhase. Callers must set
     * curGamePhase, and usually isWriter, before calling. Board connection also changes here: word
     * picking joins with a clear, drawing joins without one, and game over clears and then
     * disconnects after 2000 ms.
     */
    private fun updateGamePhaseUiState(uiStateData: UiStateData) {
        if (curGamePhase == GuessPaintGamePhase.PREPARE) { // 准备阶段
            cardWhiteBoardWrap.setCardBackgroundColor(transparentColor)
            flContainerWhiteBoard.visibility = View.GONE
            iBoardRoom.hideClosePaintTools()
            groupCountDown.visibility = View.GONE
            groupPreparePhase.visibility = View.VISIBLE
            groupUserSelectWordPhase.visibility = View.GONE
            groupOtherUserSelectWordPhase.visibility = View.GONE
            tvGamePhaseTip.text = "准备阶段"
            // The prepare panel shows the painter avatar and name, then configures the right
            // button per role: start for the host, ready or cancel for a guest, and hidden for
            // everyone else.
            btnRight.let { right ->
                val delegate = right.delegate
                // 避免已经加载过同样图片引起不必要的UI重绘
                if (ivPainterHostAvatar.tag == null || ivPainterHostAvatar.tag != uiStateData.painterAvatarUrl) {
                    ivPainterHostAvatar.tag = uiStateData.painterAvatarUrl
                    GlideTools.loadImageCenterCrop(context,
                            uiStateData.painterAvatarUrl,
                            ivPainterHostAvatar,
                            1,
                            R.drawable.anim_header_loading,
                            R.drawable.ic_wheat_placeholer,
                            R.drawable.ic_wheat_placeholer)
                }

                tvPainterHostName.text = uiStateData.painterName

                // The host's start button is enabled and wired only when everyone is ready.
                // Otherwise its listener is removed and it turns grey, so taps do nothing until a
                // snapshot reports all prepared.
                if (uiStateData.isMyHost) {
                    right.visibility = View.VISIBLE
                    tvAudienceState.visibility = View.GONE
                    right.text = "开始"
                    if (uiStateData.isAllPrepared) {
                        right.isEnabled = true
                        right.setOnClickListener {
                            requestStartGame()
                        }
                        delegate.setGradientStartColor(Color.parseColor("#FF6C9D"))
                        delegate.setGradientEndColor(Color.parseColor("#FE3B66"))
                    } else {
                        right.isEnabled = false
                        right.setOnClickListener(null)
                        delegate.setGradientStartColor(Color.parseColor("#D4D4D4"))
                        delegate.setGradientEndColor(Color.parseColor("#9E9E9E"))
                    }
                } else if (uiStateData.isMyGuest) {
                    right.visibility = View.VISIBLE
                    tvAudienceState.visibility = View.GONE
                    if (uiStateData.isMyPrepared) {
                        right.setOnClickListener {
                            requestPrepareGame(2, false)
                        }
                        right.text = "取消"
                        delegate.setGradientStartColor(Color.parseColor("#4154FF"))
                        delegate.setGradientEndColor(Color.parseColor("#320FFF"))
                    } else {
                        right.setOnClickListener {
                            requestPrepareGame(1, false)
                        }
                        right.text = "准备"
                        delegate.setGradientStartColor(Color.parseColor("#FF6C9D"))
                        delegate.setGradientEndColor(Color.parseColor("#FE3B66"))

                    }
                } else {
                    // A user with no seat sees only the audience state text.
                    right.visibility = View.GONE
                    tvAudienceState.visibility = View.VISIBLE
                }
            }
        } else if (curGamePhase == GuessPaintGamePhase.WORD_PICKING) {// 选词阶段
            // Every word-picking update rejoins the board with a clear, so strokes from the
            // previous round are removed before the new painter starts.
            joinBoard(true)
            cardWhiteBoardWrap.setCardBackgroundColor(whiteBoardColor)
            flContainerWhiteBoard.visibility = View.GONE
            iBoardRoom.hideClosePaintTools()
            flContainerWhiteBoard.visibility = View.GONE
            tvAudienceState.visibility = View.GONE
            groupCountDown.visibility = View.VISIBLE
            groupPreparePhase.visibility = View.GONE
            tvGamePhaseTip.text = "选词阶段"
            // The painter gets the candidate list and refresh button while paint tools and the
            // gift control are hidden. Viewers see the painter's avatar, a "正在选词中" line and the
            // gift control.
            if (isWriter) {// 画手选词
                groupUserSelectWordPhase.visibility = View.VISIBLE
                groupOtherUserSelectWordPhase.visibility = View.GONE
                selectWordsAdapter.setNewData(uiStateData.selectWords)
                // A price of 10 reads "换一批（10）钻"; a price of 0 or less reads "换一批（免费）".
                if (uiStateData.wordPrice > 0) {
                    tvRefreshSelectWords.text = "换一批（" + uiStateData.wordPrice + "）钻"
                } else {
                    tvRefreshSelectWords.text = "换一批（免费）"
                }

                btnRefreshSelectWords.setOnClickListener {
                    requestRefreshWords()
                }

                whiteBoardComponent.hidePaintTools()
                whiteBoardComponent.hideSendGiftToPainter()

            } else {// 观众等待画手选词
                GlideTools.loadImageCenterCrop(context,
                        uiStateData.painterAvatarUrl,
                        tvAvatarSelectWord,
                        1,
                        R.drawable.anim_header_loading,
                        R.drawable.ic_wheat_placeholer,
                        R.drawable.ic_wheat_placeholer)
                tvSelectWordState.text = "${uiStateData.painterName}正在选词中…"
                groupUserSelectWordPhase.visibility = View.GONE
                groupOtherUserSelectWordPhase.visibility = View.VISIBLE
                whiteBoardComponent.showSendGiftToPainter()
            }
        } else if (curGamePhase == GuessPaintGamePhase.DRAW_START) {// 画手绘画阶段
            // Joining without a clear keeps existing strokes. isWriter, already set by message
            // 1004, decides whether this client joins as the drawer.
            joinBoard(false)
            cardWhiteBoardWrap.setCardBackgroundColor(transparentColor)
            flContainerWhiteBoard.visibility = View.VISIBLE
            tvAudienceState.visibility = View.GONE
            groupCountDown.visibility = View.VISIBLE
            groupUserSelectWordPhase.visibility = View.GONE
            groupPreparePhase.visibility = View.GONE
            groupOtherUserSelectWordPhase.visibility = View.GONE

            // Only the painter gets paint tools, restored to their last state. Guessers get the
            // send-gift-to-painter control instead.
            if (isWriter) { // 画手
                whiteBoardComponent.showPintTools()
                iBoardRoom.resumePaintToolsState()
            } else { // 猜词用户

                whiteBoardComponent.showSendGiftToPainter()
            }
        } else if (curGamePhase == GuessPaintGamePhase.GUESS_ENDING) {// 猜词阶段结束
            // After guessing ends the board container is hidden and tools are closed while the
            // countdown stays visible for the result period.
            cardWhiteBoardWrap.setCardBackgroundColor(whiteBoardColor)
            flContainerWhiteBoard.visibility = View.GONE
            iBoardRoom.resumePaintToolsState()
            iBoardRoom.hideClosePaintTools()
            tvAudienceState.visibility = View.GONE
            groupCountDown.visibility = View.VISIBLE
            groupUserSelectWordPhase.visibility = View.GONE
            groupPreparePhase.visibility = View.GONE
        } else if (curGamePhase == GuessPaintGamePhase.GAME_OVER) { // 游戏结束
            // The board is cleared at once, but the disconnect waits 2000 ms and is posted on the
            // card view, so it runs only while that view is still attached.
            clearBoard()
            cardWhiteBoardWrap.postDelayed({
                leavelBoard()
            }, 2000)
            iBoardRoom.hideClosePaintTools()
            cardWhiteBoardWrap.setCardBackgroundColor(whiteBoardColor)
            flContainerWhiteBoard.visibility = View.GONE
            groupCountDown.visibility = View.VISIBLE
            tvAudienceState.visibility = View.GONE
            groupUserSelectWordPhase.visibility = View.GONE
            groupPreparePhase.visibility = View.GONE
        }
    }

    /**
     * Asks the server for a new word batch. The new words arrive later as message 2001, which
     * repaints the list; this call only reports failures.
     */
    private fun requestRefreshWords() { // 刷新选词
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService::class.java)
                .requestRefreshWords(cid, currUid)
                .compose(RxUtil.io_main())
                .subscribe(RequestRefreshWordsObserver())
    }

    /**
     * Error 0 needs no action because the refreshed words come through the message path. Error -1
     * shows "未登录" and anything else shows a retry toast.
     */
    private inner class RequestRefreshWordsObserver : CommonObserver<BaseBean1<*>>() {
        override fun onNext(requestRefreshWordsBean: BaseBean1<*>) {
            super.onNext(requestRefreshWordsBean)
            if (requestRefreshWordsBean.error == 0) {
            } else if (requestRefreshWordsBean.error == -1) {
                //未登陆
                BaseToastUtils.getInstance().showToast("未登录")
            } else {
                //其他
                BaseToastUtils.getInstance().showToast("请求失败，请重新选择")
            }
        }
    }

    /**
     * Joining needs the room id and token from initSeat and a positive currUid; otherwise it
     * silently does nothing. The uid is sent as a string together with the current isWriter flag
     * and the clear flag.
     */
    private fun joinBoard(needclear: Boolean) {
        if (whiteRoomUUId != null && whiteRoomToken != null && currUid > 0) {
            iBoardRoom.join(this.whiteRoomUUId!!,
                    this.whiteRoomToken!!,
                    currUid.toString(),
                    isWriter,
                    needclear
            )
        }
    }

    private fun leavelBoard() {
        iBoardRoom.disconnect()
    }

    private fun clearBoard() {
        iBoardRoom.cleanScene()
    }

    /**
     * Per its callers, type 1 marks ready and type 2 cancels. tryAgain is sent as 1 only from the
     * game-over popup's play-again button.
     */
    private fun requestPrepareGame(type: Int, tryAgain: Boolean) {// 准备游戏
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService::class.java)
                .requestPrepareGame(cid, currUid, type, if (tryAgain) 1 else 0)
                .compose(RxUtil.io_main())
                .subscribe(RequestPrepareGameObserver(type))


    }

    /**
     * On success only a cancel (state 2) shows a toast. Becoming ready is confirmed by the next
     * seat snapshot. Error -1014 shows a low-balance toast and other errors a generic failure.
     */
    private inner class RequestPrepareGameObserver(val prepareState: Int) : CommonObserver<BaseBean1<*>>() {
        override fun onNext(t: BaseBean1<*>) {
            super.onNext(t)
            if (t.error == 0) {
                if (prepareState == 2) {
                    BaseToastUtils.getInstance().showToast("取消准备！")
                }
            } else if (t.error == -1) {
                //未登陆
                BaseToastUtils.getInstance().showToast("未登录")
            } else {
                if (-1014 == t.error) {
                    BaseToastUtils.getInstance().showToast("余额不足")
                } else {
                    BaseToastUtils.getInstance().showToast("游戏准备失败")
                }
            }
        }
    }

    /**
     * Sends the start request with 0 as its second argument. The game itself begins when the
     * server pushes phase messages.
     */
    private fun requestStartGame() { // 主持人开始游戏
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService::class.java)
                .requestStartGame(cid, 0)
                .compose(RxUtil.io_main())
                .subscribe(RequestStartGameObserver())
    }

    private inner class RequestStartGameObserver : CommonObserver<BaseBean1<*>>() {
        override fun onNext(requestStartGameBean: BaseBean1<*>) {
            super.onNext(requestStartGameBean)
            if (requestStartGameBean.error == 0) {

            } else if (requestStartGameBean.error == -1) {
                //未登陆
                BaseToastUtils.getInstance().showToast("未登录")
            } else {
                //其他
                BaseToastUtils.getInstance().showToast("游戏开始失败")
            }
        }

    }

    /**
     * Sends the index carried by the tapped word item, not its list position in the adapter.
     */
    private fun requestSendSelectWord(wordIndex: Int) { // 选词
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService::class.java)
                .requestSelectWord(cid, wordIndex)
                .compose(RxUtil.io_main())
                .subscribe(RequestSendSelectWordObserver())
    }

    private inner class RequestSendSelectWordObserver : CommonObserver<BaseBean1<*>>() {
        override fun onNext(httpResultBean: BaseBean1<*>) {
            super.onNext(httpResultBean)
            if (httpResultBean.error == 0) {
            } else if (httpResultBean.error == -1) {
                //未登陆
                BaseToastUtils.getInstance().showToast("未登录")
            } else {
                //其他
                BaseToastUtils.getInstance().showToast("请求失败，请重新选择")
            }
        }

    }

    /**
     * Hides the whiteboard and makes its card transparent, which is the starting look before any
     * phase update.
     */
    private fun hideWhiteBoard() {
        flContainerWhiteBoard.visibility = View.GONE
        cardWhiteBoardWrap.setCardBackgroundColor(ResUtil.getColor(R.color.room_transparent))
    }

    /**
     * Popups are kept so later messages can check isShowing, which prevents repeated 1006 or 1007
     * messages from stacking windows. 1004 and 2003 use the same check to dismiss or update the
     * result popup.
     */
    private var baseWhiteBoardResultPop: BaseWhiteBoardResultPop? = null
    private var baseWhiteBoardGameCompletePop: BaseWhiteBoardGameCompletePop? = null

    /**
     * 根据不同抽词阶段做不同的操作
     */
    @SuppressLint("SetTextI18n")
    fun changeCurrentState(appTypeid53Bean: AppTypeid53Bean) {
        // Dispatches on the message type. Phase-changing types update the painter fields and
        // curGamePhase before calling updateGamePhaseUiState, which reads them, and then restart
        // the shared countdown with data.cd.
        when (appTypeid53Bean.data.type) {
            // Word picking announced to everyone. The painter is recognised by comparing
            // drawerUserId with currUid, and the copy adds the painter's name and avatar for the
            // viewers' waiting panel.
            1002 -> {
                curGamePhase = GuessPaintGamePhase.WORD_PICKING
                if (appTypeid53Bean.data != null) {
                    val painterName = appTypeid53Bean.data.userName
                    isWriter = appTypeid53Bean.data.drawerUserId == currUid
                    isWriterUid = appTypeid53Bean.data.drawerUserId
                    updateGamePhaseUiState(uiStateData.copy(
                            painterName = appTypeid53Bean.data.userName,
                            painterAvatarUrl = appTypeid53Bean.data.userHeadImg
                    ))
                    // 响应选词阶段时间
                    TimeCountDownUtils.getInstance().setTextViewAndRunTimer(tvClockTime, appTypeid53Bean.data.cd)
                }
            }
            // Updates only the painter fields and, for non-painters, the tip text. The phase and
            // panels stay unchanged.
            1003 -> {
                if (appTypeid53Bean.data != null) {
                    isWriter = appTypeid53Bean.data.drawerUserId == currUid
                    isWriterUid = appTypeid53Bean.data.drawerUserId
                    if (!isWriter) {
                        tvGamePhaseTip.text = appTypeid53Bean.data.msg
                    }
                }
            }
            // Drawing starts. Any open result popup from the previous round is closed first, then
            // the board is joined without clearing.
            1004 -> { // 绘画时间
                if (appTypeid53Bean.data != null) {
                    if (baseWhiteBoardResultPop?.isShowing == true) {
                        baseWhiteBoardResultPop?.dismiss()
                    }
                    isWriter = currUid == appTypeid53Bean.data.drawerUserId
                    isWriterUid = appTypeid53Bean.data.drawerUserId
                    curGamePhase = GuessPaintGamePhase.DRAW_START
                    updateGamePhaseUiState(uiStateData)
                    // 响应绘制阶段
                    TimeCountDownUtils.getInstance().setTextViewAndRunTimer(tvClockTime, appTypeid53Bean.data.cd)
                }
            }
            // Guessing ends and painter fields are cleared. The result popup opens only when cd is
            // positive and none is already showing, and gifts sent from it go to whichever user
            // the popup reports.
            1006 -> { // 猜词阶段结束
                isWriterUid = 0
                isWriter = false
                if (appTypeid53Bean.data.cd > 0 && baseWhiteBoardResultPop?.isShowing != true) {
                    curGamePhase = GuessPaintGamePhase.GUESS_ENDING
                    updateGamePhaseUiState(uiStateData)
                    baseWhiteBoardResultPop = BaseWhiteBoardResultPop(context, appTypeid53Bean, userDrawResultBean) { giftId, userId ->
                        sendGift(giftId, userId, cid)
                    }
                    baseWhiteBoardResultPop?.showPopupWindow()
                }
            }
            // Round over. For non-hosts the popup's play-again button sends a ready request with
            // tryAgain true; the host's tap does nothing.
            1007 -> { // 本轮游戏结束
                isWriterUid = 0
                isWriter = false
                if (appTypeid53Bean.data.cd > 0 && baseWhiteBoardGameCompletePop?.isShowing != true) {
                    curGamePhase = GuessPaintGamePhase.GAME_OVER
                    updateGamePhaseUiState(uiStateData)
                    baseWhiteBoardGameCompletePop = BaseWhiteBoardGameCompletePop(context, appTypeid53Bean)
                    baseWhiteBoardGameCompletePop?.setOnClickAgainGame {
                        if (!isHost) {
                            requestPrepareGame(1, true)
                        }
                    }
                    baseWhiteBoardGameCompletePop?.showPopupWindow()
                }
            }
            // Only restarts the countdown text with the new cd, leaving phase and panels alone.
            1009 -> { // 倒计时
                TimeCountDownUtils.getInstance().setTextViewAndRunTimer(tvClockTime, appTypeid53Bean.data.cd)
            }
            // Stores the drawing result so a result popup created later by 1006 receives it, and
            // forwards it to a popup that already exists.
            1010 -> { // 绘画结果
                clearBoard()
                userDrawResultBean = UserDrawResultBean(appTypeid53Bean.data.userId, appTypeid53Bean.data.userDrawResult)
                baseWhiteBoardResultPop?.upDateDrawResult(userDrawResultBean)
            }
            // Same clear-then-disconnect-after-2000-ms sequence as the game-over panel, without
            // changing the phase.
            1099 -> { // 清空白板并延时离开
                clearBoard()
                cardWhiteBoardWrap.postDelayed({ leavelBoard() }, 2000)
            }
            // Sent to the painter with candidate words. It sets isWriter directly and shows the
            // words and price through a copy, but leaves isWriterUid unchanged.
            2001 -> { // 画手选词
                if (appTypeid53Bean.data != null && appTypeid53Bean.data.word != null) {
                    isWriter = true
                    curGamePhase = GuessPaintGamePhase.WORD_PICKING
                    updateGamePhaseUiState(uiStateData.copy(
                            wordPrice = appTypeid53Bean.data.price,
                            selectWords = appTypeid53Bean.data.word
                    ))
                    // 响应选词阶段时间
                    TimeCountDownUtils.getInstance().setTextViewAndRunTimer(tvClockTime, appTypeid53Bean.data.cd)
                }
            }
            // Applies only when this user is the painter. It just refreshes the tip text and
            // painter fields.
            2002 -> { // 重新选词
                if (appTypeid53Bean.data != null && appTypeid53Bean.data.drawerUserId == currUid) {
                    isWriter = true
                    isWriterUid = appTypeid53Bean.data.drawerUserId
                    tvGamePhaseTip.text = appTypeid53Bean.data.msg
                }
            }
            // Like counts are forwarded only while the result popup is open; otherwise they are
            // dropped.
            2003 -> { // 返回点赞数
                if (appTypeid53Bean.data != null && baseWhiteBoardResultPop?.isShowing == true) {
                    baseWhiteBoardResultPop?.setData(appTypeid53Bean.data.likeCount, appTypeid53Bean.data.userId)
                }
            }
            else -> {}
        }
    }

    // 当前用户是否已准备
    fun isGamePrepare() = setoutCurent == 1

    /**
     * 给指定用户送礼物
     */
    private fun sendGift(giftId: Int, userId: Int, cid: Int, remindLimitConfirmCode: Int = 0) {
        // A non-positive target, such as the 0 left after 1006 or 1007, ends the call before any
        // request is made.
        if (userId <= 0) {
            return
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .giftNewMore("json", giftId, 1, "$userId", 0, 4, 199,
                        cid, 0, 0, "", remindLimitConfirmCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<NewSendGiftSuccessBean>() {
                    override fun onNext(newSendGiftSuccessBean: NewSendGiftSuccessBean) {
                        super.onNext(newSendGiftSuccessBean)
                        if (newSendGiftSuccessBean.error == 0) {
                            if (newSendGiftSuccessBean.giftinfo != null) {
                                val giftinfo = newSendGiftSuccessBean.giftinfo
                                // Receiving uids arrive as one comma-separated string. Entries are
                                // trimmed and empty ones skipped, so "12, 34," becomes [12, 34].
                                val uids = giftinfo.uids!!.split(",").toTypedArray()
                                val uidStrings: MutableList<Int> = ArrayList()
                                for (uid in uids) {
                                    if (!TextUtils.isEmpty(uid) && "," != uid.trim { it <= ' ' }) {
                                        uidStrings.add(uid.trim { it <= ' ' }.toInt())
                                    }
                                }
                                val giftSuccessBackBean = GiftSuccessBackBean(
                                        giftinfo.id,
                                        giftinfo.num,
                                        giftinfo.svga,
                                        giftinfo.showtype,
                                        giftinfo.pic,
                                        giftinfo.title,
                                        giftinfo.gif,
                                        uidStrings,
                                        giftinfo.giftime,
                                        giftinfo.tips_type,
                                        giftinfo.is_show,
                                        giftinfo.video_pc_url,
                                        giftinfo.video_app_url,
                                        giftinfo.video_sound,
                                        giftinfo.video_type
                                )
                                // The diamond price is copied onto the success bean before it goes
                                // to the listener.
                                giftSuccessBackBean.price = giftinfo.diamond

                                // A successful send is reported to the seat click listener so the
                                // room can show the gift.
                                seatClickListener?.sendGiftSuccessCallBack(giftSuccessBackBean)
                            }
                        } else {
                            if (newSendGiftSuccessBean.error == -1) { //未登陆

                                BaseToastUtils.getInstance().showToast("未登录")

                            } else if (newSendGiftSuccessBean.error == -2) { //余额不足

                                // Error -2 hands off to the listener's recharge flow with 0f
                                // instead of showing a toast.
                                seatClickListener?.sendGiftRecharge(0f)
                            } else if (newSendGiftSuccessBean.error == 1) { //参数错误

                                BaseToastUtils.getInstance().showToast("参数错误")
                            } else if (newSendGiftSuccessBean.error == 2) { //礼物不存在

                                BaseToastUtils.getInstance().showToast("礼物不存在")
                            } else if (newSendGiftSuccessBean.error == 3) { //不能给自己赠送

                                // For errors 3 and 10 a non-empty server message takes priority
                                // over the built-in text.
                                BaseToastUtils.getInstance().showToast(
                                        if (TextUtils.isEmpty(newSendGiftSuccessBean.error_msg)) {
                                            "不能给自己赠送"
                                        } else newSendGiftSuccessBean.error_msg
                                )
                            } else if (newSendGiftSuccessBean.error == 9) { //未知错误，请重试

                                BaseToastUtils.getInstance().showToast("未知错误，请重试")
                            } else if (newSendGiftSuccessBean.error == 10) { //游戏桌无法使用该礼物

                                BaseToastUtils.getInstance().showToast(
                                        if (TextUtils.isEmpty(newSendGiftSuccessBean.error_msg)) {
                                            "游戏桌无法使用该礼物"
                                        } else newSendGiftSuccessBean.error_msg
                                )
                            } else if (newSendGiftSuccessBean.error == -1009) {

                                //禁止  新打赏二次确认
                                showSendGiftLimitPop(newSendGiftSuccessBean.error_msg)
                            } else if (newSendGiftSuccessBean.error == -1010) {

                                //单笔消费超出限额提示  新打赏二次确认
                                showSendGiftMaxLimitPop(
                                        newSendGiftSuccessBean.error_msg,
                                        newSendGiftSuccessBean.error, giftId, userId, cid
                                )
                            } else if (newSendGiftSuccessBean.error == -1011) {

                                //单日消费超出限额提示  新打赏二次确认
                                showSendGiftMaxLimitPop(
                                        newSendGiftSuccessBean.error_msg, newSendGiftSuccessBean.error,
                                        giftId, userId, cid
                                )
                            } else {
                                //礼物赠送失败

                                BaseToastUtils.getInstance().showToast("礼物赠送失败")
                            }
                        }
                    }

                    // Transport errors are left entirely to CommonObserver.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                })
    }

    /**
     * 禁止送礼提示 -1009
     */
    private fun showSendGiftLimitPop(errorMsg: String?) {
        // Two-step prompt for error -1009. clickSure opens the consumption-check web page with the
        // platform appended. clickNo opens a second prompt, whose clickSure opens the same page
        // and whose clickNo calls setGiftRemindSetting.
        val pop = BaseCommonSureTextPop(context, object : BaseCommonSureTextPop.BaseSureBack {
            override fun clickSure() {
                val chatRoomService: com.brarofen.commonservice.chartroom.ChatRoomService? = ARouterUtil.navigationChatRoomService()
                chatRoomService?.startWebActivity(Urls.CONSUME_CHECK_URL + "&platform=" + PlatformUtil.getPlatform(), false)
            }

            override fun clickNo() {
                val sureTextPop = BaseCommonSureTextPop(context, object : BaseCommonSureTextPop.BaseSureBack {
                    override fun clickSure() {
                        val chatRoomService: com.brarofen.commonservice.chartroom.ChatRoomService? = ARouterUtil.navigationChatRoomService()
                        chatRoomService?.startWebActivity(Urls.CONSUME_CHECK_URL + "&platform=" + PlatformUtil.getPlatform(), false)
                    }

                    override fun clickNo() {
                        // The qualified receiver is needed because this code runs inside an
                        // anonymous callback object.
                        this@Type1003SeatView.setGiftRemindSetting()
                    }
                })
                sureTextPop.updataUi("温馨提示", "是否放弃首次打赏限额设置", "确定", "设置")
                sureTextPop.showPopupWindow()
            }
        })
        // An empty server message falls back to the first-gift limit text.
        pop.updataUi("温馨提示", if (TextUtils.isEmpty(errorMsg)) "用户首次打赏时需要设置限额" else errorMsg, "放弃", "设置")
        pop.showPopupWindow()
    }

    /**
     * 设置礼物限额
     */
    internal fun setGiftRemindSetting() {
        // Fire-and-forget request; its result is never checked.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .setGiftRemindSetting("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<ErrorMsgBean>() {})
    }

    /**
     * 超限提示 -1010/-1011
     */
    private fun showSendGiftMaxLimitPop(errorMsg: String?, errorCode: Int, giftId: Int, userId: Int, cid: Int) {
        // Confirming resends the same gift with the error code as remindLimitConfirmCode. For
        // example, a -1011 prompt retries with -1011 instead of the default 0.
        val pop = BaseCommonSureTextPop(context, object : BaseCommonSureTextPop.BaseSureBack {
            override fun clickSure() {
                sendGift(giftId, userId, cid, errorCode)
            }

            override fun clickNo() {

            }
        })
        // With no server message, -1011 picks the daily-limit text and any other code picks the
        // single-order text.
        pop.updataUi("温馨提示",
                if (TextUtils.isEmpty(errorMsg)) { if (-1011 == errorCode) "今日消费已通过最大限额，确定是否继续打赏？" else "单笔消费已通过最大限额，确定是否继续打赏？"
                } else errorMsg, "取消", "确定")
        pop.showPopupWindow()
    }

    /**
     * 将礼物动效传到绘画结果弹窗
     */
    fun playSvgaImage(svgaStr: String) {
        // Gift animations are forwarded only while the result popup is open; otherwise they are
        // ignored here.
        if (baseWhiteBoardResultPop?.isShowing == true) {
            baseWhiteBoardResultPop?.netGift(svgaStr)
        }
    }

    /**
     * The countdown is shared through a singleton, so it is released when this view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        TimeCountDownUtils.getInstance().cancelRelease()
    }
}
