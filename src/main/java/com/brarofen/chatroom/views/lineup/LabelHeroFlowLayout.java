/*
 * A RoomFlowLayout that reports clicks on its children as child indexes. onViewAdded gives each
 * new child a click handler, and setOnTagClickListener binds the children already present. The
 * handler reads the listener only when clicked, so the listener can be set before or after
 * children are added.
 */
package com.brarofen.chatroom.views.lineup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.brarofen.chatroom.views.flowlayout.RoomFlowLayout;

/**
 * 阵容里英雄标签的流式布局：点击某个标签回调其位置
 */
public class LabelHeroFlowLayout extends RoomFlowLayout {

    private OnTagClickListener onTagClickListener;

    public LabelHeroFlowLayout(Context context) {
        super(context);
    }

    public LabelHeroFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelHeroFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
        for (int i = 0; i < getChildCount(); i++) {
            bindClick(getChildAt(i));
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // This replaces any click listener the child already had, and a listener set on the child
        // later replaces this one.
        bindClick(child);
    }

    private void bindClick(View child) {
        child.setOnClickListener(v -> {
            if (onTagClickListener != null) {
                // The index is looked up at click time, so it follows the child's current position
                // after others are added or removed.
                onTagClickListener.onTagClick(indexOfChild(v));
            }
        });
    }

    public interface OnTagClickListener {
        void onTagClick(int position);
    }
}
