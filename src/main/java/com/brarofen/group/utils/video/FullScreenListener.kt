package com.brarofen.group.utils.video

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import com.brarofen.mediaplayer.FullScreenInter

/**
 * Turns the viewer's screen to landscape while its video is full screen and back to portrait when
 * it leaves full screen. A context that is no activity is left as it is.
 */
class FullScreenListener(private val context: Context) : FullScreenInter {
    override fun fullScreen() {
        (context as? Activity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    override fun closeFullScreen() {
        (context as? Activity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
