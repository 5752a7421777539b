/*
 * Callback pair: onTabSelect gets the SegmentTabLayout and the position, while onTabReselect gets
 * only the position of a repeated selection.
 */
package com.flyco.tablayout.listener;

import com.flyco.tablayout.SegmentTabLayout;

public interface OnTabSelectListener2 {
    /**
     * 选中
     * @param position
     */
    void onTabSelect(SegmentTabLayout segmentTabLayout, int position);

    /**
     * 重复的
     * @param position
     */
    void onTabReselect(int position);
}
