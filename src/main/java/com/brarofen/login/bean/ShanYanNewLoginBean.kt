package com.brarofen.login.bean

/**
 * Answer of the one-key (carrier token) login: code 0 is logged in, with the user's data;
 * -7600 asks for a verification, with its token in data.
 */
data class ShanYanNewLoginBean(
    val code: Int = 0,
    val userdata: UserData? = null,
    val data: Data? = null
) {
    /**
     * type "reg" is a new account that still has to fill in its profile.
     */
    data class UserData(
        val uid: Int = 0,
        val avatar: String? = null,
        val type: String? = null,
        val isNewreg: Boolean = false,
        val isBack: Boolean = false
    )

    data class Data(
        val token: String? = null
    )
}
