/*
 * Implements the extended music content center on top of an RTC engine: it creates and destroys
 * music players, forwards song-code, lyric, pitch, preload and scoring calls to a vendor manager,
 * and wires audio-frame observers into the engine. initialize must succeed first, because it
 * creates ysdManager; until then most calls return NOT_INITIALIZE, 0 or an empty string. Players
 * are tracked in musicPlayers by media player id and share one internal state handler. Audio
 * capture reaches scoring through the shared AudioFrameObserverRegistry, whose proxy is registered
 * on the engine. doDestroy tears down the players, the registries, the manager, native state and
 * MccExServiceContext, leaving them ready for a later initialize.
 */
package io.agora.mccex

import io.agora.mccex.constants.LyricType
import io.agora.mccex.constants.ScoreHardLevel
import io.agora.mccex.constants.ServiceCode
import io.agora.mccex.constants.ServiceVendor
import io.agora.mccex.internal.utils.LogUtils
import io.agora.mccex.internal.vendor.ysd.YsdSdkNative
import io.agora.mccex.utils.Utils
import io.agora.rtc2.IAudioFrameObserver
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.internal.RtcEngineImpl
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

/**
 * rtcEngine is kept only when the engine is an RtcEngineImpl; otherwise it is null,
 * createMusicPlayer returns null and initialize skips all engine setup.
 */
class MccExServiceImpl(engine: RtcEngine) : IMusicContentCenterEx() {
    /**
     * Set by startScore and zeroed by stopScore and doDestroy, so 0 means no song is being scored,
     * matching the 0 checks in the song methods.
     */
    var songCode: Long = 0
    var sessionCount = 0
    /**
     * Read by createMusicPlayer to choose the player class, so players created before initialize
     * use this YSD default.
     */
    var vendor = ServiceVendor.YSD
    /**
     * Keyed by mediaPlayerId so destroyMusicPlayer can drop the entry after destroying the player.
     */
    val musicPlayers = ConcurrentHashMap<Int, IMusicPlayer>()
    /**
     * startScore and resumeScore set SCORING, pauseScore sets PAUSED, stopScore and doDestroy set
     * IDLE.
     */
    var scoreState = ScoreState.IDLE
    var rtcEngine: RtcEngineImpl?
    var ysdManager: YsdMccExManagerImpl? = null

    /**
     * A single handler shared by every player this service creates.
     */
    val playerObserverInternal = PlayerStateHandler(this)
    /**
     * Added to AudioFrameObserverRegistry.scoreObservers by initialize, separately from the user
     * observers.
     */
    val audioFrameObserver = ScoreAudioFrameObserver(this)

    init {
        LogUtils.d("MccExService SDK version: " + sdkVersion)
        rtcEngine = engine as? RtcEngineImpl
        LogUtils.d("rtc sdk version:" + MccExServiceContext.rtcSdkVersion())
    }

    @Synchronized
    override fun createMusicPlayer(): IMusicPlayer? {
        LogUtils.d("createMusicPlayer")
        val player: MusicPlayerImpl? = if (vendor == ServiceVendor.YSD) {
            rtcEngine?.let { YsdMusicPlayerImpl(it) }
        } else {
            rtcEngine?.let { MusicPlayerImpl(it) }
        }
        // Null only when rtcEngine is null, either because of the initial cast or after doDestroy.
        if (player == null) return null
        musicPlayers[player.mediaPlayerId] = player
        LogUtils.d("MusicPlayerImpl:registerPlayerObserverInternal playerObserverInternal: $playerObserverInternal")
        val internalObservers = MusicPlayerRegistry.internalObservers
        // Because of this containsKey check, the shared handler stays bound to whichever player
        // registered it first. Later players are not bound unless that entry has been removed.
        if (!internalObservers.containsKey(playerObserverInternal)) {
            internalObservers[playerObserverInternal] = player
        }
        return player
    }

    @Synchronized
    override fun destroyMusicPlayer(player: IMusicPlayer): Int {
        LogUtils.d("destroyMusicPlayer player: $player")
        
        if (player !is MusicPlayerImpl) {
            LogUtils.e("destroyMusicPlayer: Invalid player type provided.")
            return ServiceCode.INVALID_ARGUMENT.code
        }

        try {
            LogUtils.d("MusicPlayerImpl:removeAllPlayerObserver")
            // Clears the player observers registered by every player, not only those of this one.
            MusicPlayerRegistry.playerObservers.clear()
            player.removePlayerObserverInternal(playerObserverInternal)
            player.destroy()
            // Runs after destroy, so if destroy throws, the player stays in musicPlayers.
            musicPlayers.remove(player.mediaPlayerId)
        } catch (e: Exception) {
            LogUtils.e("destroyMusicPlayer encountered exception: ${e.message}")
        }

        return ServiceCode.SUCCESS.code
    }

    /**
     * Order matters here. Players are destroyed first, then the engine proxy is unregistered and
     * the registries are emptied, then the manager and native state are released, and
     * MccExServiceContext is reset last.
     */
    override fun doDestroy() {
        LogUtils.d("doDestroy")
        for (player in musicPlayers.values) {
            // The cast holds because createMusicPlayer only stores MusicPlayerImpl subclasses.
            val musicPlayer = player as MusicPlayerImpl
            LogUtils.d("MusicPlayerImpl:clearAllPlayerObserversInternal")
            // Both registries are emptied before each player's destroy, so no observer registered
            // through them is called back during destroy.
            MusicPlayerRegistry.internalObservers.clear()
            LogUtils.d("MusicPlayerImpl:removeAllPlayerObserver")
            MusicPlayerRegistry.playerObservers.clear()
            musicPlayer.destroy()
        }
        musicPlayers.clear()
        // Passing null detaches the registry proxy from the engine before the registries it reads
        // from are cleared.
        rtcEngine?.registerAudioFrameObserver(null)
        AudioFrameObserverRegistry.observers.clear()
        AudioFrameObserverRegistry.scoreObservers.clear()
        rtcEngine = null
        songCode = 0
        sessionCount = 0
        scoreState = ScoreState.IDLE

        ysdManager?.apply {
            // released is set before the rest of the teardown.
            released = true
            eventHandler = null

            scoreEventHandler = null
            vendorConfigure = null

            LogUtils.d("LyricScoreRecorder reset")
            // Scoring totals and per-line records go back to zero, so a later song does not
            // inherit the previous scores.
            LyricScoreRecorder.records.clear()
            LyricScoreRecorder.totalScore = 0
            LyricScoreRecorder.lineCount = 0
            LyricScoreRecorder.lastLineIndex = 0
            LyricScoreRecorder.hasScored = false
            LyricRefPitchRecorder.records.clear()

            // finally nulls dumpStream even if flush or close throws. The executor is shut down
            // only afterwards.
            if (dumpEnabled) {
                try {
                    dumpStream?.flush()
                    dumpStream?.close()
                } catch (e: Exception) {
                    LogUtils.e("audio dump close error: ${e.message}")
                }
                finally {
                    dumpStream = null
                }
                executor?.shutdown()
                executor = null
            }

            if (MccExServiceContext.audioDumpEnabled) {
                stopAudioProcessTimer()
                audioBuffer?.clear()
            }

            // waits until work holding the lock has finished
            synchronized(ysdLock) {
            }
            // Runs after the empty ysdLock block has waited out any work holding that lock.
            // Holding initLock keeps the native destroy from overlapping code that synchronizes on
            // the same lock.
            synchronized(YsdMccExManagerImpl.initLock) {
                YsdSdkNative.destroy()
            }

            // Queued requests and audio buffers are dropped only after the native side is gone.
            requestQueue.clear()
            audioBuffer = null
            pitchChunk = null
            expectedBufferSize = 0
            LogUtils.d("doDestroy done")
            // Placed at the end of the manager teardown so the messages logged above are written
            // first.
            LogUtils.destroy()
        }

        ysdManager = null

        LogUtils.d("MccExServiceContext destroy")
        MccExServiceContext.contextTag = ""
        // A cancelled scope cannot launch new coroutines, so fresh IO and Main scopes replace the
        // cancelled ones for any later use.
        MccExServiceContext.ioScope.cancel()
        MccExServiceContext.mainScope.cancel()
        MccExServiceContext.ioScope = CoroutineScope(Dispatchers.IO)
        MccExServiceContext.mainScope = CoroutineScope(Dispatchers.Main)
        MccExServiceContext.audioDumpEnabled = false
        MccExServiceContext.apiFrequencyControl = 900L

        AudioGlobals.destroy()

    }

    @Synchronized
    override fun getInternalSongCode(songId: String, jsonOption: String?): Long {
        LogUtils.d("getInternalSongCode songId: $songId, jsonOption : $jsonOption")
        if (ysdManager == null) {
            LogUtils.e("getInternalSongCode: mMccExManagerImpl is null")
            return 0
        }

        if (songId.isEmpty()) return 0

        // Null or an empty string skips the JSON check and is passed through as is; a value such
        // as "abc" returns 0.
        if (!jsonOption.isNullOrEmpty() && !Utils.isJsonString(jsonOption)) {
            LogUtils.e("getInternalSongCode: jsonOption is not a json string")
            return 0
        }

        return if (ysdManager != null) {
            ysdManager!!.createSongCode(songId, jsonOption)
        }
        else {
            0
        }
    }

    @Synchronized
    override fun getLyric(songCode: Long, lyricType: LyricType): String {
        LogUtils.d("getLyric songCode: $songCode, lyricType: $lyricType")
        if (songCode == 0L) {
            LogUtils.e("getLyric: invalid songCode (0)")
            return ""
        }

        if (ysdManager == null) {
            LogUtils.e("getLyric: mMccExManagerImpl is null")
            return ""
        }

        return ysdManager!!.getLyric(songCode, lyricType) ?: ""
    }

    @Synchronized
    override fun getPitch(songCode: Long): String {
        LogUtils.d("getPitch songCode: $songCode")
        if (songCode == 0L) {
            LogUtils.e("getPitch: invalid songCode (0)")
            return ""
        }

        if (ysdManager == null) {
            LogUtils.e("getPitch: mMccExManagerImpl is null")
            return ""
        }

        return ysdManager!!.getPitch(songCode) ?: ""
    }

    @Synchronized
    override fun initialize(configuration: MusicContentCenterExConfiguration): Int {
        LogUtils.enableLog(configuration.context, configuration.enableLog, configuration.enableSaveLogToFile, configuration.logFilePath)

        LogUtils.d(
            "initialize configuration" +
                " vendorConfigure: " + configuration.vendorConfigure +
                " eventHandler: " + configuration.eventHandler +
                " scoreEventHandler: " + configuration.scoreEventHandler +
                " audioFrameObserver: " + configuration.audioFrameObserver +
                " enableLog: " + configuration.enableLog +
                " enableSaveLogToFile: " + configuration.enableSaveLogToFile +
                " logFilePath: " + configuration.logFilePath
        )

        if (configuration.context == null) {
            LogUtils.e("initialize: context is null")
            return ServiceCode.INVALID_ARGUMENT.code
        }
        else {
            AppContextHolder.setContext(configuration.context!!)
        }

        // Checked after the context is stored, and it returns DISK_SPACE_NOT_ENOUGH before any
        // cache, observer or engine setup.
        if (!MccExServiceContext.hasEnoughDiskSpace(configuration.context!!)) {
            LogUtils.e("Disk space is not enough and available cache space: ${Utils.getAvailableCacheSpaceInMB(configuration.context!!)}MB")
            return ServiceCode.DISK_SPACE_NOT_ENOUGH.code
        }

        // Zero or negative sizes fall back to 50.
        if (configuration.maxCacheSize > 0) {
            MccExServiceContext.maxCacheSize = configuration.maxCacheSize
        }
        else {
            MccExServiceContext.maxCacheSize = 50
        }

        LogUtils.d("updateMaxCacheSize maxCacheSize: ${MccExServiceContext.maxCacheSize}")

        configuration.audioFrameObserver?.also {
            val observers = AudioFrameObserverRegistry.observers
            if (!observers.contains(it)) {
                observers.add(it)
            }
        }

        MccExServiceContext.audioParameter = configuration.audioParameter

        val audioParameter = MccExServiceContext.audioParameter
        LogUtils.d("initRtc sampleRate: ${audioParameter.audioSampleRate} channel: ${audioParameter.audioChannel} frameInterval: ${audioParameter.audioFrameInterval}")

        rtcEngine?.apply {
            val sampleRate = audioParameter.audioSampleRate
            val channel = audioParameter.audioChannel
            val chunkSizeInMs = audioParameter.audioFrameInterval
            val mode = 0
            // Samples per channel for one callback. For example, 16000 Hz and 10 ms give 10 * 16 =
            // 160. The integer division truncates 44100 Hz to 44 per ms, giving 440 rather than
            // 441.
            val totalSamplesPerChannel = chunkSizeInMs * (sampleRate / 1000)
            setRecordingAudioFrameParameters(sampleRate, channel, mode, totalSamplesPerChannel)
        }

        val scoreFrameObserver = audioFrameObserver

        AudioFrameObserverRegistry.scoreObservers.run {
            if (!contains(scoreFrameObserver)) {
                add(scoreFrameObserver)
            }
        }
        // The engine gets the registry's single proxy rather than any individual observer.
        rtcEngine?.registerAudioFrameObserver(AudioFrameObserverRegistry.observerProxy())

        vendor = configuration.vendorConfigure?.serviceVendor ?: ServiceVendor.YSD
        if (vendor == ServiceVendor.YSD) {
            ysdManager = YsdMccExManagerImpl()
            ysdManager?.eventHandler = configuration.eventHandler
            ysdManager?.scoreEventHandler = configuration.scoreEventHandler
            // The returns inside these inline lambdas leave initialize itself. A non-null code
            // from initializeManager is returned directly; a null result, or no vendorConfigure,
            // gives NOT_INITIALIZE.
            configuration.vendorConfigure?.also { vendorConfig ->
                ysdManager?.initializeManager(vendorConfig)?.also { initCode ->
                    return initCode
                }
                return ServiceCode.NOT_INITIALIZE.code
            }
            return ServiceCode.NOT_INITIALIZE.code
        }
        else {
            return ServiceCode.INVALID_ARGUMENT.code
        }
    }

    @Synchronized
    override fun isPreloaded(songCode: Long): Int {
        LogUtils.d("isPreloaded songCode: $songCode")
        if (songCode == 0L) {
            LogUtils.e("isPreloaded: invalid songCode (0)")
            return ServiceCode.INVALID_ARGUMENT.code
        }

        if (ysdManager == null) {
            LogUtils.e("isPreloaded: mMccExManagerImpl is null")
            return ServiceCode.NOT_INITIALIZE.code
        }

        return ysdManager!!.checkPreloadState(songCode)
    }

    @Synchronized
    override fun pauseScore(): Int {
        LogUtils.d("pauseScore")
        if (ysdManager == null) {
            LogUtils.e("pauseScore: mMccExManagerImpl is null")
            return ServiceCode.NOT_INITIALIZE.code
        }
        scoreState = ScoreState.PAUSED
        ysdManager?.apply {
            if (scoring) {
                scoring = false
            }
            else {
                LogUtils.e("pauseScore: Scoring is not started yet.")
            }
            audioBuffer?.clear()
        }

        return ServiceCode.SUCCESS.code
    }

    @Synchronized
    override fun preload(songCode: Long): String {
        LogUtils.d("preload songCode: $songCode")
        if (songCode == 0L) {
            LogUtils.e("preload: invalid songCode (0)")
            return ""
        }

        if (ysdManager == null) {
            LogUtils.e("preload: mMccExManagerImpl is null")
            return ""
        }

        return ysdManager!!.preloadSong(songCode) ?: ""
    }

    @Synchronized
    override fun registerAudioFrameObserver(audioFrameObserver: IAudioFrameObserver): Int {
        LogUtils.d("registerAudioFrameObserver")

        AudioFrameObserverRegistry.observers.run {
            if (!contains(audioFrameObserver)) {
                add(audioFrameObserver)
            }
        }
        return ServiceCode.SUCCESS.code
    }

    @Synchronized
    override fun registerEventHandler(eventHandler: IMusicContentCenterExEventHandler): Int {
        LogUtils.d("registerEventHandler eventHandler: $eventHandler")
        if (ysdManager == null) {
            LogUtils.e("registerEventHandler: mMccExManagerImpl is null")
            return ServiceCode.NOT_INITIALIZE.code
        }
        ysdManager!!.eventHandler = eventHandler
        return ServiceCode.SUCCESS.code
    }

    @Synchronized
    override fun registerScoreEventHandler(scoreEventHandler: IMusicContentCenterExScoreEventHandler): Int {
        LogUtils.d("registerScoreEventHandler scoreEventHandler: $scoreEventHandler")
        if (ysdManager == null) {
            LogUtils.e("registerScoreEventHandler: mMccExManagerImpl is null")
            return ServiceCode.NOT_INITIALIZE.code
        }
        ysdManager!!.scoreEventHandler = scoreEventHandler
        return ServiceCode.SUCCESS.code
    }

    @Synchronized
    override fun renewToken(newToken: String): Int {
        var token = newToken
        if (token.length > 8) {
            val start = token.substring(0, 8)
            token = start + "*".repeat(token.length - 8)
        }
        LogUtils.d("renewToken newToken: $token")
        if (ysdManager == null) {
            return ServiceCode.NOT_INITIALIZE.code
        }
        // The token is stored in the vendor configuration only when one exists; the native renewal
        // below runs either way.
        ysdManager?.vendorConfigure?.also { vendorConfigure ->
            vendorConfigure.token = newToken
        }
        YsdSdkNative.renewToken(newToken)

        return ServiceCode.SUCCESS.code
    }

    @Synchronized
    override fun resumeScore(): Int {
        LogUtils.d("resumeScore")
        if (ysdManager == null) {
            LogUtils.e("resumeScore: mMccExManagerImpl is null")
            return ServiceCode.NOT_INITIALIZE.code
        }
        scoreState = ScoreState.SCORING
        ysdManager!!.scoring = true
        return ServiceCode.SUCCESS.code
    }

    @Synchronized
    override fun setScoreLevel(level: ScoreHardLevel): Int {
        LogUtils.d("setScoreLevel level: $level")
        if (ysdManager == null) {
            LogUtils.e("setScoreLevel: mMccExManagerImpl is null")
            return ServiceCode.NOT_INITIALIZE.code
        }
        // The manager's current dumpOffset is passed as the native call's first argument.
        // stopScore resets that offset to 0.
        YsdSdkNative.setScoreHardLevel(ysdManager!!.dumpOffset, level)
        return ServiceCode.SUCCESS.code
    }

    @Synchronized
    override fun startScore(songCode: Long): Int {
        LogUtils.d("startScore songCode: $songCode")
        if (songCode == 0L) {
            LogUtils.e("startScore: invalid songCode (0)")
            return ServiceCode.INVALID_ARGUMENT.code
        }

        if (ysdManager == null) {
            LogUtils.e("startScore: mMccExManagerImpl is null")
            return ServiceCode.NOT_INITIALIZE.code
        }

        this.songCode = songCode
        scoreState = ScoreState.SCORING

        return ysdManager!!.startScore(songCode)
    }

    @Synchronized
    override fun stopScore(): Int {
        LogUtils.d("stopScore")
        if (ysdManager == null) {
            LogUtils.e("stopScore: mMccExManagerImpl is null")
            return ServiceCode.NOT_INITIALIZE.code
        }

        songCode = 0
        scoreState = ScoreState.IDLE
        ysdManager?.apply {
            scoring = false

            YsdSdkNative.enableScore(dumpOffset, false)
            YsdSdkNative.reset(dumpOffset)
            if (MccExServiceContext.audioDumpEnabled) {
                stopAudioProcessTimer()
                audioBuffer?.clear()
            }
            dumpOffset = 0
        }

        // Cleared only after the audioDumpEnabled check above has stopped the timer.
        MccExServiceContext.audioDumpEnabled = false

        return ServiceCode.SUCCESS.code
    }

    @Synchronized
    override fun unregisterAudioFrameObserver(): Int {
        LogUtils.d("unregisterAudioFrameObserver")
        AudioFrameObserverRegistry.observers.clear()
        return ServiceCode.SUCCESS.code
    }

    @Synchronized
    override fun unregisterEventHandler(): Int {
        LogUtils.d("unregisterEventHandler")
        ysdManager?.apply {
            eventHandler = null
        }
        return ServiceCode.SUCCESS.code
    }

    @Synchronized
    override fun unregisterScoreEventHandler(): Int {
        LogUtils.d("unregisterScoreEventHandler")
        ysdManager?.apply {
            scoreEventHandler = null
        }
        return ServiceCode.SUCCESS.code
    }

}
