/*
 * Keys for ViewDelegates; CONTENT alone needs no delegate, and custom keys may be any object.
 */
package com.brarofen.android.ui.base

/**
 * LoadingStateView 内置的视图类型
 */
enum class ViewType {
    TITLE, LOADING, CONTENT, ERROR, EMPTY
}
