package com.brarofen.nim.ui.data.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 游戏好友列表的一项：itemType 0 表头、1 好友、2 推荐表头、3 推荐的用户，data 为该项的用户
 */
class WolfFriendPlayItemResp(override val itemType: Int, val data: WolfFriendFriendUser) : MultiItemEntity
