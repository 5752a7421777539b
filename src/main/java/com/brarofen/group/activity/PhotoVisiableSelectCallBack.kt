/*
 * Passes the tag chosen in the visibility-selection popup to the review activity as operation 6,
 * with the chosen tag as a string argument.
 */
package com.brarofen.group.activity

import com.brarofen.group.bean.PhotoWallItem
import com.brarofen.group.popup.BasePhotoVisiableSelectPop

class PhotoVisiableSelectCallBack(private val activity: PhotoWallReviewActivity,
                                             private val itemData: PhotoWallItem,
                                             private val position: Int) : BasePhotoVisiableSelectPop.VisiableSelectModeBack {
    override fun onVisiableSelect(tag: Int) {
        // For example, tag 2 is sent as "2".
        activity.photoOperate(itemData, position, 6, tag.toString())
    }
}
