/*
 * Reports to the owner's event handler that a song's pitch file already exists, as a success
 * carrying the offsets stored on the internal song code.
 */
package io.agora.mccex

import io.agora.mccex.constants.MccExStateReason
import io.agora.mccex.internal.utils.LogUtils

/**
 * 音高结果通知内部辅助类
 */
internal class PitchResultNotifier(
    private val pitchPath: String,
    private val songCode: Long,
    private val requestId: String,
    private val owner: BaseMccExManager,
    private val internalSongCode: InternalSongCode
) {
    fun run() {
        LogUtils.d("getPitch onPitchResult pitchPath exists: $pitchPath songCode: $songCode requestId: $requestId")
        // Nothing is delivered when the owner has no event handler, though the debug log is still
        // written.
        owner.eventHandler?.onPitchResult(requestId, songCode, pitchPath,
            internalSongCode.offsetBegin, internalSongCode.offsetEnd,
            MccExStateReason.STATE_REASON_OK)
    }
}
