/*
 * Stand-in for the PanelSwitchHelper library's content scroll measurer (outside input-panel
 * library, not served).
 */
package com.effective.android.panel.interfaces;

public interface ContentScrollMeasurer {
    int getScrollDistance(int defaultDistance);

    int getScrollViewId();
}
