/*
 * Envelope for a result payload; each field names its JSON key explicitly, so renaming a property
 * will not change the key it is read from.
 */
package com.brarofen.chatroom.bean.typebean

import com.google.gson.annotations.SerializedName

class TypeId33Type207 {
    @SerializedName("cid")
    var cid = 0
        private set

    @SerializedName("data")
    var data: TypeId33Type207Data? = null
        private set

    @SerializedName("type")
    var type = 0
        private set

    @SerializedName("typeid")
    var typeid = 0
        private set
}
