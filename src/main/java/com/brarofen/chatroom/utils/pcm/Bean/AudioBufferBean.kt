package com.brarofen.chatroom.utils.pcm.Bean

import java.nio.ByteBuffer

/**
 * One captured audio frame with its format, as the frame observer hands it to AudioPcmManager.
 */
class AudioBufferBean {
    var channelId: String? = null
    var type: Int = 0
    var samplesPerChannel: Int = 0
    var bytesPerSample: Int = 0
    var channels: Int = 0
    var samplesPerSec: Int = 0
    var buffer: ByteBuffer? = null
}
