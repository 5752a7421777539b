package com.brarofen.usercenter.userhome.entity

/**
 * The achievement tab's categories (user/getUserAchieveTab).
 */
data class AchieveTabData(
    val type_list: MutableList<AchieveTabEntity>? = null
)
