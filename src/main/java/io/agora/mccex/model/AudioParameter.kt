package io.agora.mccex.model

/**
 * The defaults describe 16 kHz mono audio.
 */
data class AudioParameter(
    /***
     * 音频采样率
     * 默认 16000
     */
    var audioSampleRate: Int = 16000,
    /***
     * 音频通道数
     * 默认 1
     */
    var audioChannel: Int = 1,
    /***
     * 音频帧间隔
     * 默认 10
     */
    var audioFrameInterval: Int = 10,
    /***
     * 变调音频的帧间隔
     * 默认 40
     */
    var pitchAudioFrameInterval: Int = 40
)
