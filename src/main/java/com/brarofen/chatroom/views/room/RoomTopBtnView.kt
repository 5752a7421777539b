/*
 * Builds the button bar at the top of a chat room as a ConstraintLayout that inflates a layout
 * chosen by platform and binds its click handlers during construction. initData then stores the
 * room details, the current uid and the callback, registers on EventBus, and sets the visibility
 * of the follow, group, BGM, squad, sign-in and fleet buttons. The view also acts as the callback
 * for the room settings pop and the local BGM pop, and forwards several of their actions to
 * ComRoomViewCallBack. Network calls run on the io scheduler and deliver results on the main
 * thread. The room follow state is cached in MMKV under MMKV_ROOM_HAS_COLLECT, and the follow
 * toggle and settings pop read it from there; onDetachedFromWindow drops the callback and the
 * EventBus registration.
 */
package com.brarofen.chatroom.views.room

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.isNullOrEmpty
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialog.SharedChatRoomPop
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.AttentionStatusBean
import com.brarofen.chatroom.bean.BGMStatusBean
import com.brarofen.chatroom.bean.CheckCollet
import com.brarofen.chatroom.bean.ErrorBean
import com.brarofen.chatroom.bean.ErrorMsgBean
import com.brarofen.chatroom.bean.RoomVideoHandleBean
import com.brarofen.chatroom.bean.ShareCodeBean
import com.brarofen.chatroom.bean.SharedChatRoomBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36GiftBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.floatwindow.FloatWindowUtils
import com.brarofen.chatroom.ktvmusic.KtvMusicPlayer
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.musicpusher.LocalMusicManager
import com.brarofen.chatroom.musicpusher.beans.MusicItem
import com.brarofen.chatroom.pop.BaseAllWheatEmojiPop
import com.brarofen.chatroom.pop.BaseChatRoomBGMNetPop
import com.brarofen.chatroom.pop.BaseChatRoomBGMPop
import com.brarofen.chatroom.pop.BaseFleetSettingPop
import com.brarofen.chatroom.pop.BaseLYRoomSetPop
import com.brarofen.chatroom.pop.BaseNotifyPop
import com.brarofen.chatroom.pop.BaseRoomIconSettingPop
import com.brarofen.chatroom.pop.BaseRoomSetPop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.ui.activity.BGMListActivity
import com.brarofen.chatroom.ui.activity.BGMNetActivity
import com.brarofen.chatroom.ui.activity.ReportActivity
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp
import com.brarofen.chatroom.utils.ChatRoomToolHelper
import com.brarofen.chatroom.utils.ChatUtil
import com.brarofen.chatroom.utils.RoomConditionUtils
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.utils.music.TwMusicPlayer
import com.brarofen.chatroom.utils.repository.ChatRoomApi
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.socket.chatroom.message.Type36Message
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import razerdp.basepopup.BasePopupWindow

/**
 * 房间顶部的按钮 view  组件
 */
class RoomTopBtnView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : ConstraintLayout(
    context, attrs, defStyleAttr
), BaseRoomSetPop.BaseRoomSetBack, BaseChatRoomBGMPop.BGMChatRoomBack {


    //关注
    private var mFlAttention: ViewGroup? = null

    //房间设置
    private var mIvRoomSet: View? = null

    //房间群 Group
    private var mFlRoomGroup: ViewGroup? = null
    private var mIvGroupUnread: View? = null

    //房间BGM
    private var mIvRoomBgm: View? = null

    //房间全麦礼物表情  例如：恭喜XXX 送出了超火箭
    private var mIvRoomWheatEmoji: ImageView? = null


    //房间军团按钮
    private var mIvRoomSquad: View? = null

    //房间国战语音按钮
    private var mIvRoomVoice: ImageView? = null

    //团队管理
    private var mLlFleetSetting: ViewGroup? = null

    /**
     * Room details passed to initData. Until then it is null, and handlers that read it through
     * safe calls do nothing or fall back to defaults.
     */
    private var mWebRoomDetailsBean: WebRoomDetailsBean? = null
    /**
     * Room type from initData. It is compared with fixed values such as 5, 23, 7 and 18 to choose
     * follow behavior, button visibility and extra report fields.
     */
    private var mTypeId = 0
    /**
     * Compared with 5, 6 and 8 to pick the host uid, with 10, 13 and 22 to hide the follow button,
     * with 13 to hide BGM, and with 8 for voice and sign-in.
     */
    private var mLive = 0 //直播

    //房间 Channle
    private var mChannel = "声网"

    /**
     * Tapping it asks the callback to show the room user list pop.
     */
    private var mLlHotRank: ViewGroup? = null

    /**
     * Only setRoomTaskVisiable changes its visibility. A tap asks the callback for
     * showRoomTask(1).
     */
    private var mIvRoomTask: View? = null

    /**
     * The platform string selects one of three layouts, and any platform not listed gets the
     * default one. Every view field is nullable and is used through safe calls, so an id missing
     * from the chosen layout leaves that button with no behavior.
     */
    fun getGameLayoutId(): Int {
        return if (PlatformUtil.getPlatform() == "124") {
            R.layout.layout_room_top_btn_view_ly
        } else if (PlatformUtil.getPlatform() == "64") {
            R.layout.layout_room_top_btn_view_music
        } else {
            R.layout.layout_room_top_btn_view
        }
    }

    /**
     * Inflating with this as the root attaches the views to this layout. initView must run before
     * initListener, because the listeners are set on the fields that initView fills.
     */
    private fun setContentView() {
        LayoutInflater.from(context).inflate(getGameLayoutId(), this)
        initView()
        initListener()
    }

    /**
     * Runs during construction, so views and listeners exist before any initData call.
     */
    init {
        setContentView()
    }

    /**
     * Each lookup returns null when the inflated layout has no view with that id.
     */
    fun initView() {
        mFlAttention = findViewById(R.id.flAttention)
        mIvRoomSet = findViewById(R.id.ivRoomSet)
        mTvSignIn = findViewById(R.id.tvSignIn)

        mFlRoomGroup = findViewById<ViewGroup>(R.id.flRoomGroup)
        mIvGroupUnread = findViewById<View>(R.id.ivGroupUnread)


        mIvRoomBgm = findViewById(R.id.ivRoomBgm)

        mIvRoomWheatEmoji = findViewById(R.id.ivRoomWheatEmoji)

        mIvRoomSquad = findViewById(R.id.ivRoomSquad)

        mIvRoomVoice = findViewById(R.id.ivRoomVoice)

        mLlFleetSetting = findViewById<ViewGroup>(R.id.llFleetSetting)
        mLlHotRank = findViewById<ViewGroup>(R.id.llHotRank)
        mIvRoomTask = findViewById(R.id.ivRoomTask)
    }

    /**
     * Host callback set by initData and cleared on detach. Responses that arrive later still run,
     * but every call on it becomes a no-op.
     */
    private var mCallBack: ComRoomViewCallBack? = null
    /**
     * Holds the last settings pop. clickRoomSet dismisses it before building a new one, so only
     * one stays open.
     */
    private var roomSetPop: BasePopupWindow? = null

    /**
     * Stays 0 until initData runs, or when the details carry no cid. It is sent as the room id in
     * every request here and is used to filter type-36 messages.
     */
    private var mCid = 0 //房间 CID

    /**
     * When true, setAttentionView reuses the cached follow flag from MMKV instead of asking the
     * server.
     */
    private var mSameRoomChanged = false


    /**
     * Handlers read the fields at tap time, so they see whatever a later initData stored.
     */
    private fun initListener() {
        //关注
        mFlAttention?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                clickAttention()
            }
        })
        //房间设置
        mIvRoomSet?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                clickRoomSet()
            }
        })

        //加入房间群
        mFlRoomGroup?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Only acts once details with data exist. After opening the group page it writes
                // false to "isRoomGroupUnread", which keeps the unread dot hidden on later
                // initGroupView calls.
                mWebRoomDetailsBean?.let {
                    it.data?.let { data ->
                        //跳转加入群聊的ui处理
                        FloatWindowUtils.getInstance().showRoomFloat()
                        ARouterUtil.startGroupDetailActivity(mCid, data.group_id, null)
                        MmkvConfigUtils.getInstance().writeBoolean("isRoomGroupUnread", false)
                        mIvGroupUnread?.visibility = View.GONE
                    }

                }
            }
        })

        //bgm
        mIvRoomBgm?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                clickBgm()
            }
        })

        //房间全麦礼物表情  例如：恭喜XXX 送出了超火箭
        mIvRoomWheatEmoji?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                openOrCloseAllWheatEmojiPop()
            }
        })

        //每日签到
        mTvSignIn?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                signInAction()
            }
        })

        mLlHotRank?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                mCallBack?.showRoomUserListPop()
            }
        })


        mIvRoomTask?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                mCallBack?.showRoomTask(1)
            }
        })


    }

    /**
     * Does nothing when the details, their data, or app reporting are unavailable. An empty action
     * is left out of the map, and parent_channel_name is added only for type 5. For example, mCid
     * 88, type 5 and action "share" produce room_id "88", type_id "5", action "share" and a parent
     * channel entry. Exceptions are printed, not thrown.
     */
    fun addReport(action: String) {
        mWebRoomDetailsBean?.data?.let {
            if (!ReportUtils.isAppCanReport()) {
                return
            }
            try {
                val hashMap = HashMap<String, String>()
                hashMap["channel_name"] = it.channel ?: ""
                hashMap["room_id"] = "" + mCid
                hashMap["room_name"] = it.title ?: ""
                hashMap["type_id"] = "" + mTypeId
                if (!TextUtils.isEmpty(action)) {
                    hashMap["action"] = action
                }
                if (mTypeId == 5) {
                    hashMap["parent_channel_name"] = it.pchannel ?: ""
                }
                ReportEvenUtils.reportEven(hashMap)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


    }

    /**
     * Must be called before the button setup steps below, because they read the type, live value,
     * uid and details stored here. Calling it again overwrites all of them and re-runs every step.
     * The registration guard keeps EventBus from registering this view twice.
     */
    fun initData(typeId: Int, live: Int, sameRoomChanged: Boolean, webRoomDetailsBean: WebRoomDetailsBean, callBack: ComRoomViewCallBack?) {
        mTypeId = typeId
        mLive = live
        mCid = webRoomDetailsBean.data?.cid ?: 0
        mSameRoomChanged = sameRoomChanged
        mCallBack = callBack
        mWebRoomDetailsBean = webRoomDetailsBean
        mPtype = webRoomDetailsBean.data.ptype
        webRoomDetailsBean.data?.channel?.let {
            mChannel = it
        }
        // The uid is read before the setup steps because the follow, BGM and manager checks
        // compare against it.
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setAttentionView()
        initGroupView()
        initBgmView()
        initRoomSquadView()
        initSignView()
        initFleetSettingView()
        initRoomTaskView()
    }

    /**
     * 设置按钮左右间距
     */
    fun setBtnMargin(isOnMic: Boolean) {
        if (mFlAttention?.tag != null && "attention" == mFlAttention?.tag.toString()) {
            (mFlAttention?.layoutParams as? RelativeLayout.LayoutParams)?.let {
                it.leftMargin = if (isOnMic) {
                    DimensionUtil.dp2px(4f)
                } else {
                    DimensionUtil.dp2px(9f)
                }
            }

        }


        val rightMargin = if (isOnMic) {
            DimensionUtil.dp2px(0f)
        } else {
            DimensionUtil.dp2px(4f)
        }

        if (mIvRoomBgm?.tag != null && "bgm" == mIvRoomBgm?.tag.toString()) {
            (mIvRoomBgm?.layoutParams as? RelativeLayout.LayoutParams)?.rightMargin = rightMargin
        }

        if (mFlRoomGroup?.tag != null && "group" == mFlRoomGroup?.tag.toString()) {
            (mFlRoomGroup?.layoutParams as? RelativeLayout.LayoutParams)?.rightMargin = rightMargin
        }

    }

    /**
     * 房间群按钮
     */
    private fun initGroupView() {
        //添加群聊
        var platform = PlatformUtil.getPlatform()
        // For these two platforms the group button and its dot keep whatever the layout declares.
        if ("124" == platform || "54" == platform) {
        } else {
            // Music-layout room types never show the group button. Other types need a non-empty
            // group_img and a group_id above 0, so group_id 0 hides it.
            var visiableGroup = false
            mWebRoomDetailsBean?.let {
                it.data?.let { it1 ->
                    if (ChatUtil.ifUserMusicLayout(mTypeId)) {
                        visiableGroup = false
                    } else {
                        visiableGroup = (!TextUtils.isEmpty(it1.group_img)
                                && it1.group_id > 0)
                    }
                    mFlRoomGroup?.visibility = if (visiableGroup)
                        View.VISIBLE
                    else
                        View.GONE

                    // The flag defaults to true, so the dot shows until the first group tap writes
                    // false.
                    val isRoomGroupUnread = MmkvConfigUtils.getInstance().readBoolean("isRoomGroupUnread", true)
                    mIvGroupUnread?.visibility = if (visiableGroup && isRoomGroupUnread)
                        View.VISIBLE
                    else
                        View.GONE
                }
            }
        }
    }


    /**
     * 获取主播uid
     *
     * @return
     */
    private val liveHostUid: String
        get() = if (mWebRoomDetailsBean?.data != null) {
            // For mLive 5, 6 or 8 the host is room_manage turned into a string. Otherwise it is
            // the first anchor id, or "" when the list is empty, its first entry is null, or there
            // is no data.
            if (mLive == 5 || mLive == 6 || mLive == 8) {
                mWebRoomDetailsBean?.data?.room_manage.toString()
            } else if (mWebRoomDetailsBean?.data?.anchor_ids.isNullOrEmpty()) {
                ""
            } else if (mWebRoomDetailsBean?.data?.anchor_ids?.get(0) != null) {
                mWebRoomDetailsBean?.data?.anchor_ids?.get(0).toString()
            } else {
                ""
            }
        } else {
            ""
        }


    /**
     * 当前用户是否房管
     *
     * @return
     */
    val isRoomManager: Boolean
        get() {
            // A uid of 0 (not yet read) never counts as manager, even when room_manage is also 0.
            if (mWebRoomDetailsBean?.data != null && mWebRoomDetailsBean?.data?.room_manage == mCurrentUid) {
                if (mCurrentUid > 0) {
                    return true
                }
            }
            return false
        }

    /**
     * 当前用户是否游戏小管家
     *
     * @return
     */
    val isRoomWaiter: Boolean
        get() {
            // Compares strings, so uid 42 matches "42" only when the text is exactly equal.
            if (mWebRoomDetailsBean?.data != null) {
                val waiterIds = mWebRoomDetailsBean?.data?.waiter_ids
                if (waiterIds != null) {
                    for (waiterId in waiterIds) {
                        if (waiterId == "" + mCurrentUid) {
                            return true
                        }
                    }
                }
            }
            return false
        }

    /**
     * Read from MMKV in initData. It is 0 before that.
     */
    private var mCurrentUid = 0
    /**
     * Used with mTypeId to pick the share config id and to gate the sign-in button.
     */
    private var mPtype = 0

    /**
     * Drops a message whose cid is neither -1 nor this room. A message with no cid field reads as
     * 0 and is dropped unless mCid is also 0. Only type 101 with a non-empty version is handled,
     * and the parsed bean must again carry this room's cid. For example, cid 1001 in room 1001
     * with type 101 reaches autoOpenAllWheatEmojiPop. Cast and JSON errors are printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun type36Message(event: Type36Message?) {
        if (event == null || event.obj3 == null) {
            return
        }
        try {
            val message = event.obj3 as String
            val jsonObject = JSONObject(message)
            val type = jsonObject.optInt("type")
            val optInt = jsonObject.optInt("cid")
            val version = jsonObject.optString("version")
            if (optInt != -1 && optInt != mCid) {
                return
            }
            if (!TextUtils.isEmpty(version)) {
                if (type == 101) {
                    val appTypeid36GiftBean: AppTypeid36GiftBean? = GsonUtil.fromJson(message, AppTypeid36GiftBean::class.java)
                    appTypeid36GiftBean?.let {
                        if (mCid == it.cid) {
                            if (it.data != null) {
                                autoOpenAllWheatEmojiPop(it)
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
     * handleType 3 runs the same path as tapping the follow button, including its report.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomVideoHandleBean?) {
        when (event?.handleType) {
            3 -> {
                //房间  对麦上管家进行关注
                clickAttention()
            }
            else -> {
            }
        }

    }

    /**
     * Unregistering here means a later initData call registers the view again. Requests already in
     * flight still complete and may change views.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mCallBack = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    /**
     * 关注 setAttention 的默认状态
     */
    private fun setAttentionView() {
        if (mSameRoomChanged) {
            // Types 23 and 5 always count as followed on this cached path. readBoolean returns
            // Boolean?, so the result is unwrapped with !!.
            var hasCollect: Boolean? = MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_HAS_COLLECT)
            if (mTypeId == 23 || mTypeId == 5) {
                hasCollect = true
            }
            setAttentionState(hasCollect!!)
            return
        }
        // When the current user is the host, the request is skipped and the follow button keeps
        // its layout visibility. Otherwise the host's follow status is fetched.
        if (mTypeId == 5) {
            val uid = liveHostUid
            if ("$mCurrentUid" == uid) {
            } else {
                //小视频是否关注
                initSmallVideoAttention(uid)
            }
            return
        }


        //检查房间是否已经关注
        initRoomAttention()
    }

    /**
     * 设置关注状态
     *
     * @param flag
     */
    fun setAttentionState(flag: Boolean) {

        // flag true means already followed and hides the button. flag false shows it, except for
        // type 5 with mLive 10, 13 or 22, which hide it either way. For example, type 5, live 13
        // and flag false give a hidden button, while the callback still receives false.
        val isShowAttention = flag || mTypeId == 5 && (mLive == 10 || mLive == 13 || mLive == 22)
        if (!isShowAttention) {
            mFlAttention?.let {
                it.visibility = View.VISIBLE
            }
        } else {
            mFlAttention?.let {
                it.visibility = View.GONE
            }
        }
        mCallBack?.onAttentionStateChange(flag)
    }

    /**
     * 获取小视频是否已经关注
     */
    private fun initSmallVideoAttention(streamerUid: String) {

        // Results are ignored once the host activity is finishing. A null info leaves the state
        // unchanged. An error is treated as followed, which hides the button.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getAttentionStatus(streamerUid)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<AttentionStatusBean>() {
                override fun onNext(attentionStatusBean: AttentionStatusBean) {
                    super.onNext(attentionStatusBean)
                    if (context != null) {
                        if (context is Activity && (context as Activity).isFinishing) {
                            return
                        }
                        if (attentionStatusBean.info != null) {
                            if (attentionStatusBean.info.isFollow) {
                                setAttentionState(true)
                            } else {
                                setAttentionState(false)
                            }
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (context != null) {
                        if (context is Activity && (context as Activity).isFinishing) {
                            return
                        }
                        setAttentionState(true)
                    }
                }
            })

    }

    /**
     * 判断房间是否已经关注
     */
    private fun initRoomAttention() {

        // Types 23 and 5 always count as followed. Only error 0 together with collect 0 means not
        // followed; any other pair, a non-zero error included, counts as followed. The result is
        // written to MMKV for setGuanZhuRoom and clickRoomSet. Without an onError override, a
        // failed request leaves both the view and the cache unchanged.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomApi::class.java)
            .checkCollect(
                "json",
                "" + mCid
            ).compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<CheckCollet>() {
                override fun onNext(checkCollet: CheckCollet) {
                    super.onNext(checkCollet)
                    if (context != null) {
                        if (context is Activity && (context as Activity).isFinishing) {
                            return
                        }
                        var hasCollect = false
                        //当类型为话唠房时 设置为语聊房已收藏 当类型话唠房时直接隐藏关注
                        if (mTypeId == 23 || mTypeId == 5) {
                            setAttentionState(true)
                            hasCollect = true
                        } else if (checkCollet.error == 0 && checkCollet.collect == 0) {
                            setAttentionState(false)
                            hasCollect = false
                        } else {
                            setAttentionState(true)
                            hasCollect = true
                        }
                        MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_HAS_COLLECT, hasCollect)
                    }
                }
            })
    }

    /**
     * 关注的点击事件
     */
    fun clickAttention() {
        // Type 5 follows the host user; other types add the room to the collection. The report is
        // sent at once, before and regardless of the server result.
        if (mTypeId == 5) {
            val uid = liveHostUid
            attentionPerson(uid)
        } else {
            //添加关注
            CommonServiceFactory.getInstance().createCommonService(ChatRoomApi::class.java)
                .addCollect("json", "" + mCid)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<ErrorBean>() {
                    override fun onNext(errorBean: ErrorBean) {
                        super.onNext(errorBean)
                        if (errorBean.error == 0) {
                            BaseToastUtils.getInstance().showToast("关注成功")
                            setAttentionState(true)
                            MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_HAS_COLLECT, true)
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
        addReport("subscribe")
    }

    //关注
    private fun attentionPerson(uid: String) {

        // error 0 marks followed, error 4 is ignored silently, and any other code shows the server
        // message or a default text. This path does not write the MMKV follow cache.
        CommonServiceFactory.getInstance().createService(ChatRoomService::class.java)
            .attentionPerson(uid)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<ErrorMsgBean>() {
                override fun onNext(errorBean: ErrorMsgBean) {
                    super.onNext(errorBean)
                    if (errorBean.error == 0) {
                        setAttentionState(true)
                        //关注成功
                        BaseToastUtils.getInstance().showToast("关注成功")
                    } else if (4 == errorBean.error) {
                    } else {
                        val errorStr: String = if (TextUtils.isEmpty(errorBean.error_msg)) {
                            "关注失败"
                        } else {
                            errorBean.error_msg
                        }
                        BaseToastUtils.getInstance().showToast(errorStr)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("关注失败")
                }
            })
    }

    //取消关注
    private fun cancelCollect() {
        // Only a success updates the view and the cache, and a failure is silent. The unsubscribe
        // report is sent as soon as the request starts.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomApi::class.java)
            .cancelCollect(
                "json",
                mCid.toString()
            ).compose(RxUtil.io_main()).subscribe(object : CommonObserver<ErrorBean>() {
                override fun onNext(errorBean: ErrorBean) {
                    super.onNext(errorBean)
                    if (errorBean.error == 0) {
                        BaseToastUtils.getInstance().showToast("已取关")
                        setAttentionState(false)
                        MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_HAS_COLLECT, false)
                    }
                }
            })
        addReport("unsubscribe")
    }


    /**
     * 房间设置
     */
    private fun clickRoomSet() {
        // Dismissing the old pop first keeps two settings pops from stacking. isFav comes from the
        // MMKV cache, not from a request.
        roomSetPop?.dismiss()
        val uid = mCurrentUid
        val anchor_ids: List<String?>? = mWebRoomDetailsBean?.data?.anchor_ids ?: ArrayList<String?>()
        val isHostOfRoom = ChatRoomToolHelper.isItTheHostOfTheCurrentRoom(uid, anchor_ids)
        var isFav = MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_HAS_COLLECT)
        val man_rule_desc = mWebRoomDetailsBean?.data?.rule_desc ?: ""
        val isHost: Boolean = mCallBack?.isRoomHost() ?: false
        //雷达房间配置
        if (PlatformUtil.getPlatform() == "124") {
            // Defaults to true when nothing is stored, so leader voice counts as received. The
            // platform "124" branch returns early with its own pop class.
            val mMmkvReadBoolean: Boolean? = MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_HOSTS_VOICE_STATE, true)
            val receiveLeaderVoice: Boolean = mMmkvReadBoolean!!
            roomSetPop =
                context?.let {
                    BaseLYRoomSetPop(
                        mCid, mTypeId, it, this, 0, isHostOfRoom,
                        isFav, isHost, isRoomManager,
                        mWebRoomDetailsBean?.data?.title ?: "", man_rule_desc, receiveLeaderVoice
                    )
                }
            ((roomSetPop as? BaseLYRoomSetPop)?.setShowFleetSetting(mWebRoomDetailsBean?.data?.is_warband_game_fleet() == true))
            roomSetPop?.showPopupWindow()
            return
        }
        // The generic pop always receives isFav false for type 5 rooms.
        if (mTypeId == 5) {
            isFav = false
        }
        //房间标题
        val roomTitle = mWebRoomDetailsBean?.data?.title ?: ""
        //是否为老板
        val isBoss = mWebRoomDetailsBean?.data?.isBoss ?: false
        //是否有投屏主权限
        val isScreenheAder = mWebRoomDetailsBean?.data?.is_have_share_screen_power()?.isUser ?: false
        // Passing this as the callback routes the pop's actions back into the override methods
        // below.
        roomSetPop =
            BaseRoomSetPop(
                mCid,
                mTypeId,
                mLive,
                context,
                this,
                0,
                isHostOfRoom,
                isFav,
                isHost,
                isRoomManager,
                isRoomWaiter,
                roomTitle,
                man_rule_desc,
                isBoss,
                isScreenheAder,
                mWebRoomDetailsBean
            )
        roomSetPop?.showPopupWindow()
    }

    override fun setLoginOutRoom() {
        mCallBack?.setLoginOutRoom()
    }

    /**
     * isTeamMem is read from the details only for type 5 and is false for every other type.
     */
    override fun setJuBaoRoom() {
        FloatWindowUtils.getInstance().showRoomFloat()
        val intent = Intent(context, ReportActivity::class.java)
        intent.putExtra("roomCid", mCid)
        intent.putExtra("roomLive", mLive)
        val roomTitle = mCallBack?.getRoomTitle() ?: ""
        intent.putExtra("roomName", roomTitle)
        var isTeamMem = false
        if (mTypeId == 5) {
            isTeamMem = mWebRoomDetailsBean?.data?.isTeamMem() ?: false
        }
        intent.putExtra("isTeamMem", isTeamMem)
        context?.startActivity(intent)
        addReport("report")
    }


    /**
     * Uses the cached flag, which defaults to false: when not followed it follows, otherwise it
     * cancels the room collection by cid.
     */
    override fun setGuanZhuRoom() {
        if (!MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_HAS_COLLECT, false)) {
            clickAttention()
        } else {
            cancelCollect()
        }
    }

    override fun setSharedRoom() {
        // Uses the first of the two ids from the callback. With no callback the fid is 0.
        val currFlders = mCallBack?.getCurrFid(mCurrentUid) ?: intArrayOf(0, 0)
        getComSharedInfo(currFlders[0])
    }

    fun setSharedRoom(fid: Int) {
        getComSharedInfo(fid)
    }

    override fun setNotifyRoom() {

        val pop = BaseNotifyPop(
            context
        )
        // Shows the room description, or an empty text when there is none.
        pop.setData(mWebRoomDetailsBean?.data?.desc ?: "")
        pop.showPopupWindow()
    }


    override fun jumpToBGM() {
        // isBgm_switch true opens the network song list; false or missing details open the local
        // list.
        val intent: Intent = if (mWebRoomDetailsBean?.data?.isBgm_switch == true) Intent(context, BGMNetActivity::class.java)
        else Intent(context, BGMListActivity::class.java)
        context.startActivity(intent)
    }


    override fun showRoomIconSetPop() {
        val roomIconSetPopView = BaseRoomIconSettingPop(
            context
        ) { title ->
            if (!isNullOrEmpty(title)) {
                mCallBack?.updateRoomTitle(title)
            }
        }
        roomIconSetPopView.showPopupWindow()
    }


    override fun setReceiveVoiceRoom() {
        mCallBack?.setReceiveVoiceRoom()
    }

    override fun screenShareState(applyState: Int) {
        mCallBack?.screenShareState(applyState)
    }

    override fun clickSharedScreen() {
        mCallBack?.clickSharedScreen()
    }

    /**
     * Requests config 1002 when fid is 0 or less and neither mTypeId nor mPtype is 5, and 1003
     * otherwise. For example, fid 0 with type 1 and ptype 0 gives 1002, while fid 7 gives 1003. On
     * error it still calls showSharedRoom with null, so sharing goes on without the override
     * texts.
     */
    private fun getComSharedInfo(fid: Int) {

        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getComShareInfo(if (fid <= 0 && mTypeId != 5 && mPtype != 5) 1002 else 1003)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<SharedChatRoomBean.DataBean>>() {
                override fun onNext(response: BaseResp<SharedChatRoomBean.DataBean>) {
                    super.onNext(response)
                    showSharedRoom(fid, response.data)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    showSharedRoom(fid, null)
                }
            })
    }

    //显示分享弹框
    private fun showSharedRoom(fid: Int, comInfo: SharedChatRoomBean.DataBean?) {

        // The pop opens only when the room share data has a non-empty url_host. Texts from
        // comInfo, when present, replace the room's own name, description and cover. The share
        // report is sent when the request starts.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getShareRoom(mCid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<SharedChatRoomBean>() {
                override fun onNext(sharedChatRoomBean: SharedChatRoomBean) {
                    if (context != null) {
                        if (context is Activity && (context as Activity).isFinishing) return
                        val data = sharedChatRoomBean.data
                        if (data != null && !TextUtils.isEmpty(data.url_host)) {
                            var navName = data.nav
                            var userName = data.name
                            var coverDesc = data.desc
                            var coverImage = data.cover
                            // A custom title also blanks the nav name, so only the custom title is
                            // shown.
                            if (!TextUtils.isEmpty(comInfo?.title)) {
                                userName = comInfo?.title
                                navName = ""
                            }
                            if (!TextUtils.isEmpty(comInfo?.content)) {
                                coverDesc = comInfo?.content
                            }
                            if (!TextUtils.isEmpty(comInfo?.icon)) {
                                coverImage = comInfo?.icon
                            }

                            // Short-link copy is offered only when copyContent is non-empty.
                            val sharePop = SharedChatRoomPop.Builder(context)
                                .setWebUrl(data.url)
                                .setRoomCid(data.cid)
                                .setCoverImage(coverImage)
                                .setTitle(data.title)
                                .setCoverDescText(coverDesc)
                                .setUserName(userName)
                                .setHeaderUrl(data.avatar)
                                .setCode(data.code)
                                .setNavName(navName)
                                .setShareId(data.id)
                                .setCanShortLine(!TextUtils.isEmpty(data.copyContent), SharedRoomCopyClickListener(data, this@RoomTopBtnView))
                                .setShareListener(SharedRoomShareErrorListener())
                            // The fid is handed to the pop along with a lambda, so the code
                            // request gets both the room cid and this fid.
                            sharePop.setShareCodeCopy(fid, { cid: Int, fids: Int -> getShareCodeCopy(cid, fids) }).show()
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("分享信息获取失败 ~")
                }
            })
        addReport("share")
    }

    /**
     * Copies the code text to the clipboard only when response.code is 0 and data is present.
     * Results are dropped once the activity is finishing.
     */
    private fun getShareCodeCopy(cid: Int, fid: Int) {

        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getPassCode(cid, fid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<ShareCodeBean>>() {
                override fun onNext(response: BaseResp<ShareCodeBean>) {
                    if (context != null) {
                        if (context is Activity && (context as Activity).isFinishing) {
                            return
                        }
                        if (response.code == 0 && response.data != null) {
                            val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clip = ClipData.newPlainText("点点开黑", response.data.content)
                            cmb.setPrimaryClip(clip)
                            BaseToastUtils.getInstance().showToast("口令码复制成功")
                        } else {
                            BaseToastUtils.getInstance().showToast("口令码获取失败 ~")
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("口令码获取失败 ~")
                }
            })

    }

    //BGM(背景音乐)
    private var baseChatRoomBGMPop: BaseChatRoomBGMPop? = null


    /**
     * The button shows only for a host listed in anchor_ids, outside chorus rooms, and when mLive
     * is not 13. The local pop is created only in that case, so otherwise the local BGM callbacks
     * find it null and skip UI updates.
     */
    private fun initBgmView() {
        val hasThrough: Boolean = ChatRoomToolHelper.isItTheHostOfTheCurrentRoom(mCurrentUid, mWebRoomDetailsBean?.data?.anchor_ids ?: ArrayList<String?>())
        //是否是合唱房,合唱房不显示背景音乐
        val isChorusRoom: Boolean = RoomConditionUtils.isChorusRoom(mTypeId)
        if (hasThrough && !isChorusRoom && mLive != 13) {
            mIvRoomBgm?.visibility = View.VISIBLE
            if (context != null) {
                baseChatRoomBGMPop = BaseChatRoomBGMPop(context, this)
                initBgmPopView()
            }
        } else {
            mIvRoomBgm?.visibility = View.GONE
        }
    }

    fun initBgmPopView() {
        // The status arrives through the callback later. Every mixing call in this view passes the
        // same channel and the same 997 argument.
        AudioHelper.getInstance().getAudioStatus(mChannel, 997) {
            updateBgmPopView(it)
        }
    }

    /**
     * Falls back to placeholder texts when no song is current. The song path is what the pop
     * receives as the cover.
     */
    private fun updateBgmPopView(status: Int) {
        val currentSong: MusicItem? = LocalMusicManager.getInstance().getCurrentSong()
        if (baseChatRoomBGMPop != null) {
            val coverPic = if (currentSong != null) currentSong.path else ""
            val songName = if (currentSong != null) currentSong.id3name else "暂无歌曲"
            val singerName = if (currentSong != null) currentSong.id3artist else "暂无"
            baseChatRoomBGMPop?.updataUI(coverPic, songName, singerName, status)
        }
    }


    /**
     * 房间bgm按钮点击事件
     */
    private fun clickBgm() {
        //网络音乐
        if (mWebRoomDetailsBean?.data?.isBgm_switch == true) {
            // Network mode opens the player pop only when the current song has a song_code, and
            // otherwise opens the song list.
            val currentSong: BgmNetSongsResp? = BGMNetPlayManager.getInstance().getCurrentSong()
            if (currentSong != null && !TextUtils.isEmpty(currentSong.song_code)) {
                showBgmMusicPop()
            } else {
                jumpToBGM()
            }
            return
        }

        // Local mode needs a current song with a non-empty path before it opens the player pop.
        val currentSong: MusicItem? = LocalMusicManager.getInstance().getCurrentSong()
        if (currentSong != null && !TextUtils.isEmpty(currentSong.path)) {
            showBgmMusicPop()
        } else {
            //没有可播放歌曲 跳转列表
            jumpToBGM()
        }
    }

    /**
     * 显示背景音乐
     */
    private fun showBgmMusicPop() {
        // Network mode builds a fresh pop with these callbacks on every call. Local mode reuses
        // the pop created in initBgmView.
        if (mWebRoomDetailsBean?.data?.isBgm_switch == true) {
            val bgmChatRoomBack: BaseChatRoomBGMNetPop.BGMChatRoomBack = object : BaseChatRoomBGMNetPop.BGMChatRoomBack {
                override fun clickUpSongNet() {
                    // The KTV player is stopped only when a valid previous song exists, so a bad
                    // entry leaves current playback running.
                    val previous: BgmNetSongsResp? = BGMNetPlayManager.getInstance().getPrevious()

                    if (previous != null && !TextUtils.isEmpty(previous.song_code)) {
                        KtvMusicPlayer.getInstance().stop()
                        getBGMSongInfo(previous)
                    } else {
                        BaseToastUtils.getInstance().showToast("歌曲信息有误")
                    }
                }

                override fun clickStopOrPauseNet() {
                    // The current song is captured before the status query. Status 1 pauses, 2
                    // resumes and 3 starts a song; any other status does nothing. For 1 and 2 the
                    // backend is TwMusicPlayer when useYsdApiMode is set, otherwise the Ysd player
                    // when bgmUseYsd is set, otherwise audio mixing.
                    val currentSong: BgmNetSongsResp? = BGMNetPlayManager.getInstance().getCurrentSong()
                    AudioHelper.getInstance().getAudioStatus(mChannel, 997) {
                        when (it) {
                            1 -> {
                                if (BGMNetPlayManager.getInstance().useYsdApiMode) {
                                    TwMusicPlayer.getInstance().pause(mChannel, null)
                                } else {
                                    if (BGMNetPlayManager.getInstance().bgmUseYsd) {
                                        AudioHelper.getInstance().pauseYsdMusicPlayer(mChannel)
                                    } else {
                                        AudioHelper.getInstance().pauseAudioMixing(mChannel, 997)
                                    }
                                }
                            }
                            2 -> {
                                if (BGMNetPlayManager.getInstance().useYsdApiMode) {
                                    TwMusicPlayer.getInstance().resume(mChannel, null)
                                } else {
                                    if (BGMNetPlayManager.getInstance().bgmUseYsd) {
                                        AudioHelper.getInstance().resumeYsdMusicPlayer(mChannel)
                                    } else {
                                        AudioHelper.getInstance().resumeAudioMixing(mChannel, 997)
                                    }
                                }
                            }
                            3 -> {
                                // Status 3 replays the current song if it has a code, then tries
                                // the next one, and only then asks the user to pick a list.
                                if (currentSong != null && !TextUtils.isEmpty(currentSong.song_code)) {
                                    getBGMSongInfo(currentSong)
                                } else {
                                    val songsResp: BgmNetSongsResp? = BGMNetPlayManager.getInstance().getNext()
                                    if (songsResp != null && !TextUtils.isEmpty(songsResp.song_code)) {
                                        getBGMSongInfo(songsResp)
                                    } else {
                                        BaseToastUtils.getInstance().showToast("请选择歌曲列表播放")
                                    }
                                }
                            }

                            else -> {}
                        }
                    }
                }

                override fun clickNextSongNet() {
                    clickNextSongNetMethod()
                }

                override fun clickNextSongErrorNet() {
                    clickNextSongNetMethod()
                }
            }
            // The pop is shown right away. Its song texts are filled in when the status callback
            // arrives, and the song code is passed as the cover value.
            val pop: BasePopupView = BaseChatRoomBGMNetPop(context, mTypeId, mCid, bgmChatRoomBack)
            AudioHelper.getInstance().getAudioStatus(mChannel, 997) {


                val currentSong: BgmNetSongsResp? = BGMNetPlayManager.getInstance().getCurrentSong()

                val coverPic: String = currentSong?.song_code ?: ""
                val songName: String = currentSong?.name ?: "暂无歌曲"
                val singerName: String = currentSong?.singer ?: "暂无"
                (pop as? BaseChatRoomBGMNetPop)?.updataUI(coverPic, songName, singerName, it)
            }
            (pop as? BaseChatRoomBGMNetPop)?.startAnimation()
            XPopup.Builder(context)
                .hasShadowBg(false)
                .asCustom(pop).show()
            return
        }
        // Local mode shows the pop anchored to the BGM button, and only if initBgmView created it.
        if (baseChatRoomBGMPop != null) {
            baseChatRoomBGMPop?.startAnimation()
        }
        if (baseChatRoomBGMPop != null) {
            baseChatRoomBGMPop?.showPopupWindow(mIvRoomBgm)
        }
    }


    fun getBGMSongInfo(bgmNetSongsResp: BgmNetSongsResp) {
        // With bgmUseYsd the song is marked as top, saved as current and played directly. Without
        // it, a song with LOCAL_SONG_CODE is mixed from its localPlayPath. Every other song is
        // resolved through getNetMusicSongInfo, with BgmSongInfoBack receiving the result.
        if (BGMNetPlayManager.getInstance().bgmUseYsd) {
            bgmNetSongsResp.isTopSong = true
            BGMNetPlayManager.getInstance().saveCurrentSong(bgmNetSongsResp)
            BGMNetPlayManager.getInstance().playNetYsdMusicSong(context, bgmNetSongsResp)
            return
        } else {
            if (bgmNetSongsResp.song_code == BGMNetPlayManager.getInstance().LOCAL_SONG_CODE) {
                BGMNetPlayManager.getInstance().saveCurrentSong(bgmNetSongsResp)
                AudioHelper.getInstance().startAudioMixing(mChannel, bgmNetSongsResp.localPlayPath, false, false, 1, 997)
                return
            }
        }

        BGMNetPlayManager.getInstance()
            .getNetMusicSongInfo(bgmNetSongsResp, BgmSongInfoBack(bgmNetSongsResp, this@RoomTopBtnView))
    }

    /**
     * 下一首 网络歌曲
     */
    fun clickNextSongNetMethod() {
        // A missing next song, or one without a song_code, only shows a toast.
        val it: BgmNetSongsResp? = BGMNetPlayManager.getInstance().getNext()
        if (it != null && !TextUtils.isEmpty(it.song_code)) {
            getBGMSongInfo(it)
        } else {
            BaseToastUtils.getInstance().showToast("歌曲信息有误")
        }

    }

    //下一首歌曲
    fun clickNextSongErrorNetMethod() {
        // Takes its next song from getNextErrorPlayInterval instead of getNext, and shows a
        // damaged-song toast when none is usable.
        val it: BgmNetSongsResp? = BGMNetPlayManager.getInstance().getNextErrorPlayInterval()
        if (it != null && !TextUtils.isEmpty(it.song_code)) {
            getBGMSongInfo(it)
        } else {
            BaseToastUtils.getInstance().showToast("此歌曲已损坏，无法播放！")
        }
    }

    /**
     * 更新 BGM 播放状态
     */
    fun updateBgmPlayState(type: Int, errorCode: Int) {
        val currentBean = mWebRoomDetailsBean
        // Network mode posts types 1 and 2 as BGMStatusBean. Type 3 logs an auto_play report for
        // the next song before moving on, type 4 uses the error path, and type 5 forwards the
        // pending KTV song. Local mode handles the same five types with LocalMusicManager. Any
        // other type is ignored.
        if (currentBean != null && currentBean.data != null
            && currentBean.data.isBgm_switch) {
            //网络音乐播放
            when (type) {
                1 -> EventBus.getDefault().post(
                    BGMStatusBean(
                        type, errorCode
                    )
                )
                2 -> EventBus.getDefault().post(
                    BGMStatusBean(
                        type, errorCode
                    )
                )
                3 -> {
                    val songsResp: BgmNetSongsResp? = BGMNetPlayManager.getInstance().getNext()
                    if (songsResp != null) {
                        val instance: BGMNetPlayManager = BGMNetPlayManager.getInstance()
                        val song = songsResp.name
                        // The report fixes duration at "0", the top flag at "yes" and the source
                        // at "network".
                        val duration = "0"
                        val atArtistsName = songsResp.singer
                        val isTop = "yes"
                        val yes = "network"
                        val songCode: String = songsResp.song_code ?: ""
                        instance.addReport("auto_play", song, duration, atArtistsName, isTop, yes, songCode)
                    }
                    clickNextSongNetMethod()
                }
                4 -> {
                    clickNextSongErrorNetMethod()
                }
                //当前版本声网API不支持的音乐格式 转国网
                5 -> {
                    // The pending song is posted only when bgmUseYsd is off. It is then cleared,
                    // so a repeated type 5 does not post it again.
                    if (KtvMusicPlayer.prePareMusic != null && !BGMNetPlayManager.getInstance().bgmUseYsd) {
                        EventBus.getDefault().post(KtvMusicPlayer.prePareMusic)
                        KtvMusicPlayer.prePareMusic = null
                    }
                }
            }
            return
        }
        //是否为声网API播放音乐
        if (type == 1) {
            // Types 1 and 2 refresh the local pop only when it exists.
            baseChatRoomBGMPop?.let {
                updateBgmPopView(1)
            }
        } else if (type == 2) {
            baseChatRoomBGMPop?.let {
                updateBgmPopView(2)
            }
        } else if (type == 3) {
            val song = LocalMusicManager.getInstance().getNext()
            // Missing song fields are reported as "文件错误" and "未知", with LOCAL_SONG_CODE as the
            // code.
            BGMNetPlayManager.getInstance().addReport(
                "auto_play",
                song?.id3name ?: "文件错误",
                "0",
                song?.id3artist ?: "未知", "no", "local",
                BGMNetPlayManager.getInstance().LOCAL_SONG_CODE
            )
            clickNextSong()
        } else if (type == 4) {
            clickNextSongError()
        } else if (type == 5) {
            //当前版本声网API不支持的音乐格式 转国网
            if (KtvMusicPlayer.prePareMusic != null) {
                // Posts the pending song once and clears it, the same as in network mode but with
                // no bgmUseYsd check.
                EventBus.getDefault().post(KtvMusicPlayer.prePareMusic)
                KtvMusicPlayer.prePareMusic = null
            }
        }

    }


    /**
     * 上一首
     */
    override fun clickUpSong() {
        // The KTV player is stopped only for a playable previous song. startAudioMixing shows the
        // error toast otherwise.
        val previous = LocalMusicManager.getInstance().getPrevious()
        //把正在播放的音乐停了
        if (previous != null && !TextUtils.isEmpty(previous.path)) {
            KtvMusicPlayer.getInstance().stop()
        }
        startAudioMixing(previous)
    }

    /**
     * 暂停或播放(停止)
     */
    override fun clickStopOrPause() {
        AudioHelper.getInstance().getAudioStatus(mChannel, 997) {

            // 1 pauses mixing, 2 resumes it, and 3 starts the current song or, when it has no
            // path, moves to the next one.
            when (it) {
                1 -> {
                    AudioHelper.getInstance().pauseAudioMixing(mChannel, 997)
                }
                2 -> {
                    AudioHelper.getInstance().resumeAudioMixing(mChannel, 997)
                }
                3 -> {
                    val currentSong: MusicItem? = LocalMusicManager.getInstance().getCurrentSong()
                    if (currentSong != null && !TextUtils.isEmpty(currentSong.path)) {
                        AudioHelper.getInstance().startAudioMixing(mChannel, currentSong.path, false, false, 1, 997)
                    } else {
                        clickNextSong()
                    }
                }

                else -> {}
            }

        }
    }

    /**
     * 下一首
     */
    override fun clickNextSong() {
        startAudioMixing(LocalMusicManager.getInstance().getNext())
    }

    override fun clickNextSongError() {
        startAudioMixing(LocalMusicManager.getInstance().getNextByError())
    }

    /**
     * Saves the song as current before mixing, so later status-3 replays and pop updates use it. A
     * null song or empty path only shows a toast.
     */
    private fun startAudioMixing(bgmTestBean: MusicItem?) {
        if (bgmTestBean != null && !TextUtils.isEmpty(bgmTestBean.path)) {
            LocalMusicManager.getInstance().saveCurrentSong(bgmTestBean)
            AudioHelper.getInstance().startAudioMixing(mChannel, bgmTestBean.path, false, false, 1, 997)
        } else {
            BaseToastUtils.getInstance().showToast("歌曲信息有误")
        }
    }

    //房间顶部所有礼物房间礼物表情
    fun initWheatEmojiView(visiableBoo: Boolean, iconUrl: String) {
        // The tag doubles as a guard. Once an icon URL is stored there, further show calls return
        // early unless the tag equals "bgm". Hiding clears the tag, so the next show loads an icon
        // again. For example, a first call stores url A; a second call with url B keeps A.
        if (visiableBoo && !TextUtils.isEmpty(iconUrl)) {
            if ((mIvRoomWheatEmoji?.tag != null) && "bgm" != mIvRoomWheatEmoji?.tag.toString()) {
                return
            }
            mIvRoomWheatEmoji?.tag = iconUrl
            context?.let { GlideTools.loadImageCenterCrop(it, iconUrl, mIvRoomWheatEmoji, 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent) }
            mIvRoomWheatEmoji?.visibility = View.VISIBLE
        } else {
            mIvRoomWheatEmoji?.tag = null
            mIvRoomWheatEmoji?.visibility = View.GONE
        }
    }

    //礼物表情自动弹出框
    private fun autoOpenAllWheatEmojiPop(appTypeid36GiftBean: AppTypeid36GiftBean) {
        try {
            if (context == null) {
                return
            }
            if (context is Activity && (context as Activity).isFinishing) {
                return
            }
            val touserinfo: List<AppTypeid36GiftBean.DataBean.TouserinfoBean>? = appTypeid36GiftBean.data?.touserinfo
            //过滤掉自己赠送全麦礼物的情况
            if (touserinfo != null && touserinfo.size > 1) {
                val allWheatIcon = mWebRoomDetailsBean?.data?.all_wheat_icon
                if (!TextUtils.isEmpty(allWheatIcon)) {
                    //非房主身份不弹出
                    if (mCallBack != null && !mCallBack!!.isRoomHost()) {
                        return
                    }
                    // Auto-opens at most once per Beijing date: it compares the stored yyyyMMdd
                    // string with today's. The date is written before the pop opens, so a failure
                    // while showing still counts as shown.
                    val mMmkvAllWheatEmojiDate = MmkvConfigUtils.getInstance().readString("AllGiftPopTime")

                    val mTodayDate = TimeUtils.getBeijingNowTime("yyyyMMdd")
                    //当天首次进入自动弹出选择框
                    if (TextUtils.isEmpty(mMmkvAllWheatEmojiDate) || mMmkvAllWheatEmojiDate != mTodayDate) {
                        MmkvConfigUtils.getInstance().writeString("AllGiftPopTime", mTodayDate)
                        openOrCloseAllWheatEmojiPop()
                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //房间顶部所有礼物房间礼物表情选择框
    fun openOrCloseAllWheatEmojiPop() {
        // Builds a new pop on each call and shows it below the emoji icon, centered. Nothing
        // happens once the activity is finishing.
        context?.let {
            if (context is Activity && (context as Activity).isFinishing) {
                return
            }
            val allWheatEmojiPop = BaseAllWheatEmojiPop(
                context
                , mCid, mLive
            )
            allWheatEmojiPop.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            allWheatEmojiPop.showPopupWindow(mIvRoomWheatEmoji)
        }
    }

    /**
     * 房间军团管理后台
     */
    private fun initRoomSquadView() {
        // Shows the squad button only when team_rank_url is non-empty. The click reads the URL
        // again at tap time, so it follows the latest details.
        try {
            val teamRankUrl = mWebRoomDetailsBean?.data?.team_rank_url
            if (!TextUtils.isEmpty(teamRankUrl)) {
                mIvRoomSquad?.visibility = View.VISIBLE
                mIvRoomSquad?.setOnClickListener {
                    val roomService: com.brarofen.commonservice.chartroom.ChatRoomService = ARouterUtil.navigationChatRoomService()
                    val teamRankUrl = mWebRoomDetailsBean?.data?.team_rank_url
                    roomService.startWebActivity(teamRankUrl, false, "room")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 房间国战button
     */
    fun initConfessionView(hideRoomRule: Boolean) {
        //隐藏国战语音图标
        if (mTypeId == 5 && mLive != 8 || mTypeId == 7 || mTypeId == 18) {
            mIvRoomVoice?.visibility = View.GONE
        } else {
            mIvRoomVoice?.setOnClickListener {
                mCallBack?.onVoiceViewClick()
            }
        }
        if (mTypeId != 5) {
            // Types other than 5 sync the icon with the cached leader-voice flag, which defaults
            // to true.
            val ifAllowReceiveLeaderVoice = MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_HOSTS_VOICE_STATE, true)
            updateVoiceState(ifAllowReceiveLeaderVoice!!)
        }
    }

    fun updateVoiceState(ifAllowReceiveLeaderVoice: Boolean) {
        // Music-layout types use their own pair of icons. Both branches also tell the callback the
        // new state.
        if (ChatUtil.ifUserMusicLayout(mTypeId)) {
            val resID = if (ifAllowReceiveLeaderVoice) {
                R.drawable.room_music_ic_voice_status_open
            } else {
                R.drawable.room_music_ic_voice_status_close
            }
            mIvRoomVoice?.setImageDrawable(ResUtil.getDrawable(resID))
        } else {
            val resID = if (ifAllowReceiveLeaderVoice) {
                R.drawable.room_voice_status_open
            } else {
                R.drawable.room_voice_status_close
            }
            mIvRoomVoice?.setImageDrawable(ResUtil.getDrawable(resID))
        }
        mCallBack?.changeTeamVoiceState(ifAllowReceiveLeaderVoice)
    }

    /**
     * 厅聊签到
     */
    private var mTvSignIn: View? = null
    private fun initSignView() {
        // Visibility changes only when mLive is 8 and either mTypeId or mPtype is 5. It then shows
        // for a hall captain and hides otherwise; all other rooms keep the layout's visibility.
        if ((mTypeId == 5 || mPtype == 5) && mLive == 8) {
            if (mWebRoomDetailsBean?.data?.isHallCaptain == true) {
                mTvSignIn?.visibility = View.VISIBLE
            } else {
                mTvSignIn?.visibility = View.GONE
            }
        }
    }

    private fun signInAction() {
        // The result is handled by SignInObserver on the main thread.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .singerSignInAction(mCid)
            .compose(RxUtil.io_main())
            .subscribe(SignInObserver())
    }

    private fun initFleetSettingView() {
        val isFleetSetting = mWebRoomDetailsBean?.data?.is_warband_game_fleet()
        // The fleet button shows and gets its click handler only when is_warband_game_fleet
        // returns true. A tap opens the fleet settings pop for this room.
        if (isFleetSetting == true) {
            mLlFleetSetting?.visibility = View.VISIBLE
            mLlFleetSetting?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    context?.let {
                        BaseFleetSettingPop(it, mCid).showPopupWindow()
                    }

                }
            })
        }
    }

    fun setRoomTaskVisiable(isVisiable: Boolean) {
        mIvRoomTask?.visibility = if (isVisiable) View.VISIBLE else View.GONE
    }

    private fun initRoomTaskView() {
    }
}
