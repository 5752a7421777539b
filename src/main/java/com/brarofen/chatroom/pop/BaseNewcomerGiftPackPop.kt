package com.brarofen.chatroom.pop

import android.content.Context

/** The newcomer gift pack [id]: its picture and price; buying goes to the caller ([onBuy]). */
class BaseNewcomerGiftPackPop(
    context: Context, imageStr: String?, aspectRatio: Float, price: Float, val id: Int, val typeid: Int,
    private val onBuy: () -> Unit
) : RoomPlainPop(context) {
    init {
        panel.title("新人礼包")
        val iv = panel.addImage(imageStr)
        if (aspectRatio > 0) {
            iv.post { iv.layoutParams = iv.layoutParams.apply { height = (iv.width / aspectRatio).toInt() } }
        }
        panel.content("价格：$price")
        panel.cancel(null) { dismiss() }
        panel.sure("购买") {
            onBuy()
            dismiss()
        }
    }
}
