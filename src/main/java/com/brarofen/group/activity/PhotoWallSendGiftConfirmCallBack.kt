/*
 * Answers the gift confirmation popup: confirming stores giftNotice under showSendWallGiftNotice
 * in MMKV and then sends the gift for the item, while declining does nothing.
 */
package com.brarofen.group.activity

import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.group.bean.PhotoWallItem
import com.brarofen.group.popup.BaseSendGiftConfirmPop

class PhotoWallSendGiftConfirmCallBack (
     var activity : PhotoWallReviewActivity,
    var item : PhotoWallItem
) : BaseSendGiftConfirmPop.BaseSureBack {
    override fun clickSure(giftNotice: Int) {
        MmkvDataUtils.getInstance().writeInt("showSendWallGiftNotice", giftNotice)
        activity.sendGift(item)
    }

    override fun clickNo() {

    }
}
