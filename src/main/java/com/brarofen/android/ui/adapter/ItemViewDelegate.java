/*
 * One kind of row. ItemViewDelegateManager asks isForViewType to pick a kind, then uses its layout
 * and convert.
 */
package com.brarofen.android.ui.adapter;

/**
 * 多类型列表中一种条目：它的布局、它负责哪些数据、如何绑定
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
