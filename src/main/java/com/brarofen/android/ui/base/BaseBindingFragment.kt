/*
 * Fragment base class that inflates its view through a view-binding delegate, then wraps that view
 * with a loading-state delegate, passing itself as both reload listener and decorative. All
 * LoadingState, Decorative and toolbar calls go unchanged to one private LoadingStateDelegate, so
 * each fragment instance owns one set of state views. The lifecycle runs in a fixed path: inflate
 * and decorate in onCreateView, the three IPageSetUp hooks in onViewCreated, then release in
 * onDestroyView. Subclasses supply the binding type VB and the setup hooks.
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
 * ViewBinding 模式的 Fragment 基类
 */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment(), LoadingState, OnReloadListener, Decorative, IPageSetUp, FragmentBinding<VB> {
    /**
     * One delegate per fragment; the decorate call in onCreateView and every later show, update
     * and toolbar call read and change its state, so they all act on the same wrapped view.
     */
    private val loadingStateDelegate = LoadingStateDelegate()
    /**
     * Supplies both the inflated view in createViewWithBinding and the binding property, so
     * binding comes from the inflation done in onCreateView.
     */
    private val fragmentBindingDelegate: FragmentBindingDelegate<VB> = FragmentBindingDelegate()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The framework receives the decorated wrapper, not the bare binding root; passing this
        // twice makes the fragment both the reload listener and the decorative for that wrapper.
        return createViewWithBinding(inflater, container).decorate(this, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The hooks run after super in a fixed order: views, then listeners, then state observers.
        setUpView()
        setUpListener()
        observeState()
    }

    override fun onDestroyView() {
        // This runs before super, while getView() still returns the decorated view.
        releaseLoadingStateView()
        super.onDestroyView()
    }

    override fun ToolbarViewDelegate(title: String?, navBtnType: NavBtnType, block: ((ToolbarConfig) -> Unit)?): BaseToolbarViewDelegate {
        return loadingStateDelegate.ToolbarViewDelegate(title, navBtnType, block)
    }

    override fun Activity.setToolbar(titleId: Int, navBtnType: NavBtnType, block: ((ToolbarConfig) -> Unit)?) {
        // Inside with, the this@setToolbar label passes the outer Activity as the extension
        // receiver to the delegate's member extension, because a bare this would be the delegate.
        // Without the with block, the call would resolve to this same override. Every extension
        // override below forwards the same way.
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
        // This returns whatever view the delegate builds around the receiver; onCreateView hands
        // that result to the framework.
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
}
