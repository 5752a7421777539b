package com.brarofen.group.bean

/**
 * description:相册热门榜单实体类
 */

/**
 * @param total 总数
 * @param searchAfter 分页id
 * @param hasNext 是否有下一页
 */
data class PhotoRankBean(
    val list: List<PhotoWallItem>? = null,
    val total: Int = 0,
    val searchAfter: String? = null,
    val hasNext: Boolean = false
)
