/*
 * Payload giving an icon address and the text to display; both stay null if absent.
 */
package com.brarofen.chatroom.bean.typebean

data class TypeId33Type206Data(
        val icon: String? = null,//图标地址
        val title: String? = null//显示的内容
)
