/*
 * Logs a failed cache-size check for a lyric request and reports it as not enough disk space, with
 * an empty path.
 */
package io.agora.mccex

import io.agora.mccex.constants.MccExStateReason
import io.agora.mccex.internal.utils.LogUtils

/**
 * 歌词缓存空间检查失败通知内部辅助类
 */
internal class LyricDiskFullNotifier(
    private val requestId: String,
    private val owner: BaseMccExManager,
    private val songCode: Long
) {
    fun run() {
        LogUtils.e("getLyric onLyricResult checkMaxCacheSongSize failed: $requestId")
        // If the owner has no event handler, the safe call skips the callback and only the error
        // log remains.
        owner.eventHandler?.onLyricResult(requestId, songCode, "", 0, 0, 0,
            MccExStateReason.STATE_REASON_DISK_SPACE_NOT_ENOUGH)
    }
}
