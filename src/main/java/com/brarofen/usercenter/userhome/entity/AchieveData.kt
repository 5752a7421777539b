package com.brarofen.usercenter.userhome.entity

/**
 * One achievement category of a user: its badges and how many of them are lit and not lit.
 */
data class AchieveData(
    val list: List<AchieveEntity> = emptyList(),
    val light_num: Int = 0,
    val no_light_num: Int = 0
)
