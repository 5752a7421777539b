package com.brarofen.chatroom.bean.typebean

import java.io.Serializable

/**
 * X 33:181 房间列表数据
 */
data class TypeId33Type181List(
    /*房间数据*/
    val list: List<UserPhotoWallItem>? = null,
    /*引导链接*/
    val h5: String? = "",
    /*是否队长 0非1是 ， 下麦移除队长身份用*/
    val isCaptain: Int = 0
):Serializable
