/*
 * Background image URL plus its list of competition banners, both nullable.
 */
package com.brarofen.nim.bean

data class CompTxcBannerListBean(
    val bgImageUrl: String?, //背景图片
    val matchList: List<CompBanner>?
)
