package com.brarofen.common.utils.extensionfile

import androidx.viewpager.widget.ViewPager

/**
 * Listens to page selection only: block gets the index of each newly selected page.
 */
fun ViewPager.onOnlyPageSelected(block: (Int) -> Unit) {
    addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            block(position)
        }
    })
}
