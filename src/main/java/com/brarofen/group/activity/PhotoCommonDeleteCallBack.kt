/*
 * Confirm callback for a sure/cancel text popup; on confirm it asks the review activity to run
 * operation 1 on the captured item and position.
 */
package com.brarofen.group.activity

import com.brarofen.android.widget.pop.BaseCommonSureTextPop
import com.brarofen.group.bean.PhotoWallItem

class PhotoCommonDeleteCallBack(private val activity: PhotoWallReviewActivity,
                                                               private val itemData: PhotoWallItem,
                                                               private val position: Int) : BaseCommonSureTextPop.BaseSureBack {
    override fun clickSure() {
        activity.photoOperate(itemData, position, 1)
    }

    /**
     * Cancelling takes no action here.
     */
    override fun clickNo() {
    }
}
