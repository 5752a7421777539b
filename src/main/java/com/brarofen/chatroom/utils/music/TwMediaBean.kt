package com.brarofen.chatroom.utils.music

/**
 * @description 音频和视频媒体信息
 */
data class TwMediaBean(
        val fileType: String?,
        val subItemType: String?,
        val url: String?,
        val duration: Long,
        val expireTimestamp: Long,
        val expire: String,
        val complete: Int,
        val completeDuration: Long,
        val startSecond: Long,
        val endSecond: Long

)
