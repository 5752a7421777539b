package com.brarofen.nim.ui.data.model

import java.io.Serializable

/**
 * 群成员搜索（fetchTeamMembersSearchServer）
 */
class TeamMembersSearchResp : Serializable
