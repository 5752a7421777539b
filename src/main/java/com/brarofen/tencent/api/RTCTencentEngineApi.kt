package com.brarofen.tencent.api

import android.content.Context
import com.brarofen.tencent.android.TXMusicPlayer
import com.brarofen.tencent.utils.TencentLogUtils
import com.tencent.liteav.audio.TXAudioEffectManager
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener

/**
 * The room's main Tencent RTC engine: created once by RTCTencentHelper.initRTCEngine, it joins and
 * leaves the voice room, switches between speaking and listening, mutes, plays background music
 * through the engine's audio effects and keeps the loudest local and remote volume of the last
 * volume report. Every call logs through TencentLogUtils under [TAG] and is a no-op while no
 * engine exists.
 */
object RTCTencentEngineApi {
    const val TAG = "android_sdk_rtc_tencent_engine_api"

    private var mTRTCCloud: TRTCCloud? = null
    private var mTRTCCloudListener: TRTCCloudListener? = null
    private var mMusicPlayObserver: TXAudioEffectManager.TXMusicPlayObserver? = null
    private var mMusicPlayerListener: TXMusicPlayer.TXMusicPlayerListener? = null

    /**
     * The app id the engine was created with; the sub room joins with the same one.
     */
    @JvmStatic
    var currentUseTencentAppId = 0

    /**
     * Whether the local microphone is live (on a seat and not muted).
     */
    @JvmStatic
    var hasOpenLicaoAudio = false

    /**
     * The id of the mixed stream this client publishes, set when publishing starts.
     */
    private var taskId = ""

    private var localAudioMaxVolume = 0
    private var remoteAudioMaxVolume = 0

    /**
     * Volume reports: the entry with an empty userId is this client, the others are remote users.
     */
    private val volumeListener = object : TRTCCloudListener() {
        override fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?, totalVolume: Int) {
            var local = 0
            var remote = 0
            userVolumes?.forEach {
                if (it.userId.isNullOrEmpty()) {
                    local = maxOf(local, it.volume)
                } else {
                    remote = maxOf(remote, it.volume)
                }
            }
            localAudioMaxVolume = local
            remoteAudioMaxVolume = remote
        }
    }

    @JvmStatic
    fun getEngine(): TRTCCloud? = mTRTCCloud

    @JvmStatic
    fun createEngine(
        context: Context,
        isTencent: Boolean,
        appid: Int,
        trtcCloudListener: TRTCCloudListener,
        musicPlayObserver: TXAudioEffectManager.TXMusicPlayObserver,
        musicPlayerListener: TXMusicPlayer.TXMusicPlayerListener
    ) {
        TencentLogUtils.getInstance().writeLog(TAG, "createEngine($isTencent,$appid)")
        currentUseTencentAppId = appid
        val engine = TRTCCloud.sharedInstance(context)
        mTRTCCloudListener?.let { engine.removeListener(it) }
        engine.removeListener(volumeListener)
        engine.addListener(trtcCloudListener)
        engine.addListener(volumeListener)
        mTRTCCloud = engine
        mTRTCCloudListener = trtcCloudListener
        mMusicPlayObserver = musicPlayObserver
        mMusicPlayerListener = musicPlayerListener
    }

    @JvmStatic
    fun setTaskId(taskId: String) {
        this.taskId = taskId
    }

    @JvmStatic
    fun getLocalAudioMaxVolume(): Int = localAudioMaxVolume

    @JvmStatic
    fun getRemoteAudioMaxVolume(): Int = remoteAudioMaxVolume

    /**
     * Joins the room as a listener; switchRole puts the user on a seat.
     */
    @JvmStatic
    fun enterRoom(roomId: String, userId: String, userSig: String) {
        TencentLogUtils.getInstance().writeLog(TAG, "enterRoom($roomId,$userId)")
        val engine = mTRTCCloud ?: return
        val params = TRTCCloudDef.TRTCParams()
        params.sdkAppId = currentUseTencentAppId
        params.strRoomId = roomId
        params.userId = userId
        params.userSig = userSig
        params.role = TRTCCloudDef.TRTCRoleAudience
        engine.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM)
    }

    @JvmStatic
    fun exitRoom() {
        TencentLogUtils.getInstance().writeLog(TAG, "exitRoom()")
        val engine = mTRTCCloud ?: return
        engine.stopLocalAudio()
        engine.exitRoom()
        hasOpenLicaoAudio = false
        localAudioMaxVolume = 0
        remoteAudioMaxVolume = 0
    }

    /**
     * true puts this user on a seat with the microphone on, false back to listening.
     */
    @JvmStatic
    fun switchRole(isAnchor: Boolean) {
        TencentLogUtils.getInstance().writeLog(TAG, "switchRole($isAnchor)")
        val engine = mTRTCCloud ?: return
        if (isAnchor) {
            engine.switchRole(TRTCCloudDef.TRTCRoleAnchor)
            engine.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_MUSIC)
        } else {
            engine.stopLocalAudio()
            engine.switchRole(TRTCCloudDef.TRTCRoleAudience)
        }
        hasOpenLicaoAudio = isAnchor
    }

    @JvmStatic
    fun muteLocalAudio(mute: Boolean) {
        TencentLogUtils.getInstance().writeLog(TAG, "muteLocalAudio($mute)")
        val engine = mTRTCCloud ?: return
        engine.muteLocalAudio(mute)
        hasOpenLicaoAudio = !mute
    }

    @JvmStatic
    fun muteRemoteAudio(userId: String, mute: Boolean) {
        mTRTCCloud?.muteRemoteAudio(userId, mute)
    }

    @JvmStatic
    fun muteAllRemoteAudio(mute: Boolean) {
        mTRTCCloud?.muteAllRemoteAudio(mute)
    }

    @JvmStatic
    fun muteAllRemoteVideoStreams(mute: Boolean) {
        mTRTCCloud?.muteAllRemoteVideoStreams(mute)
    }

    @JvmStatic
    fun muteRemoteVideo(userId: String, streamType: Int, mute: Boolean) {
        mTRTCCloud?.muteRemoteVideoStream(userId, streamType, mute)
    }

    @JvmStatic
    fun startRemoteView(userId: String, streamType: Int, view: TXCloudVideoView) {
        mTRTCCloud?.startRemoteView(userId, streamType, view)
    }

    @JvmStatic
    fun stopRemoteView(userId: String, streamType: Int) {
        mTRTCCloud?.stopRemoteView(userId, streamType)
    }

    @JvmStatic
    fun setAudioPlayoutVolume(volume: Int) {
        mTRTCCloud?.setAudioPlayoutVolume(volume)
    }

    @JvmStatic
    fun setAudioCaptureVolume(volume: Int) {
        mTRTCCloud?.setAudioCaptureVolume(volume)
    }

    @JvmStatic
    fun enableAudioVolumeEvaluation(enable: Boolean, interval: Int, enableVadDetection: Boolean, enableSpectrumCalculation: Boolean) {
        val params = TRTCCloudDef.TRTCAudioVolumeEvaluateParams()
        params.interval = interval
        params.enableVadDetection = enableVadDetection
        params.enableSpectrumCalculation = enableSpectrumCalculation
        mTRTCCloud?.enableAudioVolumeEvaluation(enable, params)
    }

    @JvmStatic
    fun startSystemAudioLoopback() {
        mTRTCCloud?.startSystemAudioLoopback()
    }

    @JvmStatic
    fun stopSystemAudioLoopback() {
        mTRTCCloud?.stopSystemAudioLoopback()
    }

    /**
     * Plays a music file into the room from startPos (ms); its start and end go to the observer
     * given at createEngine.
     */
    @JvmStatic
    fun startPlayMusic(id: Int, path: String, startPos: Long) {
        TencentLogUtils.getInstance().writeLog(TAG, "startPlayMusic($id,$path,$startPos)")
        val effect = mTRTCCloud?.audioEffectManager ?: return
        effect.setMusicObserver(id, mMusicPlayObserver)
        val param = TXAudioEffectManager.AudioMusicParam(id, path)
        param.publish = true
        param.startTimeMS = startPos
        effect.startPlayMusic(param)
    }

    @JvmStatic
    fun stopPlayMusic(id: Int) {
        mTRTCCloud?.audioEffectManager?.stopPlayMusic(id)
    }

    @JvmStatic
    fun pausePlayMusic(id: Int) {
        mTRTCCloud?.audioEffectManager?.pausePlayMusic(id)
    }

    @JvmStatic
    fun resumePlayMusic(id: Int) {
        mTRTCCloud?.audioEffectManager?.resumePlayMusic(id)
    }

    /**
     * The room's music plays as id 0: this sets how loud it is both here and for the room.
     */
    @JvmStatic
    fun setMusicPlayoutVolume(volume: Int) {
        val effect = mTRTCCloud?.audioEffectManager ?: return
        effect.setMusicPlayoutVolume(0, volume)
        effect.setMusicPublishVolume(0, volume)
    }

    @JvmStatic
    fun setAllMusicVolume(volume: Int) {
        mTRTCCloud?.audioEffectManager?.setAllMusicVolume(volume)
    }

    @JvmStatic
    fun seekMusicToPosInMS(id: Int, pos: Int) {
        mTRTCCloud?.audioEffectManager?.seekMusicToPosInMS(id, pos)
    }

    @JvmStatic
    fun getMusicCurrentPosInMS(id: Int): Long = mTRTCCloud?.audioEffectManager?.getMusicCurrentPosInMS(id) ?: -1

    @JvmStatic
    fun getMusicDurationInMS(path: String): Long = mTRTCCloud?.audioEffectManager?.getMusicDurationInMS(path) ?: -1

    @JvmStatic
    fun setVoiceChangerType(type: TXAudioEffectManager.TXVoiceChangerType) {
        mTRTCCloud?.audioEffectManager?.setVoiceChangerType(type)
    }

    @JvmStatic
    fun setVoiceReverbType(type: TXAudioEffectManager.TXVoiceReverbType) {
        mTRTCCloud?.audioEffectManager?.setVoiceReverbType(type)
    }

    @JvmStatic
    fun enableVoiceEarMonitor(enable: Boolean) {
        mTRTCCloud?.audioEffectManager?.enableVoiceEarMonitor(enable)
    }

    @JvmStatic
    fun setVoiceEarMonitorVolume(volume: Int) {
        mTRTCCloud?.audioEffectManager?.setVoiceEarMonitorVolume(volume)
    }

    /**
     * Drops the listeners given at createEngine; the engine stays.
     */
    @JvmStatic
    fun releaseCallback() {
        mTRTCCloudListener?.let { mTRTCCloud?.removeListener(it) }
        mTRTCCloudListener = null
        mMusicPlayObserver = null
        mMusicPlayerListener = null
    }

    @JvmStatic
    fun destroy() {
        TencentLogUtils.getInstance().writeLog(TAG, "destroy()")
        releaseCallback()
        mTRTCCloud?.removeListener(volumeListener)
        mTRTCCloud = null
        TRTCCloud.destroySharedInstance()
        hasOpenLicaoAudio = false
        taskId = ""
    }
}
