/*
 * Shows a chat room's message list together with a notice banner, a bottom "new message" tip and a
 * follow prompt. initMessages stores the room details, builds the adapter over the list shared
 * through MessageListUtils.getInstance(), and then loads recent history. Later, addMessage and
 * notifyChatRommMessageList write into that shared list and notify the adapter. Item clicks and
 * long presses are routed by message type to popups, navigation or RoomMsgCallBack. The
 * ifMessageScrollBottom flag decides whether new messages auto-scroll, and flushMsgBottomStatu
 * keeps it in step with the tip view. onDestory is the only place that unregisters the foreground
 * listener and cancels the pending banner runnable.
 */
package com.brarofen.chatroom.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.uitl.AppForegroundCallbacks
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadRectImg
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.abs.GetUsersInter
import com.brarofen.chatroom.bean.AtUserBean
import com.brarofen.chatroom.bean.BaseBean1
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.bean.ErrorBean
import com.brarofen.chatroom.bean.ErrorMsgBean
import com.brarofen.chatroom.bean.GameClickBean
import com.brarofen.chatroom.bean.JoinInRoomBean
import com.brarofen.chatroom.bean.LongClickBean
import com.brarofen.chatroom.bean.TeamMatchLaunchMessageInfo
import com.brarofen.chatroom.bean.Trumpet
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.message.ChatHistoryMessageBean
import com.brarofen.chatroom.bean.message.ChatMessageBean
import com.brarofen.chatroom.bean.message.RoomTextBean
import com.brarofen.chatroom.bean.socket.ConfessionMsgBean
import com.brarofen.chatroom.bean.socket.ImageMsgBean
import com.brarofen.chatroom.bean.typebean.TypeId33Type206Data
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.floatwindow.FloatWindowUtils
import com.brarofen.chatroom.floatwindow.ScreenShareFloatWindowUtils
import com.brarofen.chatroom.inter.ChatRoomClickInter
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.multiltem.message.music.RoomChatMessageImageCover
import com.brarofen.chatroom.pop.BaseCommonH5Pop
import com.brarofen.chatroom.pop.BaseImageDetailsPop
import com.brarofen.chatroom.pop.BaseLongClickPop
import com.brarofen.chatroom.pop.BaseOpenRedPop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.ActivityUtils
import com.brarofen.chatroom.utils.ChatRoomToolHelper
import com.brarofen.chatroom.utils.ChatRoomUtils
import com.brarofen.chatroom.utils.ColorUtils
import com.brarofen.chatroom.utils.JoinInRoomUtils
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.UserInfoUtils
import com.brarofen.chatroom.utils.message.MessageListUtils
import com.brarofen.chatroom.utils.repository.ChatRoomApi
import com.brarofen.chatroom.views.situationpuzzle.SituationPuzzleThemeApplier
import com.brarofen.chatroom.views.situationpuzzle.SituationPuzzleThemeHolder
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import net.mikaelzero.mojito.Mojito

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * Implements BaseOpenRedPopBack because showOpenRedPop passes this view to the popup, which
 * reports a successful open through openItemRedSucces.
 */
class RoomMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : RelativeLayout(context, attrs, defStyleAttr), BaseOpenRedPop.BaseOpenRedPopBack {
    /**
     * Container for the notice banner. It is hidden when the room has no broadcast_msg and shown
     * again by updateNoticeMsg.
     */
    private lateinit var clBroadcast: ConstraintLayout

    private lateinit var ivBroadcastClose: View
    /**
     * Receives the notice text. The same text is set again on every updateNoticeMsg call, even
     * while the banner is already showing.
     */
    private lateinit var tvBroadcastText: MarqueeText
    /**
     * The adapter is attached in initMessages, not during construction. Until then
     * mMessagesAdapter is null, and addMessage, scrollMsgToBottom and notifyChatRommMessageList
     * return early.
     */
    private lateinit var rvMsgs: RecyclerView
    /**
     * Bottom tip view. Its state is normally changed through flushMsgBottomStatu so that
     * ifMessageScrollBottom changes with it.
     */
    private lateinit var ccBottomMsgTipView: CommonChatBottomMsgTipView

    /**
     * Null until initMessages runs. This is why the permission checks, the cid lookups and the
     * anchor lookups all tolerate null.
     */
    private var mRoomDetailsData: WebRoomDetailsBean.DataBean? = null

    /**
     * 当前是否是最后一条消息
     **/
    private var ifMessageScrollBottom = true

    /**
     * 加入房间 在加入房间的时候 会返回
     **/
    private var mFleetNum = 0
    /**
     * Read from MMKV in initData. It is compared against the admin lists, the anchor list, the uid
     * of an AI answer and message senders in the anonymous-room rule.
     */
    private var mCurrentUid = 0
    /**
     * Holds the constructor context so that each popup, delayed runnable and async callback can
     * check for a finishing Activity before touching UI.
     */
    private var mContext: Context? = null


    /**
     * 车厅状态变化 变化后需要还原到非车厅状态
     **/
    private var mSameRoomChanged = false
    /**
     * Together with mInitByPageResume, this picks the last argument of getRecentChatList: 0 when
     * either flag is true, otherwise 1.
     */
    private var mFloatWindowOpen = false
    private var mInitByPageResume = false
    /**
     * Room type from initMessages. It picks the adapter variant, enables the anonymous-sender rule
     * for 33 and 37, and sends type 5 down the team-match fetch and the host-uid follow path.
     */
    private var mTypeId = 0
    /**
     * The follow-prompt views are looked up in initView and kept nullable, so every use goes
     * through a null-safe call.
     */
    private var rlAttentionTipBMsg: View? = null
    private var ivAttentionIc: ImageView? = null
    private var tvAttentionMsg: TextView? = null
    private var btnAttentionMsg: TextView? = null
    /**
     * Pending hide of the follow prompt. showAttentionToMsgView cancels the old one before posting
     * a new one, so each prompt gets a full 5 seconds.
     */
    private var attentionTipRunnable: Runnable? = null

    /**
     * Host callbacks. Every call site checks for null, so a missing callback just drops the
     * action.
     */
    private var mCallBack: RoomMsgCallBack? = null

    /**
     * Typed with a star projection because it is only used for notify calls and itemCount, never
     * to read items.
     */
    private var mMessagesAdapter: MultiItemTypeAdapter<*>? = null

    /**
     * Kept so that showLongClickPop can ignore a new long press while the previous popup is still
     * showing.
     */
    private var baseLongClickPop: BaseLongClickPop? = null
    /**
     * The same instance has to be passed to removeListener in onDestory, so it is kept here after
     * registration.
     */
    private var mForegroundCallbackListener: AppForegroundCallbacks.Listener? = null

    /**
     * The list margins and alpha come from the room_msg_view styleable. They are applied in the
     * block posted from initView, not when they are read.
     */
    private var roomMsgRvMarginTop = 0
    private var roomMsgRvMarginBottom = 0
    /**
     * Defaults to 0. It is applied only when strictly between 0 and 1, so a missing attribute, 0
     * or 1 leaves the list fully opaque.
     */
    private var roomMsgRvAlpha = 0f

    /**
     * setContentView runs before the attributes are read. This still works because the list uses
     * the values inside a posted block, which runs after the constructor has finished.
     */
    init {
        mContext = context
        setContentView()
        if (attrs != null) {
            // The TypedArray is recycled once the three values are read. Each value falls back to
            // 0 when the attribute is absent.
            var ta = context.obtainStyledAttributes(attrs, R.styleable.room_msg_view)
            roomMsgRvMarginTop = ta.getDimension(
                R.styleable.room_msg_view_room_msg_rv_margin_top,
                0f
            ).toInt()
            roomMsgRvMarginBottom = ta.getDimension(
                R.styleable.room_msg_view_room_msg_rv_margin_bottom,
                0f
            ).toInt()
            roomMsgRvAlpha = ta.getFloat(
                R.styleable.room_msg_view_room_msg_rv_alpha,
                0f
            )
            ta.recycle()
        }
    }

    /**
     * Inflates the layout into this RelativeLayout first. initView must find the views before
     * initListener attaches handlers and initData reads the uid.
     */
    private fun setContentView() {
        LayoutInflater.from(context).inflate(gameLayoutId, this)
        initView()
        initListener()
        initData()
    }

    @get:LayoutRes
    val gameLayoutId: Int
        get() = R.layout.layout_room_message_view

    /**
     * Binds the views by id. The list's layout params and alpha are replaced later in a post
     * block, once the styled attributes are available.
     */
    fun initView() {
        clBroadcast = findViewById(R.id.cl_broadcast)
        ivBroadcastClose = findViewById(R.id.ivBroadcastClose)
        tvBroadcastText = findViewById(R.id.tvBroadcastText)
        rvMsgs = findViewById(R.id.rv_messages)
        ccBottomMsgTipView = findViewById(R.id.cc_bottom_msg_tip_view)
        rlAttentionTipBMsg = findViewById(R.id.rlAttentionTipBMsg)
        ivAttentionIc = findViewById(R.id.ivAttentionIc)
        tvAttentionMsg = findViewById(R.id.tvAttentionMsg)
        btnAttentionMsg = findViewById(R.id.btnAttentionMsg)

        post {
            // LinearLayout params with height 0 and weight 1 let a LinearLayout parent size the
            // list by weight instead of a fixed height.
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0, 1f
            )
            // Margins are set only when at least one is nonzero. For example, top 8px and bottom 0
            // gives margins (0, 8, 0, 0).
            if (roomMsgRvMarginTop != 0 || roomMsgRvMarginBottom != 0) {
                params.setMargins(0, roomMsgRvMarginTop, 0, roomMsgRvMarginBottom)
            }
            rvMsgs.layoutParams = params


            if (roomMsgRvAlpha > 0 && roomMsgRvAlpha < 1) {
                rvMsgs.alpha = roomMsgRvAlpha
            }
        }


    }

    /**
     * Wires the bottom-tip click, a foreground listener registered with the app-wide
     * AppForegroundCallbacks, and the follow button.
     */
    private fun initListener() {
        ccBottomMsgTipView.setOnClickListener(OnClickListener { clickBottomMessageStatu() })

        //app 处于前台后 滚动到最底部
        val listener = object : AppForegroundCallbacks.Listener {
            // On return to the foreground, if the list is not at the bottom and getAtMsgIndex(-1)
            // gives an index inside the list, the tip switches to state 2. If the list is at the
            // bottom, the tip resets. scrollMsgToBottom then scrolls only when
            // ifMessageScrollBottom is still true.
            override fun onBecameForeground() {
                //如果消息不在底部
                if (!isLastItemVisible) {
                    val atMsgIndex = MessageListUtils.getInstance().getAtMsgIndex(-1)
                    if (atMsgIndex >= 0 && atMsgIndex < MessageListUtils.getInstance()
                            .messageListSize
                    ) {
                        flushMsgBottomStatu(false, 2, false)
                    }
                } else {
                    flushMsgBottomStatu(true, 0, false)
                }
                scrollMsgToBottom()
            }

            override fun onBecameBackground() {}
        }
        mForegroundCallbackListener = listener
        AppForegroundCallbacks.getInstance()
            .addListener(listener)

        // The follow button goes through clickAttention, which picks between following the host
        // and collecting the room.
        btnAttentionMsg?.setOnClickListener { clickAttention() }
    }

    /**
     * The current uid is read once per view. If it changes in MMKV later, this view will not see
     * the change.
     */
    private fun initData() {
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)
    }

    /**
     * @param sameRoomChanged 相同房间连麦 车厅
     **/
    fun initMessages(
        typeId: Int,
        sameRoomChanged: Boolean,
        floatWindowOpen: Boolean,
        initByPageResume: Boolean,
        roomDetailsData: WebRoomDetailsBean.DataBean,
        callBack: RoomMsgCallBack?
    ) {
        // All room state is replaced on each call, so calling it again for a new room resets the
        // type, the flags, the callback and the fleet number.
        mTypeId = typeId
        mSameRoomChanged = sameRoomChanged
        mFloatWindowOpen = floatWindowOpen
        mInitByPageResume = initByPageResume
        this.mRoomDetailsData = roomDetailsData
        mFleetNum = roomDetailsData.fleetnum
        mCallBack = callBack

        //公告
        val broadcastMsg = roomDetailsData.broadcast_msg
        // A non-empty notice shows the banner through updateNoticeMsg. A null or empty notice
        // hides it.
        if (!broadcastMsg.isNullOrEmpty()) {
            updateNoticeMsg(broadcastMsg)
        } else {
            clBroadcast.visibility = GONE
        }
        // For type 64, after layout, the height becomes 24% of the grandparent's height minus
        // 49dp. This matches the collapsed height used by doFoldAnim. Example: grandparent 2000px
        // at density 3 gives 480 − 147 = 333px.
        if (64 == typeId) {
            post {
                val viewParent = parent.parent as? ViewGroup
                // Falls back to the screen height when the grandparent is not a ViewGroup.
                val parentHeight = viewParent?.height?: DimensionUtil.screenHeight()
                val i = (parentHeight * 0.24).toInt() - DimensionUtil.dp2px(49f)
                val layoutParams = layoutParams as LayoutParams
                layoutParams.height = i
                setLayoutParams(layoutParams)
            }
        }

        //消息列表滚动与点击回调
        val listener: ChatRoomClickInter = object : ChatRoomClickInter() {
            // Reaching the bottom resets the tip. Highlight processing of visible rows runs only
            // while ActivityUtils.isScreenLocked(context) is true.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                //如果当前的显示在最后
                if (isLastItemVisible) {
                    flushMsgBottomStatu(true, 0, false)
                }
                if (!ActivityUtils.isScreenLocked(context)) {
                    return
                }
                handleCurrentVisibleItems()
            }

            // An upward drag of more than 5px while not at the bottom turns auto-scroll off.
            // Because the flag is checked first, this happens once per drag, until something sets
            // it back to true.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //手动向上滚动
                if (dy < -5 && ifMessageScrollBottom && !isLastItemVisible) {
                    ccBottomMsgTipView.flushMsgBottomStatu(false, 0, false)
                    ifMessageScrollBottom = false
                }
                // Same isScreenLocked gate as onScrollStateChanged, so highlights are also checked
                // during the scroll, not only when it stops.
                if (getContext() == null) {
                    return
                }
                if (!ActivityUtils.isScreenLocked(context)) {
                    return
                }
                handleCurrentVisibleItems()
            }

            // Adapter positions index straight into the shared message list, so each handler
            // checks the position against that list's size before reading from it.
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                super.onItemClick(view, holder, position)
                if (position >= 0 && MessageListUtils.getInstance()
                        .messageListSize > position
                ) {
                    messageItemClick(
                        MessageListUtils.getInstance().messageList[position],
                        position
                    )
                }
            }

            override fun onItemLongClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int
            ) {
                super.onItemLongClick(view, holder, position)
                if (position >= 0 && MessageListUtils.getInstance()
                        .messageListSize > position
                ) {
                    messageItemLongClick(MessageListUtils.getInstance().messageList[position])
                }
            }

            // Opens the full-screen viewer animated from the tapped view, passing both URLs and
            // the pay-emoji flag.
            override fun clickMessagePic(
                originalView: View,
                thumbStr: String,
                originStr: String,
                position: Int,
                payEmoji: Boolean
            ) {
                super.clickMessagePic(originalView, thumbStr, originStr, position, payEmoji)
                showImageDetailsPop(originalView, thumbStr, originStr, payEmoji)
            }

            // Confession cards open the group detail screen through startConfessionActivity.
            override fun clickMessageConfession(confessionMsgBean: ConfessionMsgBean) {
                super.clickMessageConfession(confessionMsgBean)
                startConfessionActivity(confessionMsgBean)
            }

            // A long press on a picture goes through the same path as a long press on a row.
            override fun longClickMessagePic(position: Int) {
                super.longClickMessagePic(position)
                if (position >= 0 && MessageListUtils.getInstance()
                        .messageListSize > position
                ) {
                    messageItemLongClick(MessageListUtils.getInstance().messageList[position])
                }
            }

            // Builds a GameClickBean from the fid and game type with entrance_type 42, the same
            // value as the type-23 click path, and hands it to the host.
            override fun clickJumpGame(gameType: Int, fid: Int) {
                super.clickJumpGame(gameType, fid)
                val gameClickBean = GameClickBean(fid)
                gameClickBean.setGameId(gameType)
                gameClickBean.setEntrance_type(42)
                if (mCallBack != null) {
                    mCallBack!!.clickItemGameTable(gameClickBean)
                }
            }
        }
        // Room types 23, 38 and 40 get the coronation list setup. Others get the music variant.
        // Both bind the shared message list, rvMsgs, the fleet number and the scroll/click
        // listener above.
        mMessagesAdapter = if (typeId == 23 || typeId == 38
            || typeId == 40 || (typeId == 5 && typeId == 8)
        ) {
            ChatRoomToolHelper.initCoronationChatRoomMessages(
                context,
                MessageListUtils.getInstance().messageList,
                rvMsgs,
                mFleetNum,
                listener
            )
        } else {
            ChatRoomToolHelper.initMusicChatRoomMessages(
                context,
                MessageListUtils.getInstance().messageList,
                rvMsgs,
                mFleetNum,
                listener
            )
        }

        // 同一个房间切换时不重新获取消息数据
        if (!mSameRoomChanged) {
            // Switching within the same room keeps the list already held by MessageListUtils, so
            // history is not loaded again.
            getRecentChatList()
        }
    }

    /**
     * 获取最近的消息
     **/
    private fun getRecentChatList() {
        // Sends the room cid, or "-1" when details have no cid. The third argument is 0 when the
        // float window was open or the page was resumed, otherwise 1.
        val first = CommonServiceFactory.getInstance().createCommonService(
            ChatRoomService::class.java
        )
            .getRecentChatList("json", mRoomDetailsData?.cid?.toString()?: "-1", 
                                           if (mFloatWindowOpen || mInitByPageResume) 0 else 1)
        // The request runs on the io scheduler, and the result is delivered on the main thread
        // because it touches the adapter.
        first.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ChatHistoryMessageBean>() {
                override fun onNext(chatHistoryMessageBean: ChatHistoryMessageBean) {
                    super.onNext(chatHistoryMessageBean)
                    val data = chatHistoryMessageBean.getData()
                    // History is applied only when error is 0 and the data is non-empty. An empty
                    // reply leaves the list as it is.
                    if (chatHistoryMessageBean.getError() == 0 && data != null && data.size > 0) {
                        createHistoryMessage(data)
                    }
                    // For a type-5 room with live == 0, the team-match card is fetched after
                    // history in both onNext and onError, so a failed history load does not block
                    // it.
                    if (mTypeId == 5) {
                        if (mRoomDetailsData != null && mRoomDetailsData!!.live == 0) {
                            fetchTeamMatchLaunchMessage()
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (mTypeId == 5) {
                        if (mRoomDetailsData != null && mRoomDetailsData!!.live == 0) {
                            fetchTeamMatchLaunchMessage()
                        }
                    }
                }
            })
    }

    /**
     * Builds a type-55 message from a successful, non-null match response and appends it through
     * addMessage. A failed request adds nothing.
     */
    private fun fetchTeamMatchLaunchMessage() {
        if (mRoomDetailsData == null) return
        val cid = mRoomDetailsData!!.cid
        CommonServiceFactory.getInstance().createCommonService<ChatRoomService>(ChatRoomService::class.java)
            .getMatchInfo(cid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseBean1<TeamMatchLaunchMessageInfo>>() {
                override fun onNext(response: BaseBean1<TeamMatchLaunchMessageInfo>) {
                    super.onNext(response)
                    if (response.isOk && response.data != null) {
                        val messageBean = ChatMessageBean(55)
                        messageBean.teamMatchLaunchMessageInfo = response.data
                        addMessage(messageBean)
                    }
                }
            })
    }

    /**
     * 通过数据创建所有数据,然后更新
     **/
    private fun createHistoryMessage(data: List<ChatHistoryMessageBean.DataBean>) {
        // Converts server history into list items. Entries without chatUserInfo are dropped,
        // typeid 2 becomes a type-10 image message, and anything else becomes a type-2 text
        // message, with a null or empty text stored as "".
        val mHistoryMessage: MutableList<ChatMessageBean> = ArrayList()
        for (dataBean in data) {
            if (dataBean.chatUserInfo != null) {
                val messageBean: ChatMessageBean
                if (dataBean.typeid == 2) {
                    messageBean =
                        ChatMessageBean(10)
                    val chatUserInfo = dataBean.chatUserInfo
                    // face is copied onto the sender object before conversion. The image branch
                    // converts it with true, while the sender set below converts the same object
                    // with false.
                    chatUserInfo.face = dataBean.face
                    messageBean.imageMsgBean = ImageMsgBean(
                        UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatUserInfo, true),
                        "2", dataBean.thumb, dataBean.image, dataBean.ratio, ChatRoomUtils.getMsgSessionID()
                    )
                } else {
                    messageBean = ChatMessageBean(2)
                    messageBean.roomTextBean =
                        RoomTextBean(if (TextUtils.isEmpty(dataBean.message)) "" else dataBean.message)
                }
                //发送者
                val chatUserInfo = dataBean.chatUserInfo
                chatUserInfo.face = dataBean.face
                messageBean.chatUserInfo =
                    UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatUserInfo, false)
                mHistoryMessage.add(messageBean)
            }
        }
        // Only a non-empty result reaches notifyChatRommMessageList, which would otherwise still
        // reset the tip and redraw.
        if (mHistoryMessage.size > 0) {
            notifyChatRommMessageList(mHistoryMessage)
        }
    }

    /**
     * 消息item 点击回调
     **/
    fun messageItemClick(chatMessageBean: ChatMessageBean, clickPosition: Int) {
        // Any exception during dispatch is caught and printed, so a malformed message does nothing
        // on tap instead of crashing.
        try {
            if (chatMessageBean.chatUserInfo != null) {
                //半匿名用户 显示神秘人
                if ((mTypeId == 33 || mTypeId == 37
                            ) && chatMessageBean.chatUserInfo.uid != mCurrentUid && chatMessageBean.chatUserInfo.face == 1
                    && chatMessageBean.type != 10
                ) {
                    // Anonymous-room rule: in types 33 and 37, another user's non-image message
                    // with face == 1 shows a placeholder card carrying only the uid and a fixed
                    // nickname. The user lookup is skipped.
                    val chatUserInfo = ChatUserInfo()
                    chatUserInfo.face = 1
                    chatUserInfo.nickname = "神秘人"
                    chatUserInfo.uid = chatMessageBean.chatUserInfo.uid
                    if (mCallBack != null) {
                        mCallBack!!.showItemMysteryUserInfo(chatUserInfo)
                    }
                    return
                }
                // The user lookup is asynchronous, so its callback checks again that the context
                // is still alive and that the position still fits the list.
                RoomUtils.getUsersInfo("" + chatMessageBean.chatUserInfo.uid, true, object : GetUsersInter() {
                    override fun getUserInfoSuccess(userInfo: ChatUserInfo) {
                        super.getUserInfoSuccess(userInfo)
                        if (mContext == null || (mContext is Activity) && (mContext as Activity).isFinishing) {
                            return
                        }
                        // The list can shrink between the tap and the callback. A position past
                        // the new size is ignored.
                        if (clickPosition < MessageListUtils.getInstance().messageListSize) {
                            // Types 25, 26 and 27 do nothing on click.
                            if (chatMessageBean.type == 25
                                || chatMessageBean.type == 26
                                || chatMessageBean.type == 27
                            ) {
                                return
                            } else if (chatMessageBean.type == 7 && userInfo.uid < 800000000) {
                                showOpenRedPop(chatMessageBean, clickPosition)
                                return
                            } else if (chatMessageBean.type == 23) {
                                if (chatMessageBean.isIfBeCheXiao) {
                                    BaseToastUtils.getInstance().showToast("消息已被撤销")
                                    return
                                }
                                val s = chatMessageBean.typeId33Type43
                                val game_type = s.data.game_type
                                val gameClickBean = GameClickBean(s.data.fid)
                                gameClickBean.setGameId(game_type)
                                gameClickBean.setEntrance_type(42)
                                if (s.data.userinfo != null) {
                                    gameClickBean.setFollowUid(s.data.userinfo.uid)
                                }
                                if (s != null && s.data != null && mCallBack != null) {
                                    mCallBack!!.clickItemGameTable(gameClickBean)
                                }
                                return
                            } else if (chatMessageBean.type == 44) {
                                //游戏邀请点击 加入对应房间
                                if (chatMessageBean.isIfBeCheXiao) {
                                    BaseToastUtils.getInstance().showToast("消息已被撤销")
                                    return
                                }
                                // Joins the invited room only when the invite has a non-empty
                                // channel, with entrance_type 19. Revoked invites only show a
                                // toast.
                                val songGameInviteBean = chatMessageBean.songGameInviteBean
                                if (!TextUtils.isEmpty(songGameInviteBean.channel)) {
                                    val joinInRoomData = JoinInRoomBean(
                                        songGameInviteBean.typeid,
                                        songGameInviteBean.channel,
                                        0, true
                                    )
                                    joinInRoomData.setEntrance_type(19)
                                    JoinInRoomUtils.clickJoinRoom(
                                        getContext(),
                                        null, joinInRoomData
                                    )
                                }
                                return
                            } else if (chatMessageBean.type == 13) {
                                //小队信息点击 巡查号不允许进入车队
                                if ((ifSpeAdminUser() || ifAdminUser()) && !ifOperateUser()) {
                                    BaseToastUtils.getInstance().showToast("巡查号不允许进入车队")
                                    return
                                }
                                mCallBack?.clickTeamMessage(chatMessageBean)
                            } else if (userInfo.uid < 800000000 && chatMessageBean.type != 1) {
                                mCallBack?.showItemUserInfo(userInfo)
                            }
                        }
                    }
                })
            } else if (chatMessageBean.type == 21) {
                // Type 21 has no sender info and is handled without a user lookup.
                if (mContext == null || (mContext is Activity) && (mContext as Activity).isFinishing) {
                    return
                }
                //弹窗
                if (chatMessageBean.isIfBeCheXiao) {
                    BaseToastUtils.getInstance().showToast("消息已被撤销")
                    return
                }
                // With no h5_url, the image viewer opens. h5_open_type 2 opens the URL externally.
                // Any other value builds an H5 popup, which is shown only when the URL does not
                // contain "show_control=1".
                val dialogResId = chatMessageBean.typeId33Type36
                if (dialogResId != null && dialogResId.data != null) {
                    if (TextUtils.isEmpty(dialogResId.data.h5_url)) {
                        showImageDetailsPop(dialogResId.data.image, dialogResId.data.thumb)
                    } else {

                        if (2 == dialogResId.data.h5_open_type) {
                            //2 跳外链浏览器
                            ARouterUtil.startWebActivity(mContext, dialogResId.data.h5_url)
                        } else {
                            val otherOperateBean = H5OtherOperateBean()
                            val baseCommonH5Pop = BaseCommonH5Pop(
                                getContext(), dialogResId.data.h5_url,
                                otherOperateBean
                            )
                            baseCommonH5Pop.setOnDismissListener(BaseCommonH5PopDismissListener())
                            if (!dialogResId.data.h5_url.contains("show_control=1")) {
                                baseCommonH5Pop.showPopupWindow()
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 消息栏长按
     **/
    fun messageItemLongClick(chatMessageBean: ChatMessageBean?) {
        // Only text (type 2) and image (type 10) messages that have sender info react to a long
        // press. Other types, and any exception, are ignored silently.
        try {
            if (chatMessageBean != null && chatMessageBean.chatUserInfo != null) {
                if (chatMessageBean.type == 2 || chatMessageBean.type == 10) {
                    //被撤销之后不允许长按弹窗
                    if (chatMessageBean.isIfBeCheXiao) {
                        BaseToastUtils.getInstance().showToast("消息已被撤销")
                        return
                    }
                    //付费表情 不需要长按弹窗了
                    if (chatMessageBean.type == 10 && chatMessageBean.imageMsgBean != null && chatMessageBean.imageMsgBean.isPayEmoji) {
                        return
                    }

                    //获取发送者信息
                    RoomUtils.getUsersInfo(
                        chatMessageBean.chatUserInfo.uid.toString(), true,
                        LongClickUserInfoCallback(chatMessageBean, this)
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 显示长按弹窗
     **/
    fun showLongClickPop(chatMessageBean: ChatMessageBean) {
        // Bails out for a missing or finishing Activity, and when a previous long-press popup is
        // still showing.
        if (mContext == null) {
            return
        }
        if (mContext is Activity && (mContext as Activity).isFinishing) {
            return
        }
        if (baseLongClickPop != null && baseLongClickPop!!.isShowing) {
            return
        }
        // The host flag passed to the popup compares the current uid with anchor_ids, using an
        // empty list when room details or anchors are absent.
        val anchorList = mRoomDetailsData?.anchor_ids?: emptyList()
        val itTheHostOfTheCurrentRoom =
            ChatRoomToolHelper.isItTheHostOfTheCurrentRoom(mCurrentUid, anchorList)
        // The copyable text is the message text for type 2 and "" for images. The session id, the
        // sender uid and uniqid identify the message for the popup's actions.
        baseLongClickPop = BaseLongClickPop(
            mContext, LongClickBean(
                itTheHostOfTheCurrentRoom,
                chatMessageBean.type == 2,
                chatMessageBean.chatUserInfo.nickname,
                if (chatMessageBean.type == 2) chatMessageBean.roomTextBean.roomtext else "",
                chatMessageBean.seedion_id,
                "" + chatMessageBean.chatUserInfo.uid, chatMessageBean.uniqid
            ),
            object : BaseLongClickPop.BaseLongClickBack {
                // For a revoke, the current user's own info is fetched first and handed to
                // ChexiaoUserInfoCallback with the target session id and uid.
                override fun chexiaoMSG(sessionid: String, uid: String) {
                    RoomUtils.getUsersInfo(
                        "" + mCurrentUid, true,
                        ChexiaoUserInfoCallback(sessionid, uid, chatMessageBean, this@RoomMessageView)
                    )
                }

                // Mentioning the sender passes an AtUserBean built from uid, nickname and avatar
                // to clickChat with openEmoji false.
                override fun antePerson() {
                    if (chatMessageBean.chatUserInfo != null) {
                        val uid = chatMessageBean.chatUserInfo.uid
                        val nickname = chatMessageBean.chatUserInfo.nickname
                        val avatar = chatMessageBean.chatUserInfo.avatar
                        val atUserBean = AtUserBean(uid, nickname, avatar, 0)
                        mCallBack?.clickChat(atUserBean, false)
                    }
                }
            })
        // Image messages also pass their full and thumbnail URLs so the popup can act on the
        // picture.
        if (chatMessageBean.type == 10
            && chatMessageBean.imageMsgBean != null
        ) {
            baseLongClickPop!!.setImgUrl(
                chatMessageBean.imageMsgBean.image,
                chatMessageBean.imageMsgBean.thumb
            )
        }
        baseLongClickPop!!.showPopupWindow()
    }

    /**
     * 消息列表 屏幕锁定时 处理可视区域的item 高光
     **/
    private fun handleCurrentVisibleItems() {
        // Walks the visible rows from first to last, inclusive. It runs only when first ≥ 0, last
        // > 0, first < last and last is inside the list, so a single visible row is skipped.
        // Example: visible 10..14 visits items 10 to 14.
        try {
            val layoutManager = rvMsgs.layoutManager
            if (layoutManager == null || layoutManager !is LinearLayoutManager) {
                return
            }
            val visibleRange = findRangeLinear(layoutManager)
            if (visibleRange.size < 2) {
                return
            }
            if (visibleRange.size == 2) {
                if (visibleRange[0] < 0 || visibleRange[1] <= 0 || visibleRange[0] >= visibleRange[1]) {
                    return
                }
                if (visibleRange[1] < MessageListUtils.getInstance().messageListSize) {
                    var i = visibleRange[0]
                    while (i <= visibleRange[1]) {
                        val chatMessageBean = MessageListUtils.getInstance().messageList.get(i)
                        //单条消息 高光事件
                        if (chatMessageBean.type == 2 && chatMessageBean.isPermitHighLight &&
                            !chatMessageBean.isExposed && !chatMessageBean.isHighLightStatus
                        ) {
                            chatMessageBean.isExposed = true
                            //标记为高光中
                            chatMessageBean.isHighLightStatus = true
                            // The redraw is issued only when the adapter already has that index.
                            // Otherwise a debug log is written.
                            if (mMessagesAdapter != null && mMessagesAdapter!!.itemCount > i) {
                                mMessagesAdapter!!.notifyItemChanged(i)
                            } else {
                                //消息弹幕崩溃
                                Timber.tag("消息弹幕崩溃").d("消息弹幕崩溃:2153")
                            }
                        } else {
                            chatMessageBean.isExposed = true
                        }
                        if (i == visibleRange[1]) {
                            break
                        }
                        i++
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns a two-element array [first, last] of visible adapter positions. Either can be
     * RecyclerView.NO_POSITION (-1) when nothing is laid out, which the caller rejects.
     */
    private fun findRangeLinear(linearLayoutManager: LinearLayoutManager): IntArray {
        return intArrayOf(
            linearLayoutManager.findFirstVisibleItemPosition(),
            linearLayoutManager.findLastVisibleItemPosition()
        )
    }

    val isLastItemVisible: Boolean
        /**
         * 本次消息item是否显示在底部
         **/
        get() = ChatRoomToolHelper.isBottomRecyclerView(rvMsgs)

    /**
     * 刷新消息底部详细状态
     **/
    fun flushMsgBottomStatu(newStatu: Boolean, uiStatu: Int, dontCareAtStatus: Boolean) {
        // Apart from the upward-drag case in onScrolled, this is the only writer of
        // ifMessageScrollBottom. Passing true therefore re-enables auto-scroll for later messages.
        ifMessageScrollBottom = newStatu
        ccBottomMsgTipView.flushMsgBottomStatu(newStatu, uiStatu, dontCareAtStatus)
    }


    fun ifOperateUser(): Boolean {
        // Patrol status comes only from is_patrol == 1 in the room details. It is false before
        // initMessages.
        return mRoomDetailsData != null && mRoomDetailsData!!.is_patrol == 1
    }

    /**
     * @return 是否是指定巡查员
     */
    fun ifSpeAdminUser(): Boolean {
        // Linear scan of admin_spe_user for the current uid. A null or empty list gives false.
        if (mRoomDetailsData != null && mRoomDetailsData!!.admin_spe_user != null && mRoomDetailsData!!.admin_spe_user.size > 0) {
            for (adminUser in mRoomDetailsData!!.admin_spe_user) {
                if (adminUser == mCurrentUid) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 是否是管理员
     *
     * @return 是否是管理员
     */
    fun ifAdminUser(): Boolean {
        // Same scan over admin_user. ifSpeAdminUser and ifAdminUser together gate team-message
        // clicks.
        if (mRoomDetailsData != null && mRoomDetailsData!!.admin_user != null && mRoomDetailsData!!.admin_user.size > 0) {
            for (adminUser in mRoomDetailsData!!.admin_user) {
                if (adminUser == mCurrentUid) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 告白
     **/
    private fun startConfessionActivity(confessionMsgBean: ConfessionMsgBean) {
        // The room float window is shown before the group check, so it appears even when group_id
        // or cid is 0 and the method then returns.
        if (mContext == null) {
            return
        }
        if (mContext is Activity && (mContext as Activity).isFinishing) {
            return
        }
        FloatWindowUtils.getInstance().showRoomFloat()
        if (mRoomDetailsData != null && (mRoomDetailsData!!.group_id == 0 || mRoomDetailsData!!.cid == 0)) {
            return
        }
        var msg: String? = null
        // If serialisation throws, msg stays null and the group screen is still opened with a null
        // payload.
        try {
            msg = GsonUtil.toJson(confessionMsgBean)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ARouterUtil.startGroupDetailActivity(
            mRoomDetailsData!!.cid,
            mRoomDetailsData!!.group_id, msg
        )
    }

    /**
     * 显示开红包
     */
    fun showOpenRedPop(clickMessageBean: ChatMessageBean, clickCrrentPosition: Int) {
        // Passes this view as the result callback and the clicked position, so openItemRedSucces
        // can mark the same row. cid is −1 without room details.
        if (mContext == null) {
            return
        }
        if (mContext is Activity && (mContext as Activity).isFinishing) {
            return
        }
        BaseOpenRedPop(
            mContext,
            this,
            if (mRoomDetailsData != null) mRoomDetailsData!!.cid else -1, clickMessageBean,
            clickCrrentPosition
        ).showPopupWindow()
    }

    override fun openItemRedSucces(clickCrrentPosition: Int) {
        // Marks redStatus = 1 only if the position is still in range and still holds a type-7
        // message, since the list may have changed while the popup was open.
        if (clickCrrentPosition >= 0 && MessageListUtils.getInstance()
                .messageListSize > clickCrrentPosition
            && MessageListUtils.getInstance().messageList[clickCrrentPosition].type == 7
        ) {
            MessageListUtils.getInstance().messageList[clickCrrentPosition].redStatus = 1
        }
    }

    fun showImageDetailsPop(imageUrl: String, thumbUrl: String) {
        if (mContext == null) {
            return
        }
        if (mContext is Activity && (mContext as Activity).isFinishing) {
            return
        }
        // This popup needs an Activity, so mContext is cast to one.
        BaseImageDetailsPop(mContext as Activity?, imageUrl, thumbUrl).showPopupWindow()
    }

    fun showImageDetailsPop(
        originalView: View, thumbStr: String, imageStr: String,
        payEmoji: Boolean
    ) {
        // The thumbnail and original URLs are given together, with autoLoadTarget enabled. The
        // pay-emoji flag is passed to both parameters of the cover loader, and the tapped view is
        // the transition origin.
        Mojito.start(mContext) {
            urls(thumbStr, imageStr)
            autoLoadTarget(true)
            setActivityCoverLoader(
                RoomChatMessageImageCover(
                    payEmoji,
                    payEmoji
                )
            )
            views(originalView)
            setOnReleaseOriginViewParamsChangeCallback(ReleaseOriginViewCallback(originalView))
        }
    }

    /**
     * 回到当前最后一条消息
     **/
    private fun clickBottomMessageStatu() {
        // Example with 50 messages: if getAtMsgIndex(-1) returns 20, the list jumps to 20. If
        // getAtMsgIndex(20) then gives a valid index such as 35, the tip goes to state 2,
        // otherwise to state 1 with dontCareAtStatus true. An index of 49 resets the tip.
        val atMsgIndex = MessageListUtils.getInstance().getAtMsgIndex(-1)
        if (atMsgIndex >= 0 && MessageListUtils.getInstance()
                .messageListSize > 0 && atMsgIndex < MessageListUtils.getInstance()
                .messageListSize
        ) {
            rvMsgs.scrollToPosition(atMsgIndex)
            if (atMsgIndex != MessageListUtils.getInstance().messageListSize - 1) {
                val nextAtMsgIndex = MessageListUtils.getInstance().getAtMsgIndex(atMsgIndex)
                if (nextAtMsgIndex >= 0 && nextAtMsgIndex < MessageListUtils.getInstance()
                        .messageListSize
                ) {
                    flushMsgBottomStatu(false, 2, false)
                    return
                } else {
                    flushMsgBottomStatu(false, 1, true)
                    return
                }
            } else {
                flushMsgBottomStatu(true, 0, false)
                return
            }
        } else if (!isLastItemVisible && MessageListUtils.getInstance().messageListSize > 0) {
            try {
                if (MessageListUtils.getInstance()
                        .messageListSize - 1 > 0
                ) {
                    rvMsgs.scrollToPosition(
                        MessageListUtils.getInstance().messageListSize - 1
                    )
                }
            } catch (e: Exception) {
            }
        }
        flushMsgBottomStatu(true, 0, false)
    }

    /**
     * Appends one message to the shared list and mirrors some types to the screen-share window. It
     * redraws the last row and auto-scrolls only while ifMessageScrollBottom is true. Then it lets
     * MessageListUtils check the list and starts the score animation for a qualifying AI answer.
     */
    fun addMessage(chatMessageBean: ChatMessageBean?) {
        if (mContext == null) {
            return
        }

        if (mContext is Activity && (mContext as Activity).isFinishing) {
            return
        }

        if (mMessagesAdapter == null) {
            return
        }
        try {
            // The tip is updated to state 1 while keeping the current scroll flag, before the
            // message is added.
            flushMsgBottomStatu(ifMessageScrollBottom, 1, false)

            //连续AI消息 隐藏标题
            if (chatMessageBean != null && chatMessageBean.type == 46
                && MessageListUtils.getInstance().messageList.isNotEmpty() 
                && MessageListUtils.getInstance().messageList.last()?.type == 46
                && MessageListUtils.getInstance().messageList.last()?.aiAnswerData != null 
                && chatMessageBean.aiAnswerData != null 
                && chatMessageBean.aiAnswerData.replySource == MessageListUtils.getInstance().messageList.last()?.aiAnswerData?.replySource) {
                // Consecutive type-46 answers with the same replySource hide the title of the
                // newer one. Example: two answers from the same source in a row show the title
                // once. A different source, or a non-46 message in between, keeps it.
                chatMessageBean.aiAnswerData?.hideMsgTitle = true
            }

            MessageListUtils.getInstance().addItemMessage(chatMessageBean)

            // 同步到屏幕共享悬浮窗
            if (null != chatMessageBean && (chatMessageBean.type == 2 || chatMessageBean.type == 6
                        || chatMessageBean.type == 16 || chatMessageBean.type == 17
                        || chatMessageBean.type == 10 || chatMessageBean.type == 4)
            ) {
                // Only types 2, 6, 16, 17, 10 and 4 are copied to the screen-share float window.
                ScreenShareFloatWindowUtils.getInstance().addItemMessage(chatMessageBean)
            }

            if (MessageListUtils.getInstance().messageListSize > 0) {
                mMessagesAdapter!!.notifyItemRangeChanged(
                    MessageListUtils.getInstance().messageListSize - 1, 1
                )
                if (ifMessageScrollBottom) {
                    val positionStart = MessageListUtils.getInstance().messageListSize - 1
                    // With a single message, positionStart is 0 and no scroll is issued. A debug
                    // log is written instead.
                    if (positionStart > 0) {
                        rvMsgs.smoothScrollToPosition(positionStart)
                    } else {
                        Log.d("消息弹幕崩溃", "消息弹幕崩溃:2383")
                    }
                }

                //检查消息列表
                MessageListUtils.getInstance().checkMessageList(mMessagesAdapter, rvMsgs)

                //积分动画 设置
                checkAiAnswerScore(chatMessageBean)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 将消息项 滚动到底部
     **/
    fun scrollMsgToBottom() {
        // Does nothing without an adapter, while the user has scrolled away, with fewer than two
        // messages, or when the last row is already the last visible one.
        if (mMessagesAdapter == null) {
            return
        }

        if (!ifMessageScrollBottom) {
            return
        }

        val lastPosition = MessageListUtils.getInstance().messageListSize - 1
        val layoutManager = rvMsgs.layoutManager as LinearLayoutManager
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        if (lastPosition <= 0 || lastPosition == lastVisiblePosition) {
            return
        }
        // Short gaps scroll smoothly and long gaps jump. Example: last 100 with 95 visible scrolls
        // smoothly, while 80 visible (gap 20) jumps.
        if (lastPosition - lastVisiblePosition < 9) {
            rvMsgs.smoothScrollToPosition(lastPosition)
        } else {
            rvMsgs.scrollToPosition(lastPosition)
        }
    }

    /**
     * Inserts a history batch into the shared list, forces the tip and scroll flag back to the
     * bottom state, redraws everything and jumps to the last message. Any exception is swallowed
     * without a log.
     */
    fun notifyChatRommMessageList(mHistoryMessage: List<ChatMessageBean>) {
        if (mContext == null) {
            return
        }
        if (mContext is Activity && (mContext as Activity).isFinishing) {
            return
        }
        if (mMessagesAdapter == null) {
            return
        }
        flushMsgBottomStatu(true, 0, false)
        try {
            if (MessageListUtils.getInstance().messageListSize > 0) {
                // If the list already starts with a type-1 message, history goes in after it at
                // index 1, so that item stays first. Otherwise history goes in at index 0.
                if (MessageListUtils.getInstance().messageList
                        .get(0).type == 1
                ) {
                    MessageListUtils.getInstance().addMultipleMessages(1, mHistoryMessage)
                } else {
                    MessageListUtils.getInstance().addMultipleMessages(0, mHistoryMessage)
                }
            } else {
                MessageListUtils.getInstance().addMultipleMessages(mHistoryMessage)
            }
            if (MessageListUtils.getInstance().messageListSize > 0) {
                mMessagesAdapter!!.notifyDataSetChanged()
                val m = MessageListUtils.getInstance().messageListSize - 1
                if (m > 0) {
                    rvMsgs.scrollToPosition(
                        MessageListUtils.getInstance().messageListSize - 1
                    )
                } else {
                    Log.d("消息弹幕崩溃", "消息弹幕崩溃:2414")
                }

                //检查消息列表
                MessageListUtils.getInstance().checkMessageList(mMessagesAdapter, rvMsgs)
            }
        } catch (e: Exception) {
        }
    }

    fun notifyMessagesAdapter() {
        try {
            if (mMessagesAdapter != null) {
                mMessagesAdapter!!.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses itemCount, or −1 when there is no adapter, so both an out-of-range position and a
     * missing adapter lead to a debug log instead of a notify.
     */
    fun notifyItemChanged(position: Int) {
        if (mMessagesAdapter?.itemCount?:-1 > position) {
            mMessagesAdapter?.notifyItemChanged(position)
        } else {
            Log.d("消息弹幕崩溃", "消息弹幕崩溃:2627")
        }
    }

    /**
     * 检查Ai消息
     **/
    fun checkAiAnswerScore(chatMessageBean: ChatMessageBean?) {
        // Runs only for a type-46 answer belonging to the current user with scoreGained > 0. The
        // 500 ms delay gives the list time to lay out the item just added before its view is
        // looked up.
        if (chatMessageBean != null && chatMessageBean.type == 46 && chatMessageBean.aiAnswerData != null 
            && chatMessageBean.aiAnswerData?.uid == mCurrentUid && ((chatMessageBean.aiAnswerData?.scoreGained ?: 0) > 0)) {
            rvMsgs.postDelayed({
                if (mContext == null || (mContext is Activity) && (mContext as Activity?)!!.isFinishing) {
                    return@postDelayed
                }
                if (parent == null) {
                    return@postDelayed
                }
                // The score counter tvGameScore is looked up in the grandparent RelativeLayout.
                // Without it, nothing happens.
                val linearLayout = parent.parent as? RelativeLayout
                val tvScore = linearLayout?.findViewById<View>(R.id.tvGameScore) as TextView?
                tvScore?.let {
                    //需要考虑不在最后一条消息的情况
                    val lastPosition = MessageListUtils.getInstance().messageListSize - 1
                    // Assumes the answer is the last list item. If that row is not laid out,
                    // findViewByPosition gives null and the else branch updates the counter
                    // directly.
                    val itemView = getItemView(lastPosition)
                    var tvAiName: TextView? = null
                    if (itemView != null) {
                        tvAiName = itemView.findViewById(R.id.tvAiName)
                    }
                    if (tvAiName != null) {
                        val startPoint = IntArray(2)
                        tvAiName.getLocationInWindow(startPoint)
                        val targetPoint = IntArray(2)
                        tvScore.getLocationInWindow(targetPoint)

                        //获取起点和终点坐标，从起点加号到终点积分之间的坐标
                        val scoreTv = TextView(mContext)
                        // A temporary 44dp-high label showing "+score" at text size 44 in the
                        // heavy font is added to the grandparent.
                        val layoutParams = LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            DimensionUtil.dp2px(44f)
                        )
                        scoreTv.text = "+" + chatMessageBean.aiAnswerData.scoreGained
                        scoreTv.textSize = 44f
                        // A non-empty scoreGain_color from the puzzle theme is used. Otherwise the
                        // colour parsed from the fixed default applies, with parseColorOrDefault
                        // falling back to it as well.
                        val primaryColor = ColorUtils.parseColor("#6DFF79", "#ffffff")
                        val theme = SituationPuzzleThemeHolder.get()
                        val gainHex = theme?.scoreGain_color
                        scoreTv.setTextColor(
                            if (!gainHex.isNullOrEmpty()) 
                                SituationPuzzleThemeApplier.parseColorOrDefault(gainHex, primaryColor) 
                            else primaryColor)
                        scoreTv.typeface = ResUtil.getResFont(com.twaun.commonres.R.font.source_han_sans_c_heavy)
                        // The label starts 22dp left of the right edge of tvAiName and 30dp above
                        // its top, both measured in window coordinates.
                        layoutParams.leftMargin = startPoint[0] + tvAiName.measuredWidth - DimensionUtil.dp2px(22f)
                        layoutParams.topMargin = startPoint[1] - DimensionUtil.dp2px(30f)
                        val viewGroup = parent.parent as? RelativeLayout
                        if (viewGroup == null) return@postDelayed
                        viewGroup.addView(scoreTv, layoutParams)
                        // Example at density 3 with the name at (100, 800), width 60, and the
                        // counter at (500, 100): dx = 500 − 160 = 340 and dy = 100 − 800 + 39 =
                        // −661.
                        doScoreAnim(
                            targetPoint[0] - (startPoint[0] + tvAiName.measuredWidth).toFloat(),
                            (
                                    targetPoint[1] - startPoint[1] + DimensionUtil.dp2px(
                                13f
                            )).toFloat(), chatMessageBean.aiAnswerData.scoreGained,
                            scoreTv, it, viewGroup
                        )
                    } else {
                        Log.d("qiub", "积分弹幕不在当前的区间2")
                        try {
                            // If the counter's text is not an integer, toInt throws. The exception
                            // is caught and the counter is left as it is.
                            it.text = (it.text.toString().toInt() + chatMessageBean.aiAnswerData.scoreGained).toString()
                            startScaleAnimation(it)
                            return@postDelayed
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }, 500)
        }
    }

    /**
     * Three phases: the label grows from 0.1 to full size in 300 ms, waits 400 ms, then moves by
     * (toX, toY) while shrinking to 0.4 over 1000 ms. It then adds score to the counter, pulses
     * it, removes the label and posts "updateGameScore" on EventBus. Each phase rechecks the
     * context and parent first.
     */
    fun doScoreAnim(
        toX: Float, toY: Float, score: Int,
        animView: View, targetView: TextView, viewGroup: ViewGroup
    ) {
        animView.scaleX = 0.1f
        animView.scaleY = 0.1f
        animView.animate().scaleX(1f).scaleY(1f).setDuration(300).setInterpolator(
            AccelerateDecelerateInterpolator()
        )
            .withEndAction {
                if (mContext == null || (mContext is Activity) && (mContext as Activity?)!!.isFinishing) {
                    return@withEndAction
                }
                if (parent == null) {
                    return@withEndAction
                }
                animView.postDelayed({
                    if (mContext == null || (mContext is Activity) && (mContext as Activity?)!!.isFinishing) {
                        return@postDelayed
                    }
                    if (parent == null) {
                        return@postDelayed
                    }
                    animView.animate().translationXBy(toX).translationYBy(
                        toY
                    )
                        .scaleX(0.4f).scaleY(0.4f)
                        .setDuration(1000).setInterpolator(
                            AccelerateDecelerateInterpolator()
                        )
                        .withEndAction {
                            try {
                                if (mContext == null || (mContext is Activity) && (mContext as Activity?)!!.isFinishing) {
                                    return@withEndAction
                                }
                                if (parent == null) {
                                    return@withEndAction
                                }
                                // The counter's text must parse as an integer. Otherwise the
                                // exception is caught and the label is not removed.
                                targetView.text =
                                    (targetView.text.toString().toInt() + score).toString()
                                startScaleAnimation(targetView)
                                viewGroup.removeView(animView)

                                //通知更新积分
                                val baseEvenTagBean = BaseEvenTagBean()
                                baseEvenTagBean.messageStr = "updateGameScore"
                                EventBus.getDefault().post(baseEvenTagBean)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }.start()
                }, 400)
            }.start()
    }

    /**
     * Pulses the view to 1.3× and back in two 150 ms sets played one after the other, 300 ms in
     * all.
     */
    fun startScaleAnimation(view: View?) {
        val scaleXAnimator1 = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.3f)
        val scaleYAnimator1 = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.3f)
        val animatorSet1 = AnimatorSet()
        animatorSet1.playTogether(scaleXAnimator1, scaleYAnimator1)
        animatorSet1.duration = 150
        val scaleXAnimator2 = ObjectAnimator.ofFloat(view, "scaleX", 1.3f, 1.0f)
        val scaleYAnimator2 = ObjectAnimator.ofFloat(view, "scaleY", 1.3f, 1.0f)
        val animatorSet2 = AnimatorSet()
        animatorSet2.playTogether(scaleXAnimator2, scaleYAnimator2)
        animatorSet2.duration = 150
        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(animatorSet1, animatorSet2)
        animatorSet.start()
    }

    /**
     * Returns null when the row at that index is not currently laid out.
     */
    fun getItemView(index: Int): View? {
        val layoutManager = rvMsgs.layoutManager
        //如果获取不到，表示不在当前区间
        return layoutManager?.findViewByPosition(index)
    }

    /**
     * The text always updates. Only the first call that makes the banner visible schedules the
     * close button, which appears after 10 seconds and just hides the banner.
     */
    fun updateNoticeMsg(noticeMsg: String) {
        tvBroadcastText.setText(noticeMsg)
        if (clBroadcast.visibility == VISIBLE) {
            return
        }
        clBroadcast.visibility = VISIBLE
        runnable = Runnable {
            ivBroadcastClose.visibility = VISIBLE
            ivBroadcastClose.setOnClickListener { v: View? -> clBroadcast.visibility = GONE }
        }
        ivBroadcastClose.postDelayed(runnable, 10000)
    }

    /**
     * Hides the banner without cancelling a pending close-button runnable.
     */
    fun closeBroadcastView() {
        clBroadcast.visibility = GONE
    }

    /**
     * Kept so that onDestory can cancel a close-button reveal that has not run yet.
     */
    private var runnable: Runnable? = null

    /**
     * @param nextTrumpet 展示单条喇叭
     **/
    fun showBroadcastTrumpet(nextTrumpet: Trumpet) {
        // Creates a BroadcastTrumpetView and hands it the trumpet and this view. This method does
        // not add it to any parent.
        val broadcastTrumpetView = BroadcastTrumpetView(context)
        broadcastTrumpetView.setTrumpet(nextTrumpet, this)
    }

    /**
     * Releases the teacher-game web views, releases the tip view, unregisters the same foreground
     * listener instance, and cancels the banner runnable. The follow-prompt hide runnable is not
     * cancelled here.
     */
    fun onDestory() {
        destroyTeacherGameWebViews()
        ccBottomMsgTipView.release()
        val listener = mForegroundCallbackListener
        if (listener != null) {
            AppForegroundCallbacks.getInstance()
                .removeListener(listener)
        }
        mForegroundCallbackListener = null
        try {
            if (runnable != null) {
                ivBroadcastClose.removeCallbacks(runnable)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Any exception from the release is caught and printed, so the rest of onDestory still runs.
     */
    private fun destroyTeacherGameWebViews() {
        try {
            TeacherGameWebViewCollector.releaseTeacherGameWebViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * @param data 转变为关注的消息提示
     **/
    fun showAttentionToMsgView(data: TypeId33Type206Data) {
        // Shows the prompt with icon and title, then replaces any pending hide with a new 5-second
        // one. A second call inside the 5 seconds extends the prompt's life.
        if (rlAttentionTipBMsg != null) {
            rlAttentionTipBMsg!!.visibility = VISIBLE
            ivAttentionIc?.let {
                loadRectImg(it, data.icon, R.color.room_transparent)
            }
            tvAttentionMsg?.setText(data.title)
            if (attentionTipRunnable != null) {
                rlAttentionTipBMsg?.removeCallbacks(attentionTipRunnable)
            }
            // Posted so that the scroll happens after the prompt's visibility change has been laid
            // out.
            rvMsgs.post { this.scrollMsgToBottom() }
            attentionTipRunnable = Runnable { rlAttentionTipBMsg?.visibility = GONE }
            rlAttentionTipBMsg?.postDelayed(attentionTipRunnable, 5000)
        }
    }

    /**
     * 关注
     **/
    fun clickAttention() {
        //小窗口麦位类型需要 使用userID 进行关注 否则使用房间号
        if (mTypeId == 5) {
            // Type-5 rooms follow the host user from the callback's liveHostUid. A null uid or
            // null callback does nothing, and the room-collect request is not sent in this case.
            var userId: String? = null
            if (mCallBack != null) {
                userId = mCallBack!!.liveHostUid
            }
            if (userId != null) {
                attentionPerson(userId)
            }
            return
        }
        // Other room types collect the room by cid, or "-1" without details. Success updates the
        // callback, hides the prompt and stores MMKV_ROOM_HAS_COLLECT as true.
        val attentionNET = CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomApi::class.java)
            .addCollect(
                "json",
                mRoomDetailsData?.cid?.toString() ?:"-1"
            )
        attentionNET
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<ErrorBean>() {
                override fun onNext(errorBean: ErrorBean) {
                    super.onNext(errorBean)
                    if (errorBean.error == 0) {
                        BaseToastUtils.getInstance().showToast("关注成功")
                        if (mCallBack != null) {
                            mCallBack!!.setAttentionState(true)
                        }
                        rlAttentionTipBMsg?.visibility = GONE
                        MmkvDataUtils.getInstance()
                            .writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_HAS_COLLECT, true)
                    } else {
                        BaseToastUtils.getInstance().showToast("关注失败")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("关注失败")
                }
            })
    }

    /**
     * Follows a user by uid. error 0 means success. Error 4 shows nothing, and any other code
     * shows the server's error_msg or the default failure text.
     */
    private fun attentionPerson(uid: String) {
        CommonServiceFactory.getInstance().createService(ChatRoomService::class.java)
            .attentionPerson(uid)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<ErrorMsgBean>() {
                override fun onNext(errorBean: ErrorMsgBean) {
                    super.onNext(errorBean)
                    if (errorBean.error == 0) {
                        if (mCallBack != null) {
                            mCallBack!!.setAttentionState(true)
                        }
                        rlAttentionTipBMsg?.visibility = GONE
                        BaseToastUtils.getInstance().showToast("关注成功")
                    } else if (4 != errorBean.error) {
                        BaseToastUtils.getInstance()
                            .showToast((if (TextUtils.isEmpty(errorBean.error_msg)) "关注失败" else errorBean.error_msg))
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("关注失败")
                }
            })
    }

    /**
     * Toggles between two heights from the grandparent's height: 66.2% and 24%, each minus 49dp.
     * Example: 2000px at density 3 gives 1177px and 333px. The tag "msgUp" marks the expanded
     * state, and the arrow view is flipped with scaleY −1 while expanded.
     */
    fun doFoldAnim(clickView: ImageView) {
        val viewParent = parent.parent as? ViewGroup
        val parentHeight = viewParent?.height?: DimensionUtil.screenHeight()
        val parentMaxHeight = (parentHeight * 0.662f).toInt() - DimensionUtil.dp2px(49f)
        val parentMinHeight = (parentHeight * 0.24).toInt() - DimensionUtil.dp2px(49f)
        if (tag != null && "msgUp" == tag.toString()) {
            startFoldAnim(parentMaxHeight, parentMinHeight)
            clickView.scaleY = 1f
            tag = ""
        } else {
            startFoldAnim(parentMinHeight, parentMaxHeight)
            clickView.scaleY = -1f
            tag = "msgUp"
        }
    }

    /**
     * Animates the view height over 300 ms by reassigning the layout params on every frame. The
     * animation starts from fromHeight, not from the current height.
     */
    private fun startFoldAnim(fromHeight: Int, endHeigth: Int) {
        val layoutParams = layoutParams as LayoutParams
        val valueAnimator = ValueAnimator.ofInt(fromHeight, endHeigth)
        valueAnimator.duration = 300
        valueAnimator.addUpdateListener { animation ->
            layoutParams.height = animation.animatedValue as Int
            this@RoomMessageView.layoutParams = layoutParams
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // After collapsing (tag empty), the list jumps to the last message so the bottom stays
            // visible in the smaller area.
            override fun onAnimationEnd(animation: Animator) {
                if (tag == null || TextUtils.isEmpty(tag.toString())) {
                    if (MessageListUtils.getInstance().messageListSize > 0) {
                        rvMsgs.scrollToPosition(
                            MessageListUtils.getInstance().messageListSize - 1
                        )
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        valueAnimator.start()
    }

    /**
     * Implemented by the host screen. liveHostUid is read only by the type-5 follow path.
     */
    interface RoomMsgCallBack {
        val liveHostUid: String?

        fun clickChat(atUser: AtUserBean, openEmoji: Boolean)

        /**
         * Called for type-13 team messages once the admin/patrol check passes.
         */
        fun clickTeamMessage(chatMessageBean: ChatMessageBean)

        /**
         * Receives the fetched info of a message sender whose uid is below 800000000.
         */
        fun showItemUserInfo(chatUserInfo: ChatUserInfo)

        /**
         * Receives game-table clicks from type-23 messages and from clickJumpGame, both with
         * entrance_type 42.
         */
        fun clickItemGameTable(gameClickBean: GameClickBean)

        /**
         * Called with true after either follow path succeeds.
         */
        fun setAttentionState(flag: Boolean)

        /**
         * Receives the placeholder info built for anonymous senders in types 33 and 37.
         */
        fun showItemMysteryUserInfo(chatUserInfo: ChatUserInfo)
    }
}
