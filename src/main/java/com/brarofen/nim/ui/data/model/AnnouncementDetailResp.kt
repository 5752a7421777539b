package com.brarofen.nim.ui.data.model

import java.io.Serializable

/**
 * 群公告详情（lookAnnounceDetail）
 */
class AnnouncementDetailResp : Serializable
