package com.brarofen.post.multiItem.javapost

import com.brarofen.mediaplayer.listener.VideoListener
import com.brarofen.mediaplayer.player.IjkVideoView

/**
 * Keeps the screen on while a post's video plays in the list, and lets it go when the video
 * pauses, ends or fails.
 */
internal class JavaPostVideoListener(private val ijkItemVideo: IjkVideoView) : VideoListener {

    override fun onVideoStarted() {
        ijkItemVideo.keepScreenOn = true
    }

    override fun onVideoPaused() {
        ijkItemVideo.keepScreenOn = false
    }

    override fun onComplete() {
        ijkItemVideo.keepScreenOn = false
    }

    override fun onPrepared() {
    }

    override fun onError() {
        ijkItemVideo.keepScreenOn = false
    }

    override fun onInfo(what: Int, extra: Int) {
    }
}
