package com.brarofen.usercenter.mine.entity

/**
 * The user's rename cards: namecard is how many are left.
 */
data class NewCardBean(
    val namecard: Int = 0
)
