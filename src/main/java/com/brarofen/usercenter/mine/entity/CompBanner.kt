/*
 * Holds one banner entry; every field has a default, so strings stay null and numbers zero when
 * absent.
 */
package com.brarofen.usercenter.mine.entity

data class CompBanner(
    val matchId: String? = null,
    val matchName: String? = null,
    val uid: Int = 0,
    val matchType: Int = 0,
    val matchImageUrl: String? = null,
    val auditStatus: Int = 0,
    val showDateStr: String? = null,
    val h5HomeUrl: String? = null
)
