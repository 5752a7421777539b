/*
 * Builds one vertical, centred cell of a picture over a dark grey caption; setData loads the
 * reward's icon through GlideTools and writes the caption as the name, then "x" and the count.
 */
package com.brarofen.usercenter.widget

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.usercenter.mine.entity.RechargeReward

/**
 * One reward of a recharge pack: its picture above "name x count".
 */
class RechargeRewardView(context: Context) : LinearLayout(context) {

    private val icon = ImageView(context)
    private val name = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // The 96 values are raw pixels, so the icon's size on screen changes with screen density.
        addView(icon, LayoutParams(96, 96))
        name.setTextColor(0xFF333333.toInt())
        addView(name)
    }

    fun setData(reward: RechargeReward) {
        GlideTools.loadImageFitXy(context, reward.icon, icon)
        name.text = "${reward.name} x${reward.num}"
    }
}
