/*
 * Turns the rank list of each status update into a numbered block of text under the stage title,
 * and hides that block when nobody is ranked.
 */
package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.brarofen.chatroom.seatview.gameseat.bean.BaseGameStatusData

/**
 * Stage 1, sub-stage 3: the round's result, one line per ranked player (place, name, number).
 */
class GameResultView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : GameStageView(context, attrs) {

    override fun stageTitle(): String = "本轮结果"

    override fun setData(gameData: BaseGameStatusData) {
        super.setData(gameData)
        val rankList = gameData.rank_list.orEmpty()
        tvUser.visibility = if (rankList.isEmpty()) View.GONE else View.VISIBLE
        // Each place is the list index plus one, and a missing nickname prints as empty; for
        // example, a second entry with nickname A and num 7 gives "2. A  7".
        tvUser.text = rankList.mapIndexed { index, user -> "${index + 1}. ${user.nickname ?: ""}  ${user.num}" }
            .joinToString("\n")
    }
}
