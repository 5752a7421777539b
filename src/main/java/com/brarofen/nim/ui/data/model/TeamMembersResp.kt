package com.brarofen.nim.ui.data.model

import java.io.Serializable

/**
 * 群成员列表（fetchTeamMembersServer、getTeamMembers）
 */
class TeamMembersResp : Serializable
