/*
 * Wraps a content view in a replaceable decor view and shows one state at a time in the decor's
 * content area. The constructor lets a global PoolInitializer register shared delegates, then puts
 * a plain FrameLayout decor in the content view's place. setHeaders swaps in a vertical
 * LinearLayout with the header views above a content FrameLayout. showView builds each non-content
 * state view lazily from its delegate and caches it; headers are outside that cache and stay
 * visible.
 */
package com.brarofen.android.ui.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * 给内容视图套上一层装饰视图（可带标题栏等头部），并在内容区切换加载中、空、错误等状态视图
 */
class LoadingStateView @JvmOverloads constructor(
    private val contentView: View,
    var onReloadListener: OnReloadListener? = null
) {
    lateinit var decorView: View
        private set
    var currentViewType: Any = ViewType.CONTENT
        private set
    private var contentParent: ViewGroup? = null
    /**
     * Keyed by viewType; registering the same key again replaces the delegate, but a state view
     * already built for that key stays cached.
     */
    private val viewDelegates = HashMap<Any, ViewDelegate>()
    /**
     * State views created so far, kept so setDecorView can move them and showView can toggle them.
     */
    private val stateViews = LinkedHashMap<Any, View>()

    init {
        // The initializer is static, so it affects only LoadingStateViews built after
        // setViewDelegatePool was called.
        poolInitializer?.apply(ViewDelegatePool(this))
        setDecorView(FrameDecorViewDelegate())
    }

    /**
     * 换一个装饰视图：新的装饰视图占据旧视图在父布局中的位置，内容视图和已建的状态视图移到它的内容区
     */
    fun setDecorView(delegate: DecorViewDelegate) {
        val context = contentView.context
        val newDecorView = delegate.onCreateDecorView(context, LayoutInflater.from(context))
        val newContentParent = delegate.getContentParent(newDecorView)
        // Before any decor exists, the content view itself is the view being replaced; after that,
        // the current decor is.
        val oldView = if (contentParent == null) contentView else decorView
        val parent = oldView.parent as ViewGroup?
        if (parent != null) {
            val index = parent.indexOfChild(oldView)
            val params = oldView.layoutParams
            // The new decor takes the old view's index and layout params, so siblings and sizing
            // stay the same.
            parent.removeViewAt(index)
            parent.addView(newDecorView, index, params)
        } else if (oldView.layoutParams != null) {
            newDecorView.layoutParams = oldView.layoutParams
        }
        (contentView.parent as ViewGroup?)?.removeView(contentView)
        newContentParent.addView(contentView)
        for (view in stateViews.values) {
            (view.parent as ViewGroup?)?.removeView(view)
            newContentParent.addView(view)
        }
        decorView = newDecorView
        contentParent = newContentParent
    }

    /**
     * 在内容区上方依次放置头部视图（如标题栏）
     */
    fun setHeaders(vararg delegates: ViewDelegate) {
        register(*delegates)
        // The linear decor creates the header views anew on each call, replacing any previous
        // headers.
        setDecorView(LinearDecorViewDelegate(delegates.toList()))
    }

    fun register(vararg delegates: ViewDelegate) {
        for (delegate in delegates) {
            viewDelegates[delegate.viewType] = delegate
        }
    }

    fun showLoadingView() = showView(ViewType.LOADING)

    fun showContentView() = showView(ViewType.CONTENT)

    fun showErrorView() = showView(ViewType.ERROR)

    fun showEmptyView() = showView(ViewType.EMPTY)

    /**
     * 内容区只显示该类型的视图；状态视图在第一次显示时由已注册的 ViewDelegate 创建
     */
    fun showView(viewType: Any) {
        val parent = contentParent ?: return
        // CONTENT needs no delegate; any other type not yet shown needs a registered delegate, or
        // this throws.
        val shown = if (viewType == ViewType.CONTENT) contentView else stateViews[viewType] ?: run {
            val delegate = viewDelegates[viewType]
                ?: throw IllegalStateException("No view delegate is registered for $viewType")
            // The reload listener is handed over just before the view is created, so a delegate
            // can wire retry actions in onCreateView.
            delegate.onReloadListener = onReloadListener
            delegate.onCreateView(LayoutInflater.from(parent.context), parent).also {
                stateViews[viewType] = it
                parent.addView(it)
            }
        }
        contentView.visibility = if (shown === contentView) View.VISIBLE else View.GONE
        for (view in stateViews.values) {
            view.visibility = if (view === shown) View.VISIBLE else View.GONE
        }
        currentViewType = viewType
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDelegate> getViewDelegate(viewType: Any): T? = viewDelegates[viewType] as T?

    fun <T : ViewDelegate> updateViewDelegate(viewType: Any, block: (T) -> Unit) {
        getViewDelegate<T>(viewType)?.let(block)
    }

    abstract class ViewDelegate(val viewType: Any) {
        var onReloadListener: OnReloadListener? = null
            internal set

        abstract fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View
    }

    abstract class DecorViewDelegate {
        abstract fun onCreateDecorView(context: Context, inflater: LayoutInflater): View

        abstract fun getContentParent(decorView: View): ViewGroup
    }

    /**
     * 每个 LoadingStateView 创建时用它注册全局的 ViewDelegate
     */
    class ViewDelegatePool internal constructor(private val stateView: LoadingStateView) {
        fun register(vararg delegates: ViewDelegate) = stateView.register(*delegates)
    }

    fun interface PoolInitializer {
        fun apply(pool: ViewDelegatePool)
    }

    private class FrameDecorViewDelegate : DecorViewDelegate() {
        override fun onCreateDecorView(context: Context, inflater: LayoutInflater): View = FrameLayout(context)

        override fun getContentParent(decorView: View): ViewGroup = decorView as ViewGroup
    }

    private class LinearDecorViewDelegate(private val headers: List<ViewDelegate>) : DecorViewDelegate() {
        private lateinit var contentParent: FrameLayout

        override fun onCreateDecorView(context: Context, inflater: LayoutInflater): View {
            val layout = LinearLayout(context)
            layout.orientation = LinearLayout.VERTICAL
            for (header in headers) {
                layout.addView(header.onCreateView(inflater, layout))
            }
            contentParent = FrameLayout(context)
            // A height of 0 with weight 1 lets the content area fill whatever height the headers
            // leave.
            layout.addView(contentParent, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            return layout
        }

        override fun getContentParent(decorView: View): ViewGroup = contentParent
    }

    companion object {
        private var poolInitializer: PoolInitializer? = null

        @JvmStatic
        fun setViewDelegatePool(initializer: PoolInitializer) {
            poolInitializer = initializer
        }
    }
}
