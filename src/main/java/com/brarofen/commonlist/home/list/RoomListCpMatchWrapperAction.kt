/*
 * Logs that the CP wait finished and forwards the game id and CP-match switch to the view model's
 * checkAndEmitData.
 */
package com.brarofen.commonlist.home.list

import android.util.Log

class RoomListCpMatchWrapperAction(
    private val model: HallListViewModel,
    private val gameId: Int,
    private val isShowCpMatch: Boolean
) {
    suspend fun run() {
        Log.e("hallz", "Cp数据等待完成")
        // 调用合并检查方法
        model.checkAndEmitData(gameId, isShowCpMatch)
    }
}
