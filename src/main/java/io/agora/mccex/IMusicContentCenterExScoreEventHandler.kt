package io.agora.mccex

import io.agora.mccex.model.LineScoreData
import io.agora.mccex.model.RawScoreData

/**
 * Scores while a song is sung: one per finished lyric line and the raw pitch as it comes.
 */
interface IMusicContentCenterExScoreEventHandler {
    fun onLineScore(songCode: Long, data: LineScoreData)

    fun onPitch(songCode: Long, data: RawScoreData)
}
