/*
 * Push extension payload: a channel id plus a nested OPPO-specific field.
 */
package com.brarofen.nim.bean

data class ExtPushPayload(
    val channel_id: String,
    val oppoField: PushOppoField
)
