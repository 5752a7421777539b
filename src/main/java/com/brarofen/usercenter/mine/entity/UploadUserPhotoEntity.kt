package com.brarofen.usercenter.mine.entity

/**
 * Answer of a profile photo upload: the new photo's id and URL (it is under review until the
 * profile is reloaded).
 */
data class UploadUserPhotoEntity(
    val id: Int = 0,
    val img: String? = null
)
