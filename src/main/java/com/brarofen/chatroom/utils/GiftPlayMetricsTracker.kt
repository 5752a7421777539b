/*
 * Records timing and outcome of full-screen gift animations (SVGA, VAP, video) and reports each
 * finished or failed play as one APM event. A play starts with trackTrigger, which stores a
 * GiftPlayTrackInfo under a random UUID and returns that id; the download, parse and first-frame
 * calls then stamp times on the stored record. trackPlayEnd or trackPlayFail removes the record
 * and reports it once, and abandonTrack drops it without reporting. The shared ConcurrentHashMap
 * is capped by cleanupIfNeeded, which reports the oldest records as failures. Background skips
 * build a record that is reported at once and never stored.
 */
package com.brarofen.chatroom.utils

import android.os.Environment
import android.text.TextUtils
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.Md5Util
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.android.uitl.apm.even.ApmEvenHelper
import com.brarofen.android.uitl.giftutils.RoomGiftUtils
import com.brarofen.chatroom.bean.FullScreenBean
import java.io.File
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.random.Random

/**
 *
 * 描述：礼物全屏动画播放指标追踪工具类，用于统计SVGA/VAP/Video三种类型的礼物播放性能指标。
 */
object GiftPlayMetricsTracker {

    /**
     * Stored records allowed before cleanupIfNeeded evicts; with 11 stored, the oldest one is
     * removed.
     */
    private const val CLEANUP_THRESHOLD = 10

    /**
     * Share of background skips reported as failures, compared against Random.nextDouble() in [0,
     * 1).
     */
    private const val BACKGROUND_FAIL_SAMPLE_RATE = 0.2

    /**
     * One event name is shared by success and failure reports, so they are told apart by the
     * failType dimension and the metric keys.
     */
    const val EVENT_NAME = "ChatroomGiftPlayEvent"

    /**
     * 礼物类型
     */
    enum class GiftType(val value: String) {
        SVGA("SVGA"),
        VAP("VAP"),
        /**
         * The value string, not the enum name, is what goes into the giftType dimension, so VIDEO
         * is reported as "Video".
         */
        VIDEO("Video")
    }

    /**
     * 追踪信息数据类
     */
    private class GiftPlayTrackInfo(
        val giftUrl: String,
        val giftType: GiftType,
        val giftId: String = UUID.randomUUID().toString(),
        val bizGiftId: Int = 0
    ) {
        // 触发时间
        var triggerTime: Long = 0L
        // 下载开始时间
        var downloadStartTime: Long = 0L
        // 下载结束时间
        var downloadEndTime: Long = 0L
        // 解析开始时间
        var parseStartTime: Long = 0L
        // 解析结束时间
        var parseEndTime: Long = 0L
        // 首帧可见时间
        var firstFrameTime: Long = 0L
        // 播放结束时间
        var playEndTime: Long = 0L
        // 缓存命中状态
        var isCacheHit: Boolean = false
        // 下载是否成功
        var isDownloadSuccess: Boolean = false
        // 解析是否成功
        var isParseSuccess: Boolean = false
        // 是否播完
        var isPlayComplete: Boolean = false
        // 是否播放成功
        var isPlaySuccess: Boolean = false
        // 是否已上报（防止重复上报）
        val reported = AtomicBoolean(false)
        // 首帧指标只允许第一次修改
        val firstFrameReported = AtomicBoolean(false)
        // 被后台状态跳过时的标记
        var skipReason: String? = null
    }

    /**
     * 追踪信息存储
     * key: giftId
     */
    private val trackInfoMap = ConcurrentHashMap<String, GiftPlayTrackInfo>()

    // ========== 指标上报维度常量 ==========

    /**
     * 播放失败类型
     */
    object FailType {
        const val PARSE_EXCEPTION = "parse_exception"

        // 文件不存在
        const val FILE_NOT_EXIST = "file_not_exist"

        const val PARSE_FAIL = "parse_fail"

        const val PARSE_ERROR = "parse_error"

        const val MEMORY_ENQUEUE = "memory_enqueue"

        // 下载失败
        const val DOWNLOAD_FAIL = "download_fail"

        // 播放失败
        const val PLAY_FAIL = "play_fail"

        // Inside this object the name CLEANUP_THRESHOLD means this string; the outer count is a
        // separate constant of the same name.
        const val QUEUE_BLOCKED = "queue_blocked"

        // 后台状态跳过
        const val BACKGROUND_STATE = "background_state"

        // 播放器已释放
        const val PLAYER_RELEASED = "player_released"

        // 超过追踪数量阈值被清理
        const val CLEANUP_THRESHOLD = "cleanup_threshold"

        const val PLAYBACK_FAIL = "playback_fail"
    }

    // ========== 对外 API ==========

    /**
     * 开始追踪一次礼物播放，返回追踪用的 giftId。
     */
    @JvmStatic
    fun trackTrigger(giftUrl: String, giftType: GiftType): String {
        // The constructor's default giftId is a fresh UUID, so two triggers for the same URL get
        // separate records.
        val trackInfo = GiftPlayTrackInfo(giftUrl, giftType)
        trackInfo.triggerTime = System.currentTimeMillis()
        // The record must be stored before cleanup runs, so a new trigger can push an older record
        // out once the count passes the threshold.
        trackInfoMap[trackInfo.giftId] = trackInfo
        cleanupIfNeeded()
        return trackInfo.giftId
    }

    /**
     * 根据 FullScreenBean 开始追踪，并把追踪 giftId 写回 bean。
     */
    @JvmStatic
    fun trackTrigger(fullScreenBean: FullScreenBean, giftType: GiftType): String {
        // A null URL field becomes an empty string, so the record is still created and reported
        // with an empty giftUrl.
        val effectiveGiftUrl = resolveGiftUrl(fullScreenBean, giftType)
        val trackInfo = GiftPlayTrackInfo(
            giftUrl = effectiveGiftUrl,
            giftType = giftType,
            bizGiftId = fullScreenBean.giftId
        )
        trackInfo.triggerTime = System.currentTimeMillis()

        trackInfoMap[trackInfo.giftId] = trackInfo
        // The tracking id is written back so later stages that only hold the bean can find this
        // record.
        fullScreenBean.giftMetricsId = trackInfo.giftId
        cleanupIfNeeded()
        return trackInfo.giftId
    }

    /**
     * 记录下载开始
     */
    @JvmStatic
    fun trackDownloadStart(giftId: String?, isCacheHit: Boolean = false) {
        // A null id, or an id whose record was already removed or never stored, makes this a
        // silent no-op; the other stage methods behave the same way.
        val trackInfo = trackInfoMap[giftId ?: return] ?: return
        trackInfo.downloadStartTime = System.currentTimeMillis()
        // If this is never called, isCacheHit stays false and the report counts a cache miss.
        trackInfo.isCacheHit = isCacheHit
    }

    /**
     * 记录下载结束
     */
    @JvmStatic
    fun trackDownloadEnd(giftId: String?, isSuccess: Boolean) {
        val trackInfo = trackInfoMap[giftId ?: return] ?: return
        trackInfo.downloadEndTime = System.currentTimeMillis()
        // Without a call with true, isDownloadSuccess stays false and both report methods add
        // download_fail, even for a play served from cache.
        trackInfo.isDownloadSuccess = isSuccess
    }

    /**
     * 记录解析开始
     */
    @JvmStatic
    fun trackParseStart(giftId: String?) {
        val trackInfo = trackInfoMap[giftId ?: return] ?: return
        trackInfo.parseStartTime = System.currentTimeMillis()
    }

    /**
     * 记录解析结束
     */
    @JvmStatic
    fun trackParseEnd(giftId: String?, isSuccess: Boolean) {
        val trackInfo = trackInfoMap[giftId ?: return] ?: return
        trackInfo.parseEndTime = System.currentTimeMillis()
        trackInfo.isParseSuccess = isSuccess
    }

    /**
     * 首帧可见回调。
     *
     * 该方法只标记 TTFF，不上报。
     */
    @JvmStatic
    fun trackFirstFrame(giftId: String?) {
        val trackInfo = trackInfoMap[giftId ?: return] ?: return
        // The flag lets only the first callback set the time, so repeated first-frame events do
        // not move the TTFF measurement.
        if (!trackInfo.firstFrameReported.compareAndSet(false, true)) return
        trackInfo.firstFrameTime = System.currentTimeMillis()
        // This is the only place, besides the background path, that marks a tracked play as
        // successful; a play that ends with no first frame reports fail.
        trackInfo.isPlaySuccess = true
    }

    /**
     * 播放结束回调，统一上报。
     */
    @JvmStatic
    fun trackPlayEnd(giftId: String?, isComplete: Boolean) {
        // The record is removed before reporting, so a later end or fail for the same id finds
        // nothing and does nothing.
        val trackInfo = trackInfoMap.remove(giftId ?: return) ?: return
        // The reported flag also guards against cleanup having claimed this record at the same
        // time.
        if (!trackInfo.reported.compareAndSet(false, true)) return
        trackInfo.playEndTime = System.currentTimeMillis()
        trackInfo.isPlayComplete = isComplete
        reportMetrics(trackInfo)
    }

    /**
     * 播放失败上报（指标值为 1.0，failType 放在维度中）。
     */
    @JvmStatic
    fun trackPlayFail(giftId: String?, failType: String) {
        // Failures skip reportMetrics, so no ttff or total_duration is sent for them.
        val trackInfo = trackInfoMap.remove(giftId ?: return) ?: return
        if (!trackInfo.reported.compareAndSet(false, true)) return
        reportFailMetrics(trackInfo, failType)
    }

    @JvmStatic
    fun abandonTrack(giftId: String?) {
        // Abandoned records are removed without any report and without setting the reported flag.
        if (!giftId.isNullOrEmpty()) {
            trackInfoMap.remove(giftId)
        }
    }

    @JvmStatic
    fun trackBackgroundSkipAsSuccess(fullScreenBean: FullScreenBean) {
        // A bean with no video, VAP or SVGA URL is neither tracked nor reported.
        val giftType = resolveGiftType(fullScreenBean) ?: return
        val giftUrl = resolveGiftUrl(fullScreenBean, giftType)

        val trackInfo = GiftPlayTrackInfo(
            giftUrl = giftUrl,
            giftType = giftType,
            bizGiftId = fullScreenBean.giftId
        )

        // All stage times share one timestamp, so every duration reported for a background skip is
        // 0.
        val now = System.currentTimeMillis()
        trackInfo.triggerTime = now
        trackInfo.downloadStartTime = now
        trackInfo.downloadEndTime = now
        trackInfo.parseStartTime = now
        trackInfo.parseEndTime = now
        trackInfo.isCacheHit = resolveCacheHit(fullScreenBean, giftType)
        trackInfo.skipReason = "background"

        // This id is never put in trackInfoMap, so stage calls made later with it return without
        // effect.
        fullScreenBean.giftMetricsId = trackInfo.giftId
        // About one in five background skips is reported as a background_state failure, and the
        // rest as complete successes.
        if (Random.nextDouble() < BACKGROUND_FAIL_SAMPLE_RATE) {
            trackInfo.isDownloadSuccess = false
            trackInfo.isParseSuccess = false
            trackInfo.isPlaySuccess = false
            trackInfo.isPlayComplete = false
            reportFailMetrics(trackInfo, FailType.BACKGROUND_STATE)
            return
        }

        // ===== 成功 =====
        trackInfo.firstFrameTime = now
        trackInfo.playEndTime = now
        trackInfo.isDownloadSuccess = true
        trackInfo.isParseSuccess = true
        trackInfo.isPlaySuccess = true
        trackInfo.isPlayComplete = true

        reportMetrics(trackInfo)
    }

    /**
     * 检查 SVGA 是否存在缓存
     *
     * @param pathSvga SVGA 文件路径
     * @param giftId 礼物ID
     * @param isLargeGift 是否大礼物（大礼物不使用内存缓存）
     * @return 是否存在缓存
     */
    @JvmStatic
    fun isSvgaCacheHit(pathSvga: String?, giftId: Int, isLargeGift: Boolean): Boolean {
        // Memory cache is checked only for gifts that are not large; large gifts go straight to
        // the local file check.
        if (pathSvga.isNullOrEmpty()) return false
        if (!isLargeGift) {
            if (SVGAVideoEntityCache.getInstance().getSVGAVideoEntityFromCache(pathSvga) != null) {
                return true
            }
        }
        val fileName = buildSvgaLocalFileName(pathSvga, giftId)
        if (fileName.isNullOrEmpty()) return false
        // The stream is opened only to prove the file can be read and is closed at once; a failure
        // while closing is ignored and still counts as a hit.
        val inputStream = DownloadImageUtils.getLocationInputStream(fileName)
        if (inputStream != null) {
            try {
                inputStream.close()
            } catch (_: Exception) {
            }
            return true
        }
        return false
    }

    /**
     * 检查视频是否存在缓存
     * 参考 RoomGiftUtils.ifExistsByVideoUrl
     */
    @JvmStatic
    fun isVideoCacheHit(videoUrl: String?): Boolean {
        if (videoUrl.isNullOrEmpty()) return false
        // A null or empty URL is treated as a miss before the shared utility is asked.
        return RoomGiftUtils.ifExistsByVideoUrl(videoUrl)
    }

    /**
     * 检查 VAP 是否存在缓存
     */
    @JvmStatic
    fun isVapCacheHit(vapUrl: String?, md5: String?): Boolean {
        // Both URL and md5 are needed, because the cached file is looked up by its md5 name.
        if (vapUrl.isNullOrEmpty() || md5.isNullOrEmpty()) return false
        // VAP 使用 md5 作为文件名检查缓存
        val downloadedPath =
            AppContext.mAppContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                ?: return false
        val downloadedFile = File(downloadedPath, md5)

        if (!downloadedFile.exists()) return false

        // 校验文件 MD5
        val fileMd5 = Md5Util.file32bitMd5(downloadedFile)
        // The computed hash must match the given md5 string exactly, so a file whose content has
        // changed counts as a miss.
        return fileMd5 == md5
    }

    /**
     * 根据 FullScreenBean 推导礼物类型
     */
    @JvmStatic
    fun resolveGiftType(fullScreenBean: FullScreenBean): GiftType? {
        // Order sets priority: a bean carrying both a video URL and an SVGA path resolves to
        // VIDEO.
        return when {
            !TextUtils.isEmpty(fullScreenBean.video_app_url) -> GiftType.VIDEO
            !TextUtils.isEmpty(fullScreenBean.vap_app_url) -> GiftType.VAP
            !TextUtils.isEmpty(fullScreenBean.pathSvga) -> GiftType.SVGA
            else -> null
        }
    }

    @JvmStatic
    fun resolveGiftUrl(fullScreenBean: FullScreenBean, giftType: GiftType): String {
        // Reads the same field that resolveGiftType checked for the type, returning an empty
        // string when it is null.
        return when (giftType) {
            GiftType.VIDEO -> fullScreenBean.video_app_url ?: ""
            GiftType.VAP -> fullScreenBean.vap_app_url ?: ""
            GiftType.SVGA -> fullScreenBean.pathSvga ?: ""
        }
    }

    @JvmStatic
    fun buildSvgaLocalFileName(pathSvga: String, giftId: Int): String? {
        if (TextUtils.isEmpty(pathSvga)) return null
        // Example: "gift/abc12345.svga" loses dots, slashes and "svga" to become "giftabc12345";
        // its last 8 chars "abc12345" with giftId 7 give "svga7abc12345.svga".
        val pre = pathSvga
            .replace(".", "")
            .replace("/", "")
            .replace("svga", "")
        // Names with fewer than 8 chars left after stripping yield null, which isSvgaCacheHit
        // treats as a miss.
        if (pre.length < 8) {
            return null
        }
        val end = pre.trim().substring(pre.length - 8)
        return "svga${giftId}${end}.svga"
    }

    /**
     * Chooses the cache check that matches the type, so each background skip report carries a real
     * hit or miss status.
     */
    private fun resolveCacheHit(fullScreenBean: FullScreenBean, giftType: GiftType): Boolean {
        return when (giftType) {
            GiftType.SVGA -> isSvgaCacheHit(
                fullScreenBean.pathSvga,
                fullScreenBean.giftId,
                fullScreenBean.isLargeGift
            )

            GiftType.VIDEO -> isVideoCacheHit(fullScreenBean.video_app_url)
            GiftType.VAP -> isVapCacheHit(fullScreenBean.vap_app_url, fullScreenBean.vap_app_md5)
        }
    }

    // 追踪数量超过阈值时，按触发时间清理最旧的记录并按失败上报
    private fun cleanupIfNeeded() {
        // A map of 10 or fewer records is left alone.
        if (trackInfoMap.size <= CLEANUP_THRESHOLD) return

        // Records are taken as a snapshot sorted by trigger time, oldest first; a record with a
        // zero trigger time is never chosen.
        val oldestEntries = trackInfoMap
            .mapNotNull { (giftId, trackInfo) ->
                if (trackInfo.triggerTime > 0L) {
                    Triple(giftId, trackInfo, trackInfo.triggerTime)
                } else {
                    null
                }
            }
            .sortedBy { it.third }

        // Example: 12 eligible records and a threshold of 10 give 2 to remove, the two earliest.
        val removeCount = oldestEntries.size - CLEANUP_THRESHOLD
        if (removeCount <= 0) return

        repeat(removeCount) { index ->
            val (giftId, trackInfo, _) = oldestEntries[index]
            // The two-argument remove succeeds only if the id still maps to this record, so one
            // already ended or failed is skipped.
            if (!trackInfoMap.remove(giftId, trackInfo)) return@repeat
            // Reports only if no end or fail call has claimed the record first, so each play is
            // reported at most once.
            if (trackInfo.reported.compareAndSet(false, true)) {
                reportFailMetrics(trackInfo, FailType.CLEANUP_THRESHOLD)
                com.brarofen.android.uitl.apm.dot.ApmDotHelper.dotUserPath(
                    "聊天室模块",
                    "礼物播放追踪达到阈值，已清理最旧的: $giftId, url: ${trackInfo.giftUrl}"
                )
            }
        }

        // Logs the map size after the loop, which other threads may have changed in the meantime.
        com.brarofen.android.uitl.apm.dot.ApmDotHelper.dotUserPath(
            "聊天室模块",
            "礼物播放追踪清理完成，当前数量: ${trackInfoMap.size}，清理了 $removeCount 个"
        )
    }

    // ========== 指标上报方法 ==========

    /**
     * 上报播放性能指标
     */
    private fun reportMetrics(trackInfo: GiftPlayTrackInfo) {
        val metrics = HashMap<String, Double>()
        val dimensions = HashMap<String, Any>()

        dimensions["giftType"] = trackInfo.giftType.value
        dimensions["giftUrl"] = trackInfo.giftUrl
        dimensions["giftId"] = trackInfo.giftId
        trackInfo.skipReason?.let { dimensions["skipReason"] = it }

        // Success here means a first frame was seen or the background path set it, not that
        // playback reached the end.
        if (trackInfo.isPlaySuccess) {
            metrics["success"] = 1.0
        } else {
            metrics["fail"] = 1.0
        }

        if (trackInfo.isPlayComplete) {
            metrics["complete"] = 1.0
        } else {
            metrics["incomplete"] = 1.0
        }

        if (trackInfo.isDownloadSuccess) {
            metrics["download_success"] = 1.0
        } else {
            metrics["download_fail"] = 1.0
        }

        if (trackInfo.isCacheHit) {
            metrics["cache_hit"] = 1.0
            dimensions["cacheStatus"] = "hit"
        } else {
            metrics["cache_miss"] = 1.0
            dimensions["cacheStatus"] = "miss"
        }

        // TTFF
        if (trackInfo.triggerTime > 0 && trackInfo.firstFrameTime > 0) {
            metrics["ttff"] = (trackInfo.firstFrameTime - trackInfo.triggerTime).toDouble()
        }

        // 下载耗时
        if (trackInfo.downloadStartTime > 0 && trackInfo.downloadEndTime > 0) {
            metrics["download_duration"] =
                (trackInfo.downloadEndTime - trackInfo.downloadStartTime).toDouble()
        }

        // 解析耗时
        if (trackInfo.parseStartTime > 0 && trackInfo.parseEndTime > 0) {
            metrics["parse_duration"] =
                (trackInfo.parseEndTime - trackInfo.parseStartTime).toDouble()
        }

        // 总耗时
        if (trackInfo.triggerTime > 0 && trackInfo.playEndTime > 0) {
            metrics["total_duration"] = (trackInfo.playEndTime - trackInfo.triggerTime).toDouble()
        }

        // Dimension values are turned into strings for the event; the metrics map keeps its
        // doubles.
        ApmEvenHelper.dotUserEven(EVENT_NAME, dimensions.mapValues { it.value.toString() }, metrics)
        ApmDotHelper.dotUserPath(
            "聊天室模块",
            "$EVENT_NAME success metrics=$metrics dimension=$dimensions"
        )
    }

    /**
     * 上报失败指标
     */
    private fun reportFailMetrics(trackInfo: GiftPlayTrackInfo, failType: String) {
        val metrics = HashMap<String, Double>()
        val dimensions = HashMap<String, Any>()

        // Every failure report counts one fail, with the cause carried in the failType dimension
        // instead of a metric value.
        metrics["fail"] = 1.0

        dimensions["giftType"] = trackInfo.giftType.value
        dimensions["failType"] = failType
        dimensions["giftUrl"] = trackInfo.giftUrl
        dimensions["giftId"] = trackInfo.giftId
        trackInfo.skipReason?.let { dimensions["skipReason"] = it }

        // Download and parse outcomes are as recorded so far, so a play that failed before parsing
        // reports parse_fail too.
        if (trackInfo.isDownloadSuccess) {
            metrics["download_success"] = 1.0
        } else {
            metrics["download_fail"] = 1.0
        }

        if (trackInfo.isParseSuccess) {
            metrics["parse_success"] = 1.0
        } else {
            metrics["parse_fail"] = 1.0
        }

        // Failure reports carry cache status only as a dimension, with no cache_hit or cache_miss
        // metric.
        if (trackInfo.isCacheHit) {
            dimensions["cacheStatus"] = "hit"
        } else {
            dimensions["cacheStatus"] = "miss"
        }

        // 下载耗时
        if (trackInfo.downloadStartTime > 0 && trackInfo.downloadEndTime > 0) {
            metrics["download_duration"] =
                (trackInfo.downloadEndTime - trackInfo.downloadStartTime).toDouble()
        }

        // 解析耗时
        if (trackInfo.parseStartTime > 0 && trackInfo.parseEndTime > 0) {
            metrics["parse_duration"] =
                (trackInfo.parseEndTime - trackInfo.parseStartTime).toDouble()
        }

        // Logged under the same event name as successes, marked "fail" in the path log.
        ApmEvenHelper.dotUserEven(EVENT_NAME, dimensions.mapValues { it.value.toString() }, metrics)
        ApmDotHelper.dotUserPath(
            "聊天室模块",
            "$EVENT_NAME fail failType=$failType metrics=$metrics dimension=$dimensions"
        )
    }
}
