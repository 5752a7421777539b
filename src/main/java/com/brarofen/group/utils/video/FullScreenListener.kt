package com.brarofen.group.utils.video

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import com.brarofen.mediaplayer.FullScreenInter

/**
 * Full-screen switch of the previewer's video pages (IJKPlayerImpl): turns the previewer's screen
 * to landscape and back to portrait.
 */
internal class FullScreenListener(private val context: Context) : FullScreenInter {
    override fun fullScreen() {
        (context as? Activity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    override fun closeFullScreen() {
        (context as? Activity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
