package io.agora.mccex.constants

/**
 * States the music content center reports for initialize, preload and start-score.
 */
enum class MccExState {
    INITIALIZE_STATE_COMPLETED,
    PRELOAD_STATE_PRELOADING,
    PRELOAD_STATE_COMPLETED,
    PRELOAD_STATE_FAILED,
    START_SCORE_STATE_COMPLETED,
    START_SCORE_STATE_FAIL,
}
