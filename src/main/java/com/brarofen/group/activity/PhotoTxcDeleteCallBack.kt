/*
 * Confirm callback for a second sure/cancel popup type; on confirm it runs operation 1 on the
 * captured photo item and position in the review activity.
 */
package com.brarofen.group.activity

import com.brarofen.group.bean.PhotoWallItem
import com.brarofen.post.pop.BaseTxcSureTextPop

class PhotoTxcDeleteCallBack(private val activity: PhotoWallReviewActivity,
                                                            private val itemData: PhotoWallItem,
                                                            private val position: Int) : BaseTxcSureTextPop.BaseSureBack {
    override fun clickSure() {
        activity.photoOperate(itemData, position, 1)
    }

    /**
     * Cancelling takes no action here.
     */
    override fun clickNo() {
    }
}
