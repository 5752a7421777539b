/*
 * Stand-in for the PanelSwitchHelper library's keyboard listener (outside input-panel library,
 * not served).
 */
package com.effective.android.panel.interfaces.listener;

public interface OnKeyboardStateListener {
    void onKeyboardChange(boolean visible, int height);
}
