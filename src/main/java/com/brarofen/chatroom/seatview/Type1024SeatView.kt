/*
 * Drives a KTV chat-room seat panel with one lead-singer seat and a row of co-singer seats, plus
 * lyrics, pitch, score, countdown and song-queue widgets. Seat lists from setData fix each user's
 * role (0 listener, 1 lead, 3 co-singer), which changeRole turns into a Tencent chorus role,
 * volume and dual-mono settings. Room stage (1 waiting, 2 performing, 3 and 4 wrap-up) comes from
 * getBaseData at start and from "stage" socket messages, and changeBtnStatus shows or hides
 * widgets for it. Song files load through AudioHelper, with download state shared via
 * downLoadSongCode, and lyrics are shown only in stage 2. Progress, volume, scores, downloads and
 * singer sign-ins are sent to ChatRoomService, some of them throttled.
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
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.tencent.trtc.TXChorusMusicPlayer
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
import com.brarofen.chatroom.bean.KtvRoomSongOrderListBean
import com.brarofen.chatroom.bean.KtvRoomSongsOrderEvent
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
import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean
import com.brarofen.chatroom.views.room.newmusicroom.NewYsdKrcControlView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.tencent.api.RTCTencentEngineApi
import com.brarofen.tencent.api.TencentChorusKrcProgressListener
import com.brarofen.tencent.api.TencentChorusLoadStateListener
import com.brarofen.tencent.utils.TencentLogUtils

import io.agora.mccex.model.LineScoreData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Nothing is shown until initView has inflated the layout and bound every lateinit view;
 * changeRole stays idle until both the base KTV data and the first seat list have arrived.
 */
class Type1024SeatView(context: Context) : BaseSeatView(context) {

    private lateinit var mLayoutInflate: LayoutInflater
    private val mContext = context
    private lateinit var flSpace: View
    private lateinit var flSongPitch: RoundFrameLayout
    private lateinit var tvSongScore: TextView
    private lateinit var tvSongSelect: TextView
    private lateinit var songKrcView: NewYsdKrcControlView
    private lateinit var pitchView: TwKrcScoringView
    private lateinit var clSongReady: BaseKtvReadyView
    private lateinit var clSongEnd: BaseKtvEndView
    private lateinit var tvSongName: TextView
    private lateinit var tvSongTimer: TextView
    private lateinit var tvAudioModeSwitch: TextView
    private lateinit var tvSongCidRank: TextView
    private lateinit var llSongChoosed: ViewGroup
    private lateinit var tvSongChoosed: TextView
    private lateinit var ivSongSelect: View
    private lateinit var flNextSong: ViewGroup
    private lateinit var ivSongController: View
    private lateinit var songSvga: SVGAImageView
    private lateinit var flSongName: ViewGroup
    private lateinit var tvNextSong: TextView
    private lateinit var llSongInfo: ViewGroup
    /**
     * Holds -1 until setData has run once, so the first seat list always goes through changeRole
     * even when the computed role equals the initial lastRole of 0.
     */
    private var defaultTypeRole = -1
    /**
     * Set from the seat entry at position 1 and cleared by setData when no such entry exists;
     * currLeaderUid and isSinger read it.
     */
    private var mainSingerUserInfo: MikePersonsBean.DataBean? = null
    /**
     * 1 means pitch, score SVGA and the spacer are shown while the room is in stage 2; any other
     * value hides them.
     */
    private var mainSingerScoreSwitch = 0
    private var roomHostUserInfo: MikePersonsBean.DataBean? = null
    private var hasType1Data = false
    private var hasBaseData = false
    /**
     * True while the score bounce animation runs, so new scores wait in scoreList instead of
     * restarting the animation.
     */
    private var isScoreAnimting = false
    /**
     * Room stage: 1 waiting, 2 performing, 3 and 4 wrap-up; it changes only through getBaseData or
     * a "stage" socket message.
     */
    private var chorusStatus = 1
    /**
     * Local user's role from the last applied seat list: 0 listener, 1 lead singer, 3 co-singer.
     */
    var lastRole = 0
    var showSbToastTime: Long = 0

    /**
     * Non-empty while a download for that song code is running; playSong refuses to start that
     * code and showBtnStatus reports it as downloading.
     */
    private var downLoadSongCode = ""
    /**
     * FIFO of scores that arrived during a running animation; each animation end or cancel pops
     * the head.
     */
    private val scoreList: MutableList<Int> = mutableListOf()
    /**
     * Both values come from getBaseData and are passed unchanged into every chorus role switch.
     */
    private var hostBgmUid = 0
    private var hostBgmChannelKey = ""
    /**
     * Song being prepared or performed; set from base data, "next_song", "download" and "stage"
     * messages and cleared when the stage returns to 1.
     */
    private var currSongInfo: KtvMusicSong? = null
    /**
     * Enables commitActiveVolume; true only for lead and co-singer roles.
     */
    private var neeReportVolumn = false

    private lateinit var tvSingerSignIn: TextView


    /**
     * Registers for EventBus before any view is bound so download-state events reach
     * onEventMainThread; onDestroyView undoes the registration.
     */
    override fun initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_1024_seat, this)

        val rlHostOne = findViewById<RelativeLayout>(R.id.rlHostOne)
        val flContent = findViewById<LinearLayout>(R.id.flSingerContent)
        flSpace = findViewById(R.id.flSpace)
        flSongPitch = findViewById(R.id.flSongPitch)
        tvSongScore = findViewById(R.id.tvSongScore)
        songKrcView = findViewById(R.id.songKrcView)
        // Placeholder strings the lyric view shows while no song is loaded.
        songKrcView.setDefaultStr("大家一起来", "欢乐KTV 有你更精彩")
        pitchView = findViewById(R.id.twScoringView)
        val bitmap =
            BitmapFactory.decodeResource(resources, R.drawable.ic_room_ktv_pitch)
        pitchView.setLocalPitchIndicator(bitmap)
        songKrcView.setScoringView(pitchView)
        songKrcView.lrcView.setLineSpacing(DimensionUtil.dp2px(4f))
        songKrcView.lrcView.setTextSize(DimensionUtil.dp2px(16f))
        songKrcView.lrcView.setCurrentLineTextSize(DimensionUtil.dp2px(18f))
        songKrcView.lrcView.setUpcomingLineTextColor(ResUtil.getColor(R.color.room_99ffffff))

        clSongReady = findViewById(R.id.clSongReady)
        clSongEnd = findViewById(R.id.clSongEnd)
        tvSongSelect = findViewById(R.id.tvSongSelect)
        llSongInfo = findViewById(R.id.llSongInfo)
        tvSongTimer = findViewById(R.id.tvSongTimer)
        tvSongName = findViewById(R.id.tvSongName)
        flSongName = findViewById(R.id.flSongName)
        tvAudioModeSwitch = findViewById(R.id.tvAudioModeSwitch)
        tvSongCidRank = findViewById(R.id.tvSongCidRank)
        // seats after the lead singer's are keyed from 3 on
        flContent!!.children.forEachIndexed { index, child ->
            addItemSeat(child as RelativeLayout, index + 3)
        }
        songSvga = findViewById(R.id.songSvga)
        llSongChoosed = findViewById(R.id.llSongChoosed)
        tvSongChoosed = findViewById(R.id.tvSongChoosed)

        flNextSong = findViewById(R.id.flNextSong)
        tvNextSong = findViewById(R.id.tvNextSong)
        ivSongController = findViewById(R.id.ivSongController)
        ivSongSelect = findViewById(R.id.ivSongSelect)
        tvSingerSignIn = findViewById(R.id.tvSingerSignIn)

        // The lead-singer seat takes key 1, matching setData, which keeps seat position 1 at key 1
        // and moves all other positions up by one.
        addItemSeat(rlHostOne!!, 1)
        initListener()

        // When a recorded sign-in clip finishes uploading, its URL goes to reportSingerSignInInfo,
        // which hides the sign-in button; checkUploadRecordFile then handles a clip that is
        // already waiting.
        RecordVoiceManager.getInstance().setAudioFileUploadSuccessListener { audioFileUrl, audioFilePath -> reportSingerSignInInfo(audioFileUrl, audioFilePath) }
        RecordVoiceManager.getInstance().checkUploadRecordFile()
    }

    /**
     * Runs the base-class setup, then starts three async loads: base KTV state, song order queue
     * and sound-console data.
     */
    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean) {
        super.initSeat(webRoomDetailsBean)
        // Kept as a fallback room id: download and playback use it whenever cid is still 0.
        cidInfo = webRoomDetailsBean.data.cid
        getBaseData(webRoomDetailsBean.data.cid)
        // The queue UI is redrawn with the role known when the data arrives, so a later role
        // change redraws it again via changeRole.
        KtvSongRoomOrderManager.getInstance().getKtvSongRoomOrderData(webRoomDetailsBean.data.cid, object : KtvSongRoomOrderManager.Callback {
            override fun onGetDataSuccess() {
                updateChoosedUiState(lastRole)
            }
        })
        // ktv_audio 1 picks the first mode label and any other value the second; in every handled
        // stage the label is also copied to remoteAudioModeText, which listeners see after
        // changeRole.
        KtvSongRoomOrderManager.getInstance().getKtvSongRoomSoundConsoleData(webRoomDetailsBean.data.cid) {
            // Stage 1 and stages 2 to 4 set the same label here; other stages leave it unchanged.
            when (chorusStatus) {
                1 -> {
                    //等待
                    tvAudioModeSwitch.text = if (webRoomDetailsBean.data.ktv_audio == 1) "伴奏" else "原唱"
                    remoteAudioModeText = tvAudioModeSwitch.text.toString()
                }
                2, 3, 4 -> {
                    //演唱
                    tvAudioModeSwitch.text = if (webRoomDetailsBean.data.ktv_audio == 1) "伴奏" else "原唱"
                    remoteAudioModeText = if (webRoomDetailsBean.data.ktv_audio == 1) "伴奏" else "原唱"
                }
            }
        }
    }

    /**
     * Wires click handlers, the lyric view's progress and line-score callbacks, the sign-in button
     * and the Tencent chorus listener; initView calls it once after all views are bound.
     */
    private fun initListener() {
        // Only opens rank handling when hosted in an AppCompatActivity; the click is forwarded to
        // the seat click listener.
        tvSongCidRank.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (mContext is AppCompatActivity) {
                    seatClickListener.onSeatChildViewClick(tvSongCidRank, false)
                }
            }
        })
        // The lyric view reports playback progress and per-line scores; progress drives the
        // countdown and the progress report.
        songKrcView.setOnLrcClickListener(object : NewYsdKrcControlView.OnKaraokeEventListener {
            override fun onUpdateProgress(progress: Long, totalDuration: Long) {
                super.onUpdateProgress(progress, totalDuration)
                currSongInfo?.apply {
                    // duration is in seconds and progress in milliseconds: duration 240 and
                    // progress 30500 give (240000-30500)/1000 = 209 seconds left; integer division
                    // truncates toward zero, so progress 240500 yields 0, not -1.
                    val second = ((duration * 1000 - progress) / 1000).toInt()
                    if (second < 0) {
                        tvSongTimer.text = "00:00"
                    } else {
                        tvSongTimer.text = TimeUtil.getCountDownTime(second)
                    }
                    // After the end of the song, 0 is reported instead of the raw progress.
                    reportProgress(if (second < 0) 0 else progress)
                }
            }

            override fun onLineScore(songCode: Long, value: LineScoreData) {
                super.onLineScore(songCode, value)
                // The line index is zero-based, so the first line is sent as sentence "1".
                commitSongScore((value.performedLineIndex + 1).toString(), value.linePitchScore)
            }
        })
        tvSongSelect.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (mContext is AppCompatActivity) {
                    BaseKTVSongRoomDialogFragment.getInstance(cid, typeid, "", false).show((mContext as AppCompatActivity).supportFragmentManager, "BaseKTVSongRoomDialogFragment")
                }
            }
        })
        llSongChoosed.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (mContext is AppCompatActivity) {
                    BaseKTVSongRoomDialogFragment.getInstance(cid, typeid, currSongCode, true).show((mContext as AppCompatActivity).supportFragmentManager, "BaseKTVSongRoomDialogFragment")
                }
            }
        })
        // Tapping inside the end view brings back the ready view for the current song.
        clSongEnd.setChildViewClick {
            showSongReadyView()
        }

        ivSongController.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (mContext is AppCompatActivity) {
                    // Mixer volume changes are applied to the current channel at once; the song
                    // and common levels are also stored so changeRole can restore the song level
                    // later (default 80).
                    BaseKTVRoomMixerDialogFragment.getInstance(cid, typeid, currSongCode).apply {
                        setCallBack(object : BaseKTVRoomMixerDialogFragment.MixerSetCallBack {
                            override fun onBackgroundMusicAdjust(value: Int) {
                                AudioHelper.getInstance().adjustYsdPlayoutKtvVolume(currChannel, value, false)
                            }

                            override fun onSongAdjust(value: Int) {
                                AudioHelper.getInstance().adjustYsdPlayoutKtvVolume(currChannel, value, true)
                                // Only onSongAdjust passes true to adjustYsdPlayoutKtvVolume; the
                                // other two sliders pass false.
                                MmkvConfigUtils.getInstance().write("room_voice_song", value)
                            }

                            override fun onCommonAdjust(value: Int) {
                                AudioHelper.getInstance().adjustYsdPlayoutKtvVolume(currChannel, value, false)
                                MmkvConfigUtils.getInstance().write("room_voice_common", value)
                            }
                        })
                    }.show((mContext as AppCompatActivity).supportFragmentManager, "BaseKTVRoomMixerDialogFragment")
                }
            }
        })
        ivSongSelect.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (mContext is AppCompatActivity) {
                    BaseKTVSongRoomDialogFragment.getInstance(cid, typeid, currSongCode, false).show((mContext as AppCompatActivity).supportFragmentManager, "BaseKTVSongRoomDialogFragment")
                }
            }
        })

        // The sign-in action needs the microphone permission; nothing happens if it is not fully
        // granted.
        tvSingerSignIn.setOnClickListener {

            // Casts context to FragmentActivity without a check, so the view must live inside one.
            XXPermissions.with(context as FragmentActivity)
                .permission(Permission.RECORD_AUDIO)
                .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_AUDIO))
                .request { permissions, all ->
                    if (all) {
                        // A recording in progress means a sign-in is already under way, so only a
                        // toast is shown.
                        if (RecordVoiceManager.getInstance().isRecording) {
                            BaseToastUtils.getInstance().showToast("请勿频繁打卡")
                        } else {
                            singerSignInAction()
                        }
                    }
                }

        }

        // Tencent chorus callbacks can arrive off the UI thread, so each one is posted through
        // runOnUiWhenAttached before it touches views.
        AudioHelper.getInstance().setTencentChorusKrcProgressListener(object : TencentChorusKrcProgressListener {
            override fun onUpdateKrcProgress(progress: Long, durationMs: Long) {
                super.onUpdateKrcProgress(progress, durationMs)
                // Feeds chorus progress into the lyric view, which in turn fires onUpdateProgress
                // above.
                runOnUiWhenAttached { songKrcView.onUpdateProgress(progress, durationMs) }
            }

            override fun onVoiceScoreUpdated(currentScore: Int, averageScore: Int, sentId: Int) {
                super.onVoiceScoreUpdated(currentScore, averageScore, sentId)
                runOnUiWhenAttached {
                    // Wraps the Tencent sentence score in a LineScoreData so it takes the same
                    // lyric-view path as line scores from the other engine; the song code falls
                    // back to 0 when it is not numeric.
                    val data = LineScoreData(0, sentId, currentScore, 0, 0f, 0f)
                    songKrcView.onLineScore(currSongCode.toLongOrNull() ?: 0L, data)
                }

            }

            override fun onVoicePitchUpdated(pitch: Int, hasVoice: Boolean, progressMs: Long) {
                super.onVoicePitchUpdated(pitch, hasVoice, progressMs)
                runOnUiWhenAttached { songKrcView.onUpdatePitch(pitch.toFloat(), progressMs) }
            }

            // Listeners skip this; singers apply the stored audio mode when the chorus starts:
            // stored mode 1 maps to dual-mono 0, anything else to 1.
            override fun onChorusStarted() {
                if (lastRole > 0) {
                    if (MmkvDataUtils.getInstance().readInt("current_audio_mode", 1) == 1) {//伴奏
                        AudioHelper.getInstance().setYsdKtvAudioDualMonoMode(currChannel, 0)
                    } else {//原唱
                        AudioHelper.getInstance().setYsdKtvAudioDualMonoMode(currChannel, 1)
                    }
                }
            }

            // Every chorus stop triggers commitSongPlayEnd, which sends the report only when the
            // local user is the lead.
            override fun onChorusStopped() {
                commitSongPlayEnd()
            }
        })
    }

    /**
     * Sets up a click handler for one seat and records the seat in viewMap under position, the
     * same key setData uses for seat data.
     */
    private fun addItemSeat(relativeLayout: RelativeLayout, position: Int) {
        relativeLayout.setOnClickListener { view ->
            if (seatClickListener != null) {
                // A seat's tag holds the seated user's uid; a null tag counts as empty and yields
                // uid -1.
                val uid = if (relativeLayout.tag == null) -1 else relativeLayout.tag.toString().toInt()
                // Only a tap on the empty lead seat is dropped; empty co-singer seats still report
                // uid -1, and the bean marks whether the uid is the current main singer.
                if (1 != position || -1 != uid) {
                    val seatClickBean = SeatClickBean(view, -1, uid, mainSingerUserInfo != null && uid == mainSingerUserInfo?.uid, false, false)
                    seatClickBean.position = position
                    seatClickListener.seatClick(seatClickBean)
                }
            }
        }
        // Registered even when no click listener exists yet, since the listener is looked up when
        // the click happens.
        viewMap[position] = relativeLayout
    }

    /**
     * Maps seat data onto the seat views, works out the local user's role and the main singer,
     * then handles role changes, an empty lead seat and the sign-in button.
     */
    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        if (seatData?.data == null) return
        // Keys follow viewMap: position 1 stays 1 and every other position p becomes p+1, so
        // position 2 lands on key 3, the first co-singer view.
        val dataMap = hashMapOf<Int, MikePersonsBean.DataBean>()
        dataMap.clear()
        val dataResult = seatData.data
        var hasLeaderLocation = false
        if (!DataSetUtils.isNullOrEmpty(dataResult)) {
            for (i in dataResult.indices) {
                // A position-1 entry is the main singer; if several appear, the last one wins.
                if (1 == dataResult[i].position) {
                    mainSingerUserInfo = dataResult[i]
                    hasLeaderLocation = true
                    dataMap[1] = dataResult[i]
                } else {
                    dataMap[dataResult[i].position + 1] = dataResult[i]
                }
            }
        }
        if (!hasLeaderLocation) {
            mainSingerUserInfo = null
        }
        var tempRole = 0
        var inSeat = false
        // Visits every registered seat, including empty ones, so views whose key has no data get
        // null and are cleared.
        for ((position, myRelativeLayout) in viewMap) {

            var dataBean = dataMap[position]

            dataBean?.let {
                if (1 != position) {
                    // Any other seat held by the local user gives co-singer role 3, but only while
                    // no role was found yet.
                    if (it.uid == currUid && tempRole == 0) {
                        tempRole = 3
                    }
                    if (it.isRoomOwner) {
                        roomHostUserInfo = it
                    }
                    //priority: mainSinger > coSinger > host
                    mainSingerUserInfo?.let { info ->
                        if (it.uid == info.uid) {
                            // The flag is computed on the data bean before it is handed to the
                            // seat view, so seat views render the role from this pass.
                            it.ktvSeatRole = 2
                        } else {
                            if (it.isOpenMic) {
                                it.ktvSeatRole = 3
                            } else {
                                if (it.isRoomOwner) {
                                    it.ktvSeatRole = 1
                                }
                            }
                        }
                    } ?: run {
                        if (it.isRoomOwner) {
                            it.ktvSeatRole = 1
                        }
                    }
                } else {
                    // Sitting on the lead seat sets role 1 even after a co-singer seat was found,
                    // so the lead seat always wins.
                    if (it.uid == currUid) {
                        tempRole = 1
                    }
                    inSeat = true
                }
            }
            // Only BaseSeatItemView children get data; other seat layouts keep only their click
            // handling.
            if (myRelativeLayout is BaseSeatItemView) {
                myRelativeLayout.setData(dataBean, SVGAParser.shareParser())
            }
        }
        // Set after the loop, so changeRole on the very first seat list already sees hasType1Data
        // as true.
        if (!hasType1Data) {
            hasType1Data = true
        }
        // defaultTypeRole is set to lastRole after the call, so if changeRole skipped because base
        // data was still missing, the role is not retried here until it changes again; getBaseData
        // re-applies lastRole when it completes.
        if (lastRole != tempRole || defaultTypeRole == -1) {
            changeRole(tempRole)
            defaultTypeRole = lastRole
        }
        // With nobody on the lead seat, a singing local user stops chorus playback and the lyric
        // view goes back to its prepare state with its song tag cleared.
        if (!inSeat) {
            if (tempRole > 0) {
                AudioHelper.getInstance().stopTencentYsdChorusPlay()
            }
            songKrcView.resetMusic()
            songKrcView.onPrepareStatus()
            songKrcView.tag = ""
        }

        // The sign-in check runs only for the lead singer, at most one request at a time, and is
        // skipped while the button already carries the local uid.
        if (currLeaderUid == currUid) {
            if (!isRequestSingerSignInState) {
                tvSingerSignIn.tag?.let {
                    if (it.toString().toInt() == currUid) {
                        return
                    }
                }
                isRequestSingerSignInState = true
                getSingerSignInState()
            }

        } else {
            // Non-leads lose the button and any recording in progress; tag 0 makes a later lead
            // turn request the state again.
            tvSingerSignIn.visibility = View.GONE
            tvSingerSignIn.tag = 0
            RecordVoiceManager.getInstance().stopRecord()
        }
    }


    /**
     * Ignores a score equal to the one shown; otherwise animates it now or queues it when an
     * animation runs. Example: 80 shown, 85 and 90 arrive during an animation, so both queue and
     * play one after another.
     */
    private fun updateSongRecord(score: Int) {
        if (tvSongScore.text.toString().trim() == score.toString()) {
            return
        }
        // Queued values are checked again against the shown text when popped, so a repeat of the
        // shown score is dropped then.
        if (isScoreAnimting) {
            scoreList.add(score)
        } else {
            startSongRecordAnim(score)
        }
    }

    /**
     * Bounces the score label up 15 dp and back in 220 ms; the new text is set when the animation
     * starts, not when it ends.
     */
    private fun startSongRecordAnim(score: Int) {
        // The spread turns the three keyframes 0, -15 dp, 0 into the vararg ObjectAnimator
        // expects.
        val animator = ObjectAnimator.ofFloat(tvSongScore, "translationY", *floatArrayOf(0f, DimensionUtil.dp2px(-15f).toFloat(), 0f))
        animator.setAutoCancel(true)
        animator.duration = 220L
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                isScoreAnimting = true
                tvSongScore.text = score.toString()
            }

            // End and cancel both clear the flag before popping, so the popped score starts its
            // own animation instead of being queued again.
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
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
    }

    /**
     * Fills the ready view only when a current song exists, but always refreshes the button state.
     */
    private fun showSongReadyView() {
        var songInfo = currSongInfo
        songInfo?.let {
            clSongReady.setData(cid, it)
            showSongLrcView()
        }
        showBtnStatus()
    }

    /**
     * The ready view's buttons depend on the local role and on whether a download is running.
     */
    private fun showBtnStatus() {
        clSongReady.updateBtnStatus(lastRole, !TextUtils.isEmpty(downLoadSongCode))
    }

    /**
     * Applies a local role: updates stage widgets, switches the Tencent chorus role, sets volume
     * and audio mode, and starts the one-time song download for singers; nothing happens until
     * both base data and the first seat list have arrived.
     */
    private fun changeRole(role: Int) {
        // The role is not stored when this check fails, so lastRole keeps its old value.
        if (hasBaseData && hasType1Data) {
            changeBtnStatus(role)
            // Role 2 is not handled here; setData never produces it for the local user.
            when (role) {
                0 -> {
                    //听众
                    neeReportVolumn = false
                    AudioHelper.getInstance().stopTencentYsdChorusPlay()
                    AudioHelper.getInstance().switchTencentChorusSingerRole(
                        currChannel,
                        TXChorusMusicPlayer.TXChorusRole.TXChorusRoleAudience,
                        hostBgmUid,
                        hostBgmChannelKey
                    )
                    // Role 0 only loads the song for lyrics; playSong starts playback only for
                    // roles above 0.
                    playSong(0)
                    songKrcView.setRole(NewYsdKrcControlView.Role.Listener)
                }
                1 -> {
                    //主唱
                    neeReportVolumn = true
                    // The permission dialog is shown at most once per view, tracked by
                    // showPermission.
                    checkAudioPermission()
                    AudioHelper.getInstance().switchTencentChorusSingerRole(
                        currChannel,
                        TXChorusMusicPlayer.TXChorusRole.TXChorusRoleLeadSinger,
                        hostBgmUid,
                        hostBgmChannelKey
                    )
                    songKrcView.setRole(NewYsdKrcControlView.Role.Singer)
                }
                3 -> {
                    //合唱
                    neeReportVolumn = true
                    AudioHelper.getInstance().switchTencentChorusSingerRole(
                        currChannel,
                        TXChorusMusicPlayer.TXChorusRole.TXChorusRoleBackSinger,
                        hostBgmUid,
                        hostBgmChannelKey
                    )
                    // In stages 2 and 4 a new co-singer fetches the current song at once, with the
                    // lead uid passed along.
                    var status = chorusStatus
                    if ((status == 2 || status == 4)) {
                        currSongInfo?.apply {
                            downLoadAgoraSongZC(song_code, currLeaderUid)
                        }
                    }
                    songKrcView.setRole(NewYsdKrcControlView.Role.CoSinger)
                }
            }
            // Singers get their stored mode label, song volume (default 80) and dual-mono channel
            // (stored mode 1 maps to 0, otherwise 1); listeners get the last label taken from the
            // server.
            if (role > 0) {
                updateCoSingerAudioMode()
                val song = MmkvConfigUtils.getInstance().readInt("room_voice_song", 80)
                AudioHelper.getInstance().adjustYsdPlayoutKtvVolume(currChannel, song, true)
                var mode = MmkvDataUtils.getInstance().readInt("current_audio_mode", 1)
                AudioHelper.getInstance().setYsdKtvAudioDualMonoMode(currChannel, if (mode == 1) 0 else 1)
            } else {
                tvAudioModeSwitch.text = remoteAudioModeText
            }

            // Stored only after all role effects above are applied, so the code before this line
            // still sees the previous role in lastRole.
            lastRole = role
            if (1 == chorusStatus) {
                updateChoosedUiState(role)
            }

            // The current song is downloaded once per view for singers; the flag is never cleared
            // here, so later role changes do not download again through this path.
            if (lastRole > 0) {
                currSongInfo?.apply {
                    if (!checkAndDownLoadCurrSong) {
                        checkAndDownLoadCurrSong()
                        checkAndDownLoadCurrSong = true
                    }
                }
            }
        }
    }

    /**
     * Guards the one-time download of the current song started from changeRole.
     */
    private var checkAndDownLoadCurrSong = false

    /**
     * Shows the locally stored audio mode, default 1, used for the singing roles instead of the
     * server switch.
     */
    fun updateCoSingerAudioMode() {
        val audioMode = MmkvDataUtils.getInstance().readInt("current_audio_mode", 1)
        if (audioMode == 1) {
            tvAudioModeSwitch.text = "伴奏"
        } else {
            tvAudioModeSwitch.text = "原唱"
        }
    }

    /**
     * Downloads the song through the Tencent chorus loader and, once loaded, reports the download,
     * refreshes the buttons, starts play in stage 2 and sets the lyrics; leaderUid is not used by
     * the code shown.
     */
    private fun downLoadAgoraSongZC(songCode: String, leaderUid: Int) {
        TencentLogUtils.getInstance().writeLog(RTCTencentEngineApi.TAG, "downLoadAgoraSongZC ")
        // A room id of 0 means the base room data was not applied yet, so the id saved by initSeat
        // is used.
        var needCid = cid
        if (needCid == 0) {
            needCid = cidInfo
        }
        AudioHelper.getInstance().loadTencentChorusYsdMusic(needCid, songCode, object : TencentChorusLoadStateListener {
            override fun onMusicLoadSuccess(s: String, lyricPath: String?, pitchUrl: String?) {
                // All three callbacks touch views, so each runs through runOnUiWhenAttached.
                runOnUiWhenAttached {
                    downLoadSongCode = ""
                    // Results for a song other than the current one are dropped, so a late
                    // callback from an old song does not report or play.
                    if (currSongCode != "$s") {
                        return@runOnUiWhenAttached
                    }
                    if (lastRole > 0) {
                        Log.d("Type1024SeatView", "reportDownload:${currSongInfo?.name}__chorusStatus:${chorusStatus}__lastRole:${lastRole}")
                        reportDownload()
                        showBtnStatus()
                        if (2 == chorusStatus) {
                            // Cleared downLoadSongCode first so playSong does not treat this song
                            // as still downloading; the lead passes true for needSeek.
                            if (1 == lastRole) {
                                playSong(lastRole, true)
                            } else {
                                playSong(lastRole)
                            }
                        }
                    }
                    // Lyrics are set for every role, but setLrcData applies them only in stage 2.
                    setLrcData("$s", lyricPath!!, pitchUrl)
                }
            }

            // Only a failure of the current song matters: the lead clears the shown order with a
            // null event and gets a toast; a co-singer is told to retry after rejoining the seat.
            override fun onMusicLoadFail(s: String?, reason: String?) {
                Log.e("Type1003SeatView", "onMusicLoadFail:${currSongCode}___songCode::$s")
                runOnUiWhenAttached {
                    if (currSongCode == "$s") {
                        downLoadSongCode = ""
                        if (lastRole == 1) {
                            EventBus.getDefault().post(KtvRoomSongsOrderEvent(3, null))
                            showBtnStatus()
                            BaseToastUtils.getInstance().showToast("歌曲信息加载失败")
                        } else if (lastRole == 3) {
                            BaseToastUtils.getInstance().showToast("歌曲下载失败，再次上麦后重试")
                        }
                    }
                }
            }

            // percent is a fraction: 0.37 shows 37 on the ready view, and 0 also refreshes the
            // buttons so they switch to the downloading state.
            override fun onMusicLoadProgress(s: String?, percent: Float) {
                runOnUiWhenAttached {
                    // Marks the song as downloading, which blocks playSong for it until success or
                    // failure clears the code.
                    downLoadSongCode = s.toString()
                    if (0f == percent) {
                        showBtnStatus()
                    }
                    clSongReady.setDownloadProgress((percent * 100).toInt())
                }
            }
        })
    }

    /**
     * Shows or hides widgets for the current stage; role only decides whether chorus playback must
     * stop and which queue UI to draw.
     */
    private fun changeBtnStatus(role: Int) {
        // Stages other than 1 to 4 leave the widgets untouched.
        when (chorusStatus) {
            1 -> {
                //等待
                tvSongName.text = "等待你的演唱"
                tvSongTimer.text = TimeUtil.getCountDownTime(0)
                updateSongRecord(0)
                // The end view is hidden in the waiting stage only while the order queue is not
                // empty.
                if (KtvSongRoomOrderManager.getInstance().currentOrderNum != 0) {
                    clSongEnd.visibility = View.GONE
                }
                tvSongSelect.visibility = View.VISIBLE
                flSongPitch.visibility = View.GONE
                flSpace.visibility = View.GONE
                songKrcView.lrcView.reset()
                updateChoosedUiState(role)
                if (role > 0) {
                    AudioHelper.getInstance().stopTencentYsdChorusPlay()
                }
            }
            // Lyrics resume only when the karaoke view already holds lyric data; otherwise
            // setLrcData starts them once the song loads.
            2 -> {
                if (songKrcView.karaokeView.lyricData != null) {
                    songKrcView.onPlayStatus()
                }
                //表演
                showSongInfo()
                showSongLrcView()
                // Pitch and score SVGA follow the score switch; the spacer also needs the
                // sound-track switch from base data.
                if (1 == mainSingerScoreSwitch) {
                    flSongPitch.visibility = View.VISIBLE
                    if (showSoundTrack) {
                        flSpace.visibility = View.VISIBLE
                    }
                    songSvga.visibility = View.VISIBLE
                } else {
                    flSongPitch.visibility = View.GONE
                    flSpace.visibility = View.GONE
                    songSvga.visibility = View.GONE
                }
                songKrcView.lrcView.reset()
                tvSongSelect.visibility = View.GONE
            }
            // Both wrap-up stages hide the ready view and pitch widgets; stage 4 also clears the
            // lyrics and resets the score to 0.
            3, 4 -> {
                if (4 == chorusStatus) {
                    songKrcView.resetMusic()
                    songKrcView.onPrepareStatus()
                    songKrcView.tag = ""
                    updateSongRecord(0)
                }
                clSongReady.visibility = View.GONE
                Log.d("readyView", "GONE3:")
                tvSongSelect.visibility = View.GONE
                flSongPitch.visibility = View.GONE
                flSpace.visibility = View.GONE
                songKrcView.lrcView.reset()
                // Singers stop chorus playback when the song reaches the wrap-up stages.
                if (role > 0) {
                    TencentLogUtils.getInstance().writeLog(RTCTencentEngineApi.TAG, "歌曲结束 结算阶段")
                    AudioHelper.getInstance().stopTencentYsdChorusPlay()
                }
            }
        }

    }

    /**
     * Asks for the microphone once per view when it is missing and the host is a FragmentActivity;
     * the result is ignored.
     */
    private fun checkAudioPermission() {
        if (!XXPermissions.isGranted(AppContext.mAppContext, Permission.RECORD_AUDIO) && mContext is FragmentActivity && !showPermission) {
            showPermission = true
            XXPermissions.with(context as FragmentActivity)
                .permission(Permission.RECORD_AUDIO)
                .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_AUDIO))
                .request { permissions, all -> }
        }
    }

    private var showPermission = false
    /**
     * Set from the base data sound-track switch; the stage and score-switch code show the spacer
     * only while it is true.
     */
    private var showSoundTrack = true
    /**
     * Minimum gap in milliseconds between volume reports; base data replaces the default of 2000.
     */
    private var reportInterval = 2000

    /**
     * Handles room socket messages, keyed by mark; all are ignored until the first seat list
     * arrived, so role-dependent branches see a known role.
     */
    override fun updateSocketData(data: String?) {
        super.updateSocketData(data)
        if (!hasType1Data || data == null) return
        Log.d("Type1024SeatView", data)
        // The JSON is parsed into TypeId33Type117, and a null result skips the message.
        val typeId33Type117 = GsonUtil.fromJson(data, TypeId33Type117::class.java)
        typeId33Type117?.apply {
            this.data.let { typeData ->
                when (typeData.mark) {
                    "next_song" -> {
                        // Listeners and the lead follow the server's original switch (1 picks the
                        // first label); co-singers keep their own stored mode.
                        currSongInfo = typeData.data.song_info
                        if (lastRole == 0 || lastRole == 1) {
                            tvAudioModeSwitch.text = if (typeData.data.original_switch == 1) "原唱" else "伴奏"
                            remoteAudioModeText = tvAudioModeSwitch.text.toString()
                        } else {
                            updateCoSingerAudioMode()
                        }
                        mainSingerScoreSwitch = typeData.data.score_switch
                        // With settlement_sign 0, the ready view is shown only if the end view is
                        // already hidden.
                        if (typeData.data.settlement_sign == 0) {
                            if (clSongEnd.visibility == View.GONE) {
                                showSongReadyView()
                            }
                        }

                        showSongInfo()
                    }
                    "download" -> {
                        // Only singers download; the current song is taken from the message only
                        // when none is set, so a known song is never replaced here.
                        clSongReady.tag = ""
                        val songInfo = typeData.data.song_info
                        if (songInfo != null && lastRole > 0) {
                            //更新歌曲信息
                            if (currSongInfo == null) {
                                currSongInfo = songInfo
                            }
                            clSongReady.setDownloadProgress(0)
                            downLoadAgoraSongZC(songInfo.song_code, currLeaderUid)
                        }
                    }
                    "voice_print" -> {
                        // Each other user's volume goes into its own one-item changeWaveUI call,
                        // and the local user's entry is skipped; a missing list sends one empty
                        // call.
                        val volumeList = typeData.data.volume_list
                        volumeList?.apply {
                            for (volume in volumeList) {
                                if (currUid != volume.uid) {
                                    val list =
                                        arrayListOf<AudioVolumeBean>().also { l -> l.add(volume) }
                                    changeWaveUI(list, -99)
                                }
                            }
                        } ?: run { changeWaveUI(emptyList<AudioVolumeBean>(), -99) }

                    }
                    "original_switch" -> {
                        // Co-singers keep their label, but the shown text is still copied into
                        // remoteAudioModeText.
                        if (lastRole == 0 || lastRole == 1) {
                            tvAudioModeSwitch.text = if (typeData.data.original_switch == 1) "原唱" else "伴奏"
                        }
                        remoteAudioModeText = tvAudioModeSwitch.text.toString()
                    }
                    "add_song" -> {
                        if (typeData.data.song_info != null) {
                            Log.e("shellray", "add_song  " + typeData.data.song_info.name)
                            // Queue changes go through the order manager and then the queue UI is
                            // redrawn with the current role.
                            KtvSongRoomOrderManager.getInstance().addNewSongInfo(typeData.data.song_info, typeData.data.id_list)
                        }
                        updateChoosedUiState(lastRole)
                    }
                    "del_song" -> {
                        Log.e("shellray", "del_song  " + typeData.data.order_id)
                        KtvSongRoomOrderManager.getInstance().deleteSongInfo(typeData.data.order_id, typeData.data.id_list)
                        updateChoosedUiState(lastRole)
                    }
                    "score" -> {
                        // The score is animated in every case; the grade SVGA plays only when
                        // scoring is on.
                        updateSongRecord(typeData.data.score)
                        if (1 == mainSingerScoreSwitch) {
                            SvgnImageUtils.getInstance().loadKtvPrefectSvgaAssets(SVGAParser.shareParser(), typeData.data.grade, songSvga)
                        }
                    }
                    "stage" -> {
                        // Repeated stage messages are ignored; widgets update before the
                        // stage-specific step runs.
                        if (chorusStatus != typeData.data.stage) {
                            chorusStatus = typeData.data.stage
                            changeBtnStatus(lastRole)
                            when {
                                // Back in waiting, the current song is cleared and the name area
                                // shows its idle text.
                                1 == chorusStatus -> {
                                    currSongInfo = null
                                    showSongInfo()
                                }
                                // The message's song is used only if none is set; then playback
                                // starts for the current role and the ready view appears when both
                                // overlays are hidden.
                                2 == chorusStatus -> {
                                    if (currSongInfo == null) {
                                        currSongInfo = typeData.data.song_info
                                    }
                                    playSong(lastRole)
                                    if (View.GONE == clSongEnd.visibility) {
                                        if (View.GONE == clSongReady.visibility) {
                                            showSongReadyView()
                                        }
                                    }
                                }
                                // Stage 4 hands countdown, score switch and song to the end view;
                                // stage 3 does nothing extra here.
                                4 == chorusStatus -> {
                                    typeData.data.song_info?.let { it1 ->
                                        clSongEnd.setData(
                                            typeData.data.countdown,
                                            typeData.data.score_switch,
                                            it1
                                        )
                                    }
                                }
                            }
                        }
                    }
                    "score_switch" -> {
                        // The stored switch always updates, but visibility changes only while
                        // performing; other stages apply it on the next stage change.
                        mainSingerScoreSwitch = typeData.data.score_switch
                        if (2 == chorusStatus) {
                            if (1 == mainSingerScoreSwitch) {
                                flSongPitch.visibility = View.VISIBLE
                                if (showSoundTrack) {
                                    flSpace.visibility = View.VISIBLE
                                }
                                songSvga.visibility = View.VISIBLE
                            } else {
                                flSongPitch.visibility = View.GONE
                                songSvga.visibility = View.GONE
                                flSpace.visibility = View.GONE
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }


    /**
     * Loads the current song and, for singers, starts chorus play from the song's saved progress;
     * listeners only get lyrics; needSeek is used only in the log line.
     */
    private fun playSong(role: Int, needSeek: Boolean = false) {
        currSongInfo?.apply {
            // A singer skips the song while it is still downloading; otherwise the current order
            // entry is posted before loading.
            if (role > 0) {
                if (song_code == downLoadSongCode) {
                    return
                }
                EventBus.getDefault().post(KtvRoomSongsOrderEvent(3, KtvSongRoomOrderManager.getInstance().getCurrentPlayOrderSong(song_code)))
            }
            try {
                TencentLogUtils.getInstance().writeLog(RTCTencentEngineApi.TAG, "playSong $role")
                // Same room id fallback as the download path.
                var needCid = cid
                if (needCid == 0) {
                    needCid = cidInfo
                }
                AudioHelper.getInstance().loadTencentChorusYsdMusic(needCid, song_code, object : TencentChorusLoadStateListener {
                    override fun onMusicLoadSuccess(s: String, lyricPath: String?, pitchUrl: String?) {
                        runOnUiWhenAttached {
                            setLrcData("$s", lyricPath!!, pitchUrl)
                            currSongInfo?.apply {
                                Log.d("Type1024SeatView", "no progress_time:${currUid}__uid:${uid}__needSeek:${needSeek}__lastRole:${lastRole}___songinfo.progress:${progress}")
                                if (role > 0) {
                                    // Playback starts from progress on the song info read at load
                                    // time, so a late joiner resumes from the server's position.
                                    AudioHelper.getInstance().startTencentYsdChorusPlay(s, progress)
                                }
                            }
                        }
                    }

                    override fun onMusicLoadFail(s: String?, reason: String?) {
                        runOnUiWhenAttached {
                            BaseToastUtils.getInstance().showToast("歌曲播放失败")
                        }
                    }

                    override fun onMusicLoadProgress(s: String?, percent: Float) {
                    }

                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Loads the room's KTV state once, sets the stage, song, switches and host BGM values, then
     * marks base data present and applies the current role and stage.
     */
    private fun getBaseData(cid: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getKtvBaseData(cid)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<TypeId33Type117KtvData>>() {
                override fun onNext(response: BaseResp<TypeId33Type117KtvData>) {
                    super.onNext(response)
                    if (response.code == 0 && response.data != null) {

                        // The song from the response is used only past the waiting stage.
                        chorusStatus = response.data.stage
                        if (chorusStatus > 1) {
                            currSongInfo = response.data.song_info
                        }
                        // Also used as the volume report throttle in commitActiveVolume.
                        reportInterval = response.data.report_interval

                        // A song code of "0" or an empty code counts as no song; a saved positive
                        // score is shown again.
                        if ("0" != currSongInfo?.song_code && !TextUtils.isEmpty(currSongInfo?.song_code)) {
                            currSongInfo?.apply {
                                if (score > 0) {
                                    updateSongRecord(score)
                                }
                            }
                        } else {
                            currSongInfo = null
                        }

                        // Same label rule as "next_song": listeners and the lead follow the
                        // server, co-singers their stored mode.
                        if (lastRole == 0 || lastRole == 1) {
                            tvAudioModeSwitch.text = if (response.data.original_switch == 1) "原唱" else "伴奏"
                            remoteAudioModeText = tvAudioModeSwitch.text.toString()
                        } else {
                            updateCoSingerAudioMode()
                        }

                        // Sound-track switch 1 shows the pitch view and spacer and draws a 0.5 dp
                        // frame; otherwise all three go away.
                        if (1 == response.data.sound_track_switch) { //开启音轨
                            pitchView.visibility = View.VISIBLE
                            flSpace.visibility = View.VISIBLE
                            flSongPitch.delegate.setStrokeWidth(DimensionUtil.dp2px(0.5f))
                            showSoundTrack = true
                        } else { //关闭音轨
                            pitchView.visibility = View.GONE
                            flSpace.visibility = View.GONE
                            flSongPitch.delegate.setStrokeWidth(DimensionUtil.dp2px(0f))
                            showSoundTrack = false
                        }

                        // Pitch and SVGA visibility depend on the score switch only while
                        // performing.
                        mainSingerScoreSwitch = response.data.score_switch
                        if (2 == chorusStatus) {
                            if (1 == mainSingerScoreSwitch) {
                                flSongPitch.visibility = View.VISIBLE
                                if (showSoundTrack) {
                                    flSpace.visibility = View.VISIBLE
                                }
                                songSvga.visibility = View.VISIBLE
                            } else {
                                flSongPitch.visibility = View.GONE
                                songSvga.visibility = View.GONE
                                flSpace.visibility = View.GONE
                            }
                        }
                        songKrcView.lrcView.reset()
                        // Must be stored before changeRole below, which passes them to the chorus
                        // role switch.
                        hostBgmUid = response.data.bgm_host_uid
                        hostBgmChannelKey = response.data.bgm_host_channel_key ?: ""

                        showSongInfo()
                        showSongLrcView()
                        // Set before changeRole, which does nothing while this is false.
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
     * Shows song name, singer and full duration and posts the current order entry; with no song,
     * or neither name nor singer, the idle text, a zero timer and a null order event are shown
     * instead.
     */
    private fun showSongInfo() {
        if (currSongInfo != null && (!TextUtils.isEmpty(currSongInfo!!.name) || !TextUtils.isEmpty(currSongInfo!!.nickname))) {
            currSongInfo?.apply {
                tvSongName.text = name + "-演唱者：" + nickname
                // Focus is requested on the name container each time a song is shown.
                flSongName.requestFocus()
                flSongName.isFocusable = true
                flSongName.isFocusableInTouchMode = true
                tvSongTimer.text = TimeUtil.getCountDownTime(duration)
                // Posts the order entry matching the song code, so queue listeners can mark the
                // song now playing.
                EventBus.getDefault().post(KtvRoomSongsOrderEvent(3, KtvSongRoomOrderManager.getInstance().getCurrentPlayOrderSong(song_code)))
            }
        } else {
            // The lyric tag is cleared so no song is treated as loaded.
            tvSongName.text = "等待你的演唱"
            tvSongTimer.text = TimeUtil.getCountDownTime(0)
            songKrcView.resetMusic()
            songKrcView.onIdleStatus()
            songKrcView.tag = ""
            EventBus.getDefault().post(KtvRoomSongsOrderEvent(3, null))
        }
    }

    /**
     * Loads the current song only to set lyrics, and only for songs with a positive order id;
     * failures and progress are ignored.
     */
    private fun showSongLrcView() {
        currSongInfo?.apply {
            // Same room id fallback as playSong.
            if (order_id > 0) {
                try {
                    TencentLogUtils.getInstance().writeLog(RTCTencentEngineApi.TAG, "showSongLrcView ")
                    var needCid = cid
                    if (needCid == 0) {
                        needCid = cidInfo
                    }
                    AudioHelper.getInstance().loadTencentChorusYsdMusic(needCid, song_code, object : TencentChorusLoadStateListener {
                        override fun onMusicLoadSuccess(s: String, lyricPath: String?, pitchUrl: String?) {
                            runOnUiWhenAttached {
                                setLrcData(song_code, lyricPath!!, pitchUrl)
                            }
                        }

                        override fun onMusicLoadFail(s: String?, reason: String?) {
                        }

                        override fun onMusicLoadProgress(s: String?, percent: Float) {
                        }

                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * Resets the ready-view progress to 0 and downloads the current song; changeRole runs it once
     * per view.
     */
    private fun checkAndDownLoadCurrSong() {
        currSongInfo?.apply {
            clSongReady.setDownloadProgress(0)
            downLoadAgoraSongZC(song_code, currLeaderUid)
        }
    }


    /**
     * Handles download states posted for a song; the branches match downLoadAgoraSongZC's
     * callbacks: 1 progress, 2 done, 5 failed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(it: KtvMusicAlreadyRefresh?) {
        if (it == null) return
        Log.d("Type1013SeatView", "songCode:" + currSongInfo?.name + "__it.state:" + it.state + "__lastRole:" + lastRole)

        // Events without a song code, or for another song, are ignored.
        if (it.songCode != null) {
            if (it.songCode != currSongInfo?.song_code) {
                return
            }
        } else {
            return
        }
        when (it.state) {
            1 -> {
                // Here value is already a whole percent, unlike the loader's 0 to 1 fraction.
                downLoadSongCode = it.songCode
                if (it.value == 0) {
                    showBtnStatus()
                }
                clSongReady.setDownloadProgress(it.value)
            }
            // Same order as the loader success path: the download code is cleared before playSong
            // so the song is not taken as still downloading.
            2 -> {
                downLoadSongCode = ""
                if (lastRole > 0) {
                    Log.d("Type1013SeatView", "reportDownload:${currSongInfo?.name}__chorusStatus:${chorusStatus}__lastRole:${lastRole}")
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
            // Same failure handling as the loader: the lead clears the order and gets a toast, a
            // co-singer is told to rejoin.
            5 -> {
                downLoadSongCode = ""
                if (lastRole == 1) {
                    EventBus.getDefault().post(KtvRoomSongsOrderEvent(3, null))
                    showBtnStatus()
                    BaseToastUtils.getInstance().showToast("歌曲信息加载失败")
                } else if (lastRole == 3) {
                    BaseToastUtils.getInstance().showToast("歌曲下载失败，再次上麦后重试")
                }
            }

        }
    }

    /**
     * Loads lyrics, with pitch data when the pitch file exists, into the karaoke view; it only
     * acts in stage 2, and the view's tag records which song code was applied.
     */
    private fun setLrcData(songCode: String, krcPath: String, pitchUrl: String?) {
        if (2 == chorusStatus) {
            try {
                if (krcPath.isNotEmpty()) {
                    val lyricFile = File(krcPath)
                    var oriPitchFile: File? = null
                    // A missing or nonexistent pitch file is allowed; the lyrics are then parsed
                    // with a null pitch file.
                    if (pitchUrl != null && pitchUrl.isNotEmpty()) {
                        val file = File(pitchUrl)
                        if (file.exists()) {
                            oriPitchFile = file
                        }
                    }
                    // A missing lyric file leaves the lyric view reset and idle, yet the tag still
                    // gets the song code.
                    if (lyricFile.exists()) {
                        val lyricModel = TwKrcKaraokeView.parseLyricData(lyricFile, oriPitchFile)
                        songKrcView.karaokeView.setLyricData(lyricModel, false)
                        songKrcView.karaokeView.attachUi(songKrcView.lrcView, songKrcView.pitchView)
                        songKrcView.onPlayStatus()
                    } else {
                        songKrcView.lrcView.reset()
                        songKrcView.onIdleStatus()
                    }
                    songKrcView.tag = songCode
                } else {
                    // An empty lyric path clears the music and the tag.
                    songKrcView.resetMusic()
                    songKrcView.onIdleStatus()
                    songKrcView.tag = ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Plays the perfect animation on each seat whose tag is an Int uid in the given list; a seat
     * already animating is skipped, and the animation hides itself when it ends.
     */
    private fun showPerfectSvga(uids: ArrayList<Int>) {
        for (it in viewMap.values) {
            // Seat views without an Int tag are ignored.
            if (it.tag is Int) {
                if (uids.contains(it.tag as Int)) {
                    val ivPerfect = it.findViewById<SVGAImageView>(R.id.ivPerfect)
                    ivPerfect.visibility = VISIBLE
                    if (ivPerfect.isAnimating) {
                        continue
                    }
                    SvgnImageUtils.getInstance().loadSvgnAssetsResOnce(
                        "perfect.svga",
                        SVGAParser.shareParser(),
                        ivPerfect,
                        false,
                        PerfectSvgaLoadBack(ivPerfect))
                }
            }
        }
    }

    /**
     * Tells the server the current song finished downloading; a non-zero code or an error
     * reapplies the stage widgets for the current role.
     */
    private fun reportDownload() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .reportKtvDownload(cid, currSongCode)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<EmptyBean>>() {
                override fun onNext(response: BaseResp<EmptyBean>) {
                    super.onNext(response)
                    if (response.code != 0) {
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
     * True while a sign-in state request is in flight; both callbacks clear it so setData can ask
     * again.
     */
    private var isRequestSingerSignInState = false

    /**
     * Asks whether the room's lead may sign in; the button is shown and tagged with the local uid
     * only when the server answers 0 and the local user is still the singer.
     */
    private fun getSingerSignInState() {
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .getSingerSignInState(cid)
            .subscribeOn(Schedulers.io())
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<*>>() {
                override fun onNext(response: BaseResp<*>) {
                    super.onNext(response)
                    // The singer check runs again at response time, since the seat list may have
                    // changed while the request was in flight.
                    if (response.code == 0 && isSinger(currUid)) {
                        tvSingerSignIn.tag = currUid
                        tvSingerSignIn.visibility = View.VISIBLE
                    } else {
                        tvSingerSignIn.visibility = View.GONE
                        tvSingerSignIn.tag = 0
                    }
                    isRequestSingerSignInState = false

                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    tvSingerSignIn.tag = 0
                    tvSingerSignIn.visibility = View.GONE
                    isRequestSingerSignInState = false
                }
            })
    }

    /**
     * Sends a sign-in; code 1 starts a voice recording for the singer, and the server's message is
     * always shown.
     */
    private fun singerSignInAction() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .singerSignInAction(cid).compose(RxUtil.io_main()).subscribe(object : CommonObserver<BaseResp<*>>() {
                override fun onNext(response: BaseResp<*>) {
                    super.onNext(response)
                    // Code 1 means success here, unlike the other calls, which treat 0 as success.
                    if (response.code == 1) {
                        if (isSinger(currUid)) {
                            RecordVoiceManager.getInstance().startRecord()
                        }
                    }
                    BaseToastUtils.getInstance().showToast(response.message)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("打卡失败")
                }
            })
    }

    /**
     * Reports the uploaded sign-in clip URL; on success for the current singer the button is
     * hidden and its tag reset; audioFilePath is not sent.
     */
    private fun reportSingerSignInInfo(audioFileUrl: String, audioFilePath: String) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .reportSingerSignInInfo(cid, audioFileUrl)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<EmptyBean>>() {
                override fun onNext(response: BaseResp<EmptyBean>) {
                    super.onNext(response)
                    if (response.code == 0 && isSinger(currUid)) {
                        tvSingerSignIn.visibility = View.GONE
                        tvSingerSignIn.tag = 0
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    /**
     * Last mode label taken from the server; listeners see it after changeRole.
     */
    private var remoteAudioModeText = ""
    /**
     * Set by initSeat and used whenever cid is 0 when a song loads.
     */
    var cidInfo = 0

    /**
     * Empty, 0 and 0 respectively when no song or no main singer is known.
     */
    private val currSongCode: String
        get() = currSongInfo?.song_code ?: ""

    private val currOrderId: Int
        get() = currSongInfo?.order_id ?: 0

    private val currLeaderUid: Int
        get() = mainSingerUserInfo?.uid ?: 0

    /**
     * Sends the local speaking volume at most once per reportInterval while singing. Example:
     * interval 2000 and last success at 10000 ms skips a call at 11500 and sends one at 12000.
     */
    override fun commitActiveVolume(volume: Int) {
        if (neeReportVolumn) {
            var currTime = System.currentTimeMillis()
            // The stored time moves only after a report succeeds, so after a failure the next call
            // sends again without waiting.
            if (currTime - lastCommitTugVolumeTime >= reportInterval) {
                CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                    .reportKtvVolume(cid, currOrderId, volume)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : CommonObserver<ErrorMsgBean>() {
                        override fun onNext(errorBean: ErrorMsgBean) {
                            super.onNext(errorBean)
                            if (errorBean.error == 0) {
                                lastCommitTugVolumeTime = currTime
                            }
                        }
                    })
            }
        }
    }


    /**
     * Only the lead reports the song end; the result and any error are ignored.
     */
    fun commitSongPlayEnd() {
        if (1 != lastRole) return
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .reportPlayEnd(cid, currOrderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgBean>() {
                override fun onNext(errorBean: ErrorMsgBean) {
                    super.onNext(errorBean)
                }

                override fun onError(e: Throwable) {
                }
            })

    }


    /**
     * Sends one line score for the current order; listeners, stages other than 2 and negative
     * scores are skipped.
     */
    fun commitSongScore(sentenceId: String, score: Int) {
        Log.d("Type1024SeatView", "commitSongScore1:$score")
        if (lastRole == 0 || 2 != chorusStatus || score < 0) return
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .reportKtvScore(cid, currOrderId, sentenceId, score)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<ArrayList<Int>>>() {
                override fun onNext(response: BaseResp<ArrayList<Int>>) {
                    super.onNext(response)
                    if (response.code == 0) {
                        // The response lists uids that earned the perfect animation on their
                        // seats.
                        response.data?.let { showPerfectSvga(it) }
                    }
                }
            })
    }

    /**
     * Time of the last progress send, in milliseconds.
     */
    private var lastCommitProgressTime = 0L
    /**
     * Sends playback progress at most once a second while the local user is the lead or the room
     * is performing.
     */
    fun reportProgress(mProgress: Long) {
        if ((1 == lastRole) || 2 == chorusStatus) {
            var currTime = System.currentTimeMillis()
            // The send time is stored when the request is made, not when it succeeds, so a failed
            // send still waits a full second before the next one.
            if (currTime - lastCommitProgressTime >= 1000) {
                try {
                    CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                        .reportProgress(cid, currOrderId, mProgress.toInt())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : CommonObserver<ErrorMsgBean>() {
                            override fun onNext(errorBean: ErrorMsgBean) {
                            }
                        })
                    lastCommitProgressTime = currTime
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Shows the queue count and the next queued song, or a prompt to order one when the queue is
     * empty; role is not read.
     */
    private fun updateChoosedUiState(role: Int) {
        var size = KtvSongRoomOrderManager.getInstance().currentOrderNum
        tvSongChoosed.text = "已点  ($size)"
        // Next song in the queue as the order manager holds it.
        val song: KtvRoomSongOrderListBean? = KtvSongRoomOrderManager.getInstance().getNextKtvSong()
        song?.apply {
            tvNextSong.text = "下一首：《$name》演唱者：$nickname"
            flNextSong.requestFocus()
            flNextSong.isFocusable = true
            flNextSong.isFocusableInTouchMode = true
        } ?: run {
            tvNextSong.text = "下一首：无，快来点歌吧~"
        }

    }

    override fun getHostUid(): Int {
        return roomHostUserInfo?.uid ?: 0
    }

    /**
     * True only for a positive uid equal to the main singer's; false when no one holds the lead
     * seat.
     */
    override fun isSinger(uid: Int): Boolean {
        return uid > 0 && mainSingerUserInfo != null && uid == mainSingerUserInfo?.uid
    }

    /**
     * Clears download state, listeners and recording, and releases the shared order manager so it
     * holds no data of this room.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        downLoadSongCode = ""
        songKrcView.setOnLrcClickListener(null)
        RecordVoiceManager.getInstance().stopRecord()
        RecordVoiceManager.getInstance().setAudioFileUploadSuccessListener(null)
        // KtvSongRoomOrderManager is a singleton, so release affects any other user of that
        // instance.
        KtvSongRoomOrderManager.getInstance().release()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
