/*
 * Sliding tab bar that marks one red-dot tab and keeps unread counts per tab. Each change calls
 * refreshDot for the affected tabs. refreshDot calls showDot when the tab is the red-dot tab or
 * has a positive count, and hideMsg otherwise.
 */
package com.brarofen.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * 与 ViewPager 联动的滑动标签栏；另可在某个标签上标红点（setItemTabRedIcon，-1 去掉），
 * 或记下标签的未读数（大于 0 时标签显示红点）
 */
public class TwTabLayout extends SlidingTabLayout {
    private int redIconTab = -1;
    private final SparseIntArray unReadNums = new SparseIntArray();

    public TwTabLayout(Context context) {
        super(context);
    }

    public TwTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 选中该页的标签
     */
    public void onPageSelected(int position) {
        setCurrentTab(position);
    }

    public void setItemTabRedIcon(int position) {
        // The previous red-dot tab is refreshed too, so moving the mark clears its old dot unless
        // that tab still has unread messages.
        int old = redIconTab;
        redIconTab = position;
        refreshDot(old);
        refreshDot(position);
    }

    public void setItemTabUnReadNum(int position, int num) {
        unReadNums.put(position, num);
        refreshDot(position);
    }

    public int getItemTabUnReadNum(int position) {
        return unReadNums.get(position, 0);
    }

    public void clearItemTabUnReadNum(int position) {
        unReadNums.delete(position);
        refreshDot(position);
    }

    /**
     * 清掉所有标签的未读数
     */
    public void clearAllUnReadNum() {
        // Always clears index 0, because each clear deletes that key and the remaining keys move
        // down.
        while (unReadNums.size() > 0) {
            clearItemTabUnReadNum(unReadNums.keyAt(0));
        }
    }

    private void refreshDot(int position) {
        // Negative positions, such as the -1 that means no red-dot tab, are skipped.
        if (position < 0) {
            return;
        }
        if (position == redIconTab || getItemTabUnReadNum(position) > 0) {
            showDot(position);
        } else {
            hideMsg(position);
        }
    }
}
