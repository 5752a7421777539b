/*
 * Wraps a single KTVApiImpl held in the companion, so every AgoraKtvApi instance drives the same
 * protocol object and shares one initState flag. initialize sets the flag to 1 once
 * KTVApiImpl.initialize returns, and release sets it back to 0. The calls routed through call are
 * logged first, then answer -2 while the flag is 0, the block's value otherwise, or -1 if anything
 * throws. The lyric-view, chorus-info, score and cache-listing calls go straight to KTVApiImpl
 * without checking the flag, so they reach it even before initialize.
 */
package com.brarofen.agora.api

import com.brarofen.agora.utils.AgoraLogUtils
import com.brarofen.twmusic.KTVSingRole
import com.brarofen.twmusic.TwILrcView

import io.agora.musiccontentcenter.MusicCacheInfo
import io.agora.rtc2.RtcEngine

/**
 * The room's Agora KTV api: one shared KTVApiImpl behind Int-answering calls that log each request
 * through AgoraLogUtils. RTCAgoraApi.joinKtvChannel initializes it; until then (and after release)
 * the calls that need it answer -2, and a call that throws answers -1.
 */
class AgoraKtvApi {

    companion object {
        private var instance: AgoraKtvApi? = null

        /**
         * 0 before initialize succeeds and after release, 1 in between; read by call and
         * getSongDuration.
         */
        private var initState = 0

        @Synchronized
        fun get() = instance ?: AgoraKtvApi().apply {
            instance = this
        }

        /**
         * Created with the companion, not by initialize, so it exists from first use of the class
         * and outlives release; KTVApiImpl's own initialize and release reset its inner state
         * instead.
         */
        val ktvApiProtocol = KTVApiImpl()
    }

    private fun log(msg: String) {
        AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, msg)
    }

    /**
     * The log line is written before the state check, so refused calls still appear in the log.
     * Because the function is inline, the early return -2 leaves call itself. Blocks ending in 1
     * report success for KTVApiImpl methods that return nothing; the others pass KTVApiImpl's own
     * Int through, for example -1 from isPreloaded.
     */
    private inline fun call(msg: String, block: () -> Int): Int {
        return try {
            log(msg)
            if (initState == 0) {
                return -2
            }
            block()
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * appId is only logged. If KTVApiImpl.initialize throws, initState keeps its previous value
     * and -1 is answered.
     */
    fun initialize(appId: String, engine: RtcEngine, channelName: String, localUid: Int): Int {
        return try {
            log("initialize($appId,$channelName,$localUid)")
            ktvApiProtocol.initialize(engine, channelName, localUid)
            initState = 1
            1
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    fun setLrcView(view: TwILrcView?) {
        ktvApiProtocol.setLrcView(view)
    }

    fun updateChorusChannelInfo(chorusChannelName: String, chorusChannelToken: String, chorusUid: Int,
                                hostBgmChannelKey: String, forward: Boolean, ktvScene: Int) {
        ktvApiProtocol.updateChorusChannelInfo(chorusChannelName, chorusChannelToken, chorusUid, hostBgmChannelKey, forward, ktvScene)
    }

    fun updateLrcViewTime(realPosition: Long, isReset: Boolean = false, isMetaData: Boolean = false) {
        ktvApiProtocol.updateLrcViewTime(realPosition, isReset, isMetaData)
    }

    fun updateLrcViewPitch(realPitch: Double, isReset: Boolean = false) {
        ktvApiProtocol.updateLrcViewPitch(realPitch, isReset)
    }

    fun switchSingerRole(newRole: KTVSingRole, switchRoleStateListener: ISwitchRoleStateListener?): Int =
        call("switchSingerRole(${newRole.value})") { ktvApiProtocol.switchSingerRole(newRole, switchRoleStateListener); 1 }

    fun loadMusic(songCode: Long, configuration: KTVLoadMusicConfiguration, musicLoadStateListener: IMusicLoadStateListener): Int =
        call("loadMusic($songCode)") { ktvApiProtocol.loadMusic(songCode, configuration, musicLoadStateListener); 1 }

    fun loadMusic(url: String, configuration: KTVLoadMusicConfiguration): Int =
        call("loadMusic2($url)") { ktvApiProtocol.loadMusic(url, configuration); 1 }

    /**
     * Routes to startSing by song code, which in KTVApiImpl reports a failed player state to its
     * handlers instead of playing; the 1 answered here only means the call ran.
     */
    fun play(songCode: Long, startPos: Long): Int =
        call("startSing($songCode)") { ktvApiProtocol.startSing(songCode, startPos); 1 }

    fun resumeSing(): Int = call("resumeSing()") { ktvApiProtocol.resumeSing(); 1 }

    fun pauseSing(): Int = call("pauseSing()") { ktvApiProtocol.pauseSing(); 1 }

    fun stopSing(): Int = call("stopSing()") { ktvApiProtocol.stopSing(); 1 }

    fun seekSing(time: Long): Int = call("seekSing($time)") { ktvApiProtocol.seekSing(time); 1 }

    fun setSingingScore(score: Int) {
        ktvApiProtocol.setSingingScore(score)
    }

    /**
     * Answers KTVApiImpl's local playout result, or -1 when it has no player.
     */
    fun adjustPlayoutVolume(volume: Int): Int = call("adjustPlayoutVolume($volume)") { ktvApiProtocol.adjustPlayoutVolume(volume) }

    fun selectAudioTrack(index: Int): Int = call("selectAudioTrack($index)") { ktvApiProtocol.selectAudioTrack(index) }

    fun getSongDuration(): Long {
        log("getSongDuration()")
        // -2 while uninitialised; otherwise the player's duration, which KTVApiImpl gives as 0
        // when no player exists.
        return if (initState == 0) -2L else ktvApiProtocol.songDuration
    }

    fun isPreloaded(songCode: Long): Int = call("isPreloaded($songCode)") { ktvApiProtocol.isPreloaded(songCode) }

    /**
     * No state check: KTVApiImpl answers an empty list whatever the state.
     */
    fun getAllCache(): List<MusicCacheInfo>? {
        log("getAllCache()")
        return ktvApiProtocol.getAllCache()
    }

    fun removeCache(songCode: Long): Int = call("removeCache($songCode)") { ktvApiProtocol.removeCache(songCode) }

    /**
     * The logged text carries the current flag, for example release1 when initialised. If
     * KTVApiImpl.release throws, initState stays 1 and -1 is answered.
     */
    fun release(): Int = call("release$initState") {
        ktvApiProtocol.release()
        initState = 0
        1
    }
}
