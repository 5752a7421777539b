package com.brarofen.chatroom.ui.bgmusic.bean

import java.io.Serializable

/**
 * 网络曲库的一首歌。本地歌曲也换成这个结构放进播放列表：song_code 为 BGMNetPlayManager 的
 * LOCAL_SONG_CODE，localPlayPath 为文件路径。
 *
 * @param id 列表分页时作为最后一条的标记
 * @param duration 时长（秒）
 */
data class BgmNetSongsResp(
    val id: String?,
    val duration: Int,
    var isCollect: Boolean,
    val name: String?,
    val cover: String?,
    val singer: String?,
    val song_code: String?,
    val album: String?,
    val token: String?,
    var isPlaying: Boolean,
    val status: Int,
    var localPlayPath: String = "",
    /** 接口给的播放地址，随当前歌曲一起保存 */
    var playUrlSave: String? = null,
    /** 置顶播放的歌曲（点播时标上） */
    var isTopSong: Boolean = false
) : Serializable
