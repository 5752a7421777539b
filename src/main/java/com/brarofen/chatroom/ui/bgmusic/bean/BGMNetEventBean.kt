package com.brarofen.chatroom.ui.bgmusic.bean

/**
 * 网络曲库页面之间的EventBus事件；state 为 1 时曲库页切回推荐页。
 */
data class BGMNetEventBean(val state: Int)
