/*
 * Stand-in for XPopup's FullScreenPopupView (outside popup library, not served): the content
 * (getImplLayoutId()) over the whole screen; a navigation-bar change goes to applySize.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;

import com.lxj.xpopup.core.ContentPopupView;

public class FullScreenPopupView extends ContentPopupView {
    public FullScreenPopupView(Context context) {
        super(context, Gravity.CENTER, true, true);
    }

    @Override
    public void onNavigationBarChange(boolean show) {
        applySize(show);
    }
}
