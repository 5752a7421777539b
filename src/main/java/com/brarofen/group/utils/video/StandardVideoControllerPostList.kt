package com.brarofen.group.utils.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brarofen.group.R
import com.brarofen.mediaplayer.controller.BaseVideoController
import com.brarofen.mediaplayer.player.IjkVideoView

/**
 * The controls over a video in the post list: the cover until the video plays, the play mark and
 * the video's length. In the list (controller type 1) a tap goes to the listener that
 * setOnVideoViewOnClickListener gives (the list opens the video full screen); otherwise a tap
 * plays or pauses the video in place.
 */
class StandardVideoControllerPostList @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseVideoController(context, attrs) {

    lateinit var thumb: ImageView
        private set
    private lateinit var startPlay: ImageView
    private lateinit var totalTime: TextView
    private var controllerType = 0
    private var videoViewOnClickListener: OnClickListener? = null

    override fun getLayoutId(): Int = R.layout.layout_standard_controller_post_list

    override fun initView() {
        super.initView()
        thumb = findViewById(R.id.thumb)
        startPlay = findViewById(R.id.start_play)
        totalTime = findViewById(R.id.total_time)
        setOnClickListener { view ->
            val listener = videoViewOnClickListener
            if (controllerType == 1 && listener != null) {
                listener.onClick(view)
            } else {
                mMediaPlayer?.let { if (it.isPlaying) it.pause() else it.start() }
            }
        }
    }

    fun setControllerType(type: Int) {
        controllerType = type
    }

    /** The length in seconds, shown as m:ss. */
    fun setMediaDuration(seconds: Int) {
        totalTime.text = StandardVideoControllerSquare.formatTime(seconds * 1000L)
    }

    fun setOnVideoViewOnClickListener(listener: OnClickListener?) {
        videoViewOnClickListener = listener
    }

    override fun setPlayState(playState: Int) {
        super.setPlayState(playState)
        val started = playState == IjkVideoView.STATE_PLAYING || playState == IjkVideoView.STATE_PAUSED
        thumb.visibility = if (started) View.GONE else View.VISIBLE
        startPlay.visibility = if (playState == IjkVideoView.STATE_PLAYING) View.GONE else View.VISIBLE
    }
}
