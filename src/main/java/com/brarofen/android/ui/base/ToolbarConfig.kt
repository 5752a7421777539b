package com.brarofen.android.ui.base

/**
 * 标题栏的内容
 */
class ToolbarConfig(var title: String?, var navBtnType: NavBtnType)
