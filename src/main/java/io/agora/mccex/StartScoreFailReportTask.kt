/*
 * Reports a failed score start for one song to the manager through handleStartScoreCallback, with
 * the state set to fail and the reason set to a generic error.
 */
package io.agora.mccex

import io.agora.mccex.constants.MccExState
import io.agora.mccex.constants.MccExStateReason
import io.agora.mccex.internal.utils.LogUtils

class StartScoreFailReportTask(
    private val manager: YsdMccExManagerImpl,
    private val songCode: Long
) {
    fun run() {
        LogUtils.d("startScore onStartScoreResult fail")
        manager.handleStartScoreCallback(
            songCode,
            MccExState.START_SCORE_STATE_FAIL,
            MccExStateReason.STATE_REASON_ERROR
        )
    }
}
