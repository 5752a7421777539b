package com.brarofen.usercenter.widget

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import com.brarofen.usercenter.mine.entity.DiamondRechargeItem

/**
 * One recharge pack button: diamonds above the price; a tap hands the pack on. Packs of the first
 * row (firstRow) get a stronger outline than the second.
 */
class RechargeItemView(context: Context) : LinearLayout(context) {

    private val diamond = TextView(context)
    private val money = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setPadding(24, 16, 24, 16)
        diamond.setTextColor(0xFF111111.toInt())
        money.setTextColor(0xFFFF6691.toInt())
        addView(diamond)
        addView(money)
    }

    fun setData(item: DiamondRechargeItem, firstRow: Boolean, click: RechargeItemClick) {
        diamond.text = "${item.diamond}钻"
        money.text = "￥${item.money}"
        setBackgroundResource(
            if (firstRow) com.brarofen.usercenter.R.drawable.uc_bg_1aff6691_line1_ff6691_round8
            else com.brarofen.usercenter.R.drawable.uc_bg_ffffff_line1_ebebeb_round5
        )
        setOnClickListener { click.onRechargeItemClick(item) }
    }
}
