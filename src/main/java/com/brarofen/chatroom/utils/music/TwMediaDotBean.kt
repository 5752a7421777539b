/*
 * Pairs a report's scene, type and time with optional media details, null by default.
 */
package com.brarofen.chatroom.utils.music

data class TwMediaDotBean(
        val report_scene: Int, // 上报场景
        val report_type: Int, // 上报类型
        val report_time: String, // 上报时间
        val data: TwMediaDotData? = null
)
