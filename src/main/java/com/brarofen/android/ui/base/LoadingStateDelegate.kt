/*
 * Implements LoadingState around one LoadingStateView, created when decorate wraps a content view.
 * Every other method forwards to it through a null-safe call, so before decoration, after
 * releaseLoadingStateView, or when a Decorative page opts out, they do nothing.
 * ToolbarViewDelegate is the exception and throws instead. The Activity and Fragment receivers
 * only select an overload; all act on the same stored view.
 */
package com.brarofen.android.ui.base

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.brarofen.android.ui.base.LoadingStateView.DecorViewDelegate
import com.brarofen.android.ui.base.LoadingStateView.ViewDelegate
import com.jaeger.library.StatusBarUtil

/**
 * LoadingState 的实现：decorate 为页面的内容视图建一个 LoadingStateView，其余操作都作用于它
 */
class LoadingStateDelegate : LoadingState {
    private var loadingStateView: LoadingStateView? = null

    override fun View.decorate(listener: OnReloadListener?, decorative: Decorative?): View {
        // A null decorative counts as decorated; opting out returns the view unchanged and stores
        // no LoadingStateView.
        if (decorative != null && !decorative.isDecorated) return this
        val stateView = LoadingStateView(this, listener)
        loadingStateView = stateView
        return stateView.decorView
    }

    /**
     * Wraps the first child of android.R.id.content, the layout given to setContentView; the
     * returned decor is not needed because it already sits in that child's place.
     */
    override fun Activity.decorateContentView(listener: OnReloadListener?, decorative: Decorative?) {
        (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0).decorate(listener, decorative)
    }

    override fun registerView(vararg viewDelegates: ViewDelegate) {
        loadingStateView?.register(*viewDelegates)
    }

    override fun ToolbarViewDelegate(title: String?, navBtnType: NavBtnType, block: ((ToolbarConfig) -> Unit)?): BaseToolbarViewDelegate {
        val delegate = loadingStateView?.getViewDelegate<BaseToolbarViewDelegate>(ViewType.TITLE)
            ?: throw IllegalStateException("No toolbar view delegate is registered")
        // config is set before the delegate reaches setHeaders, because creating its view binds
        // config right away; the same registered instance is reused, with its config replaced on
        // each call.
        delegate.config = ToolbarConfig(title, navBtnType).also { block?.invoke(it) }
        return delegate
    }

    override fun Activity.setToolbar(titleId: Int, navBtnType: NavBtnType, block: ((ToolbarConfig) -> Unit)?) {
        setToolbar(getString(titleId), navBtnType, block)
    }

    override fun Fragment.setToolbar(titleId: Int, navBtnType: NavBtnType, block: ((ToolbarConfig) -> Unit)?) {
        setToolbar(getString(titleId), navBtnType, block)
    }

    override fun Activity.setToolbar(title: String?, navBtnType: NavBtnType, block: ((ToolbarConfig) -> Unit)?) {
        setHeaders(ToolbarViewDelegate(title, navBtnType, block))
    }

    override fun Activity.setToolbar(title: String?, navBtnType: NavBtnType, statusBarColor: Int, block: ((ToolbarConfig) -> Unit)?) {
        setToolbar(title, navBtnType, block)
        // statusBarColor is a color resource id, resolved through ContextCompat after the toolbar
        // is installed.
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, statusBarColor), 0)
    }

    override fun Fragment.setToolbar(title: String?, navBtnType: NavBtnType, block: ((ToolbarConfig) -> Unit)?) {
        setHeaders(ToolbarViewDelegate(title, navBtnType, block))
    }

    /**
     * 只设置状态栏：颜色（颜色资源）与深色或浅色的状态栏文字
     */
    override fun Activity.setToolbar(statusBarColor: Int, isDarkFont: Boolean) {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, statusBarColor), 0)
        // Dark status bar text comes from the library's light mode, and light text from its dark
        // mode.
        if (isDarkFont) StatusBarUtil.setLightMode(this) else StatusBarUtil.setDarkMode(this)
    }

    override fun Activity.setDecorView(delegate: DecorViewDelegate) {
        loadingStateView?.setDecorView(delegate)
    }

    override fun Fragment.setDecorView(delegate: DecorViewDelegate) {
        loadingStateView?.setDecorView(delegate)
    }

    override fun Activity.setHeaders(vararg delegates: ViewDelegate) {
        loadingStateView?.setHeaders(*delegates)
    }

    override fun Fragment.setHeaders(vararg delegates: ViewDelegate) {
        loadingStateView?.setHeaders(*delegates)
    }

    override fun showLoadingView() {
        loadingStateView?.showLoadingView()
    }

    override fun showEmptyView() {
        loadingStateView?.showEmptyView()
    }

    override fun showErrorView() {
        loadingStateView?.showErrorView()
    }

    override fun showContentView() {
        loadingStateView?.showContentView()
    }

    override fun showCustomView(viewType: Any) {
        loadingStateView?.showView(viewType)
    }

    override fun updateToolbar(block: (ToolbarConfig) -> Unit) {
        loadingStateView?.updateViewDelegate<BaseToolbarViewDelegate>(ViewType.TITLE) {
            // Before the toolbar view exists the block is not run, so those edits are not kept for
            // later; once it exists, the edited config is bound again at once.
            if (it.isCreated) {
                block(it.config)
                it.onBindToolbar(it.config)
            }
        }
    }

    override fun <T : ViewDelegate> updateView(viewType: Any, block: (T) -> Unit) {
        loadingStateView?.updateViewDelegate(viewType, block)
    }

    override fun releaseLoadingStateView() {
        // Only the reference is dropped; the decorated views stay in the hierarchy.
        loadingStateView = null
    }
}
