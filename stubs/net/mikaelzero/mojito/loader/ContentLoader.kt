/*
 * Stand-in for the Mojito image viewer's page content (outside image-preview library, not
 * served): one page's view, told of its life in the preview (shown, dragged, hidden, closed).
 */
package net.mikaelzero.mojito.loader

import android.content.Context
import android.graphics.RectF
import android.view.View
import net.mikaelzero.mojito.interfaces.OnMojitoViewCallback

interface ContentLoader {
    fun init(
        context: Context,
        originUrl: String,
        targetUrl: String?,
        videoAutomaticNext: Boolean,
        onMojitoViewCallback: OnMojitoViewCallback?
    )

    fun providerView(): View
    fun providerRealView(): View
    fun dispatchTouchEvent(isDrag: Boolean, isActionUp: Boolean, isDown: Boolean, isHorizontal: Boolean): Boolean
    fun getDisplayRect(): RectF
    fun dragging(width: Int, height: Int, ratio: Float)
    fun beginBackToMin(isResetSize: Boolean)
    fun backToNormal()
    fun loadAnimFinish()
    fun needReBuildSize(): Boolean
    fun isLongImage(width: Int, height: Int): Boolean
    fun useTransitionApi(): Boolean
    fun onTapCallback(onTapCallback: OnTapCallback)
    fun onLongTapCallback(onLongTapCallback: OnLongTapCallback)
    fun pageChange(isHidden: Boolean)
}
