/*
 * Part of the stand-in for XPopup (outside popup library, not served): a popup whose content is
 * getImplLayoutId() inflated into a container placed by gravity (bottom, side, whole screen),
 * sized by getPopupWidth() / getMaxWidth() when they are set.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class ContentPopupView extends BasePopupView {
    private final int gravity;
    private final boolean fillHeight;
    private final boolean fillWidth;
    private FrameLayout container;

    protected ContentPopupView(Context context, int gravity, boolean fillWidth, boolean fillHeight) {
        super(context);
        this.gravity = gravity;
        this.fillWidth = fillWidth;
        this.fillHeight = fillHeight;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        if (container != null) {
            return;
        }
        container = new FrameLayout(getContext());
        int width = getPopupWidth() > 0 ? getPopupWidth() : fillWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        if (getMaxWidth() > 0 && (width < 0 || width > getMaxWidth())) {
            width = getMaxWidth();
        }
        addView(container, 0, new LayoutParams(width, fillHeight ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        if (getImplLayoutId() != 0) {
            container.addView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, false));
        }
    }
}
