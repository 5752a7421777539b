/*
 * Pages opt out of decoration by overriding isDecorated to return false.
 */
package com.brarofen.android.ui.base

/**
 * 页面是否给内容视图套上装饰视图（标题栏、状态视图）
 */
interface Decorative {
    val isDecorated: Boolean
        get() = true
}
