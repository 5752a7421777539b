/*
 * A process-wide holder for an optional MediaPlayer, which stopBgSoundPlay stops and releases;
 * getInstance creates the single instance lazily under a lock.
 */
package com.brarofen.android.uitl.media

import android.media.MediaPlayer

/**
 * 首页背景音：进入房间或游戏时停止播放并释放播放器
 */
class HomeBgmUtils private constructor() {

    private var mediaPlayer: MediaPlayer? = null

    fun stopBgSoundPlay() {
        val player = mediaPlayer ?: return
        // The field is cleared before release, so a second call returns at once instead of
        // touching a released player.
        mediaPlayer = null
        // isPlaying or stop can throw IllegalStateException in some player states; it is ignored
        // so that release still runs.
        try {
            if (player.isPlaying) {
                player.stop()
            }
        } catch (e: IllegalStateException) {
        }
        player.release()
    }

    companion object {
        private var instance: HomeBgmUtils? = null

        @Synchronized
        fun getInstance(): HomeBgmUtils? {
            if (instance == null) {
                instance = HomeBgmUtils()
            }
            return instance
        }
    }
}
