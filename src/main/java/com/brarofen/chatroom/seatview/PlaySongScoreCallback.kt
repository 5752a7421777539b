package com.brarofen.chatroom.seatview

import com.brarofen.agora.api.AgoraYsdKtvApi
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import io.agora.mccex.constants.MccExState
import io.agora.mccex.constants.MccExStateReason

/**
 * Scoring of a chorus participant's singing (type 52) for the loaded song: a start that failed
 * goes to the user path log.
 */
class PlaySongScoreCallback(private val songCode: Long) : AgoraYsdKtvApi.ScoreCallback {
    override fun onStartScore(songCode: Long, status: MccExState, msg: MccExStateReason) {
        if (status != MccExState.START_SCORE_STATE_COMPLETED) {
            ApmDotHelper.dotUserPath("聊天室模块", "合唱厅：开始打分失败 songCode = ${this.songCode}, $msg")
        }
    }
}
