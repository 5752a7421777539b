package com.brarofen.chatroom.ui.bgmusic.bean

import java.io.Serializable

/**
 * 歌曲标签接口的一条数据（本工程的代码只取这个类型，不读它的字段）。
 */
class BgmNetTagDataResp : Serializable
