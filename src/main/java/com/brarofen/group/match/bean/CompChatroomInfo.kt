package com.brarofen.group.match.bean

import java.io.Serializable

/**
 * @Description: 赛事组信息
 */
data class CompChatroomInfo(
	val cid: Int = 0,
	val userId: Long = 0,
	val typeId: Int = 0,
	val channelName: String? = "",// 组内频道名称
	val title: String? = "",// 赛事组名称
	val imgPc: String? = "",// PC端分类等小图标
	val imgCover: String? = "" // 赛事组内封面

):Serializable
