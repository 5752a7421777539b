/*
 * Serializable envelope whose nested DataBean carries type, name and urlSchema strings, each
 * defaulting to empty rather than null.
 */
package com.brarofen.chatroom.bean.typebean

import java.io.Serializable

class TypeId33Type216 : Serializable {
    var typeid: Int = 0
    var type: Int = 0
    var cid: Int = 0
    var data: DataBean? = null

    class DataBean : Serializable {
        var type = ""
        var name = ""
        var urlSchema = ""
    }
}
