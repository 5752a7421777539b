package com.brarofen.usercenter.userhome.entity

/**
 * The CP (couple) shown on a home page: its grade, the two avatars and the background image.
 */
data class CPInfoEntity(
    val grade: String? = null,
    val currentAvatar: String? = null,
    val cpAvatar: String? = null,
    val bgImg: String? = null
)
