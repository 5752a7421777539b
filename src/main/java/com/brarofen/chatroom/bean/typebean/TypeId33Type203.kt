/*
 * Message envelope whose setters are private, so outside code can read these fields but never
 * change them.
 */
package com.brarofen.chatroom.bean.typebean

class TypeId33Type203 {
    var cid = 0
        private set
    var data: TypeId33Type203Data? = null
        private set
    var type = 0
        private set
    var typeid = 0
        private set
}
