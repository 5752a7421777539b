/*
 * Envelope with cid, type and typeid plus a duration payload, all read-only from outside.
 */
package com.brarofen.chatroom.bean.typebean

class TypeId33Type205 {
    var cid = 0
        private set
    var data: TypeId33Type205Data? = null
        private set
    var type = 0
        private set
    var typeid = 0
        private set
}
