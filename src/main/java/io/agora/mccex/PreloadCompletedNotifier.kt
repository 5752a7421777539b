/*
 * Tells the owner's event handler that a song is already preloaded. It reports a completed state
 * with lyric, pitch and song paths built by AudioGlobals from the song code.
 */
package io.agora.mccex

import io.agora.mccex.constants.MccExState
import io.agora.mccex.constants.MccExStateReason
import io.agora.mccex.internal.utils.LogUtils

/**
 * 歌曲已经预加载完成通知内部辅助类
 */
internal class PreloadCompletedNotifier(
    private val songCode: Long,
    private val requestId: String,
    private val owner: BaseMccExManager,
    private val internalSongCode: InternalSongCode
) {
    fun run() {
        LogUtils.d("preload onPreLoadEvent songCode $songCode already preloaded requestId: $requestId")
        // The 100 sits where SongDownloadListener passes its scaled progress, which reaches only
        // 98 for a raw 100. The song path also depends on the media type.
        owner.eventHandler?.onPreLoadEvent(requestId, songCode, 100,
            AudioGlobals.getLyricPath(songCode), AudioGlobals.getPitchPath(songCode),
            AudioGlobals.getSongPath(songCode, internalSongCode.mediaType),
            internalSongCode.offsetBegin, internalSongCode.offsetEnd, internalSongCode.lyricOffset,
            MccExState.PRELOAD_STATE_COMPLETED, MccExStateReason.STATE_REASON_OK)
    }
}
