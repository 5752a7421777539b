package com.brarofen.agora.api

import com.google.protobuf.InvalidProtocolBufferException
import com.brarofen.twmusic.KTVSingRole
import com.brarofen.twmusic.TwYsdIKrcView

import io.agora.mccex.constants.ScoreHardLevel
import io.agora.mediaplayer.IMediaPlayer
import io.agora.rtc2.IAudioFrameObserver

interface YsdKTVApi {
    fun initialize(config: YsdKTVApiConfig, audioFrameObserver: IAudioFrameObserver)
    /**
     * Renew token.
     * @param rtmToken RTM token.
     * @param chorusChannelRtcToken Token for chorus channel media stream distribution.
     */
    fun renewToken(rtmToken: String, chorusChannelRtcToken: String)

    fun renewInnerDataStreamId()

    fun addEventHandler(ktvApiEventHandler: YsdIKTVApiEventHandler)
    fun removeEventHandler(ktvApiEventHandler: YsdIKTVApiEventHandler)

    /**
     * Load song object.
     * @param songCode Unique identifier for the song
     * @param config Loading configuration
     * @param musicLoadStateListener Callback upon loading completion
     */
    fun loadMusic(songCode: Long, config: YsdKTVLoadMusicConfiguration, musicLoadStateListener: YsdIMusicLoadStateListener)

    fun loadMusic(url: String, config: YsdKTVLoadMusicConfiguration)

    /**
     * The default body does nothing, so implementations that don't override it ignore this call.
     */
    fun load2Music(url1: String, url2: String, config: YsdKTVLoadMusicConfiguration) {

    }

    fun startSing(url: String, startPos: Long)
    fun startSing(songCode: Long, startPos: Long)
    fun getMediaPlayer(): IMediaPlayer
    fun pauseSing()
    fun resumeSing()
    fun seekSing(time: Long)
    // 开启制作人模式
    fun enableProfessionalStreamerMode(enable: Boolean){

    }
    // 开始官方打分
    fun startScore(songCode: Long, onStartScoreCallback: AgoraYsdKtvApi.ScoreCallback)

    /**
     * Same as the overload above, but takes an explicit ScoreHardLevel for scoring difficulty.
     */
    fun startScore(songCode: Long, hardLevel: ScoreHardLevel, onStartScoreCallback: AgoraYsdKtvApi.ScoreCallback)

    fun setLrcProgress(data: ByteArray)

    fun setSingingScore(score: Int)

    fun setAudioPlayoutDelay(audioPlayoutDelay: Int)

    /**
     * Set audio metadata.
     * @param data Audio metadata
     */
    @Throws(InvalidProtocolBufferException::class)
    fun setAudioMetadata(data: ByteArray)

    // 设置简谱view
    fun setKrcView(view: TwYsdIKrcView?)

    fun setMicStatus(isOnMicOpen: Boolean)

    /**
     * Switch singer role
     * @param newRole 新的演唱角色
     * @param sendCloudConvergence  是否发送云端合流指令
     * @param switchRoleStateListener
     */
    fun switchSingerRole(newRole: KTVSingRole,sendCloudConvergence: Boolean, switchRoleStateListener: YsdISwitchRoleStateListener?)

    /**
     * The default body does nothing, so implementations that don't override it ignore a source
     * switch.
     */
    fun switchPlaySrc(url: String,syncPts: Boolean){

    }
    // 停止打分
    fun stopScore(): Int

    /**
     * Callers use this to update room-owner status after initialize.
     */
    fun upateRoomOwner(isRoomOwner: Boolean)

    fun release()
}
