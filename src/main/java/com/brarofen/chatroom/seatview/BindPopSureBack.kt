package com.brarofen.chatroom.seatview

import com.brarofen.android.widget.pop.BaseCommonSureTextPop
import com.brarofen.chatroom.bean.typebean.TypeId33Type139Data
import com.brarofen.chatroom.utils.smoba.SmobaManager

/**
 * Confirm handling of the bind pop that Type1021SeatView shows ("去绑定"): the sure button opens
 * the game-account binding; "继续开车" only closes the pop.
 */
class BindPopSureBack(
    private val data: TypeId33Type139Data,
    private val seatView: Type1021SeatView
) : BaseCommonSureTextPop.BaseSureBack {

    override fun clickSure() {
        SmobaManager.saiBaoBindAccount(seatView.context)
    }
}
