package com.brarofen.chatroom.pop

import android.content.Context
import com.brarofen.chatroom.bean.message.ChatMessageBean

/**
 * A room message's red envelope: who sent it and its words; opening it tells the message list
 * (openItemRedSucces with the row's position) and closes.
 */
class BaseOpenRedPop(
    context: Context,
    private val back: BaseOpenRedPopBack?,
    val cid: Int,
    private val messageBean: ChatMessageBean?,
    private val position: Int
) : RoomPlainPop(context) {

    init {
        val red = messageBean?.redBean
        panel.title((red?.userinfo?.nickname ?: "") + "的红包")
        panel.content(red?.desc ?: "")
        panel.cancel("关闭") { dismiss() }
        panel.sure("开") {
            back?.openItemRedSucces(position)
            dismiss()
        }
    }

    interface BaseOpenRedPopBack {
        fun openItemRedSucces(clickCrrentPosition: Int)
    }
}
