/*
 * Declares the page operations for decoration, toolbar and loading state. decorate wraps a content
 * view, and later calls such as headers, toolbar, decor swaps and state switches act on the view
 * that decoration produced. The setToolbar variants build the toolbar through ToolbarViewDelegate
 * and install it as a header. updateToolbar and updateView change delegates that are already
 * registered.
 */
package com.brarofen.android.ui.base

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.brarofen.android.ui.base.LoadingStateView.DecorViewDelegate
import com.brarofen.android.ui.base.LoadingStateView.ViewDelegate

/**
 * 页面的装饰视图、标题栏和加载状态操作
 */
interface LoadingState {
    fun View.decorate(listener: OnReloadListener?, decorative: Decorative?): View

    fun Activity.decorateContentView(listener: OnReloadListener?, decorative: Decorative?)

    fun registerView(vararg viewDelegates: ViewDelegate)

    fun ToolbarViewDelegate(title: String?, navBtnType: NavBtnType, block: ((ToolbarConfig) -> Unit)?): BaseToolbarViewDelegate

    fun Activity.setToolbar(titleId: Int, navBtnType: NavBtnType, block: ((ToolbarConfig) -> Unit)?)

    fun Fragment.setToolbar(titleId: Int, navBtnType: NavBtnType, block: ((ToolbarConfig) -> Unit)?)

    fun Activity.setToolbar(title: String?, navBtnType: NavBtnType, block: ((ToolbarConfig) -> Unit)?)

    fun Activity.setToolbar(title: String?, navBtnType: NavBtnType, statusBarColor: Int, block: ((ToolbarConfig) -> Unit)?)

    fun Fragment.setToolbar(title: String?, navBtnType: NavBtnType, block: ((ToolbarConfig) -> Unit)?)

    fun Activity.setToolbar(statusBarColor: Int, isDarkFont: Boolean)

    fun Activity.setDecorView(delegate: DecorViewDelegate)

    fun Fragment.setDecorView(delegate: DecorViewDelegate)

    fun Activity.setHeaders(vararg delegates: ViewDelegate)

    fun Fragment.setHeaders(vararg delegates: ViewDelegate)

    fun showLoadingView()

    fun showEmptyView()

    fun showErrorView()

    fun showContentView()

    fun showCustomView(viewType: Any)

    fun updateToolbar(block: (ToolbarConfig) -> Unit)

    /**
     * viewType is the key a delegate was registered under, either a ViewType constant or any
     * custom value.
     */
    fun <T : ViewDelegate> updateView(viewType: Any, block: (T) -> Unit)

    fun releaseLoadingStateView()
}
