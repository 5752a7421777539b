package com.brarofen.usercenter.mine.entity

/**
 * Answer of an avatar upload: the URL of the small (shown) image.
 */
data class UploadUserAvatarEntity(
    val small: String = ""
)
