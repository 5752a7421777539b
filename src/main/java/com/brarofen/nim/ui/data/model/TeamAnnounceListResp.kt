package com.brarofen.nim.ui.data.model

import java.io.Serializable

/**
 * 群公告列表（getTeamAnnounceList）
 */
class TeamAnnounceListResp : Serializable
