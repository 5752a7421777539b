package com.brarofen.chatroom.utils.pcm

import com.brarofen.chatroom.utils.pcm.Bean.AudioBufferBean
import java.io.ByteArrayOutputStream

/**
 * Collects captured PCM frames while its timer runs; frames that arrive when no timer runs are
 * dropped.
 */
object AudioPcmManager {

    @Volatile
    private var timerRunning = false

    private val pcmData = ByteArrayOutputStream()

    fun isTimerRunning(): Boolean = timerRunning

    /**
     * Copies the frame's bytes; the engine reuses its buffer after the callback returns.
     */
    fun bufferCallBack(bean: AudioBufferBean) {
        if (!timerRunning) return
        val buffer = bean.buffer ?: return
        val data = buffer.duplicate()
        data.rewind()
        val bytes = ByteArray(data.remaining())
        data.get(bytes)
        synchronized(pcmData) {
            pcmData.write(bytes, 0, bytes.size)
        }
    }
}
