package com.brarofen.chatroom.bean

/**
 * 房间号卡片
 */
data class TeacherShareGameMessageInfo(
    val contentLeft: String = "分享房间号可快速组队",
    val contentRight: String = "如何查看房间号？",
    val h5: String = ""
)
