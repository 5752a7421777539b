package com.brarofen.usercenter.userhome.entity

/**
 * 擅长技能、游戏
 */
data class UserSkillEntity(
    var game_name: String = "",//游戏名称
    val app_icon: String = "",//游戏图标
    var grading: String = "",  //段位
    val desc: String = "",  //更多描述
    val speech: String = "",
    val speech_durtion: Long = 0 //语音时长
)
