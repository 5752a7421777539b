/*
 * Turns a TagAdapter's items into clickable child views of a UcFlowLayout and tracks which
 * positions are checked. setAdapter registers this layout as the adapter's change listener and
 * rebuilds. Every change notification clears the checked set, recreates every tag view and checks
 * again those pre-checked positions that still exist. Each click toggles its position, flips the
 * view's selected state and reports to onSelected or unSelected.
 */
package com.brarofen.usercenter.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A flow layout of checkable tags: a click checks a tag, a second click unchecks it. How many may
 * be checked is left to the adapter's onSelected.
 */
public class TagFlowLayout extends UcFlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter<?> adapter;
    /**
     * Insertion-ordered child indexes that are checked now; they only hold for the current
     * children, so the set is cleared before each rebuild.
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
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this);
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
            final int position = i;
            tagView.setOnClickListener(v -> onTagClick(position));
            addView(tagView);
        }
        for (Integer position : adapter.getPreCheckedList()) {
            // Pre-checked positions outside the new children are skipped; with 3 tags, a
            // pre-checked 5 is ignored.
            if (position >= 0 && position < getChildCount()) {
                select(position);
            }
        }
    }

    private void onTagClick(int position) {
        if (selectedPositions.contains(position)) {
            unselect(position);
        } else {
            select(position);
        }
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
