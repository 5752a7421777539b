package com.brarofen.usercenter.userhome

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.uitl.DimensionUtil

/**
 * Space to the right of and under each label of the info tab's label flow.
 */
class UserLabelItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = DimensionUtil.dp2px(8f)
        outRect.set(0, 0, space, space)
    }
}
