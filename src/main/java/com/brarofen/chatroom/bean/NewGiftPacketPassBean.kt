/*
 * Holds seven values fixed at construction. Keeping six of them private is what allows the
 * hand-written getCid-style functions, because a public val cid would already compile to a JVM
 * getCid method and the two would clash.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

/**
 * 礼物面板交给背包页的参数。除 typeId 外都只经 getX()/isX() 读出，页面在 run { } 里把它们存进自己的同名字段。
 */
class NewGiftPacketPassBean(
    val typeId: Int,
    private val cid: Int,
    private val tabId: Int,
    private val fromJingBiao: Boolean,
    private val platform: Int,
    private val tid: Int,
    private val packetPosition: Int
) : Serializable {
    fun getCid() = cid
    fun getTabId() = tabId
    fun isFromJingBiao() = fromJingBiao
    fun getPlatform() = platform
    fun getTid() = tid
    fun getPacketPosition() = packetPosition
}
