/*
 * Collects room hall UI states for the activity; when a state carries a result, it builds a join
 * bean from the result's id and cid and passes it to GameEnterUtils.
 */
package com.brarofen.chatroom.ui.lyhome.followup

import com.brarofen.chatroom.bean.JoinCocosRoomBean
import com.brarofen.game.utils.GameEnterUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * 有结果时进入对应房间，随后清除结果
 */
internal class GameLeyuanFollowUpStateCollector(private val activity: GameLeyuanFollowUpActivity) :
    FlowCollector<RoomHallListUiState> {

    override suspend fun emit(value: RoomHallListUiState) {
        value.result?.let { bean ->
            val joinCocosRoomBean = JoinCocosRoomBean(bean.id, bean.cid, 2, -1, "")
            GameEnterUtils.onGameInfoCheck(activity, joinCocosRoomBean, null, -1, true)
            // Clearing the result keeps a later emission from entering the same room again.
            activity.viewModel.clearResult()
        }
    }
}
