package com.brarofen.group.utils.video

import android.content.Context
import com.brarofen.mediaplayer.player.IjkPlayer

/**
 * The decoder behind the image viewer's video pages: ijkplayer with accurate seeking and the
 * rotation that the file names, as the photo-wall video page sets them.
 */
class CustomMediaPlayer(context: Context) : IjkPlayer(context) {
    override fun setOptions() {
        mMediaPlayer.setOption(4, "enable-accurate-seek", 1)
        mMediaPlayer.setOption(4, "mediacodec-auto-rotate", 1)
    }
}
