package com.brarofen.usercenter.userhome.entity

/**
 * The last user who gave the gift shown in the single-gift view; uid 0 when nobody has.
 */
data class LastGiftSingleUser(
    val uid: Int = 0,
    val nickname: String? = null
)
