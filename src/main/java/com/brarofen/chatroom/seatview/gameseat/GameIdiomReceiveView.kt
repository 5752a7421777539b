package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.util.AttributeSet
import com.brarofen.chatroom.R
import com.brarofen.chatroom.seatview.gameseat.bean.BaseGameStatusData

/**
 * Game 4, stage 1: idiom chain; the room owner chooses who is punished (tv_choose_punish, handled
 * by the seat view).
 */
class GameIdiomReceiveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : GameStageView(context, attrs) {

    override fun stageTitle(): String = "成语接龙"

    override fun setData(gameData: BaseGameStatusData) {
        super.setData(gameData)
        showHostButton(R.id.tv_choose_punish)
    }
}
