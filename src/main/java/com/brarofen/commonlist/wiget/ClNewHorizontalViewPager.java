package com.brarofen.commonlist.wiget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of a top tab's sub tabs, turned sideways inside the home page's own pager.
 */
public class ClNewHorizontalViewPager extends ViewPager {

    public ClNewHorizontalViewPager(Context context) {
        super(context);
    }

    public ClNewHorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
