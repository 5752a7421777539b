package com.brarofen.chatroom.whiteboard

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.uitl.DimensionUtil

/**
 * Spacing of the painter's word choices: a gap between neighbouring words, none before the first.
 */
class RvSelectWordItemDecoration : RecyclerView.ItemDecoration() {

    private val gap = DimensionUtil.dp2px(10f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = if (position > 0) gap else 0
    }
}
