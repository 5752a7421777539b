/*
 * Custom chat attachment for an invite card that carries ids, a title, a description and the
 * inviter's profile. The attachment is turned into JSON by packData and read back by parseData.
 * Both use the same ten keys, so packing and then parsing gives back the same values.
 */
package com.brarofen.nim.custommsg.extension

import com.alibaba.fastjson.JSONObject
import com.brarofen.nim.demo.session.extension.CustomAttachment

/**
 * 创建俱乐部或战队或车队-邀请加入 或 已申请未加入后的再次邀请时显示的邀请消息卡片
 */
class MyCreateCompInviteAttachment : CustomAttachment(46) {
    /**
     * Every field starts at 0 or an empty string, so a key that is missing from the incoming JSON
     * keeps this default.
     */
    var cid = 0
    var fid = 0
    var fleetNum = 0
    var title = ""
    var desc = ""
    var nickname = ""
    var avatar = ""
    var vipIconUrl = ""
    var age = 0
    var sex = 0
    /**
     * Null data returns early and leaves every field unchanged; otherwise each field is
     * overwritten, e.g. {"cid":5} gives cid 5 and title "".
     */
    override fun parseData(data: JSONObject?) {
        if (null == data) return
        cid = getValueInt(data, "cid")
        fid = getValueInt(data, "fid")
        fleetNum = getValueInt(data, "fleetNum")
        title = getValueString(data, "title")
        desc = getValueString(data, "desc")
        nickname = getValueString(data, "nickname")
        avatar = getValueString(data, "avatar")
        vipIconUrl = getValueString(data, "vipIconUrl")
        age = getValueInt(data, "age")
        sex = getValueInt(data, "sex")
    }

    /**
     * A missing key yields defaultValue; a present key is read as a boxed Integer and unboxed.
     */
    private fun getValueInt(json: JSONObject, key: String, defaultValue: Int = 0): Int {
        return if (json.containsKey(key)) json.getInteger(key).toInt() else defaultValue
    }

    /**
     * Presence is checked with containsKey, so only an absent key falls back to defaultValue.
     */
    private fun getValueString(json: JSONObject, key: String, defaultValue: String = ""): String {
        return if (json.containsKey(key)) json.getString(key) else defaultValue
    }

    /**
     * Writes all ten fields under the keys parseData reads.
     */
    override fun packData(): JSONObject {
        return JSONObject().apply {
            put("cid", cid)
            put("fid", fid)
            put("fleetNum", fleetNum)
            put("title", title)
            put("desc", desc)
            put("nickname", nickname)
            put("avatar", avatar)
            put("vipIconUrl", vipIconUrl)
            put("age", age)
            put("sex", sex)
        }
    }
}
