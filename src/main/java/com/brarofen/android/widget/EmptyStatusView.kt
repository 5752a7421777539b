/*
 * Container for three stacked, centered state views: an empty-data text, a network-error text and
 * a progress spinner. All visibility goes through showOnly, which shows at most one child and
 * hides the whole container when none is chosen, so the view starts hidden. Once a retry listener
 * is set, tapping the error text switches to loading before calling the listener, which can then
 * show the next state. emptyMode reads back which child is visible.
 */
package com.brarofen.android.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * 页面状态视图：空数据、网络错误（点击重试）与加载中，同一时间只显示其中一种
 */
class EmptyStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val emptyDataView: TextView = createText("暂无数据")
    private val netErrorView: TextView = createText("网络异常，点击重试")
    private val loadingView: ProgressBar = ProgressBar(context)
    /**
     * Null until set; taps on the error view do nothing until then.
     */
    private var retryLoadListener: (() -> Unit)? = null

    init {
        addView(emptyDataView, centered())
        addView(netErrorView, centered())
        addView(loadingView, centered())
        netErrorView.setOnClickListener {
            retryLoadListener?.let {
                // Loading is shown first, so if the listener synchronously shows another state,
                // that state wins.
                showLoadingView()
                it.invoke()
            }
        }
        hideAllView()
    }

    private fun createText(text: String): TextView {
        return TextView(context).apply {
            this.text = text
            setTextColor(Color.parseColor("#999999"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            gravity = Gravity.CENTER
        }
    }

    private fun centered(): LayoutParams {
        return LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
    }

    /**
     * 网络错误视图被点击时调用（先切到加载中）
     */
    fun setRetryLoadListener(listener: () -> Unit) {
        retryLoadListener = listener
    }

    fun setEmptyDataDesc(desc: String) {
        emptyDataView.text = desc
    }

    fun setEmptyDataColor(color: Int) {
        emptyDataView.setTextColor(color)
    }

    private fun showOnly(view: View?) {
        // The container itself goes GONE when nothing is shown, so it takes no space in the
        // layout.
        visibility = if (view == null) View.GONE else View.VISIBLE
        emptyDataView.visibility = if (view === emptyDataView) View.VISIBLE else View.GONE
        netErrorView.visibility = if (view === netErrorView) View.VISIBLE else View.GONE
        loadingView.visibility = if (view === loadingView) View.VISIBLE else View.GONE
    }

    fun showEmptyDataView() = showOnly(emptyDataView)

    fun hideEmptyDataView() {
        // Hides only when this particular state is showing; for example, calling hideEmptyDataView
        // while loading leaves the spinner up.
        if (emptyDataView.visibility == View.VISIBLE) showOnly(null)
    }

    fun showNetErrorView() = showOnly(netErrorView)

    fun hideNetErrorView() {
        if (netErrorView.visibility == View.VISIBLE) showOnly(null)
    }

    fun showLoadingView() = showOnly(loadingView)

    fun hideLoadingView() {
        if (loadingView.visibility == View.VISIBLE) showOnly(null)
    }

    fun hideAllView() = showOnly(null)

    /**
     * 当前显示的视图：1 网络错误，2 空数据，3 加载中，0 都不显示
     */
    val emptyMode: Int
        get() = when (View.VISIBLE) {
            // when(View.VISIBLE) takes the first branch whose child visibility equals VISIBLE,
            // checked in the order error, empty, loading. After hideAllView every child is GONE,
            // which gives 0.
            netErrorView.visibility -> 1
            emptyDataView.visibility -> 2
            loadingView.visibility -> 3
            else -> 0
        }
}
