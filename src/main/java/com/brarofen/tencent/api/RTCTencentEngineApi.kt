package com.brarofen.tencent.api

import android.content.Context
import com.brarofen.tencent.android.TXMusicPlayer
import com.brarofen.tencent.utils.TencentLogUtils
import com.brarofen.twmusic.TwMusicCallBack
import com.tencent.liteav.audio.TXAudioEffectManager
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import com.tencent.trtc.TXChorusMusicPlayer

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

    // ---- ysd songs and the chorus: played through the engine's audio effects as music YSD_MUSIC_ID ----

    /**
     * The ysd song's music id; the room's background music is 0.
     */
    private const val YSD_MUSIC_ID = 1

    /**
     * 1 playing, 2 paused, 3 idle (nothing open, stopped or finished).
     */
    private var ysdPlayStatus = 3
    private var ysdMusicPath = ""
    private var ysdMusicCallBack: TwMusicCallBack? = null
    private var ysdProgress = 0L
    private var chorusRole = TXChorusMusicPlayer.TXChorusRole.TXChorusRoleAudience
    private var chorusSongCodePlaying = ""
    private var chorusChannel = ""
    private var chorusKrcProgressListener: TencentChorusKrcProgressListener? = null
    private var chorusLoadStateListener: TencentChorusLoadStateListener? = null

    /**
     * The lyric and pitch files of the chorus song last loaded ("" until one is).
     */
    var currentLyricsFile = ""
        private set
    var currentPitchFile = ""
        private set
    private val downloadingSongs = HashSet<String>()
    private val downloadedSongs = HashSet<String>()

    /**
     * Hears the ysd song: its start (state 3 playing, or 100 with the error), progress and end
     * (state 5), passed to the song's callback and the chorus progress listener.
     */
    private val ysdMusicObserver = object : TXAudioEffectManager.TXMusicPlayObserver {
        override fun onStart(id: Int, errCode: Int) {
            if (errCode != 0) {
                ysdPlayStatus = 3
                ysdMusicCallBack?.onPlayerStateChanged(100, errCode)
                return
            }
            ysdPlayStatus = 1
            ysdMusicCallBack?.onMusicReady(ysdMusicPath)
            ysdMusicCallBack?.onPlayerStateChanged(3, 0)
            if (chorusRole != TXChorusMusicPlayer.TXChorusRole.TXChorusRoleAudience) chorusKrcProgressListener?.onChorusStarted()
        }

        override fun onPlayProgress(id: Int, curPtsMS: Long, durationMS: Long) {
            ysdProgress = curPtsMS
            ysdMusicCallBack?.onPositionChanged(curPtsMS, durationMS)
            chorusKrcProgressListener?.onUpdateKrcProgress(curPtsMS, durationMS)
        }

        override fun onComplete(id: Int, errCode: Int) {
            ysdPlayStatus = 3
            ysdMusicCallBack?.onPlayerStateChanged(5, errCode)
            chorusKrcProgressListener?.onChorusStopped()
        }
    }

    @JvmStatic
    fun getPlayerPlayStatus(): Int = ysdPlayStatus

    @JvmStatic
    fun getPlayerProgress(): Long = if (ysdPlayStatus == 3) 0L else ysdProgress

    /**
     * Plays the ysd song resourceId (its file or address) from the start, published into the room;
     * the callback hears its states. The token of the song service is logged only: songs are
     * played from what resourceId names.
     */
    @JvmStatic
    fun startPlayYsdMusic(context: Context, token: String, resourceId: String, isNetSong: Boolean, callBack: TwMusicCallBack?) {
        TencentLogUtils.getInstance().writeLog(TAG, "startPlayYsdMusic($resourceId,$isNetSong)")
        ysdMusicCallBack = callBack
        playYsd(resourceId, 0L, true)
    }

    /**
     * Plays the ysd song opened last again from the start.
     */
    @JvmStatic
    fun startPlayYsdMusic() {
        if (ysdMusicPath.isNotEmpty()) playYsd(ysdMusicPath, 0L, true)
    }

    private fun playYsd(path: String, startPos: Long, publish: Boolean) {
        val effect = mTRTCCloud?.audioEffectManager
        if (effect == null) {
            ysdMusicCallBack?.onPlayerStateChanged(100, -1)
            return
        }
        effect.stopPlayMusic(YSD_MUSIC_ID)
        ysdMusicPath = path
        ysdProgress = startPos
        effect.setMusicObserver(YSD_MUSIC_ID, ysdMusicObserver)
        val param = TXAudioEffectManager.AudioMusicParam(YSD_MUSIC_ID, path)
        param.publish = publish
        param.startTimeMS = startPos
        effect.startPlayMusic(param)
    }

    /**
     * Lyric files come from the song service, which this build does not reach: the request is
     * logged only.
     */
    @JvmStatic
    fun startGetYsdMusicKrc(context: Context, token: String, resourceId: String, isNetSong: Boolean) {
        TencentLogUtils.getInstance().writeLog(TAG, "startGetYsdMusicKrc($resourceId,$isNetSong)")
    }

    /**
     * Scoring runs in the song service too: the callback hears that it could not start.
     */
    @JvmStatic
    fun startYsdMusicScore(callBack: TwMusicCallBack?) {
        callBack?.onStartScoreResult(ysdMusicPath, -1)
    }

    @JvmStatic
    fun pausePlayYsdMusic() {
        if (ysdPlayStatus != 1) return
        mTRTCCloud?.audioEffectManager?.pausePlayMusic(YSD_MUSIC_ID)
        ysdPlayStatus = 2
        ysdMusicCallBack?.onPlayerStateChanged(4, 0)
    }

    @JvmStatic
    fun pausePlayYsdMusic(callBack: TwMusicCallBack?) {
        ysdMusicCallBack = callBack
        pausePlayYsdMusic()
    }

    @JvmStatic
    fun resumePlayYsdMusic() {
        if (ysdPlayStatus != 2) return
        mTRTCCloud?.audioEffectManager?.resumePlayMusic(YSD_MUSIC_ID)
        ysdPlayStatus = 1
        ysdMusicCallBack?.onPlayerStateChanged(3, 0)
    }

    @JvmStatic
    fun resumePlayYsdMusic(callBack: TwMusicCallBack?) {
        ysdMusicCallBack = callBack
        resumePlayYsdMusic()
    }

    /**
     * Stops the ysd song; the callback hears state 7 (stopped).
     */
    @JvmStatic
    fun stopPlayYsdMusic() {
        mTRTCCloud?.audioEffectManager?.stopPlayMusic(YSD_MUSIC_ID)
        ysdPlayStatus = 3
        ysdProgress = 0L
        ysdMusicCallBack?.onPlayerStateChanged(7, 0)
    }

    @JvmStatic
    fun stopPlayYsdMusic(callBack: TwMusicCallBack?) {
        ysdMusicCallBack = callBack
        stopPlayYsdMusic()
    }

    @JvmStatic
    fun setYsdPlayMusicVolume(volume: Int) {
        val effect = mTRTCCloud?.audioEffectManager ?: return
        effect.setMusicPlayoutVolume(YSD_MUSIC_ID, volume)
        effect.setMusicPublishVolume(YSD_MUSIC_ID, volume)
    }

    @JvmStatic
    fun setChorusPlayOutVolume(volume: Int) {
        mTRTCCloud?.audioEffectManager?.setMusicPlayoutVolume(YSD_MUSIC_ID, volume)
    }

    /**
     * true the original vocal (track 0), false the accompaniment (track 1).
     */
    @JvmStatic
    fun setYsdPlayMode(original: Boolean) {
        switchMusicTrack(if (original) 0 else 1)
    }

    @JvmStatic
    fun switchMusicTrack(trackIndex: Int) {
        mTRTCCloud?.audioEffectManager?.setMusicTrack(YSD_MUSIC_ID, trackIndex)
    }

    /**
     * Chorus rooms: the chorus plays in the room's channel.
     */
    @JvmStatic
    fun createChorusKtvPlayer(channel: String) {
        TencentLogUtils.getInstance().writeLog(TAG, "createChorusKtvPlayer($channel)")
        chorusChannel = channel
        chorusRole = TXChorusMusicPlayer.TXChorusRole.TXChorusRoleAudience
    }

    @JvmStatic
    fun setTencentChorusKrcProgressListener(listener: TencentChorusKrcProgressListener?) {
        chorusKrcProgressListener = listener
    }

    @JvmStatic
    fun setChorusSongCodePlaying(resourceId: String) {
        chorusSongCodePlaying = resourceId
    }

    @JvmStatic
    fun isHaveDownCurrentSong(resourceId: String): Boolean = downloadedSongs.contains(resourceId)

    @JvmStatic
    fun isDownLoadingSong(resourceId: String): Boolean = downloadingSongs.contains(resourceId)

    /**
     * Downloads a chorus song's files from the song service (by song id and token). This build
     * does not reach that service: the listener hears the failure and the song is not marked.
     */
    @JvmStatic
    fun loadChorusMusic(songId: String, token: String, resourceId: String, listener: TencentChorusLoadStateListener?) {
        TencentLogUtils.getInstance().writeLog(TAG, "loadChorusMusic($songId,$resourceId)")
        chorusLoadStateListener = listener
        downloadingSongs.remove(resourceId)
        if (chorusSongCodePlaying == resourceId) chorusSongCodePlaying = ""
        chorusLoadStateListener?.onMusicLoadFail(resourceId, "song service unreachable")
    }

    @JvmStatic
    fun resetEmptyTencentChorusLoadStateListener() {
        chorusLoadStateListener = null
    }

    /**
     * Lead singers publish the song into the room; back singers hear it locally only; the audience
     * plays nothing.
     */
    @JvmStatic
    fun updateChorusRole(role: TXChorusMusicPlayer.TXChorusRole, hostBgmUid: Int, hostBgmChannelKey: String) {
        TencentLogUtils.getInstance().writeLog(TAG, "updateChorusRole($role,$hostBgmUid)")
        chorusRole = role
    }

    @JvmStatic
    fun startTencentYsdChorusPlay(resourceId: String, startPos: Long) {
        if (chorusRole == TXChorusMusicPlayer.TXChorusRole.TXChorusRoleAudience) return
        playYsd(resourceId, startPos, chorusRole == TXChorusMusicPlayer.TXChorusRole.TXChorusRoleLeadSinger)
    }

    @JvmStatic
    fun stopTencentYsdChorusPlay() {
        mTRTCCloud?.audioEffectManager?.stopPlayMusic(YSD_MUSIC_ID)
        ysdPlayStatus = 3
        chorusKrcProgressListener?.onChorusStopped()
    }

    /**
     * The lyric file of the chorus song loaded last ("" until one is).
     */
    @JvmStatic
    fun getTxMusicKrcPath(): String = currentLyricsFile

    /**
     * Cross-room PK: publishes this room's mixed stream, as srcUid, into the room channel.
     */
    @JvmStatic
    fun startPublishMediaStream(channel: String, srcUid: Int) {
        TencentLogUtils.getInstance().writeLog(TAG, "startPublishMediaStream($channel,$srcUid)")
        val target = TRTCCloudDef.TRTCPublishTarget()
        target.mode = TRTCCloudDef.TRTC_PublishMixStream_ToRoom
        target.mixStreamIdentity = TRTCCloudDef.TRTCUser().apply {
            userId = srcUid.toString()
            strRoomId = channel
        }
        mTRTCCloud?.startPublishMediaStream(target, TRTCCloudDef.TRTCStreamEncoderParam(), TRTCCloudDef.TRTCStreamMixingConfig())
    }

    @JvmStatic
    fun stopPublishMediaStream() {
        TencentLogUtils.getInstance().writeLog(TAG, "stopPublishMediaStream($taskId)")
        mTRTCCloud?.stopPublishMediaStream(taskId)
        taskId = ""
    }
}
