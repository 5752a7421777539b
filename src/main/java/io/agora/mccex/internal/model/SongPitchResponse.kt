/*
 * Gson-mapped pitch response; SerializedName binds the JSON keys vtime and md5sum to the Kotlin
 * fields vTime and md5Sum.
 */
package io.agora.mccex.internal.model

import com.google.gson.annotations.SerializedName

data class SongPitchResponse(
    val status: Int,
    @SerializedName("vtime")
    val vTime: Int,
    val pitch: String,
    val offset: Int,
    val type: Int,
    @SerializedName("md5sum")
    val md5Sum: String
)
