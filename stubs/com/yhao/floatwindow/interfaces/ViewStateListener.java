/*
 * Stand-in for FloatWindow's ViewStateListener: told of a float window's moves and visibility.
 */
package com.yhao.floatwindow.interfaces;

public interface ViewStateListener {
    void onPositionUpdate(int x, int y);

    void onShow();

    void onHide();

    void onDismiss();

    void onMoveAnimStart();

    void onMoveAnimEnd();

    void onBackToDesktop();

    void onShowByUesr();

    void onHideByUser();
}
