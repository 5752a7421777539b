/*
 * Builds one host seat and a variable number of guest seats, four to a row. initView inflates the
 * host layout, registers it in viewMap at position 2 and hides it. initSeat must follow: it shows
 * the host and adds the guest rows, taking the guest count from the room's seat total minus the
 * host. Guests are keyed from position 3 upward, so setData can route each person to the view
 * registered at the same position.
 */
package com.brarofen.chatroom.seatview

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean

class Type65SeatView @JvmOverloads constructor(
    context: Context
) : BaseSeatView(context) {

    companion object {
        private const val GUEST_COUNT = 8
        private const val HOST_POSITION = 2
    }

    private lateinit var rlHostOne: RelativeLayout

    override fun initView() {
        // viewMap is created here if the base class has not already done so, because every seat
        // registration below writes into it.
        if (viewMap == null) {
            viewMap = HashMap()
        }

        LayoutInflater.from(context).inflate(
            R.layout.layout_type_common_top_1_dd_rebuild,
            this,
            true
        )

        rlHostOne = findViewById(R.id.rl_host_one)
        rlHostOne.setOnClickListener {
            if (null != seatClickListener) {
                // A missing or non-Int tag is sent as -1, and this seat always reports itself as
                // host.
                val userId = rlHostOne.tag as? Int ?: -1
                seatClickListener?.seatClick(SeatClickBean(it, -1, userId, true, false, false))
            }
        }
        viewMap?.put(HOST_POSITION, rlHostOne)
        // Stays hidden until initSeat shows it.
        rlHostOne.visibility = INVISIBLE
    }

    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        rlHostOne.visibility = VISIBLE
        // One seat belongs to the host, so 9 seats give 8 guests; with no room data, 8 guests are
        // used.
        val guestCount = webRoomDetailsBean?.data?.let { it.seats - 1 } ?: GUEST_COUNT
        bindGuestSeats(guestCount)
    }


    private fun bindGuestSeats(seat: Int) {
        // Makes one row more than seat / 4. For example, 5 guests give 2 rows (4 seats, then 1),
        // and 8 guests give 3 rows, with the third row fully hidden.
        val lineCount = seat / 4 + 1
        repeat(lineCount) { line ->
            if (line > 0 && line * 4 < seat) {
                addView(LayoutInflater.from(context).inflate(R.layout.layout_type_common_empty_1p5, this, false))
            }
            val lineView = LayoutInflater.from(context)
                .inflate(R.layout.layout_type_common_bottom_8_dd_rebuild, this, false) as LinearLayout
            addView(lineView)

            val seatViews = listOf(
                lineView.findViewById<RelativeLayout>(R.id.host_one),
                lineView.findViewById<RelativeLayout>(R.id.host_two),
                lineView.findViewById<RelativeLayout>(R.id.host_three),
                lineView.findViewById<RelativeLayout>(R.id.host_four)
            )

            seatViews.forEachIndexed { index, seatView ->
                val userPosition = line * 4 + index
                // Guest index 0 maps to position 3, right after the host's position 2. Hidden
                // seats are registered too.
                viewMap?.put(userPosition + 3, seatView)
                // Seats past the guest count are removed from the layout with GONE but stay in
                // viewMap.
                if ((userPosition) >= seat) {
                    seatView.visibility = GONE
                }

                seatView.setOnClickListener {
                    if (null != seatClickListener) {
                        seatClickListener?.seatClick(
                            SeatClickBean(
                                it,
                                -1,
                                seatView.tag as? Int ?: -1,
                                false,
                                false,
                                false
                            )
                        )
                    }
                }
            }
        }
    }

    override fun setData(mikePersonsListBean: MikePersonsBean?) {
        super.setData(mikePersonsListBean)

        if (mikePersonsListBean?.data != null) {
            val seatPersons = mikePersonsListBean.data
            val seatMap = seatPersons.associateBy { it.position }

            if (null != viewMap) {
                for ((position, seat) in viewMap!!) {
                    // Only views that are BaseSeatItemView receive data, and others are left
                    // unchanged. A position with no person is passed null.
                    if (seat is BaseSeatItemView) {
                        seat.setData(
                            seatMap[position],
                            typeid,
                            -1,
                            SVGAParser.shareParser()
                        )
                    }
                }
            }
        }
    }
}
