/*
 * Stand-in for FlycoTabLayout's OnTabSelectListener (outside view library, not served): told when
 * a tab is tapped, as a new selection or again on the selected one.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
