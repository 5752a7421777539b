/*
 * Adapts an RTC engine media player to the IMusicPlayer interface, forwarding most calls to it
 * after a debug log and turning a missing player into a not-initialized code or a neutral default.
 * On construction the player gets a handler from MediaPlayerObserverRegistry. Application
 * observers are kept in that registry rather than on the player, so the registry's state and
 * observer lists are what this class reads and edits. Opening by song code only records the code
 * and releases the previous one through the native vendor layer; it does not call the player. The
 * chosen play mode is stored and turned into an audio track selection either at once, when the
 * registry reports an opened, playing or paused player, or on the next play().
 */
package io.agora.mccex

import android.net.Uri
import android.view.View
import io.agora.mccex.constants.MusicPlayMode
import io.agora.mccex.constants.ServiceCode
import io.agora.mccex.internal.utils.LogUtils
import io.agora.mccex.internal.vendor.ysd.YsdSdkNative
import io.agora.mediaplayer.Constants.MediaPlayerState
import io.agora.mediaplayer.IMediaPlayer
import io.agora.mediaplayer.IMediaPlayerAudioFrameObserver
import io.agora.mediaplayer.IMediaPlayerCustomDataProvider
import io.agora.mediaplayer.IMediaPlayerObserver
import io.agora.mediaplayer.IMediaPlayerVideoFrameObserver
import io.agora.mediaplayer.data.MediaPlayerSource
import io.agora.mediaplayer.data.MediaStreamInfo
import io.agora.rtc2.SpatialAudioParams
import io.agora.rtc2.audio.IAudioSpectrumObserver
import io.agora.rtc2.internal.RtcEngineImpl

/**
 * The constructor argument is used only to create the player, and the delegating methods below
 * each guard on that player being null.
 */
open class MusicPlayerImpl(rtcEngineImpl: RtcEngineImpl) : IMusicPlayer {
    /**
     * Song code most recently passed to open(songCode, ...); stop() resets it to 0, and
     * setPlayMode looks the song up by this value.
     */
    var songCode: Long = 0L
    /**
     * Last mode accepted by setPlayMode, starting at original; play() reapplies it, so a mode set
     * before the player was open can still take effect.
     */
    private var playMode = MusicPlayMode.MUSIC_PLAY_MODE_ORIGINAL
    /**
     * Treated as nullable throughout and never reassigned, so if creation yields null, every
     * delegating method returns NOT_INITIALIZE or its default for the life of this object.
     */
    private val mediaPlayer = rtcEngineImpl.createMediaPlayer()

    init {
        // If the player is null, the safe call skips the whole statement, so no handler is created
        // or registered.
        mediaPlayer?.registerPlayerObserver(MediaPlayerObserverRegistry.createHandler())
    }

    override fun adjustPlayoutVolume(volume: Int): Int {
        LogUtils.d("MusicPlayerImpl:adjustPlayoutVolume volume: $volume")
        // This run block is the fallback pattern used across the class: it runs only when the
        // player is null, giving the not-initialized code instead of a null Int.
        return mediaPlayer?.adjustPlayoutVolume(volume) ?: run {
            ServiceCode.NOT_INITIALIZE.code
        }
    }

    override fun adjustPublishSignalVolume(volume: Int): Int {
        LogUtils.d("MusicPlayerImpl:adjustPublishSignalVolume volume: $volume")
        return mediaPlayer?.adjustPublishSignalVolume(volume)?: run {
            ServiceCode.NOT_INITIALIZE.code
        }
    }

    override fun destroy(): Int {
        LogUtils.d("MusicPlayerImpl:destroy")
        // Only forwards to the player's destroy; the field keeps pointing at the same player
        // afterwards, and songCode and currentSongCode are left as they are.
        return mediaPlayer?.run {
            destroy()
        }?: run {
            ServiceCode.NOT_INITIALIZE.code
        }
    }

    override fun enableAutoSwitchAgoraCDN(enable: Boolean): Int {
        LogUtils.d("MusicPlayerImpl:enableAutoSwitchAgoraCDN enable: $enable")
        return  mediaPlayer?.enableAutoSwitchAgoraCDN(enable)?: run {
            ServiceCode.NOT_INITIALIZE.code
        }
    }

    override fun getAgoraCDNLineCount(): Int {
        LogUtils.d("MusicPlayerImpl:getAgoraCDNLineCount")
        // The getters fall back to neutral values (0, false, an empty string, the UNKNOWN state,
        // an empty MediaStreamInfo) when the player is null, so a caller cannot tell a missing
        // player from a real zero.
        return mediaPlayer?.agoraCDNLineCount?:0
    }

    override fun getCurrentAgoraCDNIndex(): Int {
        LogUtils.d("MusicPlayerImpl:getCurrentAgoraCDNIndex")
        return mediaPlayer?.currentAgoraCDNIndex?:0
    }

    override fun getDuration(): Long {
        LogUtils.d("MusicPlayerImpl:getDuration")
        return mediaPlayer?.duration?:0
    }

    override fun getMediaPlayerId(): Int {
        LogUtils.d("MusicPlayerImpl:getMediaPlayerId")
        // Unlike the other getters, the id falls back to the not-initialized code, so a missing
        // player yields that code instead of 0.
        return mediaPlayer?.mediaPlayerId?: run {
            ServiceCode.NOT_INITIALIZE.code
        }
    }

    override fun getMute(): Boolean {
        LogUtils.d("MusicPlayerImpl:getMute")
        return mediaPlayer?.mute?:false
    }

    override fun getPlayPosition(): Long {
        return mediaPlayer?.playPosition?:0
    }

    override fun getPlaySrc(): String {
        LogUtils.d("MusicPlayerImpl:getPlaySrc")
        return mediaPlayer?.playSrc?:""
    }

    override fun getPlayoutVolume(): Int {
        LogUtils.d("MusicPlayerImpl:getPlayoutVolume")
        return mediaPlayer?.playoutVolume?:0
    }

    override fun getPublishSignalVolume(): Int {
        LogUtils.d("MusicPlayerImpl:getPublishSignalVolume")
        return mediaPlayer?.publishSignalVolume?:0
    }

    override fun getState(): MediaPlayerState {
        // setPlayMode decides whether to select a track from MediaPlayerObserverRegistry.state,
        // not from this value.
        return mediaPlayer?.state?: MediaPlayerState.PLAYER_STATE_UNKNOWN
    }

    override fun getStreamCount(): Int {
        LogUtils.d("MusicPlayerImpl:getStreamCount")
        return mediaPlayer?.streamCount?:0
    }

    override fun getStreamInfo(index: Int): MediaStreamInfo {
        LogUtils.d("MusicPlayerImpl:getStreamInfo index: $index")
        return mediaPlayer?.getStreamInfo(index)?: MediaStreamInfo()
    }

    override fun mute(muted: Boolean): Int {
        LogUtils.d("MusicPlayerImpl:mute muted: $muted")
        return mediaPlayer?.mute(muted)?: ServiceCode.NOT_INITIALIZE.code
    }

    override fun open(songCode: Long, startPos: Long): Int {
        // Releases the previous song only when one was opened (nonzero) and it differs. With
        // currentSongCode 100, open(200) destroys 100 and both fields become 200, while opening
        // 200 again destroys nothing. The player itself is not called, and the result is always
        // SUCCESS.
        if (currentSongCode != 0L && currentSongCode != songCode) {
            LogUtils.d("MusicPlayerImpl:open songCode: $songCode - destroying previous songCode: $currentSongCode")
            // Must run before currentSongCode is overwritten below, since destroyPreviousSongCode
            // reads that field to know which code to release.
            destroyPreviousSongCode()
        }
        // songCode is cleared by stop() but currentSongCode is not. After stop(), reopening the
        // same code skips the destroy, while a different code still releases the old one.
        this.songCode = songCode
        currentSongCode = songCode
        return ServiceCode.SUCCESS.code
    }

    override fun open(url: String, startPos: Long): Int {
        LogUtils.d("MusicPlayerImpl:open url: $url, startPos: $startPos")
        return mediaPlayer?.open(url,startPos)?: ServiceCode.NOT_INITIALIZE.code
    }

    override fun open(uri: Uri?, startPos: Long): Int {
        LogUtils.d("MusicPlayerImpl:open uri: $uri, startPos: $startPos")
        return mediaPlayer?.open(uri,startPos)?: ServiceCode.NOT_INITIALIZE.code
    }

    override fun openWithAgoraCDNSrc(src: String?, startPos: Long): Int {
        LogUtils.d("MusicPlayerImpl:openWithAgoraCDNSrc src: $src, startPos: $startPos")
        return mediaPlayer?.openWithAgoraCDNSrc(src, startPos)?: ServiceCode.NOT_INITIALIZE.code
    }

    fun openWithCustomSource(startPos: Long, customProvider: IMediaPlayerCustomDataProvider?): Int {
        LogUtils.d("MusicPlayerImpl:openWithCustomSource")
        return mediaPlayer?.openWithCustomSource(startPos, customProvider)?: ServiceCode.NOT_INITIALIZE.code
    }

    override fun openWithMediaSource(source: MediaPlayerSource?): Int {
        LogUtils.d("MusicPlayerImpl:openWithMediaSource source: $source")
        return mediaPlayer?.openWithMediaSource(source)?: ServiceCode.NOT_INITIALIZE.code
    }

    override fun pause(): Int {
        LogUtils.d("MusicPlayerImpl:pause")
        return mediaPlayer?.pause()?: ServiceCode.NOT_INITIALIZE.code
    }

    override fun play(): Int {
        LogUtils.d("MusicPlayerImpl:play")
        // Reapplies the stored mode first, so a mode set while the player was not yet open can
        // become a track selection now. Its result, including NOT_SUPPORT_OPERATION for SONG
        // entries, is ignored, and play goes ahead regardless.
        setPlayMode(playMode)
        return mediaPlayer?.play()?: ServiceCode.NOT_INITIALIZE.code
    }

    override fun playPreloadedSrc(src: String?): Int {
        LogUtils.d("MusicPlayerImpl:playPreloadedSrc src: $src")
        return mediaPlayer?.playPreloadedSrc(src)?: ServiceCode.NOT_INITIALIZE.code
    }

    override fun preloadSrc(src: String?, startPos: Long): Int {
        LogUtils.d("MusicPlayerImpl:preloadSrc src: $src, startPos: $startPos")
        return mediaPlayer?.preloadSrc(src, startPos)?: ServiceCode.NOT_INITIALIZE.code
    }

    override fun registerAudioFrameObserver(observer: IMediaPlayerAudioFrameObserver?, mode: Int): Int {
        LogUtils.d("MusicPlayerImpl:registerAudioFrameObserver audioFrameObserver: $observer, mode: $mode")
        return mediaPlayer?.registerAudioFrameObserver(observer, mode)?: ServiceCode.NOT_INITIALIZE.code
    }

    override fun registerMediaPlayerAudioSpectrumObserver(observer: IAudioSpectrumObserver?, intervalInMS: Int): Int {
        LogUtils.d("MusicPlayerImpl:registerMediaPlayerAudioSpectrumObserver observer: $observer, intervalInMS: $intervalInMS")
        return mediaPlayer?.registerMediaPlayerAudioSpectrumObserver(observer, intervalInMS)?: ServiceCode.NOT_INITIALIZE.code
    }

    override fun registerPlayerObserver(playerObserver: IMediaPlayerObserver?): Int {
        LogUtils.d("MusicPlayerImpl:registerPlayerObserver playerObserver: $playerObserver")
        // Observers go into the shared registry list, not onto the player, so this works even when
        // the player is null, and a duplicate is not added twice. The return inside let leaves the
        // function, so the run block is reached only when playerObserver is null, giving
        // INVALID_ARGUMENT.
        playerObserver?.let { observer ->
            MediaPlayerObserverRegistry.let { registry ->
                if (!registry.observers.contains(observer)) {
                    registry.observers.add(observer)
                }
            }
            return ServiceCode.SUCCESS.code
        }.run {
            return ServiceCode.INVALID_ARGUMENT.code
        }
    }

    override fun registerVideoFrameObserver(videoFrameObserver: IMediaPlayerVideoFrameObserver?): Int {
        LogUtils.d("MusicPlayerImpl:registerVideoFrameObserver videoFrameObserver: $videoFrameObserver")
        return mediaPlayer?.registerVideoFrameObserver(videoFrameObserver)?: ServiceCode.NOT_INITIALIZE.code
    }

    override fun renewAgoraCDNSrcToken(token: String?, ts: Long): Int {
        LogUtils.d("MusicPlayerImpl:renewAgoraCDNSrcToken ts: $ts")
        return mediaPlayer?.renewAgoraCDNSrcToken(token, ts)?: ServiceCode.NOT_INITIALIZE.code
    }

    override fun resume(): Int {
        LogUtils.d("MusicPlayerImpl:resume")
        return mediaPlayer?.resume()?: ServiceCode.NOT_INITIALIZE.code
    }

    override fun seek(newPos: Long): Int {
        LogUtils.d("MusicPlayerImpl:seek newPos: $newPos")
        return mediaPlayer?.seek(newPos)?: ServiceCode.NOT_INITIALIZE.code
    }

    override fun selectAudioTrack(index: Int): Int {
        LogUtils.d("MusicPlayerImpl:selectAudioTrack index: $index")
        return mediaPlayer?.selectAudioTrack(index)?: ServiceCode.NOT_INITIALIZE.code
    }

    override fun selectInternalSubtitle(index: Int): Int {
        LogUtils.d("MusicPlayerImpl:selectInternalSubtitle index: $index")
        return mediaPlayer?.selectInternalSubtitle(index)?: ServiceCode.NOT_INITIALIZE.code
    }

    override fun selectMultiAudioTrack(playoutTrackIndex: Int, publishTrackIndex: Int): Int {
        LogUtils.d("MusicPlayerImpl:selectMultiAudioTrack playoutTrackIndex: $playoutTrackIndex, publishTrackIndex: $publishTrackIndex")
        return mediaPlayer?.selectMultiAudioTrack(playoutTrackIndex,publishTrackIndex)?: ServiceCode.NOT_INITIALIZE.code
    }

    override fun setAudioDualMonoMode(mode: Int): Int {
        LogUtils.d("MusicPlayerImpl:setAudioDualMonoMode mode: $mode")
        return mediaPlayer?.setAudioDualMonoMode(mode)?: ServiceCode.NOT_INITIALIZE.code
    }

    override fun setAudioPitch(pitch: Int): Int {
        LogUtils.d("MusicPlayerImpl:setAudioPitch pitch: $pitch")
        return mediaPlayer?.setAudioPitch(pitch)?: ServiceCode.NOT_INITIALIZE.code
    }

    override fun setExternalSubtitle(url: String?): Int {
        LogUtils.d("MusicPlayerImpl:setExternalSubtitle url: $url")
        return mediaPlayer?.setExternalSubtitle(url)?: ServiceCode.NOT_INITIALIZE.code
    }

    override fun setLoopCount(loopCount: Int): Int {
        LogUtils.d("MusicPlayerImpl:setLoopCount loopCount: $loopCount")
        return mediaPlayer?.setLoopCount(loopCount)?: ServiceCode.NOT_INITIALIZE.code
    }

    override fun setPlayMode(mode: MusicPlayMode): Int {
        LogUtils.d("MusicPlayerImpl:MusicPlayerImpl:setPlayMode: $mode " +
                "${MediaPlayerObserverRegistry.state}")
        // findSong is given the current songCode, which is 0 after stop() or before any open. A
        // SONG entry rejects the change, and the stored mode stays as it was.
        return SongCache.findSong(songCode).let {
            if(it.type == MediaType2.SONG.type){
                LogUtils.e("MusicPlayerImpl:setPlayMode not support operation for songCode: $songCode")
                return ServiceCode.NOT_SUPPORT_OPERATION.code
            }else {
                // Stored before the state check, so play() can apply it later when the player is
                // not ready now.
                playMode = mode
                // Track selection happens only in the opened, playing and paused states reported
                // by the registry. In any other state the call still reports SUCCESS, and the mode
                // waits for play().
                if (MediaPlayerObserverRegistry.state == MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED
                    || MediaPlayerObserverRegistry.state == MediaPlayerState.PLAYER_STATE_PLAYING
                    || MediaPlayerObserverRegistry.state == MediaPlayerState.PLAYER_STATE_PAUSED) {
                    LogUtils.d("MusicPlayerImpl:setPlayMode: selectAudioTrack ${mode.mode}")
                    // The mode's numeric value is passed as the audio track index, and the result
                    // of that call becomes this method's result.
                    selectAudioTrack(mode.mode)
                } else {
                    LogUtils.d("MusicPlayerImpl:setPlayMode: not selectAudioTrack ${mode.mode}")
                    ServiceCode.SUCCESS.code
                }
            }
        }
    }

    override fun setPlaybackSpeed(speed: Int): Int {
        LogUtils.d("MusicPlayerImpl:setPlaybackSpeed speed: $speed")
        return mediaPlayer?.setPlaybackSpeed(speed)?: ServiceCode.NOT_INITIALIZE.code
    }

    override fun setPlayerOption(key: String?, value: Int): Int {
        LogUtils.d("MusicPlayerImpl:setPlayerOption key: $key, value: $value")
        return mediaPlayer?.setPlayerOption(key, value)?: ServiceCode.NOT_INITIALIZE.code
    }

    override fun setPlayerOptionString(key: String?, value: String?): Int {
        LogUtils.d("MusicPlayerImpl:setPlayerOptionString key: $key, value: $value")
        return mediaPlayer?.setPlayerOptionString(key, value)?: ServiceCode.NOT_INITIALIZE.code
    }

    override fun setRenderMode(mode: Int): Int {
        LogUtils.d("MusicPlayerImpl:setRenderMode mode: $mode")
        return mediaPlayer?.setRenderMode(mode)?: ServiceCode.NOT_INITIALIZE.code
    }

    override fun setSpatialAudioParams(params: SpatialAudioParams?): Int {
        LogUtils.d("MusicPlayerImpl:setSpatialAudioParams params: $params")
        return mediaPlayer?.setSpatialAudioParams(params)?: ServiceCode.NOT_INITIALIZE.code
    }

    override fun setView(videoView: View?): Int {
        LogUtils.d("MusicPlayerImpl:setView videoView: $videoView")
        return mediaPlayer?.setView(videoView)?: ServiceCode.NOT_INITIALIZE.code
    }

    override fun stop(): Int  {
        LogUtils.d("MusicPlayerImpl:stop")
        // Clears only songCode; currentSongCode is kept, so the destroy logic in open still sees
        // the last song.
        songCode = 0L
        return mediaPlayer?.stop()?: ServiceCode.NOT_INITIALIZE.code
    }

    override fun switchAgoraCDNLineByIndex(index: Int): Int {
        LogUtils.d("MusicPlayerImpl:switchAgoraCDNLineByIndex index: $index")
        return mediaPlayer?.switchAgoraCDNLineByIndex(index)?: ServiceCode.NOT_INITIALIZE.code
    }

    override fun switchAgoraCDNSrc(src: String?, syncPts: Boolean): Int {
        LogUtils.d("MusicPlayerImpl:switchAgoraCDNSrc src: $src, syncPts: $syncPts")
        return mediaPlayer?.switchAgoraCDNSrc(src, syncPts)?: ServiceCode.NOT_INITIALIZE.code
    }

    override fun switchSrc(src: String?, syncPts: Boolean): Int {
        LogUtils.d("MusicPlayerImpl:switchSrc src: $src, syncPts: $syncPts")
        return mediaPlayer?.switchSrc(src, syncPts)?: ServiceCode.NOT_INITIALIZE.code
    }

    override fun takeScreenshot(filename: String?): Int {
        LogUtils.d("MusicPlayerImpl:takeScreenshot filename: $filename")
        return mediaPlayer?.takeScreenshot(filename)?: ServiceCode.NOT_INITIALIZE.code
    }

    override fun unRegisterPlayerObserver(playerObserver: IMediaPlayerObserver?): Int {
        LogUtils.d("MusicPlayerImpl:unRegisterPlayerObserver playerObserver: $playerObserver")
        // Same shape as registerPlayerObserver: null gives INVALID_ARGUMENT, and an observer that
        // was never registered still gives SUCCESS.
        playerObserver?.let { observer ->
            MediaPlayerObserverRegistry.let { registry ->
                if (registry.observers.contains(observer)) {
                    registry.observers.remove(observer)
                }
            }
            return ServiceCode.SUCCESS.code
        }.run {
            return ServiceCode.INVALID_ARGUMENT.code
        }
    }

    override fun unloadSrc(src: String?): Int {
        LogUtils.d("MusicPlayerImpl:unloadSrc src: $src")
        return mediaPlayer?.unloadSrc(src)?: ServiceCode.NOT_INITIALIZE.code
    }

    override fun unregisterMediaPlayerAudioSpectrumObserver(observer: IAudioSpectrumObserver?): Int {
        LogUtils.d("MusicPlayerImpl:unregisterMediaPlayerAudioSpectrumObserver observer: $observer")
        return mediaPlayer?.unregisterMediaPlayerAudioSpectrumObserver(observer)?: ServiceCode.NOT_INITIALIZE.code
    }

    /**
     * Last code given to open(songCode, ...), read by destroyPreviousSongCode. Only open changes
     * it, so it outlives stop().
     */
    var currentSongCode: Long = 0L
    companion object {
        /**
         * Being in the companion, it needs no player instance. It removes a handler key from the
         * registry's observerHandlers map and does nothing when the key is absent.
         */
        fun removePlayerObserverInternal(playerObserverInternal: MediaPlayerObserverRegistry.PlayerStateHandler) {
            LogUtils.d("MusicPlayerImpl:removePlayerObserverInternal " +
                "playerObserverInternal: $playerObserverInternal")
            MediaPlayerObserverRegistry.let { registry ->
                if (registry.observerHandlers.containsKey(playerObserverInternal)) {
                    registry.observerHandlers.remove(playerObserverInternal)
                }
            }
        }
    }

    private fun destroyPreviousSongCode() {
        val previousSongCode = currentSongCode
        try {
            // Exceptions are logged and swallowed, so open(songCode) still returns SUCCESS and
            // records the new code even when releasing the old one fails.
            YsdSdkNative.destroySongCode(previousSongCode)
        } catch (e: Exception) {
            LogUtils.e("MusicPlayerImpl:destroyPreviousSongCode failed for songCode: $previousSongCode, error: ${e.message}")
        }
    }
}
