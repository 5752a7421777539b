package com.brarofen.chatroom.pop

import android.content.Context
import com.brarofen.chatroom.bean.GankGiftBean

/** A guard was opened: its title, seat and treasure names, days and picture. */
class XpopOpenGuardSuccess(context: Context) : RoomPlainXPop(context) {
    init {
        panel.title("开通成功")
        panel.sure("知道了") { dismiss() }
    }

    fun setData(dataBean: GankGiftBean.DataBean?) {
        if (dataBean == null) return
        panel.content((dataBean.title ?: "") + "  " + dataBean.day + "天\n" + (dataBean.seat_title ?: "") + "  " + (dataBean.trea_title ?: ""))
        panel.addImage(dataBean.trea_pic)
    }
}
