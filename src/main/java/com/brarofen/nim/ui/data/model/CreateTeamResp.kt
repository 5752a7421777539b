package com.brarofen.nim.ui.data.model

import java.io.Serializable

/**
 * 创建群组（createTeam）的结果
 */
class CreateTeamResp : Serializable
