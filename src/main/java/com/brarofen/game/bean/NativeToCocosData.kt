package com.brarofen.game.bean

/**
 * A native answer to a game page, sent as JSON: backType is the key the page waits under, code 0
 * for success, data the result.
 */
data class NativeToCocosData(
    val backType: String?,
    val code: Int,
    val data: Any?
)
