package com.brarofen.chatroom.utils.smoba

import java.io.Serializable

/**
 * 赛宝账号接口（绑定、解绑、查询）的返回（本工程的代码只取这个类型，不读它的字段）。
 */
class SmobaRespBean : Serializable
