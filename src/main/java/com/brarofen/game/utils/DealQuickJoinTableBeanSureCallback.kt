/*
 * Handles the confirm and decline buttons of a confirmation pop-up. Confirm routes into the chosen
 * room, and decline hands the candidate list back to the WebViewManager.
 */
package com.brarofen.game.utils

import com.brarofen.chatroom.bean.GameRoomBean
import com.brarofen.chatroom.bean.JoinCocosRoomBean
import com.brarofen.chatroom.pop.BaseGameSureTextPop
import com.brarofen.hub.ChatRoomRouter

class DealQuickJoinTableBeanSureCallback(
    private val dataBean: GameRoomBean,
    private val manager: WebViewManager,
    private val dataBeans: MutableList<out GameRoomBean>
) : BaseGameSureTextPop.BaseSureBack {
    /**
     * The room's fid, gameid and type_icon fill the join bean, and verTypeid is copied in before
     * routing.
     */
    override fun clickSure() {
        val joinCocosRoomBean =
            JoinCocosRoomBean(dataBean.fid, -1, dataBean.gameid, dataBean.type_icon)
        joinCocosRoomBean.verTypeid = dataBean.verTypeid
        ChatRoomRouter.routerToCocosAppActivityFromRoom(joinCocosRoomBean)
    }

    /**
     * Only dataBeans is passed on, and dataBean is left unused here.
     */
    override fun clickNo() {
       manager.dealQuickJoinTableBean(dataBeans)
    }
}
