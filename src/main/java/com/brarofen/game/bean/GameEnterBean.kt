package com.brarofen.game.bean

import com.brarofen.chatroom.bean.GameRoomBean

/**
 * 游戏入场bean
 */

data class GameEnterBean(
        val canJoin: Int = 0,
        val title: String = "", //游戏标题
        val content: String = "", //描述
        val button: List<GameRoomBean.Button>, //按钮列表
        val fid: Int = -1,
        val gameType: Int = -1,
        val verTypeid: Int = -1,
        val type_icon: String,
        val game_position: Int = -1,
        val cid: Int = -1,
        val typeid: Int = -1,
        val channel_name: String = "",
        val gameArea: String,
        val playersType: Int = -1,
        val h5_url: String? = "", //游戏地址
        val gameVersion: String = "", //游戏版本
        val transPara: GameRoomBean.TransPara? = null,
        val pcid: Int = 0,
        @get:JvmName("getIs_u3d") val is_u3d: Int = 0,
        val is_show_u3d: Int = 0,
        val loadThemeId: Int = 0,
        val loadThemeUrl: String? = null,
        val loadThemeMd5: String? = null,
        val returnOldCheck: Boolean = false // 回退检查
) {
    /** The Unity flag read as a call, as the entry flow reads it. */
    fun is_u3d(): Int = is_u3d
}
