package com.brarofen.usercenter.shop.entity

/**
 * A debris (fragment) activity entry of the shop home (CommonShopIndexData.fragmentActive): its
 * title and how the debris is got there.
 */
data class FragmentActiveData(
    val title: String = "",
    val desc: String = "",
)
