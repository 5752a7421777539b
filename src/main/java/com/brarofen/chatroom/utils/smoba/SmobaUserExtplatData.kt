/*
 * Plain Serializable holder of four nullable strings; each stays null until assigned, so readers
 * must check before using it.
 */
package com.brarofen.chatroom.utils.smoba

import java.io.Serializable

/**
 * 赛宝第三方平台参数：平台号、签名密钥、绑定页地址与解绑地址。
 */
class SmobaUserExtplatData : Serializable {
    var extplat: String? = null
    var secret: String? = null
    var bind_url: String? = null
    var unbind_url: String? = null
}
