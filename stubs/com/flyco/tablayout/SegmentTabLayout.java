/*
 * Stand-in for FlycoTabLayout's SegmentTabLayout (outside view library, not served): a row of
 * equal tabs from setTabData, the selected one on a rounded block; taps go to the
 * OnTabSelectListener.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

public class SegmentTabLayout extends TabStripLayout {
    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs, true, true);
    }

    public void setTabData(String[] titles) {
        setTitles(titles);
    }
}
