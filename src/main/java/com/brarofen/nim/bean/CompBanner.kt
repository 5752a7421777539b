/*
 * Holds one competition banner entry; every field is optional or defaults to zero.
 */
package com.brarofen.nim.bean

data class CompBanner(
    val matchId: String? = null,
    val matchName: String? = null,
    val uid: Int = 0,
    val matchType: Int = 0,
    val matchImageUrl: String? = null,
    val auditStatus: Int = 0,
    val showDateStr: String? = null,
    val h5HomeUrl: String? = null,
)
