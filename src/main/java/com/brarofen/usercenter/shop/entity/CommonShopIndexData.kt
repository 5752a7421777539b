package com.brarofen.usercenter.shop.entity

/**
 * 「通用」商城首页数据
 */
data class CommonShopIndexData(
    val uid: Int,
    val avtar: String,
    val coin: String = "0",

    val fragment: String = "0",
    val number: String = "0",
    val number_show: Int = 0,
    val fragmentActive: List<FragmentActiveData>?,
    val roleFragment: String = "0",
    val roleFagmentActive: List<FragmentActiveData>?,
    val diamond: String = "0",

    val navList: ArrayList<NavSub>,
    var isFirstGetData: Boolean = false,
    val number_recharge:Boolean=false
)
