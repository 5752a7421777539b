package com.brarofen.login.bean

/**
 * Credential sent, as JSON inside the encrypted payload, with a one-key (carrier) login token: the
 * signature and the one-key platform's app key.
 */
data class ShanYanLoginBean(
    val sign: String,
    val appkey: String
)
