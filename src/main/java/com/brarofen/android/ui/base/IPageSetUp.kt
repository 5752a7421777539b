/*
 * Declares three setup hooks, each of which implementers must provide.
 */
package com.brarofen.android.ui.base

/**
 * 页面创建后依次调用的初始化步骤：视图、监听、状态观察
 */
interface IPageSetUp {
    fun setUpView()

    fun setUpListener()

    fun observeState()
}
