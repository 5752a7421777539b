/*
 * Builds the overlay for a Mojito image preview. attach creates a FrameLayout holding the back
 * button, a hidden page counter and, for paid emoji, a bottom tag. providerView hands that layout
 * to the preview, and pageChange keeps the counter in step with paging. attach must run before
 * providerView, because root is only set there.
 */
package com.brarofen.chatroom.multiltem.message.music

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import net.mikaelzero.mojito.interfaces.ActivityCoverLoader
import net.mikaelzero.mojito.interfaces.IMojitoActivity

/**
 * The cover laid over a room message's picture preview: a back button that shrinks the picture
 * back to the message, and a page counter when there are several pages. A paid emoji shows a tag
 * ([payEmoji]); [hideCounter] hides the counter.
 */
class RoomChatMessageImageCover(private val payEmoji: Boolean, private val hideCounter: Boolean) : ActivityCoverLoader {
    /**
     * lateinit: calling providerView before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var root: FrameLayout
    /**
     * Nullable, so a pageChange that arrives before attach does nothing through the safe calls
     * below.
     */
    private var tvNum: TextView? = null

    override fun attach(context: IMojitoActivity) {
        root = FrameLayout(context.context)
        val back = TextView(context.context)
        back.text = "返回"
        back.setTextColor(Color.WHITE)
        // setPadding takes raw pixels, so the 30-pixel margin and touch area shrink on denser
        // screens.
        back.setPadding(30, 30, 30, 30)
        // If the activity has no current fragment, the click does nothing.
        back.setOnClickListener { context.currentFragment?.backToMin() }
        root.addView(back, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
        val num = TextView(context.context)
        num.setTextColor(Color.WHITE)
        num.setPadding(30, 30, 30, 30)
        // The counter starts hidden, and only pageChange can make it visible.
        num.visibility = View.GONE
        root.addView(num, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
        tvNum = num
        if (payEmoji) {
            val tag = TextView(context.context)
            tag.text = "付费表情"
            tag.setTextColor(Color.WHITE)
            tag.setPadding(30, 30, 30, 30)
            root.addView(tag, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        }
    }

    override fun providerView(): View = root

    /**
     * Drags, finger release and finish are ignored, so the overlay stays fixed while the picture
     * moves.
     */
    override fun move(moveX: Float, moveY: Float) {}

    override fun fingerRelease(isToMax: Boolean, isToMin: Boolean) {}

    override fun pageChange(totalSize: Int, position: Int) {
        // position is zero-based. For example, totalSize 3 at position 0 shows "1/3", while
        // totalSize 1 hides the counter.
        if (totalSize > 1 && !hideCounter) {
            tvNum?.visibility = View.VISIBLE
            tvNum?.text = "${position + 1}/$totalSize"
        } else {
            tvNum?.visibility = View.GONE
        }
    }

    override fun startFinish() {}
}
