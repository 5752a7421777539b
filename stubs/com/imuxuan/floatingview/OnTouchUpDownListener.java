/*
 * Stand-in for FloatingView's OnTouchUpDownListener: told when a finger goes down on the floating
 * view and when it lifts.
 */
package com.imuxuan.floatingview;

public interface OnTouchUpDownListener {
    void onDown();

    void onUp();
}
