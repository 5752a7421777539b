/*
 * Wraps a single nullable account retrieval token, null unless supplied.
 */
package com.brarofen.login.bean

data class FindAccountTokenResp(
        val account_retrieval_token: String? = null
)
