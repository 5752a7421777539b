/*
 * Loads a nobility gift pack offer into the panel and lets the user buy it or go to recharge. The
 * load sets price, title and text and only then adds the buy button. Buying sends the pay request
 * and closes on success.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.ErrorMsgBean
import com.brarofen.chatroom.bean.VipGiftPackBean

/**
 * The nobility gift pack: its offer (Nobility/pack) and buying it (Nobility/packpay); recharge
 * asks the caller for the pack's price.
 */
class BaseVipGiftPackPop(context: Context, val platform: Int, val tid: Int, private val callBack: GiftPackByCallBack?) : RoomPlainPop(context) {
    /**
     * Stays 0 until the offer loads, so pressing recharge before the reply passes 0 to
     * rechargePop.
     */
    private var price = 0f

    init {
        panel.title("贵族礼包")
        panel.cancel("充值") {
            callBack?.rechargePop(price)
            dismiss()
        }
        roomCall<VipGiftPackBean>({ it.getVipGiftPack(platform, roomCurrentUid(), tid) }) { t ->
            if (t.error != 0) {
                panel.content(t.error_msg)
                return@roomCall
            }
            price = t.data?.price ?: 0f
            t.data?.title?.let { panel.title(it) }
            panel.content((t.data?.desc ?: "") + "\n价格：" + price)
            panel.sure("购买") { buy() }
        }
    }

    private fun buy() {
        roomCall<ErrorMsgBean>({ it.vipGiftPackpay(platform, roomCurrentUid(), tid) }) { t ->
            if (t.error == 0) {
                callBack?.onSuccess()
                dismiss()
            } else {
                // On failure the pop stays open, so the user can try again or recharge.
                BaseToastUtils.getInstance().showToast(t.error_msg ?: "购买失败")
            }
        }
    }

    interface GiftPackByCallBack {
        fun rechargePop(price: Float)
        fun onSuccess()
    }
}
