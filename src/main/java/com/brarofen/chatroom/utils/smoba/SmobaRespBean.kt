/*
 * Plain Serializable holder for the one bind-state field returned by the account calls; is_bind
 * stays 0 until a response sets it.
 */
package com.brarofen.chatroom.utils.smoba

import java.io.Serializable

/**
 * 赛宝账号接口（绑定、解绑、查询）的返回；is_bind 为 1 表示已绑定赛宝账号。
 */
class SmobaRespBean : Serializable {
    var is_bind: Int = 0
}
