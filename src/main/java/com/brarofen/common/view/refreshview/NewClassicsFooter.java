package com.brarofen.common.view.refreshview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Load-more footer for SmartRefreshLayout under this module's name: the base library's
 * {@link com.brarofen.android.widget.refresh.NewClassicsFooter}.
 */
public class NewClassicsFooter extends com.brarofen.android.widget.refresh.NewClassicsFooter {

    public NewClassicsFooter(Context context) {
        super(context);
    }

    public NewClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
