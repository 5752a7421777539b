/*
 * Sets the offsets around each grid item so columns are separated by horizontalSpacing and rows by
 * verticalSpacing. For each item it finds the starting span, span size and row, from the
 * GridLayoutManager's SpanSizeLookup when mixedSpan is on and otherwise by treating every item as
 * one span. horizontalSpacing is then split between the item's left and right in proportion to
 * those span boundaries.
 */
package com.brarofen.chatroom.views.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 开箱结果礼物网格的间距：列与列之间 horizontalSpacing，行与行之间 verticalSpacing。
 * mixedSpan 为 true 时条目占的格数不同（12格模式，一行3个占4格、一行2个占6格、独占一行占12格），
 * 按条目所在的格位置分配左右间距，使每行的条目等宽；includeEdge 为 true 时四周也留出间距。
 */
class AmethystItemDecoration(
    private val spanCount: Int,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val includeEdge: Boolean,
    private val mixedSpan: Boolean,
    @Suppress("UNUSED_PARAMETER") itemCount: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Items without an adapter position, or a span count of zero or less, get no offsets.
        if (position == RecyclerView.NO_POSITION || spanCount <= 0) {
            return
        }
        val layoutManager = parent.layoutManager as? GridLayoutManager
        val lookup = layoutManager?.spanSizeLookup
        val spanIndex: Int
        val spanSize: Int
        val rowIndex: Int
        // Falls back to one span per item when the layout manager is not a GridLayoutManager.
        if (mixedSpan && lookup != null) {
            spanIndex = lookup.getSpanIndex(position, spanCount)
            spanSize = lookup.getSpanSize(position)
            rowIndex = lookup.getSpanGroupIndex(position, spanCount)
        } else {
            spanIndex = position % spanCount
            spanSize = 1
            rowIndex = position / spanCount
        }
        val spanEnd = spanIndex + spanSize
        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: spans 0, 1 and 2 get left 30, 20, 10 and
            // right 10, 20, 30, so both edges are 30 and each gap between items adds up to 30.
            outRect.left = horizontalSpacing - spanIndex * horizontalSpacing / spanCount
            outRect.right = spanEnd * horizontalSpacing / spanCount
            if (rowIndex == 0) {
                outRect.top = verticalSpacing
            }
            // With edges every row gets a bottom gap, and the first row also gets one on top.
            outRect.bottom = verticalSpacing
        } else {
            // Without edges the same example gives left 0, 10, 20 and right 20, 10, 0, so only
            // inner gaps of 30 remain; integer division can shift a pixel.
            outRect.left = spanIndex * horizontalSpacing / spanCount
            outRect.right = horizontalSpacing - spanEnd * horizontalSpacing / spanCount
            // Without edges only rows after the first get a top gap, so the grid has no spacing on
            // its outside.
            if (rowIndex > 0) {
                outRect.top = verticalSpacing
            }
        }
    }
}
