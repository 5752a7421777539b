/*
 * Follows a song file download during a preload. Changes in scaled progress go to the owner's
 * preload callback as preloading with empty lyric and pitch paths. A failure ends the preload with
 * an HTTP reason, and completion moves on to fetching lyric and pitch.
 */
package io.agora.mccex

import io.agora.mccex.constants.MccExState
import io.agora.mccex.constants.MccExStateReason
import io.agora.mccex.internal.net.ProgressListener
import io.agora.mccex.internal.utils.LogUtils

/**
 * 歌曲的 URL 下载的 {@link ProgressListener} 内部辅助类
 */
internal class SongDownloadListener(
    private val type: Int,
    private val songInfo: InternalSongCode,
    private val owner: YsdMccExManagerImpl,
    private val requestId: String
) : ProgressListener {
    override fun onProgress(progress: Float) {
        // Scales the value by 98/100 and truncates it, so 50.0 becomes 49 and 100.0 becomes 98.
        val progressCallback = (progress * 98 / 100).toInt()
        // Comparing with the owner's shared preloadProgress drops repeats, so only changed integer
        // values reach the callback and the log.
        if (owner.preloadProgress != progressCallback) {
            owner.preloadProgress = progressCallback
            LogUtils.d("download song progress : ${owner.preloadProgress}")
            val songCode = songInfo.songCode
            owner.handlePreloadCallback(
                requestId, songCode, owner.preloadProgress, "", "",
                AudioGlobals.getSongPath(songCode, songInfo.mediaType),
                songInfo.offsetBegin, songInfo.offsetEnd, songInfo.lyricOffset,
                MccExState.PRELOAD_STATE_PRELOADING, MccExStateReason.STATE_REASON_OK
            )
        }
    }

    override fun onFailure(e: Exception) {
        LogUtils.e("onFailure e : ${e.message}")
        owner.handlePreloadFinish(
            false, requestId, songInfo,
            MccExStateReason.STATE_REASON_HTTP_INTERNAL
        )
    }

    override fun onComplete() {
        LogUtils.d("download song url onComplete")
        YsdMccExManagerImpl.getLyricAndPitch(type, songInfo, owner, requestId)
    }
}
