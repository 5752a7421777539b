/*
 * Handles the room-lookup response that opens a CP room from the user home page. The room is
 * entered only when the response has error 0 and carries data. Owned rooms (isOwn == 1) go to the
 * chat room screen as a JSON-encoded JoinInRoomBean. Other rooms open their url in a web page.
 */
package com.brarofen.usercenter.userhome

import android.text.TextUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.mine.entity.JoinInRoomBean
import com.brarofen.usercenter.mine.entity.UCenterCPRoomBean

class CpRoomJoinObserver(private val activity: UserHomePageActivity) :
    CommonObserver<UCenterCPRoomBean>() {

    override fun onNext(uCenterCPRoomBean: UCenterCPRoomBean) {
        super.onNext(uCenterCPRoomBean)
        // A non-zero error or null data does nothing beyond the base class handling.
        if (uCenterCPRoomBean.error == 0) {
            uCenterCPRoomBean.data?.apply {
                // The bean is built from typeid and channel with fixed 0 and true arguments, then
                // url, live and entrance_type 28 are added before it is serialised.
                if (isOwn == 1) {
                    val joinInRoomBean = JoinInRoomBean(
                        typeid,
                        channel,
                        0,
                        true
                    )
                    joinInRoomBean.cpH5url = url
                    joinInRoomBean.live = live
                    joinInRoomBean.entrance_type = 28
                    // If navigationChatRoomService returns null, the safe call skips the jump and
                    // the user stays on the page.
                    ARouterUtil.navigationChatRoomService()?.jumpChatRoomActivity(
                        activity, null, GsonUtil.toJson(joinInRoomBean)
                    )
                } else {
                    // Without a url there is nothing to open, so the click has no effect.
                    if (!TextUtils.isEmpty(url)) {
                        ARouterUtil.navigationChatRoomService()?.startWebActivity(url, false)
                    }
                }
            }
        }
    }
}
