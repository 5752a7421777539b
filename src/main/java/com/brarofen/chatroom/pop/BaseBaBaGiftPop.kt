/*
 * Loads the gift offer at construction and adds the buy button only after a successful load. A
 * failed load leaves just the error text and the cancel button. A purchase reports success to the
 * caller before closing. A failed purchase shows a toast and keeps the pop open.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.ErrorMsgBean
import com.brarofen.chatroom.bean.GiftBabaBean

/**
 * The nobility "baba" gift: its offer (Nobility/baba) and buying it in room [cid]
 * (Nobility/babapay); a bought one goes to [onSuccess].
 */
class BaseBaBaGiftPop(context: Context, val cid: Int, val platform: Int, val tid: Int, private val onSuccess: () -> Unit) : RoomPlainPop(context) {
    init {
        panel.title("爸爸礼物")
        panel.cancel(null) { dismiss() }
        roomCall<GiftBabaBean>({ it.getBabaGift(platform, roomCurrentUid(), tid) }) { t ->
            if (t.error != 0) {
                panel.content(t.error_msg)
                return@roomCall
            }
            t.data?.title?.let { panel.title(it) }
            // Missing fields show as empty text and a price of 0.0; for example, null data gives a
            // body of only the price line reading 0.0.
            panel.content((t.data?.desc ?: "") + "\n价格：" + (t.data?.price ?: 0f))
            panel.sure("购买") { buy() }
        }
    }

    private fun buy() {
        roomCall<ErrorMsgBean>({ it.babapay(platform, roomCurrentUid(), cid, tid) }) { t ->
            if (t.error == 0) {
                onSuccess()
                dismiss()
            } else {
                BaseToastUtils.getInstance().showToast(t.error_msg ?: "购买失败")
            }
        }
    }
}
