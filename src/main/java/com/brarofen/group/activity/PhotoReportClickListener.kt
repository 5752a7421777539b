/*
 * Click handler that opens the report screen for the photo owner, or shows an error toast when the
 * owner's user id is missing or not positive.
 */
package com.brarofen.group.activity

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.widget.dialog.SharedPop
import com.brarofen.group.bean.PhotoWallItem
import com.brarofen.group.utils.ARouterUtil

class PhotoReportClickListener(private val itemData: PhotoWallItem) : SharedPop.OnClickListener {
    override fun onClick() {
        // A null userInfo counts as id 0, so it reaches the toast branch.
        if ((itemData.userInfo?.userId ?: 0) > 0) {
            itemData.userInfo?.apply {
                if (this.userId > 0) {
                    // If the router service lookup yields null, nothing opens and no toast is
                    // shown.
                    ARouterUtil.navigationChatRoomService()?.startReportActivity(this.userId.toLong(), 0, this.nickName)
                } else {
                    BaseToastUtils.getInstance().showToast("该用户信息异常")
                }
            }
        } else {
            BaseToastUtils.getInstance().showToast("该用户信息异常")
        }
    }
}
