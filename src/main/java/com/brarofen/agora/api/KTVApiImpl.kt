/*
 * Holds the state the KTV api works on: the engine and room given by initialize, one media player
 * created from that engine, the singer role, the chorus channel settings and the current song
 * address. switchSingerRole changes what the room connection publishes, and it joins or leaves a
 * second channel through RtcEngineEx. loadMusic(url) and startSing(url) open the song on the
 * player. The player's observer plays the song on open when autoPlay is set, and it feeds
 * positions to the lyric view and the handlers. Calls by song code fail at once. release leaves
 * the chorus channel and drops the player and the engine, so initialize must run again before
 * playing.
 */
package com.brarofen.agora.api

import com.brarofen.agora.utils.AgoraLogUtils
import com.brarofen.twmusic.KTVSingRole
import com.brarofen.twmusic.TwILrcView

import io.agora.mediaplayer.Constants
import io.agora.mediaplayer.IMediaPlayer
import io.agora.mediaplayer.IMediaPlayerObserver
import io.agora.mediaplayer.data.CacheStatistics
import io.agora.mediaplayer.data.PlayerPlaybackStats
import io.agora.mediaplayer.data.PlayerUpdatedInfo
import io.agora.mediaplayer.data.SrcInfo
import io.agora.musiccontentcenter.MusicCacheInfo
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcConnection
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineEx
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The Agora KTV api's work: one media player of the room's engine plays the song, which the lead
 * or solo singer publishes into the room; lead and co-singers join the chorus channel as well. Songs are
 * opened by address: songs named by code come from Agora's music content center, which this build
 * does not have (its loads fail with MUSIC_PRELOAD_FAIL and nothing is cached).
 */
class KTVApiImpl {
    private var engine: RtcEngine? = null
    private var player: IMediaPlayer? = null
    private var channelName = ""
    private var localUid = 0
    /**
     * Copy-on-write, so callbacks arriving on SDK threads can iterate while handlers are added or
     * removed; addIfAbsent keeps each handler only once.
     */
    private val handlers = CopyOnWriteArrayList<IKTVApiEventHandler>()
    private var lrcView: TwILrcView? = null
    /**
     * Reported as the old role in onSingerRoleChanged; reset to Audience by initialize and
     * release.
     */
    private var singerRole = KTVSingRole.Audience
    /**
     * songUrl is what the observer passes to the lyric view on open, and what startSing(url)
     * compares against to decide whether to reopen.
     */
    private var songUrl = ""
    /**
     * Decides whether a completed open is followed by play; set by loadMusic(url) from the
     * configuration and forced true by startSing(url) when it reopens.
     */
    private var autoPlay = false
    private var chorusChannelName = ""
    private var chorusChannelToken = ""
    private var chorusUid = 0
    /**
     * Non-null only while this object is joined to the chorus channel; switchSingerRole uses it to
     * avoid joining twice.
     */
    private var chorusConnection: RtcConnection? = null
    var singingScore = 0
        private set

    private fun log(msg: String) {
        AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "KTVApiImpl.$msg")
    }

    fun initialize(engine: RtcEngine, channelName: String, localUid: Int) {
        this.engine = engine
        this.channelName = channelName
        this.localUid = localUid
        // A second initialize destroys the previous player before creating a new one, so only one
        // player exists at a time.
        player?.destroy()
        player = engine.createMediaPlayer().apply { registerPlayerObserver(playerObserver) }
        singerRole = KTVSingRole.Audience
    }

    fun addEventHandler(ktvApiEventHandler: IKTVApiEventHandler) {
        handlers.addIfAbsent(ktvApiEventHandler)
    }

    fun removeEventHandler(ktvApiEventHandler: IKTVApiEventHandler) {
        handlers.remove(ktvApiEventHandler)
    }

    fun setLrcView(view: TwILrcView?) {
        lrcView = view
    }

    fun updateChorusChannelInfo(chorusChannelName: String, chorusChannelToken: String, chorusUid: Int,
                                hostBgmChannelKey: String, forward: Boolean, ktvScene: Int) {
        log("updateChorusChannelInfo($chorusChannelName,$chorusUid,$forward,$ktvScene)")
        this.chorusChannelName = chorusChannelName
        this.chorusChannelToken = chorusChannelToken
        this.chorusUid = chorusUid
    }

    fun updateLrcViewTime(realPosition: Long, isReset: Boolean, isMetaData: Boolean) {
        // isReset moves the lyric view to 0 whatever realPosition is; isMetaData is not used.
        lrcView?.onUpdateProgress(if (isReset) 0L else realPosition)
    }

    fun updateLrcViewPitch(realPitch: Double, isReset: Boolean) {
        // isReset reports a pitch of 0; otherwise the Double is narrowed to Float.
        lrcView?.onUpdatePitch(if (isReset) 0f else realPitch.toFloat())
    }

    /**
     * Solo and lead singers publish the song and their microphone into the room; lead and co-singers
     * also join the chorus channel (set by updateChorusChannelInfo), are told so through
     * onJoinChorusChannelSuccess (the lead then hears the co-singers) and fail with
     * JOIN_CHANNEL_FAIL when that join is refused; the audience publishes nothing and leaves it.
     */
    fun switchSingerRole(newRole: KTVSingRole, switchRoleStateListener: ISwitchRoleStateListener?) {
        // Before initialize or after release there is no engine, so the switch fails with
        // NO_PERMISSION and nothing changes.
        val rtc = engine
        if (rtc == null) {
            switchRoleStateListener?.onSwitchRoleFail(SwitchRoleFailReason.NO_PERMISSION)
            return
        }
        val chorusRole = newRole == KTVSingRole.CoSinger || newRole == KTVSingRole.LeadSinger
        // Joins only when no chorus connection exists. Switching from CoSinger to LeadSinger
        // therefore keeps the existing connection, whose channel name and uid stay those of the
        // first join even if updateChorusChannelInfo ran since.
        if (chorusRole && chorusConnection == null) {
            val connection = RtcConnection(chorusChannelName, chorusUid)
            val options = ChannelMediaOptions().apply {
                publishMicrophoneTrack = true
                autoSubscribeAudio = true
                clientRoleType = io.agora.rtc2.Constants.CLIENT_ROLE_BROADCASTER
            }
            // An engine that is not an RtcEngineEx gives -1 and fails the same way as a refused
            // join; the role and the room's media options are then left unchanged.
            val result = (rtc as? RtcEngineEx)?.joinChannelEx(chorusChannelToken, connection, options, chorusHandler) ?: -1
            if (result != 0) {
                switchRoleStateListener?.onSwitchRoleFail(SwitchRoleFailReason.JOIN_CHANNEL_FAIL)
                return
            }
            chorusConnection = connection
            switchRoleStateListener?.onJoinChorusChannelSuccess(chorusChannelName, chorusUid)
        } else if (!chorusRole) {
            // Solo singers and the audience leave the chorus channel; leaving when not joined does
            // nothing.
            leaveChorusChannel()
        }
        // By role: SoloSinger and LeadSinger publish the player's track and the microphone as
        // broadcaster; CoSinger publishes only the microphone as broadcaster; Audience publishes
        // neither and becomes audience.
        val publishSong = newRole == KTVSingRole.SoloSinger || newRole == KTVSingRole.LeadSinger
        rtc.updateChannelMediaOptions(ChannelMediaOptions().apply {
            publishMediaPlayerAudioTrack = publishSong
            publishMediaPlayerId = player?.mediaPlayerId
            publishMicrophoneTrack = newRole != KTVSingRole.Audience
            clientRoleType = if (newRole == KTVSingRole.Audience) io.agora.rtc2.Constants.CLIENT_ROLE_AUDIENCE else io.agora.rtc2.Constants.CLIENT_ROLE_BROADCASTER
        })
        val oldRole = singerRole
        singerRole = newRole
        // Handlers hear the change before the listener's success callback; the result of
        // updateChannelMediaOptions is not checked.
        handlers.forEach { it.onSingerRoleChanged(oldRole, newRole) }
        switchRoleStateListener?.onSwitchRoleSuccess()
    }

    private fun leaveChorusChannel() {
        // Clears the connection even when the engine is gone, so the next chorus role joins
        // afresh.
        chorusConnection?.let { (engine as? RtcEngineEx)?.leaveChannelEx(it) }
        chorusConnection = null
    }

    fun loadMusic(songCode: Long, config: KTVLoadMusicConfiguration, musicLoadStateListener: IMusicLoadStateListener) {
        log("loadMusic($songCode): no music content center")
        // Failure is reported inside this call, so the listener hears it before AgoraKtvApi
        // answers 1.
        musicLoadStateListener.onMusicLoadFail(songCode, KTVLoadSongFailReason.MUSIC_PRELOAD_FAIL)
    }

    fun loadMusic(url: String, config: KTVLoadMusicConfiguration) {
        log("loadMusic($url)")
        songUrl = url
        autoPlay = config.autoPlay
        // The address and autoPlay are kept even in LOAD_LRC_ONLY mode, where the player is not
        // opened. A later startSing with the same address then opens it, because the player is
        // still idle.
        if (config.mode != KTVLoadMusicMode.LOAD_LRC_ONLY) {
            player?.open(url, 0)
        }
    }

    fun startSing(songCode: Long, startPos: Long) {
        log("startSing($songCode): no music content center")
        // Handlers hear a failed, invalid-source state for every start by song code.
        handlers.forEach {
            it.onMusicPlayerStateChanged(Constants.MediaPlayerState.PLAYER_STATE_FAILED,
                Constants.MediaPlayerReason.PLAYER_REASON_INVALID_MEDIA_SOURCE, true)
        }
    }

    fun startSing(url: String, startPos: Long) {
        val p = player ?: return
        // The same address on a player that is neither idle nor failed is reused: it seeks when
        // startPos is positive, then plays. Any other case reopens at startPos and sets autoPlay,
        // so the observer starts the song once it is open.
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

    fun pauseSing() {
        player?.pause()
    }

    fun resumeSing() {
        player?.resume()
    }

    fun seekSing(time: Long) {
        player?.seek(time)
    }

    fun stopSing() {
        player?.stop()
        // The lyric view goes back to 0 at once, without waiting for a position callback.
        lrcView?.onUpdateProgress(0L)
    }

    fun setSingingScore(score: Int) {
        singingScore = score
    }

    fun adjustPlayoutVolume(volume: Int): Int {
        val p = player ?: return -1
        // The same volume goes to what the room hears; only the local playout result is returned.
        p.adjustPublishSignalVolume(volume)
        return p.adjustPlayoutVolume(volume)
    }

    /**
     * -1 without a player.
     */
    fun selectAudioTrack(index: Int): Int = player?.selectAudioTrack(index) ?: -1

    val songDuration: Long
        get() = player?.duration ?: 0L

    /**
     * 0 when the song is cached by the content center; there is none here, so -1.
     */
    fun isPreloaded(songCode: Long): Int = -1

    fun getAllCache(): List<MusicCacheInfo> = emptyList()

    fun removeCache(songCode: Long): Int = -1

    /**
     * Chorus info, singingScore and autoPlay are kept, and the handlers stay registered and hear
     * the next session's events.
     */
    fun release() {
        leaveChorusChannel()
        player?.unRegisterPlayerObserver(playerObserver)
        player?.destroy()
        player = null
        engine = null
        lrcView = null
        singerRole = KTVSingRole.Audience
        songUrl = ""
    }

    /**
     * Events of the chorus channel connection only, passed to every handler.
     */
    private val chorusHandler = object : IRtcEngineEventHandler() {
        override fun onAudioVolumeIndication(speakers: Array<out AudioVolumeInfo>?, totalVolume: Int) {
            // The SDK's Array<out AudioVolumeInfo> is cast to the handlers' invariant array type.
            @Suppress("UNCHECKED_CAST")
            handlers.forEach { it.onChorusChannelAudioVolumeIndication(speakers as Array<AudioVolumeInfo>?, totalVolume) }
        }

        override fun onTokenPrivilegeWillExpire(token: String?) {
            handlers.forEach { it.onTokenPrivilegeWillExpire() }
        }
    }

    private val playerObserver = object : IMediaPlayerObserver {
        override fun onPlayerStateChanged(state: Constants.MediaPlayerState, reason: Constants.MediaPlayerReason) {
            // On open, the lyric view is told the song address to fetch lyrics for, then the song
            // plays if autoPlay is set; handlers hear every state, always flagged as local.
            if (state == Constants.MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED) {
                lrcView?.onDownloadLrcData(songUrl)
                if (autoPlay) player?.play()
            }
            handlers.forEach { it.onMusicPlayerStateChanged(state, reason, true) }
        }

        override fun onPositionChanged(positionMs: Long, timestampMs: Long) {
            // Progress reaches the lyric view before the handlers.
            lrcView?.onUpdateProgress(positionMs)
            handlers.forEach { it.onPositionChanged(positionMs, timestampMs) }
        }

        // The remaining player events are ignored.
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
