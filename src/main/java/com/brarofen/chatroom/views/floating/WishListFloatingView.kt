/*
 * A draggable, edge-snapping floating label built on TwFloatingMagnetView, showing a fixed heading
 * plus optional wish list text given to setWishBannerData. The init block styles a single TextView
 * child and sets RelativeLayout parameters aligned to the parent's right edge, 120 dp from the
 * top, so it is laid out as a child of a RelativeLayout.
 */
package com.brarofen.chatroom.views.floating

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.widget.RelativeLayout
import android.widget.TextView
import com.brarofen.android.uitl.DimensionUtil

/**
 * desc: 点歌、点游戏房（类型 7/30/32/39/44）右上角的心愿单悬浮窗：显示房间推送（type 136）的心愿单内容，可拖动贴边。
 */
class WishListFloatingView(context: Context, activity: Activity) : TwFloatingMagnetView(context) {

    private val tvWish = TextView(context)

    init {
        val padding = DimensionUtil.dp2px(6f)
        tvWish.setTextColor(Color.WHITE)
        tvWish.setBackgroundColor(Color.parseColor("#CC8E24AA"))
        tvWish.setPadding(padding, padding, padding, padding)
        // Width is capped at 120 dp so longer text wraps inside the label.
        tvWish.maxWidth = DimensionUtil.dp2px(120f)
        tvWish.text = "心愿单"
        addView(tvWish, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        layoutParams.topMargin = DimensionUtil.dp2px(120f)
        this.layoutParams = layoutParams
    }

    fun setWishBannerData(wishListData: String?) {
        // Null or empty shows the heading alone; any other text goes on a new line below it.
        tvWish.text = if (wishListData.isNullOrEmpty()) "心愿单" else "心愿单\n$wishListData"
    }
}
