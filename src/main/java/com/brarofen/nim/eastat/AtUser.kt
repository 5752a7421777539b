package com.brarofen.nim.eastat

/**
 * 群聊输入框里被 @ 的人；对象本身作为 span 盖在它的 "@昵称" 上
 */
class AtUser(val id: Int, val name: String)
