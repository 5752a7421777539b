package com.brarofen.chatroom.utils.alphavideo

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * A player of one full-screen gift video, as GiftVideoPlayTools hands it back when the video ends.
 */
interface BaseGiftVideoManager {
    /**
     * Takes the player's view off the screen and lets the player go.
     */
    fun releasePlayerView()

    /**
     * The video has ended: with ifShowAnima the view leaves with an animation (towards moveIn, a
     * screen point, when given), then the player is released.
     */
    fun videoPlayEnd(mActivity: WeakReference<Activity>, ifShowAnima: Boolean, moveIn: IntArray?)
}
