/*
 * Holds a single integer setting, moreLoginTypeDelay, as a Serializable value.
 */
package com.brarofen.login.bean

import java.io.Serializable

data class LoginConfig(
    val moreLoginTypeDelay: Int,
) : Serializable
