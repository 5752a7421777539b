package com.brarofen.chatroom.pop.bgm

/**
 * 背景音乐管理弹窗的用途
 */
enum class PopType {
    /** 推荐歌曲：加入歌单 */
    TUI_JIAN_ADD,

    /** 我的歌曲：加入其他歌单 */
    MY_SONG_ADD,

    /** 我的歌单：排序与管理 */
    MY_SONG_ORD_MANAGE
}
