package com.brarofen.chatroom.ui.bgmusic.bean

import java.io.Serializable

/**
 * 我的歌单：歌单id与歌单名。
 */
data class BgmNetMySongTypeResp(
    val id: Int,
    val name: String?
) : Serializable
