/*
 * Every property defaults to zero or an empty string, so instances can be built without arguments,
 * and Serializable permits Java serialization.
 */
package com.brarofen.chatroom.bean.typebean

import java.io.Serializable

data class UserPhotoWallItem(
    val photo_id: Long = 0,
    val photo_uid: Int = 0,
    val uid: Int = 0,
    val photo: String? = "",
    val photo_title: String? = "",
    val msg: String? = "",
    val icon: String? = ""
) : Serializable
