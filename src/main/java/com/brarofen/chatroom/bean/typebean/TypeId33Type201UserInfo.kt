/*
 * User profile record for a chat payload; the grade_name and grade_pic JSON keys map onto
 * camelCase properties, and absent keys keep these defaults.
 */
package com.brarofen.chatroom.bean.typebean

import com.google.gson.annotations.SerializedName

data class TypeId33Type201UserInfo (
        val uid: Int = 0,
        val name: String? = null,
        val avatar: String? = null,
        @SerializedName("grade_name")
        val gradeName: String? = null,
        @SerializedName("grade_pic")
        val gradePic: String? = null,
        val sex: Int = 0,
        val star: Int = 0
)
