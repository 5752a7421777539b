package com.brarofen.nim.ui.data.model

import java.io.Serializable

/**
 * 发群红包前的信息（getTeamSendRedInfo）
 */
class TeamSendRedInfoResp : Serializable
