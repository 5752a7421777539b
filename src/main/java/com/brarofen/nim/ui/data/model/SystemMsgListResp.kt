package com.brarofen.nim.ui.data.model

import java.io.Serializable

/**
 * 系统消息列表（fetchSystemMsgList）：本页的消息 list，新的在前
 */
data class SystemMsgListResp(
    val list: List<MsgContent>? = null,
) : Serializable
