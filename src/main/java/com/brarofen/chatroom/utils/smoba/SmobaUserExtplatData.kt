package com.brarofen.chatroom.utils.smoba

import java.io.Serializable

/**
 * 赛宝第三方平台密钥接口的返回（本工程的代码只取这个类型，不读它的字段）。
 */
class SmobaUserExtplatData : Serializable
