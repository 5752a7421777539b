/*
 * Shows a reward text in a TwFloatingMagnetView built in code. The view sits at the parent's left
 * edge, vertically centered, and is shifted right by leftMargin pixels.
 */
package com.brarofen.chatroom.views.floating

import android.content.Context
import android.graphics.Color
import android.widget.RelativeLayout
import android.widget.TextView
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.chatroom.bean.KingTeamFloatRewardData

/**
 * desc: 王者战队赛的奖励悬浮窗：房间左侧显示奖励推送的文案，可拖动贴边。
 */
class KingTeamRewardFloatingView(context: Context, leftMargin: Int) : TwFloatingMagnetView(context) {

    private val tvReward = TextView(context)

    init {
        val padding = DimensionUtil.dp2px(6f)
        tvReward.setTextColor(Color.WHITE)
        tvReward.setBackgroundColor(Color.parseColor("#CCFF8F00"))
        tvReward.setPadding(padding, padding, padding, padding)
        // Caps the width at 140 dp, so longer text wraps onto more lines instead of widening the
        // view.
        tvReward.maxWidth = DimensionUtil.dp2px(140f)
        addView(tvReward, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        // leftMargin is in pixels and applies only when the parent is a RelativeLayout.
        layoutParams.leftMargin = leftMargin
        this.layoutParams = layoutParams
    }

    fun setRewardFloatingData(data: KingTeamFloatRewardData) {
        // A null text clears the view.
        tvReward.text = data.text ?: ""
    }
}
