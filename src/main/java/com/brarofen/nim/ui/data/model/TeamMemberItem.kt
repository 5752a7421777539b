package com.brarofen.nim.ui.data.model

import java.io.Serializable

/**
 * 群成员列表的一项（服务端返回的群成员）
 */
class TeamMemberItem : Serializable
