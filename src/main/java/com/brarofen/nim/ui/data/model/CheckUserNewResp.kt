package com.brarofen.nim.ui.data.model

import java.io.Serializable

/**
 * 会话页右上角菜单前的检查（isComUserNew）：new 为 0 时菜单里加上"一键已读"
 */
class CheckUserNewResp(val new: Int = 0) : Serializable
