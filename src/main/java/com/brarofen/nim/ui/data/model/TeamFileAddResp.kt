package com.brarofen.nim.ui.data.model

import java.io.Serializable

/**
 * 添加群文件（addTeamFile）的结果
 */
class TeamFileAddResp : Serializable
