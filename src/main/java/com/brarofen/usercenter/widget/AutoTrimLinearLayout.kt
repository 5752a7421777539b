/*
 * Horizontal LinearLayout that shows only as many leading children as fit into availableWidth and
 * hides the rest as GONE. Trimming happens in onMeasure and is recomputed on every measure pass,
 * before the normal LinearLayout measurement runs on the result.
 */
package com.brarofen.usercenter.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

class AutoTrimLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    // 可用宽度
    var availableWidth = 0

    init {
        orientation = HORIZONTAL
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val childCount = childCount
        if (availableWidth <= 0 || childCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) {
                // Un-hides children trimmed in an earlier pass so they are measured and counted
                // again, for example after availableWidth grows.
                child.visibility = VISIBLE
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
        }
        var usedWidth = 0
        var visibleCount = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val layoutParams = child.layoutParams
            val marginLayoutParams = layoutParams as? ViewGroup.MarginLayoutParams
            // Each child's width includes its start and end margins when its params carry margins.
            usedWidth += child.measuredWidth +
                    (marginLayoutParams?.marginStart ?: 0) +
                    (marginLayoutParams?.marginEnd ?: 0)
            // Counting stops at the first child that overflows, so later narrower children stay
            // hidden; e.g. budget 200 with widths 80, 80, 80 gives running sums 80, 160, 240 and
            // visibleCount 2.
            if (usedWidth > availableWidth) {
                break
            } else {
                visibleCount++
            }
        }
        // Keeps the first child visible even when it alone is wider than availableWidth.
        visibleCount = visibleCount.coerceAtLeast(1)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = if (i < visibleCount) VISIBLE else GONE
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
