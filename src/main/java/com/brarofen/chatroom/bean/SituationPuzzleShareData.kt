package com.brarofen.chatroom.bean

/**
 * 分享数据。
 */
data class SituationPuzzleShareData(
    var shareImageUrl: String = "",
    var shareH5url: String = ""
)
