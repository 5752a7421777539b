package com.brarofen.nim.ui.data.model

import java.io.Serializable

/**
 * 系统消息列表（fetchSystemMsgList）
 */
class SystemMsgListResp : Serializable
