package com.brarofen.chatroom.seatview

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.Timestamp
import com.brarofen.chatroom.utils.smoba.SmobaManager
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.model.BaseResp

/**
 * The server time for the type 1023 room's bind button; type picks what it opens: 2 the bind
 * page, 3 the match room page (with the user's place in the team), 4 unbinding. Without a positive
 * time only a toast shows.
 */
class ServerTimestampObserver(
    private val type: Int,
    private val seatView: Type1023SeatView
) : CommonObserver<BaseResp<Timestamp?>>() {

    override fun onNext(result: BaseResp<Timestamp?>) {
        val time = result.data?.formatInt?.toLong() ?: 0L
        if (result.code != 0 || time <= 0) {
            BaseToastUtils.getInstance().showToast("服务器时间获取失败")
            return
        }
        val context = seatView.context
        when (type) {
            2 -> {
                SmobaManager.setGameChildId("")
                SmobaManager.startSmobaH5Page(context, time, true)
            }
            3 -> {
                // Seat positions 2.. are team A and 10.. team B; the page wants a 1-based place.
                val seatOrderId = seatView.getPositionByUid(seatView.currUid)
                SmobaManager.setGameChildId(seatView.mSaibaoMatchId)
                SmobaManager.setLimitTeam(seatView.mLimitTeam, seatView.mHideQrcode, if (seatOrderId > 9) seatOrderId - 9 else seatOrderId - 1)
                SmobaManager.startSmobaH5Page(context, time, false)
            }
            4 -> {
                SmobaManager.setGameChildId("")
                SmobaManager.userUnbind(context, time, true)
            }
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        BaseToastUtils.getInstance().showToast("服务器时间获取失败")
    }
}
