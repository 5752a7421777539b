package io.agora.mccex.model

/**
 * The score of one sung lyric line: when it was scored, the line's index (from 0) and score, how
 * many lines there are, the running total of line scores and the energy score.
 */
data class LineScoreData(
    val progressInMs: Long,
    val performedLineIndex: Int,
    val linePitchScore: Int,
    val performedTotalLines: Int,
    val cumulativeTotalLinePitchScores: Float,
    val energyScore: Float
)
