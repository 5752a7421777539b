/*
 * Drives a chorus room seat panel: host and guest seats, a cluster of chorus singer seats around a
 * central main seat, lyrics, a countdown and a running score, while keeping the local user's
 * singing role in step with the audio engine. The role comes from two inputs: seat data in setData
 * (host at position 2, guest at 3) and the chorus user list that getBaseData and "user_list"
 * socket messages pass to updateChorusRole. changeRole then applies that role to the button, the
 * audio subscriptions and the lyric view. Server messages in updateSocketData move chorusStatus
 * between stages and refresh the song, rank, volume, perfect and score displays.
 * checkLoadSongSuccess and playSong load songs, and onMusicLoadSuccess then reports the download,
 * fetches the play position or joins the chorus depending on the role; socket messages are ignored
 * until the base data request started by joinChannelAfterSeatView has set baseDataRole.
 */
package com.brarofen.chatroom.seatview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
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
import com.brarofen.agora.api.AgoraYsdKtvApi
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
import com.brarofen.chatroom.seatview.ktv.MobikeView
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
import kotlin.text.Charsets
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Seat view for the chorus room; BaseSeatView supplies cid, currUid, currChannel, viewMap,
 * isSingleChorus and the socket and audio callbacks that this class overrides.
 */
class Type55SeatView(context: Context) : BaseSeatView(context) {

    /**
     * Kept as the constructor Context so click handlers and the permission request can check
     * whether it is an AppCompatActivity or FragmentActivity before showing dialogs; with any
     * other Context those actions do nothing.
     */
    private val mContext: Context = context

    private lateinit var mLayoutInflate: LayoutInflater
    private lateinit var songLrcView: NewYsdKrcControlView
    private lateinit var svgCurrRank: SVGAImageView
    private lateinit var tvSongCidRank: TextView
    private lateinit var tvSingerNum: TextView
    private lateinit var viewMobike: MobikeView
    private lateinit var tvEmptyDesc: View //文字麦位空状态
    private lateinit var ivChorusEmpty: View //图片麦位空状态
    private lateinit var tvSongSelect: TextView//底部按钮，加入合唱/选择歌曲/离开合唱
    private lateinit var pbSongLoad: ProgressBar
    private lateinit var tvSongName: TextView//歌曲名字
    private lateinit var tvSongTimer: TextView//歌曲时间
    private lateinit var tvSongScore: TextView//歌曲得分
    private lateinit var groupReadyView: androidx.constraintlayout.widget.Group//准备View
    private lateinit var tvReadyTips: TextView//准备即将开始of下一首：
    private lateinit var tvReadyTimer: TextView //合唱即将开始，多少秒
    /**
     * Together with scoreList this forms a queue: while the score bounce is running, new scores
     * are stored and replayed one at a time, in arrival order, when the current animation ends or
     * is cancelled.
     */
    private var isScoreAnimting = false //合唱得分动画中
    private var scoreList: ArrayList<Int> = ArrayList()
    private var readyTimer: CountDownTimer? = null
    /**
     * Set only at the end of updateChorusRole, to 2 or 0. While it is still -1, updateSocketData
     * drops every message and setData makes no role decision for a user who is neither host nor
     * guest.
     */
    private var baseDataRole: Int = -1 //根据合唱列表得到的角色，0旁听 2上麦者，-1表示接口未返回
    /**
     * Written as the last step of setData, so the comparisons made during setData and
     * updateChorusRole see the value from the previous seat update.
     */
    private var type1DataRole: Int = -1 //根据麦位数据得到的自己角色，0旁听 1主持 3嘉宾
    /**
     * changeRole assigns this as its final step, so changeBtnStatus and the audio calls made
     * inside changeRole still see the previous role here.
     */
    internal var lastRole: Int = 0 //更新到界面上的合唱角色
    private var chorusStatus: Int = 1 //合唱阶段，默认点歌阶段，1点歌阶段 2准备倒计时阶段 3合唱进行阶段 4合唱结算阶段
    /**
     * Filled by setData from seat position 2; when it is null the listener's join button is
     * disabled, currLeaderUid returns 0 and no main chorus seat is created.
     */
    private var hostUserInfo: MikePersonsBean.DataBean? = null //房主信息
    private var guestUserInfo: MikePersonsBean.DataBean? = null //嘉宾信息
    /**
     * Replaced as a whole by updateChorusRole, after switchMyPosition has already moved the
     * current user's entry to position 4.
     */
    private var chorusUserList: ArrayList<KtvChorusUserInfo> = arrayListOf() //合唱用户信息列表
    /**
     * Taken from base data. Only this uid's metadata and stream messages are accepted for lyric
     * sync; its sub channel audio is muted for singing roles and unmuted for listeners.
     */
    private var robotUid: Int = 0
    /**
     * When empty, subscribeCoSinger returns at once, so no co-singer audio is unmuted until base
     * data has supplied a channel name.
     */
    private var subChannel: String = "" //子频道名
    private var subChannelKey: String = ""
    /**
     * subscribeCoSinger passes maxSubscribeNum - 2 as the limit to the random pick, so the default
     * of 7 gives 5; base data replaces it with subscribe_num.
     */
    private var maxSubscribeNum = 7 //默认是使用7人合唱
    private var hostBgmUid:Int = 0 //房主BGM的推流的音频发布者UID,默认为0
    /**
     * Uids whose main channel audio subscribeCoSinger has unmuted; it is used to work out which
     * uids to mute or unmute next, and muteAllRemoteAudioStreams empties it.
     */
    private var subscribeUsers = arrayListOf<Int>()
    /**
     * A song code of "0" or "" from base data is stored as null, and a switch to stage 4 sets it
     * to null, so a null here means no song for the UI and for loading.
     */
    internal var currSongInfo: KtvMusicSong? = null
    /**
     * Only set to true and never cleared in this class, so the microphone permission dialog is
     * requested at most once for the life of this view.
     */
    private var showPermission: Boolean = false //已主动弹出权限申请，防止再次弹出
    private var chorusRoomRankDialogFragment: ChorusRoomRankDialogFragment? = null
    /**
     * A non-empty value means a load is in progress: changeBtnStatus then shows the disabled
     * download state for every role, and playSong skips a second load of the same code.
     */
    private var downLoadSongCode = "" //正在下载的歌曲code
    private var mCurrentAudioMode = 1 // 1: 伴唱，2: 原唱
    private lateinit var ivAudioModeSwitch: ImageView
    private lateinit var ivAudiovudiom: ImageView
    /**
     * Minimum number of milliseconds between volume reports in commitActiveVolume; getBaseData
     * replaces it with report_interval.
     */
    private var reportInterval = 2000 //心跳上报的间隔

    init {
        // Restores the last audio mode the user chose, so the switch icon and
        // onMusicPlayerStateChanged pick the same channel again; the value is written back only
        // when a switch returns 0.
        mCurrentAudioMode = MmkvDataUtils.getInstance()
                .readInt("current_audio_mode", 1) //默认伴唱
    }

    /**
     * Inflates the layout, binds the views and wires the two fixed seats. Chorus seats at position
     * 4 and above are not in the layout; addNewChorusItemView creates them later inside
     * viewMobike.
     */
    override fun initView() {
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_55_seat, this)
        val rlHostOne = findViewById<RelativeLayout>(R.id.rlHostOne)
        val rlHostTwo = findViewById<RelativeLayout>(R.id.rlHostTwo)
        songLrcView = findViewById<NewYsdKrcControlView>(R.id.songKrcView)
        // Registers songLrcView with AudioHelper under this label; the playback positions received
        // later in onAudioMetadataReceived and onStreamMessage go to AudioHelper, not to the view.
        AudioHelper.getInstance().setKrcView("声网", songLrcView)
        tvSongCidRank = findViewById<TextView>(R.id.tvSongCidRank)
        viewMobike = findViewById<MobikeView>(R.id.viewMobike)
        tvEmptyDesc = findViewById<View>(R.id.tvEmptyDesc)
        ivChorusEmpty = findViewById<View>(R.id.ivChorusEmpty)
        tvSongSelect = findViewById<TextView>(R.id.tvSongSelect)
        pbSongLoad = findViewById<ProgressBar>(R.id.pbSongLoad)
        tvSingerNum = findViewById<TextView>(R.id.tvSingerNum)
        tvSongTimer = findViewById<TextView>(R.id.tvSongTimer)
        tvSongName = findViewById<TextView>(R.id.tvSongName)
        tvSongScore = findViewById<TextView>(R.id.tvSongScore)
        groupReadyView = findViewById<Group>(R.id.groupReadyView)
        tvReadyTips = findViewById<TextView>(R.id.tvReadyTips)
        tvReadyTimer = findViewById<TextView>(R.id.tvReadyTimer)
        svgCurrRank = findViewById<SVGAImageView>(R.id.svgCurrRank)
        ivAudioModeSwitch = findViewById<ImageView>(R.id.ivAudioModeSwitch)
        ivAudiovudiom = findViewById<ImageView>(R.id.ivAudiovudiom)

        //添加监听
        addItemSeat(rlHostOne!!, 2)
        addItemSeat(rlHostTwo!!, 3)

        initListener()
    }

    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean) {
        super.initSeat(webRoomDetailsBean)
    }

    /**
     * Starts the base data request after joining; until its response has run updateChorusRole,
     * updateSocketData ignores all socket messages.
     */
    override fun joinChannelAfterSeatView(cid: Int) {
        super.joinChannelAfterSeatView(cid)
        getBaseData(cid)
    }

    /**
     * 初始化监听
     */
    private fun initListener() {
        // Each of these dialog buttons does nothing when mContext is not an AppCompatActivity,
        // since the dialog needs its supportFragmentManager.
        tvSongCidRank.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：点击弹出合唱歌曲排行榜弹窗")
                if (mContext is AppCompatActivity) {
                    ChorusSongsRankDialogFragment.getInstance(cid, isSingleChorus).show((mContext as AppCompatActivity).supportFragmentManager, "ChorusSongsRankDialogFragment")
                }
            }
        })
        tvSingerNum.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：点击弹出合唱人员列表弹窗")
                if (mContext is AppCompatActivity) {
                    ChorusUserListDialogFragment.getInstance(cid).show((mContext as AppCompatActivity).supportFragmentManager, "ChorusUserListDialogFragment")
                }
            }
        })
        songLrcView.setOnLrcClickListener(object : NewYsdKrcControlView.OnKaraokeEventListener {

            // Computes the remaining time from the song duration in seconds and the progress in
            // milliseconds. For example, a 200 second song at 185500 ms gives (200000 - 185500) /
            // 1000 = 14 seconds; a negative result, once progress passes the duration, shows
            // 00:00.
            override fun onUpdateProgress(progressInMs: Long, position: Long) {
                super.onUpdateProgress(progressInMs, position)
                currSongInfo?.let {
                    val second = ((it.duration * 1000 - progressInMs) / 1000).toInt()
                    ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：歌词播放的时长回调，播放时间为：${second}秒")
                    if (second < 0) {
                        tvSongTimer.text = "00:00"
                    } else {
                        val countDownTime = TimeUtil.getCountDownTime(second)
                        tvSongTimer.text = countDownTime
                    }
                }
            }

            // The line index is zero-based, so it is sent as a one-based sentence id (index 0
            // becomes "1"); commitSongScore drops the report for listeners, outside stage 3, or
            // when the score is 0.
            override fun onLineScore(songNum: Long, curLineScore: LineScoreData) {
                super.onLineScore(songNum, curLineScore)
                commitSongScore((curLineScore.performedLineIndex + 1).toString(), curLineScore.linePitchScore)
                AudioHelper.getInstance().setYsdSingingScore(curLineScore.linePitchScore)
            }

        })

        // Toggles between mode 1 (accompaniment, channel argument 1) and mode 2 (original, channel
        // argument 0). The saved mode, the field and the icon change only when AudioHelper returns
        // 0; a return of -9 shows the "play a song first" toast, and any other non-zero result
        // shows the generic failure toast.
        ivAudioModeSwitch.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                var desc = "请播放歌曲后重试"
                if (mCurrentAudioMode == 1) {
                    ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：点击切换为原唱")
                    // 切换到原唱
                    val ret = AudioHelper.getInstance().setYsdKtvAudioDualMonoMode(currChannel, 0)
                    if (0 == ret) {
                        MmkvDataUtils.getInstance().writeInt("current_audio_mode", 2) // 原声
                        mCurrentAudioMode = 2
                        ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_yuansheng)
                    } else {
                        desc = if (-9 == ret) {
                            desc
                        } else {
                            "切换失败"
                        }
                        BaseToastUtils.getInstance().showToast(desc)
                    }
                } else {
                    ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：点击切换为伴唱")
                    // 切换到伴唱
                    val ret = AudioHelper.getInstance().setYsdKtvAudioDualMonoMode(currChannel, 1)
                    if (0 == ret) {
                        MmkvDataUtils.getInstance().writeInt("current_audio_mode", 1) //伴唱
                        mCurrentAudioMode = 1
                        ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_banzou)
                    } else {
                        desc = if (-9 == ret) {
                            desc
                        } else {
                            "切换失败"
                        }
                        BaseToastUtils.getInstance().showToast(desc)
                    }
                }
            }
        })

        ivAudiovudiom.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：点击弹出音量调节弹窗")
                if (mContext is AppCompatActivity) {
                    ChorusVolumeDialogFragment.getInstance(currChannel, true).show((mContext as AppCompatActivity).supportFragmentManager, "ChorusVolumnDialogFragment")
                }
            }
        })
    }

    /**
     * 添加监听
     */
    private fun addItemSeat(view: RelativeLayout, position: Int) {
        view.setOnClickListener {
            try {
                if (seatClickListener != null) {
                    //处理卡片的点击事件互斥逻辑，比如已经上卡片的用户，点击自己时，不显示用户信息卡片
                    var micUid = -1
                    if (null != view.tag) {
                        micUid = view.tag.toString().toInt()
                        if (micUid == currUid) {
                            if (position > 3) {
                                return@setOnClickListener
                            }
                        }
                    }
                    // The fourth argument is true only for the host seat at position 2; position
                    // is copied onto the bean for the listener.
                    val item = SeatClickBean(it, -1, micUid, position == 2, false, false)
                    item.position = position
                    seatClickListener?.seatClick(item)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        //存入map 数据映射
        viewMap[position] = view
    }

    /**
     * Maps the seat beans by position, pushes them into the host and guest seat views, and records
     * whether the current user sits on seat 2 (role 1) or seat 3 (role 3); otherwise the role is 0
     * and the role chosen by the chorus list is used.
     */
    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        if (null == seatData || null == seatData.data) {
            return
        }
        //存储服务器传来的麦上用户坑位数据
        val stand = HashMap<Int, MikePersonsBean.DataBean>()
        stand.clear()
        val data = seatData!!.data
        if (!DataSetUtils.isNullOrEmpty(data)) {
            for (index in data.indices) {
                stand.put(data[index].position, data[index])
            }
        }
        //带着数据更新自己的 viewMap 即可

        //type是1的数据也会调用，查找房主跟嘉宾信息，确认自己的角色
        var type1Role: Int = 0
        // The loop stops at the first key other than 2 or 3, so only host and guest entries
        // reached before it are updated here.
        for ((key) in viewMap.entries) {
            if (key == 2 || key == 3) {
                val baseSeatItemView = viewMap[key]
                val bean = stand[key]

                if (baseSeatItemView is BaseSeatItemView) {
                    baseSeatItemView.setData(bean, SVGAParser.shareParser())
                }

                if (key == 2) {
                    hostUserInfo = bean
                    if (bean != null && bean.uid == currUid) {
                        type1Role = 1
                    }
                } else if (key == 3) {
                    guestUserInfo = bean
                    if (bean != null && bean.uid == currUid) {
                        type1Role = 3
                    }
                }
            } else {
                break
            }
        }

        //自身在主位或嘉宾位
        if (type1Role == 1 || type1Role == 3) {
            // The role changes only on a transition, but the host re-checks the current song on
            // every seat update; checkAndDownLoadCurrSong returns at once in a single chorus room.
            if (lastRole != type1Role) { //角色发生了变化
                changeRole(type1Role)
            }
            //主位更新BGM
            if (type1Role == 1) {
                checkAndDownLoadCurrSong()
            }
        } else {
            //自己是旁听，type1Role == 0
            if (baseDataRole < 0) {
                //接口还未返回
            } else {
                // If the role already matches the list and seat data was seen before, a listener
                // only refreshes the button, because hostUserInfo may have changed whether "加入合唱"
                // is enabled. Otherwise, for example a host who has just left seat 2 while the
                // list gives 0, changeRole applies the list role.
                if (lastRole == baseDataRole && type1DataRole != -1) {
                    if (lastRole == 0) {
                        changeBtnStatus(0)
                    }
                } else {
                    changeRole(baseDataRole)
                }
            }
        }

        // Rebuilds the chorus seats once the list has arrived, so the main seat can show the host
        // as soon as seat 2 is filled.
        if (baseDataRole != -1 && chorusUserList != null) {
            //初始化接口数据
            initChorusSeatData()
        }
        type1DataRole = type1Role
    }


    /**
     * Shows the starting text at once, then cancels any earlier timer so only one countdown writes
     * to the view. Each one-second tick shows millisUntilFinished / 1000, which truncates, and
     * onFinish leaves the last text in place.
     */
    private fun startTimer(view: TextView?, time: Long) {
        ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：开始合唱的准备倒计时，时间 = ${time}")
        view?.let {
            view.text = "合唱即将开始 ${time}s"
        }
        readyTimer?.cancel()
        readyTimer = object : CountDownTimer(time * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                view?.text = "合唱即将开始 ${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
            }
        }
        readyTimer?.start()
    }

    /**
     * 提交合唱得分
     */
    private fun updateSongRecord(score: Int) {
        if (isScoreAnimting) {
            scoreList.add(score)
            return
        }
        startSongRecordAnim(score)
    }

    /**
     * Bounces the score label up 15 dp and back over 220 ms. The text is set when the animation
     * starts, so a queued score appears only when its own bounce begins. With setAutoCancel,
     * starting this animator cancels another one on the same target and property, and
     * onAnimationCancel also drains the queue so it cannot stall.
     */
    private fun startSongRecordAnim(score: Int) {
        val objectAnimator = ObjectAnimator.ofFloat(tvSongScore, "translationY", 0f, DimensionUtil.dp2px(-15f).toFloat(), 0f)
        objectAnimator.setAutoCancel(true)
        objectAnimator.duration = 220

        objectAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                isScoreAnimting = true
                tvSongScore.text = score.toString()
            }

            override fun onAnimationEnd(animation: Animator) {
                isScoreAnimting = false
                if (scoreList.isNotEmpty()) {
                    // Each finished animation pulls the next queued score, so every queued score
                    // plays in order, one at a time.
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

        objectAnimator.interpolator = AccelerateDecelerateInterpolator()
        objectAnimator.start()
    }

    /**
     * Maps chorusStatus to what is visible: stage 1 shows the prompt and resets the score, stages
     * 2 and 4 show the ready text and singer count, and any other value, including 3, shows the
     * lyrics.
     */
    private fun changeChorusStatus() {
        when (chorusStatus) {
            //点歌阶段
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
                // Resets the displayed score to 0 through the same queue as server scores, so it
                // waits for any running bounce.
                updateSongRecord(0)
            }

            //准备阶段And结算阶段
            2, 4 -> {
                songLrcView.visibility = View.INVISIBLE
                tvReadyTips.visibility = View.VISIBLE
                val songName = currSongInfo?.name ?: ""
                tvReadyTimer.visibility = View.VISIBLE
                // In the settlement stage currSongInfo has already been cleared by the stage
                // handler, so songName is empty here and the song name row is hidden.
                if (4 == chorusStatus) {//结算阶段
                    tvReadyTips.text = "一起来合唱"
                    tvReadyTimer.text = "合唱即将开始"
                    groupReadyView.visibility = View.VISIBLE
                    tvSongTimer.text = TimeUtil.getCountDownTime(0)
                } else { //准备阶段，下一首
                    tvReadyTips.text = "下一首:$songName"
                    groupReadyView.visibility = View.GONE
                }
                showSingerNum(chorusUserList)

                // The song name row is shown only when there is a current song with a non-empty
                // name.
                tvSongName.visibility = if (TextUtils.isEmpty(songName)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                songLrcView.resetMusic()
                songLrcView.onPrepareStatus()
            }

            //播放阶段
            else -> {
                songLrcView.visibility = View.VISIBLE
                songLrcView.lrcView.requestRefreshUi()
                tvReadyTips.visibility = View.GONE
                groupReadyView.visibility = View.GONE
                tvReadyTimer.visibility = View.GONE

                showSingerNum(chorusUserList)

                tvSongName.visibility = View.VISIBLE

                // The lyric view enters play status only when lyric data has already been loaded;
                // otherwise it is made visible without it.
                if (songLrcView.karaokeView.lyricData != null) {
                    songLrcView.onPlayStatus()
                }
            }
        }
    }

    /**
     * Applies a role: 0 listener, 1 host, 2 chorus user, 3 guest. The button is updated first,
     * then the audio engine is told which singer role to use and which streams to hear, and
     * lastRole is updated last. Calling it again with the same role reapplies the button text and
     * audio setup, which the stage handler relies on.
     */
    private fun changeRole(role: Int) {
        ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：更新合唱用户的角色，从 ${lastRole} 改变为 $role")
        //根据主机端传来信息判断
        changeBtnStatus(role)
        when (role) {
            //主位：订阅麦位上的用户
            1 -> {
                //屏蔽RobotUid的音频
                if (robotUid > 0) {
                    // Singing roles mute the robot's stream in the sub channel, while listeners
                    // unmute it in the role 0 branch and follow the robot instead.
                    AudioHelper.getInstance().muteSubRemoteAudioStream(subChannel, robotUid, true)
                }
                checkAudioPermission(false)
                AudioHelper.getInstance().setSelfRole(currChannel, true)
                // The host becomes lead singer, and co-singers are subscribed only after the
                // chorus channel join callback reports success, using the role captured here.
                AudioHelper.getInstance().switchYsdSingerRole(currChannel, KTVSingRole.LeadSinger, object : YsdISwitchRoleStateListener {
                    override fun onSwitchRoleSuccess() {

                    }

                    override fun onSwitchRoleFail(reason: YsdSwitchRoleFailReason) {
                    }

                    override fun onJoinChorusChannelSuccess(sub_channel: String, uid: Int) {
                        subscribeCoSinger(role)
                    }
                })
                songLrcView.setRole(NewYsdKrcControlView.Role.Singer)
            }

            //嘉宾和上麦者：订阅麦位上的用户
            3, 2 -> {
                //屏蔽RobotUid的音频
                if (robotUid > 0) {
                    AudioHelper.getInstance().muteSubRemoteAudioStream(subChannel, robotUid, true)
                }
                // A chorus user gets setSelfRole and openVoice directly, while a guest only goes
                // through checkAudioPermission, which asks for the microphone once if it is not
                // granted.
                if (role == 2) {
                    AudioHelper.getInstance().setSelfRole(currChannel, true)
                    AudioHelper.getInstance().openVoice(currChannel)
                } else {
                    checkAudioPermission(false)
                }
                AudioHelper.getInstance().switchYsdSingerRole(currChannel, KTVSingRole.CoSinger, null)
                subscribeCoSinger(role)
                // In stages 2 and 3 this starts loading the current song, and its success path
                // starts playback in stage 3.
                checkCurrSongDownload(role)
                songLrcView.setRole(NewYsdKrcControlView.Role.CoSinger)
            }

            //旁听：取消订阅
            0 -> {
                // With role 0, playSong loads lyrics only, so a listener keeps the lyric display;
                // it returns at once when there is no current song.
                playSong(0)
                muteAllRemoteAudioStreams()
                if (robotUid > 0) {
                    // The robot uid is added to the base class list robot_uid_list, which is
                    // created when still null, and its sub channel audio is unmuted.
                    if (robot_uid_list == null) {
                        robot_uid_list = ArrayList()
                    }
                    robot_uid_list?.add(robotUid)
                    AudioHelper.getInstance().muteSubRemoteAudioStream(subChannel, robotUid, false)
                }
                AudioHelper.getInstance().setSelfRole(currChannel, false)
                AudioHelper.getInstance().switchYsdSingerRole(currChannel, KTVSingRole.Audience, null)
                songLrcView.setRole(NewYsdKrcControlView.Role.Listener)
            }
        }
        //是否显示切换原唱按钮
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
            val volume: Int = MmkvConfigUtils.getInstance().readInt("room_voice_song", 80)
            AudioHelper.getInstance().adjustYsdPlayoutKtvVolume(currChannel, volume, true)
        } else {
            ivAudioModeSwitch.visibility = View.GONE
            ivAudiovudiom.visibility = View.GONE
        }
        lastRole = role
    }

    /**
     * Only in the countdown or singing stage, and only with a current song, do chorus users and
     * guests start loading it, with the host's uid as leader.
     */
    private fun checkCurrSongDownload(role: Int) {
        //上麦者和嘉宾，需要判断是否要负责下载歌曲
        if (2 == chorusStatus || 3 == chorusStatus) {
            currSongInfo?.let {
                ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：检查是否歌曲已经下载完成，如果没有则需要下载")
                checkLoadSongSuccess(it.song_code, currLeaderUid)
            }
        }
    }


    /**
     * 改变按钮状态
     */
    private fun changeBtnStatus(role: Int) {
        //正在下载，显示伴奏下载中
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
            //旁听
            0 -> {
                tvSongSelect.text = "加入合唱"
                // With nobody on seat 2 the listener cannot join, and currLeaderUid would be 0;
                // the join button is disabled until setData supplies host info.
                if (null == hostUserInfo) {
                    tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_disable)
                    tvSongSelect.setTextColor(ResUtil.getColor(R.color.room_ccffffff))
                    tvSongSelect.isEnabled = false
                    tvSongSelect.setOnClickListener(null)
                } else {
                    tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                    tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_enable)
                    tvSongSelect.isEnabled = true
                    tvSongSelect.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：观众点击加入合唱")
                            // Join path: the permission check, then downLoadMusicBeforeJoinChour
                            // loads the song, and onMusicLoadSuccess with lastRole 0 calls
                            // joinChorus.
                            checkAudioPermission(true)
                        }
                    })
                }
                pbSongLoad.visibility = View.GONE
            }

            //上麦者
            2 -> {
                tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_leave)
                tvSongSelect.text = "离开合唱"
                tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                tvSongSelect.isEnabled = true
                tvSongSelect.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：选手点击离开合唱")
                        quitChorus()
                    }
                })
                pbSongLoad.visibility = View.GONE
            }

            //嘉宾
            3 -> {
                // A guest's button is only a status label, disabled, reading "即将开始" before stage 3
                // and "合唱中" from stage 3.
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
            //主位
            1 -> {
                tvSongSelect.setBackgroundResource(R.drawable.room_bg_chorus_center_btn_enable)

                // Only in a single chorus room does the host pick songs, and the current song
                // code, or "", is passed to the song dialog; in a multi-room chorus the host sees
                // the same disabled status label as a guest.
                if (isSingleChorus) {
                    //显示选择歌曲
                    tvSongSelect.text = "选择歌曲"
                    tvSongSelect.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                    tvSongSelect.isEnabled = true
                    tvSongSelect.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：主持人点击选择歌曲")
                            if (mContext is AppCompatActivity) {
                                val songId = currSongInfo?.song_code ?: ""
                                BaseChorusSongsDialogFragment.getInstance(cid, typeid, songId).show((mContext as AppCompatActivity).supportFragmentManager, "BaseChorusSongsDialogFragment")
                            }
                        }
                    })
                } else {
                    //显示即将开始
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
        }

    }

    /**
     * 订阅合唱中的人
     */
    private fun subscribeCoSinger(role: Int) {
        if (TextUtils.isEmpty(subChannel) || role == 0) {
            return
        }
        //订阅上麦者与主播
        if (1 == role || 2 == role) {
            guestUserInfo?.let {
                AudioHelper.getInstance().muteAudioFromRoom(currChannel, currUid, it.uid, false)
            }
        }
        if (3 == role || 2 == role) {
            hostUserInfo?.let {
                AudioHelper.getInstance().muteAudioFromRoom(currChannel, currUid, it.uid, false)
            }
        }

        val uids = arrayListOf<Int>()
        if (chorusUserList != null) {
            for (element in chorusUserList) {
                uids.add(element.uid)
            }
        }

        //先把已不在合唱列表里的uid取消订阅
        val iterator = subscribeUsers.iterator()
        while (iterator.hasNext()) {
            val subscribeUid = iterator.next()
            if (!uids.contains(subscribeUid)) {
                iterator.remove()
                AudioHelper.getInstance().muteAudioFromRoom(currChannel, currUid, subscribeUid, true)
            }
        }
        //这里将已订阅的人排除
        uids.removeAll(subscribeUsers.toSet())
        //判断是否还有人数未订阅
        if (uids.isNotEmpty()) {
            // The candidates, the current subscription count and the cap of maxSubscribeNum - 2 go
            // to RoomUsersHelp; every uid it returns is unmuted and recorded.
            val randomUserIds: Set<Int> = RoomUsersHelp.getInstance().getRandomUserIds(uids, subscribeUsers.size, maxSubscribeNum - 2)
            val addUids = randomUserIds.toList()
            for (uid in addUids) {
                AudioHelper.getInstance().muteAudioFromRoom(currChannel, currUid, uid, false)
            }
            //添加进订阅列表
            subscribeUsers.addAll(addUids)
        }
    }

    /**
     * A listener with no current song, or with song code "0", joins straight away without loading;
     * otherwise the song is loaded with the host as leader, and the load success path calls
     * joinChorus.
     */
    private fun downLoadMusicBeforeJoinChour() {
        try {
            var songId: String? = ""
            currSongInfo?.let {
                songId = it.song_code
            }
            if (TextUtils.isEmpty(songId) || "0" == songId) {
                joinChorus()
                return
            }

            ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：观众点击加入合唱后，开始下载歌曲，歌曲Code = $songId")
            pbSongLoad.progress = 0
            if (currSongInfo == null) {
                return
            }
            checkLoadSongSuccess(currSongInfo!!.song_code, currLeaderUid)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 检测是否有权限
     * @param isJoinChorus true，观众点击加入合唱，走下载音乐接口  false：只是订阅时检测，无需走下载音乐接口
     */
    private fun checkAudioPermission(isJoinChorus: Boolean) {
        // With the permission already granted, only a join click continues to the download.
        // Otherwise the dialog is requested once, and only from a FragmentActivity; a later click
        // after a refusal does nothing.
        val isGranted = XXPermissions.isGranted(AppContext.mAppContext, "android.permission.RECORD_AUDIO")
        if (isGranted) {
            if (isJoinChorus) {
                downLoadMusicBeforeJoinChour()
            }
        } else {
            if (mContext !is FragmentActivity || showPermission) {
                return
            }
            showPermission = true
            XXPermissions.with(mContext)
                    .permission("android.permission.RECORD_AUDIO")
                    .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_AUDIO))
                    .request { _, all ->
                        if (all && isJoinChorus) {
                            downLoadMusicBeforeJoinChour()
                        } else {
                            ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：观众没有同意麦克风权限")
                        }
                    }
        }
    }

    /**
     * Mutes every remote stream in the main channel and forgets the subscriptions, so the next
     * subscribeCoSinger starts from an empty set.
     */
    private fun muteAllRemoteAudioStreams() {
        AudioHelper.getInstance().muteAllRemoteAudioStreams(currChannel, true)
        subscribeUsers.clear()
    }

    /**
     * 接收服务器发来的通知消息，这里面包含了 合唱 的状态信息，以及 合唱 各个阶段需要展示的信息
     */
    override fun updateSocketData(data: String?) {
        super.updateSocketData(data)
        if (-1 == baseDataRole) {
            //关键接口未返回，等待接口返回再处理
            return
        }
        if (data == null) {
            return
        }
        val type: TypeId33Type108 = GsonUtil.fromJson(data, TypeId33Type108::class.java)
                ?: return
        when (type.data.mark) {
            //更新合唱歌曲信息
            "download_song" -> {
                // A missing song clears currSongInfo and returns without refreshing the song
                // display or the stage layout.
                if (type.data.song_info == null) {
                    currSongInfo = null
                    return
                } else {
                    currSongInfo = type.data.song_info
                    ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：通知下载歌曲,歌曲Code = ${currSongInfo?.song_code}")
                }
                showSongInfo()
                changeChorusStatus()
                //主持人需要检测歌曲是否已经下载
                if (lastRole == 1) {
                    pbSongLoad.progress = 0
                    checkLoadSongSuccess(currSongInfo!!.song_code, currLeaderUid)
                }
            }

            //更新自己的合唱排行
            "rank" -> {
                ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：更新自己的合唱排行 = $data")
                val text = type.data.text
                text?.let {
                    SvgnImageUtils.getInstance().loadChorusRankSvgaAssets(SVGAParser.shareParser(), svgCurrRank, it)
                }
            }

            //更新当前的唱歌状态
            "stage" -> {
                // The song is replaced on every stage message, but the stage work below runs only
                // when the stage value changes, so a repeated stage message only refreshes the
                // song info.
                currSongInfo = type.data.song_info
                showSongInfo()
                if (chorusStatus != type.data.stage) {
                    chorusStatus = type.data.stage

                    val myRole = lastRole
                    ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：合唱阶段切换，从 ${myRole} 改变为 $chorusStatus")

                    // Clearing the song before changeChorusStatus hides the song name in the
                    // settlement layout and makes playSong a no-op until a new song arrives.
                    if (4 == chorusStatus) {
                        //结算阶段，清空当前歌曲信息
                        currSongInfo = null
                    }
                    changeChorusStatus()
                    // Reapplies the current role for the new stage, for example turning a guest's
                    // "即将开始" into "合唱中" at stage 3; for chorus users and guests this also calls
                    // checkCurrSongDownload, whose success path starts playback in stage 3.
                    changeRole(myRole)
                    // The countdown runs only in stage 2 with a positive countdown; every other
                    // stage change cancels it.
                    if (2 == chorusStatus && type.data.countdown > 0) {
                        startTimer(tvReadyTimer, type.data.countdown.toLong())
                    } else {
                        cancelTimer()
                    }

                    // Only the host starts playback directly on entering stage 3, with
                    // playSong(1), which loads the song and then starts scoring.
                    if (3 == chorusStatus && (lastRole == 1)) {
                        playSong(1)
                    } else if (4 == chorusStatus) {
                        //旁听 订阅的rtc通道是主播的歌曲，不需要管停止播放歌曲
                        if (lastRole > 0) {
                            AudioHelper.getInstance().stopYsdKtvSing()
                        }

                        //弹出结算合唱弹窗
                        if (mContext is AppCompatActivity && (type.data.rank > 0)) {
                            ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：弹出合唱结算弹窗")
                            chorusRoomRankDialogFragment = ChorusRoomRankDialogFragment(context, cid, 10L)
                            chorusRoomRankDialogFragment?.showDialog(context, "ChorusRoomRankDialogFragment")
                        }
                    }
                }
            }

            //更新合唱用户信息
            "user_list" -> {
                ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：更新参与合唱的人列表")
                val userListBeans = type.data.user_list
                // A missing list is treated as empty, so every chorus seat is removed and the user
                // falls back to the seat role.
                if (userListBeans == null) {
                    updateChorusRole(arrayListOf())
                } else {
                    updateChorusRole(userListBeans)
                }
                // Resubscribes with the current role so users who joined or left the chorus are
                // unmuted or muted.
                subscribeCoSinger(lastRole)
            }

            //更新合唱用户的音量信息
            "voice_print" -> {
                //将合唱用户的音量信息存储起来
                val volumePrintBean = type.data.volume_list
                if (volumePrintBean != null) {
                    for (it in volumePrintBean) {
                        // Every other user's volume goes to changeWaveUI as its own one-item list
                        // with the -99 key; the current user's entry is skipped. A null list sends
                        // one empty list.
                        if (currUid != it.uid) {
                            val getAudioVolumes = ArrayList<AudioVolumeBean>()
                            getAudioVolumes.add(it)
                            //key值一直为-99，标记为这是合唱的人麦位的volume，在监听里changeWaveUI方法就不会隐藏或者显示了
                            changeWaveUI(getAudioVolumes, -99)
                        }
                    }
                } else {
                    val getAudioVolumes: ArrayList<AudioVolumeBean> = arrayListOf()
                    changeWaveUI(getAudioVolumes, -99)
                }
            }

            //展示完美
            "perfect" -> {
                val uids = type.data.uid_list
                if (uids != null) {
                    ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：显示perfect动画")
                    showPerfectSvga(uids)
                }
            }

            "score" -> {
                val score: Int = type.data.total_score
                ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：更新服务端下发的合唱得分 = ${score}")
                updateSongRecord(score)
            }
        }
    }

    /**
     * Only listeners use this: metadata from the robot uid carrying an LRC_TIME message with a
     * non-empty song id equal to the current song moves the lyric view to the sent timestamp.
     * Parse errors are caught and printed, so a bad packet is skipped.
     */
    override fun onAudioMetadataReceived(uid: Int, data: ByteArray?) {
        super.onAudioMetadataReceived(uid, data)

        if (lastRole > 0 || uid != robotUid || null == data) {
            return
        }

        try {
            val lrcTime = LrcTimeOuterClass.LrcTime.parseFrom(data)
            if (lrcTime.type == LrcTimeOuterClass.MsgType.LRC_TIME) {
                val songId = lrcTime.songId
                if (songId.isNotEmpty()) {
                    val songIdInClient = currSongInfo?.song_code
                    if (songId != songIdInClient) {
                        return
                    }
                    val realPosition = lrcTime.ts
                    ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：收到主持人发出的播放进度(优化后的方案)，songId = $songId ，realPosition = ${realPosition}")
                    AudioHelper.getInstance().updateYsdKrcViewTime(realPosition, true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Deprecated(message = "change position sync from AudioMetadata")
    override fun onStreamMessage(uid: Int, streamId: Int, data: ByteArray?) {
        super.onStreamMessage(uid, streamId, data)

        if (lastRole > 0 || uid != robotUid || null == data) {
            return
        }

        try {
            val message: String = String(data!!, Charsets.UTF_8)
            val jsonObject = JSONObject(message)
            if (jsonObject.has("cmd") && "setLrcTime" == jsonObject.getString("cmd")) {
                val songIdentifier = jsonObject.optString("songIdentifier")
                if (songIdentifier.isNotEmpty() && songIdentifier == currSongInfo?.song_code) {
                    val realPosition = jsonObject.getLong("realTime")
                    ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：收到主持人发出的播放进度，songId = $songIdentifier ，realPosition = ${realPosition}")
                    AudioHelper.getInstance().updateYsdKrcViewTime(realPosition, false)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads music and lyrics with the given leader uid. Every callback runs through
     * runOnUiWhenAttached, and success is ignored if the current song changed while the load was
     * running.
     */
    private fun checkLoadSongSuccess(songCode: String, leaderUid: Int) {

        val loadMusicConfiguration: YsdKTVLoadMusicConfiguration = YsdKTVLoadMusicConfiguration(songCode, false, leaderUid, KTVLoadMusicMode.LOAD_MUSIC_AND_LRC)
        ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：主持/嘉宾/选手开始加载歌曲")
        AudioHelper.getInstance().loadYsdMusic(songCode.toLong(), loadMusicConfiguration, object : YsdIMusicLoadStateListener {
            override fun onMusicLoadSuccess(songCode: Long, lrcUrl: String, p2: String?) {
                runOnUiWhenAttached {
                    if (currSongCode != songCode.toString()) {
                        return@runOnUiWhenAttached
                    }
                    ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：歌曲加载成功回调")
                    onMusicLoadSuccess(songCode.toString())
                }
            }

            override fun onMusicLoadProgress(songCode: Long, percent: Int, status: YsdMusicLoadStatus, msg: String?, lyricUrl: String?) {
                runOnUiWhenAttached {
                    //存储当前正在下载的歌曲
                    downLoadSongCode = currSongCode
                    ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：歌曲加载失败回调,进度 = $percent")
                    if (3 > percent) {
                        changeBtnStatus(lastRole)
                    }
                    pbSongLoad.setProgress(percent, true)
                }
            }

            override fun onMusicLoadFail(songCode: Long, reason: YsdKTVLoadSongFailReason) {
                runOnUiWhenAttached {
                    // The download marker is cleared before the song check, so even a failure for
                    // an outdated song ends the download state for the next button refresh.
                    downLoadSongCode = ""
                    if (currSongCode != songCode.toString()) {
                        return@runOnUiWhenAttached
                    }
                    ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：歌曲加载失败回调")
                    // A failed load for the host resets the stage to 1 and posts a null song event
                    // before the button refresh.
                    if (lastRole == 1) {
                        chorusStatus = 1
                        EventBus.getDefault().post(KtvSongsOrderEvent(3, null))
                    }
                    changeBtnStatus(lastRole)
                    BaseToastUtils.getInstance().showToast("歌曲信息加载失败")
                }
            }
        })
    }


    /**
     * Singing roles load music and lyrics, skipping a repeat load of a code already marked as
     * downloading and posting the song event first; role 0 loads lyrics only. Nothing happens
     * without a current song, and any exception from building or starting the load is printed and
     * dropped.
     */
    private fun playSong(role: Int) {
        if (currSongInfo == null) {
            return
        }
        var mode = KTVLoadMusicMode.LOAD_MUSIC_AND_LRC
        if (role > 0) {
            if (currSongInfo!!.song_code == downLoadSongCode) {
                return
            }
            downLoadSongCode = currSongInfo!!.song_code
            EventBus.getDefault().post(KtvSongsOrderEvent(3, currSongInfo))
        } else if (role == 0) {
            mode = KTVLoadMusicMode.LOAD_LRC_ONLY
        }

        ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：主持/嘉宾/选手开始加载歌曲")
        try {
            val loadMusicConfiguration: YsdKTVLoadMusicConfiguration = YsdKTVLoadMusicConfiguration(currSongInfo!!.song_code, false, currLeaderUid, mode)
            AudioHelper.getInstance().loadYsdMusic(currSongInfo!!.song_code.toLong(), loadMusicConfiguration, object : YsdIMusicLoadStateListener {
                override fun onMusicLoadSuccess(songCode: Long, lrcUrl: String, p2: String?) {
                    runOnUiWhenAttached {
                        downLoadSongCode = ""
                        ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：歌曲加载成功回调")
                        changeBtnStatus(lastRole)
                        // Scoring starts only for singing roles, once the song has loaded.
                        if (role > 0) {
                            AudioHelper.getInstance().startYsdScore(songCode, object : AgoraYsdKtvApi.ScoreCallback {
                                override fun onStartScore(songCode: Long, status: io.agora.mccex.constants.MccExState, msg: io.agora.mccex.constants.MccExStateReason) {
                                }
                            })
                        }
                    }
                }

                override fun onMusicLoadProgress(songCode: Long, percent: Int, status: YsdMusicLoadStatus, msg: String?, lyricUrl: String?) {
                }

                override fun onMusicLoadFail(songCode: Long, reason: YsdKTVLoadSongFailReason) {
                    runOnUiWhenAttached {
                        ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：歌曲加载失败回调")
                        downLoadSongCode = ""
                        // The role captured at the call decides whether the button is refreshed on
                        // failure: only host (1) and guest (3) loads do it.
                        if (1 == role || 3 == role) {
                            changeBtnStatus(lastRole)
                        }
                        BaseToastUtils.getInstance().showToast("歌曲加载失败")
                    }
                }

            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取合唱基础数据
     */
    private fun getBaseData(cid: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).getChorusBaseData(cid)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<TypeId33Type108Data>>() {

                    override fun onNext(resp: BaseResp<TypeId33Type108Data>) {
                        super.onNext(resp)
                        if (resp.code == 0 && resp.data != null) {
                            robotUid = resp.data.robot_uid
                            subChannel = resp.data.sub_channel ?: ""
                            subChannelKey = resp.data.sub_channel_key ?: ""
                            maxSubscribeNum = resp.data.subscribe_num
                            chorusStatus = resp.data.stage
                            currSongInfo = resp.data.song_info
                            reportInterval = resp.data.report_interval

                            // A code of "0" or "" means no song. Otherwise a stored positive score
                            // is shown, and a host who already sits on seat 2 starts loading.
                            if ("0" == currSongInfo?.song_code || "" == currSongInfo?.song_code) {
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

                            if (2 == chorusStatus && resp.data.countdown > 0) {
                                startTimer(tvReadyTimer, resp.data.countdown.toLong())
                            }
                            hostBgmUid = resp.data.host_bgm_uid
                            val hostBgmChannelKey = resp.data.host_bgm_channel_key ?: ""
                            ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：初始化的数据，chorusStatus = $chorusStatus , robotUid = $robotUid , hostBgmUid = $hostBgmUid , lastRole = ${lastRole}")
                            //先更新下房主内容
                            AudioHelper.getInstance().updateYsdChorusChannelInfo(subChannel, subChannelKey, hostBgmUid, hostBgmChannelKey, mWebRoomDetailsBean?.data?.isForward
                                    ?: false, 0)
                            // Every user first joins the sub channel as audience; changeRole later
                            // switches the singer role through AudioHelper.
                            joinSubChannelAsAudience()
                            //合唱的基本UI设置
                            showSongInfo()
                            changeChorusStatus()
                            //进行正常的合唱UI展示
                            val chorusUserListBeans = resp.data.user_list
                            if (chorusUserListBeans == null) {
                                updateChorusRole(arrayListOf())
                            } else {
                                updateChorusRole(chorusUserListBeans)
                            }


                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("获取合唱数据失败")
                    }

                })
    }


    //在子频道作为 观众 进行合唱
    private fun joinSubChannelAsAudience() {
        AudioHelper.getInstance().joinSubChannelAsAudience(subChannel, subChannelKey, currUid)
    }

    //展示歌曲信息
    private fun showSongInfo() {
        ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：显示歌曲信息")
        currSongInfo?.let {
            tvSongName.text = it.name
            tvSongTimer.text = TimeUtil.getCountDownTime(it.duration)
            EventBus.getDefault().post(KtvSongsOrderEvent(3, currSongInfo))
        } ?: run {
            songLrcView.resetMusic()
            songLrcView.onIdleStatus()
            EventBus.getDefault().post(KtvSongsOrderEvent(3, null))
        }
    }

    /**************************************ℹ️合唱UI显示部分开始***********************************************************/

    private fun updateChorusRole(userList: ArrayList<KtvChorusUserInfo>) {
        //如果当前更新前，自己处于合唱中状态，我们需要知道自己之前的位置，自己移除合唱那个人，位置需要插空补进去
        var myPosition = -1
        var onMike = userList?.let {
            for (i in it.indices) {
                if (currUid == it[i].uid) {
                    myPosition = i
                    return@let it[i].`is_report`
                }
            }
            return@let false
        } ?: false//是否接入心跳
        showSingerNum(userList)

        //如果自己在合唱列表里，即为上麦者
        if (myPosition >= 0) {
            if (lastRole != 2) {
                //角色变化，连接上麦者频道
                changeRole(2)
            }
            //切换自己所在位置到主位
            switchMyPosition(userList, myPosition)
        } else {
            if (type1DataRole >= 0) { //已经获取了房主或嘉宾的信息
                //不为上麦者，但是已经知道房主或嘉宾的身份，直接返回身份
                if (lastRole != type1DataRole || baseDataRole == -1) {
                    changeRole(type1DataRole)
                }
            }
        }
        chorusUserList = userList
        if (type1DataRole != -1) {
            initChorusSeatData()
        }
        // Set last, so the role checks above can still tell whether this is the first list.
        baseDataRole = if (myPosition >= 0) 2 else 0

    }

    /**
     * 展示当前合唱人数
     */
    private fun showSingerNum(chorusUserList: ArrayList<KtvChorusUserInfo>?) {
        chorusUserList?.let {
            if (it.isEmpty()) {
                tvSingerNum.visibility = View.GONE
            } else {
                tvSingerNum.visibility = View.VISIBLE
                tvSingerNum.text = "" + it.size + "人合唱"
            }
        } ?: run {
            tvSingerNum.visibility = View.GONE
        }
    }

    //主持人根据最新的合唱人员数据 下载BGM
    private fun checkAndDownLoadCurrSong() {
        if (isSingleChorus) {
            return
        }
        currSongInfo?.let {
            if (!TextUtils.isEmpty(it.song_code)) {
                ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：多厅合唱场景下，主持人进厅下载歌曲")
                pbSongLoad.progress = 0
                checkLoadSongSuccess(it.song_code, currLeaderUid)
            }
        }
    }

    /**
     * Swaps positions in place so the current user sits at the main position 4. For example, with
     * the user at 7 and another entry at 4, the user becomes 4 and the other entry becomes 7; if
     * nobody held 4, position 7 is left unused.
     */
    private fun switchMyPosition(userList: ArrayList<KtvChorusUserInfo>, myPosition: Int) {
        if (myPosition < 0) {
            //自己现在不在合唱中
            return
        }
        //我们一直认为主位为4，这里需要将当前合唱列表里，自己的position标记为4，原来在4的人换到自己的位置
        val selfPosition = userList[myPosition].position
        var index = -1
        for (i in userList.indices) {
            if (4 == userList[i].position) {
                index = i
                break
            }
        }
        userList[myPosition].position = 4
        if (index >= 0) {
            userList[index].position = selfPosition
        }

    }

    /**
     * Keeps viewMap entries at 4 and above in line with the chorus list: it creates the main seat
     * when a host is present, removes seats above 4 that are no longer listed, adds seats for new
     * positions alternating between sides up to a total of nine, and then pushes each seat's data.
     */
    private fun initChorusSeatData() {
        if (chorusUserList == null) {
            return
        }

        if (hostUserInfo != null) {
            if (!viewMap.containsKey(4)) {
                //第一次展示主位，显示在中间
                addNewChorusItemView(4)
            }
            ivChorusEmpty.visibility = View.GONE
            tvEmptyDesc.visibility = View.GONE
        }
        //存储服务器传来的麦上用户坑位数据
        val stand = HashMap<Int, KtvChorusUserInfo>()
        if (!DataSetUtils.isNullOrEmpty(chorusUserList)) {
            for (index in chorusUserList!!.indices) {
                stand.put(chorusUserList!![index].position, chorusUserList!![index])
            }
        }

        //先移除合唱列表里没有的麦位
        val mapIterator = viewMap.iterator()
        var recordLeft = 0
        var recordRight = 0
        while (mapIterator.hasNext()) {
            val next = mapIterator.next()
            if (!stand.containsKey(next.key) && next.key > 4) {
                val tagUid = next.value.tag
                // A removed seat's Int tag is passed to viewMobike, and its side tag is counted as
                // removed on the left or the right.
                if (tagUid is Int) {
                    viewMobike.removeMobikeViewByTag(tagUid)
                }
                //统计即将被移除的坑位
                val tag = next.value.getTag(R.id.mobike_position)
                if ((tag is String) && !TextUtils.isEmpty(tag)) {
                    if ("left" == tag) {
                        recordLeft++
                    } else {
                        recordRight++
                    }
                }
                mapIterator.remove()
            }
        }

        //获取当前视图还剩余的
        var childCount = viewMobike.childCount
        var leftCount = 0
        var rightCount = 0
        var otherCount = 0
        for (index in 0 until childCount) {
            val childAt = viewMobike.getChildAt(index)
            val tag = childAt.getTag(R.id.mobike_position)
            if (tag is String && !TextUtils.isEmpty(tag)) {
                if ("left" == tag) {
                    leftCount++
                } else {
                    rightCount++
                }
            } else {
                otherCount++
            }
        }

        // The removed seats counted above are subtracted from the side counts before new seats are
        // placed.
        leftCount -= recordLeft
        rightCount -= recordRight
        if (!DataSetUtils.isNullOrEmpty(chorusUserList)) {
            //判断剩余的合唱位置是否需要加入新的布局
            for (index in chorusUserList!!.indices) {
                //最多9个
                if (otherCount + leftCount + rightCount >= 9) {
                    break
                }
                //已经有意义的view 继续判断下面的人合唱位置
                if (viewMap.containsKey(chorusUserList!![index].position)) {
                    continue
                }
                var mobikeTag: String
                // New seats go to the side with fewer seats, with ties going left: with 2 on each
                // side the next seat goes left, and the one after goes right.
                if (leftCount <= rightCount) {//分配左多边形
                    mobikeTag = "left"
                    leftCount++
                } else {
                    mobikeTag = "right"
                    rightCount++
                }
                addNewChorusItemView(chorusUserList!![index].position, mobikeTag)
            }
            ivChorusEmpty.visibility = View.GONE
            tvEmptyDesc.visibility = View.GONE
        } else {
            //合唱位置没有人，还可能有主位，需要判断
            if (hostUserInfo == null) { //是否有主位上的人
                viewMobike.removeAllMobikeView()
                for (index in 4 until 13) {
                    viewMap.remove(index)
                }
                ivChorusEmpty.visibility = View.VISIBLE
                tvEmptyDesc.visibility = View.VISIBLE
            }
        }

        //设置数据
        for ((key) in viewMap.entries) {
            if (key <= 3) {
                //主持与嘉宾麦位不在此处处理
                continue
            } else {
                val view = viewMap[key]
                var bean = stand[key]

                // When no chorus user holds position 4, the main seat shows the host, built from
                // seat data with -1 as the last argument.
                if (4 == key && bean == null && hostUserInfo != null) { //主位，且数据空时，显示房主信息
                    bean = KtvChorusUserInfo(hostUserInfo!!.uid, hostUserInfo!!.nickname, hostUserInfo!!.avatar, 4, -1)
                }

                if (view is BaseChorusItemView) {
                    // The data is set through post, so it runs on the view's message queue after
                    // the current pass, including for seats added in this call.
                    view.post {
                        view.setData(bean)

                    }
                }
            }
        }
    }

    /**
     * Chorus seats are 54 dp with a layout box 1.2 times that size; for example, 162 px gives a
     * 194 px box. The main seat at position 4 uses 82 dp and is centered; the others align to the
     * top and carry their side tag for the counts in initChorusSeatData.
     */
    private fun addNewChorusItemView(position: Int, positionTag: String = "") {
        val baseSeatItemView = BaseChorusItemView(context)
        baseSeatItemView.clipChildren = false
        baseSeatItemView.setClipToPadding(false)
        var dp2px = DimensionUtil.dp2px(54f)
        val i = (dp2px * 1.2f).toInt()
        var layoutParams = FrameLayout.LayoutParams(i, i)
        if (4 == position) {//主位
            dp2px = DimensionUtil.dp2px(82f)
            val i2 = (dp2px * 1.2f).toInt()
            layoutParams = FrameLayout.LayoutParams(i2, i2)
            layoutParams.gravity = Gravity.CENTER
        } else {
            layoutParams.gravity = Gravity.TOP
            baseSeatItemView.setTag(R.id.mobike_position, positionTag)
        }
        //设置尺寸
        baseSeatItemView.setViewSize(dp2px, 0)
        baseSeatItemView.setTag(R.id.mobike_view_circle_tag, true)
        viewMobike.addView(baseSeatItemView, layoutParams)
        viewMap[position] = baseSeatItemView
    }

    /**
     * Switches the lyric view to play status only for a non-empty path during stage 3.
     */
    private fun setLrcData(lrcPath: String) {
        try {
            if (lrcPath.isNotEmpty()) {
                if (3 != this.chorusStatus) {
                    return
                }
                songLrcView.onPlayStatus()
            }
        } catch (rx: Exception) {
            rx.printStackTrace()
        }
    }

    /**
     * Finds the seats whose Int tag is one of the given uids; their loop animation is loaded only
     * when it is not already running, and the perfect animation plays once unless it is already
     * playing.
     */
    private fun showPerfectSvga(uids: ArrayList<Int>) {
        for (baseSeatItemView in viewMap.values) {
            val tag = baseSeatItemView.tag
            if (tag is Int && uids.contains(tag)) {
                //设置svga 动画
                val svga = baseSeatItemView.findViewById<SVGAImageView>(R.id.svga)
                svga?.let {
                    it.visibility = View.VISIBLE
                    if (!it.isAnimating && !svga.isAnimating) {
                        val svgnImageUtils = SvgnImageUtils.getInstance()
                        val svgaParser = SVGAParser.shareParser()
                        svgnImageUtils.loadSvgnAssetsHost(svgaParser, svga)
                    }
                }
                //播放完美svga
                val ivPerfect = baseSeatItemView.findViewById<SVGAImageView>(R.id.ivPerfect)
                ivPerfect?.let {
                    ivPerfect.visibility = View.VISIBLE
                    if (ivPerfect.isAnimating) {
                        return@let
                    }
                    val svgnImageUtils = SvgnImageUtils.getInstance()
                    val svgaParser = SVGAParser.shareParser()
                    svgnImageUtils.loadSvgnAssetsResOnce("perfect.svga", svgaParser, ivPerfect, false, PerfectSvgaLoadBack(ivPerfect))
                }
            }

        }

    }

    /**
     * Clears the download marker, then acts on the role. A host reports the download, and in a
     * multi-room chorus during stage 3 fetches the play position before playing. Chorus users and
     * guests report and play at once in stage 3. A listener, who only loads through the join path,
     * now joins the chorus.
     */
    private fun onMusicLoadSuccess(songCode: String) {
        downLoadSongCode = ""

        if (1 == lastRole) {
            reportDownload()

            if (!isSingleChorus) {//非独唱
                if (3 == chorusStatus) { //第一次开始合唱 或者 重进 合唱阶段
                    getCurrSongPlayPosition(songCode)
                }
                changeBtnStatus(lastRole)
                return
            }
        } else if (3 == lastRole || 2 == lastRole) {
            reportDownload()

            if (3 == chorusStatus) { //第一次开始合唱 或者 重进 合唱阶段
                playSong(lastRole)
            }
            changeBtnStatus(lastRole)
        } else if (lastRole == 0) {
            //观众开始自动加入合唱
            joinChorus()
        }
    }

    /**
     * Reports the current song code, which may differ from the code that finished loading. Only
     * the host refreshes the button on a non-zero code or network error, and only a network error
     * shows a toast.
     */
    private fun reportDownload() {
        ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：上报歌曲($currSongCode)下载完成")
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).reportDownload(cid, currSongCode)
                .compose(RxUtil.io_main()).subscribe(object : CommonObserver<BaseResp<EmptyBean>>() {
                    override fun onNext(t: BaseResp<EmptyBean>) {
                        super.onNext(t)
                        if (t.code != 0) {
                            if (1 == lastRole) {
                                changeBtnStatus(lastRole)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (1 == lastRole) {
                            changeBtnStatus(lastRole)
                            BaseToastUtils.getInstance().showToast("歌曲加载完成上报失败")
                        }
                    }
                })
    }

    /**
     * Playback starts only on a 0 code while the same song is still current; the response body is
     * not read here.
     */
    private fun getCurrSongPlayPosition(songCode: String) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .getSongProgress(cid, songCode).compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<*>>() {
                    override fun onNext(t: BaseResp<*>) {
                        super.onNext(t)
                        if (t.code == 0 && songCode == currSongCode) {
                            playSong(lastRole)
                        }
                    }
                })
    }


    /**
     * The current song code, or "" when there is no song; request bodies and load checks use it
     * directly.
     */
    private val currSongCode: String
        get() {
            currSongInfo?.let {
                return it.song_code
            } ?: run {
                return ""
            }
        }

    /**
     * The host's uid from seat 2, or 0 when the seat is empty; it is the leader uid passed to
     * every song load.
     */
    val currLeaderUid: Int
        get() {
            hostUserInfo?.let {
                return it.uid
            } ?: run {
                return 0
            }
        }

    /**
     * Requests to join with the current song. This does not change the role; that happens in
     * updateChorusRole once the user appears in a chorus list. On failure the button is refreshed
     * and the server message, if any, is shown.
     */
    private fun joinChorus() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).joinChorus(cid, currSongCode)
                .compose(RxUtil.io_main()).subscribe(object : CommonObserver<BaseResp<EmptyBean>>() {
                    override fun onNext(t: BaseResp<EmptyBean>) {
                        super.onNext(t)
                        if (t.code != 0) {
                            changeBtnStatus(lastRole)
                            //优先提示接口返回的错误信息
                            BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(t.message)) "加入合唱失败" else t.message)
                            ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：观众点击加入合唱请求失败")
                        } else {
                            BaseToastUtils.getInstance().showToast("已自动开麦，开始演唱吧~ ")
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        changeBtnStatus(lastRole)
                        BaseToastUtils.getInstance().showToast("加入合唱失败")
                        ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：观众点击加入合唱请求网络异常")
                    }
                })
    }

    /**
     * Requests to leave; the role drops back in updateChorusRole when a later chorus list no
     * longer contains the user.
     */
    private fun quitChorus() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).quitChorus(cid, currSongCode)
                .compose(RxUtil.io_main()).subscribe(object : CommonObserver<BaseResp<EmptyBean>>() {
                    override fun onNext(t: BaseResp<EmptyBean>) {
                        super.onNext(t)
                    }

                })
    }

    /**
     * Throttles volume reports for singing roles. The last report time is updated only on a
     * response with error 0, so a failed report is retried on the next call; for example, with a
     * 2000 ms interval and the last success at 10000, a call at 11500 is skipped and one at 12000
     * is sent.
     */
    override fun commitActiveVolume(volume: Int) {
        if (lastRole > 0) {
            val currTime = System.currentTimeMillis()
            if ((currTime - lastCommitTugVolumeTime) >= reportInterval) {
                CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                        .reportVolume(cid, currSongCode, volume)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : CommonObserver<ErrorMsgBean>() {
                            override fun onNext(t: ErrorMsgBean) {
                                super.onNext(t)
                                if (t.error == 0) {
                                    lastCommitTugVolumeTime = currTime
                                }
                            }
                        })
            }

        }
    }

    /**
     * Reports one sentence score only for a singing role, during stage 3, with a non-zero score;
     * the response is not checked.
     */
    fun commitSongScore(sentenceId: String, score: Int) {
        if (lastRole == 0) {
            return
        }
        if (3 != chorusStatus) {
            return
        }
        if (score == 0) {
            return
        }

        ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：歌词每一行的打分回调，sentenceId = $sentenceId , score = $score")

        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).reportScore(cid, currSongCode, sentenceId, score)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<ErrorMsgBean>() {})
    }

    /**
     * Reports a clap with the current song code, which is "" when no song is set; the response is
     * not checked.
     */
    override fun reportHandClap() {
        ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：上报鼓掌")
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .reportHandClap(cid, currSongCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<ErrorMsgBean>() {})
    }

    /**
     * 取消定时器
     */
    private fun cancelTimer() {
        readyTimer?.cancel()
        readyTimer = null
    }

    /**
     * When the player reports state 1, singing roles reapply their saved audio mode and update the
     * icon only if the switch returns 0; listeners are set to the accompaniment channel.
     */
    override fun onMusicPlayerStateChanged(state: Int, error: Int) {
        super.onMusicPlayerStateChanged(state, error)
        if (state == 1) {
            if (lastRole > 0) {
                if (mCurrentAudioMode == 1) {
                    // 伴唱
                    if (AudioHelper.getInstance().setYsdKtvAudioDualMonoMode(currChannel, 1) == 0) {
                        ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_banzou)
                    }
                } else {
                    // 原唱
                    if (AudioHelper.getInstance().setYsdKtvAudioDualMonoMode(currChannel, 0) == 0) {
                        ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_yuansheng)
                    }
                }
            } else {
                //旁听就是要听主持人伴唱
                ivAudioModeSwitch.setBackgroundResource(R.drawable.ic_chorus_song_banzou)
                AudioHelper.getInstance().setYsdKtvAudioDualMonoMode(currChannel, 1)
            }
        }
    }

    /**
     * Clears the download marker and the countdown, and detaches the lyric listener, so no lyric
     * callback reaches this view after it is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        downLoadSongCode = ""
        cancelTimer()
        songLrcView.setOnLrcClickListener(null)
    }
}
