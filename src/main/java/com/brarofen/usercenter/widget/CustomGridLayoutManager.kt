package com.brarofen.usercenter.widget

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Grid layout for lists nested in a scrolling page: setScrollEnabled(false) stops the list's own
 * vertical scrolling so the page scrolls instead.
 */
class CustomGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount) {

    private var isScrollEnabled = true

    fun setScrollEnabled(flag: Boolean) {
        isScrollEnabled = flag
    }

    override fun canScrollVertically(): Boolean = isScrollEnabled && super.canScrollVertically()
}
