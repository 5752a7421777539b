/*
 * Adds spacing around the items of a two-column GridLayoutManager list. Items get outer spacing
 * along the list's edges and half of the inner spacing on each side of every shared edge, so
 * neighbours end up separated by the full inner value. Any other layout manager or span count gets
 * zero offsets.
 */
package com.brarofen.group.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PhotoWallRewardSpaceID(
    private val innerHorizontalSpacing: Int,
    private val outerHorizontalSpacing: Int,
    private val innerVerticalSpacing: Int,
    private val outerVerticalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager as? GridLayoutManager
        val spanCount = layoutManager?.spanCount ?: 0

        // A LinearLayoutManager or a missing layout manager yields spanCount 0 and also lands
        // here.
        if (spanCount != 2) {
            outRect.set(0, 0, 0, 0)
            return
        }

        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0)
            return
        }

        // The column is derived from the adapter position alone, which assumes every item spans
        // exactly one column.
        val column = position % spanCount

        val itemCount = parent.adapter?.itemCount ?:0

        when (column) {
            0 -> {
                outRect.left = outerHorizontalSpacing
                // Integer halving drops a pixel for odd values: an inner spacing of 11 gives 5 + 5
                // = 10 between the columns.
                outRect.right = innerHorizontalSpacing / 2
            }

            1 -> {
                outRect.left = innerHorizontalSpacing / 2
                outRect.right = outerHorizontalSpacing
            }
        }

        when {
            // 第一行：顶部外侧边距
            position < spanCount -> {
                // The first-row check comes first, so a list with a single row (two items or
                // fewer) gets the outer top spacing but only half the inner spacing at its bottom.
                outRect.top = outerVerticalSpacing
                outRect.bottom = innerVerticalSpacing / 2
            }
            // 最后一行：底部外侧边距
            isLastRow(position, spanCount, itemCount) -> {
                outRect.top = innerVerticalSpacing / 2
                outRect.bottom = outerVerticalSpacing
            }
            // 中间行：双侧内部边距
            else -> {
                outRect.top = innerVerticalSpacing / 2
                outRect.bottom = innerVerticalSpacing / 2
            }
        }
    }

    private fun isLastRow(position: Int, spanCount: Int, itemCount: Int): Boolean {
        // This is the row index of the last item. With 5 items and 2 columns, (5 - 1) / 2 = 2, so
        // position 4 is in the last row and positions 2 and 3 are in a middle row.
        val lastRowStart = (itemCount - 1) / spanCount
        return position / spanCount == lastRowStart
    }
}
