/*
 * Part of the stand-in for FlycoTabLayout (outside view library, not served): the row of titled
 * tabs that the tab layouts share. A tap selects a tab (or reselects it) and tells the
 * OnTabSelectListener; the selected title takes the select colour and an indicator is drawn
 * under it (SegmentTabLayout: behind it); each tab can show a message dot.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one FrameLayout per title, holding a centred TextView and a hidden dot, and keeps the
 * title colours and the drawn indicator in step with currentTab through updateTabs. Unlike the
 * library, which draws its indicator from the pager's scroll offset so that it slides between
 * tabs, this stub draws it under or behind the selected tab only, so it jumps when the selection
 * changes. The library also offers showMsg with a number badge, and this stub has only the plain
 * dot.
 */
public abstract class TabStripLayout extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private final List<TextView> titleViews = new ArrayList<>();
    private final List<View> dotViews = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();
    private final boolean blockIndicator;
    private int currentTab;
    private int indicatorColor;
    private int indicatorHeight;
    private int textSelectColor;
    private int textUnselectColor;
    private float textSize;
    private int tabPadding;
    private boolean tabSpaceEqual;
    private OnTabSelectListener listener;

    TabStripLayout(Context context, AttributeSet attrs, boolean blockIndicator, boolean spaceEqualDefault) {
        super(context, attrs);
        this.blockIndicator = blockIndicator;
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        // Attributes are read from the SlidingTabLayout set even for SegmentTabLayout, and only
        // these seven are taken. The library reads SegmentTabLayout's own set, so attributes that
        // exist only there, such as the bar colour and stroke, have no effect in this stub. Many
        // more SlidingTabLayout attributes, such as indicator style, corners, underline, divider
        // and bold text, are ignored here as well.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
        indicatorColor = ta.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, Color.parseColor("#ffffff"));
        indicatorHeight = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_indicator_height, (int) (2 * density));
        textSelectColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, Color.parseColor("#ffffff"));
        textUnselectColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, Color.parseColor("#AAffffff"));
        textSize = ta.getDimension(R.styleable.SlidingTabLayout_tl_textsize, 14 * getResources().getDisplayMetrics().scaledDensity);
        tabPadding = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_tab_padding, (int) (10 * density));
        tabSpaceEqual = ta.getBoolean(R.styleable.SlidingTabLayout_tl_tab_space_equal, spaceEqualDefault);
        ta.recycle();
        setFillViewport(tabSpaceEqual);
    }

    void setTitles(String[] titles) {
        tabsContainer.removeAllViews();
        titleViews.clear();
        dotViews.clear();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            title.setPadding(tabPadding, 0, tabPadding, 0);
            tab.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            View dot = new View(getContext());
            GradientDrawable dotShape = new GradientDrawable();
            dotShape.setShape(GradientDrawable.OVAL);
            dotShape.setColor(Color.parseColor("#FF5B5B"));
            dot.setBackground(dotShape);
            dot.setVisibility(View.GONE);
            int dotSize = (int) (6 * getResources().getDisplayMetrics().density);
            tab.addView(dot, new FrameLayout.LayoutParams(dotSize, dotSize, Gravity.TOP | Gravity.END));
            tab.setOnClickListener(v -> onTabClick(position));
            tabsContainer.addView(tab, tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            titleViews.add(title);
            dotViews.add(dot);
        }
        if (currentTab >= titles.length) {
            currentTab = 0;
        }
        updateTabs();
    }

    void onTabClick(int position) {
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        setCurrentTab(position);
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        if (currentTab < 0 || currentTab >= titleViews.size()) {
            return;
        }
        this.currentTab = currentTab;
        updateTabs();
        View tab = tabsContainer.getChildAt(currentTab);
        smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
    }

    public int getTabCount() {
        return titleViews.size();
    }

    public TextView getTitleView(int position) {
        return position >= 0 && position < titleViews.size() ? titleViews.get(position) : null;
    }

    public void showDot(int position) {
        if (position >= 0 && position < dotViews.size()) {
            dotViews.get(position).setVisibility(View.VISIBLE);
        }
    }

    public void hideMsg(int position) {
        if (position >= 0 && position < dotViews.size()) {
            dotViews.get(position).setVisibility(View.GONE);
        }
    }

    /**
     * Moves the dot of a tab: leftPadding dp left of the tab's right edge, bottomPadding dp down.
     */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        if (position < 0 || position >= dotViews.size()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) dotViews.get(position).getLayoutParams();
        lp.setMarginEnd((int) (leftPadding * density));
        lp.topMargin = (int) (bottomPadding * density);
        dotViews.get(position).setLayoutParams(lp);
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        updateTabs();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < titleViews.size(); i++) {
            titleViews.get(i).setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
        }
        invalidate();
    }

    /**
     * The indicator is redrawn only when invalidate is called after a selection or colour change,
     * and nothing here follows page-scroll progress.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentTab >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentTab);
        indicatorPaint.setColor(indicatorColor);
        if (blockIndicator) {
            indicatorRect.set(tab.getLeft(), 0, tab.getRight(), getHeight());
            float radius = getHeight() / 2f;
            canvas.drawRoundRect(indicatorRect, radius, radius, indicatorPaint);
        } else {
            indicatorRect.set(tab.getLeft() + tabPadding, getHeight() - indicatorHeight, tab.getRight() - tabPadding, getHeight());
            canvas.drawRect(indicatorRect, indicatorPaint);
        }
    }
}
