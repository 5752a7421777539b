/*
 * Wraps a room gift-list message's type, subtype, callback id and payload; every setter is
 * private, so outside code can only read them.
 */
package com.brarofen.chatroom.bean.typebean

/**
 * 房间礼物列表
 */
class TypeId33Type201 {

    /**
     * 类型
     */
    var type = 0
        private set
    /**
     * 子类型
     */
    var typeid = 0
        private set
    /**
     * 回调id
     */
    var cid = 0
        private set

    /**
     * 房间礼物列表-主要数据
     */
    var data: TypeId33Type201Data? = null
        private set
}
