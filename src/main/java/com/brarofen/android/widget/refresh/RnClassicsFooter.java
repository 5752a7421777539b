package com.brarofen.android.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Load-more footer of the React Native refresh host: the base library's one-line footer whose
 * text colour the page can set (setAccentColor).
 */
public class RnClassicsFooter extends NewClassicsFooter {

    public RnClassicsFooter(Context context) {
        super(context);
    }

    public RnClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAccentColor(int color) {
        mFooterText.setTextColor(color);
    }
}
