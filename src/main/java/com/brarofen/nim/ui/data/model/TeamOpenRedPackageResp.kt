package com.brarofen.nim.ui.data.model

import java.io.Serializable

/**
 * 打开群红包（openTeamSendRedInfo）的结果
 */
class TeamOpenRedPackageResp : Serializable
