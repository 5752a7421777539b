package com.brarofen.group.utils.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brarofen.group.R
import com.brarofen.mediaplayer.controller.BaseVideoController
import com.brarofen.mediaplayer.player.IjkVideoView
import java.util.Locale

/**
 * Controls over a video in the post list: the cover (thumb) with the video's length until it plays;
 * a tap on the video goes to the listener that setOnVideoViewOnClickListener hands in.
 */
class StandardVideoControllerPostList @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseVideoController(context, attrs) {

    val thumb: ImageView = findViewById(R.id.thumb)
    private val tvDuration: TextView = findViewById(R.id.total_time)
    private var controllerType = 0

    override fun getLayoutId(): Int = R.layout.layout_standard_controller_post_list

    fun setControllerType(type: Int) {
        controllerType = type
    }

    /** The video's length in seconds, shown as m:ss on the cover. */
    fun setMediaDuration(seconds: Int) {
        tvDuration.text = if (seconds > 0) String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60) else ""
    }

    fun setOnVideoViewOnClickListener(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }

    override fun setPlayState(playState: Int) {
        super.setPlayState(playState)
        val playing = playState == IjkVideoView.STATE_PLAYING || playState == IjkVideoView.STATE_PAUSED
        thumb.visibility = if (playing) View.GONE else View.VISIBLE
        tvDuration.visibility = thumb.visibility
    }
}
