/*
 * Holds the values for setting up a room as one immutable data class, with a default on every
 * field so callers name only what they know; platform is filled from PlatformUtil.getPlatform()
 * whenever a caller leaves it out.
 */
package com.brarofen.unity.bean

import com.brarofen.android.uitl.PlatformUtil

/**
 * Defaults differ by field: subType, code, userId, cid, followUid and entrance_type start at -1,
 * while gameid, roomId, roomType, pcid, examine and loadThemeId start at 0, so a check for "unset"
 * must match that field's own default.
 */
data class InitRoomData constructor(
    val subType: Int = -1,
    val code: Int = -1,
    val cookie: String = "",
    val userId: Int = -1,
    val userName: String = "",
    val userImg: String = "",
    val cid: Int = -1,
    val gameid: Int = 0,
    val roomId: Int = 0,
    val roomType: Int = 0,
    val gameArea: String = "",
    val followUid: Int = -1,

    val gameEnvironment: Int = 0,
    val platform: String = PlatformUtil.getPlatform(),
    val appVersion: String = "1.0.0",

    val device_num: String = "",
    val device_type: String = "",
    val device_model: String = "",
    val device_version: String = "",

    val client_mac: String = "",

    /*
    * 入口代码
    * */
    val entrance_type: Int = -1,

    val umengcode: String = "",
    val subchannel: String = "",

    //加载的主题Id
    val loadThemeId: Int = 0,

    val pcid: Int = 0,

    val examine: Int = 0,
    //游戏模式
    val gameMode: String = ""

)
