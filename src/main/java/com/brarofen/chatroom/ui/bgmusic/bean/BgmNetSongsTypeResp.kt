package com.brarofen.chatroom.ui.bgmusic.bean

import java.io.Serializable

/**
 * 曲库的歌曲分类接口的一条数据（本工程的代码只取这个类型，不读它的字段）。
 */
class BgmNetSongsTypeResp : Serializable
