package com.brarofen.chatroom.inter

import com.brarofen.chatroom.bean.GameSelfBuildRoomBean

/**
 * 创建游戏房的结果回调
 */
interface BaseCreatGameBack {

    /**
     * 狼人杀等游戏房创建成功
     */
    fun creatWolfRoom(gameSelfBuildRoomBean: GameSelfBuildRoomBean?)

    /**
     * 余额不足，需充值 rechargeDiamonds 钻石
     */
    fun creatGameRoomNeedRecharge(rechargeDiamonds: Int)

    /**
     * 谁是卧底房创建成功
     */
    fun creatWhosUndercoverRoom(gameSelfBuildRoomBean: GameSelfBuildRoomBean?)
}
