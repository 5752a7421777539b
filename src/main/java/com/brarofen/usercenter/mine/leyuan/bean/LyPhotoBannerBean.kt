package com.brarofen.usercenter.mine.leyuan.bean

/**
 * One profile photo in the edit page's banner: its id on the server, its URL and its review state
 * (0 while under review).
 */
data class LyPhotoBannerBean(
    val id: Int,
    val img: String?,
    val state: Int
)
