/*
 * Reports that scoring cannot start for one song because it does not support scoring. It goes
 * through the same manager callback with the state set to fail.
 */
package io.agora.mccex

import io.agora.mccex.constants.MccExState
import io.agora.mccex.constants.MccExStateReason
import io.agora.mccex.internal.utils.LogUtils

class StartScoreUnsupportedReportTask(
    private val manager: YsdMccExManagerImpl,
    private val songCode: Long
) {
    fun run() {
        LogUtils.d("startScore onStartScoreResult fail")
        manager.handleStartScoreCallback(
            songCode,
            MccExState.START_SCORE_STATE_FAIL,
            MccExStateReason.STATE_REASON_NOT_SUPPORT_SCORE
        )
    }
}
