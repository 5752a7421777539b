/*
 * Immutable holder for account retrieval data; every field defaults to null when absent.
 */
package com.brarofen.login.bean

data class AccountRetrievalResp(
        val avatar: String? = null,
        val nickname: String? = null,
        val certify_id: String? = null,
        val certify_url: String? = null,
        val biz_code: String? = null
)
