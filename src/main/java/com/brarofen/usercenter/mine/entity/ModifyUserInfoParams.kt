package com.brarofen.usercenter.mine.entity

/**
 * One profile field to save (User/updateInfo): its type ("sex", "birthday", "qq", ...), the new
 * value and add; extraIntValue carries what the screen records after a save (the new age for a
 * birthday).
 */
data class ModifyUserInfoParams @JvmOverloads constructor(
    val type: String,
    val value: String,
    val add: String,
    val extraIntValue: Int = 0
)
