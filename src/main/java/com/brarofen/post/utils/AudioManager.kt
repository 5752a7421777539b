/*
 * Plays one remote audio URL at a time through a single shared MediaPlayer. Each start resets the
 * player, so a new URL replaces whatever was playing. Caller callbacks report preparation,
 * completion or failure. On failure the player is swapped for a fresh instance.
 */
package com.brarofen.post.utils

import android.media.MediaPlayer

object AudioManager {

    private var mediaPlayer = MediaPlayer().apply {}
    private var isPlaying = false

    /**
     * url 音乐文件地址
     * onPlaySuccess 播放成功的回调
     * onPlayComplete 播放完成的回调
     * onPlayError 播放错误回调
    */
    fun start(
        url: String,
        onPlaySuccess: (() -> Unit)? = null,
        onPlayComplete: (() -> Unit)? = null,
        onPlayError: (() -> Unit)? = null
    ) {
        try {
            mediaPlayer.apply {
                // reset returns the player to the idle state, which setDataSource requires even
                // when a previous track was playing.
                reset()
                setDataSource(url)
                prepareAsync()
                setOnPreparedListener {
                    start()
                    onPlaySuccess?.invoke()
                    // The flag is set only once preparation finishes, not when start is called.
                    this@AudioManager.isPlaying = true
                }
                setOnCompletionListener {
                    onPlayComplete?.invoke()
                    this@AudioManager.isPlaying = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            with(mediaPlayer){
                reset()
                // A fresh player replaces the failed one, so the next start begins from a new
                // instance.
                mediaPlayer = MediaPlayer()
                this@AudioManager.isPlaying = false
                onPlayError?.invoke()
            }
        }
    }

    fun stop() {
        try {
            with(mediaPlayer){
                // stop throws when the player is idle, for example before any start; the catch
                // still clears isPlaying.
                stop()
                reset()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        isPlaying = false
    }
}
