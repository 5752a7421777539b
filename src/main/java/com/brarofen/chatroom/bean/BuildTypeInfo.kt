package com.brarofen.chatroom.bean

/**
 * Build type where every field has a default, so it can be built with no arguments, with nullable
 * cost, image and room type lists.
 */
data class BuildTypeInfo(
    val costDesc: String? = null,
    val costInfo: List<CostInfo> ? = null,
    val imageAttachments: List<ImageAttachment> ? = null,
    val typeId: Int = 0,
    val typeName: String? =null,
    val checkStatus: Int = 0,
    val roomTypes: List<RoomType>? = null
)
