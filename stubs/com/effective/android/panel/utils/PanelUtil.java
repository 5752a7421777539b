/*
 * Stand-in for the PanelSwitchHelper library's keyboard helper (outside input-panel library, not
 * served): shows and hides the soft keyboard through the input method service.
 */
package com.effective.android.panel.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class PanelUtil {

    public static boolean showKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return false;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && imm.showSoftInput(view, 0);
    }

    public static boolean hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
