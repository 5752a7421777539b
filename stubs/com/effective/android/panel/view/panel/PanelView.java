/*
 * Stand-in for the PanelSwitchHelper library's panel view (outside input-panel library, not
 * served): a plain container bound, by its panel_triggerView attribute, to the id of the view that
 * opens it.
 */
package com.effective.android.panel.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PanelView extends FrameLayout implements IPanelView {
    private int triggerViewId = NO_ID;

    public PanelView(Context context) {
        super(context);
    }

    public PanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("panel_triggerView".equals(attrs.getAttributeName(i))) {
                triggerViewId = attrs.getAttributeResourceValue(i, NO_ID);
            }
        }
    }

    @Override
    public int getBindingTriggerViewId() {
        return triggerViewId;
    }
}
