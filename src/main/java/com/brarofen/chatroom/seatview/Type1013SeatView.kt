/*
 * Runs a KTV room seat layout: one lead-singer seat, a row of further seats, a lyric and pitch
 * view, a score badge, song-ordering controls and a singer check-in button. Room state comes from
 * getBaseData after the channel join, from setData with the mike list, from updateSocketData
 * pushes keyed by mark, and from robot stream messages or metadata that sync lyric time for
 * listeners. chorusStatus (the song stage) and lastRole (0 listener, 1 lead, 3 co-singer) together
 * decide which views show, whether the song is downloaded or played, which remote audio is muted
 * and what is reported to the server. changeRole does nothing until both hasBaseData and
 * hasType1Data are true, so the first real role switch happens when the later of base data and the
 * first mike list arrives. The view registers on EventBus in initView, and onDestroyView must run
 * to unregister it and release the shared order manager and recorder listener.
 */
package com.brarofen.chatroom.seatview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity

import com.flyco.roundview.RoundFrameLayout
import com.hjq.permissions.XXPermissions
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.agora.api.KTVLoadMusicMode
import com.brarofen.agora.api.LrcTimeOuterClass
import com.brarofen.agora.api.YsdIMusicLoadStateListener
import com.brarofen.agora.api.YsdKTVLoadMusicConfiguration
import com.brarofen.agora.api.YsdKTVLoadSongFailReason
import com.brarofen.agora.api.YsdMusicLoadStatus
import com.brarofen.android.core.AppContext
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.EmptyBean
import com.brarofen.chatroom.bean.ErrorMsgBean
import com.brarofen.chatroom.bean.KtvMusicSong
import com.brarofen.chatroom.bean.KtvRoomSongsOrderEvent
import com.brarofen.chatroom.bean.KtvRoomSoundConsoleBean
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.typebean.TypeId33Type117
import com.brarofen.chatroom.bean.typebean.TypeId33Type117KtvData
import com.brarofen.chatroom.ktvmusic.bean.KtvMusicAlreadyRefresh
import com.brarofen.chatroom.ktvmusic.krcview.TwKrcKaraokeView
import com.brarofen.chatroom.ktvmusic.krcview.TwKrcScoringView
import com.brarofen.chatroom.pop.popfragment.BaseKTVRoomMixerDialogFragment
import com.brarofen.chatroom.pop.popfragment.BaseKTVSongRoomDialogFragment
import com.brarofen.chatroom.seatview.ktv.BaseKtvEndView
import com.brarofen.chatroom.seatview.ktv.BaseKtvReadyView
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.DataSetUtils
import com.brarofen.chatroom.utils.KtvSongRoomOrderManager
import com.brarofen.chatroom.utils.RecordVoiceManager
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.TimeUtil
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.views.room.newmusicroom.NewYsdKrcControlView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.twmusic.KTVSingRole

import io.agora.karaoke_view_ex.model.LyricModel
import io.agora.mccex.model.LineScoreData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Keeps all per-room KTV state in mutable fields. Network results are observed through
 * RxUtil.io_main or AndroidSchedulers.mainThread, and song-load callbacks are wrapped in
 * runOnUiWhenAttached before they touch views or state.
 */
class Type1013SeatView(context: Context) :
    BaseSeatView(context) {

    // 记录上次的role 0=观众1=主唱
    internal var lastRole = 0

    /**
     * Kept so click handlers can check whether the host is an AppCompatActivity before showing a
     * dialog; without that check the fragment-manager cast would fail.
     */
    private val mContext: Context = context
    private var clSongReady: BaseKtvReadyView? = null
    private var clSongEnd: BaseKtvEndView? = null
    private var flSpace: View? = null
    private var pitchView2: TwKrcScoringView? = null
    private var tvSongSelect: TextView? = null
    private var llSongInfo: ViewGroup? = null
    private var tvSongTimer: TextView? = null
    private var tvSongName: TextView? = null
    private var flSongName: ViewGroup? = null
    private var songSvga: SVGAImageView? = null
    private var flSongPitch: RoundFrameLayout? = null
    private var ivSongController: View? = null
    private var ivSongSelect: View? = null
    private var llSongChoosed: ViewGroup? = null
    private var tvSongChoosed: TextView? = null
    private var flNextSong: ViewGroup? = null
    private var tvNextSong: TextView? = null
    private var tvSongScore: TextView? = null
    private var songKrcView: NewYsdKrcControlView? = null
    private var tvAudioModeSwitch: TextView? = null
    private var tvSongCidRank: TextView? = null
    private var tvSingerSignIn: TextView? = null
    private var showSbToastTime = 0L

    /**
     * True while a score bump animation runs; updateSongRecord queues new scores into scoreList
     * instead of starting an overlapping animation.
     */
    private var isScoreAnimting = false
    /**
     * Only assigned from non-lead seats whose mike isRoomOwner, and never cleared in setData, so
     * getHostUid keeps the last owner that was seen.
     */
    private var roomHostUserInfo: MikePersonsBean.DataBean? = null    //房主信息
    private var mainSingerUserInfo: MikePersonsBean.DataBean? = null  //正在唱歌的主唱
    /**
     * Set only at the end of a successful getBaseData; changeRole returns without effect until
     * this and hasType1Data are both true.
     */
    private var hasBaseData = false    //默认连接数据 已接收
    /**
     * Becomes true on the first setData and is never reset; updateSocketData ignores every push
     * until then.
     */
    private var hasType1Data = false
    /**
     * 1 shows the pitch frame, the svga and (when showSoundTrack) flSpace during stage 2, and
     * enables the grade animation on score pushes. It is refreshed from base data, next_song and
     * score_switch.
     */
    private var mainSingerScoreSwitch = 0

    private lateinit var mLayoutInflate: LayoutInflater
    /**
     * FIFO of scores that arrived while the badge was animating; each end or cancel of an
     * animation takes the oldest one.
     */
    private var scoreList: MutableList<Int> = ArrayList()

    /**
     * Song of the current stage. Stage 1 clears it, and base data with a song_code of "0" or empty
     * clears it too. currSongCode and currOrderId derive from it, so every report and load is tied
     * to this object.
     */
    private var currSongInfo: KtvMusicSong? = null
    /**
     * Time of the last progress report, used by reportProgress to allow at most one request per
     * 1000 ms.
     */
    private var lastCommitProgressTime = 0L

    //本地缓存
    private var defaultTypeRole = -1
    /**
     * Server song stage, with 1 as the default. changeBtnStatus shows the meaning of each value: 1
     * ready, 2 singing, 3 and 4 ending.
     */
    private var chorusStatus = 1
    //合唱Sdk相关
    private var subChannel = ""
    private var subChannelKey = ""
    /**
     * Both uids are filled from base data; bgmPlayerUid is the stream that subscribeCloundPlayer
     * mutes or unmutes in the main channel.
     */
    private var hostBgmUid = 0
    private var bgmPlayerUid = 0
    /**
     * Cleared whenever all remote audio is muted, so it never outlives a switch to the listener
     * role.
     */
    private val subscribeUsers = ArrayList<Int>()
    //伴奏链机器人UID
    private var robotUid = 0
    /**
     * Once true, changeRole no longer starts a download of the current song. Later downloads come
     * only from the download push, the co-singer branch of changeRole or the load in playSong.
     */
    private var checkAndDownLoadCurrSong = false
    //准备资源下载的歌曲Code
    private var downLoadSongCode = ""
    //是否正在请求歌手签到状态
    private var isRequestSingerSignInState = false
    /**
     * Mirrors sound_track_switch from base data. When false, the stage-2 branches keep flSpace
     * hidden even while scoring is on.
     */
    private var showSoundTrack = true   //是否展示音轨拖尾视图
    /**
     * True only for roles 1 and 3; commitActiveVolume returns at once otherwise, so listeners
     * never report volume.
     */
    private var neeReportVolumn = false
    /**
     * Replaced by report_interval from base data; commitActiveVolume compares the elapsed
     * milliseconds against it.
     */
    private var reportInterval = 2000 //声量的上报间隔
    /**
     * Last mode label taken from the server, restored on tvAudioModeSwitch when this user drops
     * back to the listener role.
     */
    private var remoteAudioModeText = ""

    /**
     * Inflates the layout, wires the lyric and scoring views into AudioHelper, registers every
     * seat with its position and installs the click handlers. The seat registration must happen
     * before setData, which walks viewMap.
     */
    override fun initView() {
        // EventBus throws if the same subscriber is registered twice, so the check lets initView
        // run again without failing.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }

        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_1013_seat, this)
        val rlHostOne = findViewById<RelativeLayout>(R.id.rlHostOne)
        flSpace = findViewById(R.id.flSpace)

        flSongPitch = findViewById(R.id.flSongPitch)
        tvSongScore = findViewById(R.id.tvSongScore)

        songKrcView = findViewById(R.id.songKrcView)
        songKrcView?.setDefaultStr("大家一起来", "欢乐KTV 有你更精彩")
        pitchView2 = findViewById(R.id.twScoringView)

        val resId = R.drawable.ic_room_ktv_pitch //音准头像
        val pitchIcon = BitmapFactory.decodeResource(resources, resId)

        // The decoded bitmap becomes the local pitch marker, and the scoring view is then attached
        // to the lyric control so both move together.
        pitchView2!!.setLocalPitchIndicator(pitchIcon)
        songKrcView?.setScoringView(pitchView2)
        songKrcView?.lrcView?.setLineSpacing(DimensionUtil.dp2px(4F))
        songKrcView?.lrcView?.setTextSize(DimensionUtil.dp2px(16F))
        songKrcView?.lrcView?.setCurrentLineTextSize(DimensionUtil.dp2px(18F))
        songKrcView?.lrcView?.setUpcomingLineTextColor(ResUtil.getColor(R.color.room_99ffffff))
        // Hands this lyric control to the shared helper; updateYsdKrcViewTime and
        // updateYsdKrcViewPitch in the sync callbacks below act through it.
        AudioHelper.getInstance().setKrcView("声网", songKrcView!!)

        clSongReady = findViewById(R.id.clSongReady)
        clSongEnd = findViewById(R.id.clSongEnd)
        tvSongSelect = findViewById(R.id.tvSongSelect)
        llSongInfo = findViewById(R.id.llSongInfo)
        tvSongTimer = findViewById(R.id.tvSongTimer)
        tvSongName = findViewById(R.id.tvSongName)
        flSongName = findViewById(R.id.flSongName)
        tvAudioModeSwitch = findViewById(R.id.tvAudioModeSwitch)
        tvSongCidRank = findViewById(R.id.tvSongCidRank)

        val flSingerContent = findViewById<LinearLayout>(R.id.flSingerContent)
        // Each child of flSingerContent gets position index + 3, so the first child is 3 and the
        // next is 4. setData stores mike position p (other than 1) under key p + 1, so mike
        // position 2 fills the first child.
        var index = 0
        for (child in flSingerContent.children) {
            addItemSeat(child as RelativeLayout, index + 3)
            index++
        }

        songSvga = findViewById(R.id.songSvga)

        llSongChoosed = findViewById(R.id.llSongChoosed)
        tvSongChoosed = findViewById(R.id.tvSongChoosed)
        flNextSong = findViewById(R.id.flNextSong)
        tvNextSong = findViewById(R.id.tvNextSong)
        ivSongController = findViewById(R.id.ivSongController)
        ivSongSelect = findViewById(R.id.ivSongSelect)
        tvSingerSignIn = findViewById(R.id.tvSingerSignIn)

        // The lead seat is always position 1; setData maps mike position 1 straight to it.
        addItemSeat(rlHostOne, 1) //主唱

        initListener()

        // When a check-in recording finishes uploading, its URL and local path go to
        // reportSingerSignInInfo.
        RecordVoiceManager.getInstance().setAudioFileUploadSuccessListener { audioUrl, audioFilePath ->
            reportSingerSignInInfo(audioUrl, audioFilePath)
        }
        RecordVoiceManager.getInstance().checkUploadRecordFile()
    }

    /**
     * Loads the order queue and the sound console data for the room. When the queue arrives, the
     * chosen count, the next-song text and the BGM mute state are refreshed with the current
     * lastRole.
     */
    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean) {
        super.initSeat(webRoomDetailsBean)

        KtvSongRoomOrderManager.getInstance().getKtvSongRoomOrderData(
            webRoomDetailsBean.data.cid,
            object : KtvSongRoomOrderManager.Callback {
                override fun onGetDataSuccess() {
                    updateChoosedUiState(lastRole)
                }
            })
        KtvSongRoomOrderManager.getInstance().getKtvSongRoomSoundConsoleData(
            webRoomDetailsBean.data.cid,
            SoundConsoleCallbackImpl(webRoomDetailsBean)
        )
    }

    //自己进房后的处理
    override fun joinChannelAfterSeatView(cid: Int) {
        // Base data is fetched only after the channel join, because it joins the sub channel and
        // changes audio subscriptions on the already joined channel.
        super.joinChannelAfterSeatView(cid)
        getBaseData(cid) //基本数据请求
    }

    private fun initListener() {

        // The rank button is forwarded to the seat click listener, and only when the host is an
        // AppCompatActivity.
        tvSongCidRank!!.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View) {
                if (mContext is AppCompatActivity) {
                    seatClickListener.onSeatChildViewClick(tvSongCidRank, false)
                }
            }
        })

        songKrcView!!.setOnLrcClickListener(object :NewYsdKrcControlView.OnKaraokeEventListener{
            override fun onUpdateProgress(progress: Long, playPosition: Long) {
                super.onUpdateProgress(progress, playPosition)
                currSongInfo?.let {
                    // Remaining whole seconds: duration is in seconds and progress in ms. With
                    // duration 200 and progress 185500, (200000 - 185500) / 1000 = 14; once
                    // progress passes the end the value turns negative, the timer shows "00:00"
                    // and progress 0 is reported.
                    val timer = ((it.duration * 1000 - progress) / 1000).toInt()
                    if (timer < 0) {
                        tvSongTimer?.text = "00:00"
                    } else {
                        tvSongTimer?.text = TimeUtil.getCountDownTime(timer)
                    }

                    val myProgress = if (timer < 0) {
                        0
                    } else {
                        playPosition
                    }

                    // reportProgress throttles to one call per second, so this runs on every lyric
                    // tick without flooding the server.
                    this@Type1013SeatView.reportProgress(myProgress)
                }
            }

            override fun onLineScore(songCode: Long, lineScoreData: LineScoreData) {
                super.onLineScore(songCode, lineScoreData)
                // The sentence id is sent one higher than performedLineIndex, so line index 0 goes
                // out as "1".
                commitSongScore((lineScoreData.performedLineIndex + 1).toString(), lineScoreData.linePitchScore)
            }
        })

        // Opens the song dialog with an empty song code and false, unlike the two handlers below,
        // which pass currSongCode.
        tvSongSelect!!.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View) {
                if (mContext is AppCompatActivity) {
                    BaseKTVSongRoomDialogFragment.getInstance(cid, typeid, "", false)
                        .show(
                            (mContext as AppCompatActivity).supportFragmentManager,
                            "BaseKTVSongRoomDialogFragment"
                        )
                }
            }
        })

        // Same dialog as the select buttons, but with the current song code and true as the last
        // argument.
        llSongChoosed!!.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View) {
                if (mContext is AppCompatActivity) {
                    BaseKTVSongRoomDialogFragment.getInstance(
                        cid,
                        typeid,
                        currSongCode,
                        true
                    )
                        .show(
                            (mContext as AppCompatActivity).supportFragmentManager,
                            "BaseKTVSongRoomDialogFragment"
                        )
                }
            }
        })

        // A click inside the end view goes back to the ready view for the current song.
        clSongEnd!!.setChildViewClick {
            showSongReadyView()
        }

        // Opens the mixer dialog for the current song and hands this seat view to
        // MixerSetCallBackImpl so mixer changes can reach it.
        ivSongController!!.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View) {
                if (mContext is AppCompatActivity) {
                    val mixerFragment =
                        BaseKTVRoomMixerDialogFragment.getInstance(
                            cid,
                            typeid,
                            currSongCode
                        )
                    mixerFragment.setCallBack(
                        MixerSetCallBackImpl(this@Type1013SeatView)
                    )
                    mixerFragment.show(
                        (mContext as AppCompatActivity).supportFragmentManager,
                        "BaseKTVRoomMixerDialogFragment"
                    )
                }
            }
        })

        ivSongSelect!!.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View) {
                if (mContext is AppCompatActivity) {
                    BaseKTVSongRoomDialogFragment.getInstance(cid, typeid, currSongCode, false)
                        .show(
                            (mContext as AppCompatActivity).supportFragmentManager,
                            "BaseKTVSongRoomDialogFragment"
                        )
                }
            }
        })

        // Check-in needs RECORD_AUDIO. Only when every requested permission is granted does it go
        // on, and it refuses while a recording is already running; recording itself starts only
        // after the server answers in singerSignInAction.
        tvSingerSignIn!!.setOnClickListener {

            XXPermissions.with(context as FragmentActivity).permission("android.permission.RECORD_AUDIO")
                .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_AUDIO))
                .request { _, all ->
                    if (all) {
                        if (RecordVoiceManager.getInstance().isRecording) {
                            BaseToastUtils.getInstance().showToast("请勿频繁打卡")
                            return@request
                        }
                        singerSignInAction()
                    }
                }
        }
    }

    /**
     * The seat's tag holds the seated uid as text; with no tag the uid is -1. A click on an empty
     * lead seat (position 1, uid -1) is dropped, while empty seats at other positions still report
     * uid -1.
     */
    private fun addItemSeat(relativeLayout: RelativeLayout, position: Int) {
        relativeLayout.setOnClickListener {
            if (seatClickListener != null) {
                val uid = if(relativeLayout.tag == null) -1 else Integer.parseInt(relativeLayout.tag.toString())
                if (1 != position ||
                    -1 != uid
                ) {
                    // The fourth argument is true when the clicked uid is the current lead singer,
                    // and the bean carries the seat position for the listener.
                    seatClickListener!!.seatClick(
                        SeatClickBean(
                            it,
                            -1,
                            uid,
                            uid == mainSingerUserInfo?.uid,
                            false,
                            false
                        ).apply {
                            this.position = position
                        }
                    )
                }
            }
        }
        // viewMap is keyed by seat position; setData walks it, so seats not registered here never
        // receive data.
        viewMap.put(position, relativeLayout)
    }

    /**
     * Rebuilds the seat map from the mike list, works out this user's role, marks each mike's
     * ktvSeatRole and binds every seat. It switches the role when that changed and decides whether
     * the lead may see the check-in button. Nothing happens when seatData or its data is null.
     */
    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        seatData?.data?.let { mikes ->
            var role = 0   //自己所在麦位对应的角色
            var isEmpty = true
            val hashMap = HashMap<Int, MikePersonsBean.DataBean>()
            hashMap.clear()

            // Cleared on every update so a vacated lead seat also clears currLeaderUid (which then
            // reads 0) and isSinger.
            mainSingerUserInfo = null
            if (!DataSetUtils.isNullOrEmpty(mikes)) {
                val length = mikes.size
                for (i in 0 until length) {
                    // Position 1 is the lead seat and keeps its key; every other position p is
                    // stored under p + 1 to line up with the keys from initView.
                    if (1 == mikes[i].position) {
                        hashMap[1] = mikes[i]
                        mainSingerUserInfo = mikes[i]
                    } else {
                        hashMap[mikes[i].position + 1] = mikes[i]
                    }
                }
            }

            // Walks every registered seat rather than only the mikes, so seats without an entry
            // are bound with null and shown empty.
            for ((k, _) in viewMap) {
                val orDefault = viewMap[k]
                val mike: MikePersonsBean.DataBean? = hashMap[k]
                if (mike != null) {
                    if (1 != k) {
                        // Sitting in any non-lead seat makes this user a co-singer (role 3); the
                        // role == 0 check keeps a role that was already assigned.
                        if (mike.uid == getCurrUid() &&
                            role == 0
                        ) {
                            role = 3
                        }
                        if (mike.isRoomOwner) {
                            roomHostUserInfo = mike
                        }
                        // With a lead singer present, a mike matching the lead uid gets 2, an open
                        // mic gets 3 and the room owner gets 1, checked in that order. Without a
                        // lead only the owner is marked, and other mikes keep whatever ktvSeatRole
                        // they carried.
                        mainSingerUserInfo?.let {
                            if (mike.uid == it.uid) {
                                mike.ktvSeatRole = 2
                            } else if (mike.isOpenMic) {
                                mike.ktvSeatRole = 3
                            } else if (mike.isRoomOwner) {
                                mike.ktvSeatRole = 1
                            }
                        } ?: run {
                            if (mike.isRoomOwner) {
                                mike.ktvSeatRole = 1
                            }
                        }
                    } else if (mike.uid == getCurrUid()) { //主唱
                        role = 1
                        isEmpty = false
                    } else {
                        isEmpty = false
                    }
                }

                // Only BaseSeatItemView seats are bound; other views in viewMap are left as they
                // are.
                if (orDefault is BaseSeatItemView) {
                    orDefault.setData(
                        mike,
                        SVGAParser.shareParser()
                    )
                }
            }

            // 唱歌类型 join mike 确定当前位置的角色
            if (!hasType1Data) {
                hasType1Data = true
            }

            // If base data has not arrived, changeRole returns without changing lastRole, so a
            // later setData with a nonzero role still differs and retries. getBaseData also calls
            // changeRole(lastRole) once it is ready.
            if (lastRole != role ||
                defaultTypeRole == -1
            ) {
                changeRole(role)
                defaultTypeRole = lastRole
            }

            //主唱麦位为空时，重置歌词视图
            if (isEmpty) {
                if (role > 0) {
                    AudioHelper.getInstance().stopYsdKtvSing()
                }
                songKrcView?.resetMusic()
                songKrcView?.onPrepareStatus()
                songKrcView?.tag = ""
            }

            //如果是主唱，则获取签到状态，查看是否可以进行打卡
            if(currLeaderUid == getCurrUid()) {
                if (!isRequestSingerSignInState) {
                    if(tvSingerSignIn?.tag == null || tvSingerSignIn!!.tag.toString().toInt() != getCurrUid()){
                        isRequestSingerSignInState = true
                        getSingerSignInState()
                    }
                }
            }else{
                // Losing the lead hides the button, resets its tag to 0 so a later lead asks
                // again, and stops any check-in recording.
                tvSingerSignIn!!.visibility = View.GONE
                tvSingerSignIn!!.tag = 0
                RecordVoiceManager.getInstance().stopRecord()
            }
        }
    }

    /**
     * Skips a score equal to the one shown. While a bump runs it queues the score. For example, 80
     * then 85 arriving together: 80 animates, 85 waits in scoreList and plays when 80's animation
     * ends.
     */
    private fun updateSongRecord(score: Int) {
        if (tvSongScore?.text.toString().trim() == score.toString()) {
            //返回值一样不更新
            return
        }
        if (isScoreAnimting) {
            scoreList.add(score)
            return
        }
        startSongRecordAnim(score)
    }

    /**
     * Bumps the score text up 15 dp and back over 220 ms; the new text is set when the animation
     * starts, not when it ends.
     */
    private fun startSongRecordAnim(score: Int) {
        val valueAnim =
            ObjectAnimator.ofFloat(tvSongScore, "translationY", 0F, DimensionUtil.dp2px(-15F).toFloat(), 0F)
        valueAnim.setAutoCancel(true)
        valueAnim.duration = 220
        valueAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                isScoreAnimting = true
                tvSongScore?.text = score.toString()
            }

            // Ending and cancelling both release the flag and pass the oldest queued score back to
            // updateSongRecord, which may skip it if it equals the text now shown.
            override fun onAnimationEnd(animation: Animator) {
                isScoreAnimting = false
                if (scoreList.isNotEmpty()) {
                    updateSongRecord(scoreList.removeAt(0))
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                isScoreAnimting = false
                if (scoreList.isNotEmpty()) {
                    updateSongRecord(scoreList.removeAt(0))
                }
            }
        })
        valueAnim.setInterpolator(AccelerateDecelerateInterpolator())
        valueAnim.start()
    }

    /**
     * Fills the ready view with the current song and loads its lyrics. The button state is
     * refreshed even when there is no song.
     */
    private fun showSongReadyView() {
        currSongInfo?.let {
            clSongReady?.setData(cid, it)
            //加载歌词
            showSongLrcView()
        }
        showBtnStatus()
    }

    //显示主唱的准备状态状态
    private fun showBtnStatus() {
        // The ready view gets the current role and whether a download is still in progress.
        clSongReady?.updateBtnStatus(lastRole, !TextUtils.isEmpty(downLoadSongCode))
    }

    /**
     * Applies a role change: stage-dependent UI first, then role-specific audio routing and singer
     * role, then volume and mode settings for on-mic roles. lastRole is stored only afterwards. It
     * is a no-op until base data and the first mike list have both arrived.
     */
    private fun changeRole(role: Int) {
        if (!hasBaseData || !hasType1Data) {
            return
        }
        changeBtnStatus(role)
        when (role) {
            // Listener: stop volume reporting, mute every remote stream, then unmute only the
            // robot in the sub channel so the listener hears the mixed song. The lyric-only load
            // in playSong(0) keeps the lyric view in step.
            0 -> {
                neeReportVolumn = false
                muteAllRemoteAudioStreams()
                if (robotUid > 0) {
                    if (robot_uid_list == null) {
                        robot_uid_list = ArrayList()
                    }
                    robot_uid_list.add(robotUid)
                    AudioHelper.getInstance().muteSubRemoteAudioStream(subChannel, robotUid, false) //订阅该房间对应的机器人音频流输入
                }
                AudioHelper.getInstance().setSelfRole(currChannel, false)

                AudioHelper.getInstance().switchYsdSingerRole(currChannel, KTVSingRole.Audience, null) //设置切歌为听众
                playSong(0)
                songKrcView?.setRole(NewYsdKrcControlView.Role.Listener)
            }
            // Lead: the robot's stream is muted so the lead does not hear the mixed copy of their
            // own song, and microphone permission is requested if missing.
            1 -> {
                neeReportVolumn = true
                if (robotUid > 0) {
                    AudioHelper.getInstance().muteSubRemoteAudioStream(subChannel, robotUid, true) //静音订阅的机器人发出的音频开关
                }
                checkAudioPermission()

                AudioHelper.getInstance().switchYsdSingerRole(currChannel, KTVSingRole.LeadSinger, null) //设置切歌为主唱
                songKrcView?.setRole(NewYsdKrcControlView.Role.Singer)
            }
            // Co-singer: in stage 2 or 4 the current song is fetched right away against the
            // leader's uid, so the co-singer can join a song that is already running.
            3 -> {
                neeReportVolumn = true
                if (robotUid > 0) {
                    AudioHelper.getInstance().muteSubRemoteAudioStream(subChannel, robotUid, true) //静音订阅的机器人发出的音频开关
                }
                AudioHelper.getInstance().switchYsdSingerRole(currChannel, KTVSingRole.CoSinger, null) //设置切歌为合唱
                if (2 == chorusStatus || 4 == chorusStatus) {
                    currSongInfo?.let { downLoadAgoraSongZC(it.song_code, currLeaderUid) }
                }
                songKrcView?.setRole(NewYsdKrcControlView.Role.CoSinger)
            }
        }

        // On-mic roles take their mode label from local storage and their playout volume from
        // "room_voice_song" (default 80); listeners get back the last label the server sent.
        if (role > 0) {
            AudioHelper.getInstance().setSelfRole(currChannel, true)
            updateCoSingerAudioMode()
            val roomVoiceSong = MmkvConfigUtils.getInstance().readInt("room_voice_song", 80)
            AudioHelper.getInstance().adjustYsdPlayoutKtvVolume(currChannel, roomVoiceSong, true)
        } else {
            tvAudioModeSwitch?.text = remoteAudioModeText
        }

        lastRole = role
        if (1 == chorusStatus) {
            updateChoosedUiState(lastRole)
        }
        // The first time this user is on mic with a known song, the song is downloaded once; the
        // flag stops later role changes from downloading it again.
        if (lastRole > 0 && currSongInfo != null &&
            !checkAndDownLoadCurrSong
        ) {
            checkAndDownLoadCurrSong()
            checkAndDownLoadCurrSong = true
        }
    }

    /**
     * Local "current_audio_mode" 1 (also the default) shows "伴奏"; any other value shows "原唱".
     * onMusicPlayerStateChanged reads the same key to pick the dual mono mode.
     */
    internal fun updateCoSingerAudioMode(){
        when (MmkvDataUtils.getInstance().readInt("current_audio_mode", 1)) {
            1 -> {
                tvAudioModeSwitch?.text = "伴奏"
            }
            else -> {
                tvAudioModeSwitch?.text = "原唱"
            }
        }
    }

    /**
     * Loads music and lyrics against the leader's uid. Callbacks hop to the UI thread and ignore
     * any song code other than the current one. Success reports the download and, in stage 2,
     * starts playback; failure informs lead or co-singer.
     */
    private fun downLoadAgoraSongZC(songCode: String, leaderUid: Int) {
        val loadMusicMode: KTVLoadMusicMode = KTVLoadMusicMode.LOAD_MUSIC_AND_LRC
        val mConfiguration =
            YsdKTVLoadMusicConfiguration(songCode, false, leaderUid, loadMusicMode, true)
        AudioHelper.getInstance().loadYsdMusic(songCode.toLong(), mConfiguration, object : YsdIMusicLoadStateListener {
            override fun onMusicLoadSuccess(songCode: Long, lyricPath: String, pitchUrl: String?) {
                runOnUiWhenAttached {
                    downLoadSongCode = ""
                    // A late callback for a song that was replaced is dropped after clearing the
                    // download mark, so it cannot start playback for the wrong song.
                    if (currSongCode != songCode.toString()) {
                        return@runOnUiWhenAttached
                    }
                    if (lastRole > 0) {
                        Log.d(
                            "Type1013SeatView",
                            "reportDownload:" + currSongInfo?.name
                                    + "__chorusStatus:" + chorusStatus + "__lastRole:" + lastRole
                        )
                        reportDownload()
                        showBtnStatus()
                        // In stage 2 the song is already running, so it plays at once; the lead
                        // passes needSeek = true.
                        if (2 == chorusStatus) {
                            if (1 == lastRole) {
                                playSong(lastRole, true)
                            } else {
                                playSong(lastRole)
                            }
                        }
                    }
                    // Lyrics are set for any role, but setLrcData only acts in stage 2.
                    setLrcData(songCode.toString(), lyricPath, pitchUrl)
                }
            }

            override fun onMusicLoadFail(songCode: Long, reason: YsdKTVLoadSongFailReason) {
                Log.e("Type1003SeatView", "onMusicLoadFail:" + currSongCode + "___songCode::" + songCode)
                runOnUiWhenAttached {
                    // Unlike success, a failure for another song returns before clearing
                    // downLoadSongCode.
                    if (currSongCode != songCode.toString()) {
                        return@runOnUiWhenAttached
                    }
                    downLoadSongCode = ""
                    // A lead whose download failed posts an order event with no song and resets
                    // the buttons; a co-singer is told to go back on mic to retry.
                    if (lastRole == 1) {
                        EventBus.getDefault()
                            .post(KtvRoomSongsOrderEvent(3, null))
                        showBtnStatus()
                        BaseToastUtils.getInstance().showToast("歌曲信息加载失败")
                    } else if (lastRole == 3) {
                        BaseToastUtils.getInstance().showToast("歌曲下载失败，再次上麦后重试")
                    }
                }
            }

            override fun onMusicLoadProgress(
                songCode: Long, percent: Int, status: YsdMusicLoadStatus,
                msg: String?, lyricUrl: String?
            ) {
                // Every progress tick marks the song as downloading. Only at 0% are the buttons
                // refreshed, so the ready view switches to its download state once.
                runOnUiWhenAttached {
                    downLoadSongCode = songCode.toString()
                    if (percent == 0) {
                        showBtnStatus()
                    }
                    clSongReady?.setDownloadProgress(percent)
                }
            }
        })
    }

    /**
     * Sets the panel for the current stage, using role for the parts that depend on being on mic.
     * It is called again on every stage push, on role change and after a failed download report.
     */
    private fun changeBtnStatus(role: Int) {
        when (chorusStatus) {
            1 -> { //歌曲准备
                tvSongName?.text = "等待你的演唱"
                tvSongTimer?.text = TimeUtil.getCountDownTime(0)
                updateSongRecord(0)
                // The end view is hidden at stage 1 only when songs are queued; with an empty
                // queue it stays visible.
                if (KtvSongRoomOrderManager.getInstance().currentOrderNum != 0) {
                    clSongEnd?.visibility = View.GONE
                }
                tvSongSelect?.visibility = View.VISIBLE
                flSongPitch?.visibility = View.GONE
                flSpace?.visibility = View.GONE
                songKrcView?.lrcView?.reset()
                // Refreshing the order panel here also decides whether the BGM player stream is
                // unmuted for this stage.
                updateChoosedUiState(role)

                //停止播放歌曲
                if (role > 0) {
                    AudioHelper.getInstance().stopYsdKtvSing()
                }
            }
            2 -> { //歌曲演唱
                // Play status is entered only if lyric data was already parsed; otherwise
                // setLrcData does it once lyrics load.
                if (songKrcView?.karaokeView?.lyricData != null) {
                    songKrcView?.onPlayStatus()
                }
                showSongInfo()
                showSongLrcView()
                if (1 == mainSingerScoreSwitch) {
                    flSongPitch?.visibility = View.VISIBLE
                    if (showSoundTrack) {
                        flSpace?.visibility = View.VISIBLE
                    }
                    songSvga?.visibility = View.VISIBLE
                } else {
                    flSongPitch?.visibility = View.GONE
                    flSpace?.visibility = View.GONE
                    songSvga?.visibility = View.GONE
                }
                songKrcView?.lrcView?.reset()
                tvSongSelect?.visibility = View.GONE

                // During singing the BGM player stream is muted (mute = true) for every role.
                subscribeCloundPlayer(true)
            }
            3, 4 -> { //歌曲结束
                // Stage 4 also clears the lyric view and resets the score badge to 0; stage 3
                // keeps them and only hides the singing controls.
                if (4 == chorusStatus) {
                    songKrcView?.resetMusic()
                    songKrcView?.onPrepareStatus()
                    songKrcView?.tag = ""
                    updateSongRecord(0)
                }
                clSongReady?.visibility = View.GONE
                Log.d("readyView", "GONE3:")
                tvSongSelect?.visibility = View.GONE
                flSongPitch?.visibility = View.GONE
                flSpace?.visibility = View.GONE
                songKrcView?.lrcView?.reset()
                if (role > 0) {
                    AudioHelper.getInstance().stopYsdKtvSing()
                }
            }
        }
    }

    /**
     * Asks for microphone permission at most once per view instance, and only when the host is a
     * FragmentActivity; the result is ignored.
     */
    private fun checkAudioPermission() {
        if (!XXPermissions.isGranted(AppContext.mAppContext, "android.permission.RECORD_AUDIO")) {
            if (mContext is FragmentActivity &&
                !showPermission
            ) {
                showPermission = true
                XXPermissions.with(context as FragmentActivity).permission("android.permission.RECORD_AUDIO")
                    .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_AUDIO))
                    .request { _, _ -> }
            }
        }
    }

    private var showPermission = false

    /**
     * Mutes every remote stream in the main channel and forgets the tracked subscriptions.
     */
    private fun muteAllRemoteAudioStreams() {
        AudioHelper.getInstance().muteAllRemoteAudioStreams(currChannel, true)
        subscribeUsers.clear()
    }

    /**
     * Handles server pushes, ignoring them until the first mike list sets hasType1Data. The JSON
     * is parsed as TypeId33Type117 and handled by its mark; a null parse result is dropped.
     */
    override fun updateSocketData(data: String?) {
        super.updateSocketData(data)
        if (!hasType1Data || data == null) {
            return
        }
        Log.d("Type1013SeatView", data)
        val socketBean = GsonUtil.fromJson(data, TypeId33Type117::class.java) ?: return
        val socketData = socketBean.data.data
        when (socketBean.data.mark) {
            "add_song" -> {
                // A pushed song goes into the shared order list; the panel is refreshed even when
                // the push carried no song.
                if (socketData.song_info != null) {
                    Log.e("ktvdebug", "add_song  " + socketData.song_info.name)
                    KtvSongRoomOrderManager.getInstance()
                        .addNewSongInfo(socketData.song_info, socketData.id_list)
                }
                updateChoosedUiState(lastRole)
            }
            "original_switch" -> {
                // Listeners and the lead show the server's original/accompaniment flag. Co-singers
                // keep their local label, and that label is still copied into remoteAudioModeText.
                if (lastRole == 0 || lastRole == 1) {
                    tvAudioModeSwitch?.text = if (socketData.original_switch == 1) "原唱" else "伴奏"
                }
                remoteAudioModeText = tvAudioModeSwitch?.text.toString()
            }
            "score" -> {
                // The score badge always updates; the grade animation only plays when scoring is
                // switched on.
                updateSongRecord(socketData.score)
                if (1 == mainSingerScoreSwitch) {
                    SvgnImageUtils.getInstance()
                        .loadKtvPrefectSvgaAssets(SVGAParser.shareParser(), socketData.grade, songSvga)
                }
            }
            "stage" -> {
                // Acts only on a real stage change. changeBtnStatus runs with the new stage before
                // the stage-specific song handling below.
                if (chorusStatus != socketData.stage) {
                    chorusStatus = socketData.stage
                    changeBtnStatus(lastRole)
                    when (chorusStatus) {
                        1 -> {
                            currSongInfo = null
                            showSongInfo()
                        }
                        2 -> {
                            // An existing song is kept; the pushed one is used only when none is
                            // known. Then it plays for the current role, and the ready view
                            // appears when neither the ready nor the end view is visible.
                            if (currSongInfo == null) {
                                currSongInfo = socketData.song_info
                            }
                            playSong(lastRole)
                            if (clSongEnd?.visibility == View.GONE && clSongReady?.visibility == View.GONE) {
                                showSongReadyView()
                            }
                        }
                        4 -> {
                            // Stage 4 passes the countdown and score switch to the end view with
                            // the pushed song.
                            socketData.song_info?.let {
                                clSongEnd?.setData(socketData.countdown, socketData.score_switch, it)
                            }
                        }
                    }
                }
            }
            "voice_print" -> {
                // Every other user's volume is passed to changeWaveUI one entry at a time; this
                // user's own entry is skipped. A null list sends one empty call, but an empty list
                // sends none.
                socketData.volume_list?.forEach {
                    if (getCurrUid() != it.uid) {
                        changeWaveUI(mutableListOf(it), -99)
                    }
                } ?: run {
                    changeWaveUI(emptyList(), -99)
                }
            }
            "del_song" -> {
                Log.e("ktvdebug", "del_song  " + socketData.order_id)
                KtvSongRoomOrderManager.getInstance()
                    .deleteSongInfo(socketData.order_id, socketData.id_list)
                updateChoosedUiState(lastRole)
            }
            "next_song" -> {
                // The next song replaces the current one. Co-singers keep their local mode label,
                // others take the server's flag and remember it.
                currSongInfo = socketData.song_info
                if (lastRole != 0 && lastRole != 1) {
                    updateCoSingerAudioMode()
                } else {
                    tvAudioModeSwitch?.text = if (socketData.original_switch == 1) "原唱" else "伴奏"
                    remoteAudioModeText = tvAudioModeSwitch?.text.toString()
                }
                mainSingerScoreSwitch = socketData.score_switch
                // The ready view is shown only when settlement_sign is 0 and the end view is
                // hidden.
                if (socketData.settlement_sign == 0) {
                    if (clSongEnd?.visibility == View.GONE) {
                        showSongReadyView()
                    }
                }
                showSongInfo()
            }
            "download" -> {
                // Only on-mic users download. The pushed song fills currSongInfo only when none is
                // set, and the progress bar starts at 0.
                clSongReady?.tag = ""
                val songInfo = socketData.song_info
                if (songInfo != null && lastRole > 0) {
                    if (currSongInfo == null) {
                        currSongInfo = songInfo
                    }
                    clSongReady?.setDownloadProgress(0)
                    downLoadAgoraSongZC(songInfo.song_code, currLeaderUid)
                }
            }
            "score_switch" -> {
                // The switch is stored at once, but visibility changes only during stage 2; in
                // other stages changeBtnStatus applies it when singing starts.
                mainSingerScoreSwitch = socketData.score_switch
                if (2 == chorusStatus) {
                    if (1 == mainSingerScoreSwitch) {
                        flSongPitch?.visibility = View.VISIBLE
                        if (showSoundTrack) {
                            flSpace?.visibility = View.VISIBLE
                        }
                        songSvga?.visibility = View.VISIBLE
                    } else {
                        flSongPitch?.visibility = View.GONE
                        songSvga?.visibility = View.GONE
                        flSpace?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Loads the current song for the given role. On-mic roles load music and lyrics, then either
     * start scoring (when this user is the leader) or play from the song's saved progress.
     * Listeners load lyrics only. Nothing happens without a current song.
     */
    private fun playSong(role: Int, needSeek : Boolean = false) {
        currSongInfo?.run {
            val loadMusicMode: KTVLoadMusicMode
            if (role > 0) {
                loadMusicMode = KTVLoadMusicMode.LOAD_MUSIC_AND_LRC
                try {
                    // While this song is still downloading, the download callbacks start playback
                    // instead, so no second load is started here.
                    if (song_code == downLoadSongCode) {
                        //正在下载中
                        return
                    }
                    val seekTime = if(currSongInfo != null && needSeek
                        && 2 == chorusStatus
                        && currSongInfo?.uid == getCurrUid().toString()
                        && 1 == lastRole
                    ){
                        when {
                            currSongInfo!!.progress < 10 -> {
                                -1
                            }
                            currSongInfo!!.progress == 10L -> {
                                0
                            }
                            else -> {
                                1
                            }
                        }
                    }else{
                        0
                    }

                    // A non-numeric song_code makes toLong throw; the catch logs it and skips the
                    // load, and the BGM mute below still runs.
                    val mConfiguration =
                        YsdKTVLoadMusicConfiguration(song_code, false, currLeaderUid, loadMusicMode, true)
                    AudioHelper.getInstance().loadYsdMusic(song_code.toLong(), mConfiguration, object : YsdIMusicLoadStateListener {
                        override fun onMusicLoadSuccess(songCode: Long, lyricUrl: String, pitchUrl: String?) {
                            runOnUiWhenAttached {
                                setLrcData(songCode.toString(), lyricUrl, pitchUrl)
                                currSongInfo?.let { song ->
                                    Log.d(
                                        "Type1013SeatView", "no progress_time:" + getCurrUid() + "__uid:"
                                                + song.uid + "__needSeek:" + needSeek + "__lastRole:" + lastRole
                                                + "___songinfo.progress:" + song.progress
                                    )

                                    // The leader starts scoring for the song; everyone else on mic
                                    // plays it from song.progress.
                                    if (currUid == currLeaderUid) {
                                        AudioHelper.getInstance().startYsdScore(songCode, ScoreCallbackImpl(songCode, song))
                                    } else {
                                        AudioHelper.getInstance().playYsdPlay(songCode, song.progress)
                                    }
                                }
                            }
                        }

                        override fun onMusicLoadFail(songCode: Long, reason: YsdKTVLoadSongFailReason) {
                            runOnUiWhenAttached {
                                BaseToastUtils.getInstance().showToast("歌曲播放失败")
                            }
                        }

                        override fun onMusicLoadProgress(songCode: Long, percent: Int, status: YsdMusicLoadStatus, msg: String?, lyricUrl: String?) {
                        }
                    })

                    // Tells other components which ordered song is now playing, using the order
                    // entry matched by song code.
                    EventBus.getDefault().post(
                        KtvRoomSongsOrderEvent(
                            3,
                            KtvSongRoomOrderManager.getInstance().getCurrentPlayOrderSong(song_code)
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (role == 0) {
                loadMusicMode = KTVLoadMusicMode.LOAD_LRC_ONLY
                try {
                    val mConfiguration =
                        YsdKTVLoadMusicConfiguration(song_code, false, currLeaderUid, loadMusicMode, true)
                    AudioHelper.getInstance().loadYsdMusic(song_code.toLong(), mConfiguration, object : YsdIMusicLoadStateListener {
                        override fun onMusicLoadSuccess(songCode: Long, lyricUrl: String, pitchUrl: String?) {
                            runOnUiWhenAttached {
                                setLrcData(songCode.toString(), lyricUrl, pitchUrl)
                            }
                        }

                        override fun onMusicLoadFail(songCode: Long, reason: YsdKTVLoadSongFailReason) {
                        }

                        override fun onMusicLoadProgress(songCode: Long, percent: Int, status: YsdMusicLoadStatus, msg: String?, lyricUrl: String?) {
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Reached for every role whenever a current song exists, muting the BGM player stream.
            subscribeCloundPlayer(true)
        }
    }

    /**
     * Fetches the room's KTV base state: robot and BGM uids, sub-channel credentials, stage,
     * current song, report interval and the mode, sound-track and score switches. It then joins
     * the sub channel, marks hasBaseData and applies the pending role. On error it only shows a
     * toast, so hasBaseData stays false and changeRole remains blocked.
     */
    private fun getBaseData(cid: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getKtvBaseData(cid).compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<TypeId33Type117KtvData>>() {
                override fun onNext(t: BaseResp<TypeId33Type117KtvData>) {
                    super.onNext(t)
                    if (t.code == 0 && t.data != null) {
                        robotUid = t.data.robot_uid
                        subChannel = t.data.sub_channel ?: ""
                        subChannelKey = t.data.sub_channel_key ?: ""
                        chorusStatus = t.data.stage
                        // The pushed song only counts while a song is past the ready stage; at
                        // stage 1 any earlier currSongInfo is kept.
                        if (chorusStatus > 1) {
                            currSongInfo = t.data.song_info
                        }
                        reportInterval = t.data.report_interval
                        // A song code of "0" or empty means no song. Otherwise a positive saved
                        // score is shown at once, so a late joiner sees the running score.
                        if ("0" == currSongInfo?.song_code || TextUtils.isEmpty(currSongInfo?.song_code)) {
                            currSongInfo = null
                        } else {
                            currSongInfo?.let {
                                if (it.score > 0) {
                                    updateSongRecord(it.score)
                                }
                            }
                        }

                        if (lastRole == 0 || lastRole == 1) {
                            when (t.data.original_switch) {
                                1 -> {
                                    tvAudioModeSwitch?.text = "原唱"
                                }
                                else -> {
                                    tvAudioModeSwitch?.text = "伴奏"
                                }
                            }
                            remoteAudioModeText = tvAudioModeSwitch?.text.toString()
                        } else {
                            updateCoSingerAudioMode()
                        }

                        // The sound-track switch decides whether the pitch trail and spacer
                        // appear; the frame's stroke is dropped to 0 when it is off.
                        if (1 == t.data.sound_track_switch) {
                            pitchView2?.visibility = View.VISIBLE
                            flSpace?.visibility = View.VISIBLE
                            flSongPitch?.delegate?.strokeWidth = DimensionUtil.dp2px(0.5F)
                            showSoundTrack = true
                        } else {
                            pitchView2?.visibility = View.GONE
                            flSpace?.visibility = View.GONE
                            flSongPitch?.delegate?.strokeWidth = DimensionUtil.dp2px(0F)
                            showSoundTrack = false
                        }

                        mainSingerScoreSwitch = t.data.score_switch

                        if (2 == chorusStatus) {
                            if (1 == mainSingerScoreSwitch) {
                                flSongPitch?.visibility = View.VISIBLE
                                if (showSoundTrack) {
                                    flSpace?.visibility = View.VISIBLE
                                }
                                songSvga!!.visibility = View.VISIBLE
                            } else {
                                flSongPitch?.visibility = View.GONE
                                songSvga!!.visibility = View.GONE
                                flSpace?.visibility = View.GONE
                            }
                        }
                        songKrcView?.lrcView?.reset()

                        hostBgmUid = t.data.bgm_host_uid
                        bgmPlayerUid = t.data.bgm_player_uid

                        // The BGM player uid is added to robot_uid_list. At stage 1 on mic its
                        // stream is unmuted so the waiting singer hears it.
                        if (bgmPlayerUid > 0) {
                            if (robot_uid_list == null) {
                                robot_uid_list = ArrayList()
                            }
                            robot_uid_list!!.add(bgmPlayerUid)
                            if (1 == chorusStatus && lastRole > 0) {
                                subscribeCloundPlayer(false) //订阅伴奏音频
                            }
                        }

                        // The chorus channel info (sub channel, key, BGM host uid and key, and the
                        // room's isForward flag) must reach the helper before joining the sub
                        // channel below.
                        AudioHelper.getInstance()
                            .updateYsdChorusChannelInfo(
                                subChannel,
                                subChannelKey,
                                hostBgmUid,
                                t.data.bgm_host_channel_key ?: "",
                                mWebRoomDetailsBean?.data?.isForward ?: false,
                                1
                            )
                        joinSubChannelAsAudience()
                        showSongInfo()
                        showSongLrcView()
                        // hasBaseData is set before changeRole so the gate lets this call through.
                        // It applies lastRole, which is still 0 if setData came first, and a later
                        // setData then corrects the role.
                        hasBaseData = true
                        changeRole(lastRole)
                        changeBtnStatus(lastRole)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("获取KTV数据失败")
                }
            })
    }


    /**
     * Mutes or unmutes the BGM player uid for this user in the main channel; true means muted.
     */
    private fun subscribeCloundPlayer(mute: Boolean) {
        AudioHelper.getInstance().muteAudioFromRoom(currChannel, getCurrUid(), bgmPlayerUid, mute)
    }

    private fun joinSubChannelAsAudience(){
        AudioHelper.getInstance().joinSubChannelAsAudience(subChannel,subChannelKey,getCurrUid())
    }

    /**
     * When the song has a name or a nickname, shows "name-演唱者：nickname" and its duration and posts
     * the matching order entry. Otherwise it shows the idle text, resets the lyric view to idle
     * and posts an order event with no song.
     */
    private fun showSongInfo() {
        currSongInfo?.run {
            if (!(TextUtils.isEmpty(name) && TextUtils.isEmpty(nickname))) {
                tvSongName?.text = "$name-演唱者：$nickname"
                flSongName!!.requestFocus()
                flSongName!!.isFocusable = true
                flSongName!!.isFocusableInTouchMode = true
                tvSongTimer?.text = TimeUtil.getCountDownTime(duration)
                EventBus.getDefault().post(
                    KtvRoomSongsOrderEvent(
                        3,
                        KtvSongRoomOrderManager.getInstance().getCurrentPlayOrderSong(song_code)
                    )
                )
                return
            }
        }
        tvSongName?.text = "等待你的演唱"
        tvSongTimer!!.text = TimeUtil.getCountDownTime(0)

        songKrcView?.resetMusic()
        songKrcView?.onIdleStatus()
        songKrcView?.tag = ""

        EventBus.getDefault().post(KtvRoomSongsOrderEvent(3, null))
    }

    /**
     * Loads lyrics only, and only for songs with a positive order_id. Success tags the lyrics with
     * the captured song_code, not the callback code. Failures are ignored.
     */
    private fun showSongLrcView() {
        currSongInfo?.run {
            if (order_id > 0) {
                val loadMusicMode = KTVLoadMusicMode.LOAD_LRC_ONLY
                try {
                    val mConfiguration =
                        YsdKTVLoadMusicConfiguration(song_code, false, currLeaderUid, loadMusicMode, true)
                    AudioHelper.getInstance().loadYsdMusic(song_code.toLong(), mConfiguration, object : YsdIMusicLoadStateListener {
                        override fun onMusicLoadSuccess(songCode: Long, lyricUrl: String, pitchUrl: String?) {
                            runOnUiWhenAttached {
                                setLrcData(song_code, lyricUrl, pitchUrl)
                            }
                        }

                        override fun onMusicLoadFail(songCode: Long, reason: YsdKTVLoadSongFailReason) {
                        }

                        override fun onMusicLoadProgress(songCode: Long, percent: Int, status: YsdMusicLoadStatus, msg: String?, lyricUrl: String?) {
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Resets the download bar and downloads the current song against the leader's uid; nothing
     * happens without a current song.
     */
    private fun checkAndDownLoadCurrSong() {
        currSongInfo?.let {
            clSongReady?.setDownloadProgress(0)
            downLoadAgoraSongZC(it.song_code, currLeaderUid)
        }
    }

    /**
     * Mirrors the download listener for refresh events posted elsewhere: state 1 is handled like
     * progress, 2 like success (without setting lyrics) and 5 like failure. Events for any song
     * other than the current one are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(ktvRefresh: KtvMusicAlreadyRefresh?) {
        ktvRefresh?.let {
            val songCode = it.songCode
            Log.d("Type1013SeatView", "songCode:" + currSongInfo?.name + "__it.state:" + it.state + "__lastRole:" + lastRole)
            if (songCode != null &&
                songCode == currSongInfo?.song_code
            ) {
                when (it.state) {
                    1 -> {
                        downLoadSongCode = it.songCode
                        if (it.value == 0) {
                            showBtnStatus()
                        }
                        clSongReady?.setDownloadProgress(it.value)
                    }
                    2 -> {
                        downLoadSongCode = ""
                        if (lastRole > 0) {
                            Log.d(
                                "Type1013SeatView", "reportDownload:" + currSongInfo?.name
                                        + "__chorusStatus:" + chorusStatus + "__lastRole:" + lastRole
                            )
                            reportDownload()
                            showBtnStatus()
                            if (2 == chorusStatus) {
                                if (1 == lastRole) {
                                    playSong(lastRole, true)
                                } else {
                                    playSong(lastRole)
                                }
                            }
                        }
                    }
                    5 -> {
                        downLoadSongCode = ""
                        if (lastRole == 1) {
                            EventBus.getDefault()
                                .post(KtvRoomSongsOrderEvent(3, null))
                            showBtnStatus()
                            BaseToastUtils.getInstance().showToast("歌曲信息加载失败")
                        } else if (lastRole == 3) {
                            BaseToastUtils.getInstance().showToast("歌曲下载失败，再次上麦后重试")
                        }
                    }
                }
            }
        }

    }
    /**
     * Only acts in stage 2. It parses the lyric file, plus the pitch file when that exists, and
     * attaches both to the lyric control. The view's tag records which song's lyrics are shown. A
     * missing lyric file resets to idle but still sets the tag; an empty path also clears the tag.
     */
    private fun setLrcData(songCode: String, krcPath: String, pitchUrl: String?) {
        if (2 != chorusStatus) {
            return
        }
        try {
            if (krcPath.isNotEmpty()) {
                val krcFile = File(krcPath)
                if (krcFile.exists()) {
                    var pitchFile: File? = null
                    // A missing pitch file is treated as no pitch data, so lyrics still show
                    // without the pitch line.
                    if (pitchUrl != null && pitchUrl.isNotEmpty()) {
                        pitchFile = File(pitchUrl)
                        if (!pitchFile.exists()) {
                            pitchFile = null
                        }
                    }
                    val mLyricData: LyricModel? = TwKrcKaraokeView.parseLyricData(krcFile, pitchFile)
                    songKrcView?.karaokeView?.setLyricData(mLyricData, false)
                    songKrcView?.karaokeView?.attachUi(songKrcView?.lrcView, songKrcView?.pitchView)
                    songKrcView?.onPlayStatus()
                } else {
                    songKrcView?.lrcView?.reset()
                    songKrcView?.onIdleStatus()
                }
                songKrcView?.tag = songCode
            } else {
                songKrcView?.resetMusic()
                songKrcView?.onIdleStatus()
                songKrcView?.tag = ""
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The line-score answer lists the uids that sang the line perfectly; their seats play the
     * perfect animation. (Type52's chorus score keeps the top-level CommitSongScoreObserver.)
     */
    inner class CommitSongScoreObserver : CommonObserver<BaseResp<java.util.ArrayList<Int>>>() {
        override fun onNext(response: BaseResp<java.util.ArrayList<Int>>) {
            super.onNext(response)
            if (response.code == 0) response.data?.let { showPerfectSvga(it) }
        }
    }

    private fun showPerfectSvga(data: java.util.ArrayList<Int>) {
        viewMap.forEach { (_, view) ->
            val tag = view.tag
            if (tag is Int) {
                if (data.contains(tag)) {
                    val ivPerfect = view.findViewById<SVGAImageView>(R.id.ivPerfect)
                    ivPerfect.visibility = View.VISIBLE
                    if (!ivPerfect.isAnimating) {
                        SvgnImageUtils.getInstance().loadSvgnAssetsResOnce("perfect.svga",SVGAParser.shareParser(), ivPerfect, false,
                            PerfectSvgaLoadBack(ivPerfect))
                    }
                }
            }
        }
    }

    /**
     * Tells the server this user finished downloading the current song. A non-zero code or a
     * network error re-applies the stage UI for the current role.
     */
    private fun reportDownload() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .reportKtvDownload(cid, currSongCode)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<EmptyBean?>?>() {
                override fun onNext(t: BaseResp<EmptyBean?>) {
                    super.onNext(t)
                    if (t.code != 0) {
                        changeBtnStatus(lastRole)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    changeBtnStatus(lastRole)
                }
            })
    }

    /**
     * Asks whether the lead may check in. On code 0, and if this user is still the lead, the
     * button is shown and tagged with the uid. Otherwise, or on error, it is hidden with tag 0.
     * The in-flight flag is always released.
     */
    private fun getSingerSignInState() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getSingerSignInState(cid)
            .subscribeOn(Schedulers.io())
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<*>>() {
                override fun onNext(t: BaseResp<*>) {
                    super.onNext(t)
                    if (t.code == 0 && isSinger(getCurrUid())) {
                        tvSingerSignIn!!.tag = getCurrUid()
                        tvSingerSignIn!!.visibility = View.VISIBLE
                    } else {
                        tvSingerSignIn!!.visibility = View.GONE
                        tvSingerSignIn!!.tag = 0
                    }
                    isRequestSingerSignInState = false
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    tvSingerSignIn!!.tag = 0
                    tvSingerSignIn!!.visibility = View.GONE
                    isRequestSingerSignInState = false
                }
            })
    }

    /**
     * Requests a check-in. Recording starts only when the server returns code 1 and this user is
     * still the lead; the server's message is shown either way.
     */
    private fun singerSignInAction() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .singerSignInAction(cid)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<*>>() {
                override fun onNext(t: BaseResp<*>) {
                    super.onNext(t)
                    if (t.code == 1) {
                        if (isSinger(getCurrUid())) {
                            RecordVoiceManager.getInstance().startRecord()
                        }
                    }
                    BaseToastUtils.getInstance().showToast(t.message)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("打卡失败")
                }
            })
    }

    /**
     * Reports the uploaded check-in audio URL; the observer receives the local file path.
     */
    private fun reportSingerSignInInfo(audioUrl: String, audioFilePath: String) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .reportSingerSignInInfo(cid, audioUrl)
            .compose(RxUtil.io_main())
            .subscribe(ReportSingerSignInInfoObserver(audioFilePath))
    }

    /**
     * Song code of the current song, or "" when there is none; stale-callback checks compare
     * against it.
     */
    private val currSongCode: String
        get() {
            currSongInfo?.run {
                return song_code
            }
            return ""
        }

    /**
     * Order id of the current song, or 0 when there is none; every score, volume, progress and
     * play-end report sends it.
     */
    private val currOrderId: Int
        get() {
            currSongInfo?.run {
                return order_id
            }
            return 0
        }

    /**
     * Uid of the lead-seat occupant, or 0 when the seat is empty.
     */
    private val currLeaderUid: Int
        get() {
            mainSingerUserInfo?.run {
                return uid
            }
            return 0
        }

    /**
     * Sends this user's mic volume for roles 1 and 3, at most once per reportInterval ms. The
     * shared timestamp advances only when the server returns error 0, so a failed report is
     * retried on the next call. With 2000 ms, a success at t blocks calls until t + 2000.
     */
    override fun commitActiveVolume(volume: Int) {
        if (!neeReportVolumn) {
            return
        }
        val currentTimeMillis = System.currentTimeMillis()
        if ((currentTimeMillis - lastCommitTugVolumeTime) >= reportInterval) {
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .reportKtvVolume(cid, currOrderId, volume)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<ErrorMsgBean?>() {
                    override fun onNext(t: ErrorMsgBean) {
                        super.onNext(t)
                        if (t.error == 0) {
                            lastCommitTugVolumeTime = currentTimeMillis
                        }
                    }
                })
        }
    }

    /**
     * Only the lead reports that the song finished playing.
     */
    fun commitSongPlayEnd() {
        if (1 != lastRole) {
            return
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .reportPlayEnd(cid, currOrderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CommitSongPlayEndObserver())
    }

    /**
     * Scores are reported only by on-mic users during stage 2, and negative scores are dropped.
     */
    fun commitSongScore(sentenceId: String, score: Int) {
        Log.d("Type1013SeatView", "commitSongScore1:$score")
        if (0 == lastRole || 2 != chorusStatus) {
            return
        }
        if (score < 0) {
            return
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .reportKtvScore(cid, currOrderId, sentenceId, score)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CommitSongScoreObserver())
    }

    /**
     * Reports playback progress when this user is the lead or the stage is 2, at most once per
     * 1000 ms. The timestamp advances when the request is sent, not when it succeeds.
     */
    fun reportProgress(mProgress: Long) {
        if (1 == lastRole || 2 == chorusStatus) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastCommitProgressTime < 1000) {
                return
            }
            try {
                CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                    .reportProgress(cid, currOrderId, (mProgress).toInt())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ReportProgressObserver())

                lastCommitProgressTime = currentTimeMillis
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onMusicPlayerStateChanged(state: Int, error: Int) {
        super.onMusicPlayerStateChanged(state, error)
        // When playback starts on mic, the stored audio mode picks the dual mono mode: mode 1
        // gives 0, anything else gives 1. The end state triggers commitSongPlayEnd, which only the
        // lead acts on.
        when (state) {
            1 -> { //歌曲开始播放
                if(lastRole > 0) {
                    //根据本地缓存设置双音轨
                    when (MmkvDataUtils.getInstance().readInt("current_audio_mode", 1)) {
                        1 -> {
                            AudioHelper.getInstance().setYsdKtvAudioDualMonoMode(currChannel, 0)
                        }
                        else -> {
                            AudioHelper.getInstance().setYsdKtvAudioDualMonoMode(currChannel, 1)
                        }
                    }
                }
            }
            5 -> { //音乐播放结束
                commitSongPlayEnd()
            }
        }
    }

    /**
     * Listeners follow the robot's JSON stream messages. A matching setLrcTime during stage 2
     * moves the lyrics to realTime, and a setVoicePitch passes the helper's own pitch rather than
     * a value from the message. Outside stage 2 both are reset to zero. Malformed JSON is caught
     * and logged.
     */
    override fun onStreamMessage(uid: Int, streamId: Int, data: ByteArray?) {
        super.onStreamMessage(uid, streamId, data)
        if (lastRole <= 0) {
            if (uid == robotUid && data != null) {
                try {
                    data.let { String(it) }.let {
                        val json = JSONObject(it)
                        if (json.has("cmd")) {
                            if (json.getString("cmd") == "setLrcTime") {
                                val songIdentifier: String = json.optString("songIdentifier")
                                if (songIdentifier.isNotEmpty() &&
                                    songIdentifier == currSongInfo?.song_code &&
                                    2 == chorusStatus
                                ) {
                                    val realTime = json.getLong("realTime")
                                    AudioHelper.getInstance().updateYsdKrcViewTime(realTime, false)
                                } else if (2 != chorusStatus) {
                                    AudioHelper.getInstance().updateYsdKrcViewTime(0L, true, false)
                                }
                            } else if (json.getString("cmd") == "setVoicePitch") {
                                val songIdentifier: String = json.optString("songIdentifier")
                                if (songIdentifier.isNotEmpty() &&
                                    songIdentifier == currSongInfo?.song_code &&
                                    2 == chorusStatus
                                ) {
                                    val pitch = AudioHelper.getInstance().ysdKrcPitch
                                    AudioHelper.getInstance().updateYsdKrcViewPitch(pitch, false)
                                } else if (2 != chorusStatus) {
                                    AudioHelper.getInstance().updateYsdKrcViewPitch(0.0, true)
                                }
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    //通过伴奏机器人的音频元数据同步歌词进度
    override fun onAudioMetadataReceived(uid: Int, data: ByteArray?) {
        // Listeners decode the robot's metadata as LrcTime. For the current song in stage 2 the
        // lyrics move to its timestamp; outside stage 2 they are reset to 0. Bytes that fail to
        // parse are caught and logged.
        super.onAudioMetadataReceived(uid, data)
        if (lastRole <= 0) {
            if (uid == robotUid && data != null) {
                try {
                    LrcTimeOuterClass.LrcTime.parseFrom(data).run {
                        if (type == LrcTimeOuterClass.MsgType.LRC_TIME) {
                            val songId: String? = this.songId
                            if (!songId.isNullOrEmpty() &&
                                songId == currSongInfo?.song_code &&
                                2 == chorusStatus
                            ) {
                                AudioHelper.getInstance().updateYsdKrcViewTime(this.ts, true)
                            } else if (2 != chorusStatus) {
                                AudioHelper.getInstance().updateYsdKrcViewTime(0L, true, true)
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Refreshes the chosen count and next-song text from the shared order list. The BGM player
     * stream is unmuted only when the queue is empty, the stage is 1 and this user is on mic; with
     * 0 orders, stage 1 and role 3 it is unmuted, and in every other case it is muted.
     */
    private fun updateChoosedUiState(role: Int) {
        val currentOrderNum = KtvSongRoomOrderManager.getInstance().currentOrderNum
        tvSongChoosed!!.text = "已点  ($currentOrderNum)"
        val nextKtvSong = KtvSongRoomOrderManager.getInstance().nextKtvSong
        if(nextKtvSong != null){
            tvNextSong!!.text = "下一首：《${nextKtvSong.name}》演唱者：${nextKtvSong.nickname}"
            flNextSong!!.requestFocus()
            flNextSong!!.isFocusable = true
            flNextSong!!.isFocusableInTouchMode = true
        }else{
            tvNextSong!!.text = "下一首：无，快来点歌吧~"
        }

        if (currentOrderNum <= 0 &&
            1 == chorusStatus &&
            role > 0
        ) {
            subscribeCloundPlayer(false)
        } else {
            subscribeCloundPlayer(true)
        }
    }

    /**
     * Uid of the last room owner seen in a non-lead seat, or 0 when none has been seen.
     */
    override fun getHostUid(): Int {
        roomHostUserInfo?.let {
            return it.uid
        }
        return 0
    }

    /**
     * True only for a positive uid equal to the current lead singer's.
     */
    override fun isSinger(uid: Int): Boolean {
        return if (uid > 0 &&
            mainSingerUserInfo != null &&
            uid == mainSingerUserInfo!!.uid
        ) {
            true
        } else {
            false
        }
    }

    /**
     * Clears the download mark and the lyric listener, stops recording and drops the upload
     * listener, releases the shared order manager and unregisters from EventBus, so no callback
     * reaches this view after teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        downLoadSongCode = ""
        songKrcView!!.setOnLrcClickListener(null)
        RecordVoiceManager.getInstance().stopRecord()
        RecordVoiceManager.getInstance().setAudioFileUploadSuccessListener(null)
        KtvSongRoomOrderManager.getInstance().release()
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Sound console data arrived: while waiting (stage 1) or singing (2 to 4) the mode label shows
     * the room's ktv_audio (1 accompaniment, else original) and is kept for the listener role.
     */
    private inner class SoundConsoleCallbackImpl(private val webRoomDetailsBean: WebRoomDetailsBean) :
        KtvSongRoomOrderManager.SoundConsoleCallback {
        override fun onGetData(data: KtvRoomSoundConsoleBean?) {
            if (chorusStatus in 1..4) {
                tvAudioModeSwitch?.text = if (webRoomDetailsBean.data.ktv_audio == 1) "伴奏" else "原唱"
                remoteAudioModeText = tvAudioModeSwitch?.text.toString()
            }
        }
    }
}
