/*
 * The chorus stage of Type55SeatView (R.id.viewMobike): holds up to nine chorus seat views. A
 * child tagged R.id.mobike_position "left" or "right" goes down that side, one below the other;
 * an untagged child (the centre seat) is laid out by its own gravity. Children carry their
 * user's uid as tag, which removeMobikeViewByTag looks for.
 */
package com.brarofen.chatroom.seatview.ktv

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.brarofen.chatroom.R

class MobikeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun removeMobikeViewByTag(tag: Int) {
        for (index in childCount - 1 downTo 0) {
            if (tag == getChildAt(index).tag) {
                removeViewAt(index)
            }
        }
    }

    fun removeAllMobikeView() {
        removeAllViews()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        var leftTop = paddingTop
        var rightTop = paddingTop
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            val side = child.getTag(R.id.mobike_position)
            if (child.visibility == GONE || (side != "left" && side != "right")) continue
            val w = child.measuredWidth
            val h = child.measuredHeight
            if (side == "left") {
                child.layout(paddingLeft, leftTop, paddingLeft + w, leftTop + h)
                leftTop += h
            } else {
                val r = right - left - paddingRight
                child.layout(r - w, rightTop, r, rightTop + h)
                rightTop += h
            }
        }
    }
}
