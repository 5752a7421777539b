package com.brarofen.usercenter.util

import android.content.Context

import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.usercenter.ApiUserCenterService

/**
 * Screens that open only after the user's real-name bind state is known (User/checkBind): the
 * answer's observer picks the screen. The loading dialog shows until the answer comes.
 */
object PageActivitySkipUtils {

    fun jumpToWithdrawalsActivity(context: Context) {
        CommonDialog.show(context, "", true)
        ApiUserCenterService.create().checkBind().compose(RxUtil.io_main())
            .subscribe(JumpToWithdrawalsObserver(context))
    }

    fun jumpToServicesListActivity(context: Context, img: String?, name: String?) {
        CommonDialog.show(context, "", true)
        ApiUserCenterService.create().checkBind().compose(RxUtil.io_main())
            .subscribe(JumpToServicesListObserver(context, img ?: "", name ?: ""))
    }
}
