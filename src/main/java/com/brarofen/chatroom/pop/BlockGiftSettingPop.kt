package com.brarofen.chatroom.pop

import android.content.Context
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.RoomSetMenuItem
import com.brarofen.commonnet.model.BaseResp

/**
 * The salary manager's switch for the room's gift effects (Chatroom/setEffectsBlocking): sure
 * switches them and shows the menu entry's new name.
 */
class BlockGiftSettingPop(context: Context, val cid: Int) : RoomPlainPop(context) {
    init {
        panel.title("礼物特效")
        panel.content("切换本房间的礼物特效屏蔽？")
        panel.cancel(null) { dismiss() }
        panel.sure(null) {
            roomCall<BaseResp<RoomSetMenuItem>>({ it.setEffectsBlocking(cid) }) { t ->
                BaseToastUtils.getInstance().showToast(if (t.code == 0) (t.data?.name ?: "设置成功") else (t.message ?: "设置失败"))
                if (t.code == 0) dismiss()
            }
        }
    }
}
