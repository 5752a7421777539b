/*
 * Pairs a background image URL with a list of CompBanner entries; either may be null.
 */
package com.brarofen.usercenter.mine.entity

data class CompTxcBannerListBean(
    val bgImageUrl: String?,
    val matchList: MutableList<CompBanner>?
)
