/*
 * Serializable envelope whose nested DataBean holds a single show flag, which is false unless the
 * payload sets it.
 */
package com.brarofen.chatroom.bean.typebean

import java.io.Serializable

class TypeId33Type219 : Serializable {
    var typeid: Int = 0
    var type: Int = 0
    var cid: Int = 0
    var data: DataBean? = null

    class DataBean : Serializable {
        var show: Boolean = false
    }
}
