/*
 * Binds the fee tabs of the hero picker. Each LineupAllHeroData shows its feeName in a text
 * colored by its fee, and the tab whose position equals utils.currentTab gets a dark gradient
 * background while the others are made transparent. The highlight is read from
 * JCCHelperFloatWindowUtils at bind time, so after currentTab changes the adapter must be notified
 * before the tabs repaint.
 */
package com.brarofen.chatroom.floatwindow

import android.content.Context

import com.flyco.roundview.RoundTextView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.lineup.LineupAllHeroData
import com.brarofen.chatroom.utils.ChatRoomUtils

class ChoiceHeroTabAdapter(
    layoutId: Int,
    private val utils: JCCHelperFloatWindowUtils,
    context: Context?,
    datas: MutableList<LineupAllHeroData>?
) : CommonAdapter<LineupAllHeroData>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder, item: LineupAllHeroData?, position: Int) {
        if (item ==null) return
        val tvHeroFee = holder.getView<RoundTextView>(R.id.tvHeroFee)
        tvHeroFee.text = item.feeName
        // This is the same fee-to-color rule as the hero frames: fee n uses color n-1, and any fee
        // outside 1..size uses the first color.
        tvHeroFee.setTextColor(
            if (item.fee>0 && item.fee<=ChatRoomUtils.getBrokeColors().size)
            ColorUtils.parseColor(ChatRoomUtils.getBrokeColors()[item.fee-1])
            else
            ColorUtils.parseColor(ChatRoomUtils.getBrokeColors()[0]))

        if (utils.currentTab == position) {
            tvHeroFee.delegate.gradientStartColor = ResUtil.getColor(R.color.room_e6020202)
            tvHeroFee.delegate.gradientEndColor = ResUtil.getColor(R.color.room_e602192c)
        } else{
            tvHeroFee.delegate.gradientStartColor = ResUtil.getColor(R.color.room_transparent)
            tvHeroFee.delegate.gradientEndColor = ResUtil.getColor(R.color.room_transparent)
            tvHeroFee.delegate.setBackgroundColor(ResUtil.getColor(R.color.room_transparent))
        }
    }
}
