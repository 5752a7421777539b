package com.brarofen.chatroom.utils

import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey

/**
 * 当前登录用户在房间里的 uid
 */
@get:JvmName("readCurUid")
val curUid: Int
    get() = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)

/**
 * 当前登录用户在房间里的 uid
 */
fun getCurUid(): Int = curUid
