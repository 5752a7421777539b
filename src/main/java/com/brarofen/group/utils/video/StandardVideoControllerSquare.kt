package com.brarofen.group.utils.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import com.brarofen.group.R
import com.brarofen.group.databinding.GroupLayoutStandardControllerSquareBinding
import com.brarofen.mediaplayer.FullScreenInter
import com.brarofen.mediaplayer.controller.BaseVideoController
import com.brarofen.mediaplayer.player.IjkVideoView

/**
 * The controls over a square video (photo-wall pages, the image viewer's video pages): the cover
 * until the video plays, the play button, the loading ring while it prepares, and a bottom bar
 * with the position, the seek bar, the length and the full-screen button. Entering or leaving
 * full screen is told to the FullScreenInter that setFullScreenChange gives.
 */
class StandardVideoControllerSquare @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseVideoController(context, attrs) {

    private lateinit var binding: GroupLayoutStandardControllerSquareBinding
    private var showLoading = true
    private var showBottom = true
    private var fullScreenChange: FullScreenInter? = null

    val thumb: ImageView
        get() = binding.thumb

    private val progressTick = object : Runnable {
        override fun run() {
            val player = mMediaPlayer ?: return
            if (player.isPlaying) {
                showProgress(player.currentPosition, player.duration)
                postDelayed(this, 1000)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.group_layout_standard_controller_square

    override fun initView() {
        binding = GroupLayoutStandardControllerSquareBinding.inflate(LayoutInflater.from(context), this, true)
        val playOrPause = View.OnClickListener {
            mMediaPlayer?.let { if (it.isPlaying) it.pause() else it.start() }
        }
        binding.startPlay.setOnClickListener(playOrPause)
        binding.ivPlay.setOnClickListener(playOrPause)
        binding.ivReplay.setOnClickListener(playOrPause)
        binding.fullscreen.setOnClickListener {
            val player = mMediaPlayer ?: return@setOnClickListener
            if (player.isFullScreen) {
                player.stopFullScreen()
                fullScreenChange?.closeFullScreen()
            } else {
                player.startFullScreen()
                fullScreenChange?.fullScreen()
            }
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    mMediaPlayer?.seekTo(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
    }

    fun hideLoadingProgress() {
        showLoading = false
        binding.loading.visibility = View.GONE
    }

    fun setFullScreenChange(fullScreenChange: FullScreenInter?) {
        this.fullScreenChange = fullScreenChange
    }

    fun showBottomControllerView(show: Boolean) {
        showBottom = show
        binding.bottomContainer.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setPlayState(playState: Int) {
        super.setPlayState(playState)
        val playing = playState == IjkVideoView.STATE_PLAYING
        binding.thumb.visibility =
            if (playing || playState == IjkVideoView.STATE_PAUSED) View.GONE else View.VISIBLE
        binding.loading.visibility =
            if (showLoading && playState == IjkVideoView.STATE_PREPARING) View.VISIBLE else View.GONE
        binding.completeContainer.visibility =
            if (playState == IjkVideoView.STATE_PLAYBACK_COMPLETED) View.VISIBLE else View.GONE
        binding.startPlay.visibility =
            if (playing || playState == IjkVideoView.STATE_PREPARING || playState == IjkVideoView.STATE_PLAYBACK_COMPLETED) View.GONE else View.VISIBLE
        binding.ivPlay.isSelected = playing
        removeCallbacks(progressTick)
        if (playing) {
            post(progressTick)
        }
    }

    private fun showProgress(position: Long, duration: Long) {
        binding.seekBar.max = duration.toInt()
        binding.seekBar.progress = position.toInt()
        binding.currTime.text = formatTime(position)
        binding.totalTime.text = formatTime(duration)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(progressTick)
        super.onDetachedFromWindow()
    }

    companion object {
        /** Milliseconds as m:ss, e.g. 75000 as 1:15. */
        fun formatTime(millis: Long): String {
            val seconds = millis / 1000
            return "%d:%02d".format(seconds / 60, seconds % 60)
        }
    }
}
