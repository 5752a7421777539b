package com.brarofen.android.uitl.onelogin

import java.io.Serializable

/**
 * 预取号成功时 SDK 返回的信息（由 result 的 json 解析而来）：脱敏手机号、运营商类型、运营商协议名称与地址
 */
data class GetPhoneInfo(
    var number: String? = null,
    var telecom: String? = null,
    var protocolName: String? = null,
    var protocolUrl: String? = null
) : Serializable
