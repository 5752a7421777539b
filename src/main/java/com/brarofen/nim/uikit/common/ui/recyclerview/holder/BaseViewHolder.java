/*
 * ViewHolder for list rows that passes the row view and its context to the base library's
 * ViewHolder.
 */
package com.brarofen.nim.uikit.common.ui.recyclerview.holder;

import android.view.View;

import com.brarofen.android.ui.adapter.ViewHolder;

/**
 * 列表项的 ViewHolder：子 View 的查找缓存与设置方法沿用基础库的 ViewHolder
 */
public class BaseViewHolder extends ViewHolder {

    public BaseViewHolder(View view) {
        super(view.getContext(), view);
    }
}
