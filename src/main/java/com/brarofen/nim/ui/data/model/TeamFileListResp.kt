package com.brarofen.nim.ui.data.model

import java.io.Serializable

/**
 * 群文件列表（getTeamFileList、searchTeamFileList）
 */
class TeamFileListResp : Serializable
