package com.brarofen.nim.ui.data.model

import java.io.Serializable

/**
 * 发群红包（fetchTeamSendRedServer）的结果
 */
class TeamSendRedResp : Serializable
