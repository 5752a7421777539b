package com.brarofen.login.bean

/**
 * Phone number and SMS code sent, as JSON inside the encrypted payload, to verify a device or bind
 * a phone.
 */
data class BindIMPhonePopBean(
    val mobile: String,
    val code: String
)
