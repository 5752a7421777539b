/*
 * onMeasure swaps the parent's height spec for one built from maxHeight whenever maxHeight is
 * positive. The height from layout params and the parent's own limit are then ignored.
 */
package com.brarofen.chatroom.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.chatroom.R;

/**
 * 限制最大高度的列表：内容不足时按内容高度，超过 maxHeight 时固定为 maxHeight 并可滚动。
 * measureSpecType 为 1 时按 maxHeight 固定高度（EXACTLY），默认为不超过 maxHeight（AT_MOST）
 */
public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * These values must match the integers the measureSpecType attribute can take.
     */
    private static final int MEASURE_AT_MOST = 0;
    private static final int MEASURE_EXACTLY = 1;

    private final int maxHeight;
    private final int measureSpecType;

    public MaxHeightRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.maxHeight_RecyclerView);
        // The default 0 turns the limit off, and measuring then uses the parent's spec unchanged.
        maxHeight = typedArray.getDimensionPixelSize(R.styleable.maxHeight_RecyclerView_maxHeight, 0);
        measureSpecType = typedArray.getInt(R.styleable.maxHeight_RecyclerView_measureSpecType, MEASURE_AT_MOST);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            int mode = measureSpecType == MEASURE_EXACTLY ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST;
            // With maxHeight 300 px in AT_MOST mode, 120 px of content measures 120 and 500 px
            // measures 300. EXACTLY always gives 300.
            heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, mode);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
