/*
 * Works through setPlayState, which the base controller calls for each player state. That method
 * shows the loading bar only while preparing, hides the cover once playing and shows it again when
 * idle or completed. It also marks the play button selected only while playing. Taps and the
 * full-screen button act on mMediaPlayer from the base class and are ignored while no player is
 * attached.
 */
package com.brarofen.group.utils.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.brarofen.group.R
import com.brarofen.mediaplayer.FullScreenInter
import com.brarofen.mediaplayer.controller.BaseVideoController
import com.brarofen.mediaplayer.player.IjkVideoView

/**
 * Controls over a full-width video (photo wall, previewer): the cover (thumb) until the video plays,
 * a loading bar while it prepares, a play/pause and full-screen bar; tapping the video plays or
 * pauses it, the full-screen button tells the FullScreenInter.
 */
class StandardVideoControllerSquare @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseVideoController(context, attrs) {

    val thumb: ImageView = findViewById(R.id.thumb)
    private val loading: View = findViewById(R.id.loading)
    private val bottomContainer: View = findViewById(R.id.bottom_container)
    private val ivPlay: ImageView = findViewById(R.id.iv_play)
    private var fullScreenChange: FullScreenInter? = null
    private var showLoading = true
    private var showBottom = true

    init {
        // The whole controller and the play button both toggle, so a tap anywhere on the video
        // plays or pauses it.
        setOnClickListener { togglePlay() }
        ivPlay.setOnClickListener { togglePlay() }
        findViewById<View>(R.id.fullscreen).setOnClickListener {
            val player = mMediaPlayer ?: return@setOnClickListener
            if (player.isFullScreen) {
                // The player switches its own full-screen mode first and then tells the
                // FullScreenInter; with none set, only the player changes and the screen keeps its
                // orientation.
                player.stopFullScreen(); fullScreenChange?.closeFullScreen()
            } else {
                player.startFullScreen(); fullScreenChange?.fullScreen()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.group_layout_standard_controller_square

    fun setFullScreenChange(fullScreenInter: FullScreenInter?) {
        fullScreenChange = fullScreenInter
    }

    /**
     * Clearing showLoading keeps the bar hidden in later PREPARING states too, since setPlayState
     * checks the flag.
     */
    fun hideLoadingProgress() {
        showLoading = false
        loading.visibility = View.GONE
    }

    /**
     * Sets the bar's visibility directly; setPlayState never changes it.
     */
    fun showBottomControllerView(show: Boolean) {
        showBottom = show
        bottomContainer.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun togglePlay() {
        val player = mMediaPlayer ?: return
        // The choice follows the player's isPlaying at the moment of the tap, so a paused or
        // not-yet-started video starts.
        if (player.isPlaying) player.pause() else player.start()
    }

    override fun setPlayState(playState: Int) {
        super.setPlayState(playState)
        loading.visibility = if (showLoading && playState == IjkVideoView.STATE_PREPARING) View.VISIBLE else View.GONE
        // States other than these four leave the cover as it was, so a paused video keeps its
        // cover hidden.
        if (playState == IjkVideoView.STATE_PLAYING) thumb.visibility = View.GONE
        if (playState == IjkVideoView.STATE_IDLE || playState == IjkVideoView.STATE_PLAYBACK_COMPLETED) thumb.visibility = View.VISIBLE
        // Selected only in STATE_PLAYING; paused, preparing and any other state clear it.
        ivPlay.isSelected = playState == IjkVideoView.STATE_PLAYING
    }
}
