package com.brarofen.chatroom.pop

import android.content.Context
import com.brarofen.chatroom.bean.AmnestyInfoBean
import com.brarofen.commonnet.model.BaseResp

/** The free (amnesty) card [giftId] of the packet, worth [worth]: what giving it in room [cid] means (nobility/getGiveGiftInfo). */
class BaseSendAmnestyCardPop(context: Context, val giftId: Int, val worth: Int, val cid: Int) : RoomPlainPop(context) {
    init {
        panel.title("赦免卡")
        panel.content("价值：$worth")
        panel.sure("知道了") { dismiss() }
        roomCall<BaseResp<AmnestyInfoBean>>({ it.getGiveGiftInfo(giftId, cid) }) { t ->
            val data = t.data
            if (data == null) {
                if (!t.message.isNullOrEmpty()) panel.content(t.message)
                return@roomCall
            }
            data.title?.let { panel.title(it) }
            panel.content((data.desc ?: "") + "\n剩余：" + data.num + "  价值：" + worth)
        }
    }
}
