/*
 * Holds a nullable background image URL and a nullable list of banner matches.
 */
package com.brarofen.chatroom.bean

data class CompTxcBannerListBean(
    val bgImageUrl: String?,
    val matchList: List<CompBanner>?
)
