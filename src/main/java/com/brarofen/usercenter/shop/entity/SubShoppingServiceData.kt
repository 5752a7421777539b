package com.brarofen.usercenter.shop.entity

/**
 * One goods item of the game shop as the server sends it (the fields the shop's screens read so
 * far: id, title and its picture or SVGA address).
 */
data class SubShoppingServiceData(
    var id: Int = 0,
    var title: String = "",
    var icon: String = "",
)
