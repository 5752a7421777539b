package com.brarofen.group.bean

import java.io.Serializable

/**
 * description:照片墙相关列表实体类
 */

/**
 * @param total 总数
 * @param page 当前页面
 * @param hasNext 是否有下一页
 * @param hasPrev 是否有上一页
 * @param searchAfter 分页id
 */
data class PhotoWallList(
    val list: List<PhotoWallItem> = ArrayList(),
    val total: Int = 0,
    val page: Int = 0,
    val hasNext: Boolean = false,
    val hasPrev: Boolean = false,
    val searchAfter: String = "",
    var isJustWatch: Boolean = false,
) : Serializable
