package com.brarofen.game.utils

import android.app.Activity
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.chatroom.bean.ErrorMsgBean
import com.brarofen.chatroom.bean.androidjs.Type20Bean
import com.brarofen.commonnet.CommonObserver

/**
 * Answer of taking a seat at the table's fleet (Fleet/add): whether it worked or failed, the
 * loading dialog closes and the table's room is entered.
 */
class JoinTeamFleetObserver(
    private val activity: Activity?,
    private val joinInRoomBean: Type20Bean.DataBean,
    private val entranceType: Int
) : CommonObserver<ErrorMsgBean>() {

    override fun onNext(errorMsgBean: ErrorMsgBean) {
        super.onNext(errorMsgBean)
        CommonDialog.cancelDialog()
        GameEnterUtils.goChatRoom(activity, joinInRoomBean, entranceType)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        CommonDialog.cancelDialog()
        GameEnterUtils.goChatRoom(activity, joinInRoomBean, entranceType)
    }
}
