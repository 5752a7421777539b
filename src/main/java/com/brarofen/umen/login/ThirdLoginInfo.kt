package com.brarofen.umen.login

/**
 * What a third-party sign-in gives back: the platform's open id and token, the user's name and
 * avatar, the platform name ("weixin", "qq", "facebook"), the union id and the authorization type.
 */
data class ThirdLoginInfo(
    val openId: String?,
    val token: String?,
    val userName: String?,
    val iconUrl: String?,
    val platform: String,
    val unionId: String?,
    val type: Int
)
