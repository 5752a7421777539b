/*
 * Stand-in for ViewPagerIndicator (outside library, not served). The project only finds it by id
 * (a binding class) and calls no member of its own, so it is a plain view here.
 */
package com.lwj.widget.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewPagerIndicator extends View {
    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
