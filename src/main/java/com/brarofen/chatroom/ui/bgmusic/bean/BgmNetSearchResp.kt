package com.brarofen.chatroom.ui.bgmusic.bean

import java.io.Serializable

/**
 * 歌曲搜索的一页结果。
 */
data class BgmNetSearchResp(
    var list: List<BgmNetSongsResp>?
) : Serializable
