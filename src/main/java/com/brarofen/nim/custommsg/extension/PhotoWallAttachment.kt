/*
 * Photo-wall chat attachment holding a photo id, owner uid, photo, icon and message. The fields
 * can only be set by parseData. packData writes them back under the same snake_case keys.
 */
package com.brarofen.nim.custommsg.extension

import com.alibaba.fastjson.JSONObject
import com.brarofen.nim.demo.session.extension.CustomAttachment
import com.brarofen.nim.uikit.utils.getValueLong
import com.brarofen.nim.uikit.utils.getValueString

/**
 * 照片墙消息
 */
class PhotoWallAttachment : CustomAttachment(43) {
    var photoId: Long = 0
        private set
    var photo: String = ""
        private set
    var icon = ""
        private set
    var msg = ""
        private set
    var photoUid = ""
        private set

    /**
     * Reads through the getValueLong and getValueString extension helpers on the nullable
     * JSONObject.
     */
    override fun parseData(data: JSONObject?) {
        photoId = data.getValueLong("photo_id")
        photoUid = data.getValueString("photo_uid")
        photo = data.getValueString("photo")
        icon = data.getValueString("icon")
        msg = data.getValueString("msg")
    }

    /**
     * Uses the same keys as parseData, e.g. photoId goes under "photo_id", so a round trip keeps
     * each value.
     */
    override fun packData(): JSONObject {
        val data = JSONObject()
        data.put("photo_id", photoId)
        data.put("photo_uid", photoUid)
        data.put("photo", photo)
        data.put("icon", icon)
        data.put("msg", msg)
        return data
    }
}
