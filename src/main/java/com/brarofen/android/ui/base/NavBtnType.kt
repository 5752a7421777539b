/*
 * Passed with the title into ToolbarConfig; each toolbar delegate decides how to render it.
 */
package com.brarofen.android.ui.base

/**
 * 标题栏左侧返回按钮的样式
 */
enum class NavBtnType {
    ICON, NONE
}
