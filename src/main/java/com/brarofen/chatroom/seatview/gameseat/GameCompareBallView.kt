package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.util.AttributeSet

/**
 * Game 2, stage 1: compare the balls; the seat view draws the balls, this view shows the stage and
 * its countdown.
 */
class GameCompareBallView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : GameStageView(context, attrs) {

    override fun stageTitle(): String = "比大小"
}
