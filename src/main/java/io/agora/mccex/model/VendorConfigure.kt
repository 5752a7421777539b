/*
 * Holds the credentials and identifiers that a music service vendor needs, and its toString masks
 * the sensitive fields so the object can be logged. The class is open so that vendor subclasses
 * can add fields and reuse mask in their own toString.
 */
package io.agora.mccex.model

import io.agora.mccex.constants.ServiceVendor

open class VendorConfigure(
        /***
         * 音频供应商类型
         */
        val serviceVendor: ServiceVendor,
        /***
         * 应用 Id
         */
        val appId: String,
        /***
         * 应用 Key
         */
        val appKey: String,
        /***
         * 鉴权标识
         */
        var token: String,
        /***
         * 用户 Id
         */
        val userId: String,
        /***
         * 设备 Id
         */
        val deviceId: String,
        /***
         * 房间 Id
         */
        val roomId: String) {

    // 只保留前 8 个字符，其余用 * 替换
    fun mask(value: String): String {
        // Example: a 12-character value keeps its first 8 characters and gets 4 asterisks; values
        // of 8 or fewer characters, including an empty one, are returned unchanged.
        if (value.length > 8){
            var head = value.substring(0, 8)
            var tail = "*".repeat(value.length - 8)
            return "$head$tail"
        }
        return value
    }

    override fun toString(): String {
        return "VendorConfigure(" +
                "serviceVendor=$serviceVendor, " +
                "appId=${mask(appId)}, " +
                "appKey=${mask(appKey)}, " +
                "token=${mask(token)}, " +
                "userId=${mask(userId)}, " +
                "deviceId=$deviceId," +
                "roomId=$roomId" +
                ")"
    }

}
