/*
 * A flow layout whose children come from a TagAdapter and can be selected by clicking. setAdapter
 * and the adapter's onChanged both clear the selection and rebuild: old children are removed, one
 * view per item is added with a click handler, and the adapter's preselected positions are
 * selected. onTagClick applies maxSelect: 1 swaps the selection, larger values ignore clicks once
 * full, and values below 1 set no limit. select and unselect keep selectedPositions, the view's
 * selected state and the adapter callbacks in step.
 */
package com.brarofen.chatroom.views.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.brarofen.chatroom.R;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 可选中的标签流式布局：点击标签选中，room_max_select 为最多可选数（1 为单选，默认单选；小于 1 不限）。
 * 单选时点击另一个标签会切换选中；{@link #setItemCancelCheck(boolean)} 为 false 时再次点击已选中的标签不会取消
 */
public class TagFlowLayout extends RoomFlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter<?> adapter;
    private int maxSelect;
    private boolean itemCancelCheck = true;
    /**
     * Insertion order is kept, so single select unselects in the order tags were chosen.
     */
    private final Set<Integer> selectedPositions = new LinkedHashSet<>();

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoomFlowLayout);
        // Reads the same styleable as RoomFlowLayout; 1 (single select) when not set.
        maxSelect = typedArray.getInt(R.styleable.RoomFlowLayout_room_max_select, 1);
        typedArray.recycle();
    }

    /**
     * 再次点击已选中的标签是否取消选中，需在 setAdapter 之前设置
     */
    public void setItemCancelCheck(boolean itemCancelCheck) {
        this.itemCancelCheck = itemCancelCheck;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this);
        // Cleared before rebuilding because the stored positions refer to the old children.
        selectedPositions.clear();
        rebuild();
    }

    @Override
    public void onChanged() {
        selectedPositions.clear();
        rebuild();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void rebuild() {
        removeAllViews();
        TagAdapter tagAdapter = adapter;
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            View tagView = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            // Each handler keeps the index the tag had when built, which matches its child index
            // since children are added in adapter order.
            final int position = i;
            tagView.setOnClickListener(v -> onTagClick(position));
            addView(tagView);
        }
        for (Integer position : adapter.getPreCheckedList()) {
            // Out-of-range positions are ignored, and preselection does not pass through the
            // maxSelect check.
            if (position >= 0 && position < getChildCount()) {
                select(position);
            }
        }
    }

    private void onTagClick(int position) {
        // A click on a selected tag unselects it only when itemCancelCheck is true; otherwise
        // nothing happens, so clicks cannot leave single select empty.
        if (selectedPositions.contains(position)) {
            if (itemCancelCheck) {
                unselect(position);
            }
            return;
        }
        if (maxSelect == 1) {
            // Iterates a copy because unselect removes entries from selectedPositions.
            for (Integer selected : new LinkedHashSet<>(selectedPositions)) {
                unselect(selected);
            }
        } else if (maxSelect > 1 && selectedPositions.size() >= maxSelect) {
            return;
        }
        select(position);
    }

    private void select(int position) {
        View view = getChildAt(position);
        selectedPositions.add(position);
        view.setSelected(true);
        adapter.onSelected(position, view);
    }

    private void unselect(int position) {
        View view = getChildAt(position);
        selectedPositions.remove(position);
        view.setSelected(false);
        adapter.unSelected(position, view);
    }
}
