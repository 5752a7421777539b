package com.brarofen.chatroom.seatview

import android.content.Context
import android.view.View
import android.widget.RelativeLayout

import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.chatroom.R

/**
 * The seats of one team of the PK room (type 57): one item per seat position. Each item's seat
 * registers with the seat view under its position, and its swap icon asks to swap seats with it.
 */
class WheatAdapter(
    positionList: ArrayList<Int>,
    private val seatView: Type57SeatView,
    context: Context,
    layoutId: Int
) : CommonAdapter<Int>(context, layoutId, positionList) {

    override fun convert(holder: ViewHolder, position: Int, index: Int) {
        val seat = holder.getView<RelativeLayout>(R.id.rlSeat)
        seatView.addItemSeat(seat, position)
        seat.findViewById<View>(R.id.ivExchange)?.setOnClickListener {
            seatView.exchangePositionPk(seatView.cid, position)
        }
    }
}
