/*
 * A title-type header delegate whose onCreateView builds the toolbar with onCreateToolbar, marks
 * it created and binds config at once, so config must be assigned before the view is created;
 * rebinding later through onBindToolbar relies on isCreated.
 */
package com.brarofen.android.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * 标题栏头部：创建标题栏视图后按 config 绑定内容，updateToolbar 时重新绑定
 */
abstract class BaseToolbarViewDelegate : LoadingStateView.ViewDelegate(ViewType.TITLE) {
    lateinit var config: ToolbarConfig

    /**
     * 标题栏视图是否已创建（创建后才能重新绑定）
     */
    var isCreated = false
        private set

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val view = onCreateToolbar(inflater, parent)
        isCreated = true
        onBindToolbar(config)
        return view
    }

    abstract fun onCreateToolbar(inflater: LayoutInflater, parent: ViewGroup): View

    abstract fun onBindToolbar(config: ToolbarConfig)
}
