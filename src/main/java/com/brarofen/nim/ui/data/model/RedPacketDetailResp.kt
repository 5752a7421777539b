package com.brarofen.nim.ui.data.model

import java.io.Serializable

/**
 * 群红包详情（getRedPacketDetail）
 */
class RedPacketDetailResp : Serializable
