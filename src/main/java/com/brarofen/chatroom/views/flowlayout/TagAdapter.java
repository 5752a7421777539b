/*
 * Supplies TagFlowLayout with a count, items and one view per item, plus callbacks when a tag is
 * selected or unselected. setSelectedList stores the positions to preselect and notifies the
 * attached layout, which rebuilds its children and selects those positions. The layout registers
 * itself through setOnDataChangedListener when it receives the adapter.
 */
package com.brarofen.chatroom.views.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * {@link TagFlowLayout} 的数据适配：每项生成一个标签 View，选中状态变化时回调 onSelected / unSelected
 */
public abstract class TagAdapter<T> {

    /**
     * The given list is kept as it is, not copied; null becomes an empty list.
     */
    private final List<T> data;
    /**
     * A set, so repeated positions collapse and order is not kept; positions outside the item
     * range are skipped by the layout.
     */
    private final Set<Integer> preCheckedList = new HashSet<>();
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * 生成 position 位置的标签
     */
    public abstract View getView(RoomFlowLayout parent, int position, T t);

    /**
     * 标签被选中
     */
    public void onSelected(int position, View view) {
    }

    /**
     * 标签被取消选中
     */
    public void unSelected(int position, View view) {
    }

    /**
     * 设置选中的位置（会像点击一样回调 onSelected）
     */
    public void setSelectedList(int... positions) {
        // Replaces the earlier selection instead of adding to it; a call with no positions clears
        // it.
        preCheckedList.clear();
        for (int position : positions) {
            preCheckedList.add(position);
        }
        // With no layout attached yet nothing rebuilds now, but setAdapter reads the stored
        // positions later.
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return preCheckedList;
    }

    private void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        onDataChangedListener = listener;
    }

    interface OnDataChangedListener {
        void onChanged();
    }
}
