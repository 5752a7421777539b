package com.brarofen.android.ui.adapter.base

/**
 * The list ViewHolder under its older package name; it is the same class as
 * com.brarofen.android.ui.adapter.ViewHolder.
 */
typealias ViewHolder = com.brarofen.android.ui.adapter.ViewHolder
