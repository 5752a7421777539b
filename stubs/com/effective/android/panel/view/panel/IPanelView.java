/*
 * Stand-in for the PanelSwitchHelper library's panel interface (outside input-panel library, not
 * served).
 */
package com.effective.android.panel.view.panel;

public interface IPanelView {
    int getBindingTriggerViewId();
}
