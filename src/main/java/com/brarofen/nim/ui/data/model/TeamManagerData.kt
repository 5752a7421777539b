package com.brarofen.nim.ui.data.model

import java.io.Serializable

/**
 * 群管理员列表（getManagerList）
 */
class TeamManagerData : Serializable
