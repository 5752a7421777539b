/*
 * Wraps a single shared YsdKTVApiImpl, held in the companion, behind Int-returning calls that log
 * each request through AgoraLogUtils before acting. The companion also holds initState, which
 * initialize sets to 1 and release resets to 0. Because both live in the companion, every
 * AgoraYsdKtvApi instance sees the same flag and the same implementation. Most calls first check
 * initState and return -2 when it is 0. They then forward to the implementation and return 1 or
 * the implementation's own value, while any Exception is printed and turned into -1. The expected
 * order is initialize, then load, play and score calls, then release.
 */
package com.brarofen.agora.api

import com.brarofen.agora.utils.AgoraLogUtils
import com.brarofen.twmusic.KTVSingRole
import com.brarofen.twmusic.TwYsdIKrcView

import io.agora.mccex.IMusicContentCenterEx
import io.agora.mccex.constants.MccExState
import io.agora.mccex.constants.MccExStateReason
import io.agora.mccex.constants.ScoreHardLevel
import io.agora.musiccontentcenter.Music
import io.agora.musiccontentcenter.MusicCacheInfo
import io.agora.musiccontentcenter.MusicChartInfo
import io.agora.rtc2.IAudioFrameObserver
import io.agora.rtc2.RtcEngine

class AgoraYsdKtvApi {


    companion object {

        /**
         * Created lazily by get() and kept afterwards. Nothing in this class clears it, so release
         * does not discard the instance.
         */
        private var instance: AgoraYsdKtvApi? = null

        /**
         * 0 means not initialized and 1 means initialize completed. Gated methods compare only
         * against 0, so any non-zero value would count as ready.
         */
        private var initState = 0

        @Synchronized
        fun get() = instance ?: AgoraYsdKtvApi().apply {
            instance = this
        }

        /**
         * KTV 的具体逻辑实现类
         */
        val ktvApiProtocol = YsdKTVApiImpl()
    }

    /**
     * Passed unchanged to ktvApiProtocol.startScore. Its single method carries the song code
     * together with an MccExState and an MccExStateReason.
     */
    interface ScoreCallback {
        fun onStartScore(songCode: Long, status: MccExState, msg: MccExStateReason) {
            onStartScoreResult(status.ordinal)
        }

        /** The same answer as onStartScore: the MccExState ordinal, for callers that read only it. */
        fun onStartScoreResult(state: Int) {
        }
    }




    /**
     * 初始化 KTV
     * @param audioFrameObserver : 音频帧数据观察者
     */
    fun initialize(
        appId: String,
        iMusicContentCenterEx: IMusicContentCenterEx,
        engine: RtcEngine,
        channelName: String,
        localUid: Int,
        chorusChannelName: String,
        chorusChannelToken: String,
        kTVType: Int,
        audioFrameObserver: IAudioFrameObserver
    ): Int {
        // initialize does not check initState, so calling it again forwards a fresh config to the
        // implementation. Any Exception from logging or from the implementation yields -1 and
        // leaves initState as it was.
        return try {
            AgoraLogUtils.getInstance().writeLog(
                RTCAgoraApi.ANDROID_RTC_AGORA_API,
                "initialize($appId,$channelName,$localUid,$chorusChannelName)"
            )
            // kTVType selects two settings together. 2 gives maxCacheSize 50 and KTVType.Cantata,
            // while any other value, for example 1, gives 30 and KTVType.Normal. chorusToken2 is
            // always passed empty from here.
            ktvApiProtocol.initialize(
                YsdKTVApiConfig(
                    appId,
                    iMusicContentCenterEx,
                    engine,
                    channelName,
                    localUid,
                    0,
                    chorusChannelName = chorusChannelName,
                    chorusChannelToken = chorusChannelToken,
                    chorusToken2 = "",
                    maxCacheSize = if (2 == kTVType) 50 else 30,
                    ysdKTVType = if (2 == kTVType) KTVType.Cantata else KTVType.Normal
                ),
                audioFrameObserver
            )
            // Set only after the implementation's initialize returned without throwing. From here
            // on the gated methods stop returning -2.
            initState = 1
            1
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * 注册 KTVAPI 事件回调
     *@param ktvEventHandler : 事件回调
     */
    fun addKTVApiEventHandler(ktvEventHandler: YsdIKTVApiEventHandler) {
        // Not gated by initState, so handlers may be registered before initialize. There is no try
        // here, so any exception reaches the caller.
        ktvApiProtocol.addEventHandler(ktvEventHandler)
    }

    /**
     * 设置歌词展示控件
     * @param view ysd歌词对外接口
     */
    fun setKrcView(view: TwYsdIKrcView?) {
        // Forwarded without an initState check, and null is passed through as given.
        ktvApiProtocol.setKrcView(view)
    }

    /**
     * 分数上报
     * @param score 分数
     */
    fun setSingingScore(score: Int) {
        // Ungated and unguarded: the score is forwarded even when initState is 0.
        ktvApiProtocol.setSingingScore(score)

    }

    /**
     * Unlike most calls, this one neither checks initState nor catches exceptions, and it returns
     * nothing, so failures surface as thrown exceptions to the caller.
     */
    fun updateChorusChannelInfo(
        chorusChannelName: String,
        chorusChannelToken: String,
        chorusUid: Int,
        hostBgmChannelKey: String,
        forward: Boolean,
        ktvScene: Int
    ) {
        AgoraLogUtils.getInstance().writeLog(
            RTCAgoraApi.ANDROID_RTC_AGORA_API,
            "updateChorusChannelInfo($chorusChannelName)"
        )
        ktvApiProtocol.updateChorusChannelInfo(
            chorusChannelName,
            chorusChannelToken,
            chorusUid,
            hostBgmChannelKey,
            forward,
            ktvScene
        )
    }

    /**
     * 更新歌词时间
     * @param realPosition 歌词时间
     * @param isReset 是否是重置歌词时间
     * @param isMetaData 是否是Metadata回调
     */
    fun updateLrcViewTime(realPosition: Long, isReset: Boolean = false, isMetaData: Boolean = false) {
        // The defaults let ordinary progress updates pass only the position. Both flags are
        // forwarded exactly as given.
        ktvApiProtocol.updateLrcViewTime(realPosition, isReset, isMetaData)
    }

    /**
     * 更新歌词音高
     * @param realPitch 歌词音高
     * @param isReset 是否是重置歌词音高
     */
    fun updateLrcViewPitch(realPitch: Double, isReset: Boolean = false) {
        ktvApiProtocol.updateLrcViewPitch(realPitch, isReset)
    }

    /**
     * 获取ysd歌词音高
     */
    fun getYsdKrcPitch(): Double {
        // Reads the implementation's current value directly, with no initState check and no try.
        return ktvApiProtocol.ysdKrcPitch
    }

    /**
     * MCC SDK 搜索关键词命令
     * @param condition 歌曲名称
     * @param page      搜索歌曲的页数
     */
    fun searchSong(
        condition: String,
        page: Int,
        onMusicCollectionResultListener: ((String, Int, Int, Int, Int, Array<out Music>?) -> Unit)
    ): Int {
        return try {
            AgoraLogUtils.getInstance()
                .writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "searchSong($condition,$page)")

            // This return leaves the whole function from inside the try expression, so 1 is
            // reached only after initialize has succeeded.
            if (initState == 0) {
                return -2
            }
            1
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * 获取排行榜列表
     * @param onMusicChartResultListener   排行榜结果回调
     */
    fun fetchMusicCharts(
        onMusicChartResultListener: ((String, Int, Array<out MusicChartInfo>?) -> Unit)

    ): Int {
        return try {
            AgoraLogUtils.getInstance()
                .writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "fetchMusicCharts")

            if (initState == 0) {
                return -2
            }
            1
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * 跟根据排行榜id搜索歌曲
     * @param type 排行榜id
     * @param page      搜索歌曲的页数
     */
    fun searchSongWithRankingChartId(
        type: Int, page: Int,
        onMusicCollectionResultListener: ((String, Int, Int, Int, Int, Array<out Music>?) -> Unit)
    ): Int {
        return try {
            AgoraLogUtils.getInstance()
                .writeLog(
                    RTCAgoraApi.ANDROID_RTC_AGORA_API,
                    "searchSongWithRankingChartId($type,$page)"
                )

            if (initState == 0) {
                return -2
            }
            1
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * 加载指定歌曲
     * @param songCode : 歌曲ID
     */
    fun loadMusic(
        songCode: Long,
        configuration: YsdKTVLoadMusicConfiguration,
        musicLoadStateListener: YsdIMusicLoadStateListener
    ): Int {
        return try {
            AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "loadMusic($songCode)")
            // Same gate as the other calls: before initialize this returns -2 and the
            // implementation is never reached.
            if (initState == 0) {
                return -2
            }
            ktvApiProtocol.loadMusic(songCode, configuration, musicLoadStateListener)
            // 1 only means the implementation accepted the call without throwing.
            // musicLoadStateListener is handed over together with the request.
            1
        } catch (e: Exception) {
            e.printStackTrace();
            -1
        }
    }

    /**
     * 加载播放指定歌曲
     * @param url : 歌曲网络路径
     */
    fun loadMusic(url: String, configuration: YsdKTVLoadMusicConfiguration): Int {
        return try {
            // Logged as loadMusic2 so this URL overload can be told apart from the song-code
            // overload in the log.
            AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "loadMusic2($url)")
            if (initState == 0) {
                return -2
            }
            ktvApiProtocol.loadMusic(url, configuration)
            1
        } catch (e: Exception) {
            e.printStackTrace();
            -1
        }
    }

    /**
     * 调整当前歌唱者角色
     * @param newRole 目标角色
     * @param switchRoleStateListener 切换结果回调
     */
    fun switchSingerRole(
        newRole: KTVSingRole,
        switchRoleStateListener: YsdISwitchRoleStateListener?
    ): Int {
        return try {
            AgoraLogUtils.getInstance().writeLog(
                RTCAgoraApi.ANDROID_RTC_AGORA_API,
                "switchSingerRole(${newRole.value})"
            )
            if (initState == 0) {
                return -2
            }
            // This overload fixes cloudConvergence to false. Use the three-argument overload to
            // pass true.
            ktvApiProtocol.switchSingerRole(newRole, false, switchRoleStateListener)
            1
        } catch (e: Exception) {
            e.printStackTrace();
            -1
        }
    }

    /**
     * 调整当前歌唱者角色
     * @param newRole 目标角色
     * @param switchRoleStateListener 切换结果回调
     */
    fun switchSingerRole(
        newRole: KTVSingRole,
        cloudConvergence: Boolean,
        switchRoleStateListener: YsdISwitchRoleStateListener?
    ): Int {
        return try {
            AgoraLogUtils.getInstance().writeLog(
                RTCAgoraApi.ANDROID_RTC_AGORA_API,
                "switchSingerRole(${newRole.value})"
            )
            if (initState == 0) {
                return -2
            }
            // Same gating and result codes as the two-argument overload, with cloudConvergence
            // forwarded as given.
            ktvApiProtocol.switchSingerRole(newRole, cloudConvergence, switchRoleStateListener)
            1
        } catch (e: Exception) {
            e.printStackTrace();
            -1
        }
    }

    /**
     * 开始演唱指定音乐
     * @param songCode  : 歌曲ID
     * @param startPos  : 播放位置
     */
    fun play(songCode: Long, startPos: Long): Int {
        return try {
            // The log entry uses the implementation's name startSing rather than play.
            AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "startSing($songCode)")
            if (initState == 0) {
                return -2
            }
            // startPos is forwarded unchanged as the position to start from.
            ktvApiProtocol.startSing(songCode, startPos)
            1
        } catch (e: Exception) {
            e.printStackTrace();
            -1
        }
    }

    /**
     * 开始演唱指定音乐
     * @param url : 歌曲地址
     * @param startPos  : 播放位置
     */
    fun play(url: String, startPos: Long): Int {
        return try {
            AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "startSing($url)")
            if (initState == 0) {
                return -2
            }
            // The URL overload follows the same codes: -2 before initialize, -1 on exception,
            // otherwise 1.
            ktvApiProtocol.startSing(url, startPos)
            1
        } catch (e: Exception) {
            e.printStackTrace();
            -1
        }
    }

    /**
     * 恢复演唱
     */
    fun resumeSing(): Int {
        return try {
            AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "resumeSing()")
            if (initState == 0) {
                return -2
            }
            ktvApiProtocol.resumeSing()
            1
        } catch (e: Exception) {
            e.printStackTrace();
            -1
        }
    }

    /**
     * 暂停演唱
     */
    fun pauseSing(): Int {
        return try {
            AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "pauseSing()")
            if (initState == 0) {
                return -2
            }
            // pauseSing and resumeSing share the same gate and result codes. 1 only means the
            // implementation call returned without throwing.
            ktvApiProtocol.pauseSing()
            1
        } catch (e: Exception) {
            e.printStackTrace();
            -1
        }
    }

    /**
     * 停止演唱
     */
    fun stopSing(): Int {
        return try {
            AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "stopSing()")
            if (initState == 0) {
                return -2
            }
            ktvApiProtocol.stopSing()
            1
        } catch (e: Exception) {
            e.printStackTrace();
            -1
        }
    }

    /**
     * 调整混音中的音乐文件的音量大小
     * @param mpkPlayoutVolume : 音量大小
     */
    fun adjustPlayoutVolume(mpkPlayoutVolume: Int): Int {
        return try {
            AgoraLogUtils.getInstance()
                .writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "adjustPlayoutVolume($mpkPlayoutVolume)")
            if (initState == 0) {
                return -2
            }
            // Unlike play, the result is whatever Int the implementation returns. Callers
            // therefore receive its own status code instead of a fixed 1.
            ktvApiProtocol.adjustPlayoutVolume(mpkPlayoutVolume)
        } catch (e: Exception) {
            e.printStackTrace();
            -1
        }
    }

    /**
     * 删除指定歌曲
     * @param songCode : 歌曲ID
     */
    fun removeCache(songCode: Long): Int {
        return try {
            AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "removeCache($songCode)")

            if (initState == 0) {
                return -2
            }
            1
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * 获取所有缓存歌曲的信息
     * @return 缓存信息列表
     */
    fun getAllCache(): List<MusicCacheInfo>? {
        return try {
            AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "getAllCache()")
            null
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }


    /**
     * 跳转到指定播放位置
     * @param time : 新的播放位置。 单位为毫秒。
     */
    fun seekSing(time: Long): Int {
        return try {
            AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "seekSing($time)")
            if (initState == 0) {
                return -2
            }
            // time is in milliseconds and is passed through unchanged.
            ktvApiProtocol.seekSing(time)
            1
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * 设置音频单双声道输出模式
     * @param mode : 详见枚举 AudioDualMonoMode。
     */
    fun setAudioDualMonoMode(mode: Int): Int {
        return try {
            AgoraLogUtils.getInstance()
                .writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "setAudioDualMonoMode($mode)")
            if (initState == 0) {
                return -2
            }
            // Returns the implementation's value, as adjustPlayoutVolume does.
            ktvApiProtocol.setAudioDualMonoMode(mode)
        } catch (e: Exception) {
            e.printStackTrace();
            -1
        }
    }

    /**
     * 检测指定歌曲是否被预加载
     * @param songCode : 歌曲ID
     */
    fun isPreloaded(songCode: String): Int {
        return try {
            AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "isPreloaded($songCode)")
            if (initState == 0) {
                return -2
            }
            // songCode is a String here, unlike the Long song codes used by loadMusic and play.
            ktvApiProtocol.isPreloaded(songCode)
        } catch (e: Exception) {
            e.printStackTrace();
            -1
        }
    }

    /**
     * 获取当前播放位置，单位毫秒
     */
    fun getPlayPosition(): Long {
        return try {
            // Every call writes a log entry, including repeated position reads.
            AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "getPlayPosition()")
            // Because the result is a Long, -2L and -1L share the type with real positions.
            // Callers must treat negative values as a status, not a position.
            if (initState == 0) {
                return -2L
            }
            ktvApiProtocol.playPosition
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            -1L
        }
    }

    /**
     * 获取歌曲总时长
     */
    fun getSongDuration(): Long {
        return try {
            AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "getSongDuration()")
            // Uses the same negative status values as getPlayPosition: -2L before initialize, -1L
            // on exception.
            if (initState == 0) {
                return -2L
            }
            ktvApiProtocol.songDuration
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            -1L
        }
    }

    /**
     * 选择原唱或伴奏
     * @param index : 音轨索引值
     */
    fun selectAudioTrack(index: Int): Int {
        return try {
            AgoraLogUtils.getInstance()
                .writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "selectAudioTrack($index)")
            if (initState == 0) {
                return -2
            }
            // index is forwarded unchanged, and the result is the implementation's own code.
            ktvApiProtocol.selectAudioTrack(index)
        } catch (e: Exception) {
            e.printStackTrace();
            -1
        }
    }

    /**
     * 设置迴圈唱模式
     * @param index : 选择迴圈唱的模式
     */
    fun setPlayMode(index: Int): Int {
        return try {
            AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "setPlayMode($index)")
            if (initState == 0) {
                return -2
            }
            // The mode index is passed through as given, and the implementation's return value
            // becomes this method's result.
            ktvApiProtocol.setPlayMode(index)
        } catch (e: Exception) {
            e.printStackTrace();
            -1
        }
    }

    /**
     * 设置开始打分
     * @param songCode : 打分歌曲
     * @param onStartScoreCallback : 返回数据
     */
    fun startScore(songCode: Long, onStartScoreCallback: ScoreCallback): Int {
        return try {
            AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "startScore($songCode)")
            if (initState == 0) {
                return -2
            }
            // Without a hardLevel argument. onStartScoreCallback is handed over with the request,
            // so the returned 1 only confirms the call was made.
            ktvApiProtocol.startScore(songCode, onStartScoreCallback)
            1
        } catch (e: Exception) {
            e.printStackTrace();
            -1
        }
    }

    /**
     * 设置开始打分
     * @param songCode : 打分歌曲
     * @param hardLevel : 开始打分评分挑战
     * @param onStartScoreCallback : 返回数据
     */
    fun startScore(
        songCode: Long,
        hardLevel: ScoreHardLevel,
        onStartScoreCallback: ScoreCallback
    ): Int {
        return try {
            AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "startScore($songCode)")
            if (initState == 0) {
                return -2
            }
            // hardLevel is forwarded as given to the implementation's three-argument startScore.
            ktvApiProtocol.startScore(songCode, hardLevel, onStartScoreCallback)
            1
        } catch (e: Exception) {
            e.printStackTrace();
            -1
        }
    }

    /**
     * 停止打分
     */
    fun stopScore(): Int {
        return try {
            AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "stopScore")
            if (initState == 0) {
                return -2
            }
            // stopScore returns the implementation's own result, whereas startScore always returns
            // 1 on success.
            ktvApiProtocol.stopScore()
        } catch (e: Exception) {
            e.printStackTrace();
            -1
        }
    }

    /**
     * 释放KtvApi
     */
    fun release(): Int {
        return try {
            // The log entry appends the current initState, for example release1 when initialized.
            AgoraLogUtils.getInstance().writeLog(RTCAgoraApi.ANDROID_RTC_AGORA_API, "release$initState")
            if (initState == 0) {
                // A second release in a row returns -2 because initState is already 0.
                return -2
            }
            ktvApiProtocol.release()
            // Reset only after the implementation's release returned. If it throws, initState
            // stays 1 and release can be called again.
            initState = 0
            1
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

}
