package com.brarofen.usercenter.widget

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * A game's voice introduction on the home page's info tab: shows its length in seconds and plays
 * the recording on a tap; hidden when the game has none.
 */
class UserGameVoiceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var speech: String = ""
    private var player: MediaPlayer? = null

    init {
        setOnClickListener { play() }
    }

    fun setVoiceData(speech: String, duration: Long) {
        this.speech = speech
        visibility = if (speech.isEmpty()) View.GONE else View.VISIBLE
        text = "${duration}\""
    }

    private fun play() {
        if (speech.isEmpty()) {
            return
        }
        player?.release()
        player = MediaPlayer().apply {
            try {
                setDataSource(speech)
                setOnPreparedListener { it.start() }
                prepareAsync()
            } catch (e: Exception) {
                release()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        player?.release()
        player = null
    }
}
