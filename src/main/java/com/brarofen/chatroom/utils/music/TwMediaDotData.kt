package com.brarofen.chatroom.utils.music

/**
 * All fields are mutable with defaults, so one instance can be filled in stepwise; untouched ones
 * stay -1, 0 or empty.
 */
data class TwMediaDotData(
        var song_id: String = "", // 歌曲 id
        var media_type: Int = -1, // 媒体类型
        var file_type: String? = "", // 文件类型
        var start_position: Long = 0, // 起始播放位置
        var current_position: Long = -1, // 当前播放位置
        var sentence_id: Int = -1, // 歌词句 id
        var load_duration: Long = 0, // 加载耗时
        var score: Int = -1, // 评分
        var exception_code: Int = 0, // 异常码
        var exception_msg: String = "" // 异常信息
)
