/*
 * Resizes targetView so that it ends above the soft keyboard, by watching rootView's global layout
 * passes while enabled. Each pass derives the keyboard height from the window's visible frame
 * minus a baseline offset, and only a change in that height touches targetView. enable and disable
 * each return early when already in that state. disable also removes the listener, clears the
 * cached heights and restores MATCH_PARENT.
 */
package com.brarofen.chatroom.views

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

class SoftKeyboardHelper(
    // 活动的根视图。这里是和软键盘弹层有位置关系的视图
    private val rootView: View,
    // 需要计算高度的视图。这里是要相对软键盘弹层布局的视图，它应该是 rootView 的子视图
    private val targetView: View,
) {

    // 默认关闭
    private var isEnabled = false
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        if (!isEnabled) {
            // 未启用
            return@OnGlobalLayoutListener
        }

        val visibleFrame = Rect()
        // 根视图可见区域的坐标系
        rootView.getWindowVisibleDisplayFrame(visibleFrame)
        // 根视图的高度
        val fullHeight = rootView.rootView.height
        // 可见区域的高度。可见区域的底部是软键盘弹层的顶部
        val visibleHeight = visibleFrame.bottom
        // 软键盘高度的后备值
        val keyboardHeightFallback = fullHeight - visibleHeight

        // Any gap under 100 px is taken as the keyboard-down baseline. For example, a full height
        // of 2400 and a visible bottom of 2340 give a baseOffset of 60.
        if (keyboardHeightFallback < BASE_OFFSET_KEYBOARD_HEIGHT) {
            // 未弹出软键盘的时候，也可以获取到数据
            baseOffset = keyboardHeightFallback
        }

        // 键盘弹出高度。跟最小的时候比较
        val keyboardHeight = keyboardHeightFallback - baseOffset
        // Continuing the example, a keyboard that moves the visible bottom to 1500 gives 900 - 60
        // = 840. This equality check also ends the loop: setting layoutParams requests a new
        // layout, which fires this listener again with the same height.
        if (keyboardHeight == lastKeyboardHeight) {
            // 键盘高度没有变化
            return@OnGlobalLayoutListener
        }

        lastKeyboardHeight = keyboardHeight
        // 根据是否拉起软键盘，设置 targetView 的布局参数高度
        val layoutParams = targetView.layoutParams
        layoutParams.height = when {
            // In the example the height becomes 1500 - targetView.top - 60. A keyboard height of
            // 100 or less counts as hidden.
            keyboardHeight > BASE_OFFSET_KEYBOARD_HEIGHT -> {
                // 处在拉起软键盘状态
                // targetView 的高度 = 根布局的可见高度 - targetView 的顶部坐标值 - 键盘高度基数
                visibleFrame.bottom - targetView.top - baseOffset
            }
            else -> ViewGroup.LayoutParams.MATCH_PARENT
        }
        targetView.layoutParams = layoutParams
    }
    // 键盘高度基数
    private var baseOffset = 0
    // 上次获取到的键盘高度
    private var lastKeyboardHeight = 0

    /**
     * 启用
     */
    fun enable() {
        if (isEnabled) {
            // 已启用过
            return
        }

        isEnabled = true
        rootView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * 禁用
     */
    fun disable() {
        if (!isEnabled) {
            // 已禁用过
            return
        }

        isEnabled = false
        // Clearing the cached heights makes the next enable recompute the baseline and apply its
        // first change, instead of skipping it as unchanged.
        lastKeyboardHeight = 0
        baseOffset = 0
        // 重置 targetView 的布局参数高度
        val layoutParams = targetView.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        targetView.layoutParams = layoutParams
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    companion object {

        // 基础偏移的键盘高度
        private const val BASE_OFFSET_KEYBOARD_HEIGHT = 100
    }
}
