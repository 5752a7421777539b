/*
 * Maps viewType keys to ItemViewDelegate instances. The adapter asks it which viewType an item
 * gets and then asks it to bind that item; both lookups test each delegate's isForViewType. Keys
 * can be numbered automatically or given explicitly.
 */
package com.brarofen.android.ui.adapter;

import androidx.collection.SparseArrayCompat;

/**
 * 按 viewType 管理 ItemViewDelegate：未指定 viewType 时按注册顺序编号（0、1、2...）
 */
public class ItemViewDelegateManager<T> {
    /**
     * SparseArrayCompat keeps its keys sorted ascending, so index order here is viewType order,
     * not the order delegates were added.
     */
    private final SparseArrayCompat<ItemViewDelegate<T>> delegates = new SparseArrayCompat<>();

    public int getItemViewDelegateCount() {
        return delegates.size();
    }

    public ItemViewDelegateManager<T> addDelegate(ItemViewDelegate<T> delegate) {
        // The automatic key is the current count, so the first three calls give 0, 1 and 2. A null
        // delegate is dropped and its number is reused by the next call.
        int viewType = delegates.size();
        if (delegate != null) {
            delegates.put(viewType, delegate);
        }
        return this;
    }

    public ItemViewDelegateManager<T> addDelegate(int viewType, ItemViewDelegate<T> delegate) {
        // Throws rather than replacing, so each explicit viewType can be registered only once.
        if (delegates.get(viewType) != null) {
            throw new IllegalArgumentException("An ItemViewDelegate is already registered for the viewType = "
                    + viewType + ". Already registered ItemViewDelegate is " + delegates.get(viewType));
        }
        delegates.put(viewType, delegate);
        return this;
    }

    /**
     * 第一个认领该条目的 delegate 的 viewType
     */
    public int getItemViewType(T item, int position) {
        // Walks the keys from highest to lowest, so when two delegates both claim an item, the one
        // with the larger viewType is chosen.
        for (int i = delegates.size() - 1; i >= 0; i--) {
            ItemViewDelegate<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        // Throws instead of falling back, so every item must be claimed by at least one delegate.
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    public void convert(ViewHolder holder, T item, int position) {
        // Walks the keys from lowest to highest and binds with the first delegate that claims the
        // item.
        for (int i = 0; i < delegates.size(); i++) {
            ItemViewDelegate<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                delegate.convert(holder, item, position);
                return;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegateManager added that matches position=" + position + " in data source");
    }

    /**
     * Returns null for a viewType that was never registered.
     */
    public ItemViewDelegate<T> getItemViewDelegate(int viewType) {
        return delegates.get(viewType);
    }
}
