package com.brarofen.nim.ui.data.model

import java.io.Serializable

/**
 * 预约语音会议（handleMeetingServer）的结果
 */
class BookMeetingResp : Serializable
