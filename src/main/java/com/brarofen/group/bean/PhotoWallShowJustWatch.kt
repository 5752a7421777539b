package com.brarofen.group.bean

import java.io.Serializable

/**
 * @param code 状态码
 * @param data 是否显示查看按钮
 * @param msg 提示文字
 */
data class PhotoWallShowJustWatch(
    val code: Int = 0,
    val data: Boolean = false,
    val msg: String = ""
) : Serializable
