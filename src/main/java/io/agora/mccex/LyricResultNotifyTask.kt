/*
 * Reports a lyric file that is already available to the manager's event handler, taking the
 * offsets from the song record. The result is always reported with reason OK.
 */
package io.agora.mccex

import io.agora.mccex.constants.MccExStateReason
import io.agora.mccex.internal.utils.LogUtils

class LyricResultNotifyTask(
    private val lyricPath: String,
    private val songCode: Long,
    private val requestId: String,
    private val manager: BaseMccExManager,
    private val internalSong: InternalSongCode
) {
    fun run() {
        LogUtils.d("getLyric onLyricResult lyricPath exists: $lyricPath songCode: $songCode requestId: $requestId")
        // The event handler is nullable, so the report is silently dropped when no handler is
        // registered.
        manager.eventHandler?.onLyricResult(
            requestId,
            songCode,
            lyricPath,
            internalSong.offsetBegin,
            internalSong.offsetEnd,
            internalSong.lyricOffset,
            MccExStateReason.STATE_REASON_OK
        )
    }
}
