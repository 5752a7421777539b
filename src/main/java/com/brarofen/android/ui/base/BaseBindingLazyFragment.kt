/*
 * Fragment base class with the same binding and loading-state setup as the other base, plus
 * one-shot data loading: lazyLoadData runs on the first onResume after each view creation instead
 * of in onViewCreated. The isLoaded flag carries that state between onResume and onDestroyView. As
 * a result, loading waits until the fragment is actually resumed and repeats only when the view is
 * rebuilt. All loading-state, toolbar and decoration calls forward to one private
 * LoadingStateDelegate, and the view comes from a binding delegate wrapped by decorate.
 */
package com.brarofen.android.ui.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.FragmentBinding
import com.dylanc.viewbinding.base.FragmentBindingDelegate
import com.brarofen.android.ui.base.LoadingStateView.DecorViewDelegate
import com.brarofen.android.ui.base.LoadingStateView.ViewDelegate

/**
 *
 * 使用 onResume 实现懒加载数据的 Fragment 基类
 *
 */
abstract class BaseBindingLazyFragment<VB : ViewBinding> : Fragment(), LoadingState, OnReloadListener, Decorative, IPageSetUp, FragmentBinding<VB> {

    private val loadingStateDelegate = LoadingStateDelegate()
    private val fragmentBindingDelegate: FragmentBindingDelegate<VB> = FragmentBindingDelegate()

    /**
     * The flag stays false until the first onResume of the current view. It is protected so a
     * subclass can set it back to false and get lazyLoadData again on the next onResume.
     */
    protected var isLoaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Returns the decorated wrapper around the binding root, with this fragment as the reload
        // listener and decorative.
        return createViewWithBinding(inflater, container).decorate(this, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These hooks run in onViewCreated in a fixed order, always before any onResume, so
        // lazyLoadData can rely on views, listeners and observers already being in place.
        setUpView()
        setUpListener()
        observeState()
    }

    /**
     * 视图创建后的首次 onResume 时懒加载数据
     */
    override fun onResume() {
        super.onResume()
        // Example: the view is created, then onResume loads and sets the flag to true. A later
        // pause and resume skips the load. onDestroyView resets the flag, so when the fragment
        // gets a new view, such as on return from the back stack, the next onResume loads again.
        if (!isLoaded) {
            lazyLoadData()
            // The flag is set only after lazyLoadData returns, so if lazyLoadData throws, the flag
            // stays false and the next onResume tries again.
            isLoaded = true
        }
    }

    override fun onDestroyView() {
        // The release happens before super, while getView() still returns the decorated view.
        releaseLoadingStateView()
        super.onDestroyView()
        // The reset comes after super so the next view gets its own first load, since the fragment
        // instance and this flag can outlive the view.
        isLoaded = false
    }


    override fun ToolbarViewDelegate(title: String?, navBtnType: NavBtnType, block: ((ToolbarConfig) -> Unit)?): BaseToolbarViewDelegate {
        return loadingStateDelegate.ToolbarViewDelegate(title, navBtnType, block)
    }

    override fun Activity.setToolbar(titleId: Int, navBtnType: NavBtnType, block: ((ToolbarConfig) -> Unit)?) {
        // Inside with, the this@setToolbar label passes the outer Activity as the extension
        // receiver to the delegate's member extension. Without the with block, the call would
        // resolve to this override itself. Every extension override below forwards the same way.
        with(loadingStateDelegate) { this@setToolbar.setToolbar(titleId, navBtnType, block) }
    }

    override fun Fragment.setToolbar(titleId: Int, navBtnType: NavBtnType, block: ((ToolbarConfig) -> Unit)?) {
        with(loadingStateDelegate) { this@setToolbar.setToolbar(titleId, navBtnType, block) }
    }

    override fun Activity.setToolbar(title: String?, navBtnType: NavBtnType, block: ((ToolbarConfig) -> Unit)?) {
        with(loadingStateDelegate) { this@setToolbar.setToolbar(title, navBtnType, block) }
    }

    override fun Activity.setToolbar(title: String?, navBtnType: NavBtnType, statusBarColor: Int, block: ((ToolbarConfig) -> Unit)?) {
        with(loadingStateDelegate) { this@setToolbar.setToolbar(title, navBtnType, statusBarColor, block) }
    }

    override fun Fragment.setToolbar(title: String?, navBtnType: NavBtnType, block: ((ToolbarConfig) -> Unit)?) {
        with(loadingStateDelegate) { this@setToolbar.setToolbar(title, navBtnType, block) }
    }

    override fun Activity.setToolbar(statusBarColor: Int, isDarkFont: Boolean) {
        with(loadingStateDelegate) { this@setToolbar.setToolbar(statusBarColor, isDarkFont) }
    }

    override fun View.decorate(listener: OnReloadListener?, decorative: Decorative?): View {
        // The result is the delegate's wrapper view, which onCreateView returns to the framework.
        return with(loadingStateDelegate) { this@decorate.decorate(listener, decorative) }
    }

    override fun Activity.decorateContentView(listener: OnReloadListener?, decorative: Decorative?) {
        with(loadingStateDelegate) { this@decorateContentView.decorateContentView(listener, decorative) }
    }

    override fun Activity.setDecorView(delegate: DecorViewDelegate) {
        with(loadingStateDelegate) { this@setDecorView.setDecorView(delegate) }
    }

    override fun Fragment.setDecorView(delegate: DecorViewDelegate) {
        with(loadingStateDelegate) { this@setDecorView.setDecorView(delegate) }
    }

    override fun Activity.setHeaders(vararg delegates: ViewDelegate) {
        with(loadingStateDelegate) { this@setHeaders.setHeaders(*delegates) }
    }

    override fun Fragment.setHeaders(vararg delegates: ViewDelegate) {
        with(loadingStateDelegate) { this@setHeaders.setHeaders(*delegates) }
    }

    override fun registerView(vararg viewDelegates: ViewDelegate) {
        loadingStateDelegate.registerView(*viewDelegates)
    }

    override fun showLoadingView() {
        loadingStateDelegate.showLoadingView()
    }

    override fun showEmptyView() {
        loadingStateDelegate.showEmptyView()
    }

    override fun showErrorView() {
        loadingStateDelegate.showErrorView()
    }

    override fun showContentView() {
        loadingStateDelegate.showContentView()
    }

    override fun showCustomView(viewType: Any) {
        loadingStateDelegate.showCustomView(viewType)
    }

    override fun updateToolbar(block: (ToolbarConfig) -> Unit) {
        loadingStateDelegate.updateToolbar(block)
    }

    override fun <T : ViewDelegate> updateView(viewType: Any, block: (T) -> Unit) {
        loadingStateDelegate.updateView(viewType, block)
    }

    override fun releaseLoadingStateView() {
        loadingStateDelegate.releaseLoadingStateView()
    }

    override fun Fragment.createViewWithBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        return with(fragmentBindingDelegate) { this@createViewWithBinding.createViewWithBinding(inflater, container) }
    }

    override val binding: VB
        get() = fragmentBindingDelegate.binding

    /**
     * 懒加载数据，在视图创建后的首次 onResume 时调用
     */
    protected abstract fun lazyLoadData()

}
