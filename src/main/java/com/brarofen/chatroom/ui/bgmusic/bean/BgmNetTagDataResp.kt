/*
 * One entry of the song-tag reply: a tag id and name.
 */
package com.brarofen.chatroom.ui.bgmusic.bean

import java.io.Serializable

/**
 * 歌曲标签接口的一条数据：标签 id 与名称。
 */
class BgmNetTagDataResp : Serializable {
    var tagId: Int = 0
    var tagName: String? = null
}
