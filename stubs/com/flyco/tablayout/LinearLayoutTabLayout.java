/*
 * Stand-in for the tab library's LinearLayoutTabLayout (not in FlycoTabLayout; not served): a
 * SlidingTabLayout whose tabs share the width equally instead of scrolling.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

public class LinearLayoutTabLayout extends SlidingTabLayout {
    public LinearLayoutTabLayout(Context context) {
        this(context, null);
    }

    public LinearLayoutTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }
}
