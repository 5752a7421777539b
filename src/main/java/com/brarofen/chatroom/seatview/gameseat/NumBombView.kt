package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.util.AttributeSet
import com.brarofen.chatroom.R
import com.brarofen.chatroom.seatview.gameseat.bean.BaseGameStatusData

/**
 * Game 3, stage 1: number bomb. The room owner shows the number (sub-stage 1 asks the server to
 * show it); the tap also goes to the seat view, which lets the owner mark who failed in sub-stage 2.
 */
class NumBombView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : GameStageView(context, attrs) {

    override fun stageTitle(): String = "数字炸弹"

    override fun setData(gameData: BaseGameStatusData) {
        super.setData(gameData)
        showHostButton(R.id.tv_show_num) {
            if (gameSubStatus == 1) request({ service -> service.showNumber(roomCid) })
            onChildClick(it)
        }
    }
}
