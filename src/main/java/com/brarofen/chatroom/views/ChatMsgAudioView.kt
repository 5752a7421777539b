/*
 * Plays one voice clip through the app-wide SingleMediaPlayerUtils instance. A click either stops
 * or starts playback. bindAudio only sets the icon to match the shared player. updateAudioStatus
 * is the one place that talks to the player and changes the room volume. The player listener set
 * on start is shared, so a card learns that its clip has ended only while its listener is the
 * latest one set.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.media.MediaPlayer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.TeacherCardInfo
import com.brarofen.chatroom.utils.SingleMediaPlayerUtils
import com.brarofen.chatroom.utils.agora.AudioHelper

/**
 * 消息里的一段语音（导师名片）：点击在共用的 SingleMediaPlayerUtils 上播放或停止，
 * 显示播放/停止图标与时长。同一时间只有一张卡片在播放。
 */
open class ChatMsgAudioView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val ivPlay = ImageView(context)
    private val tvDuration = TextView(context)
    private var audioUrl: String? = null
    /**
     * Duration in milliseconds, turned into display text by TimeUtils.timeStamp2Date.
     */
    private var duration: Long = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // 60 × 60 is in raw pixels, not dp, so the icon size changes with screen density.
        addView(ivPlay, LayoutParams(60, 60))
        tvDuration.setPadding(12, 0, 0, 0)
        addView(tvDuration)
        ivPlay.setImageResource(R.drawable.room_ic_team_audio_play_plus)
        setOnClickListener {
            val player = SingleMediaPlayerUtils.getInstance()
            // Stops only when the shared player is on this clip and reports state true. Otherwise
            // a non-empty url starts it, which also replaces any other clip that is playing.
            if (player.currentUrl == audioUrl && player.state) {
                updateAudioStatus(false, true)
            } else if (!TextUtils.isEmpty(audioUrl)) {
                updateAudioStatus(true, true)
            }
        }
    }

    fun setData(cardInfo: TeacherCardInfo?) {
        bindAudio(cardInfo?.audio_url, cardInfo?.audio_duration ?: 0)
    }

    /**
     * Rebinding, for example a recycled row, never touches the player. needInvoMedia is false, so
     * the icon just shows stop if this url is the one the player is on and playing.
     */
    protected fun bindAudio(url: String?, durationMillis: Long) {
        audioUrl = url
        duration = durationMillis
        tvDuration.text = TimeUtils.timeStamp2Date(duration)
        val player = SingleMediaPlayerUtils.getInstance()
        updateAudioStatus(!TextUtils.isEmpty(url) && player.currentUrl == url && player.state, false)
    }

    /**
     * start picks the icon and the action. needInvoMedia false changes only the icon, which is
     * used from bind and from the player callbacks.
     */
    private fun updateAudioStatus(start: Boolean, needInvoMedia: Boolean) {
        if (!start) {
            if (needInvoMedia) {
                SingleMediaPlayerUtils.getInstance().stopMediaAndCallback()
            }
            ivPlay.setImageResource(R.drawable.room_ic_team_audio_play_plus)
            return
        }
        if (needInvoMedia) {
            // Replaces any earlier listener on the shared player. Room volume goes to state 1 once
            // the clip is prepared, and back to 0 on completion or error.
            SingleMediaPlayerUtils.getInstance().setOnPlayerStateListener(object : SingleMediaPlayerUtils.OnPlayerStateListener {
                override fun onPrepare(player: MediaPlayer) {
                    AudioHelper.getInstance().roomVolumeProcessing(1)
                }

                override fun onCompletion(player: MediaPlayer) {
                    updateAudioStatus(false, false)
                    AudioHelper.getInstance().roomVolumeProcessing(0)
                }

                override fun onPlayError(player: MediaPlayer?, playErrorType: Int) {
                    updateAudioStatus(false, false)
                    AudioHelper.getInstance().roomVolumeProcessing(0)
                }
            })
            // The click only starts playback for a non-empty url, so the "" fallback is never
            // reached from there.
            SingleMediaPlayerUtils.getInstance().resetMedia(audioUrl ?: "", false, -1)
        }
        // Shows the stop icon right away, before preparing has finished.
        ivPlay.setImageResource(R.drawable.room_ic_team_audio_stop_plus)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the shared player whenever it is on this card's url, playing or not, so playback
        // does not outlive the view.
        if (!TextUtils.isEmpty(audioUrl) && SingleMediaPlayerUtils.getInstance().currentUrl == audioUrl) {
            SingleMediaPlayerUtils.getInstance().stopMediaAndCallback()
            AudioHelper.getInstance().roomVolumeProcessing(0)
        }
    }
}
