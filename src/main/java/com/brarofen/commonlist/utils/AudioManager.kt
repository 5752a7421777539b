/*
 * Plays one audio URL at a time through a single shared MediaPlayer, resetting it before each new
 * source so that start can be called repeatedly. Playback begins asynchronously once preparation
 * finishes. While the chat room float window is showing, start and stop call roomVolumeProcessing
 * with 1 and 0. A failed setup replaces the player with a new one.
 */
package com.brarofen.commonlist.utils

import android.media.MediaPlayer

object AudioManager {
    private var mediaPlayer = MediaPlayer()

    private var isPlaying = false

    fun start(url: String?, onPlaySuccess : (() -> Unit)? = null, onPlayComplete : (() -> Unit)? = null) {
        try {

            mediaPlayer.reset()
            mediaPlayer.setDataSource(url)
            mediaPlayer.prepareAsync()
            mediaPlayer.setOnPreparedListener {
                it.start()
                onPlaySuccess?.invoke()
                isPlaying = true


                if ((ARouterUtil.navigationChatRoomService())?.ifShowingFloatWindow() == true) {
                    ARouterUtil.navigationChatRoomService()?.roomVolumeProcessing(1)
                }
            }
            mediaPlayer.setOnCompletionListener {
                onPlayComplete?.invoke()
                isPlaying = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mediaPlayer.reset()
            // A new instance is created after a failure so that the next start does not depend on
            // the state the failed call left behind.
            mediaPlayer = MediaPlayer()
            isPlaying = false
        }
    }

    fun stop() {
        try {
            mediaPlayer.stop()
            mediaPlayer.reset()

            if ((ARouterUtil.navigationChatRoomService())?.ifShowingFloatWindow() == true) {
                ARouterUtil.navigationChatRoomService()?.roomVolumeProcessing(0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        isPlaying = false
    }
}
