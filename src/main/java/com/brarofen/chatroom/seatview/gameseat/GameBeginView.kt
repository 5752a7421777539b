package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.util.AttributeSet
import com.brarofen.chatroom.R
import com.brarofen.chatroom.seatview.gameseat.bean.BaseGameStatusData

/**
 * Stage 0, sub-stage 2: the game has begun; the room owner may end it (tv_game_begin, handled by
 * the seat view).
 */
class GameBeginView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : GameStageView(context, attrs) {

    override fun stageTitle(): String = "游戏开始"

    override fun setData(gameData: BaseGameStatusData) {
        super.setData(gameData)
        showHostButton(R.id.tv_game_begin)
    }
}
