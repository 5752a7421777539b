package com.brarofen.chatroom.pop.newgiftpanel

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.giftutils.RoomGiftUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.chatroom.bean.BlindBoxResListBean
import com.brarofen.chatroom.bean.PacketGiftBean
import com.brarofen.commonnet.model.BaseResp

/**
 * Once the blind box's pictures are downloaded, closes the loading dialog and opens the blind box
 * pop with them; a failed download says so.
 */
class BlindBoxReadyToPlay(
    private val panel: XpopNewChatRoomGiftPanel,
    private val giftBean: PacketGiftBean.DataBean,
    private val response: BaseResp<BlindBoxResListBean>
) : RoomGiftUtils.ReadyToPlay {

    override fun readyToFinish(isReady: Boolean) {
        CommonDialog.cancelDialog()
        val list = response.data?.list
        if (isReady && list != null) {
            panel.openBlindBoxPop(giftBean, list)
        } else {
            BaseToastUtils.getInstance().showToast("盲盒资源下载失败")
        }
    }

    override fun readyToFinish(roomGiftTag: String?, isReady: Boolean) {
        readyToFinish(isReady)
    }
}
