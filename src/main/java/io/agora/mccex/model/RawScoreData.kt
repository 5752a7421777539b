package io.agora.mccex.model

/**
 * One pitch sample of the singer: when it was taken, the singer's pitch and its score against the
 * song's reference pitch.
 */
data class RawScoreData(
    val progressInMs: Long,
    val speakerPitch: Float,
    val pitchScore: Float
)
