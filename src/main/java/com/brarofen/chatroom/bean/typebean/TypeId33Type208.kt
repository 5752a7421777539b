/*
 * Envelope around a title, buff list and user info payload; explicit @SerializedName values pin
 * each JSON key, so renaming properties leaves parsing unchanged.
 */
package com.brarofen.chatroom.bean.typebean

import com.google.gson.annotations.SerializedName

class TypeId33Type208 {
    @SerializedName("cid")
    var cid = 0
        private set

    @SerializedName("data")
    var data: TypeId33Type208Data? = null
        private set

    @SerializedName("type")
    var type = 0
        private set

    @SerializedName("typeid")
    var typeid = 0
        private set
}
