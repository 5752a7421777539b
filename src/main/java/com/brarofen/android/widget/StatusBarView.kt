/*
 * Gives a view the height of the system status bar, or a height set by the caller. The height is
 * chosen in onMeasure, which uses manualHeight when it is set and the height captured at
 * construction otherwise. The system height is read once per process through a double-checked lock
 * and is shared by all instances. In the layout editor a 25 dp value is used and the cache is not
 * touched.
 */
package com.brarofen.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * 沉浸式状态栏视图。
 *
 * 功能：
 * 1. 模拟系统的状态栏高度。
 * 2. 提供灵活的高度调整接口，允许外部手动设置或恢复默认值。
 */
class StatusBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** 系统状态栏的初始高度，在初始化时获取。*/
    private val statusBarHeight: Int

    /**
     * 存储手动设置的高度。
     * - 当为 null 时，表示不使用手动高度，视图将自适应系统状态栏高度。
     * - 当有值时，表示手动设置的状态栏高度。
     */
    private var manualHeight: Int? = null

    init {
        // 在编辑器模式下使用默认高度，在运行时获取系统状态栏高度。
        statusBarHeight = if (isInEditMode) {
            (DEFAULT_HEIGHT_DP * resources.displayMetrics.density).toInt()
        } else {
            getStatusBarHeight(context)
        }
    }

    /**
     * 设置一个手动指定的高度。
     * @param height 要设置的高度（像素）。
     */
    fun setHeight(height: Int) {
        // Triggers a relayout only when the height actually changes. Setting the same value twice
        // does nothing.
        if (manualHeight == null || manualHeight != height) {
            manualHeight = height
            requestLayout() // 高度发生变化时，请求重新布局。
        }
    }

    /**
     * 将视图高度恢复为自适应系统状态栏高度的模式。
     */
    fun resetToAutoFit() {
        if (manualHeight != null) {
            manualHeight = null
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width is taken from the spec size whatever its mode, and the height ignores the
        // parent's height spec.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // 如果设置了 manualHeight，则使用它；否则，使用初始化时获取的 statusBarHeight。
        val finalHeight = manualHeight ?: statusBarHeight
        setMeasuredDimension(width, finalHeight)
    }

    companion object {
        /** 默认高度，以 dp 为单位。*/
        private const val DEFAULT_HEIGHT_DP = 25

        /**
         * 缓存计算好的状态栏高度，避免重复计算。
         * 使用 @Volatile 保证多线程环境下的可见性。
         */
        @Volatile
        private var cachedStatusBarHeight = -1

        /**
         * 通过资源获取状态栏的真实高度。
         * 使用同步块，保证只计算一次。
         * @return 状态栏高度（像素）。
         */
        private fun getStatusBarHeight(context: Context): Int {
            // Fast path without the lock. Only a positive value counts as cached, so a computed 0
            // would be recomputed on every call.
            if (cachedStatusBarHeight > 0) {
                return cachedStatusBarHeight
            }
            synchronized(this) {
                // 再次检查，确保在等待锁的过程中没有其他线程已经完成了初始化。
                if (cachedStatusBarHeight > 0) {
                    return cachedStatusBarHeight
                }
                val resources = context.resources
                // getIdentifier returns 0 when the platform dimension is missing. In that case the
                // code falls back to 25 dp, for example 75 px at a density of 3.
                val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
                cachedStatusBarHeight = if (resourceId > 0) {
                    resources.getDimensionPixelSize(resourceId)
                } else {
                    (DEFAULT_HEIGHT_DP * resources.displayMetrics.density).toInt()
                }
                return cachedStatusBarHeight
            }
        }
    }
}
