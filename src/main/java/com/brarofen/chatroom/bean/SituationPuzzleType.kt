package com.brarofen.chatroom.bean

/**
 * 房间内的策略配置
 */
data class SituationPuzzleType(
    val description: String = "",//描述
    val name: String = "",//名字
    val bgMusic: String = "",//bg为bacgroundmusic(背景音乐)的缩写
    val value: Int = 0,//值
    val desc: String = ""//解释
)
