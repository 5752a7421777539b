/*
 * Describes a team's IM group, with Gson mapping its snake_case JSON keys.
 */
package com.brarofen.chatroom.bean

import com.google.gson.annotations.SerializedName

data class CompImTeamBean(@SerializedName("id") val id: Int = 0,
                          @SerializedName("group_id") val groupId: String? = null,
                          @SerializedName("group_name") val groupName: String = "",
                          @SerializedName("group_avatar") val groupAvatar: String = "")
