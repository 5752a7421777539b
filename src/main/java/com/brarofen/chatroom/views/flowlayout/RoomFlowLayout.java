/*
 * A ViewGroup that places visible children left to right with their margins and starts a new line
 * when the next child would pass the width inside the padding. onMeasure runs this wrapping to
 * find the widest line and the sum of the line heights. onLayout repeats the same wrapping against
 * the final width, collects each line and hands it to layoutLine, which shifts the line start by
 * the gravity read from room_tag_gravity. The generateLayoutParams overrides give every child
 * MarginLayoutParams, which the casts in both passes rely on.
 */
package com.brarofen.chatroom.views.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.chatroom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局：子 View 从左到右排列，一行放不下时换行；每行按 room_tag_gravity 对齐（-1 左，0 居中，1 右）
 */
public class RoomFlowLayout extends ViewGroup {

    /**
     * Values of room_tag_gravity; any other value lays out like left because layoutLine only
     * shifts for center and right.
     */
    private static final int GRAVITY_LEFT = -1;
    private static final int GRAVITY_CENTER = 0;
    private static final int GRAVITY_RIGHT = 1;

    private final int gravity;

    public RoomFlowLayout(Context context) {
        this(context, null);
    }

    public RoomFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoomFlowLayout);
        // Left when the attribute is not set.
        gravity = typedArray.getInt(R.styleable.RoomFlowLayout_room_tag_gravity, GRAVITY_LEFT);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Width inside the padding that each line must fit.
        int available = widthSize - getPaddingLeft() - getPaddingRight();

        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild accounts for this view's padding but not the child's margins, which are
            // added to its width only afterwards.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wraps only when the line already holds a child, so a child wider than the space sits
            // alone on its line; with an UNSPECIFIED width nothing wraps. Example: available 300,
            // line at 200, child 120 gives 320, so a new line starts.
            if (lineWidth > 0 && widthMode != MeasureSpec.UNSPECIFIED && lineWidth + childWidth > available) {
                // Closes the current line: keeps the widest width and adds the line's height.
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The last line is never closed inside the loop, so it is counted here.
        width = Math.max(width, lineWidth);
        height += lineHeight;

        // EXACTLY takes the parent's size; otherwise content plus padding, capped at the given
        // size for AT_MOST.
        int measuredWidth = widthMode == MeasureSpec.EXACTLY ? widthSize : width + getPaddingLeft() + getPaddingRight();
        int measuredHeight = heightMode == MeasureSpec.EXACTLY ? heightSize : height + getPaddingTop() + getPaddingBottom();
        if (widthMode == MeasureSpec.AT_MOST) {
            measuredWidth = Math.min(measuredWidth, widthSize);
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            measuredHeight = Math.min(measuredHeight, heightSize);
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Same wrapping rule as onMeasure, applied to the width the view actually got.
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        int lineHeight = 0;
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (!line.isEmpty() && lineWidth + childWidth > available) {
                layoutLine(line, lineWidth, top, available);
                // The next line starts below the tallest child of this one.
                top += lineHeight;
                line.clear();
                lineWidth = 0;
                lineHeight = 0;
            }
            line.add(child);
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // Places the last line, which the loop leaves open.
        if (!line.isEmpty()) {
            layoutLine(line, lineWidth, top, available);
        }
    }

    private void layoutLine(List<View> line, int lineWidth, int top, int available) {
        int left = getPaddingLeft();
        if (gravity == GRAVITY_CENTER) {
            left += (available - lineWidth) / 2;
        } else if (gravity == GRAVITY_RIGHT) {
            // Right adds all the space left over.
            left += available - lineWidth;
        }
        for (View child : line) {
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            int childTop = top + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            // Moves past the child and both its margins.
            left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // MarginLayoutParams so layout_margin attributes from XML are read and the casts in
        // measuring and layout hold.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Other params fail this check, so they are converted through
        // generateLayoutParams(LayoutParams).
        return p instanceof MarginLayoutParams;
    }
}
