package com.brarofen.nim.ui.data.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 好友列表的一项：itemType 区分列表里的表头、空白、表尾与推荐的用户；用户项带 uid、所在房间 roomId（空时不在房间）、
 * 是否新好友 is_new 与是否置顶 isTop（1 为置顶）
 */
class FriendUser(override var itemType: Int = 0) : MultiItemEntity {
    var uid: Int = 0
    var roomId: String? = null
    var is_new: Int = 0
    var isTop: Int = 0
}
