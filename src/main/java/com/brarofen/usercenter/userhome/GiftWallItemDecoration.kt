package com.brarofen.usercenter.userhome

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.uitl.DimensionUtil

/**
 * Spacing of a suit's gift grid: a small gap below each gift and on both sides.
 */
class GiftWallItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val gap = DimensionUtil.dp2px(4f)
        outRect.set(gap, 0, gap, gap * 2)
    }
}
