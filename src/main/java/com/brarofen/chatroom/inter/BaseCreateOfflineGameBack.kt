/*
 * Callback that receives the room data once an offline werewolf room is created.
 */
package com.brarofen.chatroom.inter

import com.brarofen.chatroom.bean.GameSelfBuildRoomBean

/**
 * 创建线下狼人杀房的结果回调
 */
interface BaseCreateOfflineGameBack {
    fun createWolfOfflineRoom(gameSelfBuildRoomBean: GameSelfBuildRoomBean?)
}
