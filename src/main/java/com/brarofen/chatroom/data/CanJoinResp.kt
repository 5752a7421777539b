package com.brarofen.chatroom.data

import com.brarofen.chatroom.bean.GameRoomBean

/**
 * canJoin is 1 when joining is allowed, 0 otherwise; entranceType defaults to -1, which is neither
 * of the two listed entrances.
 */
data class CanJoinResp(
        // verTypeid(通过 游戏列表， 悬浮窗 请求接口得到表示 区分是 p v59)
        var verTypeid: Int,
        // fid  不能用于房间Id，但是逻辑还是需要用到
        val fid: Int,
        val copyFid: Int,
        // canJoin:1-可以加入 0-不可加入
        val canJoin: Int,
        // 错误信息（不同数提示给用户）
        val message: String?,
        // 推荐游戏（上面震动 推荐）
        val data: List<GameRoomBean>?,
        // 是否是3D游戏（二级页展示乐园）
        val is_u3d: Int,
        // 1 乐园入口；2 推荐房游戏列表
        var entranceType: Int = -1,
)
