package com.brarofen.group.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The area under the post release page's tool bar (ActivityJavaReleaseDynamicsBinding) where a
 * panel opens in place of the keyboard; the page puts nothing in it.
 */
class BottomMessageLayoutView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
