package com.brarofen.usercenter.shop.entity

/**
 * A debris (fragment) activity entry of the shop home (CommonShopIndexData.fragmentActive).
 */
class FragmentActiveData
