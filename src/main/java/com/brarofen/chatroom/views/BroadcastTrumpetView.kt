/*
 * setTrumpet does all the work in one call. It picks the gold or silver child, adds that child to
 * this view, adds this view to the given parent pinned to the top, and hands the trumpet to the
 * child. When the child's ready callback runs, the child fades in, starts its marquee, and a
 * fade-out scheduled SHOW_MILLIS later removes this view from whatever parent it has by then.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.brarofen.chatroom.bean.Trumpet

/**
 * 房间里的一条喇叭：按喇叭类型（switch 为 true 用金喇叭，否则银喇叭）显示在消息区顶部，
 * 头像框加载好后淡入、滚动内容，停留 SHOW_MILLIS 后淡出并移除自己。
 */
class BroadcastTrumpetView(context: Context) : FrameLayout(context) {

    fun setTrumpet(nextTrumpet: Trumpet, parent: ViewGroup) {
        val trumpetView: View = if (nextTrumpet.switch) GoldTrumpetView(context) else SilverTrumpetView(context)
        addView(trumpetView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply { addRule(RelativeLayout.ALIGN_PARENT_TOP) }
        // The ALIGN_PARENT_TOP rule only has an effect when parent is a RelativeLayout. Each
        // instance can be added only once, so each trumpet needs a new instance.
        parent.addView(this, params)
        (trumpetView as TrumpetView).setTrumpet(nextTrumpet) {
            trumpetView.animate().alpha(1f).setDuration(FADE_MILLIS).start()
            trumpetView.runMarquee(nextTrumpet)
            // The 8000 ms count starts when the fade-in starts, so the view stays up about 8300 ms
            // before removal begins.
            postDelayed({
                trumpetView.animate().alpha(0f).setDuration(FADE_MILLIS)
                    .withEndAction { (this.parent as? ViewGroup)?.removeView(this) }
                    .start()
            }, SHOW_MILLIS)
        }
    }

    companion object {
        private const val FADE_MILLIS = 300L
        private const val SHOW_MILLIS = 8000L
    }
}
