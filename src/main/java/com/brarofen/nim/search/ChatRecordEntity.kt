package com.brarofen.nim.search

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

/**
 * 会话搜索命中的一条记录：最近一条消息的文字 content（非文字消息为空）、时间 time 与会话类型 sessionType
 */
data class ChatRecordEntity(
    val content: String,
    val time: Long,
    val sessionType: SessionTypeEnum? = null,
)
