package com.brarofen.chatroom.pop

import android.content.Context

/**
 * The room's background-music controller for the music library's songs ([typeId], [cid]): the
 * current song, singer and state, previous / play-pause / next through BGMChatRoomBack.
 */
class BaseChatRoomBGMNetPop(context: Context, val typeId: Int, val cid: Int, private val back: BGMChatRoomBack?) : RoomPlainXPop(context) {
    private val tvSong = panel.addItem("")
    private val tvState = panel.addItem("")

    init {
        panel.title("背景音乐")
        panel.addItem("上一首") { back?.clickUpSongNet() }
        panel.addItem("播放/暂停") { back?.clickStopOrPauseNet() }
        panel.addItem("下一首") { back?.clickNextSongNet() }
        panel.cancel("关闭") { dismiss() }
    }

    fun updataUI(songCode: String?, songName: String?, singerName: String?, status: Int) {
        tvSong.text = (songName ?: "") + " - " + (singerName ?: "")
        tvState.text = bgmStateText(status)
    }

    fun startAnimation() {
        tvSong.isSelected = true
    }

    interface BGMChatRoomBack {
        fun clickUpSongNet()
        fun clickStopOrPauseNet()
        fun clickNextSongNet()
        fun clickNextSongErrorNet()
    }
}
