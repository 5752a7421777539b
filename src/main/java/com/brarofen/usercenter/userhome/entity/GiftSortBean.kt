package com.brarofen.usercenter.userhome.entity

/**
 * One choice of the gift wall's sort list: the sort type sent with the gift list request and the
 * text shown for it.
 */
data class GiftSortBean(val type: Int, val des: String)
