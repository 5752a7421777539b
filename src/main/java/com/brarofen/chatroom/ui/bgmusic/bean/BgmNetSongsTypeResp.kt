package com.brarofen.chatroom.ui.bgmusic.bean

import java.io.Serializable

/**
 * 曲库的歌曲分类接口的一条数据：分类 type（"-1" 为猜你喜欢）、导航 id 与名称。
 */
class BgmNetSongsTypeResp : Serializable {
    var type: String? = null
    var navid: String? = null
    var name: String? = null
}
