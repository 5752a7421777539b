package com.brarofen.usercenter.shop.entity

/**
 * The shop's recommend page: recommended goods (dataList), coin packs under a title (pack) and
 * banner pop-ups.
 */
data class CommonShopRecommendData(
    val dataList: RecommendGoodsList = RecommendGoodsList(),
    val pack: ShopPackList = ShopPackList(),
    val bannerPopupList: List<ShopBannerPopupData> = listOf(),
)

data class RecommendGoodsList(val data: List<SubShoppingServiceData> = listOf())

data class ShopPackList(val title: String = "", val data: List<ShopPackData> = listOf())

/**
 * A pack of the recommend page: its rewards and price.
 */
data class ShopPackData(
    val id: Int = 0,
    val title: String = "",
    val icon: String = "",
    var reddot: Boolean = false,
    val price: String = "",
    val rewards: List<PackRewardData> = listOf(),
)

/**
 * A banner of the recommend page: its picture and the page it opens.
 */
data class ShopBannerPopupData(val pic: String = "", val jump_url: String = "")

/**
 * One row of the recommend list: type 0 recommended goods (recData), 1 a pack (packData), 2 the
 * packs' title, 3 the banners.
 */
data class UserCenterShopRecShowData(
    val type: Int,
    val packData: ShopPackData?,
    val recData: List<SubShoppingServiceData>?,
    val title: String,
    val bannerPopupList: List<ShopBannerPopupData>? = null,
)
