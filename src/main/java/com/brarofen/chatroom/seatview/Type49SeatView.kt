/*
 * Runs a chorus-room seat panel: it lays out two fixed seats and a group of chorus seats, tracks
 * the local user's chorus role and the room's chorus stage, and keeps audio routing, lyrics and
 * the center action button in step with both. getBaseData loads the starting state from the
 * server. After that, updateSocketData applies pushed changes keyed by mark, setData applies seat
 * changes, and the KtvMusicAlreadyRefresh EventBus event applies song and lyric download progress.
 * The role comes from two sources: seat positions 2/3 in setData, and the chorus user list in
 * updateChorusRole. Each source stores its result in type1DataRole or baseDataRole so the other
 * can fall back on it, and changeRole then applies the chosen role. initView registers the view
 * with EventBus and onDestroyView unregisters it, so the subscriber exists only between those
 * calls.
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
import com.brarofen.agora.api.IMusicLoadStateListener
import com.brarofen.agora.api.ISwitchRoleStateListener
import com.brarofen.agora.api.KTVLoadMusicConfiguration
import com.brarofen.agora.api.KTVLoadMusicMode
import com.brarofen.agora.api.KTVLoadSongFailReason
import com.brarofen.agora.api.LrcTimeOuterClass
import com.brarofen.agora.api.MusicLoadStatus
import com.brarofen.agora.api.SwitchRoleFailReason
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
import com.brarofen.chatroom.ktvmusic.KtvMusicDownLoadManager
import com.brarofen.chatroom.ktvmusic.bean.KtvMusicAlreadyRefresh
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
import com.brarofen.chatroom.views.room.musicroom.NewLrcControlView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.twmusic.KTVSingRole
import io.agora.karaoke_view.v11.model.LyricsLineModel
import io.agora.karaoke_view.v11.utils.LyricsParser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Uses members from BaseSeatView that are not declared here, such as viewMap, cid, currUid,
 * currChannel, isSingleChorus, seatClickListener and runOnUiWhenAttached. The chorus logic below
 * depends on them, so their values must be ready before setData or updateSocketData runs.
 */
class Type49SeatView : BaseSeatView {
    private lateinit var mContext: Context
    /**
     * True while the score bounce animation runs. While it is set, updateSongRecord queues
     * incoming scores in scoreList instead of starting an overlapping animation.
     */
    private var isScoreAnimting = false
    private var mLayoutInflate: LayoutInflater? = null

    private lateinit var tvSongCidRank: TextView
    private lateinit var songLrcView: NewLrcControlView
    private lateinit var tvSongSelect: TextView
    private lateinit var pbSongLoad: ProgressBar
    private lateinit var tvSongName: TextView
    private lateinit var tvSongScore: TextView
    private lateinit var tvSingerNum: TextView
    private lateinit var tvReadyTips: TextView
    private lateinit var tvReadyTimer: TextView
    private lateinit var tvSongTimer: TextView
    private lateinit var svgCurrRank: SVGAImageView
    private lateinit var ivAudioModeSwitch: ImageView
    private lateinit var ivAudiovudiom: ImageView
    private lateinit var groupChorusSeatViews: Group

    /**
     * Occupant of seat position 2, kept from the last setData that had someone there. An emptied
     * seat skips the assignment, so the previous value stays. currLeaderUid reads its uid, and
     * initChorusSeatData uses it to fill chorus position 4.
     */
    private var hostUserInfo: MikePersonsBean.DataBean? = null
    /**
     * Occupant of seat position 3. As with hostUserInfo, an empty seat does not clear it.
     * subscribeCoSinger unmutes this uid for the host and chorus roles.
     */
    private var guestUserInfo: MikePersonsBean.DataBean? = null

    /**
     * FIFO of scores waiting for the running animation to end. The animator's end and cancel
     * callbacks drain it one item at a time.
     */
    private var scoreList: MutableList<Int> = ArrayList()

    // 角色：0 观众，1 主持（领唱），2 合唱选手，3 嘉宾
    internal var lastRole = 0
    /**
     * Role taken from the chorus user list: 2 when the local uid is in it, otherwise 0. It stays
     * -1 until updateChorusRole first runs, and updateSocketData drops every message while it is
     * -1.
     */
    private var baseDataRole = -1
    /**
     * Role taken from seat positions in setData: 1 for seat 2, 3 for seat 3, otherwise 0. It stays
     * -1 until setData first gets non-null data, and updateChorusRole only falls back on it once
     * it is set.
     */
    private var type1DataRole = -1

    // 合唱阶段：1 未开始，2 准备倒计时，3 合唱中，4 结束
    private var chorusStatus = 1
    /**
     * Song of the current round. It is cleared when the server sends song_code "0", and for
     * non-hosts when the stage reaches 4. playSong, showSongInfo and currSongCode all read it.
     */
    var currSongInfo: KtvMusicSong? = null
    /**
     * Sub-channel name from base data. subscribeCoSinger does nothing while it is empty, and the
     * robot stream is muted or unmuted on this channel.
     */
    private var subChannel = ""
    private var subChannelKey = ""
    /**
     * Uid whose stream messages and audio metadata carry lyric timing to listeners. It is muted
     * for the lead singer and the seat-3 role and unmuted for the audience; 0 means none, so every
     * mute call checks robotUid > 0 first.
     */
    private var robotUid = 0
    private var hostBgmUid = 0
    /**
     * Subscription budget, overwritten by the server's subscribe_num. subscribeCoSinger passes
     * maxSubscribeNum - 2 as the limit, so the default 7 gives 5.
     */
    private var maxSubscribeNum = 7
    /**
     * Chorus uids this view has unmuted. subscribeCoSinger diffs it against the current chorus
     * list, and muteAllRemoteAudioStreams empties it.
     */
    private var subscribeUsers: ArrayList<Int> = ArrayList()
    private var chorusUserList: ArrayList<KtvChorusUserInfo>? = null
    private var chorusRoomRankDialogFragment: ChorusRoomRankDialogFragment? = null
    private var readyTimer: CountDownTimer? = null
    /**
     * Non-empty while a song download or music load is running. changeBtnStatus then shows a
     * disabled "downloading" button for roles 0, 1 and 3, and playSong will not start a second
     * load for the same code.
     */
    private var downLoadSongCode = ""
    /**
     * Gates commitActiveVolume. It is forced true for roles 1, 2 and 3 and false for role 0. For
     * other users, updateChorusRole copies the list's is_report flag.
     */
    private var neeReportVolumn = false
    /**
     * 1 means accompaniment and 2 means original vocal. It is persisted under
     * "current_audio_mode", and setKtvAudioDualMonoMode receives 1 or 0 for these modes.
     */
    private var mCurrentAudioMode = 1
    /**
     * Set once a microphone permission request is made and never reset. That limits this view
     * instance to a single prompt from either checkAudioPermission or
     * downLoadMusicBeforeJoinChour.
     */
    private var showPermission = false
    /**
     * Minimum number of milliseconds between volume reports. The server's report_interval replaces
     * it.
     */
    private var reportInterval: Int = 2000

    /**
     * Restores the audio mode saved by a previous toggle so the icon and the dual-mono setting
     * match across rooms.
     */
    constructor(context: Context) : super(context) {
        mContext = context
        mCurrentAudioMode = MmkvDataUtils.getInstance().readInt("current_audio_mode", 1)
    }

    /**
     * Registers for EventBus before inflating, so download events are delivered from the start.
     * Hosts get positions 2 and 3, and chorus seats get positions starting at 4. Listeners and the
     * lyric view are wired before any data arrives.
     */
    override fun initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate!!.inflate(R.layout.layout_type_49_seat, this)
        val rlHostOne = findViewById<RelativeLayout>(R.id.rlHostOne)
        val rlHostTwo = findViewById<RelativeLayout>(R.id.rlHostTwo)
        songLrcView = findViewById(R.id.songLrcView)
        AudioHelper.getInstance().setLrcView("声网", songLrcView)
        tvSongCidRank = findViewById(R.id.tvSongCidRank)
        groupChorusSeatViews = findViewById(R.id.groupChorusView)
        // Chorus seats take their position from their order in the group: the first referenced id
        // becomes 4, the third becomes 6. initChorusSeatData matches KtvChorusUserInfo.position
        // against these keys.
        groupChorusSeatViews.referencedIds.forEachIndexed { index, i ->
            val rlGuestOne = findViewById<RelativeLayout>(i)
            addItemSeat(rlGuestOne, index + 4)
        }
        tvSongSelect = findViewById(R.id.tvSongSelect)
        pbSongLoad = findViewById(R.id.pbSongLoad)
        tvSingerNum = findViewById(R.id.tvSingerNum)
        tvSongTimer = findViewById(R.id.tvSongTimer)
        tvSongName = findViewById(R.id.tvSongName)
        tvSongScore = findViewById(R.id.tvSongScore)
        tvReadyTips = findViewById(R.id.tvReadyTips)
        tvReadyTimer = findViewById(R.id.tvReadyTimer)
        svgCurrRank = findViewById(R.id.svgCurrRank)
        ivAudioModeSwitch = findViewById(R.id.ivAudioModeSwitch)
        ivAudiovudiom = findViewById(R.id.ivAudiovudiom)
        addItemSeat(rlHostOne, 2)
        addItemSeat(rlHostTwo, 3)
        initListener()
        // Clears any song code the download manager still holds from earlier use, so a stale
        // download is not treated as current.
        KtvMusicDownLoadManager.getInstance().resetCurrDownSongCode()
    }

    /**
     * Starts the chorus base-data request only after the base class has processed the room
     * details, because getBaseData reads the cid passed in from that data.
     */
    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean) {
        super.initSeat(webRoomDetailsBean)
        getBaseData(webRoomDetailsBean.data.cid)
    }

    private fun initListener() {
        tvSongCidRank.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：点击弹出合唱歌曲排行榜弹窗")

                if (mContext is AppCompatActivity) {
                    ChorusSongsRankDialogFragment.getInstance(cid, isSingleChorus)
                        .show((mContext as AppCompatActivity).supportFragmentManager, "ChorusSongsRankDialogFragment")
                }
            }
        })

        tvSingerNum.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：点击弹出合唱人员列表")

                if (mContext is AppCompatActivity) {
                    ChorusUserListDialogFragment.getInstance(cid)
                        .show((mContext as AppCompatActivity).supportFragmentManager, "ChorusUserListDialogFragment")
                }
            }
        })

        // The lyric view reports playback progress and per-line scores. These drive the
        // remaining-time label and per-sentence score reports.
        songLrcView.setOnLrcClickListener(object : NewLrcControlView.OnKaraokeEventListener {
            override fun onUpdateProgress(progress: Long, playPosition: Long) {
                super.onUpdateProgress(progress, playPosition)
                currSongInfo?.let {
                    // Remaining seconds are the song length in milliseconds minus the progress,
                    // truncated by integer division. For example, duration 200 and progress 150500
                    // give (200000 - 150500) / 1000 = 49. When progress passes the end the value
                    // goes negative, and the label shows 00:00 instead.
                    val seconds = ((it.duration * 1000 - progress) / 1000).toInt()
                    ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：歌词播放的时长回调，播放时间为：${seconds}秒")
                    if (seconds < 0) {
                        tvSongTimer.text = "00:00"
                    } else {
                        tvSongTimer.text = TimeUtil.getCountDownTime(seconds)
                    }
                }
            }

            override fun onLineFinished(line: LyricsLineModel?, score: Int, cumulativeScore: Int, lineCount: Int, totalLineCount: Int) {
                super.onLineFinished(line, score, cumulativeScore, lineCount, totalLineCount)
                // The sentence id is 1-based (lineCount + 1). commitSongScore drops zero scores
                // and anything outside singing roles or stage 3.
                commitSongScore("${lineCount + 1}", score)
                AudioHelper.getInstance().setSingingScore(score)
            }
        })

        ivAudioModeSwitch.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // Toggles between the two modes. The new mode is saved and the icon changed only
                // when the engine returns 0. A return of -9 shows a "play a song and retry" toast,
                // and any other non-zero code a generic failure.
                if (mCurrentAudioMode == 1) {
                    ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：点击切换为原唱")
                    val code = AudioHelper.getInstance().setKtvAudioDualMonoMode(currChannel, 0)
                    if (code == 0) {
                        MmkvDataUtils.getInstance().writeInt("current_audio_mode", 2)
                        mCurrentAudioMode = 2
                        ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_yuansheng)
                    } else {
                        BaseToastUtils.getInstance().showToast(if (-9 == code) "请播放歌曲后重试" else "切换失败")
                    }
                } else {
                    ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：点击切换为伴唱")
                    val code = AudioHelper.getInstance().setKtvAudioDualMonoMode(currChannel, 1)
                    if (code == 0) {
                        MmkvDataUtils.getInstance().writeInt("current_audio_mode", 1)
                        mCurrentAudioMode = 1
                        ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_banzou)
                    } else {
                        BaseToastUtils.getInstance().showToast(if (-9 == code) "请播放歌曲后重试" else "切换失败")
                    }
                }

            }
        })

        // Opens the volume dialog for the current channel. The button is only visible for roles
        // above 0.
        ivAudiovudiom.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：点击弹出音量调节弹窗")

                if (mContext is AppCompatActivity) {
                    ChorusVolumeDialogFragment.getInstance(currChannel, false)
                        .show((mContext as AppCompatActivity).supportFragmentManager, "ChorusVolumeDialogFragment")
                }
            }
        })
    }

    /**
     * Wires one seat. The click handler reads the occupant uid from the view tag, or uses -1 when
     * there is no tag. Only position 2 sets the third SeatClickBean flag. The view is registered
     * in viewMap under its position, which setData, initChorusSeatData and showPerfectSvga rely
     * on.
     */
    private fun addItemSeat(relativeLayout: RelativeLayout, position: Int) {
        relativeLayout.setOnClickListener {
            try {
                if (seatClickListener != null) {
                    var uid = -1
                    if (relativeLayout.tag != null) {
                        // A tag that does not parse as an integer throws here. The surrounding
                        // catch swallows it, so the click is ignored.
                        uid = relativeLayout.tag.toString().toInt()

                        // Chorus seats (positions above 3) do not react when they hold the local
                        // user. The host and guest seats still report such clicks.
                        if (uid == currUid && position > 3) {
                            // 合唱座位上的自己不响应点击
                            return@setOnClickListener
                        }
                    }

                    val bean = SeatClickBean(it, -1, uid, position == 2, false, false)
                    bean.position = position
                    seatClickListener.seatClick(bean)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        viewMap[position] = relativeLayout
    }

    /**
     * Applies seat occupants and works out the local role from seats 2 and 3, then reconciles it
     * with the chorus-list role. When two beans share a position, the later one in the list wins
     * in posDataBeans.
     */
    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        if (seatData == null || seatData.data == null) {
            return
        }
        var myDataRole = 0
        val posDataBeans = HashMap<Int, MikePersonsBean.DataBean>()
        posDataBeans.clear()

        val data = seatData.data
        if (!DataSetUtils.isNullOrEmpty(data)) {
            val size = data.size
            for (i in 0 until size) {
                val dataBean = data[i]
                posDataBeans[dataBean.position] = dataBean
            }
        }

        // Only keys 2 and 3 are handled. The loop stops at the first key that is neither, so which
        // entries are reached depends on viewMap's iteration order.
        for (entry in viewMap) {
            val position = entry.key
            if (position == 2 || position == 3) {
                val view = viewMap[position]
                val dataBean = posDataBeans[position]
                if (view is BaseSeatItemView) {
                    view.setData(dataBean, SVGAParser.shareParser())
                }

                if (dataBean == null) {
                    continue
                }

                when (position) {
                    2 -> {
                        hostUserInfo = dataBean
                        if (dataBean.uid == currUid) {
                            myDataRole = 1
                        }
                    }
                    3 -> {
                        guestUserInfo = dataBean
                        if (dataBean.uid == currUid) {
                            myDataRole = 3
                        }
                    }
                }
            } else {
                break
            }
        }

        // Sitting in seat 2 or 3 takes priority over the chorus list. changeRole runs only on an
        // actual change, and a host with a known song also checks whether the song needs
        // downloading. Otherwise the list role applies when it differs from the current role, or
        // on the first setData (type1DataRole still -1).
        if ((myDataRole == 1 || myDataRole == 3)) {
            if (lastRole != myDataRole) {
                changeRole(myDataRole)
            }

            if (myDataRole == 1 && currSongInfo != null) {
                checkAndDownLoadCurrSong()
            }
        } else if (baseDataRole >= 0 && (lastRole != baseDataRole || type1DataRole == -1)) {
            changeRole(baseDataRole)
        }

        // Chorus seats are filled only after both the base data (baseDataRole) and a chorus list
        // exist. Before that, initChorusSeatData would have no list to place.
        if (baseDataRole != -1 && chorusUserList != null) {
            initChorusSeatData()
        }

        // Stored after the decision, so the check above still sees the value from the previous
        // call as type1DataRole.
        type1DataRole = myDataRole
    }

    /**
     * The countdown is given in seconds and converted to milliseconds, so 5 becomes 5000. The
     * starting number is shown at once, and any running timer is cancelled first so two countdowns
     * never overlap.
     */
    private fun startTimer(message: TextView?, countDownTimer: Long) {
        ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：开始合唱的准备倒计时，时间 = $countDownTimer")

        message?.text = countDownTimer.toString()
        readyTimer?.cancel()
        readyTimer = ReadyCountDownTimer(message, countDownTimer * 1000)
        readyTimer?.start()
    }

    /**
     * Queues the score when an animation is running, otherwise starts one. Scores 10, 20 and 30
     * arriving together play as 10, then 20, then 30.
     */
    private fun updateSongRecord(score: Int) {
        if (isScoreAnimting) {
            scoreList.add(score)
            return
        }
        startSongRecordAnim(score)
    }

    /**
     * Bounces the score label up 15dp and back over 220ms. The text changes when the animation
     * starts. With setAutoCancel, a new animator on the same property cancels the old one, and the
     * cancel path drains the queue just like the end path.
     */
    private fun startSongRecordAnim(score: Int) {
        val animator = ObjectAnimator.ofFloat(tvSongScore, "translationY", 0f, DimensionUtil.dp2px(-15f).toFloat(), 0f)
        animator.setAutoCancel(true)
        animator.duration = 220
        animator.addListener(object : AnimatorListenerAdapter() {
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
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
    }

    /**
     * Updates the stage UI. Stages 2 and 4 show the "next song" tip, stage 1 the "about to start"
     * tip, and every other value (including 3) the live chorus layout.
     */
    private fun changeChorusStatus() {
        when (chorusStatus) {
            2, 4 -> {
                tvReadyTips.visibility = VISIBLE
                // Becomes an empty string when there is no song. In that case the tip has no title
                // and the song-name label is hidden.
                val chorusTitle = currSongInfo?.let { " 《${currSongInfo?.name}》" } ?: ""
                tvReadyTips.text = "即将演唱下一首$chorusTitle"
                tvReadyTimer.visibility = if (2 == chorusStatus) VISIBLE else GONE
                if (4 == chorusStatus) {
                    tvSongTimer.text = TimeUtil.getCountDownTime(0)
                }

                showSingerNum(chorusUserList)
                tvSongName.visibility = if (TextUtils.isEmpty(chorusTitle)) GONE else VISIBLE
                groupChorusSeatViews.visibility = GONE
                // Clears the lyric view and returns it to its prepare state whenever the chorus is
                // not in progress.
                songLrcView.resetMusic()
                songLrcView.onPrepareStatus()
            }
            1 -> {
                tvReadyTips.visibility = VISIBLE
                tvReadyTimer.visibility = GONE
                tvSongTimer.text = TimeUtil.getCountDownTime(0)
                tvSingerNum.visibility = GONE
                tvSongName.visibility = GONE
                groupChorusSeatViews.visibility = GONE
                tvReadyTips.text = "合唱即将开始"
                songLrcView.resetMusic()
                songLrcView.onPrepareStatus()
                // Entering stage 1 also resets the displayed score to 0 through the animation
                // queue.
                updateSongRecord(0)
            }
            else -> {
                tvReadyTips.visibility = GONE
                tvReadyTimer.visibility = GONE
                showSingerNum(chorusUserList)
                tvSongName.visibility = VISIBLE
                groupChorusSeatViews.visibility = VISIBLE
                // Lyrics start only if they are already loaded. Otherwise setLrcData starts them
                // when the lyric download finishes during stage 3.
                if (songLrcView.getKaraokeView().lyricsData != null) {
                    songLrcView.onPlayStatus()
                }
            }
        }
    }

    /**
     * Applies a role in a fixed order: button state first, then per-role audio routing and lyric
     * role, then the mode and volume buttons, and lastRole is written last. Code called from here
     * that reads lastRole therefore still sees the previous role. updateSocketData calls it again
     * with the same role on every stage change, so each branch must also be correct to re-run.
     */
    private fun changeRole(changeRole: Int) {
        ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：更新合唱用户的角色，从 $lastRole 改变为 $changeRole")

        changeBtnStatus(changeRole)
        when (changeRole) {
            // Seat-3 role: mutes the robot, asks for the microphone, becomes a co-singer and
            // subscribes to chorus voices. In stage 2 or 3 it plays a song that is already
            // preloaded (isSongPreLoad returns 0) only when singing has started; otherwise it
            // queues a download tied to the host uid.
            3 -> {
                neeReportVolumn = true
                if (robotUid > 0) {
                    AudioHelper.getInstance().muteSubRemoteAudioStream(subChannel, robotUid, true)
                }

                checkAudioPermission()

                AudioHelper.getInstance().switchSingerRole(currChannel, KTVSingRole.CoSinger, null)
                subscribeCoSinger(changeRole)
                if ((2 == chorusStatus || 3 == chorusStatus)) {
                    currSongInfo?.let {
                        if (AudioHelper.getInstance().isSongPreLoad(currChannel, it.song_code) == 0) {
                            if (3 == chorusStatus) {
                                playSong(changeRole)
                            }
                        } else {
                            KtvMusicDownLoadManager.getInstance().updateDownLoadSongs(currChannel, it, currLeaderUid)
                        }
                    }
                }
                songLrcView.setRole(NewLrcControlView.Role.CoSinger)
            }
            // Chorus-list role: enables its own voice, becomes a co-singer and plays at once if
            // singing is under way. The toast tells the user the microphone was opened
            // automatically.
            2 -> {
                neeReportVolumn = true
                AudioHelper.getInstance().setSelfRole(currChannel, true)
                AudioHelper.getInstance().openVoice(currChannel)
                AudioHelper.getInstance().switchSingerRole(currChannel, KTVSingRole.CoSinger, null)
                subscribeCoSinger(changeRole)
                if (3 == chorusStatus) {
                    playSong(2)
                }

                songLrcView.setRole(NewLrcControlView.Role.CoSinger)
                BaseToastUtils.getInstance().showToast("已自动开麦，开始演唱吧~ ")
            }
            // Host role: chorus subscriptions wait for the join-chorus-channel callback, because
            // subscribeCoSinger unmutes users on the channel the host has just joined.
            1 -> {
                neeReportVolumn = true

                if (robotUid > 0) {
                    AudioHelper.getInstance().muteSubRemoteAudioStream(subChannel, robotUid, true)
                }

                AudioHelper.getInstance().setSelfRole(currChannel, true)
                checkAudioPermission()

                AudioHelper.getInstance().switchSingerRole(currChannel, KTVSingRole.LeadSinger, object : ISwitchRoleStateListener {
                    override fun onSwitchRoleSuccess() {
                    }

                    override fun onSwitchRoleFail(reason: SwitchRoleFailReason) {
                    }

                    override fun onJoinChorusChannelSuccess(channel: String, uid: Int) {
                        subscribeCoSinger(changeRole)
                    }
                })

                songLrcView.setRole(NewLrcControlView.Role.Singer)
            }
            // Audience role: playSong(0) loads lyrics only. All remote audio is muted, then the
            // robot is unmuted so its timing messages keep the lyrics in sync. Every call appends
            // robotUid to robot_uid_list again, so repeated changes add repeated entries.
            0 -> {
                neeReportVolumn = false

                playSong(0)
                muteAllRemoteAudioStreams()

                if (robotUid > 0) {
                    if (robot_uid_list == null) {
                        robot_uid_list = ArrayList()
                    }

                    robot_uid_list.add(robotUid)
                    AudioHelper.getInstance().muteSubRemoteAudioStream(subChannel, robotUid, false)
                }

                AudioHelper.getInstance().setSelfRole(currChannel, false)
                AudioHelper.getInstance().switchSingerRole(currChannel, KTVSingRole.Audience, null)

                songLrcView.setRole(NewLrcControlView.Role.Listener)
            }
        }

        // Any singing role shows the mode and volume buttons and applies the stored song volume
        // (default 80). The mode icon is refreshed only once singing has started (stage 3 or
        // later).
        if (changeRole > 0) {
            ivAudioModeSwitch.visibility = VISIBLE
            ivAudiovudiom.visibility = VISIBLE
            if (chorusStatus >= 3) {
                if (mCurrentAudioMode == 1) {
                    ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_banzou)
                } else {
                    ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_yuansheng)
                }
            }

            val mRoomVoiceSong = MmkvConfigUtils.getInstance().readInt("room_voice_song", 80)
            AudioHelper.getInstance().adjustPlayoutKtvVolume(currChannel, mRoomVoiceSong, true)
        } else {
            ivAudioModeSwitch.visibility = GONE
            ivAudiovudiom.visibility = GONE
        }

        lastRole = changeRole
    }

    /**
     * Sets the center button's text, look and click action from the role and current state. For
     * roles 0, 1 and 3, an active download (non-empty downLoadSongCode) overrides everything else.
     * Role 2 always gets the enabled "leave chorus" action.
     */
    private fun changeBtnStatus(changeRole: Int) {
        when (changeRole) {
            // For the seat-3 role the button is never clickable. It only reports download,
            // upcoming or in-progress state.
            3 -> {
                if (!TextUtils.isEmpty(downLoadSongCode)) {
                    tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_disable)
                    tvSongSelect.text = "伴奏下载中"
                    tvSongSelect.setTextColor(ResUtil.getColor(R.color.room_ccffffff))
                    tvSongSelect.isEnabled = false
                    tvSongSelect.setOnClickListener(null)
                    pbSongLoad.visibility = visibility
                } else {
                    tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_enable)
                    tvSongSelect.isEnabled = false
                    tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                    tvSongSelect.setOnClickListener(null)
                    pbSongLoad.visibility = GONE

                    if (chorusStatus < 3) {
                        tvSongSelect.text = "即将开始"
                    } else {
                        tvSongSelect.text = "合唱中"
                    }
                }
            }
            2 -> {
                tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_leave)
                tvSongSelect.text = "离开合唱"
                tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                tvSongSelect.isEnabled = true
                tvSongSelect.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View) {
                        ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：选手点击离开合唱")

                        quitChorus()
                    }
                })

                pbSongLoad.visibility = GONE
            }
            1 -> {
                if (!TextUtils.isEmpty(downLoadSongCode)) {
                    tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_disable)
                    tvSongSelect.text = "伴奏下载中"
                    tvSongSelect.setTextColor(ResUtil.getColor(R.color.room_ccffffff))
                    tvSongSelect.isEnabled = false
                    tvSongSelect.setOnClickListener(null)
                    pbSongLoad.visibility = visibility
                } else {
                    tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_enable)

                    // In single-room chorus the host chooses songs, and the current song code is
                    // passed so the picker can mark it. In multi-room chorus the host only sees
                    // the status.
                    if (isSingleChorus) {
                        tvSongSelect.text = "选择歌曲"
                        tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                        tvSongSelect.isEnabled = true
                        tvSongSelect.setOnClickListener(object : NoDoubleClickListener() {
                            override fun onNoDoubleClick(view: View) {
                                ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：主持人点击选择歌曲")

                                if (mContext is AppCompatActivity) {
                                    BaseChorusSongsDialogFragment.getInstance(cid, typeid, currSongInfo?.song_code
                                            ?: "")
                                        .show((mContext as AppCompatActivity).supportFragmentManager, "BaseChorusSongsDialogFragment")
                                }
                            }
                        })
                    } else {
                        if (chorusStatus < 3) {
                            tvSongSelect.text = "即将开始"
                        } else {
                            tvSongSelect.text = "合唱中"
                        }

                        tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                        tvSongSelect.isEnabled = false
                        tvSongSelect.setOnClickListener(null)
                    }

                    pbSongLoad.visibility = GONE
                }
            }
            0 -> {
                if (!TextUtils.isEmpty(downLoadSongCode)) {
                    tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_disable)
                    tvSongSelect.text = "伴奏下载中"
                    tvSongSelect.setTextColor(ResUtil.getColor(R.color.room_ccffffff))
                    tvSongSelect.isEnabled = false
                    tvSongSelect.setOnClickListener(null)
                    pbSongLoad.visibility = visibility
                } else {
                    // In stage 1 the listener is left in place. Clicks are blocked only by
                    // isEnabled being false.
                    if (1 == chorusStatus) {
                        tvSongSelect.text = "即将开始"
                        tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_enable)
                        tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                        tvSongSelect.isEnabled = false

                        pbSongLoad.visibility = GONE
                    } else if (3 == chorusStatus) {
                        tvSongSelect.text = "加入合唱"
                        tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                        tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_enable)
                        tvSongSelect.isEnabled = true
                        tvSongSelect.setOnClickListener(object : NoDoubleClickListener() {
                            override fun onNoDoubleClick(p0: View) {
                                ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：观众点击加入合唱")

                                downLoadMusicBeforeJoinChour()
                            }
                        })

                        pbSongLoad.visibility = GONE
                    } else {
                        tvSongSelect.text = "加入合唱"
                        tvSongSelect.setTextColor(ResUtil.getColor(R.color.room_ccffffff))
                        tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_disable)
                        tvSongSelect.isEnabled = false
                        tvSongSelect.setOnClickListener(null)

                        pbSongLoad.visibility = GONE
                    }
                }
            }
        }
    }

    /**
     * Unmutes the voices a singer should hear. Nothing happens while subChannel is empty or for
     * role 0. The host and chorus roles hear the seat-3 user, and the seat-3 and chorus roles hear
     * the host. Chorus members are then diffed: subscribed uids no longer in the list are muted
     * and removed, and a limited selection of the new uids is unmuted and added.
     */
    private fun subscribeCoSinger(changeRole: Int) {
        if (!TextUtils.isEmpty(subChannel)) {
            if (0 == changeRole) {
                return
            }

            if (1 == changeRole || 2 == changeRole) {
                guestUserInfo?.let { AudioHelper.getInstance().muteAudioFromRoom(currChannel, currUid, it.uid, false) }
            }

            if (3 == changeRole || 2 == changeRole) {
                hostUserInfo?.let { AudioHelper.getInstance().muteAudioFromRoom(currChannel, currUid, it.uid, false) }
            }

            val submitUserIds = ArrayList<Int>()
            chorusUserList?.forEach { submitUserIds.add(it.uid) }

            run {
                val iterator = subscribeUsers.iterator()
                while (iterator.hasNext()) {
                    val uid = iterator.next()
                    if (!submitUserIds.contains(uid)) {
                        iterator.remove()
                        AudioHelper.getInstance().muteAudioFromRoom(currChannel, currUid, uid, true)
                    }
                }
            }

            // Leaves only uids not yet subscribed. For example, subscribed [5, 6] and list [6, 7,
            // 8]: 5 was muted above, and here the list shrinks to [7, 8].
            submitUserIds.removeAll(subscribeUsers.toSet())
            if (submitUserIds.isNotEmpty()) {
                // The selection receives the current subscription count and the limit
                // maxSubscribeNum - 2. Only the uids it returns are unmuted and recorded.
                val userIds = RoomUsersHelp.getInstance().getRandomUserIds(submitUserIds, subscribeUsers.size, maxSubscribeNum - 2)
                userIds.forEach {
                    AudioHelper.getInstance().muteAudioFromRoom(currChannel, currUid, it, false)
                }

                subscribeUsers.addAll(userIds)
            }
        }
    }

    /**
     * Join-chorus entry point for the audience. With microphone permission it resets progress and
     * queues the current song's download. Without permission it asks once per view instance and
     * queues the same download only if every permission is granted. Nothing happens when there is
     * no current song.
     */
    private fun downLoadMusicBeforeJoinChour() {
        currSongInfo?.let {
            if (XXPermissions.isGranted(AppContext.mAppContext, "android.permission.RECORD_AUDIO")) {
                try {
                    ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：观众点击加入合唱后，开始下载歌曲，歌曲Code = ${it.song_code}")

                    pbSongLoad.progress = 0
                    KtvMusicDownLoadManager.getInstance().updateDownLoadSongs(currChannel, it, currLeaderUid)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                if (mContext is FragmentActivity) {
                    if (showPermission) return

                    showPermission = true
                    XXPermissions.with(mContext as FragmentActivity)
                        .permission("android.permission.RECORD_AUDIO")
                        .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_AUDIO))
                        .request { _, all ->
                            if (all) {
                                try {
                                    ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：观众点击加入合唱后，开始下载歌曲，歌曲Code = ${it.song_code}")

                                    pbSongLoad.progress = 0
                                    KtvMusicDownLoadManager.getInstance().updateDownLoadSongs(currChannel, it, currLeaderUid)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：观众没有同意麦克风权限")
                            }
                        }
                }
            }
        }
    }

    /**
     * Asks for the microphone for singing roles and ignores the result. Later audio calls go ahead
     * whether or not permission was granted.
     */
    private fun checkAudioPermission() {
        if (!XXPermissions.isGranted(AppContext.mAppContext, "android.permission.RECORD_AUDIO")) {
            if (mContext is FragmentActivity) {
                if (showPermission) return

                showPermission = true
                XXPermissions.with(mContext as FragmentActivity)
                    .permission("android.permission.RECORD_AUDIO")
                    .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_AUDIO))
                    .request { _, _ -> }
            }
        }
    }

    /**
     * Clearing subscribeUsers keeps the next subscribeCoSinger diff consistent with the all-muted
     * engine state.
     */
    private fun muteAllRemoteAudioStreams() {
        AudioHelper.getInstance().muteAllRemoteAudioStreams(currChannel, true)
        subscribeUsers.clear()
    }

    /**
     * Handles pushed chorus messages. They are dropped until base data has set baseDataRole, so
     * the initial state never overwrites newer pushes. Each message is parsed as TypeId33Type108
     * and dispatched on data.mark, and unknown marks are ignored.
     */
    override fun updateSocketData(data: String?) {
        super.updateSocketData(data)

        if (-1 == baseDataRole) {
            return
        }

        if (data != null) {
            val typeId33Type108 = GsonUtil.fromJson(data, TypeId33Type108::class.java)
            if (typeId33Type108 != null) {
                val mark = typeId33Type108.data.mark
                if (mark != null) {
                    when (mark) {
                        "perfect" -> {
                            // Shows the perfect animation on seats whose tagged uid is in the
                            // list.
                            val uids = typeId33Type108.data.uid_list
                            if (uids != null) {
                                ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：显示perfect动画")

                                showPerfectSvga(uids)
                            }
                        }
                        "rank" -> {
                            // Loads the local user's rank animation from the given rank text.
                            val rank = typeId33Type108.data.text
                            if (rank != null) {
                                ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：更新自己的合唱排名 = $rank")

                                SvgnImageUtils.getInstance().loadChorusRankSvgaAssets(SVGAParser.shareParser(), svgCurrRank, rank)
                            }
                        }
                        "download_song" -> {
                            // A new song was chosen. It is shown and the stage UI refreshed. Only
                            // the host downloads it here; others download when they join or as the
                            // seat-3 role.
                            val songInfo = typeId33Type108.data.song_info
                            if (songInfo != null) {
                                currSongInfo = songInfo

                                ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：通知下载歌曲,歌曲Code = ${songInfo.song_code}")

                                showSongInfo()
                                changeChorusStatus()
                                if (lastRole == 1) {
                                    pbSongLoad.progress = 0
                                    KtvMusicDownLoadManager.getInstance().updateDownLoadSongs(currChannel, songInfo, currLeaderUid)
                                }
                            }
                        }
                        "score" -> {
                            ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：更新服务端下发的合唱得分 = ${typeId33Type108.data.total_score}")
                            updateSongRecord(typeId33Type108.data.total_score)
                        }
                        "stage" -> {
                            // The song info is replaced even when the message has none, so a null
                            // song resets the lyric view through showSongInfo.
                            currSongInfo = typeId33Type108.data.song_info
                            showSongInfo()

                            // Runs only on a real stage change, in this order: store the stage; at
                            // stage 4 non-hosts drop the song; refresh the stage UI; re-apply the
                            // current role for the new stage; start or cancel the countdown; the
                            // host plays at stage 3; and at stage 4 singers stop and a ranking
                            // dialog opens when rank > 0.
                            if (chorusStatus != typeId33Type108.data.stage) {
                                chorusStatus = typeId33Type108.data.stage
                                ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：合唱阶段切换，从 $lastRole 改变为 $chorusStatus")

                                if (4 == chorusStatus && lastRole != 1) {
                                    currSongInfo = null
                                }
                                changeChorusStatus()
                                changeRole(lastRole)
                                if (2 == chorusStatus && typeId33Type108.data.countdown > 0) {
                                    startTimer(tvReadyTimer, typeId33Type108.data.countdown)
                                } else {
                                    cancelTimer()
                                }

                                if (3 == chorusStatus && 1 == lastRole) {
                                    playSong(1)
                                }

                                if (4 == chorusStatus) {
                                    if (lastRole > 0) {
                                        AudioHelper.getInstance().stopKtvSing()
                                    }

                                    if (mContext is AppCompatActivity && typeId33Type108.data.rank > 0) {
                                        ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：弹出合唱结算弹窗")

                                        chorusRoomRankDialogFragment = ChorusRoomRankDialogFragment(context, cid, 10L)
                                        chorusRoomRankDialogFragment!!.showDialog(context, "ChorusRoomRankDialogFragment")
                                    }
                                }
                            }
                        }
                        "voice_print" -> {
                            // Volume entries are passed one user at a time, and the local user's
                            // own entry is skipped. A missing list passes an empty list instead.
                            val volumeList = typeId33Type108.data.volume_list
                            if (volumeList != null) {
                                for (bean in volumeList) {
                                    if (currUid != bean.uid) {
                                        val audioVolumeList = ArrayList<AudioVolumeBean>()
                                        audioVolumeList.add(bean)

                                        changeWaveUI(audioVolumeList, -99)
                                    }
                                }
                            } else {
                                changeWaveUI(emptyList(), -99)
                            }
                        }
                        "user_list" -> {
                            ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：更新参与合唱的人列表")

                            if (typeId33Type108.data.user_list != null) {
                                updateChorusRole(typeId33Type108.data.user_list)
                            } else {
                                updateChorusRole(ArrayList())
                            }

                            subscribeCoSinger(lastRole)
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the current song for the given role. Singing roles (above 0) load the music once per
     * song code: downLoadSongCode blocks a second load while one is running and is cleared in both
     * callbacks. Role 0 only loads lyrics through the two-argument loadMusic. Nothing happens
     * without a current song.
     */
    private fun playSong(role: Int) {
        currSongInfo?.let {
            val ktvLoadMusicMode = KTVLoadMusicMode.LOAD_MUSIC_ONLY
            if (role > 0) {
                try {
                    if (it.song_code != downLoadSongCode) {
                        downLoadSongCode = it.song_code

                        ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：主持/嘉宾/选手开始加载歌曲")

                        val ktvLoadMusicConfiguration = KTVLoadMusicConfiguration(it.song_code, true, currLeaderUid, ktvLoadMusicMode)
                        // A non-numeric song code throws in toLong and is caught below, so no load
                        // starts and downLoadSongCode stays set to that code.
                        AudioHelper.getInstance().loadMusic(it.song_code.toLong(), ktvLoadMusicConfiguration, object : IMusicLoadStateListener {
                            override fun onMusicLoadFail(songCode: Long, reason: KTVLoadSongFailReason) {
                                // Load callbacks may arrive off the main thread.
                                // runOnUiWhenAttached moves the UI work back to the view.
                                runOnUiWhenAttached {
                                    ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：歌曲加载失败回调")

                                    downLoadSongCode = ""
                                    // On failure the button is rebuilt from the current lastRole
                                    // so it leaves the downloading state. The chorus-list role
                                    // only re-mutes the robot.
                                    if (1 == role || 3 == role) {
                                        changeBtnStatus(lastRole)
                                    } else if (2 == role) {
                                        if (robotUid > 0) {
                                            AudioHelper.getInstance().muteSubRemoteAudioStream(subChannel, robotUid, true)
                                        }
                                    }

                                    BaseToastUtils.getInstance().showToast("歌曲播放失败")
                                }
                            }

                            override fun onMusicLoadSuccess(songCode: Long, lyricUrl: String) {
                                runOnUiWhenAttached {
                                    downLoadSongCode = ""
                                    ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：歌曲加载成功回调")

                                    if (2 == role) {
                                        if (robotUid > 0) {
                                            AudioHelper.getInstance().muteSubRemoteAudioStream(subChannel, robotUid, true)
                                        }
                                    } else if (role == 0) {
                                        changeBtnStatus(1)
                                    } else if (3 == role) {
                                        changeBtnStatus(3)
                                    }
                                }
                            }

                            override fun onMusicLoadProgress(songCode: Long, percent: Int, status: MusicLoadStatus, msg: String?, lyricUrl: String?) {

                            }
                        })

                        // Announces the current song to other song-order views once a load has
                        // started.
                        EventBus.getDefault().post(KtvSongsOrderEvent(3, it))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (role == 0) {
                ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：观众开始加载歌词")

                val configuration = KTVLoadMusicConfiguration(it.song_code, false, currLeaderUid, ktvLoadMusicMode)
                AudioHelper.getInstance().loadMusic("", configuration)
            }
        }
    }

    /**
     * Fetches the chorus state. On success it sets the fields, restores any score, lets the host
     * download the song, starts the countdown, registers the sub-channel and joins it as audience,
     * refreshes the UI, and finally calls updateChorusRole. That last call sets baseDataRole and
     * so unblocks updateSocketData. A non-zero response code is ignored without feedback; only a
     * network error shows a toast.
     */
    private fun getBaseData(cid: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getChorusBaseData(cid)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<TypeId33Type108Data>>() {
                override fun onNext(baseResp: BaseResp<TypeId33Type108Data>) {
                    super.onNext(baseResp)
                    if (baseResp.code == 0) {
                        if (baseResp.data != null) {
                            robotUid = baseResp.data.robot_uid
                            subChannel = baseResp.data.sub_channel ?: ""
                            subChannelKey = baseResp.data.sub_channel_key ?: ""
                            maxSubscribeNum = baseResp.data.subscribe_num
                            chorusStatus = baseResp.data.stage
                            currSongInfo = baseResp.data.song_info
                            reportInterval = baseResp.data.report_interval
                            // The song code "0" means no song is set. Score restore and host
                            // download are then skipped.
                            if ("0" == currSongInfo?.song_code) {
                                currSongInfo = null
                            } else {
                                currSongInfo?.let {
                                    if (it.score > 0) {
                                        updateSongRecord(it.score)
                                    }
                                }

                                if (1 == lastRole && currSongInfo != null) {
                                    checkAndDownLoadCurrSong()
                                }
                            }

                            if (2 == chorusStatus && baseResp.data.countdown > 0) {
                                startTimer(tvReadyTimer, baseResp.data.countdown)
                            }

                            hostBgmUid = baseResp.data.host_bgm_uid
                            val hostBgmChannelKey = baseResp.data.host_bgm_channel_key ?: ""
                            ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：初始化的数据，chorusStatus = $chorusStatus , robotUid = $robotUid , hostBgmUid = $hostBgmUid , lastRole = $lastRole")

                            AudioHelper.getInstance().updateChorusChannelInfo(subChannel, subChannelKey, hostBgmUid, hostBgmChannelKey, mWebRoomDetailsBean?.data?.isForward ?: false, 0)
                            joinSubChannelAsAudience()

                            showSongInfo()
                            changeChorusStatus()
                            val userList = baseResp.data.user_list
                            if (userList != null) {
                                updateChorusRole(userList)
                            } else {
                                updateChorusRole(ArrayList())
                            }
                        }
                    }
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)

                    BaseToastUtils.getInstance().showToast("获取合唱数据失败")
                }
            })
    }

    private fun joinSubChannelAsAudience() {
        AudioHelper.getInstance().joinSubChannelAsAudience(subChannel, subChannelKey, currUid)
    }

    /**
     * Shows the song name and length, then shows lyrics from the local file or starts their
     * download unless one is already running. The download's state-6 event later calls setLrcData.
     * With no song the lyric view goes idle and a null song is posted.
     */
    private fun showSongInfo() {
        currSongInfo?.let {
            ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：显示歌曲信息")

            tvSongName.text = it.name
            tvSongTimer.text = TimeUtil.getCountDownTime(it.duration)

            val lrcFilePath = KtvMusicDownLoadManager.getInstance().getLrcFilePath(it.song_code, 2)
            if (lrcFilePath == null) {
                if (KtvMusicDownLoadManager.getInstance().isLrcDownLoading(it.song_code)) {
                    return
                }

                ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：开始加载歌词回调")

                KtvMusicDownLoadManager.getInstance().downloadLrc(it.song_code, it.lyric_url, "", "", "合唱")
            } else {
                ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：开始显示歌词")

                setLrcData(lrcFilePath)
            }
            EventBus.getDefault().post(KtvSongsOrderEvent(3, it))
        } ?: apply {
            songLrcView.resetMusic()
            songLrcView.onIdleStatus()
            EventBus.getDefault().post(KtvSongsOrderEvent(3, null))
        }
    }

    /**
     * Finds the local user's index in the chorus list. Being in the list forces role 2 and moves
     * the user to seat position 4. Otherwise the seat-based role applies when it differs, or when
     * there is no earlier list result. The list is then stored, chorus seats are filled once
     * setData has run, and baseDataRole is recorded last.
     */
    private fun updateChorusRole(userList: ArrayList<KtvChorusUserInfo>) {
        var myDataRole = -1
        var myUserInfo = false
        for ((index, bean) in userList.withIndex()) {
            if (currUid == bean.uid) {
                myUserInfo = 1 == bean.is_report
                myDataRole = index
                break
            }
        }

        // The host and seat-3 roles always report volume. For anyone else, the per-user is_report
        // flag (1 means report) decides.
        if (lastRole != 1 && lastRole != 3) {
            neeReportVolumn = myUserInfo
        }

        showSingerNum(userList)
        if (myDataRole >= 0) {
            if (lastRole != 2) {
                changeRole(2)
            }

            switchMyPosition(userList, myDataRole)
        } else {
            if (type1DataRole >= 0 && (lastRole != type1DataRole || baseDataRole == -1)) {
                changeRole(type1DataRole)
            }
        }

        chorusUserList = userList
        if (type1DataRole != -1) {
            initChorusSeatData()
        }
        baseDataRole = if (myDataRole >= 0) 2 else 0
    }

    private fun showSingerNum(chorusUserListTem: ArrayList<KtvChorusUserInfo>?) {
        chorusUserListTem?.let {
            if (it.isEmpty()) {
                tvSingerNum.visibility = GONE
            } else {
                tvSingerNum.visibility = VISIBLE
                tvSingerNum.text = "${it.size}人合唱"
            }
        } ?: apply {
            tvSingerNum.visibility = GONE
        }
    }

    /**
     * Only multi-room chorus downloads for the host here. In single-room mode the host triggers
     * downloads by choosing a song.
     */
    private fun checkAndDownLoadCurrSong() {
        if (!isSingleChorus) {
            currSongInfo?.let {
                ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：多厅合唱场景下，主持人进厅下载歌曲")

                pbSongLoad.progress = 0
                KtvMusicDownLoadManager.getInstance().updateDownLoadSongs(currChannel, it, currLeaderUid)
            }
        }
    }

    /**
     * Puts the local user at position 4 by swapping with whoever held it, changing the list in
     * place. For example, A at 4 and the user at 6 become the user at 4 and A at 6; if nobody held
     * 4, only the user moves.
     */
    private fun switchMyPosition(userList: ArrayList<KtvChorusUserInfo>, myDataRole: Int) {
        if (myDataRole >= 0) {
            val myPosition = userList[myDataRole].position
            var index = -1
            for ((i, bean) in userList.withIndex()) {
                if (4 == bean.position) {
                    index = i
                    break
                }
            }

            userList[myDataRole].position = 4
            if (index >= 0) {
                userList[index].position = myPosition
            }
        }
    }

    /**
     * Fills chorus seats (positions above 3) from the stored list by position, and clears seats
     * whose position is missing. An empty position 4 is filled with the host seat's occupant,
     * built with position 4 and -1; with no host the seat stays empty.
     */
    private fun initChorusSeatData() {
        chorusUserList?.let {
            val posDataBeans = HashMap<Int, KtvChorusUserInfo>()
            posDataBeans.clear()
            if (!DataSetUtils.isNullOrEmpty(it)) {
                val size = it.size
                for (i in 0 until size) {
                    val dataBean = it[i]
                    posDataBeans[dataBean.position] = dataBean
                }
            }

            for (entry in viewMap) {
                val position = entry.key
                if (position <= 3) continue
                val view = viewMap[position]
                var info = posDataBeans[position]
                if (4 == position && info == null) {
                    hostUserInfo?.let { info = KtvChorusUserInfo(it.uid, it.nickname, it.avatar, 4, -1) }
                    if (view is BaseChorusItemView) {
                        view.setData(null)
                    }
                }

                if (view is BaseChorusItemView) {
                    view.setData(info)
                }
            }
        }
    }

    /**
     * Handles download progress on the main thread for the current song only. An event for any
     * other code, or with a null code, clears the download state and rebuilds the button. Known
     * states: 1 progress, 2 song done, 5 failed, 6 lyrics done; other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(ktvRefresh: KtvMusicAlreadyRefresh?) {
        ktvRefresh?.let {
            if (it.songCode != null && it.songCode == currSongInfo?.song_code) {
                when (it.state) {
                    1 -> {
                        downLoadSongCode = it.songCode

                        ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：歌曲($downLoadSongCode)下载状态：下载中")

                        // The first progress event (value 0) rebuilds the button, which now shows
                        // downloading because downLoadSongCode has just been set.
                        if (it.value == 0) {
                            changeBtnStatus(lastRole)
                        }
                        pbSongLoad.setProgress(it.value, true)
                    }
                    2 -> {
                        ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：歌曲($downLoadSongCode)下载状态：下载成功")

                        downLoadSongCode = ""
                        // On song completion the host reports the download, and in multi-room
                        // chorus at stage 3 also asks for the current play position. The seat-3
                        // role plays the song if singing. The audience joins the chorus if
                        // singing; this is the second half of the join flow.
                        if (1 == lastRole) {
                            reportDownload()
                            if (!isSingleChorus) {
                                if (3 == chorusStatus) {
                                    getCurrSongPlayPosition(it.songCode)
                                    changeBtnStatus(lastRole)
                                }
                            }
                        } else if (3 == lastRole) {
                            if (3 == chorusStatus) {
                                playSong(3)
                            }

                            changeBtnStatus(lastRole)
                        } else if (0 == lastRole && 3 == chorusStatus) {
                            joinChorus()
                        }
                    }
                    5 -> {
                        ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：歌曲($downLoadSongCode)下载状态：下载失败")

                        downLoadSongCode = ""
                        // On failure the host falls back to stage 1 locally and posts a null song,
                        // so song-order views clear.
                        if (lastRole == 1) {
                            chorusStatus = 1
                            EventBus.getDefault().post(KtvSongsOrderEvent(3, null))
                        }

                        changeBtnStatus(lastRole)
                        BaseToastUtils.getInstance().showToast("歌曲信息加载失败")
                    }
                    6 -> {
                        ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：歌词(${it.songCode})下载成功")

                        val lrcFilePath = KtvMusicDownLoadManager.getInstance().getLrcFilePath(it.songCode, 2)
                        setLrcData(lrcFilePath!!)
                    }
                    else -> {}
                }
            } else {
                downLoadSongCode = ""
                changeBtnStatus(lastRole)
            }
        }
    }

    /**
     * An empty path puts the lyric view in idle. Otherwise the file is parsed and handed to the
     * karaoke view, and playback starts only during stage 3. Parse or file errors are printed and
     * leave the view unchanged.
     */
    private fun setLrcData(lrcPath: String) {
        try {
            if (lrcPath.isEmpty()) {
                songLrcView.resetMusic()
                songLrcView.onIdleStatus()
            } else {
                val lyrics = LyricsParser.parse(File(lrcPath))
                songLrcView.getKaraokeView().setLyricsData(lyrics)
                if (3 == chorusStatus) {
                    songLrcView.onPlayStatus()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Checks every seat whose tag is an Int from the given uids. A seat whose animation is already
     * running is kept visible but not restarted.
     */
    private fun showPerfectSvga(uids: ArrayList<Int>) {
        for (relativeLayout in viewMap.values) {
            if (relativeLayout.tag is Int) {
                if (uids.contains(relativeLayout.tag)) {
                    val svgANode = relativeLayout.findViewById<SVGAImageView>(R.id.ivPerfect)
                    svgANode.visibility = VISIBLE

                    if (svgANode.isAnimating) continue

                    SvgnImageUtils.getInstance().loadSvgnAssetsResOnce("perfect.svga", SVGAParser.shareParser(), svgANode, false, PerfectSvgaLoadBack(svgANode))
                }
            }
        }
    }

    /**
     * Tells the server the host finished downloading. A non-zero code or a network error rebuilds
     * the button; only the network error shows a toast.
     */
    private fun reportDownload() {
        ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：上报歌曲($currSongCode)下载完成")

        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .reportDownload(cid, currSongCode)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<EmptyBean>>() {

                override fun onNext(emptyBeanBaseResp: BaseResp<EmptyBean>) {
                    super.onNext(emptyBeanBaseResp)
                    if (emptyBeanBaseResp.code != 0) {
                        changeBtnStatus(lastRole)
                    }
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    changeBtnStatus(lastRole)
                    BaseToastUtils.getInstance().showToast("歌曲加载完成上报失败")
                }
            })
    }

    private fun getCurrSongPlayPosition(songCode: String) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getSongProgress(cid, songCode)
            .compose(RxUtil.io_main())
            .subscribe(CurrSongPlayPositionObserver(songCode, this))
    }

    /**
     * Returns an empty string when there is no current song, so the server reports below always
     * receive a code.
     */
    private val currSongCode: String
        get() {
            currSongInfo?.let { return it.song_code }
            return ""
        }

    /**
     * Uid of the seat-2 occupant, or 0 when there has never been one. Passed as the leader uid for
     * song loads and downloads.
     */
    internal val currLeaderUid: Int
        get() {
            hostUserInfo?.let { return it.uid }
            return 0
        }

    /**
     * Asks the server to add the audience member to the chorus after the download. The download
     * manager's code is reset whatever the outcome. On a non-zero code the button is rebuilt and
     * the server message shown, falling back to a default text when it is empty.
     */
    private fun joinChorus() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .joinChorus(cid, currSongCode)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<EmptyBean>>() {
                override fun onNext(baseResp: BaseResp<EmptyBean>) {
                    super.onNext(baseResp)
                    if (baseResp.code != 0) {
                        changeBtnStatus(lastRole)
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(baseResp.message)) "加入合唱失败" else baseResp.message)

                        ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：观众点击加入合唱请求失败")
                    }
                    KtvMusicDownLoadManager.getInstance().resetCurrDownSongCode()
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    changeBtnStatus(lastRole)
                    KtvMusicDownLoadManager.getInstance().resetCurrDownSongCode()
                    BaseToastUtils.getInstance().showToast("加入合唱失败")

                    ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：观众点击加入合唱请求网络异常")
                }
            })
    }

    private fun quitChorus() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .quitChorus(cid, currSongCode)
            .compose(RxUtil.io_main())
            .subscribe(QuitChorusObserver())
    }

    /**
     * Volume reports are throttled: the time is recorded only after a report with error 0, so a
     * failed report is retried on the next call. With interval 2000 and the last success at 10000,
     * a call at 11500 is skipped and one at 12000 is sent.
     */
    override fun commitActiveVolume(volume: Int) {
        if (!neeReportVolumn) return

        val currTime = System.currentTimeMillis()
        if (currTime - lastCommitTugVolumeTime < reportInterval) return

        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .reportVolume(cid, currSongCode, volume)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgBean>() {
                public override fun onNext(errorMsgBean: ErrorMsgBean) {
                    super.onNext(errorMsgBean)
                    if (errorMsgBean.error == 0) {
                        lastCommitTugVolumeTime = currTime
                    }
                }
            })
    }

    /**
     * Sends a per-line score only from a singing role, during stage 3, and when the score is
     * non-zero.
     */
    fun commitSongScore(sentenceId: String, score: Int) {
        if (lastRole != 0 && 3 == chorusStatus && score != 0) {
            ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：歌词每一行的打分回调，sentenceId = $sentenceId , score = $score")

            CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .reportScore(cid, currSongCode, sentenceId, score)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SongScoreObserver())
        }
    }

    override fun reportHandClap() {
        ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：上报鼓掌")

        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .reportHandClap(cid, currSongCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(HandClapObserver())
    }

    private fun cancelTimer() {
        readyTimer?.cancel()
        readyTimer = null
    }

    /**
     * When the player reports state 1, singers get their saved mode re-applied and the icon is
     * updated only if the engine accepts it. Listeners are always set to accompaniment.
     */
    override fun onMusicPlayerStateChanged(state: Int, error: Int) {
        super.onMusicPlayerStateChanged(state, error)
        if (state == 1) {
            if (lastRole > 0) {
                if (mCurrentAudioMode == 1) {
                    if (AudioHelper.getInstance().setKtvAudioDualMonoMode(currChannel, 1) == 0) {
                        ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_banzou)
                    }
                } else {
                    if (AudioHelper.getInstance().setKtvAudioDualMonoMode(currChannel, 0) == 0) {
                        ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_yuansheng)
                    }
                }
            } else {
                ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_banzou)
                AudioHelper.getInstance().setKtvAudioDualMonoMode(currChannel, 1)
            }
        }
    }

    /**
     * Listener-side lyric sync through stream messages. Only the audience role acts, and only on
     * messages from robotUid. The JSON needs cmd setLrcTime and a songIdentifier equal to the
     * current song code; its realTime is passed on with the flag false. Malformed payloads are
     * caught and ignored.
     */
    override fun onStreamMessage(uid: Int, streamId: Int, data: ByteArray?) {
        super.onStreamMessage(uid, streamId, data)
        if (lastRole <= 0 && uid == robotUid && data != null) {
            try {
                val msg = String(data, Charsets.UTF_8)
                val jsonObject = JSONObject(msg)

                if (jsonObject.has("cmd") && jsonObject.getString("cmd") == "setLrcTime") {
                    val songIdentifier = jsonObject.optString("songIdentifier")
                    if (songIdentifier.isNotEmpty()) {
                        if (songIdentifier != currSongInfo?.song_code) return

                        val realPosition = jsonObject.getLong("realTime")
                        ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：收到主持人发出的播放进度，songId = $songIdentifier ，realPosition = $realPosition")

                        AudioHelper.getInstance().updateLrcViewTime(realPosition, false)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same sync using protobuf LrcTime audio metadata. It applies the same role, sender and song
     * checks, and passes ts on with the flag true.
     */
    override fun onAudioMetadataReceived(uid: Int, data: ByteArray?) {
        super.onAudioMetadataReceived(uid, data)
        if (lastRole <= 0 && uid == robotUid && data != null) {
            try {
                val lrcTime = LrcTimeOuterClass.LrcTime.parseFrom(data)

                if (lrcTime.type == LrcTimeOuterClass.MsgType.LRC_TIME) {
                    val songIdentifier = lrcTime.songId
                    if (songIdentifier.isNotEmpty()) {
                        if (songIdentifier != currSongInfo?.song_code) return

                        val realPosition = lrcTime.ts
                        ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：收到主持人发出的播放进度(优化后的方案)，songId = $songIdentifier ，realPosition = $realPosition")

                        AudioHelper.getInstance().updateLrcViewTime(realPosition, true)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Clears the download marker, stops the countdown, detaches the lyric listener and unregisters
     * from EventBus, so later events and lyric callbacks no longer reach this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        downLoadSongCode = ""
        cancelTimer()
        songLrcView.setOnLrcClickListener(null)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
