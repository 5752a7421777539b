/*
 * Gson model holding the canPlay integer plus the lockToast and unLockToast strings, each null if
 * absent.
 */
package com.brarofen.chatroom.ui.hotpanel

import com.google.gson.annotations.SerializedName

data class PlayLimitBean(
    @SerializedName("canPlay")
    val canPlay: Int = 0,
    @SerializedName("lockToast")
    val lockToast: String? = null,
    @SerializedName("unLockToast")
    val unLockToast: String? = null
)
