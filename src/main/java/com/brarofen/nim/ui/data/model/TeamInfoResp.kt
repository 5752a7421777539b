package com.brarofen.nim.ui.data.model

import java.io.Serializable

/**
 * 群组信息（fetchTeamInfo）的返回
 */
class TeamInfoResp : Serializable
