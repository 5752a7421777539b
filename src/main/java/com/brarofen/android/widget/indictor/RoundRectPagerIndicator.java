/*
 * Draws a centered horizontal row of filled rounded rectangles, one per page, where the current
 * page's item uses the selected size, radius and color and the others use the dot style. Sizes,
 * radii, spacing, colors and the interpolator are set in code through chainable setters, with dp
 * variants converted to pixels by dp2px. bindViewPager stores the page count and registers a
 * scroll listener that writes mCurrentPosition and mCurrentPositionOffset and requests a redraw.
 * onDraw reads those two fields and blends the current item toward the dot style and the next item
 * toward the selected style.
 */
package com.brarofen.android.widget.indictor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.viewpager.widget.ViewPager;

/**
 * 轮播点指示器.
 * 所有样式参数均为代码配置，不依赖 XML attrs。
 */
public class RoundRectPagerIndicator extends View {

    /**
     * One fill paint is shared by all items; its color is set again before each item is drawn.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every item so onDraw creates no new rectangle objects.
     */
    private final RectF mRectF = new RectF();

    /**
     * Number of items drawn; onDraw draws nothing when it is 0 or 1.
     */
    private int mPageCount;
    /**
     * Index of the page whose left part is visible during a scroll, written only by the bound
     * listeners.
     */
    private int mCurrentPosition;
    /**
     * Scroll progress from this page toward the next, as passed in by onPageScrolled.
     */
    private float mCurrentPositionOffset;

    // 选中项颜色 #FFFF4444，未选中项颜色 #66FF4444
    private int mSelectedColor = 0xFFFF4444;
    private int mUnselectedColor = 0x66FF4444;

    // 未选中项（圆点）尺寸
    private int mDotWidth;
    private int mDotHeight;
    private float mDotCornerRadius;

    // 选中项尺寸
    private int mSelectedWidth;
    private int mSelectedHeight;
    private float mSelectedCornerRadius;

    /**
     * Gap in pixels between the right edge of one item and the left edge of the next.
     */
    private int mSpacing;

    /**
     * Maps the scroll offset to style progress; with the default LinearInterpolator the fraction
     * equals the offset.
     */
    private Interpolator mInterpolator;

    public RoundRectPagerIndicator(Context context) {
        super(context);
        // 先把 dp 转成像素，再用像素值画圆角矩形。
        mDotWidth = dp2px(3);
        mDotHeight = dp2px(3);
        mDotCornerRadius = dp2px(1.5f);
        mSelectedWidth = dp2px(7);
        mSelectedHeight = dp2px(3);
        mSelectedCornerRadius = dp2px(1.5f);
        mSpacing = dp2px(6);
        mInterpolator = new LinearInterpolator();
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Uses the same defaults as the one-argument constructor; attrs is passed only to super and no
     * attributes are read.
     */
    public RoundRectPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDotWidth = dp2px(3);
        mDotHeight = dp2px(3);
        mDotCornerRadius = dp2px(1.5f);
        mSelectedWidth = dp2px(7);
        mSelectedHeight = dp2px(3);
        mSelectedCornerRadius = dp2px(1.5f);
        mSpacing = dp2px(6);
        mInterpolator = new LinearInterpolator();
        mPaint.setStyle(Paint.Style.FILL);
    }

    // ==================== 代码设置 ====================

    public RoundRectPagerIndicator setPageCount(int count) {
        mPageCount = count;
        invalidate();
        return this;
    }

    public RoundRectPagerIndicator setSelectedColor(int color) {
        mSelectedColor = color;
        return this;
    }

    public RoundRectPagerIndicator setUnselectedColor(int color) {
        mUnselectedColor = color;
        return this;
    }

    public RoundRectPagerIndicator setDotSize(int width, int height) {
        mDotWidth = width;
        mDotHeight = height;
        return this;
    }

    /**
     * Conversion uses the density at call time, e.g. 4dp at density 2.0 gives 8 pixels.
     */
    public RoundRectPagerIndicator setDotSizeDp(int widthDp, int heightDp) {
        mDotWidth = dp2px(widthDp);
        mDotHeight = dp2px(heightDp);
        return this;
    }

    public RoundRectPagerIndicator setSelectedSize(int width, int height) {
        mSelectedWidth = width;
        mSelectedHeight = height;
        return this;
    }

    public RoundRectPagerIndicator setSelectedSizeDp(int widthDp, int heightDp) {
        mSelectedWidth = dp2px(widthDp);
        mSelectedHeight = dp2px(heightDp);
        return this;
    }

    public RoundRectPagerIndicator setDotCornerRadius(float radius) {
        mDotCornerRadius = radius;
        return this;
    }

    public RoundRectPagerIndicator setDotCornerRadiusDp(float radiusDp) {
        mDotCornerRadius = dp2px(radiusDp);
        return this;
    }

    public RoundRectPagerIndicator setSelectedCornerRadius(float radius) {
        mSelectedCornerRadius = radius;
        return this;
    }

    public RoundRectPagerIndicator setSelectedCornerRadiusDp(float radiusDp) {
        mSelectedCornerRadius = dp2px(radiusDp);
        return this;
    }

    public RoundRectPagerIndicator setSpacing(int spacing) {
        mSpacing = spacing;
        return this;
    }

    public RoundRectPagerIndicator setSpacingDp(int spacingDp) {
        mSpacing = dp2px(spacingDp);
        return this;
    }

    public RoundRectPagerIndicator setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
        return this;
    }

    public void bindViewPager(ViewPager viewPager) {
        // The count is read once at bind time; a null adapter gives 0, so nothing is drawn.
        mPageCount = viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The listener stores the raw position and offset; all size and color blending
                // happens later in onDraw.
                mCurrentPosition = position;
                mCurrentPositionOffset = positionOffset;
                invalidate();
            }
        });
        invalidate();
    }

    /**
     * 绑定到 ViewPager，支持无限轮播：position 会取模为真实分页索引.
     *
     * @param viewPager ViewPager 实例
     * @param realCount 真实数据条数（用于取模）
     */
    public void bindViewPager(ViewPager viewPager, final int realCount) {
        mPageCount = realCount;
        // A realCount above 0 folds virtual positions onto real indices, e.g. realCount 5 and
        // position 7 give index 2; otherwise the position is kept as passed.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 无限轮播：相对位置 = 虚拟位置 % 真实数量
                mCurrentPosition = realCount > 0 ? (position % realCount) : position;
                mCurrentPositionOffset = positionOffset;
                invalidate();
            }
        });
        invalidate();
    }

    // ==================== 绘制 ====================

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPageCount <= 1) {
            return;
        }

        // 计算总宽度：selectedWidth + (n-1) * dotWidth + (n-1) * spacing
        int totalWidth = mSelectedWidth + (mPageCount - 1) * mDotWidth + (mPageCount - 1) * mSpacing;
        // Example at density 2.0 with 4 pages: 14 + 3*6 + 3*12 = 68 pixels, so in a 200-pixel view
        // the row starts at x 66.
        float startX = (getWidth() - totalWidth) / 2f;
        float centerY = getHeight() / 2f;

        // Computed once per draw, so the shrinking and growing items share one fraction.
        float fraction = mInterpolator.getInterpolation(mCurrentPositionOffset);

        for (int i = 0; i < mPageCount; i++) {
            float itemWidth;
            float itemHeight;
            float cornerRadius;
            int color;
            int position = mCurrentPosition;

            // The current item and the one after it move by the same fraction in opposite
            // directions, so their widths always sum to mSelectedWidth + mDotWidth and the row
            // keeps the width used for startX; e.g. at fraction 0.5 with 14 and 6 pixels both are
            // 10.
            if (i == position) {
                // 从选中样式过渡到圆点样式
                itemWidth = mSelectedWidth + (mDotWidth - mSelectedWidth) * fraction;
                itemHeight = mSelectedHeight + (mDotHeight - mSelectedHeight) * fraction;
                cornerRadius = mSelectedCornerRadius + (mDotCornerRadius - mSelectedCornerRadius) * fraction;
                color = evaluateColor(fraction, mSelectedColor, mUnselectedColor);
            } else if (i == position + 1) {
                // 从圆点样式过渡到选中样式
                itemWidth = mDotWidth + (mSelectedWidth - mDotWidth) * fraction;
                itemHeight = mDotHeight + (mSelectedHeight - mDotHeight) * fraction;
                cornerRadius = mDotCornerRadius + (mSelectedCornerRadius - mDotCornerRadius) * fraction;
                color = evaluateColor(fraction, mUnselectedColor, mSelectedColor);
            } else {
                // 未选中的圆点
                itemWidth = mDotWidth;
                itemHeight = mDotHeight;
                cornerRadius = mDotCornerRadius;
                color = mUnselectedColor;
            }

            mPaint.setColor(color);
            float top = centerY - itemHeight / 2f;
            mRectF.set(startX, top, startX + itemWidth, centerY + itemHeight / 2f);
            canvas.drawRoundRect(mRectF, cornerRadius, cornerRadius, mPaint);

            // Advances by the item's own, possibly blended, width so later items shift as the two
            // active items resize.
            startX += itemWidth + mSpacing;
        }
    }

    // ==================== 工具方法 ====================

    private int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values, e.g.
        // 1.5dp at density 2.0 gives 3.5, cast to 3.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 颜色插值（按 ARGB 各通道线性插值）.
     */
    private int evaluateColor(float fraction, int startColor, int endColor) {
        // Each channel is shifted down and masked to 0..255, so a set sign bit in alpha does not
        // leak into the value.
        int startA = (startColor >> 24) & 0xff;
        int startR = (startColor >> 16) & 0xff;
        int startG = (startColor >> 8) & 0xff;
        int startB = startColor & 0xff;

        int endA = (endColor >> 24) & 0xff;
        int endR = (endColor >> 16) & 0xff;
        int endG = (endColor >> 8) & 0xff;
        int endB = endColor & 0xff;

        // Each channel moves linearly and the cast truncates toward zero, e.g. alpha from 255
        // toward 102 at fraction 0.5 gives 255 - 76 = 179.
        return (startA + (int) (fraction * (endA - startA))) << 24
                | (startR + (int) (fraction * (endR - startR))) << 16
                | (startG + (int) (fraction * (endG - startG))) << 8
                | (startB + (int) (fraction * (endB - startB)));
    }
}
