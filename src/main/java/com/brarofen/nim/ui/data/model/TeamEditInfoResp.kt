package com.brarofen.nim.ui.data.model

import java.io.Serializable

/**
 * 创建群组前的检查（checkCreateTeam）：msg 为输入群名弹窗的说明文案，msg_list 为弹窗里的说明条目
 */
class TeamEditInfoResp(val msg: String? = null, val msg_list: List<String>? = null) : Serializable
