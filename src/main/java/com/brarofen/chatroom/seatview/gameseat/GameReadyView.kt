package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.brarofen.chatroom.seatview.gameseat.bean.BaseGameStatusData

/**
 * Stage 0, sub-stage 1: players get ready. The room owner starts the game; a player readies or
 * takes it back (the seat view stamps the player's own ready flag into the data); the audience
 * only watches.
 */
class GameReadyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : GameStageView(context, attrs) {

    override fun stageTitle(): String = "准备阶段"

    override fun setData(gameData: BaseGameStatusData) {
        super.setData(gameData)
        when (role) {
            0 -> {
                tvAction.visibility = View.VISIBLE
                tvAction.text = "开始游戏"
                tvAction.setOnClickListener { request({ it.startGame(roomCid) }) }
            }
            1 -> {
                tvAction.visibility = View.VISIBLE
                if (gameData.is_prepare() == 1) {
                    tvAction.text = "取消准备"
                    tvAction.setOnClickListener { request({ it.gameCancelPrepare(roomCid) }) }
                } else {
                    tvAction.text = "准备"
                    tvAction.setOnClickListener { request({ it.gamePrepare(roomCid) }) }
                }
            }
            else -> tvAction.visibility = View.GONE
        }
    }
}
