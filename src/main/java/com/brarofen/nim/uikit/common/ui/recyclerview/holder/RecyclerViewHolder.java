package com.brarofen.nim.uikit.common.ui.recyclerview.holder;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 多类型列表中一种列表项的绑定者：由适配器按类型创建，负责把数据 K 绑定到 ViewHolder V 上
 *
 * @param <T> 所属的适配器
 * @param <V> 列表项的 ViewHolder
 * @param <K> 列表项的数据
 */
public abstract class RecyclerViewHolder<T extends RecyclerView.Adapter, V extends BaseViewHolder, K> {

    private final T adapter;

    public RecyclerViewHolder(T adapter) {
        this.adapter = adapter;
    }

    public T getAdapter() {
        return adapter;
    }

    /**
     * @param isScrolling 列表是否在滚动中（滚动时可省去耗时的加载）
     */
    public abstract void convert(V holder, K data, int position, boolean isScrolling);
}
