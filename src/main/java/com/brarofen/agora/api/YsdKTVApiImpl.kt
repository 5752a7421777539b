/*
 * Drives one song through a shared media player and keeps the lyric view in step with it.
 * initialize must come first: it creates the player and hooks playerObserver, and getMediaPlayer
 * throws until then. loadMusic or startSing opens a URL with autoPlay set, and playerObserver
 * starts playback once the open completes. For solo, lead and co-singers, onPositionChanged moves
 * the lyric view. For the audience, setAudioMetadata feeds lyric times through setLrcProgress
 * instead. switchSingerRole joins or leaves the chorus channel, using the name, token and uid last
 * given by initialize, renewToken or updateChorusChannelInfo, and release undoes initialize.
 */
package com.brarofen.agora.api

import com.brarofen.agora.utils.AgoraLogUtils
import com.brarofen.twmusic.KTVSingRole
import com.brarofen.twmusic.TwYsdIKrcView

import io.agora.mccex.constants.MccExState
import io.agora.mccex.constants.MccExStateReason
import io.agora.mccex.constants.ScoreHardLevel
import io.agora.mediaplayer.Constants
import io.agora.mediaplayer.IMediaPlayer
import io.agora.mediaplayer.IMediaPlayerObserver
import io.agora.mediaplayer.data.CacheStatistics
import io.agora.mediaplayer.data.PlayerPlaybackStats
import io.agora.mediaplayer.data.PlayerUpdatedInfo
import io.agora.mediaplayer.data.SrcInfo
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.IAudioFrameObserver
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcConnection
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineEx
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The ysd KTV api's work: one media player of the room's engine plays the song (published into the
 * room by the solo or lead singer), lead and co-singers also join the chorus channel, and the lyric view
 * follows the player's position, or for listeners the lyric times in the song's audio metadata.
 * Songs named by code, their lyric and pitch files and scoring come from the music content center
 * in the config; this build has no implementation of it (see the README), so those loads fail
 * (MUSIC_PRELOAD_FAIL) and scoring does not start (START_SCORE_STATE_FAIL).
 */
class YsdKTVApiImpl : YsdKTVApi {
    private var config: YsdKTVApiConfig? = null
    private var engine: RtcEngine? = null
    private var player: IMediaPlayer? = null
    /**
     * A copy-on-write list, so engine and player callbacks can iterate it while handlers are added
     * or removed.
     */
    private val handlers = CopyOnWriteArrayList<YsdIKTVApiEventHandler>()
    private var krcView: TwYsdIKrcView? = null
    /**
     * Chooses the lyric source: Audience takes metadata times, every other role takes the player's
     * own position.
     */
    private var singerRole = KTVSingRole.Audience
    /**
     * Compared with the next URL in startSing and with the songId of incoming lyric times.
     */
    private var songUrl = ""
    private var songCode = 0L
    /**
     * Read by playerObserver when an open completes; true makes playback start without another
     * call.
     */
    private var autoPlay = false
    private var chorusChannelName = ""
    private var chorusChannelToken = ""
    /**
     * Stays 0 until updateChorusChannelInfo sets it.
     */
    private var chorusUid = 0
    /**
     * Non-null only while this object holds a chorus channel join; a non-null value stops
     * switchSingerRole from joining twice.
     */
    private var chorusConnection: RtcConnection? = null
    private var isRoomOwner = false
    /**
     * Milliseconds added to each received lyric time, e.g. ts 12000 with delay 150 shows 12150.
     */
    private var audioPlayoutDelay = 0
    var singingScore = 0
        private set

    /**
     * The singer's pitch as last reported to the lyric view (0 after a reset).
     */
    var ysdKrcPitch = 0.0
        private set

    private fun log(msg: String) {
        AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "YsdKTVApiImpl.$msg")
    }

    override fun initialize(config: YsdKTVApiConfig, audioFrameObserver: IAudioFrameObserver) {
        this.config = config
        engine = config.engine
        chorusChannelName = config.chorusChannelName
        chorusChannelToken = config.chorusChannelToken
        // Destroys the player of an earlier initialize, so only one player stays tied to the
        // observer.
        player?.destroy()
        player = config.engine.createMediaPlayer().apply { registerPlayerObserver(playerObserver) }
        config.engine.registerAudioFrameObserver(audioFrameObserver)
        singerRole = KTVSingRole.Audience
    }

    override fun renewToken(rtmToken: String, chorusChannelRtcToken: String) {
        chorusChannelToken = chorusChannelRtcToken
        // The token is kept for the next join; only a live chorus connection gets it pushed now;
        // rtmToken is not used.
        val connection = chorusConnection ?: return
        (engine as? RtcEngineEx)?.updateChannelMediaOptionsEx(ChannelMediaOptions().apply { token = chorusChannelRtcToken }, connection)
    }

    /**
     * Lyric times go with the song's audio metadata here, not over a data stream: nothing to renew.
     */
    override fun renewInnerDataStreamId() {
    }

    override fun addEventHandler(ktvApiEventHandler: YsdIKTVApiEventHandler) {
        handlers.addIfAbsent(ktvApiEventHandler)
    }

    override fun removeEventHandler(ktvApiEventHandler: YsdIKTVApiEventHandler) {
        handlers.remove(ktvApiEventHandler)
    }

    override fun loadMusic(songCode: Long, config: YsdKTVLoadMusicConfiguration, musicLoadStateListener: YsdIMusicLoadStateListener) {
        log("loadMusic($songCode): no music content center")
        musicLoadStateListener.onMusicLoadFail(songCode, YsdKTVLoadSongFailReason.MUSIC_PRELOAD_FAIL)
    }

    override fun loadMusic(url: String, config: YsdKTVLoadMusicConfiguration) {
        log("loadMusic($url)")
        songUrl = url
        autoPlay = config.autoPlay
        // LRC_ONLY records the URL but leaves the player as it is.
        if (config.mode != KTVLoadMusicMode.LOAD_LRC_ONLY) {
            player?.open(url, 0)
        }
    }

    override fun startSing(url: String, startPos: Long) {
        val p = player ?: return
        // Same URL on a player that still holds a source: seek if asked, then play; otherwise
        // reopen at startPos and let playerObserver start playback.
        if (url == songUrl && p.state != Constants.MediaPlayerState.PLAYER_STATE_IDLE &&
            p.state != Constants.MediaPlayerState.PLAYER_STATE_FAILED) {
            if (startPos > 0) p.seek(startPos)
            p.play()
        } else {
            songUrl = url
            autoPlay = true
            p.open(url, startPos)
        }
    }

    override fun startSing(songCode: Long, startPos: Long) {
        log("startSing($songCode): no music content center")
        // Stored so lyric messages naming this code still match in setLrcProgress.
        this.songCode = songCode
        handlers.forEach {
            it.onMusicPlayerStateChanged(Constants.MediaPlayerState.PLAYER_STATE_FAILED,
                Constants.MediaPlayerReason.PLAYER_REASON_INVALID_MEDIA_SOURCE, true)
        }
    }

    /**
     * Throws before initialize and after release.
     */
    override fun getMediaPlayer(): IMediaPlayer = player ?: throw IllegalStateException("YsdKTVApiImpl not initialized")

    override fun pauseSing() {
        player?.pause()
    }

    override fun resumeSing() {
        player?.resume()
    }

    override fun seekSing(time: Long) {
        player?.seek(time)
    }

    fun stopSing() {
        player?.stop()
        // Resets the lyric view to position 0 with duration 0.
        krcView?.onUpdateProgress(0L, 0L)
    }

    override fun startScore(songCode: Long, onStartScoreCallback: AgoraYsdKtvApi.ScoreCallback) {
        startScore(songCode, ScoreHardLevel.LEVEL3, onStartScoreCallback)
    }

    override fun startScore(songCode: Long, hardLevel: ScoreHardLevel, onStartScoreCallback: AgoraYsdKtvApi.ScoreCallback) {
        log("startScore($songCode,$hardLevel): no music content center")
        onStartScoreCallback.onStartScore(songCode, MccExState.START_SCORE_STATE_FAIL, MccExStateReason.STATE_REASON_NOT_SUPPORT_SCORE)
    }

    override fun stopScore(): Int = -1

    /**
     * A lyric-time message (LrcTimeOuterClass) from the lead singer: the lyric view moves to its
     * position when it names the song being sung.
     */
    override fun setLrcProgress(data: ByteArray) {
        // parseFrom throws on bytes that are not a LrcTime message.
        val lrcTime = LrcTimeOuterClass.LrcTime.parseFrom(data)
        if (lrcTime.type == LrcTimeOuterClass.MsgType.LRC_TIME &&
            (lrcTime.songId == songUrl || lrcTime.songId == songCode.toString())) {
            updateLrcViewTime(lrcTime.ts + audioPlayoutDelay, false, true)
        }
    }

    override fun setSingingScore(score: Int) {
        singingScore = score
    }

    override fun setAudioPlayoutDelay(audioPlayoutDelay: Int) {
        this.audioPlayoutDelay = audioPlayoutDelay
    }

    override fun setAudioMetadata(data: ByteArray) {
        if (singerRole == KTVSingRole.Audience) {
            // Singers ignore metadata, because their lyric view already follows their own player.
            setLrcProgress(data)
        }
    }

    override fun setKrcView(view: TwYsdIKrcView?) {
        krcView = view
    }

    override fun setMicStatus(isOnMicOpen: Boolean) {
        // Only the main channel changes; the options carry the microphone flag alone.
        engine?.updateChannelMediaOptions(ChannelMediaOptions().apply { publishMicrophoneTrack = isOnMicOpen })
    }

    /**
     * Solo and lead singers publish the song and their microphone into the room; lead and co-singers
     * also join the chorus channel, are told so through onJoinChorusChannelSuccess (the lead then
     * hears the co-singers) and fail with JOIN_CHANNEL_FAIL when that join is refused; the audience
     * publishes nothing and leaves it. sendCloudConvergence is logged only.
     */
    override fun switchSingerRole(newRole: KTVSingRole, sendCloudConvergence: Boolean, switchRoleStateListener: YsdISwitchRoleStateListener?) {
        log("switchSingerRole(${newRole.value},$sendCloudConvergence)")
        val rtc = engine
        // With no engine, the failure is reported as NO_PERMISSION.
        if (rtc == null) {
            switchRoleStateListener?.onSwitchRoleFail(YsdSwitchRoleFailReason.NO_PERMISSION)
            return
        }
        val chorusRole = newRole == KTVSingRole.CoSinger || newRole == KTVSingRole.LeadSinger
        // Switching between lead and co-singer keeps the existing chorus join.
        if (chorusRole && chorusConnection == null) {
            val connection = RtcConnection(chorusChannelName, chorusUid)
            val options = ChannelMediaOptions().apply {
                publishMicrophoneTrack = true
                autoSubscribeAudio = true
                clientRoleType = io.agora.rtc2.Constants.CLIENT_ROLE_BROADCASTER
            }
            val result = (rtc as? RtcEngineEx)?.joinChannelEx(chorusChannelToken, connection, options, chorusHandler) ?: -1
            // On failure, nothing else changes: the role, the room options and the handlers stay
            // as they were.
            if (result != 0) {
                switchRoleStateListener?.onSwitchRoleFail(YsdSwitchRoleFailReason.JOIN_CHANNEL_FAIL)
                return
            }
            chorusConnection = connection
            // Called as soon as joinChannelEx returns 0, not from a callback of chorusHandler.
            switchRoleStateListener?.onJoinChorusChannelSuccess(chorusChannelName, chorusUid)
        } else if (!chorusRole) {
            leaveChorusChannel()
        }
        // For example, a co-singer gets publishSong false, microphone true and broadcaster; the
        // audience gets both false and audience.
        val publishSong = newRole == KTVSingRole.SoloSinger || newRole == KTVSingRole.LeadSinger
        rtc.updateChannelMediaOptions(ChannelMediaOptions().apply {
            publishMediaPlayerAudioTrack = publishSong
            // Null when no player exists.
            publishMediaPlayerId = player?.mediaPlayerId
            publishMicrophoneTrack = newRole != KTVSingRole.Audience
            clientRoleType = if (newRole == KTVSingRole.Audience) io.agora.rtc2.Constants.CLIENT_ROLE_AUDIENCE else io.agora.rtc2.Constants.CLIENT_ROLE_BROADCASTER
        })
        val oldRole = singerRole
        singerRole = newRole
        handlers.forEach { it.onSingerRoleChanged(oldRole, newRole) }
        switchRoleStateListener?.onSwitchRoleSuccess()
    }

    private fun leaveChorusChannel() {
        // The connection is dropped even when the engine is not an RtcEngineEx.
        chorusConnection?.let { (engine as? RtcEngineEx)?.leaveChannelEx(it) }
        chorusConnection = null
    }

    /**
     * Only the first three values are kept; they take effect at the next chorus join and do not
     * move a join already held.
     */
    fun updateChorusChannelInfo(chorusChannelName: String, chorusChannelToken: String, chorusUid: Int,
                                hostBgmChannelKey: String, forward: Boolean, ktvScene: Int) {
        this.chorusChannelName = chorusChannelName
        this.chorusChannelToken = chorusChannelToken
        this.chorusUid = chorusUid
    }

    fun updateLrcViewTime(realPosition: Long, isReset: Boolean, isMetaData: Boolean) {
        val position = if (isReset) 0L else realPosition
        // isMetaData is not used; the duration comes from the player, 0 without one.
        krcView?.onUpdateProgress(position, player?.duration ?: 0L)
    }

    fun updateLrcViewPitch(realPitch: Double, isReset: Boolean) {
        ysdKrcPitch = if (isReset) 0.0 else realPitch
        // The pitch is stored before the view gets it, so ysdKrcPitch is set even with no view.
        krcView?.onUpdatePitch(ysdKrcPitch.toFloat(), player?.playPosition ?: 0L)
    }

    override fun upateRoomOwner(isRoomOwner: Boolean) {
        this.isRoomOwner = isRoomOwner
    }

    /**
     * The same value sets both the published and the local volume; only the local playout result
     * is returned.
     */
    fun adjustPlayoutVolume(volume: Int): Int {
        val p = player ?: return -1
        p.adjustPublishSignalVolume(volume)
        return p.adjustPlayoutVolume(volume)
    }

    fun setAudioDualMonoMode(mode: Int): Int = player?.setAudioDualMonoMode(mode) ?: -1

    fun selectAudioTrack(index: Int): Int = player?.selectAudioTrack(index) ?: -1

    /**
     * 0 the original vocal, any other value the accompaniment.
     */
    fun setPlayMode(index: Int): Int = selectAudioTrack(if (index == 0) 0 else 1)

    /**
     * 0 when the content center has the song cached; there is none here, so -1.
     */
    fun isPreloaded(songCode: String): Int = -1

    val playPosition: Long
        get() = player?.playPosition ?: 0L

    val songDuration: Long
        get() = player?.duration ?: 0L

    override fun release() {
        // Runs first, because leaving needs engine, which is cleared below.
        leaveChorusChannel()
        // The observer is unhooked before destroy, so a destroyed player no longer reaches this
        // object.
        player?.unRegisterPlayerObserver(playerObserver)
        player?.destroy()
        player = null
        // Detaches the audio frame observer given to initialize; handlers, isRoomOwner and the
        // chorus name, token and uid are kept.
        engine?.registerAudioFrameObserver(null)
        engine = null
        config = null
        krcView = null
        singerRole = KTVSingRole.Audience
        songUrl = ""
        songCode = 0L
    }

    /**
     * Forwards volume reports and token expiry of the chorus channel to every handler.
     */
    private val chorusHandler = object : IRtcEngineEventHandler() {
        override fun onAudioVolumeIndication(speakers: Array<out AudioVolumeInfo>?, totalVolume: Int) {
            @Suppress("UNCHECKED_CAST")
            handlers.forEach { it.onChorusChannelAudioVolumeIndication(speakers as Array<AudioVolumeInfo>?, totalVolume) }
        }

        override fun onTokenPrivilegeWillExpire(token: String?) {
            handlers.forEach { it.onTokenPrivilegeWillExpire() }
        }
    }

    private val playerObserver = object : IMediaPlayerObserver {
        override fun onPlayerStateChanged(state: Constants.MediaPlayerState, reason: Constants.MediaPlayerReason) {
            // Playback starts here only after the open completes and autoPlay was set.
            if (state == Constants.MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED && autoPlay) {
                player?.play()
            }
            handlers.forEach { it.onMusicPlayerStateChanged(state, reason, true) }
        }

        override fun onPositionChanged(positionMs: Long, timestampMs: Long) {
            // Only singers follow the player here, so audience views are not moved by two sources.
            if (singerRole != KTVSingRole.Audience) {
                krcView?.onUpdateProgress(positionMs, player?.duration ?: 0L)
            }
            handlers.forEach { it.onPositionChanged(positionMs, timestampMs) }
        }

        // These player events are not used.
        override fun onPlayerEvent(eventCode: Constants.MediaPlayerEvent?, elapsedTime: Long, message: String?) {}
        override fun onMetaData(type: Constants.MediaPlayerMetadataType?, data: ByteArray?) {}
        override fun onPlayBufferUpdated(playCachedBuffer: Long) {}
        override fun onPreloadEvent(src: String?, event: Constants.MediaPlayerPreloadEvent?) {}
        override fun onAgoraCDNTokenWillExpire() {}
        override fun onPlayerSrcInfoChanged(from: SrcInfo?, to: SrcInfo?) {}
        override fun onPlayerInfoUpdated(info: PlayerUpdatedInfo?) {}
        override fun onPlayerCacheStats(stats: CacheStatistics?) {}
        override fun onPlayerPlaybackStats(stats: PlayerPlaybackStats?) {}
        override fun onAudioVolumeIndication(volume: Int) {}
    }
}
