/*
 * Runs a two-seat game room: two tappable seats sit above an embedded web game, with audio
 * sub-channels, a speech-recognition word round and a shouting-volume round. initSeat sizes the
 * game card, registers seats 2 and 3, starts the web view, clears the stored partner id and
 * sub-channel, then calls getBaseData, which loads stage and team state and joins the right
 * sub-channel. After that, server pushes reach updateViewInfo, keyed by mark, and web bridge
 * events reach onWebManageCallBack. Shared fields gameStage, teamId, cpUid, activitySubChannel and
 * wordList carry state between these entry points. Stage 3 feeds recorded frames to the
 * recognizer, stage 4 reports microphone volume, and stage 6 leaves every sub-channel.
 */
package com.brarofen.chatroom.seatview

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity

import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.aiAudio.aicloud.AiException
import com.brarofen.aiAudio.aicloud.IIatListener
import com.brarofen.aiAudio.aicloud.IatManager
import com.brarofen.aiAudio.aicloud.IatResultParser
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.widget.pop.BaseCommonSureTextPop
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.ErrorMsgBean
import com.brarofen.chatroom.bean.GameSeatClickBean
import com.brarofen.chatroom.bean.GiftSuccessBackBean
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.NewSendGiftSuccessBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.activityroom.ActivitySpeedBaseData
import com.brarofen.chatroom.bean.activityroom.RecommendUserInfo
import com.brarofen.chatroom.bean.typebean.TypeId33Type104
import com.brarofen.chatroom.bean.typebean.TypeId33Type104Data
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.pop.SpeedAndPassionCpPop
import com.brarofen.chatroom.pop.SpeedGameContestantsPop
import com.brarofen.chatroom.pop.SpeedGameCpInvitePop
import com.brarofen.chatroom.pop.SpeedGameCpInviteSuccessPop
import com.brarofen.chatroom.pop.SpeedHeartBeatListPop
import com.brarofen.chatroom.pop.SpeedInviteSearchPop
import com.brarofen.chatroom.pop.SpeedInvitedCallBack
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.DataSetUtils
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.Urls
import com.brarofen.chatroom.utils.ViewUtil
import com.brarofen.chatroom.utils.agora.AudioHandlerAbstract
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.utils.agora.AudioRtcEngineHandlerHelper
import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean
import com.brarofen.chatroom.views.GameVolumeMoveView
import com.brarofen.chatroom.views.seat.AvatarImageView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.game.service.WebCallBackListener
import com.brarofen.game.utils.WebViewManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.LinkedList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * @Description: 小游戏速度与激情
 */
class Type48SeatView(context: Context) : BaseSeatView(context), WebCallBackListener,IIatListener {
    private lateinit var mLayoutInflate: LayoutInflater
    private lateinit var cardViewWeb: CardView
    private lateinit var gameContentView: FrameLayout
    private lateinit var tvGameTitle: TextView
    private lateinit var ivPlayInfo: ImageView
    private lateinit var tvIntro: TextView
    /**
     * Internal so that helpers outside this class, such as countDownLoop, can reach the countdown
     * label.
     */
    internal lateinit var tvGameCountdown: TextView
    /**
     * Shows the current word. onResult tints it when the word is recognized, and a "game_stage"
     * push to any stage other than 3 resets it to white.
     */
    internal lateinit var tvGameText: TextView
    private lateinit var flGameText: FrameLayout
    private lateinit var gameVolumeView: GameVolumeMoveView
    private lateinit var ivGameTextBg: ImageView
    /**
     * Stays -1 until getBaseData or a "game_stage" push supplies a stage. Readable from outside
     * but only set here, and it gates the volume, recognition and channel logic.
     */
    var gameStage = -1
        private set
    /**
     * Name of the audio sub-channel this user last joined. It is used for leaving, muting and the
     * publishing join, and it is persisted to MMKV.
     */
    private var activitySubChannel = ""
    /**
     * Filled from game_info in initSeat. While it is empty, tapping the play-info icon does
     * nothing.
     */
    private var explainUrl = ""
    /**
     * The team id from the server. 0 or less means this user has no team, so the muting logic in
     * "game_stage" is skipped.
     */
    private var teamId = 0
    /**
     * Uid of the partner. A team counts as formed only when both teamId and cpUid are above 0.
     */
    private var cpUid = 0
    /**
     * Time of the last accepted volume report. It advances only on a successful response, so a
     * failed report is retried on the next frame.
     */
    var lastCommitVolumeTime = 0L
    var index = 0
    /**
     * Kept so that a "change_word" push can restart recognition at a new index without the list
     * being resent.
     */
    private var wordList : List<String>? = null
    /**
     * The word onResult looks for in the recognized text.
     */
    internal var showWord = ""
    /**
     * The job running the word loop. It is cancelled before each new loop starts, so only one loop
     * runs at a time.
     */
    private var scopePC: Job? = null
    /**
     * Bound to the main dispatcher. onDestroyView cancels it, which also cancels both child jobs.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Each popup reference is kept so that a repeated bridge action can dismiss a popup that is
     * already showing instead of opening a second one.
     */
    private var speedGameContestantsPop: SpeedGameContestantsPop? = null
    private var speedHeartBeatListPop: SpeedHeartBeatListPop? = null
    private var speedInviteSearchPop: SpeedInviteSearchPop? = null
    private var speedGameCpInvitePop: SpeedGameCpInvitePop? = null
    private var speedGameCpInviteSuccessPop: SpeedGameCpInviteSuccessPop? = null
    private var speedAndPassionCpPop: SpeedAndPassionCpPop? = null
    private var scopeChildTitle: Job? = null
    private var inviteMap = LinkedList<TypeId33Type104Data>()
    /**
     * Builds up recognition results across onResult calls until it is cleared after a match.
     */
    private val mIatResultParser = IatResultParser()

    /**
     * The lateinit views are assigned only here. Any method that touches them before this runs
     * throws UninitializedPropertyAccessException.
     */
    override fun initView() {
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_48_seat, this)
        cardViewWeb = findViewById(R.id.cardViewWeb)
        gameContentView = findViewById(R.id.gameContentView)
        tvGameTitle = findViewById(R.id.tvGameTitle)
        ivPlayInfo = findViewById(R.id.ivPlayInfo)
        tvIntro = findViewById(R.id.tvIntro)
        tvGameCountdown = findViewById(R.id.tvGameCountdown)
        tvGameText = findViewById(R.id.tvGameText)
        flGameText = findViewById(R.id.flGameText)
        gameVolumeView = findViewById(R.id.gameVolumeView)
        ivGameTextBg = findViewById(R.id.ivGameTextBg)
        initListener()
    }

    /**
     * Tapping the info icon opens the explanation page in a common H5 popup, but only after
     * initSeat has set explainUrl.
     */
    private fun initListener(){
        ivPlayInfo.setOnClickListener {
            if (explainUrl.isNotEmpty()){
                val service = ARouterUtil.navigationChatRoomService()
                service?.openCommonH5Pop(context, explainUrl, H5OtherOperateBean())
            }
        }
    }

    /**
     * Must run before setData, because setData only fills the seat layouts registered here in
     * viewMap.
     */
    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        if (webRoomDetailsBean == null || webRoomDetailsBean.data == null) {
            return
        }
        if (webRoomDetailsBean.data.game_info != null) {
            // ratio is width over height. For example, a 1080 px screen minus 18 dp (54 px at
            // density 3) gives 1026, and 1026 / 1.5 sets a card height of 684 px. A ratio of 0 or
            // less keeps the layout height from XML.
            val ratio = webRoomDetailsBean.data.game_info.ratio
            if (ratio > 0) {
                val screenW = DimensionUtil.screenWidth() - DimensionUtil.dp2px(18f)
                val h = (screenW / ratio).toInt()
                val layoutParams = cardViewWeb.layoutParams
                layoutParams.height = h
                cardViewWeb.layoutParams = layoutParams
            }
        }
        // rl_host_one becomes position 2 and host_one becomes position 3. Only position 2 passes
        // true as the fourth SeatClickBean argument.
        val layout1 = findViewById<RelativeLayout>(R.id.rl_host_one)
        val layout2 = findViewById<RelativeLayout>(R.id.host_one)
        addItemSeat(layout1, 2)
        addItemSeat(layout2, 3)
        // The web game loads only when the context is a FragmentActivity and game_info exists.
        // Otherwise the seats still work around an empty game area.
        if (context is FragmentActivity && webRoomDetailsBean.data.game_info != null) {
            explainUrl = webRoomDetailsBean.data.game_info.explain_url
            val fleetid = webRoomDetailsBean.data.game_info.fleetid
            val gameid = webRoomDetailsBean.data.game_info.gameid
            val cid = webRoomDetailsBean.data.cid
            val gameUrl = webRoomDetailsBean.data.game_info.game_url
            val joinGameBean = JoinGameBean(fleetid, cid, gameid, "", gameUrl)
            WebViewManager.getInstance().initWebView(context as FragmentActivity, gameContentView, gameid, joinGameBean, true, this)
        }
        // Resets the stored partner id and sub-channel, so anything reading MMKV sees 0 and empty
        // until getBaseData writes the current values.
        MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_CPID, 0)
        MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_SUBCHANNEL, "")
        getBaseData(webRoomDetailsBean.data.cid)
    }

    /**
     * Each tap reports the uid that setData stored in the layout's tag, or -1 for an empty seat,
     * together with the seat's position.
     */
    private fun addItemSeat(relativeLayout: RelativeLayout, position: Int) {
        relativeLayout.setOnClickListener { view: View? ->
            if (seatClickListener != null) {
                val uid = if (relativeLayout.tag == null) -1 else (relativeLayout.tag.toString().toInt())
                val bean = SeatClickBean(view, -1, uid, position == 2, false, false)
                bean.position = position
                seatClickListener.seatClick(bean)
            }
        }
        viewMap[position] = relativeLayout
    }

    /**
     * Maps the seat list by position, so if two entries share a position the later one wins. It
     * then walks every registered seat and either resets it to empty or fills it.
     */
    override fun setData(mikePersonsListBean: MikePersonsBean?) {
        super.setData(mikePersonsListBean)
        if (mikePersonsListBean == null || mikePersonsListBean.data == null) {
            return
        }
        val mikePersonsMap: MutableMap<Int, MikePersonsBean.DataBean> = mutableMapOf()
        mikePersonsMap.clear()
        if (!DataSetUtils.isNullOrEmpty(mikePersonsListBean.data)) {
            for (i in mikePersonsListBean.data.indices) {
                mikePersonsMap[mikePersonsListBean.data[i].position] = mikePersonsListBean.data[i]
            }
        }
        for (entry in viewMap.entries) {
            val position = entry.key
            val item = viewMap[position]
            val data = mikePersonsMap[position]
            val nickName = item!!.findViewWithTag<TextView>("name")
            val userLayout = item.findViewById<RelativeLayout>(R.id.num)
            val tvNum = item.findViewById<TextView>(R.id.tv_item_num)
            val head = ViewUtil.findChildViewByType(item, AvatarImageView::class.java) as ImageView?
            val svgIvSeat = item.findViewById<SVGAImageView>(R.id.siv_item_image)
            val svgaSeat = item.findViewById<SVGAImageView>(R.id.svga)
            val lineIve = item.findViewById<View>(R.id.image_line)
            // When a seat that held a uid is now empty, checkUserPendantData is called for the
            // departing uid before the tag is cleared.
            if (data == null) {
                if (item.tag != null && item.tag is Int) {
                    val tag = item.tag
                    checkUserPendantData(tag as Int, 1)
                }
                item.tag = null
                // Placeholder text "虚位以待" (seat awaiting) in a dimmed colour, with the join icon
                // as the avatar.
                nickName?.text = "虚位以待"
                nickName?.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                if (head != null) {
                    GlideTools.loadImageCenterCrop(context, "", head, 1, R.drawable.sendorders_btn_join
                        , R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join)
                }
                if (userLayout != null) {
                    userLayout.visibility = View.GONE
                }
                // Clearing the SVGA tag makes the next occupant's animation load even if it has
                // the same URL as before.
                svgIvSeat.tag = null
                svgIvSeat.visibility = GONE
                svgaSeat.visibility = GONE
                lineIve?.visibility = View.INVISIBLE
                continue
            }
            item.tag = data.uid
            nickName?.text = data.nickname
            nickName?.setTextColor(ResUtil.getColor(R.color.room_ffffff))
            if (head != null) {
                GlideTools.loadImageCenterCrop(
                    context, data.avatar, head, 1, R.drawable.anim_header_loading,
                    R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer
                )
            }
            //svga动画
            if (svgIvSeat.tag == null || TextUtils.isEmpty(svgIvSeat.tag.toString()) || !TextUtils.equals(svgIvSeat.tag.toString(), data.avatarSvga)) {
                // The animation reloads only when the avatarSvga URL differs from the one stored
                // in the tag. Repeated setData calls with the same data therefore do not restart
                // it, and an empty URL hides the view.
                svgIvSeat.tag = data.avatarSvga
                svgIvSeat.visibility = if (TextUtils.isEmpty(data.avatarSvga)) View.GONE else View.VISIBLE
                if (!TextUtils.isEmpty(data.avatarSvga)) {
                    SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.shareParser(), svgIvSeat, data.avatarSvga, data.wheat_attr)
                }
            }
            // Caches user info for any seated uid that RoomUsersHelp has not recorded yet.
            if (RoomUsersHelp.getInstance().usersJoinedMap[data.uid.toString() + ""] == null) {
                RoomUtils.saveUsersInfo(data.uid.toString() + "")
            }
            lineIve?.visibility = View.VISIBLE
            userLayout?.visibility = View.VISIBLE
            // The seat badge shows the user's charm value.
            tvNum?.text = data.charm.toString() + ""
        }
    }

    /**
     * Acts only in stage 4 while the volume view is visible, which initTopViewWithStage allows
     * only for a team member. It then updates the meter and passes the raw volume on to
     * commitVolume.
     */
    override fun localVoiceWaveCallback(audioVolumeBean: AudioVolumeBean?) {
        if (gameStage == 4) {
            if (gameVolumeView.visibility == View.VISIBLE && audioVolumeBean != null) {
                gameVolumeView.setVolume(formatVolume(audioVolumeBean))
                commitVolume(System.currentTimeMillis(),audioVolumeBean.volume)
            }
        }
    }

    /**
     * Scales 0–255 down to 0–10 and truncates. For example, 128 gives 10 × 0.502 = 5.02, so the
     * result is 5, and 255 gives 10.
     */
    private fun formatVolume(audioVolumeBean: AudioVolumeBean):Int{
        val factor = 10
        return  (factor * (audioVolumeBean.volume / 255.0f)).toInt()
    }

    /**
     * Fetches the speed-game state for the room and applies it. The sub-channel is joined before
     * the word list is read, so an early return also skips recognition.
     */
    private fun getBaseData(cid: Int){
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getSpeedBaseData(cid)
            .compose(RxUtil.io_main())
            .subscribe(object: CommonObserver<BaseResp<ActivitySpeedBaseData?>>() {
                override fun onNext(response: BaseResp<ActivitySpeedBaseData?>) {
                    super.onNext(response)
                    Log.e("shellray","getBaseData"+response)
                    if ( response.code == 0 && response.data != null){
                        val data = response.data!!
                        val teamInfo = data.team_info
                        activitySubChannel = teamInfo.sub_channel
                        gameStage = data.stage
                        teamId = teamInfo.team_id
                        // uid1是两个game_user_info userInfo中的一个, uid2是另一个userInfo
                        val uid1 = teamInfo.user_info.uid
                        val uid2 = teamInfo.teammate_info.uid
                        // Picks the channel key of whichever team member is the current user. A
                        // non-member gets an empty key, which later stops the join.
                        val channelKey = when(getCurrUid()) {
                            uid1 -> teamInfo.user_info.channel_key
                            uid2 -> teamInfo.teammate_info.channel_key
                            else -> ""
                        }
                        // Chooses the first team uid that is not the current user. For example,
                        // with user 100 and teammate 200, current user 200 gives cpUid 100, and
                        // current user 100 gives cpUid 200. A user who is neither gets 100.
                        cpUid =  when{
                            uid1 != getCurrUid() -> teamInfo.user_info.uid
                            uid2 != getCurrUid() -> teamInfo.teammate_info.uid
                            else ->0
                        }
                        val isTeamSuccess =  teamInfo.team_id > 0 && cpUid > 0
                        // 存储cpID
                        MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_CPID, cpUid)
                        MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_SUBCHANNEL, activitySubChannel)
                        // The header is refreshed before any channel decision, so it also updates
                        // in the early-return cases below.
                        initTopViewWithStage(data.title,data.intro,data.countdown,data.text,data.stage,isTeamSuccess)
                        // Stage 6 leaves every sub-channel and returns, skipping the word setup.
                        if (gameStage == 6) {
                            AudioHelper.getInstance().leaveAllSubRoomChannel()
                            return
                        } else {
                            if (teamInfo.sub_channel.isEmpty()) {
                                return
                            }
                            if (channelKey.isEmpty()) {
                                return
                            }
                            // A team member joins as a publisher, with the sprint flag set only in
                            // stage 4. Anyone else joins as a listener with no partner.
                            if (isTeamSuccess) {
                                // 自己在组队中
                                joinSubChannel(teamInfo.sub_channel, channelKey, true, data.stage == 4, cpUid, false)
                            }else{
                                //观看
                                joinSubChannel(teamInfo.sub_channel, channelKey, false, false, 0, false)
                            }
                        }
                        wordList = data.word_data.word_list
                        val wordData = data.word_data
                        // The audio-frame hook is registered before recognition starts, so
                        // recorded frames reach the recognizer. Any other stage or a non-team user
                        // stops recognition instead.
                        if (data.stage == 3 && isTeamSuccess) {
                            regestAudioFrame()
                            startXunFei(wordData.word_list, wordData.now_word_index, wordData.word_countdown)
                        }else{
                            closeXunFei()
                        }
                    }else{
                        // Shown when the code is not 0 or the data is null ("数据异常", data error).
                        // onError shows the same toast.
                        BaseToastUtils.getInstance().showToast("数据异常")
                    }
                }
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("数据异常")
                }
            })
    }

    /**
     * Cancels any running loop first, then runs startXunFeiLoop on the main scope from the given
     * word index and countdown.
     */
    fun startXunFei(wordList :List<String>, index: Int, countdown: Int){
        Log.e("shellray","startXunFei index "+index+"--countdown="+countdown)
        scopePC?.cancel()
        scopePC = scope.launch {
            startXunFeiLoop(index,wordList,this@Type48SeatView,countdown)
        }
    }


    /**
     * Destroys the recognizer session and cancels the word loop together.
     */
    fun closeXunFei(){
        IatManager.getInstance().destroy()
        scopePC?.cancel()
    }

    /**
     * Handles events from the web game bridge. Type 29 opens a profile card; type 34 dispatches
     * game actions by subType. Other types are ignored.
     */
    override fun onWebManageCallBack(type: Int, params: String, backType: String) {
        when(type){
            29 -> {//弹出个人资料卡
                Log.e("CocosWebBridge","29 弹出个人资料卡")
                if (!TextUtils.isEmpty(params)){
                    val jsonObject = JSONObject(params)
                    // Missing JSON keys read as 0 through optInt. The seat flag is true only when
                    // the current user is the room host.
                    val uid = jsonObject.optInt("uid")
                    val gameOwner = jsonObject.optInt("gameOwner")
                    val seat = getHostUid() == currUid
                    val bean = GameSeatClickBean(uid,seat,gameOwner)
                    seatClickListener?.gameSeatClick(bean)
                }
            }
            34 -> {//小车游戏
                Log.e("CocosWebBridge","34 小车游戏")
                if (!TextUtils.isEmpty(params)) {
                    val jsonObject = JSONObject(params)
                    val giftId = jsonObject.optInt("giftId")
                    val toUid = jsonObject.optInt("toUid")
                    val subType = jsonObject.optInt("subType")
                    // 1-参赛者弹窗  2-心动榜弹窗  3-送礼  4-邀请搜索弹窗  6-准备阶段开启语音识别
                    when(subType){
                        // Subtypes 1, 2 and 4 toggle their popup. A tap while the popup is showing
                        // dismisses it, otherwise a new instance is created and shown.
                        1 -> {
                            if (speedGameContestantsPop != null && speedGameContestantsPop!!.isShowing){
                                speedGameContestantsPop!!.dismiss()
                            }else{
                                speedGameContestantsPop = SpeedGameContestantsPop(context,getCid())
                                speedGameContestantsPop!!.showPopupWindow()
                            }
                        }
                        2 -> {
                            if (speedHeartBeatListPop != null && speedHeartBeatListPop!!.isShowing){
                                speedHeartBeatListPop!!.dismiss()
                            }else{
                                speedHeartBeatListPop = SpeedHeartBeatListPop(context, getCid())
                                speedHeartBeatListPop!!.showPopupWindow()
                            }
                        }
                        3 -> {
                            // A gift is sent only when both the gift id and the target uid are
                            // positive. Otherwise a "参数异常" (parameter error) toast is shown.
                            if (giftId > 0 && toUid > 0) {
                                sendGift(giftId, toUid, getCid())
                            } else {
                                BaseToastUtils.getInstance().showToast("参数异常")
                            }
                        }
                        4 -> {
                            if (speedInviteSearchPop != null && speedInviteSearchPop!!.isShowing){
                                speedInviteSearchPop!!.dismiss()
                            }else{
                                speedInviteSearchPop =
                                    SpeedInviteSearchPop(context, getCid(),object : SpeedInvitedCallBack{
                                        override fun onSendGift(giftId: Int, userId: Int, cid: Int) {
                                            sendGift(giftId,userId,cid)
                                        }})
                                speedInviteSearchPop!!.showPopupWindow()
                            }
                        }
                        6 -> {
                            // The bridge can start listening only in stage 2, which lets the
                            // recognizer begin before stage 3.
                            if (gameStage == 2) {
                                initXunFeiListener()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends at most one successful report per second, and only for positive volume in stage 4. The
     * 0–255 value becomes 0–100; for example, 255 / 2.55 = 100 and 128 / 2.55 = 50.19, which
     * truncates to 50.
     */
    private fun commitVolume(currTime:Long,volume: Int){
        if (gameStage == 4 && volume > 0 && (currTime - lastCommitVolumeTime >= 1000) ) {
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .sendSpeedReportVolume(getCid(),(volume / 2.55f).toInt())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<BaseResp<RespNoData?>>() {
                    override fun onNext(response: BaseResp<RespNoData?>) {
                        super.onNext(response)
                        if (response.code == 0) {
                            // The throttle time is set from the frame time, not the response time,
                            // and only on code 0.
                            lastCommitVolumeTime = currTime
                        }
                    }
                })
        }
    }


    /**
     * A countdown below 0 is shown as "0s". Only a positive countdown starts a new timer job.
     */
    fun initTopViewWithStage(title: String?, intro: String?,countdown: Int,text:String?,gameStage:Int?,hasCp:Boolean){
        tvGameTitle.text = title
        tvIntro.text = intro
        tvGameText.text = text
        tvGameCountdown.text = if (countdown > -1) "${countdown}s" else "0s"
        if (countdown > 0){
            countDownTimer(countdown)
        }

        // Only a team member in stage 4 sees the volume meter instead of the word text, and
        // localVoiceWaveCallback depends on that visibility.
        if (gameStage == 4 && hasCp) {
            flGameText.visibility = View.GONE
            ivGameTextBg.visibility = View.GONE
            gameVolumeView.visibility = View.VISIBLE
        }else{
            flGameText.visibility = View.VISIBLE
            ivGameTextBg.visibility = View.VISIBLE
            gameVolumeView.visibility = View.GONE
        }
        // Spectators get fixed intros in stages 3 and 4 ("players reading words together" and
        // "players shouting"). These replace the server intro set above.
        if (!hasCp && gameStage == 3){
            tvIntro.text = "玩家正在配合读词"
        }else if(!hasCp && gameStage == 4){
            tvIntro.text = "玩家正在呐喊"
        }
    }

    /**
     * Handles server pushes, dispatching on the mark string. A push with null data is dropped.
     */
    fun updateViewInfo(typeId33Type104: TypeId33Type104){
        if (typeId33Type104.data == null){
            return
        }
        val data = typeId33Type104.data
        Log.e("shellray","updateViewInfo"+data.mark)
        when(data.mark){
            "notice_words" -> {//通知读词
                // Only a formed team (teamId and cpUid both positive) starts reading. It always
                // begins at word 0 with a countdown of 4.
                if (data.word_list != null){
                    val teamId = this.teamId
                    Log.e("shellray","notice_words teamId"+teamId+"---cpUid="+cpUid)
                    if (teamId > 0 && cpUid > 0) {
                        regestAudioFrame()
                        wordList = data.word_list
                        startXunFei(data.word_list,0,4)
                    }
                }
            }
            "team_success" -> {//组队成功
                // Team success closes the invite and search popups, clears pending invites and
                // shows the success popup.
                speedInviteSearchPop?.dismiss()
                inviteMap.clear()
                speedGameCpInvitePop?.dismiss()
                speedGameCpInviteSuccessPop = SpeedGameCpInviteSuccessPop(context, data)
                speedGameCpInviteSuccessPop!!.showPopupWindow()
                // Leaves the old sub-channel before activitySubChannel is overwritten, because the
                // leave call uses the current name.
                leaveActivitySubRoomChannel()
                teamId = data.team_id
                activitySubChannel = data.sub_channel

                val userUid = data.user_info?.uid
                val teammateUid = data.teammate_info?.uid

                val channelKey = when(getCurrUid()){
                    userUid -> data.user_info!!.channel_key
                    teammateUid -> data.teammate_info!!.channel_key
                    else -> ""
                }
                // Uses the same partner rule as getBaseData, but with nullable infos. A null
                // result falls back to 0.
                val cpUid = when {
                    userUid != getCurrUid() -> data.user_info?.uid
                    teammateUid != getCurrUid() -> data.teammate_info?.uid
                    else -> 0
                } ?: 0
                this.cpUid = cpUid
                MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_CPID, cpUid)
                MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_SUBCHANNEL, activitySubChannel)
                Log.e("shellray","updateViewInfo  team_success teamId="+teamId+"--cpUid=="+this.cpUid)
                if (channelKey.isEmpty()) {
                    return
                }
                // The join runs 500 ms later. Because it publishes audio, it joins
                // activitySubChannel, which has just been set, and the team-success flag adds the
                // "组队成功，已自动开麦" (team formed, mic on) toast.
                val action = Runnable {
                    joinSubChannel(data.sub_channel,channelKey,true,false, this.cpUid,true)
                }
                postDelayed(action,500)
            }
            "audience_join_channel" ->{//观察者进入子频道
                // A spectator leaves its current sub-channel first. activitySubChannel changes
                // only when both the new channel and the key are non-empty.
                leaveActivitySubRoomChannel()
                if (data.sub_channel.isNotEmpty() && data.channel_key.isNotEmpty()){
                    activitySubChannel = data.sub_channel
                    joinSubChannel(data.sub_channel, data.channel_key, false, false, 0, false)
                }
            }
            "refresh" ->{
                // Reloads recommendations only while the search popup is open.
                if (speedInviteSearchPop != null && speedInviteSearchPop!!.isShowing){
                    speedInviteSearchPop!!.getSpeedRecommendList()
                }
                Log.e("shellray","typeId33Type104 refresh")
            }
            "user_online" ->{
                Log.e("shellray","typeId33Type104 user_online")
                val userInfo = data.user_info
                // This count comes from the open search popup and is 0 when the popup is closed.
                // In that case nothing is added anyway, because the add below also needs the popup
                // showing.
                val onlineUserCount = if (speedInviteSearchPop != null && speedInviteSearchPop!!.isShowing) {
                    speedInviteSearchPop!!.dataSize
                } else {
                    0
                }
                if (userInfo != null && userInfo.uid > 0){
                    // Once the list holds 10 or more users, only uids found in friend_uid_list are
                    // added. A null or empty friend list drops the user. For example, with 12 rows
                    // and a non-friend, the method returns without adding.
                    if (onlineUserCount >= 10){
                        if (data.friend_uid_list!= null && data.friend_uid_list.isNotEmpty()){
                            val list = data.friend_uid_list
                            if (!list.contains(userInfo.uid)){
                                return
                            }
                        }else{
                            return
                        }
                    }
                    // A qualifying online user is inserted at the top of the open search list.
                    if (speedInviteSearchPop != null && speedInviteSearchPop!!.isShowing){
                        val recommendUserInfo = RecommendUserInfo(userInfo.uid.toString(),userInfo.nickname,userInfo.avatar)
                        speedInviteSearchPop!!.addTopData(recommendUserInfo)
                    }
                }
            }
            "invite" ->{//主动邀请
                // An invite needs a positive invite id and a teammate with a positive uid.
                if (data.invite_id > 0 && data.teammate_info != null && data.teammate_info.uid > 0){
                    if (speedGameCpInvitePop == null || !speedGameCpInvitePop!!.isShowing){
                        showNextInvitedPop(data)
                    }else{
                        val currentUid = speedGameCpInvitePop!!.currentUid
                        val inviteUid = data.teammate_info.uid
                        // An invite from the uid already shown is ignored. A different uid, or a
                        // popup with no current uid, replaces the showing popup.
                        if (currentUid == null || inviteUid != currentUid){
                            speedGameCpInvitePop!!.dismiss()
                            showNextInvitedPop(data)
                        }
                    }
                }
            }
            "change_word" ->{//更换读词
                val list = wordList
                if (list != null){
                    val nextIndex = data.next_word_index
                    // The index must fall within the word list and the stage must be 3. For
                    // example, with 5 words, index 4 restarts reading at the last word, while
                    // index 5 stops recognition. Nothing happens if no list was ever stored.
                    if (nextIndex < list.size && nextIndex >= 0 && gameStage == 3) {
                        startXunFei(list,nextIndex,4)
                    } else {
                        scopePC?.cancel()
                        IatManager.getInstance().destroy()
                    }
                }
            }
            "popup_rank_list" -> {//弹出排行榜
                // Any open ranking popup is dismissed and a fresh one is always shown.
                if (speedAndPassionCpPop != null && speedAndPassionCpPop!!.isShowing){
                    speedAndPassionCpPop!!.dismiss()
                }
                speedAndPassionCpPop = SpeedAndPassionCpPop(context,getCid())
                speedAndPassionCpPop!!.showPopupWindow()
            }
            "game_stage" -> {//游戏状态变化
                // Stage changes update gameStage first, so the checks below and later callbacks
                // see the new stage.
                gameStage = data.stage
                Log.e("shellray","updateViewInfo  gameStage"+this.gameStage)
                if (gameStage == 4) {
                    closeXunFei()
                }
                // Any stage other than 3 removes the match tint that onResult applies.
                if (gameStage != 3){
                    tvGameText.setTextColor(ResUtil.getColor(R.color.room_ffffff))
                }
                // Only stage 5 keeps the ranking popup open.
                if (gameStage != 5) {
                    speedAndPassionCpPop?.dismiss()
                }
                // Team status here comes from the stored teamId and cpUid, not from this push.
                initTopViewWithStage(data.title,data.intro,data.countdown,data.text,data.stage,teamId > 0 && cpUid > 0)
                // Stage 6 leaves every sub-channel. Other stages keep only the user's own activity
                // sub-channel.
                if (gameStage == 6) {
                    AudioHelper.getInstance().leaveAllSubRoomChannel()
                } else {
                    AudioHelper.getInstance().leaveAllSubRoomChannelExceptSomeone(activitySubChannel)
                }
                // Stage 3 closes all pre-game popups. Every other stage unregisters the frame
                // handler, so recorded audio stops reaching the recognizer.
                if (gameStage == 3){
                    speedGameContestantsPop?.dismiss()
                    speedHeartBeatListPop?.dismiss()
                    speedInviteSearchPop?.dismiss()
                    inviteMap.clear()
                    speedGameCpInvitePop?.dismiss()
                }else{
                    AudioRtcEngineHandlerHelper.getInstance().unSetIRtcEngineEventHandler()
                }

                // Users without a team stop here, so spectators never change mute state.
                if (teamId <= 0) {
                    return
                }

                // In stage 4 every remote stream in the sub-channel is unmuted.
                if (gameStage == 4) {
                    AudioHelper.getInstance().muteSubAllRemoteAudioStreams(activitySubChannel, false)
                }else{
                    if (data.group_list != null && data.group_list.isNotEmpty()) {
                        var listIndex = -1
                        // 找到当前房间信息在 group_list 的索引
                        data.group_list.forEachIndexed { index, it ->
                            if (it.sub_channel == activitySubChannel) {
                                listIndex = index
                            }
                        }
                        if (listIndex < 0) {
                            return
                        }
                        // Mutes each uid in the user's group except the partner and the user, then
                        // explicitly unmutes the partner. For example, uids [7, 8, 9] with self 7
                        // and partner 8 mute 9 and unmute 8.
                        data.group_list[listIndex].uid_list.forEach {
                            if (it.toInt() != this.cpUid && it.toInt() != getCurrUid()) {
                                AudioHelper.getInstance().muteSubRemoteAudioStream(activitySubChannel, it.toInt(), true)
                            }
                        }

                        AudioHelper.getInstance().muteSubRemoteAudioStream(activitySubChannel, this.cpUid, false)
                    }
                }
            }
        }
    }

    /**
     * Starts a new listening session only when the network is available and the recognizer is not
     * already listening. An AiException is logged and swallowed.
     */
    internal fun initXunFeiListener(){
        try {
            if (NetworkUtil.isAvailable(context) && !IatManager.getInstance().isListening) {
                IatManager.getInstance().init("YOUR_IFLYTEK_APP_ID","YOUR_IFLYTEK_API_KEY","YOUR_IFLYTEK_API_KEY")
                IatManager.getInstance().startListening(IatManager.Type.ZH_CN, this)
            }
        } catch (ae: AiException) {
            Log.e("shellray", "init SDK error :$ae")
            ae.printStackTrace()
        }
    }

    /**
     * Each partial result is parsed into the parser. A match against either the latest segment or
     * the whole accumulated text counts as the word being read.
     */
    override fun onResult(result: String?) {
        try {
            val isLast = mIatResultParser.parse(result)
            val curResult = mIatResultParser.curTextText
            val curText = mIatResultParser.text
            Log.e("Iat","onResult text:"+curText)
            Log.d("test_test_test",showWord)
            if (curResult!!.contains(showWord) || curText!!.contains(showWord)) {
                //拼读成功啦
                tvGameText.setTextColor(ResUtil.getColor(R.color.room_00fffc))
                mIatResultParser.clear()
                CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                    .sendSpeedReportWord(getCid(),showWord)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : CommonObserver<BaseResp<RespNoData?>>() {})
            }

            // When the parser marks the result as the last one, the session is cancelled. An
            // AiException from parsing also cancels it.
            if (isLast) {
                IatManager.getInstance().cancel()
            }
        } catch (e: AiException) {
            IatManager.getInstance().cancel()
        }
    }

    override fun onError(ae: AiException?) {

    }

    /**
     * While the stage is still 3, each session end starts a new session, so recognition keeps
     * going until the stage changes.
     */
    override fun onEnd() {
        if (gameStage == 3){
            Log.e("Iat", "onSocketClosed 重新启动讯飞服务")
            initXunFeiListener()
        }
    }

    /**
     * Publishers need record-audio permission. A publisher joins as role 1 on activitySubChannel,
     * so callers must set that field first; a listener joins as role 2 on the subChannel argument.
     */
    fun joinSubChannel(subChannel: String, channelKey: String, publicAudio: Boolean, inSprintStep: Boolean = false, cpUid: Int=0, isTeamSuccess: Boolean = false) {
        when (publicAudio) {
            true -> {
                if (XXPermissions.isGranted(AppContext.mAppContext, Permission.RECORD_AUDIO)) {
                    if (isTeamSuccess) BaseToastUtils.getInstance().showToast("组队成功，已自动开麦")
                    AudioHelper.getInstance().nationalJoinSubRoomChannelForGame(activitySubChannel,channelKey,getCurrUid(), 1, publicAudio, inSprintStep, cpUid)
                } else {
                    // Without permission, the system request runs and the join happens only if
                    // every permission is granted. A denial leaves the user out of the
                    // sub-channel.
                    XXPermissions.with(context as FragmentActivity?)
                        .permission(Permission.RECORD_AUDIO)
                        .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_AUDIO))
                        .request { permissions: List<String>, all: Boolean ->
                            if (all) {
                                if (isTeamSuccess) BaseToastUtils.getInstance().showToast("组队成功，已自动开麦")
                                AudioHelper.getInstance().nationalJoinSubRoomChannelForGame(activitySubChannel,channelKey,getCurrUid(), 1, publicAudio, inSprintStep, cpUid)
                            }
                        }
                }
            }
            false -> AudioHelper.getInstance().nationalJoinSubRoomChannelForGame(subChannel,channelKey,getCurrUid(), 2, publicAudio, true, cpUid)
        }
    }

    /**
     * Does nothing if no sub-channel has been joined yet.
     */
    private fun leaveActivitySubRoomChannel(){
        if (activitySubChannel.isEmpty()) {
            return
        }
        AudioHelper.getInstance().leaveActivitySubRoomChannel(activitySubChannel)
    }


    /**
     * Cancels any previous countdown, so only one countdown job updates the title at a time.
     */
    fun countDownTimer(num: Int) {
        scopeChildTitle?.cancel()
        scopeChildTitle = scope.launch {
            countDownLoop(num,this@Type48SeatView)
        }
    }

    /**
     * A non-positive target uid is ignored. remindLimitConfirmCode is 0 on a first send; a resend
     * passes the limit error code back to confirm it.
     */
    private fun sendGift(giftId: Int, userId: Int,cid:Int,remindLimitConfirmCode:Int = 0) {
        if (userId <= 0) return
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .giftNewMore("json", giftId, 1, "$userId", 0, 4, 199, cid,0,0,"",remindLimitConfirmCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<NewSendGiftSuccessBean>() {
                override fun onNext(newSendGiftSuccessBean: NewSendGiftSuccessBean) {
                    super.onNext(newSendGiftSuccessBean)
                    // Error 0 with a null giftinfo shows nothing.
                    if (newSendGiftSuccessBean.error == 0) {
                        if (newSendGiftSuccessBean.giftinfo != null) {
                            val giftinfo = newSendGiftSuccessBean.giftinfo
                            // The comma-separated uids become ints, with empty pieces skipped. For
                            // example, "12,34," gives [12, 34].
                            val uids = giftinfo.uids.split(",")

                            val uidList:ArrayList<Int> = ArrayList()

                            for (uid in uids) {
                                if(uid.isNotEmpty() && uid.trim() != ",")uidList.add(uid.trim().toInt())
                            }

                            val back = GiftSuccessBackBean(
                                giftinfo.id, giftinfo.num, giftinfo.svga
                                , giftinfo.showtype, giftinfo.pic, giftinfo.title,
                                giftinfo.gif, uidList, giftinfo.giftime, giftinfo.tips_type,
                                giftinfo.is_show,giftinfo.video_pc_url,giftinfo.video_app_url
                                ,giftinfo.video_sound,giftinfo.video_type
                            )
                            back.price = giftinfo.diamond
                            seatClickListener?.sendGiftSuccessCallBack(back)
                            return
                        }
                        } else {
                            if (newSendGiftSuccessBean.error == -1) {
                                BaseToastUtils.getInstance().showToast("未登录")
                            } else if (newSendGiftSuccessBean.error == -2) {
                                //余额不足
                            seatClickListener?.sendGiftRecharge(0F)
                            } else if (newSendGiftSuccessBean.error == 1) {
                                BaseToastUtils.getInstance().showToast("参数错误")
                            } else if (newSendGiftSuccessBean.error == 2) {
                                BaseToastUtils.getInstance().showToast("礼物不存在")
                            } else if (newSendGiftSuccessBean.error == 3) {
                                // Codes 3 and 10 prefer the server's error_msg and fall back to
                                // fixed text.
                                BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(newSendGiftSuccessBean.error_msg)) "不能给自己赠送" else newSendGiftSuccessBean.error_msg)
                            } else if (newSendGiftSuccessBean.error == 9) {
                                BaseToastUtils.getInstance().showToast("未知错误，请重试")
                            } else if (newSendGiftSuccessBean.error == 10) {
                                BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(newSendGiftSuccessBean.error_msg)) "游戏桌无法使用该礼物" else newSendGiftSuccessBean.error_msg)
                            } else if (newSendGiftSuccessBean.error == -1009) {
                                showSendGiftLimitPop(newSendGiftSuccessBean.error_msg)
                            } else if (newSendGiftSuccessBean.error == -1010) {
                                showSendGiftMaxLimitPop(newSendGiftSuccessBean.error_msg,newSendGiftSuccessBean.error,giftId,userId,cid)
                            } else if (newSendGiftSuccessBean.error == -1011) {
                                showSendGiftMaxLimitPop(newSendGiftSuccessBean.error_msg,newSendGiftSuccessBean.error,giftId,userId,cid)
                            } else {
                                BaseToastUtils.getInstance().showToast("礼物赠送失败")
                            }
                        }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }


    /**
     * Shows a two-step popup. Confirming opens the consumption-check web page with the platform
     * appended; declining opens a second popup, where confirming opens the same page and declining
     * calls setGiftRemindSetting.
     */
    private fun showSendGiftLimitPop(errorMsg: String?){
        val pop = BaseCommonSureTextPop(context, object : BaseCommonSureTextPop.BaseSureBack{
            override fun clickSure() {
                val instance = ARouterUtil.navigationChatRoomService()
                instance?.startWebActivity(Urls.CONSUME_CHECK_URL+"&platform=${PlatformUtil.getPlatform()}",false)
                }
            override fun clickNo() {
                    val isCanModfiyNoRemindSettingPop = BaseCommonSureTextPop(context, object : BaseCommonSureTextPop.BaseSureBack{
                    override fun clickSure() {
                        val instance = ARouterUtil.navigationChatRoomService()
                        instance?.startWebActivity(Urls.CONSUME_CHECK_URL+"&platform=${PlatformUtil.getPlatform()}",false)
                    }
                    override fun clickNo() {
                        setGiftRemindSetting()
                    }
                })
                isCanModfiyNoRemindSettingPop.updataUi("温馨提示","是否放弃首次打赏限额设置","确定","设置")
                isCanModfiyNoRemindSettingPop.showPopupWindow()
            }
        })
        pop.updataUi("温馨提示",if (TextUtils.isEmpty(errorMsg)) "用户首次打赏时需要设置限额" else errorMsg,"放弃","设置")
        pop.showPopupWindow()
    }


    /**
     * Sends the remind-setting request without acting on the result.
     */
    internal fun setGiftRemindSetting(){
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .setGiftRemindSetting("json")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgBean>() {})
    }

    /**
     * Confirming resends the gift with the error code as remindLimitConfirmCode, and declining
     * does nothing. Without a server message, -1011 shows the daily-limit text and any other code
     * shows the single-payment text.
     */
    private fun showSendGiftMaxLimitPop(errorMsg: String?,errorCode:Int,giftId:Int,userId: Int,cid: Int){
        val pop = BaseCommonSureTextPop(context, object : BaseCommonSureTextPop.BaseSureBack{
            override fun clickSure() {
               sendGift(giftId, userId, cid, errorCode)
            }
            override fun clickNo() {
            }
        })
        val message = if (TextUtils.isEmpty(errorMsg)){
            if (-1011 == errorCode){
                "今日消费已通过最大限额，确定是否继续打赏？"
            }else{
                "单笔消费已通过最大限额，确定是否继续打赏？"
            }
        }else{
            errorMsg
        }
        pop.updataUi("温馨提示",message,"取消","确定")
        pop.showPopupWindow()
    }


    /**
     * Asserts teammate_info is present, which the "invite" branch checks first. The stored popup
     * lets later invites compare its currentUid.
     */
    fun showNextInvitedPop(type104Data: TypeId33Type104Data){
        val inviteId = type104Data.invite_id
        val teammate_info = type104Data.teammate_info!!
        speedGameCpInvitePop = SpeedGameCpInvitePop(context, inviteId ,teammate_info)
        speedGameCpInvitePop!!.showPopupWindow()
    }

    /**
     * Unregisters any earlier handler first, so only one frame handler feeds the recognizer.
     */
    fun regestAudioFrame(){
        AudioRtcEngineHandlerHelper.getInstance().unSetIRtcEngineEventHandler()
        AudioRtcEngineHandlerHelper.getInstance().registerAgoraAudioHandler(object :
            AudioHandlerAbstract() {
            override fun onRecordFrame(
                channelId: String?,
                type: Int,
                samplesPerChannel: Int,
                bytesPerSample: Int,
                channels: Int,
                samplesPerSec: Int,
                buffer: ByteBuffer?,
                renderTimeMs: Long
            ) {
                try {
                    if (buffer == null) return
                    // Frames are forwarded only in stage 3 while a session is listening.
                    if (gameStage == 3 && IatManager.getInstance().isListening()) {
                        val data = ByteArray(buffer.remaining())
                        // Copying with get moves the buffer position to the limit. The flip after
                        // it (cast to Buffer so the Buffer.flip method is called rather than the
                        // ByteBuffer override) sets the limit to that position and the position
                        // back to 0, so the bytes can be read again. Any exception is printed and
                        // swallowed to keep the audio callback running.
                        buffer.get(data)
                        (buffer as Buffer).flip()
                        IatManager.getInstance().writeAudioWithArgo(data, 0, 2)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Cancels both coroutine jobs through the scope, removes and destroys the recognizer, and
     * unregisters the frame handler.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        scope.cancel()
        IatManager.getInstance().removeListening()
        IatManager.getInstance().destroy()
        AudioRtcEngineHandlerHelper.getInstance().unSetIRtcEngineEventHandler()

    }

    override fun isHalfPlayGiftAnim(): Boolean = true
}
