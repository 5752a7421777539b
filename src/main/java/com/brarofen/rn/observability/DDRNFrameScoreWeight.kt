/*
 * Declares internal integer weight constants for scoring stack frames; the object contains only
 * values and no logic.
 */
package com.brarofen.rn.observability

/** RN 栈帧打分时的权重配置。 */
internal object DDRNFrameScoreWeight {

    const val SOURCE_FILE = 220
    const val BUNDLE_LINE = 20
    const val HAS_SYMBOL = 40
    const val STACK_ORDER_BASE = 400
    const val METRO_QUERY_NOISE = 40
    const val REMOTE_URL = 30
    const val HAS_PATH_SEPARATOR = 20
    const val RN_RUNTIME_SYMBOL = 320
    const val STACK_ORDER_STEP = 12
}
