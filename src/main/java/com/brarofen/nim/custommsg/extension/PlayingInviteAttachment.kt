/*
 * Playing-invite attachment that stores a message string and card info as raw JSON text.
 */
package com.brarofen.nim.custommsg.extension

import com.alibaba.fastjson.JSONObject
import com.brarofen.nim.demo.session.extension.CustomAttachment

class PlayingInviteAttachment : CustomAttachment(45) {
    var messageStr: String? = null
        private set
    var cardInfoJson: String? = null
        private set

    /**
     * Null data sets both fields to null through the safe calls.
     */
    override fun parseData(data: JSONObject?) {
        messageStr = data?.getString("messageStr")
        cardInfoJson = data?.getString("cardInfoJson")
    }

    /**
     * Puts both values under their keys even when they are null.
     */
    override fun packData(): JSONObject {
        val json = JSONObject()
        json.put("messageStr", messageStr)
        json.put("cardInfoJson", cardInfoJson)
        return json
    }
}
