package com.brarofen.commonlist.wiget;

import android.content.Context;
import android.util.AttributeSet;

import com.brarofen.usercenter.widget.flowlayout.UcFlowLayout;

/**
 * The search page's history words: the children flow in rows, wrapping at the right edge.
 */
public class FlowLayoutNewTxcSearch extends UcFlowLayout {

    public FlowLayoutNewTxcSearch(Context context) {
        super(context);
    }

    public FlowLayoutNewTxcSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
