package com.brarofen.chatroom.pop

import android.content.Context

/**
 * The room's background-music controller for local songs: the current song, singer and state,
 * previous / play-pause / next and the song list; each button goes to the host's BGMChatRoomBack.
 */
class BaseChatRoomBGMPop(context: Context, private val back: BGMChatRoomBack?) : RoomPlainPop(context) {
    private val tvSong = panel.addItem("")
    private val tvState = panel.addItem("")

    init {
        panel.title("背景音乐")
        panel.addItem("上一首") { back?.clickUpSong() }
        panel.addItem("播放/暂停") { back?.clickStopOrPause() }
        panel.addItem("下一首") { back?.clickNextSong() }
        panel.addItem("歌曲列表") {
            back?.jumpToBGM()
            dismiss()
        }
    }

    /** status: 1 playing, 2 paused, else stopped. */
    fun updataUI(coverPic: String?, songName: String?, singerName: String?, status: Int) {
        panel.content(coverPic)
        tvSong.text = (songName ?: "") + " - " + (singerName ?: "")
        tvState.text = bgmStateText(status)
    }

    fun startAnimation() {
        tvSong.isSelected = true
    }

    interface BGMChatRoomBack {
        fun clickUpSong()
        fun clickStopOrPause()
        fun clickNextSong()
        fun clickNextSongError()
        fun jumpToBGM()
    }
}

internal fun bgmStateText(status: Int): String = when (status) {
    1 -> "播放中"
    2 -> "已暂停"
    else -> "已停止"
}
