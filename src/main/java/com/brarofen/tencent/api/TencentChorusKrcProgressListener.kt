package com.brarofen.tencent.api

/**
 * Hears a Tencent chorus song as it is sung: the lyric position, the singer's scores and pitch,
 * and the chorus starting and stopping. Every hook is an empty default, so a seat view overrides
 * only the ones it shows.
 */
interface TencentChorusKrcProgressListener {
    fun onUpdateKrcProgress(progress: Long, durationMs: Long) {}

    fun onVoiceScoreUpdated(currentScore: Int, averageScore: Int, sentId: Int) {}

    fun onVoicePitchUpdated(pitch: Int, hasVoice: Boolean, progressMs: Long) {}

    fun onChorusStarted() {}

    fun onChorusStopped() {}
}
