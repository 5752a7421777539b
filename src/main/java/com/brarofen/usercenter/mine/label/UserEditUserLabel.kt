package com.brarofen.usercenter.mine.label

/**
 * The label counter of the edit-profile screen: how many labels the user has of how many allowed,
 * and is_true 1 when the red dot shows.
 */
data class UserEditUserLabel(
    val is_true: Int = 0,
    val label_num: Int = 0,
    val label_total_num: Int = 0
)
