/*
 * Single-method callback; SmobaManager passes true only for a response with code 0 and is_bind 1.
 */
package com.brarofen.chatroom.utils.smoba

/**
 * 查询赛宝账号绑定状态的回调
 */
interface SmobaCallBack {
    fun isBind(isBind: Boolean)
}
