/*
 * Shows a hero picture with a play button and plays that hero's audio clip through the shared
 * SingleMediaPlayerUtils player. setData binds the picture and clip length, then matches the icons
 * to whatever the shared player is doing with the same URL. A click toggles playback.
 * updateAudioStatus is the one place that swaps icons, starts or stops media and raises or
 * restores room volume through AudioHelper. Once the player reports it is prepared, the picture
 * spins and an 800 ms timer counts down the time left; completion, error, a stop click or
 * detaching resets the icons, animation, timer and label.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.media.MediaPlayer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.brarofen.android.uitl.TimeUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.KingGamePlayerHeroInfo
import com.brarofen.chatroom.utils.RxTimerUtil
import com.brarofen.chatroom.utils.SingleMediaPlayerUtils
import com.brarofen.chatroom.utils.agora.AudioHelper

import pl.droidsonroids.gif.GifImageView

class ChatMsgKingPlayerAudioView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * 英雄头像
     */
    private var ivPlayHero: ImageView? = null

    /**
     * 播放状态按钮
     */
    private var ivTeamAudioPlay: ImageView? = null

    /**
     * Shows the animated voice GIF while playing and a still stop image otherwise.
     */
    private var giftIv: GifImageView? = null

    /**
     * 音频资源
     */
    private var cardInfo: KingGamePlayerHeroInfo? = null

    /**
     * 音频时长
     */
    private var duration: Long = 0

    /**
     * 音频时长展示
     */
    private var tvAudioDuration: TextView? = null

    /**
     * 音频播放 定时器
     */
    private var mRxTimerUtil: RxTimerUtil? = null

    init {
        // Runs during construction, so the child views, click listener and timer all exist before
        // setData can be called.
        initView(context)
    }

    /**
     * 初始化View
     */
    fun initView(context: Context) {
        val view =
            View.inflate(context, R.layout.chat_room_layout_msg_king_game_audio_view, this)
        ivPlayHero = view.findViewById(R.id.ivPlayHero)
        ivTeamAudioPlay = view.findViewById(R.id.ivTeamAudioPlay)
        giftIv = view.findViewById(R.id.giftIv)
        tvAudioDuration = view.findViewById(R.id.tvAudioDuration)
        initListener()
        // The timer is created after the listener is set, but it is only used once playback is
        // prepared, which happens after a click.
        mRxTimerUtil = RxTimerUtil()
    }

    fun setData(cardInfo: KingGamePlayerHeroInfo?) {
        this.cardInfo = cardInfo
        GlideTools.loadImageCenterCrop(
            context,
            cardInfo?.pic,
            ivPlayHero,
            1,
            com.brarofen.android.R.color.base_transparent
        )
        // audio_duration is taken as seconds and stored in milliseconds, e.g. 15 becomes 15000. If
        // it is missing, duration stays 0 until the timer reads the length from the MediaPlayer.
        duration =
            cardInfo?.audio_duration?.times(1000) ?: 0
        tvAudioDuration?.text = TimeUtils.timeStamp2Date(
            duration
        )
        // Reads the state from the shared singleton so a view bound to the clip already playing
        // shows the stop icon. needInvoMedia is false, so binding never starts or stops audio.
        if (!TextUtils.isEmpty(SingleMediaPlayerUtils.getInstance().currentUrl)
            && SingleMediaPlayerUtils.getInstance().currentUrl == cardInfo?.audio_url
        ) {
            if (SingleMediaPlayerUtils.getInstance().state) {
                // 正在播放，更新状态
                updateAudioStatus(playHeroAudio = true, needInvoMedia = false)
            } else {
                //终止播放
                updateAudioStatus(playHeroAudio = false, needInvoMedia = false)
            }
        } else {
            //默认停止
            updateAudioStatus(playHeroAudio = false, needInvoMedia = false)
        }
    }

    /**
     * 初始化监听器
     */
    fun initListener() {
        setOnClickListener {
            // Same URL as the shared player: toggle it. Otherwise start this clip, which replaces
            // whatever the shared player held.
            if (!TextUtils.isEmpty(SingleMediaPlayerUtils.getInstance().currentUrl)
                && SingleMediaPlayerUtils.getInstance().currentUrl == cardInfo?.audio_url
            ) {
                if (SingleMediaPlayerUtils.getInstance().state) {
                    // 正在播放，停止
                    updateAudioStatus(playHeroAudio = false, needInvoMedia = true)
                } else {
                    updateAudioStatus(playHeroAudio = true, needInvoMedia = true)
                }
            } else {
                // A click on a card with an empty or null URL does nothing.
                if (!TextUtils.isEmpty(cardInfo?.audio_url)) {
                    updateAudioStatus(playHeroAudio = true, needInvoMedia = true)
                }
            }

        }
    }

    /**
     * 更新音频播放状态
     */
    private fun updateAudioStatus(playHeroAudio: Boolean, needInvoMedia: Boolean) {
        // With a null URL nothing changes at all, not even the icons.
        if (cardInfo?.audio_url != null) {
            if (playHeroAudio) {
                if (needInvoMedia) {
                    // The listener is registered before resetMedia so the prepare callback reaches
                    // this view. Spinning and the volume change wait for onPrepare, not for the
                    // click.
                    SingleMediaPlayerUtils.getInstance().setOnPlayerStateListener(object : SingleMediaPlayerUtils.OnPlayerStateListener {
                        override fun onPrepare(mp: MediaPlayer) {
                            startPlayHeroAnim()
                            AudioHelper.getInstance().roomVolumeProcessing(1)
                        }

                        override fun onCompletion(mediaPlayer: MediaPlayer) {
                            // Completion and error take the stop path with needInvoMedia false,
                            // because the player has already ended.
                            updateAudioStatus(playHeroAudio = false, needInvoMedia = false)
                        }

                        override fun onPlayError(mp: MediaPlayer?, what: Int) {
                            super.onPlayError(mp, what)
                            updateAudioStatus(playHeroAudio = false, needInvoMedia = false)
                        }
                    })
                    SingleMediaPlayerUtils.getInstance()
                        .resetMedia(cardInfo?.audio_url ?: "", false, -1)
                }
                // The stop icon and voice GIF appear at once, before the clip is prepared.
                ivTeamAudioPlay?.setImageResource(R.drawable.room_ic_team_audio_stop)
                giftIv?.setImageResource(R.drawable.room_gif_team_audio_voice)
            } else {
                if (needInvoMedia) {
                    // Only a user stop tells the shared player to stop. Callback-driven stops just
                    // reset this view.
                    SingleMediaPlayerUtils.getInstance().stopMediaAndCallback()
                }
                ivTeamAudioPlay?.setImageResource(R.drawable.room_ic_team_audio_play)
                giftIv?.setImageResource(R.drawable.room_ic_team_audio_voice_stop)
                // The rotation uses fillAfter, so it is both cancelled and cleared to leave no
                // rotated state behind.
                ivPlayHero?.animation?.cancel()
                ivPlayHero?.clearAnimation()
                cancelTimer()
                // Pairs with roomVolumeProcessing(1) in onPrepare.
                AudioHelper.getInstance().roomVolumeProcessing(0)
            }
        }
    }

    /**
     * 播放头像动画
     */
    private fun startPlayHeroAnim() {
        // The countdown starts together with the spin, both after prepare.
        initTimerInterval()
        ivPlayHero?.let {
            val animation = RotateAnimation(
                0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            val lin = LinearInterpolator()
            animation.interpolator = lin
            // One full turn every 4000 ms; a repeatCount of -1 repeats without end.
            animation.duration = 4000
            animation.repeatCount = -1
            animation.fillAfter = true
            it.startAnimation(animation)
        }
    }

    /**
     * 初始化定时器
     */
    private fun initTimerInterval() {
        // Cancelling first keeps a second prepare from running two intervals at once.
        mRxTimerUtil?.cancel()
        mRxTimerUtil?.interval(800, object : RxTimerUtil.IRxNext {
            override fun doNext(number: Long) {
                if (SingleMediaPlayerUtils.getMediaPlayer().isPlaying) {
                    // Fills in the length when the card gave none. With duration 15000 and
                    // position 6000, the label shows 9000 ms left.
                    if (0L == duration) {
                        duration = SingleMediaPlayerUtils.getMediaPlayer().duration.toLong()
                    }
                    val curPosition: Long =
                        SingleMediaPlayerUtils.getMediaPlayer().currentPosition.toLong()
                    tvAudioDuration?.text =
                        TimeUtils.timeStamp2Date(duration - curPosition)
                } else {
                    // When the player is no longer playing, the timer stops itself and the label
                    // shows the full length again.
                    mRxTimerUtil?.cancel()
                    tvAudioDuration?.text = TimeUtils.timeStamp2Date(duration)
                }

            }
        })
    }

    /**
     * 取消语音播放计时器
     */
    fun cancelTimer() {
        mRxTimerUtil?.cancel()
        tvAudioDuration?.let {
            // Restores the full length, so a stopped card never keeps a partial countdown.
            it.text = TimeUtils.timeStamp2Date(duration)
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ivPlayHero?.animation?.cancel()
        ivPlayHero?.clearAnimation()
        cancelTimer()
        // Detaching stops the shared player whatever URL it holds, then restores room volume.
        SingleMediaPlayerUtils.getInstance().stopMediaAndCallback()
        AudioHelper.getInstance().roomVolumeProcessing(0)
    }
}
