package com.brarofen.chatroom.bean

/**
 * Build type with id, name, cost text and icon, image attachments, check status and nullable cost
 * info.
 */
data class  BuildPhpTypeInfos(
    val typeId: Int,
    val typeName: String,
    val costDesc: String,
    val costIcon: String,
    val imageAttachments: MutableList<PHPImageAttachment>,
    val checkStatus: Int,
    val costInfo: PhpCostInfo?
)
