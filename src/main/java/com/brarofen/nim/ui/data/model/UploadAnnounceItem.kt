package com.brarofen.nim.ui.data.model

import java.io.Serializable

/**
 * 群公告的一段：type 0 为文字 content，1 为图片，2 为视频
 */
data class UploadAnnounceItem(
    val type: Int = 0,
    val content: String = "",
) : Serializable
