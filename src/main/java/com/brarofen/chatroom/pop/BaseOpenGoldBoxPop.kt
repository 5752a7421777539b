/*
 * A gold box panel with a recharge button and an open button. Recharge notifies both optional
 * listeners and then closes. Open sends openGoldBox through roomCall. A success reply replaces the
 * panel items with one line per item that came out, hides the open button and tells the success
 * listener.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.OpenGoldProcessBean
import com.brarofen.chatroom.inter.OpenBoxInterBack
import com.brarofen.chatroom.inter.RechargeBackInter

/**
 * The gold treasure box of room [cid]: opening it (Treasurev2/gold) lists what came out and tells
 * the panel (successOpenGoldBox); recharge goes to the panel's recharge entry.
 */
class BaseOpenGoldBoxPop(
    context: Context, val cid: Int, val platform: Int, val tid: Int,
    private val rechargeBackInter: RechargeBackInter?,
    val openBoxInterBack: OpenBoxInterBack?,
    private val success: SuccessOpenGoldBox?
) : RoomPlainPop(context) {

    init {
        panel.title("黄金宝箱")
        panel.cancel("充值") {
            success?.rechargePop()
            // Both listeners are called, in this order, when they are present.
            rechargeBackInter?.clickRecharge(0f)
            dismiss()
        }
        panel.sure("开启") { open() }
    }

    private fun open() {
        roomCall<OpenGoldProcessBean>({ it.openGoldBox(cid, platform, tid, "") }) { t ->
            if (t.error != 0) {
                // On an error the panel stays as it was and the open button remains, so the user
                // can try again.
                BaseToastUtils.getInstance().showToast(t.error_msg ?: "开启失败")
                return@roomCall
            }
            panel.clearItems()
            // Each line is the title plus the count. For example, the title Gold with box_num 3
            // reads "Gold x3", and a null title leaves just " x3".
            t.data?.forEach { panel.addItem((it.title ?: "") + " x" + it.box_num) }
            panel.tvSure.visibility = android.view.View.GONE
            success?.successOpenGoldBox()
        }
    }

    interface SuccessOpenGoldBox {
        fun successOpenGoldBox()
        fun rechargePop()
    }
}
