/*
 * Runs the chorus-room seat panel: host seat 2, guest seat 3, chorus seats numbered from 4, plus
 * the song, countdown, lyric, live-score and action-button views. State comes from three places:
 * the seat list in setData, the base data that getBaseData fetches after a channel join, and
 * socket messages in updateSocketData. Each source updates the current song, the stage or the user
 * list; then changeChorusStatus redraws the layout, and changeRole sets the audio routing and the
 * button. Song loads, download and score reports, joining and quitting go through AudioHelper
 * listeners and ChatRoomService requests, with callbacks brought back to the UI thread.
 */
package com.brarofen.chatroom.seatview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity

import com.hjq.permissions.XXPermissions
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.agora.api.KTVLoadMusicMode
import com.brarofen.agora.api.LrcTimeOuterClass
import com.brarofen.agora.api.YsdIMusicLoadStateListener
import com.brarofen.agora.api.YsdISwitchRoleStateListener
import com.brarofen.agora.api.YsdKTVLoadMusicConfiguration
import com.brarofen.agora.api.YsdKTVLoadSongFailReason
import com.brarofen.agora.api.YsdMusicLoadStatus
import com.brarofen.agora.api.YsdSwitchRoleFailReason
import com.brarofen.android.core.AppContext
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.EmptyBean
import com.brarofen.chatroom.bean.ErrorMsgBean
import com.brarofen.chatroom.bean.KtvChorusUserInfo
import com.brarofen.chatroom.bean.KtvMusicSong
import com.brarofen.chatroom.bean.KtvSongsOrderEvent
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.typebean.TypeId33Type108
import com.brarofen.chatroom.bean.typebean.TypeId33Type108Data
import com.brarofen.chatroom.pop.popfragment.BaseChorusSongsDialogFragment
import com.brarofen.chatroom.pop.popfragment.ChorusRoomRankDialogFragment
import com.brarofen.chatroom.pop.popfragment.ChorusSongsRankDialogFragment
import com.brarofen.chatroom.pop.popfragment.ChorusUserListDialogFragment
import com.brarofen.chatroom.pop.popfragment.ChorusVolumeDialogFragment
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.DataSetUtils
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.TimeUtil
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean
import com.brarofen.chatroom.views.room.newmusicroom.NewYsdKrcControlView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.twmusic.KTVSingRole

import io.agora.mccex.model.LineScoreData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import kotlin.text.Charsets

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * mContext is kept so the dialogs and the permission request can use it as an AppCompatActivity or
 * FragmentActivity; each such use checks the type first and does nothing otherwise.
 */
class Type52SeatView(private val mContext: Context) : BaseSeatView(mContext) {

    private lateinit var tvSongCidRank: TextView
    private lateinit var groupChorusSeatViews: Group
    private lateinit var songLrcView: NewYsdKrcControlView
    private lateinit var tvSongSelect: TextView
    private lateinit var pbSongLoad: ProgressBar
    private lateinit var tvSingerNum: TextView
    private lateinit var tvSongTimer: TextView
    private lateinit var tvSongName: TextView
    private lateinit var svgCurrRank: SVGAImageView
    private lateinit var tvSongScore: TextView
    private lateinit var groupReadyView: Group
    private lateinit var tvReadyTips: TextView
    private lateinit var tvReadyTimer: TextView
    private lateinit var mLayoutInflate: LayoutInflater
    private lateinit var ivAudioModeSwitch: ImageView
    private lateinit var ivAudiovudiom: ImageView
    /**
     * Scores that arrive while the score bounce is still running. startSongRecordAnim pops them
     * oldest first when an animation ends or is cancelled, so every score is shown in arrival
     * order.
     */
    private val scoreList: MutableList<Int> = mutableListOf()
    /**
     * True from an animation's start callback until its end or cancel callback; updateSongRecord
     * reads it to choose between queueing a score and animating it at once.
     */
    private var isScoreAnimting = false
    /**
     * Role taken from the chorus user list: updateChorusRole sets it to 2 when the local uid is in
     * the list and 0 otherwise. It stays -1 until the first list arrives. While it is -1,
     * updateSocketData drops every message and setData skips its fallback to this role.
     */
    private var baseDataRole = -1
    /**
     * Role taken from the seat list: setData stores 1 for the host seat, 3 for the guest seat and
     * 0 otherwise. While it is -1 no seat data has been applied yet, and both updateChorusRole and
     * setData then call changeRole even when lastRole already matches.
     */
    private var type1DataRole = -1
    /**
     * Set on the first microphone permission request and never cleared, so the system request
     * appears at most once for the life of this view. Later calls without the permission do
     * nothing.
     */
    private var showPermission = false

    /**
     * 自己的合唱角色（0：未加入  1：主持人  2：合唱者  3：嘉宾）
     */
    internal var lastRole = 0
    /**
     * Current stage, using the numbering documented on changeChorusStatus. The base data and
     * "stage" socket messages overwrite it, and a failed song load for the host drops it back to
     * 1.
     */
    private var chorusStatus = 1
    /**
     * Latest chorus participants, replaced whole by updateChorusRole. subscribeCoSinger reads it
     * to choose which remote voices to hear, and initChorusSeatData maps it onto the seats
     * numbered 4 and above.
     */
    private var chorusUserList: ArrayList<KtvChorusUserInfo>? = arrayListOf()
    /**
     * Seat data at position 2 from the last setData call. Its uid is the leader uid passed to
     * every song load, and its lead-singer flag picks between the LeadSinger and CoSinger paths in
     * changeRole.
     */
    private var hostUserInfo: MikePersonsBean.DataBean? = null
    private var guestUserInfo: MikePersonsBean.DataBean? = null
    /**
     * Only one ready countdown runs at a time: startTimer cancels the previous one before storing
     * the new timer, and cancelTimer clears it.
     */
    private var readyTimer: CountDownTimer? = null
    internal var currSongInfo: KtvMusicSong? = null
    /**
     * Sub-channel name and key from the base data. subscribeCoSinger returns early while the name
     * is empty, so no chorus voices are subscribed before getBaseData succeeds.
     */
    private var subChannel = ""
    private var subChannelKey = ""
    /**
     * Upper bound passed on to subscribeCoSinger; the base data replaces the default of 7.
     */
    private var maxSubscribeNum: Int = 7
    /**
     * Uids whose audio this view has unmuted for the chorus. subscribeCoSinger keeps it in step
     * with chorusUserList, and muteAllRemoteAudioStreams empties it.
     */
    private val subscribeUsers = ArrayList<Int>()
    private var chorusRoomRankDialogFragment: ChorusRoomRankDialogFragment? = null
    /**
     * Song code of a load in progress, or empty when none is running. While it is non-empty,
     * changeBtnStatus always shows the disabled downloading state, and playSong uses it to avoid
     * starting a second load of the same song.
     */
    private var downLoadSongCode = ""
    /**
     * Uid whose stream messages and audio metadata carry lyric timing to the audience, and whose
     * sub-channel audio is unmuted only in the audience role. Zero means none was given; every use
     * checks for a positive value.
     */
    private var robotUid: Int = 0
    /**
     * Uid handled through muteAudioFromRoom. It is muted for the audience and for a lead-singing
     * host; for the other roles it is added to robot_uid_list and unmuted. A value of zero skips
     * all of this.
     */
    private var hostProgressUid = 0
    private var hostBgmUid = 0
    /**
     * Either 1 or 2, restored from storage. Mode 1 goes with dual-mono mode 1 and the
     * ic_chorus_song_banzou icon; mode 2 goes with dual-mono mode 0 and ic_chorus_song_yuansheng.
     * The click handler and onMusicPlayerStateChanged both keep this mapping.
     */
    private var mCurrentAudioMode = 1
    /**
     * Minimum milliseconds between volume reports in commitActiveVolume; the base data replaces
     * the default of 2000.
     */
    private var reportInterval: Int = 2000


    init {
        // Reads the last audio mode stored by the switch handler, so a new seat view starts with
        // the same choice; 1 is used when nothing was stored.
        mCurrentAudioMode = MmkvDataUtils.getInstance()
            .readInt("current_audio_mode", 1)
    }


    override fun initView() {
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_52_seat, this)

        val hostOne: RelativeLayout = findViewById(R.id.rlHostOne)
        val hostTwo: RelativeLayout = findViewById(R.id.rlHostTwo)
        songLrcView = findViewById(R.id.songKrcView)
        // Registers the lyric view with AudioHelper under the same fixed channel label that the
        // muteAudioFromRoom calls in changeRole pass.
        AudioHelper.getInstance().setKrcView("声网", songLrcView)
        groupChorusSeatViews = findViewById(R.id.groupChorusView)
        tvSongCidRank = findViewById(R.id.tvSongCidRank)
        tvSongSelect = findViewById(R.id.tvSongSelect)
        pbSongLoad = findViewById(R.id.pbSongLoad)
        tvSingerNum = findViewById(R.id.tvSingerNum)
        tvSongTimer = findViewById(R.id.tvSongTimer)
        tvSongName = findViewById(R.id.tvSongName)
        tvSongScore = findViewById(R.id.tvSongScore)
        groupReadyView = findViewById(R.id.groupReadyView)
        tvReadyTips = findViewById(R.id.tvReadyTips)
        tvReadyTimer = findViewById(R.id.tvReadyTimer)
        svgCurrRank = findViewById(R.id.svgCurrRank)
        ivAudioModeSwitch = findViewById(R.id.ivAudioModeSwitch)
        ivAudiovudiom = findViewById(R.id.ivAudiovudiom)

        //合唱座位从4号位开始
        var i = 0
        // Chorus seats take positions in the order the group lists its referenced ids: the first
        // becomes 4, the second 5, and so on. These numbers must match the positions in the chorus
        // user list, because initChorusSeatData looks seats up by position and switchMyPosition
        // always moves the local user to 4.
        groupChorusSeatViews.referencedIds.forEach {
            val rlChorusOne: RelativeLayout = findViewById(it)
            addItemSeat(rlChorusOne, i + 4)
            i++
        }
        // Positions 2 and 3 are the host and guest seats that setData fills from the seat list;
        // positions 4 and above belong to initChorusSeatData.
        addItemSeat(hostOne, 2)
        addItemSeat(hostTwo, 3)
        initListener()
    }

    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean) {
        super.initSeat(webRoomDetailsBean)
    }

    override fun joinChannelAfterSeatView(cid: Int) {
        super.joinChannelAfterSeatView(cid)
        // Chorus state is fetched each time a channel is joined. Socket handling waits until this
        // response has set baseDataRole, so if the request fails, socket messages stay ignored.
        getBaseData(cid)
    }

    private fun initListener() {
        //点击歌曲排行榜
        tvSongCidRank.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                ApmDotHelper.dotUserPath(
                    "聊天室模块",
                    "合唱厅：点击弹出合唱歌曲排行榜弹窗"
                )
                if (mContext is AppCompatActivity) {
                    ChorusSongsRankDialogFragment.getInstance(cid, isSingleChorus)
                        .show(
                            (mContext as AppCompatActivity).supportFragmentManager,
                            "ChorusSongsRankDialogFragment"
                        )
                }
            }
        })

        //点击合唱人员列表
        tvSingerNum.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                ApmDotHelper.dotUserPath(
                    "聊天室模块",
                    "合唱厅：点击弹出合唱人员列表"
                )
                if (mContext is AppCompatActivity) {
                    ChorusUserListDialogFragment.getInstance(cid)
                        .show(
                            (mContext as AppCompatActivity).supportFragmentManager,
                            "ChorusUserListDialogFragment"
                        )
                }
            }
        })

        songLrcView.setOnLrcClickListener(object : NewYsdKrcControlView.OnKaraokeEventListener {
            override fun onUpdateProgress(progress: Long, playPosition: Long) {
                super.onUpdateProgress(progress, playPosition)
                currSongInfo?.let {
                    // Converts the lyric position into remaining seconds, treating the duration as
                    // seconds and progress as milliseconds. For a 200-second song at progress
                    // 45,500, the value is (200,000 − 45,500) / 1000 = 154, which TimeUtil formats
                    // for the countdown.
                    val remainTime = ((it.getDuration() * 1000 - progress) / 1000).toInt()
                    ApmDotHelper.dotUserPath(
                        "聊天室模块",
                        "合唱厅：歌词播放的时长回调，播放时间为：${remainTime}秒"
                    )
                    // Progress can run past the stated duration and give a negative count, so the
                    // timer is pinned at 00:00 instead.
                    if (remainTime < 0) {
                        tvSongTimer.text = "00:00"
                    } else {
                        tvSongTimer.text = TimeUtil.getCountDownTime(remainTime)
                    }
                }
            }

            override fun onLineScore(songCode: Long, lineScoreData: LineScoreData) {
                super.onLineScore(songCode, lineScoreData)
                // The line index in the score data starts at zero, while the reported sentence id
                // starts at 1, so the first line is sent as "1".
                val sentenceId = (lineScoreData.performedLineIndex + 1).toString()
                val score = lineScoreData.linePitchScore
                // commitSongScore filters by role, stage and zero score; AudioHelper receives
                // every line score regardless.
                commitSongScore(sentenceId, score)
                AudioHelper.getInstance().setYsdSingingScore(lineScoreData.linePitchScore)
            }
        })

        ivAudioModeSwitch.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                //切换原声伴唱
                if (mCurrentAudioMode == 1) {
                    ApmDotHelper.dotUserPath(
                        "聊天室模块",
                        "合唱厅：点击切换为原唱"
                    )
                    val code = AudioHelper.getInstance().setYsdKtvAudioDualMonoMode(
                        getCurrChannel(),
                        0
                    )
                    if (code == 0) {
                        MmkvDataUtils.getInstance().writeInt(
                            "current_audio_mode",
                            2
                        )
                        mCurrentAudioMode = 2
                        ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_yuansheng)
                    } else {
                        BaseToastUtils.getInstance().showToast(
                            if (-9 == code) "请播放歌曲后重试"
                            else "切换失败"
                        )
                    }
                } else {
                    ApmDotHelper.dotUserPath(
                        "聊天室模块",
                        "合唱厅：点击切换为伴唱"
                    )
                    val code = AudioHelper.getInstance().setYsdKtvAudioDualMonoMode(
                        getCurrChannel(),
                        1
                    )
                    if (code == 0) {
                        MmkvDataUtils.getInstance().writeInt(
                            "current_audio_mode",
                            1
                        )
                        mCurrentAudioMode = 1
                        ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_banzou)
                    } else {
                        BaseToastUtils.getInstance().showToast(
                            if (-9 == code) "请播放歌曲后重试"
                            else "切换失败"
                        )
                    }
                }
            }
        })

        ivAudiovudiom.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                ApmDotHelper.dotUserPath(
                    "聊天室模块",
                    "合唱厅：点击弹出音量调节弹窗"
                )
                if (mContext is AppCompatActivity) {
                    ChorusVolumeDialogFragment.getInstance(getCurrChannel(), true)
                        .show(
                            (mContext as AppCompatActivity).supportFragmentManager,
                            "ChorusVolumeDialogFragment"
                        )
                }
            }
        })
    }

    private fun addItemSeat(relativeLayout: RelativeLayout, position: Int) {
        relativeLayout.setOnClickListener {
            try {
                if (null != seatClickListener) {
                    // The seat's tag is read as the uid by parsing its string form. An untagged
                    // seat gives -1. A tag that is not a number throws, and the catch below
                    // swallows it, so that click does nothing.
                    val currUid = if (null != relativeLayout.tag) {
                        relativeLayout.tag.toString().toInt()
                    } else {
                        -1
                    }
                    //点击合唱座位上的自己不响应
                    if (null != relativeLayout.tag && currUid == getCurrUid() && position > 3) {
                        return@setOnClickListener
                    }
                    // The click passes -1 as the second argument, and true as the fourth only for
                    // the host seat at position 2. The position is also set on the bean, so the
                    // listener receives which seat was tapped.
                    val seatClickBean = SeatClickBean(
                        it,
                        -1,
                        currUid,
                        position == 2,
                        false,
                        false
                    )
                    seatClickBean.setPosition(position)
                    seatClickListener.seatClick(seatClickBean)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // viewMap is keyed by seat position; setData, initChorusSeatData and showPerfectSvga all
        // walk it to find the right seat.
        viewMap[position] = relativeLayout
    }

    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        // A missing seat list changes nothing: roles, host and guest keep their last values.
        if (null == seatData || null == seatData.getData()) {
            return
        }
        // Builds a fresh position-to-seat lookup for this call; if two entries share a position,
        // the later one wins.
        val seatMap: MutableMap<Int, MikePersonsBean.DataBean> = mutableMapOf()
        seatMap.clear()
        seatData.getData()?.let {
            if (!DataSetUtils.isNullOrEmpty(it)) {
                for (pos in it.indices) {
                    seatMap[it[pos].getPosition()] = it[pos]
                }
            }
        }
        kotlin.run {
            var currRole = 0
            var hostChanged = false
            viewMap.forEach { (pos, seatView) ->
                if (pos == 2 || pos == 3) {
                    val seatBean = seatMap[pos]
                    if (seatView is BaseSeatItemView) {
                        seatView.setData(seatBean, SVGAParser.shareParser())
                    }

                    when (pos) {
                        2 -> {
                            // hostChanged is raised only when a host was already known and its
                            // lead-singer flag differs from the new seat's, including when the
                            // seat empties and the new value is null. It forces changeRole(1)
                            // below even though lastRole is already 1, which switches between the
                            // LeadSinger and CoSinger paths.
                            if (null != hostUserInfo) {
                                if (hostUserInfo?.is_lead_singer() != seatBean?.is_lead_singer()) {
                                    hostChanged = true
                                }
                            }
                            hostUserInfo = seatBean
                            if (hostUserInfo?.getUid() == getCurrUid()) {
                                currRole = 1
                            }
                        }
                        3 -> {
                            guestUserInfo = seatBean
                            if (guestUserInfo?.getUid() == getCurrUid()) {
                                currRole = 3
                            }
                        }
                    }
                }
            }
            // When the local user holds neither seat, the role from the chorus user list decides,
            // but only once that list has been seen (baseDataRole is no longer -1).
            if (currRole != 1 && currRole != 3) {
                if (baseDataRole >= 0) {
                    // The first seat update after the list arrives (type1DataRole still -1) always
                    // reapplies the role, so the audio setup runs once; after that, only a real
                    // change reapplies it.
                    if (lastRole != baseDataRole || type1DataRole == -1) {
                        changeRole(baseDataRole)
                    } else {
                        // An unchanged audience role still redraws the button, because
                        // changeBtnStatus enables or disables it based on hostUserInfo, which this
                        // call may just have changed.
                        if (lastRole == 0) {
                            changeBtnStatus(0)
                        }
                    }
                }
            } else {
                // Seat roles take precedence over the chorus list. For example, a user who moves
                // from the guest seat to the host seat goes from lastRole 3 to currRole 1, and
                // changeRole(1) runs.
                if (lastRole != currRole || hostChanged) {
                    changeRole(currRole)
                }
                // Every seat update for the host checks the current song; checkAndDownLoadCurrSong
                // skips the load in single-host mode with a lead-singing host.
                if (currRole == 1) {
                    checkAndDownLoadCurrSong()
                }
            }
            // Chorus seats are redrawn here because an empty seat 4 falls back to showing the
            // host, and the host may have just changed.
            if (baseDataRole != -1 && chorusUserList != null) {
                initChorusSeatData()
            }
            // Stored after the role logic, so throughout this call type1DataRole still holds the
            // previous value that the -1 checks above rely on.
            type1DataRole = currRole
        }
    }

    private fun startTimer(timeTextView: TextView?, countdown: Long) {
        ApmDotHelper.dotUserPath(
            "聊天室模块",
            "合唱厅：开始合唱的准备倒计时，时间 = $countdown"
        )
        timeTextView?.text = "合唱即将开始 ${countdown}s"
        // Cancelling first stops an earlier countdown from writing into the same text view after a
        // newer stage message.
        readyTimer?.cancel()
        // The countdown arrives in seconds. For a countdown of 5 the timer runs 5000 ms, and the
        // label starts as "合唱即将开始 5s".
        val countDownTimer = ReadyCountDownTimer(timeTextView, countdown * 1000)
        countDownTimer.start()
        readyTimer = countDownTimer
    }

    private fun updateSongRecord(score: Int) {
        // Scores queue while a bounce runs. For example, while 80 is animating, 85 and 90 arriving
        // within its 220 ms wait in scoreList and then animate one after another in that order.
        if (isScoreAnimting) {
            scoreList.add(score)
        } else {
            startSongRecordAnim(score)
        }
    }

    /**
     * 歌曲实时得分动画
     */
    private fun startSongRecordAnim(score: Int) {
        // The score label moves up 15 dp and back to its resting offset in a single 220 ms pass.
        val songScoreHeightAnimator = ObjectAnimator.ofFloat(
            tvSongScore,
            "translationY",
            0f,
            DimensionUtil.dp2px(-15f).toFloat(),
            0f
        )
        // Auto-cancel lets a newer animator on the same target and property cancel this one. The
        // cancel callback then releases the flag and pulls the next queued score, just as a normal
        // end does.
        songScoreHeightAnimator.setAutoCancel(true)
        songScoreHeightAnimator.duration = 220
        songScoreHeightAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                isScoreAnimting = true
                tvSongScore.text = score.toString()
            }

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
        songScoreHeightAnimator.interpolator = AccelerateDecelerateInterpolator()
        songScoreHeightAnimator.start()
    }

    /**
     * 按合唱状态切换界面（1：等待  2：准备合唱  3：合唱中  4：合唱结算）
     */
    private fun changeChorusStatus() {
        when (chorusStatus) {
            // Stages 2 and 4 share the prepare layout with the lyrics hidden. Stage 4 adds the
            // ready group and a zero timer; stage 2 shows the next song name and hides the group.
            // When stage 4 arrives by socket, currSongInfo has already been cleared, so the name
            // is empty and tvSongName is hidden.
            2, 4 -> {
                songLrcView.visibility = View.INVISIBLE
                tvReadyTips.visibility = View.VISIBLE
                val nextSongName = currSongInfo?.getName() ?: ""
                tvReadyTimer.visibility = View.VISIBLE
                if (4 == chorusStatus) {
                    tvReadyTips.text = "一起来合唱"
                    tvReadyTimer.text = "合唱即将开始"
                    groupReadyView.visibility = View.VISIBLE
                    tvSongTimer.text = TimeUtil.getCountDownTime(0)
                } else {
                    tvReadyTips.text = "下一首:$nextSongName"
                    groupReadyView.visibility = View.GONE
                }
                showSingerNum(chorusUserList)
                tvSongName.visibility = if (!TextUtils.isEmpty(nextSongName)) View.VISIBLE else View.GONE
                songLrcView.resetMusic()
                songLrcView.onPrepareStatus()

            }
            // The waiting stage also resets the live score to 0 through the animation queue, so
            // the reset appears after any score still being shown.
            1 -> {
                songLrcView.visibility = View.INVISIBLE
                tvReadyTips.visibility = View.VISIBLE
                groupReadyView.visibility = View.VISIBLE
                if (!isSingleChorus) {
                    tvReadyTips.text = "合唱即将开始"
                } else {
                    tvReadyTips.text = "一起来合唱"
                }
                tvReadyTimer.visibility = View.VISIBLE
                tvReadyTimer.text = "唱歌请戴耳机避免回音"
                tvSongTimer.text = TimeUtil.getCountDownTime(0)
                tvSingerNum.visibility = View.GONE
                tvSongName.visibility = View.GONE
                songLrcView.resetMusic()
                songLrcView.onPrepareStatus()
                updateSongRecord(0)
            }
            else -> {
                // Any other stage (3, singing) shows the lyric view and asks it to redraw.
                // onPlayStatus is called only when lyric data has already been loaded.
                songLrcView.visibility = View.VISIBLE
                songLrcView.lrcView.requestRefreshUi()
                tvReadyTips.visibility = View.GONE
                groupReadyView.visibility = View.GONE
                tvReadyTimer.visibility = View.GONE
                showSingerNum(chorusUserList)
                tvSongName.visibility = View.VISIBLE
                if (songLrcView.karaokeView.lyricData != null) {
                    songLrcView.onPlayStatus()
                }
            }
        }
    }

    /**
     * Applies one role, using lastRole's numbering. It sets the button, the audio subscriptions
     * and mutes, and the singer role, then records the role. Stage changes call it again with the
     * same role, so every branch reruns on each stage change and not only when the role changes.
     * lastRole is assigned last, so the log still shows the previous role.
     */
    private fun changeRole(role: Int) {
        ApmDotHelper.dotUserPath(
            "聊天室模块",
            "合唱厅：更新合唱用户的角色，从 $lastRole 改变为 $role"
        )
        changeBtnStatus(role)
        when (role) {
            // Guest (3): the robot's sub-channel audio is muted, the host-progress uid is unmuted
            // in the room, and the user switches to CoSinger. checkAudioPermission(false) only
            // asks for the microphone; it never starts a download or a join.
            3 -> {
                if (robotUid > 0) {
                    AudioHelper.getInstance().muteSubRemoteAudioStream(
                        subChannel, robotUid, true
                    )
                }
                if (hostProgressUid > 0) {
                    if (null == robot_uid_list) {
                        robot_uid_list = arrayListOf()
                    }
                    robot_uid_list.add(hostProgressUid)
                    AudioHelper.getInstance()
                        .muteAudioFromRoom("声网", currUid, hostProgressUid, false)
                }
                checkAudioPermission(false)
                AudioHelper.getInstance().switchYsdSingerRole(
                    getCurrChannel(),
                    KTVSingRole.CoSinger,
                    null
                )
                // The download check depends on chorusStatus, because checkCurrSongDownload loads
                // only in stages 2 and 3.
                subscribeCoSinger(role)
                checkCurrSongDownload(role)
                songLrcView.setRole(NewYsdKrcControlView.Role.CoSinger)
            }
            1 -> {
                if (robotUid > 0) {
                    AudioHelper.getInstance().muteSubRemoteAudioStream(
                        subChannel, robotUid, true
                    )
                }
                // A host marked as lead singer takes the LeadSinger role and keeps the
                // host-progress uid muted. Co-singers are subscribed only after the chorus channel
                // join succeeds, since subscribeCoSinger runs inside that callback rather than
                // right away.
                if (hostUserInfo?.is_lead_singer() == true) {
                    if (hostProgressUid > 0) {
                        AudioHelper.getInstance()
                            .muteAudioFromRoom("声网", currUid, hostProgressUid, true)
                    }
                    AudioHelper.getInstance().setSelfRole(getCurrChannel(), true)

                    // If the microphone is not already open, the host is muted in the main
                    // channel.
                    if (!AudioHelper.getInstance().hasOpenMic()) {
                        AudioHelper.getInstance().muteSelf(getCurrChannel(), true)
                    }
                    checkAudioPermission(false)
                    AudioHelper.getInstance().switchYsdSingerRole(
                        getCurrChannel(),
                        KTVSingRole.LeadSinger,
                        object : YsdISwitchRoleStateListener {
                            override fun onJoinChorusChannelSuccess(channel: String, uid: Int) {
                                subscribeCoSinger(role)
                            }

                            override fun onSwitchRoleSuccess() {
                            }

                            override fun onSwitchRoleFail(reason: YsdSwitchRoleFailReason) {
                            }
                        })
                    songLrcView.setRole(NewYsdKrcControlView.Role.Singer)
                } else {
                    // A host who is not the lead singer is routed like a co-singer and hears the
                    // host-progress uid. This switch passes an extra true that the other CoSinger
                    // switches do not pass.
                    if (hostProgressUid > 0) {
                        if (null == robot_uid_list) {
                            robot_uid_list = arrayListOf()
                        }
                        robot_uid_list.add(hostProgressUid)
                        AudioHelper.getInstance()
                            .muteAudioFromRoom("声网", currUid, hostProgressUid, false)
                    }
                    AudioHelper.getInstance().switchYsdSingerRole(
                        getCurrChannel(),
                        KTVSingRole.CoSinger,
                        true,
                        null
                    )
                    subscribeCoSinger(role)
                }
            }
            // Chorus member (2): like the guest, except the voice is opened in the main channel
            // and no permission check is made here.
            2 -> {
                if (robotUid > 0) {
                    AudioHelper.getInstance().muteSubRemoteAudioStream(
                        subChannel, robotUid, true
                    )
                }
                if (hostProgressUid > 0) {
                    if (null == robot_uid_list) {
                        robot_uid_list = arrayListOf()
                    }
                    robot_uid_list.add(hostProgressUid)
                    AudioHelper.getInstance().muteAudioFromRoom("声网", currUid, hostProgressUid, false)
                }
                AudioHelper.getInstance().setSelfRole(getCurrChannel(), true)
                AudioHelper.getInstance().openVoice(getCurrChannel())
                AudioHelper.getInstance().switchYsdSingerRole(
                    getCurrChannel(),
                    KTVSingRole.CoSinger,
                    null
                )
                subscribeCoSinger(role)
                checkCurrSongDownload(role)
                songLrcView.setRole(NewYsdKrcControlView.Role.CoSinger)
            }
            // Audience (0): lyrics are loaded without the music, all remote main-channel streams
            // are muted and subscribeUsers is cleared, and only the robot's sub-channel audio is
            // unmuted. The host-progress uid is muted.
            0 -> {
                playSong(role)
                muteAllRemoteAudioStreams()
                if (robotUid > 0) {
                    if (null == robot_uid_list) {
                        robot_uid_list = arrayListOf()
                    }
                    robot_uid_list.add(robotUid)
                    AudioHelper.getInstance().muteSubRemoteAudioStream(
                        subChannel, robotUid, false
                    )
                }
                if (hostProgressUid > 0) {
                    AudioHelper.getInstance()
                        .muteAudioFromRoom("声网", currUid, hostProgressUid, true)
                }
                AudioHelper.getInstance().setSelfRole(getCurrChannel(), false)
                AudioHelper.getInstance().switchYsdSingerRole(
                    getCurrChannel(),
                    KTVSingRole.Audience,
                    null
                )
                songLrcView.setRole(NewYsdKrcControlView.Role.Listener)
            }
        }
        // Participants see the audio-mode and volume buttons. The mode icon is refreshed only once
        // singing has started (stage 3 or 4). The stored song volume, 80 by default, is applied
        // for every participant role.
        if (role > 0) {
            ivAudioModeSwitch.visibility = View.VISIBLE
            ivAudiovudiom.visibility = View.VISIBLE
            if (chorusStatus >= 3) {
                if (mCurrentAudioMode == 1) {
                    ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_banzou)
                } else {
                    ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_yuansheng)
                }
            }
            val microVolume = MmkvConfigUtils.getInstance()
                .readInt("room_voice_song", 80)
            AudioHelper.getInstance().adjustYsdPlayoutKtvVolume(getCurrChannel(), microVolume, true)
        } else {
            ivAudioModeSwitch.visibility = View.GONE
            ivAudiovudiom.visibility = View.GONE
        }
        lastRole = role
    }

    /**
     * 检查当前歌曲是否已下载，未下载则下载
     */
    private fun checkCurrSongDownload(currRole: Int) {
        // Only the prepare stage (2) and the singing stage (3) trigger a load; the other stages
        // load nothing here.
        when (chorusStatus) {
            2,
            3 -> {
                if (null != currSongInfo) {
                    ApmDotHelper.dotUserPath(
                        "聊天室模块",
                        "合唱厅：检查是否歌曲已经下载完成，如果没有则需要下载"
                    )
                    checkLoadSongSuccess(currSongInfo!!.getSong_code(), getCurrLeaderUid())
                }
            }
        }
    }


    private fun changeBtnStatus(role: Int) {
        // A running download overrides every role: the button shows the disabled downloading
        // state, and the progress bar takes on this view's own visibility.
        if (!TextUtils.isEmpty(downLoadSongCode)) {
            tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_disable)
            tvSongSelect.text = "伴奏下载中"
            tvSongSelect.setTextColor(ResUtil.getColor(R.color.room_ccffffff))
            tvSongSelect.isEnabled = false
            tvSongSelect.setOnClickListener(null)
            pbSongLoad.visibility = visibility
            return
        }
        when (role) {
            1 -> {
                tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_enable)
                // In single-host mode the host can open the song picker, which receives the
                // current song code, or empty when there is none. With several hosts, the button
                // only shows the stage and cannot be tapped.
                if (isSingleChorus) {   //单主持
                    tvSongSelect.text = "选择歌曲"
                    tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                    tvSongSelect.isEnabled = true
                    tvSongSelect.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(view: View?) {
                            ApmDotHelper.dotUserPath(
                                "聊天室模块",
                                "合唱厅：主持人点击选择歌曲"
                            )
                            if (mContext is AppCompatActivity) {
                                val currSongCode = currSongInfo?.getSong_code() ?: ""
                                BaseChorusSongsDialogFragment.getInstance(cid, typeid, currSongCode)
                                    .show(
                                        (mContext as AppCompatActivity).supportFragmentManager,
                                        "BaseChorusSongsDialogFragment"
                                    )
                            }
                        }
                    })
                } else {    //多主持场景
                    if (chorusStatus < 3) {
                        tvSongSelect.text = "即将开始"
                    } else {
                        tvSongSelect.text = "合唱中"
                    }
                    tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                    tvSongSelect.isEnabled = false
                    tvSongSelect.setOnClickListener(null)
                }
                pbSongLoad.visibility = View.GONE
            }
            // Guest: the button is never tappable and only shows whether singing has started
            // (stage 3 or above).
            3 -> {
                tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_enable)
                tvSongSelect.isEnabled = false
                tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                tvSongSelect.setOnClickListener(null)
                pbSongLoad.visibility = View.GONE
                if (chorusStatus < 3) {
                    tvSongSelect.text = "即将开始"
                } else {
                    tvSongSelect.text = "合唱中"
                }
            }
            // Chorus member: tapping the button leaves the chorus through quitChorus.
            2 -> {
                tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_leave)
                tvSongSelect.text = "离开合唱"
                tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                tvSongSelect.isEnabled = true
                tvSongSelect.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        ApmDotHelper.dotUserPath(
                            "聊天室模块",
                            "合唱厅：选手点击离开合唱"
                        )
                        quitChorus()
                    }
                })
                pbSongLoad.visibility = View.GONE
            }
            // Audience: joining is possible only while a host sits at position 2. Tapping checks
            // the microphone permission, which leads to downLoadMusicBeforeJoinChour and then to
            // joinChorus.
            0 -> {
                tvSongSelect.text = "加入合唱"
                if (null == hostUserInfo) {
                    tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_disable)
                    tvSongSelect.setTextColor(ResUtil.getColor(R.color.room_ccffffff))
                    tvSongSelect.isEnabled = false
                    tvSongSelect.setOnClickListener(null)
                    pbSongLoad.visibility = View.GONE
                } else {
                    tvSongSelect.setTextColor(
                        ResUtil.getColor(
                            com.brarofen.android.R.color.base_white
                        )
                    )
                    tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_enable)
                    tvSongSelect.isEnabled = true
                    tvSongSelect.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(view: View?) {
                            ApmDotHelper.dotUserPath(
                                "聊天室模块",
                                "合唱厅：观众点击加入合唱"
                            )
                            checkAudioPermission(true)
                        }
                    })
                    pbSongLoad.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 订阅副频道其他用户合唱
     */
    private fun subscribeCoSinger(role: Int) {

        // With no sub-channel yet, or in the audience role, there is nothing to subscribe;
        // audience muting is handled in changeRole.
        if (TextUtils.isEmpty(subChannel) || role == 0) {
            return
        }
        // Hosts and chorus members hear the guest seat; guests and chorus members hear the host
        // seat.
        if (1 == role || 2 == role) {
            guestUserInfo?.run {
                AudioHelper.getInstance().muteAudioFromRoom(getCurrChannel(), getCurrUid(), uid, false)
            }
        }
        if (3 == role || 2 == role) {
            hostUserInfo?.run {
                AudioHelper.getInstance().muteAudioFromRoom(getCurrChannel(), getCurrUid(), uid, false)
            }
        }
        val currSubscribeList = arrayListOf<Int>()
        chorusUserList?.forEach {
            currSubscribeList.add(it.getUid())
        }

        // Drops subscriptions for users who have left the chorus list, muting each one. Removal
        // goes through the iterator so the list can be edited while it is walked.
        with(subscribeUsers.iterator()) {
            while (hasNext()) {
                val uid = this.next()
                if (!currSubscribeList.contains(uid)) {
                    remove()
                    AudioHelper.getInstance().muteAudioFromRoom(getCurrChannel(), getCurrUid(), uid, true)
                }
            }
        }

        // What remains are list members not yet subscribed. getRandomUserIds receives these, the
        // current subscription count and maxSubscribeNum minus 2, so the default of 7 passes 5.
        // For example, with [10, 11] subscribed and a list of [11, 12, 13], 10 is muted and
        // removed, the candidates are [12, 13] and the count is 1; whichever ids come back are
        // unmuted and added.
        currSubscribeList.removeAll(subscribeUsers.toSet())
        if (currSubscribeList.isNotEmpty()) {
            val subscribeList = RoomUsersHelp.getInstance()
                .getRandomUserIds(currSubscribeList, subscribeUsers.size, maxSubscribeNum - 2)
            subscribeList.forEach {
                AudioHelper.getInstance().muteAudioFromRoom(getCurrChannel(), getCurrUid(), it, false)
            }
            subscribeUsers.addAll(subscribeList)
        }
    }


    /**
     * 在加入合唱前先下载歌曲
     */
    private fun downLoadMusicBeforeJoinChour() {
        try {
            val currSong = currSongInfo
            // A song code that is empty or "0" counts as no song, so the user joins at once.
            // Otherwise the song is loaded first, and the success callback, seeing lastRole 0,
            // calls joinChorus.
            if (null != currSong && !TextUtils.isEmpty(currSong.getSong_code()) && "0" != currSong.getSong_code()) {
                ApmDotHelper.dotUserPath(
                    "聊天室模块",
                    "合唱厅：观众点击加入合唱后，开始下载歌曲，歌曲Code = ${currSong.getSong_code()}"
                )
                pbSongLoad.progress = 0
                checkLoadSongSuccess(currSong.getSong_code(), getCurrLeaderUid())

            } else {
                joinChorus()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun checkAudioPermission(isJoinChorus: Boolean) {
        // With the permission already granted, a call with false does nothing; only the join path
        // goes on to the download.
        if (XXPermissions.isGranted(AppContext.mAppContext, "android.permission.RECORD_AUDIO")) {
            if (isJoinChorus) {
                downLoadMusicBeforeJoinChour()
            }
        } else {
            // Without the permission, the request is made only from a FragmentActivity and only
            // once per view. A denial, or a grant when not joining, is only logged.
            if (mContext is FragmentActivity && !showPermission) {
                showPermission = true
                XXPermissions.with(mContext)
                    .permission("android.permission.RECORD_AUDIO")
                    .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_AUDIO))
                    .request { _, all ->
                        if (all && isJoinChorus) {
                            downLoadMusicBeforeJoinChour()
                        } else {
                            ApmDotHelper.dotUserPath(
                                "聊天室模块",
                                "合唱厅：观众没有同意麦克风权限"
                            )
                        }
                    }
            }
        }
    }


    /**
     * 停止接收全部远端音频流
     */
    private fun muteAllRemoteAudioStreams() {
        AudioHelper.getInstance().muteAllRemoteAudioStreams(getCurrChannel(), true)
        subscribeUsers.clear()
    }

    override fun updateSocketData(actionData: String?) {
        super.updateSocketData(actionData)
        // Socket messages are dropped until the first chorus user list has set baseDataRole, so
        // they cannot act on roles and channels that getBaseData has not yet set up.
        if (-1 == baseDataRole) {
            return
        }
        if (null != actionData) {
            // Messages that do not parse into TypeId33Type108 are ignored.
            val socketObj =
                GsonUtil.fromJson(actionData, TypeId33Type108::class.java) ?: return
            val markType = socketObj.getData().getMark()
            if (null != markType) {
                when (markType) {
                    //合唱人员列表更新
                    "user_list" -> {
                        ApmDotHelper.dotUserPath(
                            "聊天室模块",
                            "合唱厅：更新参与合唱的人列表"
                        )
                        val userList: ArrayList<KtvChorusUserInfo>? =
                            socketObj.getData().getUser_list()
                        if (userList != null) {
                            updateChorusRole(userList)
                        } else {
                            updateChorusRole(arrayListOf())
                        }
                        // Subscriptions are refreshed using the role that updateChorusRole may
                        // have just changed.
                        subscribeCoSinger(lastRole)
                    }
                    //用户实时音量改变
                    "voice_print" -> {
                        val voiceList: ArrayList<AudioVolumeBean>? =
                            socketObj.getData().getVolume_list()
                        if (voiceList != null) {
                            voiceList.forEach {
                                // Volumes of other users are applied one at a time, each wrapped
                                // in its own single-item list, and the local user's entry is
                                // skipped. A null list is passed on as an empty one.
                                if (getCurrUid() != it.uid) {
                                    val curVoiceList: MutableList<AudioVolumeBean> = mutableListOf()
                                    curVoiceList.add(it)
                                    changeWaveUI(curVoiceList, -99)
                                }
                            }
                        } else {
                            changeWaveUI(arrayListOf(), -99)
                        }
                    }
                    //合唱阶段改变
                    "stage" -> {
                        // The song info is replaced even when the stage value is unchanged, so
                        // repeated stage messages still update the name and timer.
                        currSongInfo = socketObj.getData().getSong_info()
                        showSongInfo()
                        if (chorusStatus != socketObj.getData().getStage()) {
                            chorusStatus = socketObj.getData().getStage()
                            ApmDotHelper.dotUserPath(
                                "聊天室模块",
                                "合唱厅：合唱阶段切换，从 $lastRole 改变为 ${chorusStatus}"
                            )
                            // Entering stage 4 clears the song, so the settlement layout shows no
                            // song name and currSongCode is empty until a new song arrives.
                            if (4 == chorusStatus) {
                                currSongInfo = null
                            }
                            changeChorusStatus()
                            // changeRole reruns with the unchanged role so its stage-dependent
                            // parts catch up with the new stage: the button text, the mode icon
                            // and the download check for stages 2 and 3.
                            changeRole(lastRole)
                            // A countdown starts only for stage 2 with a positive value; any other
                            // transition cancels a running one.
                            if (2 == chorusStatus && socketObj.getData()
                                    .getCountdown() > 0
                            ) {
                                startTimer(tvReadyTimer, socketObj.getData().getCountdown())
                            } else {
                                cancelTimer()
                                // When singing starts, the host loads the song with playSong(1).
                                // If a load of the same code is already running, that call returns
                                // early.
                                if (3 == chorusStatus &&
                                    1 == lastRole
                                ) {
                                    playSong(1)
                                } else if (4 == chorusStatus) {
                                    // At settlement, participants stop singing, and a positive
                                    // rank opens the room rank dialog, which is kept in
                                    // chorusRoomRankDialogFragment.
                                    if (lastRole > 0) {
                                        AudioHelper.getInstance().stopYsdKtvSing()
                                    }
                                    if (mContext is AppCompatActivity && socketObj.getData()
                                            .getRank() > 0
                                    ) {
                                        ApmDotHelper.dotUserPath(
                                            "聊天室模块",
                                            "合唱厅：弹出合唱结算弹窗"
                                        )
                                        val rankDialog = ChorusRoomRankDialogFragment(context, cid, 10L)
                                        chorusRoomRankDialogFragment = rankDialog
                                        rankDialog.showDialog(context, "ChorusRoomRankDialogFragment")
                                    }
                                }
                            }
                        }
                    }
                    //服务端下发的合唱得分
                    "score" -> {
                        ApmDotHelper.dotUserPath(
                            "聊天室模块",
                            "合唱厅：更新服务端下发的合唱得分 = ${socketObj.getData().getTotal_score()}"
                        )
                        // Server totals go through the same queue as the reset to 0, so they
                        // animate in arrival order.
                        updateSongRecord(socketObj.getData().getTotal_score())
                    }
                    //显示perfect动画
                    "perfect" -> {
                        val uidList = socketObj.getData().getUid_list()
                        if (null != uidList) {
                            ApmDotHelper.dotUserPath(
                                "聊天室模块",
                                "合唱厅：显示perfect动画"
                            )
                            showPerfectSvga(uidList)
                        }
                    }
                    //当前合唱排名更新
                    "rank" -> {
                        ApmDotHelper.dotUserPath(
                            "聊天室模块",
                            "合唱厅：更新自己的合唱排名 = $actionData"
                        )
                        // The rank text is passed to the SVGA loader as the asset to show on
                        // svgCurrRank.
                        val rankUrl = socketObj.getData().getText()
                        if (null != rankUrl) {
                            SvgnImageUtils.getInstance().loadChorusRankSvgaAssets(
                                SVGAParser.shareParser(), svgCurrRank,
                                rankUrl
                            )
                        }
                    }
                    //下载歌曲
                    "download_song" -> {
                        // Only the host starts a download on this notice; other roles just refresh
                        // the song info and layout. A notice without song info clears the current
                        // song without updating the display.
                        if (null != socketObj.getData().getSong_info()) {
                            currSongInfo = socketObj.getData().getSong_info()
                            ApmDotHelper.dotUserPath(
                                "聊天室模块",
                                "合唱厅：通知下载歌曲,歌曲Code = ${currSongInfo?.getSong_code()}"
                            )
                            showSongInfo()
                            changeChorusStatus()
                            if (1 == lastRole) {
                                pbSongLoad.progress = 0
                                checkLoadSongSuccess(currSongInfo!!.getSong_code(), getCurrLeaderUid())
                            }
                        } else {
                            currSongInfo = null
                        }
                    }
                }
            }
        }
    }


    /**
     * Loads a song that the local user has to sing along to and routes the result: success goes to
     * onMusicLoadSuccess, failure resets the button, and progress drives the bar.
     */
    private fun checkLoadSongSuccess(songCode: String, currLeaderUid: Int) {
        // The request always asks for music and lyrics and names the host's uid as leader. The
        // host-side calls in checkAndDownLoadCurrSong, checkCurrSongDownload and
        // downLoadMusicBeforeJoinChour all come through here with the same arguments.
        val ysdKTVLoadMusicConfiguration = YsdKTVLoadMusicConfiguration(
            songCode, false, currLeaderUid, KTVLoadMusicMode.LOAD_MUSIC_AND_LRC, false,
            16, null
        )
        ApmDotHelper.dotUserPath(
            "聊天室模块",
            "合唱厅：主持/嘉宾/选手开始加载歌曲"
        )
        AudioHelper.getInstance().loadYsdMusic(
            songCode.toLong(),
            ysdKTVLoadMusicConfiguration,
            object : YsdIMusicLoadStateListener {
                override fun onMusicLoadSuccess(songCode: Long, lyricUrl: String, pitchUrl: String?) {
                    // All three callbacks move to the UI thread through runOnUiWhenAttached before
                    // touching views or fields.
                    runOnUiWhenAttached {
                        // A result for a song that is no longer current is dropped, so a slow load
                        // of an earlier song cannot start actions for the new one.
                        if (this@Type52SeatView.currSongCode != songCode.toString()) {
                            return@runOnUiWhenAttached
                        }
                        ApmDotHelper.dotUserPath(
                            "聊天室模块",
                            "合唱厅：歌曲加载成功回调"
                        )
                        this@Type52SeatView.onMusicLoadSuccess(songCode.toString())
                    }
                }

                override fun onMusicLoadFail(songCode: Long, reason: YsdKTVLoadSongFailReason) {
                    runOnUiWhenAttached {
                        // The downloading mark is cleared before the song check, so even a stale
                        // failure lets the next changeBtnStatus call leave the downloading state.
                        downLoadSongCode = ""
                        if (this@Type52SeatView.currSongCode != songCode.toString()) {
                            return@runOnUiWhenAttached
                        }
                        ApmDotHelper.dotUserPath(
                            "聊天室模块",
                            "合唱厅：歌曲加载失败回调"
                        )
                        // A host whose load failed falls back to the waiting stage and posts a
                        // song-order event with no song.
                        if (1 == lastRole) {
                            chorusStatus = 1
                            EventBus.getDefault().post(KtvSongsOrderEvent(3, null))
                        }
                        changeBtnStatus(lastRole)
                        BaseToastUtils.getInstance().showToast("歌曲信息加载失败")
                    }
                }

                override fun onMusicLoadProgress(
                    songCode: Long,
                    percent: Int,
                    status: YsdMusicLoadStatus,
                    msg: String?,
                    lyricUrl: String?
                ) {
                    runOnUiWhenAttached {
                        // Each progress callback marks the current song as downloading. At 0, 1 or
                        // 2 percent the button is redrawn, and with the mark set it shows the
                        // disabled downloading state. Later progress only moves the bar, with
                        // animation.
                        downLoadSongCode = currSongCode
                        ApmDotHelper.dotUserPath(
                            "聊天室模块",
                            "合唱厅：歌曲加载失败回调,进度 = $percent"
                        )
                        if (3 > percent) {
                            changeBtnStatus(lastRole)
                        }
                        pbSongLoad.setProgress(percent, true)
                    }
                }

            }
        )
    }


    /**
     * Loads the current song for the given role. Participants load music and lyrics and then start
     * scoring; the audience (0) loads lyrics only. Nothing happens when there is no current song.
     */
    private fun playSong(currRole: Int) {
        if (null != currSongInfo) {
            var loadMode = KTVLoadMusicMode.LOAD_MUSIC_AND_LRC
            // Participants mark the code as downloading and post the song. A second call while the
            // mark matches returns at once, which is why onMusicLoadSuccess clears the mark before
            // calling playSong.
            if (currRole > 0) {
                if (currSongInfo!!.getSong_code() == downLoadSongCode) {   //已加载过该歌曲,停止重复加载
                    return
                }
                downLoadSongCode = currSongInfo!!.getSong_code()
                EventBus.getDefault().post(KtvSongsOrderEvent(3, currSongInfo!!))
            } else if (currRole == 0) {
                loadMode = KTVLoadMusicMode.LOAD_LRC_ONLY
            }

            try {
                ApmDotHelper.dotUserPath(
                    "聊天室模块",
                    "合唱厅：主持/嘉宾/选手开始加载歌曲"
                )
                val ysdKTVLoadMusicConfiguration = YsdKTVLoadMusicConfiguration(
                    currSongInfo!!.getSong_code(),
                    false,
                    getCurrLeaderUid(),
                    loadMode,
                    false,
                    16,
                    null
                )
                AudioHelper.getInstance().loadYsdMusic(
                    currSongInfo!!.getSong_code().toLong(), ysdKTVLoadMusicConfiguration,
                    object : YsdIMusicLoadStateListener {
                        override fun onMusicLoadSuccess(
                            songCode: Long,
                            lyricUrl: String,
                            pitchUrl: String?
                        ) {
                            runOnUiWhenAttached {
                                // Success clears the mark and redraws the button for whatever role
                                // is current by then. Scoring starts only if the role passed in
                                // was a participant role, with a PlaySongScoreCallback bound to
                                // the loaded song code.
                                downLoadSongCode = ""
                                ApmDotHelper.dotUserPath(
                                    "聊天室模块",
                                    "合唱厅：歌曲加载成功回调"
                                )
                                changeBtnStatus(lastRole)
                                if (currRole > 0) {
                                    AudioHelper.getInstance().startYsdScore(
                                        songCode,
                                        PlaySongScoreCallback(songCode)
                                    )
                                }
                            }
                        }

                        override fun onMusicLoadFail(songCode: Long, reason: YsdKTVLoadSongFailReason) {
                            runOnUiWhenAttached {
                                ApmDotHelper.dotUserPath(
                                    "聊天室模块",
                                    "合唱厅：歌曲加载失败回调"
                                )
                                downLoadSongCode = ""
                                // On failure only the host and guest get a button redraw; every
                                // role gets the toast.
                                if (1 == currRole || 3 == currRole) {
                                    changeBtnStatus(lastRole)
                                }
                                BaseToastUtils.getInstance().showToast("歌曲加载失败")
                            }
                        }

                        override fun onMusicLoadProgress(
                            songCode: Long,
                            percent: Int,
                            status: YsdMusicLoadStatus,
                            msg: String?,
                            lyricUrl: String?
                        ) {

                        }
                    }
                )

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun getBaseData(cid: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getChorusBaseData(cid)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<TypeId33Type108Data>>() {
                override fun onNext(response: BaseResp<TypeId33Type108Data>) {
                    super.onNext(response)
                    // Nothing is applied unless the code is zero and data is present. Otherwise
                    // the view stays in its initial state and socket messages stay ignored.
                    if (response.getCode() == 0 && response.getData() != null) {
                        robotUid = response.getData().getRobot_uid()
                        hostProgressUid = response.getData().getHost_progress_uid()
                        subChannel = response.getData().getSub_channel() ?: ""
                        subChannelKey = response.getData().getSub_channel_key() ?: ""
                        maxSubscribeNum = response.getData().getSubscribe_num()
                        chorusStatus = response.getData().getStage()
                        currSongInfo = response.getData().getSong_info()
                        reportInterval = response.getData().getReport_interval()
                        // Song codes "0" and empty mean no song. A real song shows its saved score
                        // when it is positive, and the host begins loading it.
                        if ("0" == currSongInfo?.getSong_code() || "" == currSongInfo?.getSong_code()) {
                            currSongInfo = null
                        } else {
                            currSongInfo?.run {
                                if (this.getScore() > 0) {
                                    updateSongRecord(this.getScore())
                                }
                            }
                            if (1 == lastRole) {
                                checkAndDownLoadCurrSong()
                            }
                        }
                        // A stage-2 countdown from the base data is resumed, so a user who arrives
                        // mid-countdown sees the remaining seconds.
                        if (2 == chorusStatus && response.getData()
                                .getCountdown() > 0
                        ) {
                            startTimer(tvReadyTimer, response.getData().getCountdown())
                        }
                        hostBgmUid = response.getData().getHost_bgm_uid()
                        val hostBgmChannelKey = response.getData().getHost_bgm_channel_key() ?: ""
                        ApmDotHelper.dotUserPath(
                            "聊天室模块",
                            "合唱厅：初始化的数据，" +
                                    "chorusStatus = $chorusStatus , " +
                                    "robotUid = $robotUid , " +
                                    "hostBgmUid = $hostBgmUid , " +
                                    "lastRole = $lastRole"
                        )
                        //更新声网副频道信息。
                        AudioHelper.getInstance().updateYsdChorusChannelInfo(
                            subChannel, subChannelKey,
                            hostBgmUid, hostBgmChannelKey,
                            mWebRoomDetailsBean?.getData()?.isForward() ?: false, 0
                        )
                        // Chorus channel info reaches AudioHelper before the sub-channel join.
                        // Every user first joins as audience, and changeRole switches the singer
                        // role afterwards.
                        joinSubChannelAsAudience()
                        showSongInfo()
                        changeChorusStatus()
                        // updateChorusRole runs last. It sets baseDataRole, which lets
                        // updateSocketData start processing, so all the fields above are already
                        // in place when messages begin to count.
                        response.getData().getUser_list()?.run {
                            updateChorusRole(this)
                        } ?: kotlin.run {
                            updateChorusRole(arrayListOf())
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("获取合唱数据失败")
                }
            })
    }

    /**
     * 以观众身份加入合唱的副频道
     */
    private fun joinSubChannelAsAudience() {
        AudioHelper.getInstance().joinSubChannelAsAudience(subChannel, subChannelKey, getCurrUid())
    }

    /**
     * 显示歌曲信息
     */
    private fun showSongInfo() {
        ApmDotHelper.dotUserPath(
            "聊天室模块",
            "合唱厅：显示歌曲信息"
        )
        currSongInfo?.run {
            tvSongName.text = this.getName()
            tvSongTimer.text = TimeUtil.getCountDownTime(this.getDuration())
            EventBus.getDefault().post(KtvSongsOrderEvent(3, this))
        } ?: kotlin.run {
            songLrcView.resetMusic()
            songLrcView.onIdleStatus()
            EventBus.getDefault().post(KtvSongsOrderEvent(3, null))
        }
    }

    /**
     * 更新合唱人的角色
     */
    private fun updateChorusRole(userList: ArrayList<KtvChorusUserInfo>) {
        // Being in the list makes the local user a chorus member (2) and moves them to seat 4.
        // Otherwise the role from the seat list is reapplied when it differs, or when no list had
        // been seen before (baseDataRole is -1). Both branches depend on the value set by the
        // other source.
        val myIndex = userList.indexOfFirst { getCurrUid() == it.getUid() }
        showSingerNum(userList)
        if (myIndex >= 0) {
            if (lastRole != 2) {
                changeRole(2)
            }
            switchMyPosition(userList, myIndex)
        } else {
            if (type1DataRole >= 0) {
                if (lastRole != type1DataRole || baseDataRole == -1) {
                    changeRole(type1DataRole)
                }
            }
        }
        // switchMyPosition has already rewritten the positions in this list, and the seats are
        // drawn from this edited list.
        chorusUserList = userList
        if (type1DataRole != -1) {
            initChorusSeatData()
        }
        // Set last, so the -1 check above can still tell whether this is the first list.
        baseDataRole = if (myIndex >= 0) 2 else 0
    }

    private fun showSingerNum(userList: ArrayList<KtvChorusUserInfo>?) {
        // A null or empty list hides the count; a list of three users shows "3人合唱".
        userList?.run {
            if (this.isEmpty()) {
                tvSingerNum.visibility = View.GONE
            } else {
                tvSingerNum.visibility = View.VISIBLE
                tvSingerNum.text = "${this.size}人合唱"
            }
        } ?: kotlin.run {
            tvSingerNum.visibility = View.GONE
        }
    }

    /**
     * 检查当前合唱歌曲
     */
    private fun checkAndDownLoadCurrSong() {
        // In single-host mode, a lead-singing host does not load the song here.
        if (isSingleChorus && null != hostUserInfo && hostUserInfo!!.is_lead_singer()) {
            return
        }

        currSongInfo?.run {
            if (!TextUtils.isEmpty(currSongInfo?.getSong_code())) {
                ApmDotHelper.dotUserPath(
                    "聊天室模块",
                    "合唱厅：多厅合唱场景下，主持人进厅下载歌曲"
                )
                pbSongLoad.progress = 0
                checkLoadSongSuccess(this.getSong_code(), getCurrLeaderUid())
            }
        }
    }

    /**
     * Empty when there is no current song; the download, join, quit, volume, score and clap
     * requests all send this value.
     */
    private val currSongCode: String
        get() {
            return currSongInfo?.getSong_code() ?: ""
        }

    /**
     * Leader uid for song loads: the host seat's uid, or 0 when that seat is empty.
     */
    internal fun getCurrLeaderUid(): Int {
        return hostUserInfo?.getUid() ?: 0
    }

    /**
     * 把自己换到4号座位，原4号座位的人换到自己原来的位置
     */
    private fun switchMyPosition(userList: ArrayList<KtvChorusUserInfo>, myPosition: Int) {
        // Example: the local user at index 2 holds position 7, and the user at index 0 holds 4.
        // Afterwards the local user holds 4 and that user holds 7. If nobody held 4, only the
        // local user moves. The list is edited in place.
        if (myPosition >= 0) {
            val currPosition = userList[myPosition].getPosition()
            val index = userList.indexOfFirst { 4 == it.getPosition() }
            userList[myPosition].setPosition(4)
            if (index >= 0) {
                userList[index].setPosition(currPosition)
            }
        }
    }

    private fun initChorusSeatData() {
        // Maps the chorus list by position onto the seats numbered 4 and above, with later
        // duplicates winning; a seat with no entry is cleared.
        chorusUserList?.run {
            val seatMap: MutableMap<Int, KtvChorusUserInfo> = mutableMapOf()
            seatMap.clear()
            if (!DataSetUtils.isNullOrEmpty(this)) {
                for (pos in this.indices) {
                    seatMap[this[pos].getPosition()] = this[pos]
                }
            }
            viewMap.forEach { (pos, seatView) ->
                if (pos > 3) {
                    val seatBean = seatMap[pos]
                    var localBean: KtvChorusUserInfo? = seatBean
                    // An empty seat 4 shows the host instead, built with position 4 and -1 as the
                    // last value; the seat is cleared first and then set. With no host, the seat
                    // stays empty.
                    if (4 == pos && null == seatBean) {
                        hostUserInfo?.run {
                            localBean = KtvChorusUserInfo(this.getUid(), this.getNickname(), this.getAvatar(), 4, -1)
                        }
                        if (seatView is BaseChorusItemView) {
                            seatView.setData(null)
                        }
                    }
                    if (seatView is BaseChorusItemView) {
                        seatView.setData(localBean)
                    }
                }
            }
        }
    }

    private fun setLrcData(lrcPath: String) {
        try {
            // The lyric view switches to play status only when a path is given and the stage is 3.
            if (lrcPath.isNotEmpty()) {
                if (3 != chorusStatus) {
                    return
                }
                songLrcView.onPlayStatus()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showPerfectSvga(userList: ArrayList<Int>) {
        // A seat matches only when its tag is an Int found in the uid list. A perfect animation
        // already running on a seat is not restarted.
        viewMap.forEach { (_, seatView) ->
            if (seatView.tag is Int && userList.contains(seatView.tag)) {
                val sivPerfect: SVGAImageView? = seatView.findViewById(R.id.ivPerfect)
                if (null != sivPerfect) {
                    sivPerfect.visibility = View.VISIBLE
                    if (!sivPerfect.isAnimating) {
                        SvgnImageUtils.getInstance().loadSvgnAssetsResOnce(
                            "perfect.svga", SVGAParser.shareParser(), sivPerfect, false,
                            PerfectSvgaLoadBack(sivPerfect)
                        )
                    }
                }
            }
        }
    }

    private fun onMusicLoadSuccess(songCode: String) {

        // Clearing the mark first lets playSong below go ahead instead of returning early for the
        // same code.
        downLoadSongCode = ""
        if (1 == lastRole) {          //主持人
            reportDownload()
            // Host: the download is reported. A lead-singing host in single-host mode stops there;
            // otherwise, during singing, the current play position is fetched and the button
            // redrawn.
            if (isSingleChorus && null != hostUserInfo && hostUserInfo!!.is_lead_singer()) {
                //主唱模式不需要播放歌曲
                return
            }
            if (3 == chorusStatus) {
                getCurrSongPlayPosition(songCode)
                changeBtnStatus(lastRole)
            }
        } else if (2 == lastRole || 3 == lastRole) { // 合唱者 / 嘉宾
            // Guest or chorus member: the download is reported, and if singing is already under
            // way, playback and scoring start at once.
            reportDownload()
            if (3 == chorusStatus) {
                playSong(lastRole)
            }
            changeBtnStatus(lastRole)
        } else if (lastRole == 0) {
            // Audience: this load came from the join path, so joining follows.
            joinChorus()
        }
    }

    /**
     * Reports that the current song has loaded. For the host, a non-zero code or a network error
     * redraws the button, and only the network error shows a toast.
     */
    private fun reportDownload() {
        ApmDotHelper.dotUserPath(
            "聊天室模块",
            "合唱厅：上报歌曲($currSongCode)下载完成"
        )

        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .reportDownload(
                cid, currSongCode
            )
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<EmptyBean>>() {
                override fun onNext(response: BaseResp<EmptyBean>) {
                    super.onNext(response)
                    if (response.getCode() != 0) {
                        if (lastRole == 1) {
                            changeBtnStatus(lastRole)
                        }

                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (lastRole == 1) {
                        changeBtnStatus(lastRole)
                        BaseToastUtils.getInstance().showToast("歌曲加载完成上报失败")
                    }
                }
            })
    }

    /**
     * 获取当前播放歌曲的进度
     */
    private fun getCurrSongPlayPosition(songCode: String) {
        // Asks the server for the song's play position; Type52SeatViewSongPositionObserver
        // receives the song code and this view.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getSongProgress(cid, songCode)
            .compose(RxUtil.io_main())
            .subscribe(
                Type52SeatViewSongPositionObserver(songCode, this)
            )
    }

    /**
     * 加入合唱
     */
    private fun joinChorus() {
        // On success only a toast is shown. A failure redraws the button for the current role and
        // shows the server message, or a default one.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .joinChorus(cid, currSongCode)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<EmptyBean>>() {
                override fun onNext(response: BaseResp<EmptyBean>) {
                    super.onNext(response)
                    if (response.getCode() != 0) {
                        changeBtnStatus(lastRole)
                        BaseToastUtils.getInstance().showToast(
                            if (TextUtils.isEmpty(response.getMessage())) {
                                "加入合唱失败"
                            } else {
                                response.getMessage()
                            }
                        )
                        ApmDotHelper.dotUserPath(
                            "聊天室模块",
                            "合唱厅：观众点击加入合唱请求失败"
                        )
                    } else {
                        BaseToastUtils.getInstance().showToast("已自动开麦，开始演唱吧~ ")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    changeBtnStatus(lastRole)
                    BaseToastUtils.getInstance().showToast("加入合唱失败")
                    ApmDotHelper.dotUserPath(
                        "聊天室模块",
                        "合唱厅：观众点击加入合唱请求网络异常"
                    )
                }
            })
    }


    /**
     * 离开合唱
     */
    private fun quitChorus() {
        // Sends the quit request with the current song code; Type52SeatViewQuitChorusObserver
        // receives the result.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .quitChorus(cid, currSongCode)
            .compose(RxUtil.io_main())
            .subscribe(
                Type52SeatViewQuitChorusObserver()
            )
    }

    //按上报间隔上报音量大小
    override fun commitActiveVolume(commitVolume: Int) {
        // Limits reports from participants to one per reportInterval. The time is stored only when
        // the server returns error 0, so a failed report lets the next call try again. With 2000
        // ms and the last success at 10,000 ms, a call at 11,500 is skipped and a call at 12,000
        // is sent.
        if (lastRole > 0) {
            val currTime = System.currentTimeMillis()
            if (currTime - lastCommitTugVolumeTime >= reportInterval) {
                CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                    .reportVolume(cid, currSongCode, commitVolume)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : CommonObserver<ErrorMsgBean>() {
                        override fun onNext(response: ErrorMsgBean) {
                            super.onNext(response)
                            if (response.getError() == 0) {
                                lastCommitTugVolumeTime = currTime
                            }
                        }
                    })
            }
        }
    }

    /**
     * 上报歌词每一行的得分
     */
    fun commitSongScore(sentenceId: String, score: Int) {
        // Only participants report, only during stage 3, and zero scores are not sent.
        if (lastRole != 0 && 3 == chorusStatus && score != 0) {
            ApmDotHelper.dotUserPath(
                "聊天室模块",
                "合唱厅：歌词每一行的打分回调，sentenceId = $sentenceId , score = $score"
            )
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .reportScore(cid, currSongCode, sentenceId, score)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    CommitSongScoreObserver()
                )
        }
    }

    /**
     * Clap reports carry the current song code, which is empty when no song is set;
     * ReportHandClapObserver receives the result.
     */
    override fun reportHandClap() {
        ApmDotHelper.dotUserPath(
            "聊天室模块",
            "合唱厅：上报鼓掌"
        )
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .reportHandClap(cid, currSongCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ReportHandClapObserver()
            )
    }

    private fun cancelTimer() {
        readyTimer?.cancel()
        readyTimer = null
    }

    override fun onMusicPlayerStateChanged(state: Int, reason: Int) {
        super.onMusicPlayerStateChanged(state, reason)
        // In state 1, participants reapply their stored mode (1 to dual-mono 1, 2 to dual-mono 0)
        // and update the icon only if the call succeeds. The audience always gets dual-mono 1 and
        // the banzou icon.
        when (state) {
            1 -> {
                if (lastRole > 0) {
                    if (mCurrentAudioMode == 1) {
                        val code = AudioHelper.getInstance().setYsdKtvAudioDualMonoMode(
                            getCurrChannel(),
                            1
                        )
                        if (code == 0) {
                            ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_banzou)
                        }
                    } else {
                        val code = AudioHelper.getInstance().setYsdKtvAudioDualMonoMode(
                            getCurrChannel(),
                            0
                        )
                        if (code == 0) {
                            ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_yuansheng)
                        }
                    }
                } else {
                    ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_banzou)
                    AudioHelper.getInstance().setYsdKtvAudioDualMonoMode(getCurrChannel(), 1)
                }
            }
        }
    }

    @Deprecated("change position sync from AudioMetadata")
    override fun onStreamMessage(uid: Int, streamId: Int, data: ByteArray?) {
        super.onStreamMessage(uid, streamId, data)

        // Only the audience takes lyric timing, and only from robotUid. The JSON must carry cmd
        // setLrcTime and a songIdentifier equal to the current song code; malformed data is caught
        // and ignored.
        if (lastRole <= 0 && uid == robotUid) {
            data?.run {
                try {
                    val jsonObj = JSONObject(String(this, Charsets.UTF_8))
                    if (jsonObj.has("cmd")) {
                        if (jsonObj.getString("cmd") == "setLrcTime") {
                            val songCode = jsonObj.optString("songIdentifier")
                            if (songCode.isNotEmpty() && songCode == currSongInfo?.getSong_code()) {
                                val realPosition = jsonObj.getLong("realTime")
                                ApmDotHelper.dotUserPath(
                                    "聊天室模块",
                                    "合唱厅：收到主持人发出的播放进度，songId = $songCode ，realPosition = $realPosition"
                                )
                                AudioHelper.getInstance().updateYsdKrcViewTime(realPosition,false)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onAudioMetadataReceived(uid: Int, data: ByteArray?) {
        super.onAudioMetadataReceived(uid, data)
        // Same filter as onStreamMessage, applied to the protobuf LrcTime message of type
        // LRC_TIME. Its timestamp goes to AudioHelper with true instead of false; parse errors are
        // caught and ignored.
        if (lastRole <= 0 && uid == robotUid) {
            data?.let {
                try {
                    val lrcTime =
                        LrcTimeOuterClass.LrcTime.parseFrom(it)
                    if (lrcTime.type == LrcTimeOuterClass.MsgType.LRC_TIME) {
                        val songId = lrcTime.songId
                        if (songId.isNotEmpty() && songId == currSongInfo?.getSong_code()) {
                            val realPosition = lrcTime.getTs()
                            ApmDotHelper.dotUserPath(
                                "聊天室模块",
                                "合唱厅：收到主持人发出的播放进度(优化后的方案)，songId = $songId ，realPosition = $realPosition"
                            )
                            AudioHelper.getInstance().updateYsdKrcViewTime(realPosition,true)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Detaches the lyric listener so progress and line-score callbacks stop reaching this view,
     * cancels the ready timer and clears the downloading mark.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        downLoadSongCode = ""
        cancelTimer()
        songLrcView.setOnLrcClickListener(null)
    }

}
