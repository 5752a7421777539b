/*
 * Envelope pairing the shared cid, type and typeid fields with an icon-and-title payload.
 */
package com.brarofen.chatroom.bean.typebean

class TypeId33Type206 {
    var cid = 0
        private set
    var data: TypeId33Type206Data? = null
        private set
    var type = 0
        private set
    var typeid = 0
        private set
}
