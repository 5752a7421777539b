/*
 * Shows the losing player's nickname under the stage title, read from fail_user on each status
 * update.
 */
package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.brarofen.chatroom.seatview.gameseat.bean.BaseGameStatusData

/**
 * Game 1, stage 1, sub-stage 2: the red pocket is shared out; shows who lost (fail_user).
 */
class GrabRedPocketFailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : GameStageView(context, attrs) {

    override fun stageTitle(): String = "红包已抢完"

    override fun setData(gameData: BaseGameStatusData) {
        super.setData(gameData)
        val failUser = gameData.fail_user
        // With no fail_user the line is hidden, but its text is still set to the bare "失败："
        // prefix.
        tvUser.visibility = if (failUser == null) View.GONE else View.VISIBLE
        tvUser.text = "失败：${failUser?.nickname ?: ""}"
    }
}
