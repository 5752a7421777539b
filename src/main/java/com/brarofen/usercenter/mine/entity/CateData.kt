package com.brarofen.usercenter.mine.entity

/**
 * The user's certificates (User/getAllCert): the certified name and number, and the prompt shown
 * with them.
 */
class CateData(
    val cert_name: String? = null,
    val cert_no: String? = null,
    val content: String = "",
)
