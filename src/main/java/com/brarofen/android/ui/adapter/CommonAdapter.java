/*
 * Adapts MultiItemTypeAdapter to a single-layout list by registering one delegate in the
 * constructor. That delegate claims every item and forwards binding to the subclass's convert.
 */
package com.brarofen.android.ui.adapter;

import android.content.Context;

import java.util.List;

/**
 * 单一布局的列表适配器：子类只需实现 convert
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    /**
     * Kept for subclasses; the delegate itself uses the captured constructor argument.
     */
    protected int mLayoutId;

    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Returns true for every item, so this one delegate handles the whole list.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
