/*
 * Plays one voice clip from a chat card through the shared SingleMediaPlayerUtils player, showing
 * a play or stop icon, a rotating hero avatar and a countdown of the time left. setData binds a
 * KingTeamAudioPlusBean and, if the shared player already holds this card's URL, restores the
 * playing or stopped look; clicks toggle playback. updateAudioStatus switches the icons and, when
 * asked, the player itself. The player's prepare callback starts the rotation and an 800 ms
 * polling timer, while completion, error, a stop click or detaching from the window reset the
 * visuals and call roomVolumeProcessing(0).
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.media.MediaPlayer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.brarofen.android.uitl.TimeUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.KingTeamAudioPlusBean
import com.brarofen.chatroom.utils.RxTimerUtil
import com.brarofen.chatroom.utils.SingleMediaPlayerUtils
import com.brarofen.chatroom.utils.agora.AudioHelper

import pl.droidsonroids.gif.GifImageView

/*
 *==============================
 * 语音模块
 *==============================
 */
class ChatMsgTeamAudioPlusView : ConstraintLayout {
    private var ivPlayHero: ImageView? = null
    private var ivTeamAudioPlay: ImageView? = null
    private var giftIv: GifImageView? = null
    private var cardInfo: KingTeamAudioPlusBean? = null
    private var tvAudioDuration: TextView? = null
    /**
     * Clip length from the bean, used in the same unit as MediaPlayer positions because the timer
     * subtracts currentPosition from it; it also sets the time for one turn of the avatar.
     */
    private var duration: Long = 0
    private var mRxTimerUtil: RxTimerUtil? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, -1)

    /**
     * Every constructor ends here, so the layout is inflated and the click listener set once per
     * instance.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    fun initView(context: Context?) {
        val inflate = inflate(context, R.layout.chat_room_layout_msg_team_audio_plus_view, this)
        ivPlayHero = inflate.findViewById(R.id.ivPlayHero)
        ivTeamAudioPlay = inflate.findViewById(R.id.ivTeamAudioPlay)
        giftIv = inflate.findViewById(R.id.giftIv)
        tvAudioDuration = inflate.findViewById(R.id.tvAudioDuration)
        initListener()
        mRxTimerUtil = RxTimerUtil()
    }

    fun setData(cardInfo: KingTeamAudioPlusBean?) {
        this.cardInfo = cardInfo
        GlideTools.loadImageCenterCrop(context, cardInfo?.hero_head, ivPlayHero, 1, com.brarofen.android.R.color.base_transparent)
        // A null bean or a missing length gives 0, which the timer later replaces with the
        // player's own duration.
        duration = cardInfo?.audio_duration ?: 0
        tvAudioDuration?.text = TimeUtils.timeStamp2Date(duration)

        // When the shared player holds no URL or another URL, nothing is changed here.
        if (TextUtils.isEmpty(SingleMediaPlayerUtils.getInstance().currentUrl)
                || SingleMediaPlayerUtils.getInstance().currentUrl != cardInfo?.audio_url) {

        } else {
            // needInvoMedia is false in both calls, so only the icons follow the player's current
            // state and the player is left as it is.
            if (SingleMediaPlayerUtils.getInstance().state) {
                updateAudioStatus(true, false)
            } else {
                updateAudioStatus(false, false)
            }
        }
    }

    fun initListener() {
        // With no URL or another URL loaded, a click starts this clip only if it has a non-empty
        // URL; with this URL loaded, the click toggles between stop and start based on the
        // player's state.
        setOnClickListener {
            if (TextUtils.isEmpty(SingleMediaPlayerUtils.getInstance().currentUrl)
                    || SingleMediaPlayerUtils.getInstance().currentUrl != cardInfo?.audio_url) {
                if (!TextUtils.isEmpty(cardInfo?.audio_url)) {
                    updateAudioStatus(true, true)
                }
            } else {
                if (SingleMediaPlayerUtils.getInstance().state) {
                    updateAudioStatus(false, true)
                } else {
                    updateAudioStatus(true, true)
                }
            }
        }
    }

    /**
     * start picks the playing or stopped look; needInvoMedia says whether to also command the
     * shared player or only sync the visuals. Nothing happens when the bean has no audio URL.
     */
    private fun updateAudioStatus(start: Boolean, needInvoMedia: Boolean) {
        if (cardInfo?.audio_url != null) {
            if (!start) {
                if (needInvoMedia) {
                    SingleMediaPlayerUtils.getInstance().stopMediaAndCallback()
                }
                ivTeamAudioPlay?.setImageResource(R.drawable.room_ic_team_audio_play_plus)
                giftIv?.setImageResource(R.drawable.room_ic_team_audio_voice_stop_plus)
                ivPlayHero?.animation?.cancel()
                ivPlayHero?.clearAnimation()
                cancelTimer()
                AudioHelper.getInstance().roomVolumeProcessing(0)
            } else {
                if (needInvoMedia) {
                    // The listener is registered before resetMedia so the prepare, completion and
                    // error events of this clip reach this view.
                    SingleMediaPlayerUtils.getInstance().setOnPlayerStateListener(object : SingleMediaPlayerUtils.OnPlayerStateListener {
                        override fun onPrepare(mediaPlayer: MediaPlayer) {
                            startPlayHeroAnim()
                            AudioHelper.getInstance().roomVolumeProcessing(1)
                        }

                        // Completion and error pass needInvoMedia false, so the player, which has
                        // already stopped, is not stopped again.
                        override fun onCompletion(mediaPlayer: MediaPlayer) {
                            updateAudioStatus(false, false)
                        }

                        override fun onPlayError(mediaPlayer: MediaPlayer?, what: Int) {
                            super.onPlayError(mediaPlayer, what)
                            updateAudioStatus(false, false)
                        }
                    })
                    SingleMediaPlayerUtils.getInstance().resetMedia(cardInfo?.audio_url ?:"", false, -1)
                }
                // The icons change at once, while rotation, the countdown and
                // roomVolumeProcessing(1) wait for onPrepare.
                ivTeamAudioPlay?.setImageResource(R.drawable.room_ic_team_audio_stop_plus)
                giftIv?.setImageResource(R.drawable.room_gif_team_audio_voice_plus)
            }
        }
    }

    private fun startPlayHeroAnim() {
        initTimerInterval()
        ivPlayHero?.let {
            // Rotates around the avatar's centre; with a duration of 15000 the avatar makes one
            // full turn every 15 s and repeats until cancelled.
            val ra = RotateAnimation(0F, 360F, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
            ra.interpolator = LinearInterpolator()
            ra.duration = duration
            ra.repeatCount = Animation.INFINITE
            ra.fillAfter = true
            it.startAnimation(ra)
        }
    }

    private fun initTimerInterval() {
        // Cancelling first keeps a second prepare from leaving two timers running.
        mRxTimerUtil?.cancel()
        mRxTimerUtil?.interval(800, object : RxTimerUtil.IRxNext {
            override fun doNext(number: Long) {
                // While playing, the label shows time left, e.g. 15000 - 4000 = 11000; once
                // playback ends, the timer stops itself and restores the full length.
                if (SingleMediaPlayerUtils.getMediaPlayer().isPlaying) {
                    if (0L == duration) {
                        duration = SingleMediaPlayerUtils.getMediaPlayer().duration.toLong()
                    }
                    val currentPosition = SingleMediaPlayerUtils.getMediaPlayer().currentPosition
                    tvAudioDuration?.text = TimeUtils.timeStamp2Date(duration - currentPosition)
                } else {
                    mRxTimerUtil?.cancel()
                    tvAudioDuration?.text = TimeUtils.timeStamp2Date(duration)
                }
            }
        })
    }

    /**
     * Also resets the label to the full clip length, so any stop shows the original duration
     * again.
     */
    fun cancelTimer() {
        mRxTimerUtil?.cancel()
        tvAudioDuration?.text = TimeUtils.timeStamp2Date(duration)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ivPlayHero?.animation?.cancel()
        ivPlayHero?.clearAnimation()
        cancelTimer()
        // stopMediaAndCallback is called whether or not the shared player holds this card's URL.
        SingleMediaPlayerUtils.getInstance().stopMediaAndCallback()
        AudioHelper.getInstance().roomVolumeProcessing(0)
    }
}
