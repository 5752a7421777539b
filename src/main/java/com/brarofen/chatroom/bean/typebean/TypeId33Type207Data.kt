/*
 * Result payload with a title and two TeamMember lists read from winner_team and loser_team;
 * either list may be null.
 */
package com.brarofen.chatroom.bean.typebean

import com.google.gson.annotations.SerializedName

data class TypeId33Type207Data(
        val title: String? = null,
        @SerializedName("winner_team")
        val winnerTeam: List<TeamMember>? = null,
        @SerializedName("loser_team")
        val loserTeam: List<TeamMember>? = null
)
