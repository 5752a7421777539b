/*
 * Carries only the channel id used inside the OPPO push field.
 */
package com.brarofen.nim.bean

data class PushOppoField(
    val channel_id: String
)
