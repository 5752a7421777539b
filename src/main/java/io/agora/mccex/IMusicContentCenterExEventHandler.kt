package io.agora.mccex

import io.agora.mccex.constants.MccExState
import io.agora.mccex.constants.MccExStateReason

/**
 * Results of the music content center: its start, the lyric and pitch files of a song, the
 * preload progress and the start of scoring.
 */
interface IMusicContentCenterExEventHandler {
    fun onInitializeResult(state: MccExState, reason: MccExStateReason)

    fun onLyricResult(requestId: String, songCode: Long, lyricUrl: String, format: Int, status: Int, offset: Int, reason: MccExStateReason)

    fun onPitchResult(requestId: String, songCode: Long, pitchUrl: String, status: Int, offset: Int, reason: MccExStateReason)

    fun onPreLoadEvent(requestId: String, songCode: Long, percent: Int, lyricUrl: String, pitchUrl: String, payload: String, status: Int, msg: Int, lyricToken: Int, state: MccExState, reason: MccExStateReason)

    fun onStartScoreResult(songCode: Long, state: MccExState, reason: MccExStateReason)
}
