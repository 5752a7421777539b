/*
 * Runs a chorus seat panel with host seats at positions 2 and 3, chorus seats from position 4 up,
 * a lyric and pitch view, a score label and one action button that changes with the user's role.
 * State comes from three paths: a one-time base-data request (getBaseData), seat lists (setData)
 * and socket messages (updateSocketData). Each path updates currSongInfo, chorusStatus and the
 * role fields, then calls changeChorusStatus for the stage layout and changeRole for the audio
 * setup. Song loads go through AudioHelper, and every callback is dropped if the current song code
 * changed meanwhile. Socket messages are ignored until baseDataRole leaves -1.
 */
package com.brarofen.chatroom.seatview

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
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
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.TimeUtil
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean
import com.brarofen.chatroom.views.room.newmusicroom.NewYsdKrcControlView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.tencent.api.TencentChorusKrcProgressListener
import com.brarofen.tencent.api.TencentChorusLoadStateListener

import io.agora.karaoke_view_ex.internal.utils.LogUtils
import io.agora.mccex.model.LineScoreData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus

/**
 * Role numbers come from two sources. setData gives 1 for the seat at position 2, 3 for the seat
 * at position 3 and 0 otherwise. updateChorusRole gives ROLE_BACKSINGER (2) when the user appears
 * in the chorus user list. lastRole records the role that changeRole last applied. Many async
 * callbacks below read it, so they act on the role current when they finish, not the role current
 * when they were started.
 */
class Type56SeatView(private val mContext: Context) : BaseSeatView(mContext) {

    val TAG = "Type56SeatView"
    private lateinit var mLayoutInflate: LayoutInflater
    /**
     * Holds scores that arrived while the score label was still animating. They are replayed in
     * arrival order, one per animation.
     */
    private var scoreList = mutableListOf<Int>()
    /**
     * Stays -1 until the first updateChorusRole. After that it is ROLE_BACKSINGER if the user is
     * in the chorus list, otherwise 0. While it is -1, updateSocketData returns at once and
     * setData skips its role fallback.
     */
    private var baseDataRole = -1
    /**
     * Holds the seat role (0, 1 or 3) found by the last setData, and stays -1 until setData has
     * run once. updateChorusRole uses it to restore the seat role when the user is not in the
     * chorus list.
     */
    private var type1DataRole = -1
    internal lateinit var songLrcView: NewYsdKrcControlView

    private lateinit var groupChorusSeatViews: Group//合唱麦位组
    private lateinit var tvSongCidRank: TextView//查看排行
    private lateinit var tvSongSelect: TextView//合唱操作按钮
    private lateinit var tvSingerNum: TextView//x人合唱
    private lateinit var tvSongTimer: TextView//歌曲进度
    private lateinit var tvSongName: TextView//当前歌曲
    private lateinit var tvReadyTips: TextView//准备提示
    private lateinit var tvReadyTimer: TextView//准备开始 xxxx秒
    private lateinit var tvSongScore: TextView//分数
    private lateinit var svgCurrRank: SVGAImageView//排名动画

    private lateinit var groupReadyView: Group//准备组view
    private lateinit var pbSongLoad: ProgressBar//下载进度

    private lateinit var ivAudioModeSwitch: ImageView//切换原唱/伴奏
    private lateinit var ivAudiovudiom: ImageView//合唱音量

    /**
     * Holds the user on seat position 2. Its is_lead_singer flag decides which branch changeRole
     * takes for role 1, and its presence enables the join button for audience members.
     */
    private var hostUserInfo: MikePersonsBean.DataBean? = null
    private var guestUserInfo: MikePersonsBean.DataBean? = null
    /**
     * Set to true before the first microphone permission request and never cleared in this class.
     * As a result the request dialog is shown at most once for this view.
     */
    private var showPermission = false

    private var chorusRoomRankDialogFragment: ChorusRoomRankDialogFragment? = null

    /**
     * These role codes are compared directly with the numbers stored in lastRole, baseDataRole and
     * type1DataRole.
     */
    private val ROLE_AUDIENCE = 0//听众
    private val ROLE_LEADSINGER = 1//主唱
    private val ROLE_BACKSINGER = 2//伴唱
    private val ROLE_COSINGER = 3//合唱

    internal var currSongInfo: KtvMusicSong? = null//当前歌曲信息
    /**
     * Written by getBaseData and by "stage" socket messages. Any value other than 1, 2 or 4 gets
     * the singing layout in changeChorusStatus, and several checks treat 3 and above as singing.
     */
    private var chorusStatus = 1//合唱状态 1准备 2倒计时 3进行中 4结束
    /**
     * Only changeRole assigns this field, and it does so as its last step. changeBtnStatus,
     * playSong, the load callbacks and the report methods all branch on it.
     */
    internal var lastRole = 0

    private var chorusUserList: ArrayList<KtvChorusUserInfo>? = arrayListOf()//合唱列表

    /**
     * Holds the code of the song whose load is reporting progress, and is empty when no load is
     * running. While it is non-empty, changeBtnStatus shows a disabled "downloading" button and
     * playSong does not restart the same song. Every success and failure path resets it to empty.
     */
    private var downLoadSongCode = ""

    private var readyTimer: CountDownTimer? = null
    private var isScoreAnimting = false//正在执行动画

    private var hostProgressUid = 0//主持人进度上报者uid
    private var hostBgmUid = 0//主持人伴奏流 uid
    private var hostBgmChannelKey = ""//主持人伴奏流 channelKey
    /**
     * Mode 1 is sent to setYsdKtvAudioDualMonoMode as 0, and mode 2 is sent as 1. The value
     * persists under "current_audio_mode" and survives this view.
     */
    private var mCurrentAudioMode: Int = 1//当前    1表示伴奏   2表示原唱


    //上报间隔
    private var reportInterval = 2000

    /**
     * Restores the mode last saved by the toggle button, defaulting to 1. changeRole can then
     * reapply it as soon as the user takes a singing role.
     */
    init {
        mCurrentAudioMode =
            MmkvDataUtils.getInstance().readInt("current_audio_mode", 1)
    }


    /**
     * Inflates the layout and registers every seat in viewMap under its position number. The
     * listeners are attached only at the end, because they touch views that must already be looked
     * up.
     */
    override fun initView() {
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_56_seat, this)

        val rlHostOne = findViewById(R.id.rlHostOne) as RelativeLayout
        val rlHostTwo = findViewById(R.id.rlHostTwo) as RelativeLayout
        songLrcView = findViewById(R.id.songKrcView) as NewYsdKrcControlView
        tvSongCidRank = findViewById(R.id.tvSongCidRank) as TextView
        groupChorusSeatViews = findViewById(R.id.groupChorusView) as Group

        // pos is incremented before use, so the chorus seats get positions 4, 5, 6 and so on. For
        // example, a group that references three views maps them to 4, 5 and 6.
        var pos = 0
        for (id in groupChorusSeatViews.referencedIds) {
            pos++
            val rlItem = findViewById(id) as RelativeLayout
            addItemSeat(rlItem, pos + 3)
        }

        tvSongSelect = findViewById(R.id.tvSongSelect) as TextView
        pbSongLoad = findViewById(R.id.pbSongLoad) as ProgressBar
        tvSingerNum = findViewById(R.id.tvSingerNum) as TextView
        tvSongTimer = findViewById(R.id.tvSongTimer) as TextView
        tvSongName = findViewById(R.id.tvSongName) as TextView
        tvSongScore = findViewById(R.id.tvSongScore) as TextView

        groupReadyView = findViewById(R.id.groupReadyView) as Group
        tvReadyTips = findViewById(R.id.tvReadyTips) as TextView
        tvReadyTimer = findViewById(R.id.tvReadyTimer) as TextView
        svgCurrRank = findViewById(R.id.svgCurrRank) as SVGAImageView

        ivAudioModeSwitch = findViewById(R.id.ivAudioModeSwitch) as ImageView
        ivAudiovudiom = findViewById(R.id.ivAudiovudiom) as ImageView


        // The host seats use positions 2 and 3. setData reads exactly these two keys, and position
        // 2 is flagged as the host seat in SeatClickBean.
        addItemSeat(rlHostOne, 2)
        addItemSeat(rlHostTwo, 3)

        initListener()
    }

    /**
     * Runs the base setup first so that cid is available, then starts the chorus base-data request
     * that later enables socket handling.
     */
    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean) {
        super.initSeat(webRoomDetailsBean)
        getBaseData(webRoomDetailsBean.data.cid)
    }

    private fun initListener() {
        tvSongCidRank.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                if (mContext is AppCompatActivity) {
                    val chorusSongsRankDialogFragment =
                        ChorusSongsRankDialogFragment.getInstance(cid, isSingleChorus)
                    chorusSongsRankDialogFragment.show(
                        (mContext as AppCompatActivity).supportFragmentManager,
                        "ChorusSongsRankDialogFragment"
                    )
                }
            }

        })

        tvSingerNum.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                if (mContext is AppCompatActivity) {
                    val chorusUserListDialogFragment =
                        ChorusUserListDialogFragment.getInstance(cid)
                    chorusUserListDialogFragment.show(
                        (mContext as AppCompatActivity).supportFragmentManager,
                        "ChorusUserListDialogFragment"
                    )
                }
            }

        })

        // The lyric view reports playback progress and per-line scores. Progress drives the
        // remaining-time label, and each line score is reported to the server and forwarded to
        // AudioHelper.
        songLrcView.setOnLrcClickListener(object : NewYsdKrcControlView.OnKaraokeEventListener {
            override fun onUpdateProgress(progress: Long, playPosition: Long) {
                super.onUpdateProgress(progress, playPosition)
                currSongInfo?.let {
                    // Treats duration as seconds and progress as milliseconds. For example,
                    // duration 240 and progress 60000 give (240000 − 60000) / 1000 = 180 seconds
                    // left. A negative remainder shows zero time.
                    val newTime = (it.duration * 1000 - progress) / 1000
                    if (newTime.toInt() < 0) tvSongTimer.text = "00:00"
                    else tvSongTimer.text = TimeUtil.getCountDownTime(newTime.toInt())
                }
            }

            override fun onLineScore(songCode: Long, value: LineScoreData) {
                super.onLineScore(songCode, value)
                commitSongScore((value.performedLineIndex + 1).toString(), value.linePitchScore)

                AudioHelper.getInstance().setYsdSingingScore(value.linePitchScore)
                Log.e("shellray", "onLineScore==" + value.linePitchScore)
            }
        })


        // Toggles between accompaniment (mode 1) and original vocals (mode 2). The new mode is
        // saved and the icon changes only when AudioHelper returns 0. Error -9 gets its own toast
        // asking to retry once a song plays, and any other error gets a generic failure toast.
        ivAudioModeSwitch.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                val errMsg = if (mCurrentAudioMode == 1) {
                    //切换为原唱
                    val errCode = AudioHelper.getInstance()
                        .setYsdKtvAudioDualMonoMode(currChannel, 1)
                    if (errCode == 0) {
                        //切换成功
                        MmkvDataUtils.getInstance()
                            .writeInt("current_audio_mode", 2)
                        mCurrentAudioMode = 2
                        ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_yuansheng)
                        ""
                    } else {
                        if (-9 == errCode) {
                            //请播放歌曲后重试
                            "请播放歌曲后重试"
                        } else {
                            //切换失败
                            "切换失败"
                        }
                    }
                } else {
                    //切换为伴奏
                    val errCode = AudioHelper.getInstance()
                        .setYsdKtvAudioDualMonoMode(currChannel, 0)
                    if (errCode == 0) {
                        //切换成功
                        MmkvDataUtils.getInstance()
                            .writeInt("current_audio_mode", 1)
                        mCurrentAudioMode = 1
                        ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_banzou)
                        ""
                    } else {
                        if (-9 == errCode) {
                            //请播放歌曲后重试
                            "请播放歌曲后重试"
                        } else {
                            //切换失败
                            "切换失败"
                        }
                    }
                }

                // Both branches return an empty string on success, so a toast appears only after a
                // failed switch.
                if (errMsg.isNotEmpty()) {
                    BaseToastUtils.getInstance().showToast(errMsg)
                }

            }
        })

        ivAudiovudiom.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                //调音量
                if (mContext is AppCompatActivity) {
                    val chorusVolumnDialogFragment =
                        ChorusVolumeDialogFragment.getInstance(currChannel, true)
                    chorusVolumnDialogFragment.show(
                        (mContext as AppCompatActivity).supportFragmentManager,
                        "ChorusVolumnDialogFragment"
                    )
                }
            }

        })


        // AudioHelper reports chorus progress and sentence scores here. Each update is wrapped in
        // runOnUiWhenAttached before it reaches the lyric view, because the view must be updated
        // from a callback that can run while the seat panel is off screen.
        AudioHelper.getInstance().setTencentChorusKrcProgressListener(object :
            TencentChorusKrcProgressListener {
            override fun onUpdateKrcProgress(progress: Long, durationMs: Long) {
                super.onUpdateKrcProgress(progress, durationMs)
                runOnUiWhenAttached {
                    songLrcView?.onUpdateProgress(progress, durationMs)
                }
            }

            override fun onVoiceScoreUpdated(currentScore: Int, averageScore: Int, sentId: Int) {
                super.onVoiceScoreUpdated(currentScore, averageScore, sentId)
                runOnUiWhenAttached {
                    // Wraps the sentence id and current score in line data and passes it to the
                    // lyric view. The song code is sent as a number, or 0 when no song is set.
                    val value = LineScoreData(0, sentId, currentScore, 0, 0F, 0F)
                    songLrcView?.onLineScore(
                        if (TextUtils.isEmpty(getCurrSongCode())) 0 else getCurrSongCode().toLong(),
                        value
                    )
                }
            }

            override fun onVoicePitchUpdated(pitch: Int, hasVoice: Boolean, progressMs: Long) {
                super.onVoicePitchUpdated(pitch, hasVoice, progressMs)
            }

            override fun onChorusStarted() {
            }

            override fun onChorusStopped() {
            }

        })

    }

    /**
     * The seat's tag is read as the uid of the user sitting there. A tap on one's own chorus seat
     * (position above 3) is ignored, while a tap on one's own host seat is still reported. Any
     * exception, such as a tag that does not parse as an integer, is caught and printed.
     */
    private fun addItemSeat(rlSeat: RelativeLayout, position: Int) {
        rlSeat.setOnClickListener { view ->
            try {
                if (seatClickListener != null) {
                    var clickUid = -1
                    if (rlSeat.tag != null) {
                        clickUid = rlSeat.tag.toString().toInt()
                        if (clickUid == currUid && position > 3) {
                            return@setOnClickListener
                        }
                    }
                    // The fourth argument tells the listener whether this is seat position 2. The
                    // uid stays -1 for an empty seat.
                    val seatBean = SeatClickBean(view, -1, clickUid, position == 2, false, false)
                    seatBean.setPosition(position)
                    seatClickListener!!.seatClick(seatBean)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        viewMap[position] = rlSeat
    }

    /**
     * Refreshes the two host seats from the server list and works out the user's seat role. It
     * then decides whether to re-run changeRole, and finally refreshes the chorus seats once the
     * chorus list is known.
     */
    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        if (seatData?.data == null) {
            return
        }

        // Indexes the server entries by seat position. When two entries share a position, the
        // later one wins.
        val seatUserMap = HashMap<Int, MikePersonsBean.DataBean>()
        seatUserMap.clear()
        val serverDataList = seatData.data
        if (!DataSetUtils.isNullOrEmpty(serverDataList)) {
            for (serverDataBean in serverDataList) {
                seatUserMap[serverDataBean.position] = serverDataBean
            }

        }

        var currSeat = 0
        var hostChanged = 0
        // Only keys 2 and 3 are processed. The loop ends at the first entry with any other key, so
        // entries after that point are not visited.
        for (seatItem in viewMap.entries) {
            val position = seatItem.key
            if (position == 2 || position == 3) {
                val seatItemView = viewMap[position]
                val bean = seatUserMap[position]

                if (seatItemView is BaseSeatItemView) {
                    seatItemView.setData(bean, SVGAParser.shareParser())
                }

                when (position) {
                    2 -> {
                        // If the host seat's lead-singer flag changed while it was occupied, the
                        // role has to be re-applied even when the seat role stays the same,
                        // because the role-1 branch of changeRole depends on that flag.
                        if (hostUserInfo != null && hostUserInfo?.is_lead_singer != bean?.is_lead_singer) {
                            hostChanged = 1
                        }
                        hostUserInfo = bean
                        if (bean != null && bean.uid == currUid) {
                            currSeat = 1
                        }
                    }
                    3 -> {
                        guestUserInfo = bean
                        if (guestUserInfo?.uid == currUid) {
                            currSeat = 3
                        }
                    }
                }
            } else {
                break
            }
        }

        // The user holds neither host seat. Once the chorus list is known (baseDataRole ≥ 0), the
        // role falls back to baseDataRole. If the role is unchanged and setData has run before,
        // only the audience button is refreshed, which lets it follow host seat changes.
        if (currSeat != 1 && currSeat != 3) {
            if (baseDataRole >= 0) {
                if (lastRole == baseDataRole && type1DataRole != -1) {
                    if (lastRole == 0) {
                        changeBtnStatus(0)
                    }
                } else {
                    changeRole(baseDataRole)
                }
            }
        } else {
            // The user holds a host seat. changeRole runs only on a real change, so repeated seat
            // pushes do not reconfigure audio. The host seat holder also triggers a song load
            // check every time.
            if (lastRole != currSeat || hostChanged != 0) {
                changeRole(currSeat)
            }

            if (currSeat == 1) {
                checkAndDownLoadCurrSong()
            }
        }

        // Chorus seats need both the host info set above and a chorus list from updateChorusRole.
        // Position 4 falls back to the host when it is empty.
        if (baseDataRole != -1 && chorusUserList != null) {
            initChorusSeatData()
        }

        // Stored after all the checks above, so the comparisons in this call still see the value
        // from the previous setData.
        type1DataRole = currSeat
    }


    /**
     * start timer
     */
    private fun startTimer(textView: TextView?, timer: Long) {
        textView?.text = "合唱即将开始 ${timer}s"
        // Any running countdown is cancelled first, so only one timer ever writes to the label.
        cancelTimer()
        // The timer ticks every second. For a 5-second countdown the label shows 5 immediately,
        // then millisUntilFinished / 1000 rounded down on each tick (4999 ms shows 4).
        val timerNext = object : CountDownTimer(timer * 1000, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                textView?.text = "合唱即将开始 ${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
            }
        }
        timerNext.start()
        readyTimer = timerNext
    }

    /**
     * 分数变更
     */
    private fun updateSongRecord(score: Int) {
        if (isScoreAnimting) {
            scoreList.add(score)
        } else {
            startSongRecordAnim(score)
        }
    }

    /**
     * Bounces the score label up 15 dp and back over 220 ms. The text changes when the animation
     * starts, and when it ends or is cancelled the next queued score is taken from the front of
     * the list. For example, scores 10, 20 and 30 arriving together show 10, then 20, then 30.
     */
    private fun startSongRecordAnim(score: Int) {
        val valueAnimator = ObjectAnimator.ofFloat(
            tvSongScore,
            "translationY",
            0f,
            DimensionUtil.dp2px(-15f).toFloat(),
            0f
        )
        valueAnimator.apply {
            // With auto-cancel on, starting a new animator on the same label and property cancels
            // the running one. The cancel callback below then also pulls the next queued score.
            setAutoCancel(true)
            duration = 220
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    isScoreAnimting = true
                    tvSongScore.text = score.toString()
                }

                override fun onAnimationEnd(animation: Animator) {
                    isScoreAnimting = false
                    if (scoreList.isNotEmpty()) {
                        val scoreNext = scoreList.removeAt(0)
                        updateSongRecord(scoreNext)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    isScoreAnimting = false
                    if (scoreList.isNotEmpty()) {
                        val scoreNext = scoreList.removeAt(0)
                        updateSongRecord(scoreNext)
                    }
                }

            })
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }


    /**
     * Switches the panel between three layouts. Stage 1 shows the idle prompt, stages 2 and 4 show
     * a "next song" or ended screen, and any other stage shows lyrics. The lyric view is reset for
     * stages 1, 2 and 4, and it is put into play state only when lyric data has already loaded.
     */
    private fun changeChorusStatus() {
        LogUtils.d(" changeChorusStatus: $chorusStatus")
        when (chorusStatus) {
            // Matches every stage outside 1, 2 and 4, which is stage 3 in practice. The lyric
            // refresh is requested before the view is shown.
            !in listOf(1, 2, 4) -> {
                songLrcView.visibility = View.VISIBLE
                songLrcView.lrcView.requestRefreshUi()
                tvReadyTips.visibility = View.GONE
                groupReadyView.visibility = View.GONE
                tvReadyTimer.visibility = View.GONE

                showSingerNum(chorusUserList)
                tvSongName.visibility = View.VISIBLE

                if (null != songLrcView.karaokeView.lyricData) {
                    songLrcView.onPlayStatus()
                }

            }
            2, 4 -> {
                songLrcView.visibility = View.INVISIBLE
                tvReadyTips.visibility = View.VISIBLE
                val song_name = currSongInfo?.name ?: ""

                tvReadyTimer.visibility = View.VISIBLE
                // Stage 4 brings the ready group back and zeroes the timer. Stage 2 instead names
                // the upcoming song, and the song name label hides when no song name exists.
                if (4 == chorusStatus) {
                    tvReadyTips.text = "一起来合唱"
                    tvReadyTimer.text = "合唱即将开始"
                    groupReadyView.visibility = View.VISIBLE
                    tvSongTimer.text = TimeUtil.getCountDownTime(0)
                } else {
                    tvReadyTips.text = "下一首:$song_name"
                    groupReadyView.visibility = View.GONE
                }

                showSingerNum(chorusUserList)
                tvSongName.visibility = if (TextUtils.isEmpty(song_name)) View.GONE else View.VISIBLE

                songLrcView.resetMusic()
                songLrcView.onPrepareStatus()

            }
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

                // Resets the shown score to 0 for the next round. The reset goes through the
                // queue, so scores still waiting are shown first.
                updateSongRecord(0)

            }
        }
    }

    /**
     * Applies a role to the button, the audio routing, the chorus player role and the lyric view.
     * Roles above 0 also get the mode and volume controls with the saved settings reapplied.
     * lastRole is written last, so async callbacks started here see the new role when they
     * complete.
     */
    private fun changeRole(currSeat: Int) {
        changeBtnStatus(currSeat)

        when (currSeat) {
            ROLE_AUDIENCE -> {
                //停止歌曲播放  播放在线点歌
                playSong(0)

                if (hostProgressUid > 0) {
                    AudioHelper.getInstance().muteAudioFromRoom(
                        "trtc_",
                        currUid,
                        hostProgressUid,
                        true
                    )
                }

                // An audience member stops local chorus playback and switches the player to
                // audience. playSong(0) above only loads lyric data and never starts playback,
                // because playback starts only for a role above 0.
                AudioHelper.getInstance().stopTencentYsdChorusPlay()
                AudioHelper.getInstance().switchTencentChorusSingerRole(
                    currChannel,
                    TXChorusMusicPlayer.TXChorusRole.TXChorusRoleAudience, hostBgmUid,
                    hostBgmChannelKey
                )
                songLrcView.setRole(NewYsdKrcControlView.Role.Listener)
            }
            ROLE_LEADSINGER -> {
                AudioHelper.getInstance().resetEmptyTencentChorusLoadStateListener()
                // The host seat takes one of two paths. If the host is the lead singer, the host
                // progress stream is muted and this device leads. Otherwise the host progress uid
                // is unmuted and added to robot_uid_list, and this device joins as a back singer
                // and loads the current song.
                if (hostUserInfo?.is_lead_singer == true) {
                    if (hostProgressUid > 0) {
                        AudioHelper.getInstance().muteAudioFromRoom(
                            "trtc_",
                            currUid,
                            hostProgressUid,
                            true
                        )
                    }

                    //麦克风未打开时保持静音
                    if (!AudioHelper.getInstance().hasOpenMic()) {
                        AudioHelper.getInstance().muteSelf(currChannel, true)
                    }

                    checkAudioPermission(false)
                    //切换为主唱
                    AudioHelper.getInstance().switchTencentChorusSingerRole(
                        currChannel,
                        TXChorusMusicPlayer.TXChorusRole.TXChorusRoleLeadSinger, hostBgmUid,
                        hostBgmChannelKey
                    )

                    songLrcView.setRole(NewYsdKrcControlView.Role.Singer)

                } else {
                    if (hostProgressUid > 0) {
                        if (robot_uid_list == null) robot_uid_list = arrayListOf()
                        robot_uid_list?.add(hostProgressUid)
                        AudioHelper.getInstance().muteAudioFromRoom(
                            "trtc_",
                            currUid,
                            hostProgressUid,
                            false
                        )
                    }

                    AudioHelper.getInstance().switchTencentChorusSingerRole(
                        currChannel,
                        TXChorusMusicPlayer.TXChorusRole.TXChorusRoleBackSinger, hostBgmUid,
                        hostBgmChannelKey
                    )
                    // Loads the song only during stages 2 and 3. In other stages it waits for a
                    // later "download_song" or stage message.
                    checkCurrSongDownload(currSeat)

                    songLrcView.setRole(NewYsdKrcControlView.Role.CoSinger)
                }
            }
            ROLE_BACKSINGER -> {
                //播放伴奏 订阅合唱流
                if (hostProgressUid > 0) {
                    if (robot_uid_list == null) robot_uid_list = arrayListOf()
                    robot_uid_list?.add(hostProgressUid)
                    AudioHelper.getInstance().muteAudioFromRoom(
                        "trtc_",
                        currUid,
                        hostProgressUid,
                        false
                    )
                }

                AudioHelper.getInstance().openVoice(currChannel)
                AudioHelper.getInstance().switchTencentChorusSingerRole(
                    currChannel,
                    TXChorusMusicPlayer.TXChorusRole.TXChorusRoleBackSinger, hostBgmUid,
                    hostBgmChannelKey
                )
                checkCurrSongDownload(currSeat)

                songLrcView.setRole(NewYsdKrcControlView.Role.CoSinger)
            }
            ROLE_COSINGER -> {
                //播放伴奏 订阅合唱流  开启自身麦克风
                if (hostProgressUid > 0) {
                    if (robot_uid_list == null) robot_uid_list = arrayListOf()
                    robot_uid_list?.add(hostProgressUid)
                    AudioHelper.getInstance().muteAudioFromRoom(
                        "trtc_",
                        currUid,
                        hostProgressUid,
                        false
                    )
                }
                checkAudioPermission(false)
                AudioHelper.getInstance().switchTencentChorusSingerRole(
                    currChannel,
                    TXChorusMusicPlayer.TXChorusRole.TXChorusRoleBackSinger, hostBgmUid,
                    hostBgmChannelKey
                )
                checkCurrSongDownload(currSeat)

                songLrcView.setRole(NewYsdKrcControlView.Role.CoSinger)

            }
        }

        // Every singing role gets the mode and volume buttons. The saved song volume (default 80)
        // and the saved dual-mono mode are re-sent each time, because a new role switch may have
        // reset them. The icon changes only if the mode call returns 0.
        if (currSeat > 0) {
            ivAudioModeSwitch.visibility = View.VISIBLE
            ivAudiovudiom.visibility = View.VISIBLE

            if (chorusStatus >= 3) {
                //默认显示伴奏
                if (mCurrentAudioMode == 1) {
                    ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_banzou)
                } else {
                    ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_yuansheng)
                }

            }

            val currVolune = MmkvConfigUtils.getInstance()
                .readInt("room_voice_song", 80)
            AudioHelper.getInstance().adjustYsdPlayoutKtvVolume(currChannel, currVolune, true)

            if (mCurrentAudioMode == 1) {
                val errCode =
                    AudioHelper.getInstance().setYsdKtvAudioDualMonoMode(currChannel, 0)
                if (errCode == 0) {
                    //切换成功
                    ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_banzou)
                }
            } else {
                val errCode =
                    AudioHelper.getInstance().setYsdKtvAudioDualMonoMode(currChannel, 1)
                if (errCode == 0) {
                    //切换成功
                    ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_yuansheng)
                }
            }
        } else {
            ivAudioModeSwitch.visibility = View.GONE
            ivAudiovudiom.visibility = View.GONE
        }

        lastRole = currSeat
    }

    /**
     * The currSeat argument is not read. Only the stage and the current song decide whether a load
     * starts.
     */
    private fun checkCurrSongDownload(currSeat: Int) {
        if (2 == chorusStatus || 3 == chorusStatus) {
            currSongInfo?.let {
                checkLoadSongSuccess(it.song_code, getCurrLeaderUid())
            }
        }
    }

    /**
     * Sets the action button's label, enabled state and click handler for a role. An active
     * download overrides every role with a disabled "downloading" state and returns early.
     */
    private fun changeBtnStatus(currSeat: Int) {
        if (!TextUtils.isEmpty(downLoadSongCode)) {
            tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_disable)
            tvSongSelect.text = "伴奏下载中"
            tvSongSelect.setTextColor(ResUtil.getColor(R.color.room_ccffffff))
            tvSongSelect.isEnabled = false
            tvSongSelect.setOnClickListener(null)
            pbSongLoad.visibility = visibility
            return
        }
        when (currSeat) {
            0 -> {
                //0状态时显示“加入合唱”；
                tvSongSelect.setText("加入合唱")
                // An audience member can press join only when the host seat is occupied. Pressing
                // it checks the mic permission and then loads the song before sending the join
                // request.
                if (hostUserInfo == null) {
                    tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_disable)
                    tvSongSelect.setTextColor(ResUtil.getColor(R.color.room_ccffffff))
                    tvSongSelect.isEnabled = false
                    tvSongSelect.setOnClickListener(null)
                    pbSongLoad.visibility = View.GONE

                } else {
                    //主唱麦位有人就坐时按钮点亮，可加入
                    tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                    tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_enable)
                    tvSongSelect.isEnabled = true
                    tvSongSelect.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(view: View?) {
                            //加入合唱
                            checkAudioPermission(true)
                        }

                    })
                    pbSongLoad.visibility = View.GONE
                }
                return
            }
            1 -> {
                tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_enable)
                // In single-chorus rooms the host seat picks songs through a dialog that receives
                // the current song code, or an empty string when none is set. Otherwise the button
                // is a disabled status label: "starting soon" below stage 3 and "singing" from
                // stage 3 on.
                if (isSingleChorus) {
                    tvSongSelect.setText("选择歌曲")
                    tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                    tvSongSelect.isEnabled = true
                    tvSongSelect.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(view: View?) {
                            //选择歌曲
                            if (mContext is AppCompatActivity) {
                                val songCode = currSongInfo?.song_code ?: ""
                                BaseChorusSongsDialogFragment.getInstance(cid, typeid, songCode)
                                    .show(
                                        (mContext as AppCompatActivity).supportFragmentManager,
                                        "BaseChorusSongsDialogFragment"
                                    )
                            }
                        }
                    })

                } else {
                    if (chorusStatus < 3) {
                        tvSongSelect.setText("即将开始")
                    } else {
                        tvSongSelect.setText("合唱中")
                    }
                    tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                    tvSongSelect.isEnabled = false
                    tvSongSelect.setOnClickListener(null)
                }
                pbSongLoad.visibility = View.GONE
                return
            }
            2 -> {
                //加入合唱后 显示“离开合唱”；
                tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_leave)
                tvSongSelect.setText("离开合唱")
                tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                tvSongSelect.isEnabled = true
                tvSongSelect.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        //离开合唱
                        quitChorus()
                    }

                })
                pbSongLoad.visibility = View.GONE
                return
            }
            // The co-singer seat cannot leave through this button. It only shows the stage label
            // in a disabled state.
            3 -> {
                //准备倒计时状态时 显示“即将开始”；合唱中状态时显示“合唱中”；按钮禁用
                tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_enable)
                tvSongSelect.setEnabled(false)
                tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                tvSongSelect.setOnClickListener(null)
                pbSongLoad.visibility = View.GONE
                if (chorusStatus < 3) {
                    tvSongSelect.setText("即将开始")
                } else {
                    tvSongSelect.setText("合唱中")
                }
                return
            }
        }
    }

    /**
     * When the current song has a code that is neither empty nor "0", the join waits for the load.
     * The load callback ends in onMusicLoadSuccess, which calls joinChorus while lastRole is still
     * audience. Without a valid song the join request is sent at once.
     */
    private fun downLoadMusicBeforeJoinChour() {
        try {
            if (currSongInfo != null && !TextUtils.isEmpty(currSongInfo!!.song_code) && "0" != currSongInfo?.song_code) {
                //歌曲下载完成后再加入合唱
                pbSongLoad.progress = 0
                checkLoadSongSuccess(currSongInfo!!.song_code, getCurrLeaderUid())
            } else {
                joinChorus()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The mic permission is checked against the application context. When isJoinChorus is false,
     * the method only makes sure the permission is held, without joining.
     */
    private fun checkAudioPermission(isJoinChorus: Boolean) {
        if (XXPermissions.isGranted(AppContext.mAppContext, Manifest.permission.RECORD_AUDIO)) {
            if (isJoinChorus) {
                downLoadMusicBeforeJoinChour()
            }

        } else if (mContext is FragmentActivity && !showPermission) {
            // The flag is set before the request, so a second call in this view's lifetime skips
            // the request entirely. A denied request leaves later join attempts doing nothing.
            showPermission = true
            XXPermissions.with(mContext)
                .permission(Manifest.permission.RECORD_AUDIO)
                .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_AUDIO))
                .request { permissions, allGranted ->
                    if (allGranted) {
                        if (isJoinChorus) {
                            downLoadMusicBeforeJoinChour()
                        }
                    }
                }
        }
    }

    /**
     * Dispatches socket updates by their "mark" field. Messages that fail to parse, and all
     * messages before base data has set baseDataRole, are dropped.
     */
    override fun updateSocketData(data: String?) {
        super.updateSocketData(data)
        if (-1 == baseDataRole) {
            return
        }
        data ?: return
        Log.d("Type52SeatView", data)
        val type33Type108 = GsonUtil.fromJson(data, TypeId33Type108::class.java)
        type33Type108 ?: return
        when (type33Type108.data?.mark) {
            "download_song" -> {
                //下载歌曲
                if (type33Type108.data?.song_info != null) {
                    currSongInfo = type33Type108.data?.song_info
                    showSongInfo()
                    changeChorusStatus()
                    // Only the lead-singer role starts loading when a song is assigned. Other
                    // singing roles load on stage changes through changeRole.
                    if (lastRole == ROLE_LEADSINGER) {
                        pbSongLoad.progress = 0
                        checkLoadSongSuccess(currSongInfo!!.song_code, getCurrLeaderUid())
                    }
                } else currSongInfo = null
            }
            "stage" -> {
                //合唱状态变化
                currSongInfo = type33Type108.data?.song_info
                showSongInfo()
                // The role and layout are re-applied only when the stage really changes, so
                // repeated "stage" messages just refresh the song info.
                if (chorusStatus != type33Type108.data?.stage) {
                    chorusStatus = type33Type108.data?.stage ?: 1
                    // The song is cleared after showSongInfo has already posted it. Stage 4
                    // therefore shows the ended layout with an empty song name.
                    if (4 == chorusStatus) {
                        //清空当前合唱歌曲
                        currSongInfo = null
                    }
                    changeChorusStatus()
                    changeRole(lastRole)
                    // A countdown starts only for stage 2 with a positive countdown. Every other
                    // stage cancels any running timer.
                    if (2 == chorusStatus && (type33Type108.data?.countdown ?: 0) > 0) {
                        //设置倒计时
                        startTimer(tvReadyTimer, type33Type108.data?.countdown ?: 0)
                    } else {
                        cancelTimer()
                        // Entering stage 3 makes the lead singer start playback through
                        // playSong(1). Other singers start from onMusicLoadSuccess once their own
                        // load finishes.
                        if (3 == chorusStatus && ROLE_LEADSINGER == lastRole) {
                            //合唱开始，主唱播放歌曲
                            playSong(ROLE_LEADSINGER)
                        } else if (4 == chorusStatus) {
                            if (lastRole > 0) {
                                AudioHelper.getInstance().stopTencentYsdChorusPlay()
                            }
                            if (mContext is AppCompatActivity) {
                                // The room rank dialog opens only when the message carries a
                                // positive rank and the context is an AppCompatActivity. The
                                // dialog receives the room cid and 10.
                                val rank = type33Type108.data?.rank ?: 0
                                if (rank > 0) {
                                    val countdown = type33Type108.data?.countdown ?: 0
                                    chorusRoomRankDialogFragment = ChorusRoomRankDialogFragment(
                                        context,
                                        cid,
                                        10
                                    )
                                    chorusRoomRankDialogFragment?.showDialog(context, "ChorusRoomRankDialogFragment")

                                }
                            }
                        }

                    }

                }
            }
            "rank" -> {
                //排名动画
                val text = type33Type108.data?.text
                text ?: return

                SvgnImageUtils.getInstance().loadChorusRankSvgaAssets(
                    SVGAParser.shareParser(), svgCurrRank, text
                )

            }

            "score" -> {
                //实时分数
                updateSongRecord(type33Type108.data?.total_score ?: 0)
            }
            "voice_print" -> {
                //实时语聊声纹
                val volume_list = type33Type108.data?.volume_list
                // Each remote user's volume is sent to changeWaveUI in a one-item list, and the
                // user's own entry is skipped. A missing list sends an empty one.
                if (volume_list != null) {
                    for (volumeItem in volume_list) {
                        if (currUid != volumeItem.uid) {
                            val volumnList = arrayListOf<AudioVolumeBean>()
                            volumnList.add(volumeItem)
                            changeWaveUI(volumnList, -99)
                        }
                    }
                } else {
                    changeWaveUI(emptyList(), -99)
                }
            }

            "user_list" -> {
                //当前合唱信息
                val userList = type33Type108.data?.user_list ?: arrayListOf()
                // A missing user list counts as empty, which returns the user to the seat role and
                // hides the singer count.
                updateChorusRole(userList)
            }

            "perfect" -> {
                val perfectArray = type33Type108.data?.uid_list
                perfectArray?.let {
                    showPerfectSvga(it)
                }

            }

        }

    }


    /**
     * Loads a song for singing or joining. Success installs the lyric and pitch data and continues
     * in onMusicLoadSuccess. Failure resets the download state and shows a toast. Progress marks
     * the song as downloading. leaderUid is not read.
     */
    private fun checkLoadSongSuccess(songCode: String, leaderUid: Int) {
        AudioHelper.getInstance().loadTencentChorusYsdMusic(
            cid,
            songCode,
            object : TencentChorusLoadStateListener {
                override fun onMusicLoadSuccess(
                    songCode: String,
                    lyricUrl: String,
                    pitchUrl: String
                ) {
                    runOnUiWhenAttached {
                        // The current song is compared with the loaded one at callback time. A
                        // result for a song that has since changed is ignored.
                        if (getCurrSongCode() != "" + songCode) {
                            //已经切歌了
                            return@runOnUiWhenAttached
                        }
                        songLrcView.onDownloadLrcData(lyricUrl, pitchUrl)

                        this@Type56SeatView.onMusicLoadSuccess(songCode)

                    }
                }

                override fun onMusicLoadFail(songCode: String, reason: String) {
                    Log.e(
                        TAG,
                        "onMusicLoadFail:${getCurrSongCode()}___songCode::$songCode"
                    )
                    runOnUiWhenAttached {
                        downLoadSongCode = ""
                        if (getCurrSongCode() != "" + songCode) {
                            //已经切歌了
                            return@runOnUiWhenAttached
                        }
                        // When the load fails for the lead singer, the stage drops back to 1 and
                        // an empty song order event is posted. downLoadSongCode is cleared before
                        // the song check, so a stale failure still unlocks the button.
                        if (1 == lastRole) {
                            chorusStatus = 1
                            EventBus.getDefault().post(KtvSongsOrderEvent(3, null))
                        }
                        changeBtnStatus(lastRole)
                        BaseToastUtils.getInstance().showToast("歌曲信息加载失败")
                    }
                }

                override fun onMusicLoadProgress(songCode: String, percent: Float) {
                    runOnUiWhenAttached {
                        downLoadSongCode = getCurrSongCode()
                        // The download code is set before the button refresh, so the refresh shows
                        // the downloading state. Percent is multiplied by 100 for the bar, so 0.42
                        // becomes 42.
                        if (3f > percent) {
                            changeBtnStatus(lastRole)
                        }
                        pbSongLoad.setProgress((percent * 100).toInt(), true)
                    }
                }

            })
    }


    /**
     * Loads the current song. Roles above 0 then start playback from position 0, while role 0 only
     * installs lyric data. Roles above 0 also post the song order event first. Nothing happens
     * when no song is set.
     */
    private fun playSong(role: Int) {
        currSongInfo?.let {
            if (role > 0) {
                // A singing role skips the reload when this song is already downloading, so two
                // loads of the same song never overlap.
                if (it.song_code == downLoadSongCode) {
                    return
                }
                EventBus.getDefault().post(KtvSongsOrderEvent(3, it))
            }

            AudioHelper.getInstance().loadTencentChorusYsdMusic(cid, it.song_code, object :
                TencentChorusLoadStateListener {
                override fun onMusicLoadSuccess(
                    songCode: String,
                    lyricUrl: String,
                    pitchUrl: String
                ) {
                    runOnUiWhenAttached {
                        downLoadSongCode = ""
                        changeBtnStatus(lastRole)

                        songLrcView.onDownloadLrcData(lyricUrl, pitchUrl)
                        if (role > 0) {
                            AudioHelper.getInstance()
                                .startTencentYsdChorusPlay(songCode, 0L)
                        }
                    }
                }

                override fun onMusicLoadFail(songCode: String, reason: String) {
                    runOnUiWhenAttached {
                        downLoadSongCode = ""
                        // Only the lead and co-singer roles refresh the button after a failed
                        // load. Every role gets the toast.
                        if (ROLE_LEADSINGER == role || ROLE_COSINGER == role) {
                            changeBtnStatus(lastRole)
                        }
                        BaseToastUtils.getInstance().showToast("歌曲加载失败")
                    }
                }

                override fun onMusicLoadProgress(songCode: String, percent: Float) {
                }

            })
        }
    }


    /**
     * Fetches the chorus state once per initSeat. Stage, song, report interval and stream ids are
     * stored before any UI or role work runs. The method ends with updateChorusRole, which sets
     * baseDataRole and opens the socket path. A non-zero code does nothing, and a network error
     * only shows a toast.
     */
    private fun getBaseData(cid: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getChorusBaseData(cid)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<TypeId33Type108Data>?>() {

                override fun onNext(baseResp: BaseResp<TypeId33Type108Data>) {
                    super.onNext(baseResp)
                    if (baseResp.code == 0 && baseResp.data != null) {
                        hostProgressUid = baseResp.data.host_progress_uid
                        chorusStatus = baseResp.data.stage
                        currSongInfo = baseResp.data?.song_info
                        reportInterval = baseResp.data.report_interval


                        // A song code of "0" or "" means there is no song. A real song shows its
                        // saved score and, for the lead singer, starts the load.
                        if (null == currSongInfo || "0" == currSongInfo?.song_code || "" == currSongInfo?.song_code) {
                            currSongInfo = null
                        } else {
                            currSongInfo?.let {
                                if (it.score > 0) {
                                    updateSongRecord(it.score)
                                }
                            }

                            if (lastRole == ROLE_LEADSINGER && currSongInfo != null) {
                                checkAndDownLoadCurrSong()
                            }
                        }

                        // The countdown resumes from the server's remaining seconds when the view
                        // is created in the middle of stage 2.
                        if (2 == chorusStatus && baseResp.data.countdown > 0) {
                            startTimer(tvReadyTimer, baseResp.data.countdown)
                        }

                        // The stream uid and key are stored before updateChorusRole, because its
                        // role switch passes them to the chorus player.
                        hostBgmUid = baseResp.data.host_bgm_uid
                        hostBgmChannelKey = baseResp.data.host_bgm_channel_key ?: ""

                        showSongInfo()
                        changeChorusStatus()

                        if (baseResp.data.user_list != null) {
                            updateChorusRole(baseResp.data.user_list)
                        } else {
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
     * Shows the song name and full duration, or resets the lyric view to idle when no song is set.
     * Either way an order event is posted with the song or null.
     */
    private fun showSongInfo() {
        currSongInfo?.let {
            tvSongName.text = it.name
            tvSongTimer.text = TimeUtil.getCountDownTime(it.duration)
            EventBus.getDefault().post(KtvSongsOrderEvent(3, it))
        } ?: run {
            songLrcView.resetMusic()
            songLrcView.onIdleStatus()
            EventBus.getDefault().post(KtvSongsOrderEvent(3, null))
        }

    }

    /**
     * Applies a chorus user list. Other chorus users are unmuted, and the user takes
     * ROLE_BACKSINGER when listed or the seat role otherwise. The list is then stored, the seats
     * are refreshed and baseDataRole is set last.
     */
    private fun updateChorusRole(user_list: ArrayList<KtvChorusUserInfo>) {
        var curPosition = -1
        // Every listed user except the current one gets muteAudioFromRoom with false.
        for (userItem in user_list) {
            //取消静音其他合唱者
            if (currUid != userItem.uid) {
                AudioHelper.getInstance().muteAudioFromRoom(
                    "trtc_",
                    currUid,
                    userItem.uid,
                    false
                )
            }
        }

        for ((index, ktvChorusUserInfo) in user_list.withIndex()) {
            if (currUid == ktvChorusUserInfo.uid) {
                ktvChorusUserInfo.is_report
                curPosition = index
                break
            }
        }

        showSingerNum(user_list)

        // When the user is listed, the role is switched only if it differs. The user's entry then
        // moves to seat position 4.
        if (curPosition >= 0) {
            if (lastRole != ROLE_BACKSINGER) {
                changeRole(ROLE_BACKSINGER)
            }
            //当前合唱中
            switchMyPosition(user_list, curPosition)

        } else {
            // When the user is not listed, the seat role is restored once setData has run. The
            // role is also forced on the very first list (baseDataRole -1), even if it matches.
            if (type1DataRole >= 0 && (lastRole != type1DataRole || baseDataRole == -1)) {
                changeRole(type1DataRole)
            }

        }

        this.chorusUserList = user_list

        if (type1DataRole != -1) {
            initChorusSeatData()
        }

        // Assigned after the role work above, so the baseDataRole == -1 check in this call still
        // means "first list".
        baseDataRole = if (curPosition >= 0) ROLE_BACKSINGER else 0

    }

    /**
     * A null or empty list hides the count. Otherwise it shows the size, so three users show
     * "3人合唱".
     */
    private fun showSingerNum(user_list: ArrayList<KtvChorusUserInfo>?) {
        if (user_list != null) {
            if (user_list.isEmpty()) {
                tvSingerNum.visibility = View.GONE
            } else {
                tvSingerNum.visibility = View.VISIBLE
                tvSingerNum.text = "${user_list.size}人合唱"
            }
        } else {
            tvSingerNum.visibility = View.GONE
        }
    }

    /**
     * In single-chorus rooms whose host is the lead singer, nothing is loaded. Otherwise any
     * non-empty song code starts a load with the progress bar reset.
     */
    private fun checkAndDownLoadCurrSong() {
        if (isSingleChorus && hostUserInfo?.is_lead_singer == true) {
            return
        }
        if (null != currSongInfo && !TextUtils.isEmpty(currSongInfo!!.song_code)) {
            pbSongLoad.progress = 0
            checkLoadSongSuccess(currSongInfo!!.song_code, getCurrLeaderUid())
        }
    }

    /**
     * Moves the user's entry to position 4 and gives the old position to whoever held 4. For
     * example, if the user is at 6 and another user at 4, they end at 4 and 6. The entries are
     * changed in place.
     */
    private fun switchMyPosition(user_list: ArrayList<KtvChorusUserInfo>, currPosition: Int) {
        if (currPosition >= 0) {
            val btnPosition = user_list[currPosition].position
            var changePosition = user_list.indexOfFirst {
                4 == it.position
            }
            user_list[currPosition].position = 4
            if (changePosition >= 0) {
                user_list[changePosition].position = btnPosition
            }
        }

    }

    /**
     * 重新设置数据
     */
    private fun initChorusSeatData() {
        // Fills each chorus seat above position 3 from chorusUserList by position. Seats with no
        // user get null.
        if (chorusUserList != null) {
            val seatUserMap: MutableMap<Int, KtvChorusUserInfo> = HashMap<Int, KtvChorusUserInfo>()
            seatUserMap.clear()
            if (!DataSetUtils.isNullOrEmpty(chorusUserList)) {
                val dataSize = chorusUserList!!.size
                for (i in 0 until dataSize) {
                    seatUserMap[chorusUserList!!.get(i).position] = chorusUserList!!.get(i)
                }
            }
            for ((position, view) in viewMap) {
                if (position <= 3) {
                    continue
                }
                val seatItemView = viewMap[position]
                var bean: KtvChorusUserInfo? = seatUserMap[position]
                // An empty position 4 shows the host from seat 2, built with position 4 and -1.
                // The seat is cleared first, then given that host entry.
                if (4 == position && bean == null) {
                    if (hostUserInfo != null) {
                        val uid = hostUserInfo!!.uid
                        val nikename = hostUserInfo!!.nickname
                        val avatar = hostUserInfo!!.avatar
                        bean = KtvChorusUserInfo(uid, nikename, avatar, 4, -1)
                    }
                    if (seatItemView is BaseChorusItemView) {
                        seatItemView.setData(null)
                    }
                }
                if (seatItemView is BaseChorusItemView) {
                    seatItemView.setData(bean)
                }

            }
        }
    }

    /**
     * Puts the lyric view into play state only when the path is non-empty and the stage is 3. Any
     * exception is caught and printed.
     */
    private fun setLrcData(krcPath: String) {
        try {
            if (krcPath.isNotEmpty()) {
                if (3 != chorusStatus) {
                    return
                }
                songLrcView.onPlayStatus()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Plays the perfect animation once on every seat whose integer tag is in uids, then hides it
     * when finished. A seat whose animation is already running is left as is.
     */
    private fun showPerfectSvga(uids: ArrayList<Int>) {
        for (itemView in viewMap.values) {
            val tagObj = itemView.tag
            // Only tags stored as Int match here, while addItemSeat parses the tag through its
            // string form.
            if (tagObj is Int) {
                if (uids.contains(tagObj)) {
                    val ivPerfect = itemView.findViewById(R.id.ivPerfect) as SVGAImageView?
                    ivPerfect?.apply {
                        visibility = View.VISIBLE
                        if (isAnimating) {
                            return@apply
                        }
                        val perfectView = this
                        SvgnImageUtils.getInstance().loadSvgnAssetsResOnce(
                            "perfect.svga",
                            SVGAParser.shareParser(),
                            this,
                            false,
                            PerfectSvgaLoadBack(perfectView)
                        )
                    }

                }
            }
        }

    }

    /**
     * Continues after a load succeeds, based on the current role. Singers report the download. The
     * lead singer joins stage 3 at the server's current position, while back and co-singers call
     * playSong, which reloads and starts from 0. An audience member sends the join request.
     */
    private fun onMusicLoadSuccess(songCode: String) {
        downLoadSongCode = ""
        if (ROLE_LEADSINGER == lastRole) {
            reportDownload()
            // In single-chorus rooms whose host is the lead singer, the process stops after the
            // report, before any playback.
            if (isSingleChorus && hostUserInfo?.is_lead_singer == true) {
                return
            }
            if (3 == chorusStatus) {
                //合唱进行中时按当前进度播放
                getCurrSongPlayPosition(songCode)
                changeBtnStatus(lastRole)
            }

        } else if (ROLE_BACKSINGER == lastRole || ROLE_COSINGER == lastRole) {
            reportDownload()
            if (3 == chorusStatus) {
                playSong(lastRole)
            }
            changeBtnStatus(lastRole)

        } else if (ROLE_AUDIENCE == lastRole) {
            //客户端下载歌曲成功 向服务器发送加入合唱请求
            joinChorus()
        }
    }

    /**
     * 上报歌曲下载完成
     */
    private fun reportDownload() {
        // Reports that the current song finished downloading. On a non-zero code or an error, only
        // the lead singer gets a button refresh, and the error toast appears only in the error
        // case.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .reportDownload(cid, getCurrSongCode())
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<EmptyBean>?>() {
                override fun onNext(baseResp: BaseResp<EmptyBean>) {
                    super.onNext(baseResp)
                    if (baseResp.code != 0) {
                        //歌曲下载成功上报出错
                        if (ROLE_LEADSINGER == lastRole) {
                            changeBtnStatus(lastRole)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    //歌曲下载成功上报失败
                    if (ROLE_LEADSINGER == lastRole) {
                        changeBtnStatus(lastRole)
                        BaseToastUtils.getInstance()
                            .showToast("歌曲加载完成上报失败")
                    }

                }
            })
    }

    /**
     * Playback starts at the server's position, read as a number and 0 if missing. A reply for a
     * song that is no longer current is ignored.
     */
    private fun getCurrSongPlayPosition(songCode: String) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getSongProgress(cid, songCode)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<*>>() {
                override fun onNext(baseResp: BaseResp<*>) {
                    super.onNext(baseResp)
                    if (baseResp.code == 0 && getCurrSongCode() == songCode) {
                        //从服务端返回的进度开始播放
                        val progress = (baseResp.data as? Number)?.toLong() ?: 0L
                        AudioHelper.getInstance().startTencentYsdChorusPlay(songCode, progress)
                    }
                }
            })
    }

    /**
     * 当前合唱歌曲code
     */
    private fun getCurrSongCode(): String {
        // Returns the empty string when no song is set, and the load callbacks compare against it.
        currSongInfo?.let {
            return it.song_code
        }
        return ""
    }

    /**
     * 当前主唱uid
     */
    private fun getCurrLeaderUid(): Int {
        // Returns 0 when the host seat is empty.
        hostUserInfo?.let {
            return it.uid
        }
        return 0
    }

    /**
     * Sends the join request. Joining does not change lastRole here. The user moves to
     * ROLE_BACKSINGER only when a user list containing them reaches updateChorusRole. On failure
     * the button is restored and a toast shows the server message or a default text.
     */
    private fun joinChorus() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .joinChorus(cid, getCurrSongCode())
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<EmptyBean>?>() {
                override fun onNext(baseResp: BaseResp<EmptyBean>) {
                    super.onNext(baseResp)
                    if (baseResp.code != 0) {
                        //加入合唱失败
                        changeBtnStatus(lastRole)
                        BaseToastUtils.getInstance().showToast(
                            if (TextUtils.isEmpty(baseResp.message)) "加入合唱失败" else baseResp.message
                        )
                    } else {
                        BaseToastUtils.getInstance().showToast("已自动开麦，开始演唱吧~ ")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    //加入合唱失败
                    changeBtnStatus(lastRole)
                    BaseToastUtils.getInstance().showToast("加入合唱失败")

                }
            })
    }

    /**
     * Sends the leave request and ignores the response. The role falls back only when a later user
     * list no longer contains the user.
     */
    private fun quitChorus() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .quitChorus(cid, getCurrSongCode())
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<Any>() {
                override fun onNext(response: Any) {
                    super.onNext(response)
                }
            })
    }

    /**
     * 按上报间隔上报麦克风音量
     */
    override fun commitActiveVolume(volume: Int) {

        //仅在麦上才上传
        if (lastRole <= 0) {
            return
        }

        // Reports at most once per reportInterval milliseconds, and only while the user holds a
        // singing role. The timestamp advances only when the report returns error 0, so a failed
        // report lets the next call retry. For example, with a 2000 ms interval and the last
        // success at 10000, a call at 11500 is skipped and one at 12100 is sent.
        val currTime = System.currentTimeMillis()
        if (currTime - lastCommitTugVolumeTime < reportInterval) {
            return
        }

        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .reportVolume(
                cid, getCurrSongCode(),
                volume
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgBean>() {
                override fun onNext(tempData: ErrorMsgBean) {
                    super.onNext(tempData)
                    if (tempData.error == 0) {
                        lastCommitTugVolumeTime = currTime
                    }
                }
            })
    }

    /**
     * 上报歌曲打分
     */
    fun commitSongScore(sentenceId: String, score: Int) {
        // Only a singing role reports, and only during stage 3 with a non-zero score. The response
        // is ignored.
        if (ROLE_AUDIENCE == lastRole || 3 != chorusStatus || score == 0) {
            return
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .reportScore(
                cid, getCurrSongCode(),
                sentenceId, score
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<Any>() {
                override fun onNext(response: Any) {
                    super.onNext(response)
                }
            })
    }

    /**
     * 上报演唱者鼓掌
     */
    override fun reportHandClap() {
        // Reports a clap for the current song, sending an empty code when no song is set. The
        // response is ignored.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .reportHandClap(cid, getCurrSongCode())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<Any>() {
                override fun onNext(response: Any) {
                    super.onNext(response)
                }
            })
    }

    //取消倒计时
    private fun cancelTimer() {
        // Clearing the reference lets startTimer's own cancel call be a no-op on the next run.
        readyTimer?.cancel()
        readyTimer = null
    }

    /**
     * Clears the download marker and the countdown, and detaches the lyric listener, so no further
     * progress or score reports come from that view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        downLoadSongCode = ""
        cancelTimer()
        songLrcView.setOnLrcClickListener(null)

    }

}
