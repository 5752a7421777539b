/*
 * Stand-in for XPopup's PopupInfo (outside popup library, not served): the settings of one popup.
 */
package com.lxj.xpopup.core;

public class PopupInfo {
    public Boolean hasShadowBg = true;
    public Boolean hasStatusBarShadow = false;
    public Boolean moveUpToKeyboard = true;
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
}
