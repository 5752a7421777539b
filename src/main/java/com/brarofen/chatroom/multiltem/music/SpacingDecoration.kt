/*
 * Gives RecyclerView a left gap for each item by setting outRect per child in getItemOffsets.
 */
package com.brarofen.chatroom.multiltem.music

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 横向列表item之间的间距：除第一个item外，每个item左侧留出space像素。
 */
class SpacingDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Adapter position 0 and NO_POSITION (-1, a view being removed) get no gap, while item 2
        // gets outRect.left = space.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = space
        }
    }
}
