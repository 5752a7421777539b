package com.brarofen.usercenter.diamond

import android.app.Activity
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

import com.brarofen.usercenter.ARouterUtil

/**
 * The diamond screens' notice links: a tapped link opens in the app's web screen (the chat-room
 * service's web page) instead of leaving the app; other touches behave as LinkMovementMethod.
 */
class ExplainMovementMethod(private val activity: Activity) : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout ?: return super.onTouchEvent(widget, buffer, event)
            val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
            val link = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
            if (link != null && !activity.isFinishing) {
                Selection.removeSelection(buffer)
                ARouterUtil.navigationChatRoomService()?.startWebActivity(link.url, false)
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}

/** The same link handling under the name DiamondsActivity gives it. */
typealias PlatformExplainMovementMethod = ExplainMovementMethod

/** The same link handling under the name DiamondsType1Activity gives it. */
typealias ExplainLinkMovementMethod = ExplainMovementMethod
