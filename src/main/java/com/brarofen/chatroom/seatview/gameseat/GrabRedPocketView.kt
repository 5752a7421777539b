/*
 * Adds a grab button, usable once, to the shared stage view. Each status update redraws the button
 * from the local grabbed flag. A tap sends giveRedPacket for the room, and only a response with
 * code 0 sets that flag and disables the button.
 */
package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.chatroom.bean.GameRedNumBean
import com.brarofen.chatroom.seatview.gameseat.bean.BaseGameStatusData
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp

/**
 * Game 1, stage 1: grab the red pocket. Everyone but the audience grabs once; the result comes
 * with the next stage.
 */
class GrabRedPocketView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : GameStageView(context, attrs) {

    /**
     * Set only after the server answers with code 0. It lives as long as this view, so a newly
     * built view starts ungrabbed.
     */
    private var grabbed = false

    override fun stageTitle(): String = "抢红包"

    override fun setData(gameData: BaseGameStatusData) {
        super.setData(gameData)
        // Role 2, the audience, gets no button; the room owner and crew do.
        tvAction.visibility = if (role == 2) View.GONE else View.VISIBLE
        tvAction.text = if (grabbed) "已抢" else "抢红包"
        tvAction.isEnabled = !grabbed
        // The listener is set again on every update. grab() returns early once grabbed is set, or
        // while roomCid is still -1.
        tvAction.setOnClickListener { grab() }
    }

    private fun grab() {
        if (grabbed || roomCid == -1) return
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .giveRedPacket(roomCid)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<GameRedNumBean>>() {
                override fun onNext(response: BaseResp<GameRedNumBean>) {
                    super.onNext(response)
                    if (response.code == 0) {
                        grabbed = true
                        tvAction.text = "已抢"
                        tvAction.isEnabled = false
                    } else {
                        // Any code other than 0 leaves the button enabled for another try and
                        // shows the server's message.
                        BaseToastUtils.getInstance().showToast(response.message)
                    }
                }
            })
    }
}
