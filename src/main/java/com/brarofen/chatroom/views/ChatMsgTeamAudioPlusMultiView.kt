/*
 * Plays either one audio clip or a list of segments back to back through the shared
 * SingleMediaPlayerUtils player, and shows a play/stop icon, an animated GIF and a countdown.
 * setData sets up single-clip mode and matches the icons to the shared player if it already holds
 * this URL; setMultiAudioData switches to segment mode and sums the declared durations. A click
 * takes the segment path when the list is non-empty and the single-clip path otherwise. In segment
 * mode playCurrentAudio installs a fresh player listener for each segment, and its completion
 * callback advances the index and posts the next segment. Both modes share the timer, the duration
 * text, the duration field and the player's one listener slot, so each start replaces the previous
 * listener.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.media.MediaPlayer
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.brarofen.android.uitl.TimeUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.KingTeamAudioPlusBean
import com.brarofen.chatroom.utils.RxTimerUtil
import com.brarofen.chatroom.utils.SingleMediaPlayerUtils
import com.brarofen.chatroom.utils.agora.AudioHelper

import pl.droidsonroids.gif.GifImageView

import kotlin.math.max
import kotlin.math.min

/**
 * 多段音频播放
 */
class ChatMsgTeamAudioPlusMultiView : ConstraintLayout {

    private var ivTeamAudioPlay: ImageView? = null
    private var giftIv: GifImageView? = null
    private var tvAudioDuration: TextView? = null

    /**
     * One timer drives the countdown in both modes; every start cancels it before scheduling
     * again, so only one interval runs at a time.
     */
    private var mRxTimerUtil: RxTimerUtil? = null
    private var audioUrl: String? = null
    /**
     * Duration shown when idle: the clip length from setData, or the segment total after
     * setMultiAudioData; the single-clip timer fills it from the player when it is 0.
     */
    private var duration: Long = 0

    private var audioList: List<KingTeamAudioPlusBean>? = null
    /**
     * Index of the segment now playing; -1 means segment playback is idle, and the click handler
     * and setMultiAudioData test it to decide whether playback is under way.
     */
    private var currentPlayIndex: Int = -1
    /**
     * Sum of the declared durations of the segments already finished in the current run, used to
     * work out the remaining total at the start of each segment.
     */
    private var playedDuration: Long = 0
    private var totalDuration: Long = 0
    private var onPlayIndexChangeListener: OnPlayIndexChangeListener? = null

    companion object {
        private const val TAG = "MultiAudioView"
    }

    interface OnPlayIndexChangeListener {
        fun onPlayIndexChanged(index: Int)
        fun onPlayComplete()
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, -1)
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : super(
        context, attrs, defStyleAttr
    ) {
        initView(context)
    }

    fun initView(context: Context) {
        val view = inflate(context, R.layout.chat_room_layout_msg_team_audio_plus_multi_view, this)
        ivTeamAudioPlay = view.findViewById(R.id.ivTeamAudioPlay)
        giftIv = view.findViewById(R.id.giftIv)
        tvAudioDuration = view.findViewById(R.id.tvAudioDuration)
        initListener()
        mRxTimerUtil = RxTimerUtil()
    }

    fun setData(audioUrl: String?, audioDuration: Long) {
        this.audioUrl = audioUrl
        duration = audioDuration
        tvAudioDuration?.text = TimeUtils.timeStamp2Date(audioDuration)
        // If the shared player already holds this URL, only the icons are synced to its state
        // (needInvoMedia false), so rebinding a view does not restart or stop playback.
        if (!TextUtils.isEmpty(SingleMediaPlayerUtils.getInstance().currentUrl) && SingleMediaPlayerUtils.getInstance().currentUrl == audioUrl) {
            if (SingleMediaPlayerUtils.getInstance().state) {
                updateAudioStatus(true, false)
            } else {
                updateAudioStatus(false, false)
            }
        }
    }

    /**
     * 多段音频数据
     */
    fun setMultiAudioData(
        list: List<KingTeamAudioPlusBean>?,
        listener: OnPlayIndexChangeListener?
    ) {
        Log.d(TAG, "setMultiAudioData: list size = ${list?.size}, currentPlayIndex = ${currentPlayIndex}")

        // Stops any run already in progress before the list is replaced, so the old listener's
        // callbacks cannot advance through the new list.
        if (currentPlayIndex >= 0) {
            SingleMediaPlayerUtils.getInstance().stopMediaAndCallback()
            mRxTimerUtil?.cancel()
        }

        this.audioList = list
        this.onPlayIndexChangeListener = listener
        this.currentPlayIndex = -1
        this.playedDuration = 0
        this.totalDuration = 0

        // Total is the sum of declared durations, e.g. 3000 + 5000 + 2000 ms gives 10000; an empty
        // or null list leaves it 0.
        list?.forEachIndexed { index, item ->
            Log.d(TAG, "setMultiAudioData: item[$index] duration = ${item.audio_duration}")
            totalDuration += item.audio_duration
        }
        duration = totalDuration
        Log.d(TAG, "setMultiAudioData: totalDuration = $totalDuration")

        tvAudioDuration?.text = TimeUtils.timeStamp2Date(totalDuration)
        ivTeamAudioPlay?.setImageResource(R.drawable.room_ic_team_audio_play_plus)
        giftIv?.setImageResource(R.drawable.room_ic_team_audio_voice_stop_plus)
    }

    fun initListener() {
        setOnClickListener {
            if (audioList != null && audioList!!.isNotEmpty()) {
                // Stops only when a run is active and the player reports playing; any other state
                // restarts from segment 0 rather than resuming.
                if (currentPlayIndex >= 0 && SingleMediaPlayerUtils.getInstance().state) {
                    stopMultiAudio()
                } else {
                    startMultiAudioPlay()
                }
                return@setOnClickListener
            }

            // Single-clip mode: toggles when the shared player already holds this URL, otherwise
            // starts this clip when it has a non-empty URL.
            if (!TextUtils.isEmpty(SingleMediaPlayerUtils.getInstance().currentUrl)
                && SingleMediaPlayerUtils.getInstance().currentUrl == audioUrl
            ) {
                if (SingleMediaPlayerUtils.getInstance().state) {
                    updateAudioStatus(false, true)
                } else {
                    updateAudioStatus(true, true)
                }
            } else {
                if (!TextUtils.isEmpty(audioUrl)) {
                    updateAudioStatus(true, true)
                }
            }
        }
    }

    private fun startMultiAudioPlay() {
        if (audioList.isNullOrEmpty()) {
            return
        }
        Log.d(TAG, "startMultiAudioPlay: totalDuration = $totalDuration")
        currentPlayIndex = 0
        playedDuration = 0
        playCurrentAudio()
    }

    /**
     * Plays audioList[currentPlayIndex]. When the index runs past the end it finishes the whole
     * run; segments with empty URLs are skipped by recursion, so a list where every URL is empty
     * goes straight to completion.
     */
    private fun playCurrentAudio() {
        val list = audioList ?: return
        Log.d(TAG, "playCurrentAudio: currentPlayIndex = $currentPlayIndex, listSize = ${list.size}, playedDuration = $playedDuration, totalDuration = $totalDuration")

        if (currentPlayIndex < 0 || currentPlayIndex >= list.size) {
            Log.d(TAG, "playCurrentAudio: index out of range, complete")
            onMultiAudioComplete()
            return
        }

        val item = list[currentPlayIndex]
        val url = item.audio_url
        if (url.isNullOrEmpty()) {
            Log.d(TAG, "playCurrentAudio: url is empty, skip to next")
            currentPlayIndex++
            playCurrentAudio()
            return
        }

        onPlayIndexChangeListener?.onPlayIndexChanged(currentPlayIndex)
        ivTeamAudioPlay?.setImageResource(R.drawable.room_ic_team_audio_stop_plus)
        giftIv?.setImageResource(R.drawable.room_gif_team_audio_voice_plus)

        // Captured per call so the listener below can tell whether its own segment is still the
        // current one when a callback arrives.
        val playingIndex = currentPlayIndex
        val currentDuration = item.audio_duration
        // Remaining total at the start of this segment; with durations 3000, 5000, 2000 the second
        // segment starts with 10000 - 3000 = 7000.
        val remainingDuration = totalDuration - playedDuration

        Log.d(TAG, "playCurrentAudio: playingIndex = $playingIndex, currentDuration = $currentDuration, remainingDuration = $remainingDuration")
        // Guards against a second completion call for the same segment, which would otherwise add
        // its duration twice and skip a segment.
        var isCompletionHandled = false

        SingleMediaPlayerUtils.getInstance().setOnPlayerStateListener(object :
            SingleMediaPlayerUtils.OnPlayerStateListener {
            override fun onPrepare(mediaPlayer: MediaPlayer) {
                Log.d(TAG, "onPrepare: playingIndex = $playingIndex, mediaPlayer.duration = ${mediaPlayer.duration}, remainingDuration = $remainingDuration")
                initMultiTimerInterval(remainingDuration)
                AudioHelper.getInstance().roomVolumeProcessing(1)
            }

            override fun onCompletion(mediaPlayer: MediaPlayer) {
                if (isCompletionHandled) {
                    Log.d(TAG, "onCompletion: already handled, skip. playingIndex = $playingIndex")
                    return
                }
                // Ignores a completion from a listener whose segment is no longer current, for
                // example after the run was reset.
                if (currentPlayIndex != playingIndex) {
                    Log.d(TAG, "onCompletion: index mismatch, skip. currentPlayIndex = $currentPlayIndex, playingIndex = $playingIndex")
                    return
                }
                isCompletionHandled = true

                Log.d(TAG, "onCompletion: playingIndex = $playingIndex, currentDuration = $currentDuration, playedDuration(before) = $playedDuration")
                mRxTimerUtil?.cancel()
                // Declared durations are added, not measured ones, so the countdown follows the
                // durations in the list even if the real audio length differs.
                playedDuration += currentDuration
                Log.d(TAG, "onCompletion: playedDuration(after) = $playedDuration, remaining = ${totalDuration - playedDuration}")
                currentPlayIndex = playingIndex + 1
                Log.d(TAG, "onCompletion: next currentPlayIndex = $currentPlayIndex")
                // Posted so the next segment starts after this callback returns instead of inside
                // it.
                post { playCurrentAudio() }
            }

            override fun onPlayError(mediaPlayer: MediaPlayer?, errorCode: Int) {
                super.onPlayError(mediaPlayer, errorCode)
                Log.e(TAG, "onPlayError: playingIndex = $playingIndex, errorCode = $errorCode")
                // Any error ends the whole run rather than skipping to the next segment.
                post { stopMultiAudio() }
            }
        })

        SingleMediaPlayerUtils.getInstance().resetMedia(url, false, -1)
    }

    /**
     * Resets segment state, restores the idle icons and the total-duration text, lowers the room
     * volume handling with 0 and tells the listener. The stop path and the end of the list both
     * come through here.
     */
    private fun onMultiAudioComplete() {
        Log.d(TAG, "onMultiAudioComplete")
        currentPlayIndex = -1
        playedDuration = 0
        ivTeamAudioPlay?.setImageResource(R.drawable.room_ic_team_audio_play_plus)
        giftIv?.setImageResource(R.drawable.room_ic_team_audio_voice_stop_plus)

        cancelTimer()

        tvAudioDuration?.text = TimeUtils.timeStamp2Date(totalDuration)
        AudioHelper.getInstance().roomVolumeProcessing(0)
        onPlayIndexChangeListener?.onPlayComplete()
    }

    private fun stopMultiAudio() {
        Log.d(TAG, "stopMultiAudio")
        SingleMediaPlayerUtils.getInstance().stopMediaAndCallback()
        onMultiAudioComplete()
    }

    private fun initMultiTimerInterval(remainingDuration: Long) {
        mRxTimerUtil?.cancel()
        Log.d(TAG, "initMultiTimerInterval: remainingDuration = $remainingDuration")
        var lastDisplayedRemaining = remainingDuration
        // Every 800 ms shows the remaining total minus the player position, e.g. 7000 - 1200 =
        // 5800 ms during the second segment; ticks are skipped while the player is absent or
        // paused.
        mRxTimerUtil?.interval(800, object : RxTimerUtil.IRxNext {
            override fun doNext(number: Long) {
                try {
                    val mediaPlayer = SingleMediaPlayerUtils.getMediaPlayer()
                    if (mediaPlayer == null || !mediaPlayer.isPlaying) {
                        Log.d(TAG, "timer doNext: mediaPlayer not playing, mediaPlayer = $mediaPlayer")
                        return
                    }
                    val currentPosition = mediaPlayer.currentPosition.toLong()
                    val displayRemaining = remainingDuration - currentPosition
                    Log.d(TAG, "timer doNext: remainingDuration = $remainingDuration, currentPosition = $currentPosition, remaining = $displayRemaining, lastDisplayed = $lastDisplayedRemaining")
                    // Keeps the shown value from rising: if the position jumps back, the last,
                    // lower value stays on screen.
                    val finalRemaining = min(displayRemaining, lastDisplayedRemaining)
                    lastDisplayedRemaining = finalRemaining
                    tvAudioDuration?.text =
                        TimeUtils.timeStamp2Date(max(0L, finalRemaining))
                } catch (e: Exception) {
                    Log.e(TAG, "timer doNext error: ${e.message}")
                    mRxTimerUtil?.cancel()
                }
            }
        })
    }

    /**
     * start chooses play or stop; needInvoMedia chooses whether the shared player is actually
     * driven or only the icons are changed to match it.
     */
    private fun updateAudioStatus(start: Boolean, needInvoMedia: Boolean) {
        if (audioUrl.isNullOrEmpty()) return

        if (start) {
            if (needInvoMedia) {
                // Installs a listener for single-clip mode; its completion and error both return
                // the view to the stopped look.
                SingleMediaPlayerUtils.getInstance()
                    .setOnPlayerStateListener(object :
                        SingleMediaPlayerUtils.OnPlayerStateListener {
                        override fun onPrepare(mediaPlayer: MediaPlayer) {
                            initTimerInterval()
                            AudioHelper.getInstance().roomVolumeProcessing(1)
                        }

                        override fun onCompletion(mediaPlayer: MediaPlayer) {
                            updateAudioStatus(false, false)
                        }

                        override fun onPlayError(mediaPlayer: MediaPlayer?, errorCode: Int) {
                            super.onPlayError(mediaPlayer, errorCode)
                            updateAudioStatus(false, false)
                        }
                    })
                SingleMediaPlayerUtils.getInstance().resetMedia(audioUrl ?: "", false, -1)
            }
            ivTeamAudioPlay?.setImageResource(R.drawable.room_ic_team_audio_stop_plus)
            giftIv?.setImageResource(R.drawable.room_gif_team_audio_voice_plus)
        } else {
            if (needInvoMedia) {
                SingleMediaPlayerUtils.getInstance().stopMediaAndCallback()
            }
            ivTeamAudioPlay?.setImageResource(R.drawable.room_ic_team_audio_play_plus)
            giftIv?.setImageResource(R.drawable.room_ic_team_audio_voice_stop_plus)

            cancelTimer()
            AudioHelper.getInstance().roomVolumeProcessing(0)
        }
    }

    /**
     * Single-clip countdown: duration minus position on each 800 ms tick; once the player is not
     * playing, the timer stops and the full duration is shown again.
     */
    private fun initTimerInterval() {
        mRxTimerUtil?.cancel()
        mRxTimerUtil?.interval(800, object : RxTimerUtil.IRxNext {
            override fun doNext(number: Long) {
                if (SingleMediaPlayerUtils.getMediaPlayer().isPlaying) {
                    if (0L == duration) {
                        duration = SingleMediaPlayerUtils.getMediaPlayer().duration.toLong()
                    }
                    val currentPosition =
                        SingleMediaPlayerUtils.getMediaPlayer().currentPosition.toLong()
                    tvAudioDuration?.text =
                        TimeUtils.timeStamp2Date(duration - currentPosition)
                } else {
                    mRxTimerUtil?.cancel()
                    tvAudioDuration?.text = TimeUtils.timeStamp2Date(duration)
                }
            }
        })
    }

    /**
     * Cancels the countdown and restores the idle duration text; the player itself is not touched.
     */
    fun cancelTimer() {
        mRxTimerUtil?.cancel()
        tvAudioDuration?.text = TimeUtils.timeStamp2Date(duration)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelTimer()
        // Stops the shared player whatever URL it holds, so removing this view ends any playback
        // going through the singleton.
        SingleMediaPlayerUtils.getInstance().stopMediaAndCallback()
        AudioHelper.getInstance().roomVolumeProcessing(0)
    }
}
