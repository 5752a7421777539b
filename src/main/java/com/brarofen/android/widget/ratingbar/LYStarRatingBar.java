/*
 * A room star bar for one room list. It adds nothing to WolfStarRatingBar, so setCountNum drives
 * it in the same way.
 */
package com.brarofen.android.widget.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 乐园房间列表的星级条：与狼人房间星级条相同，一行 starCount 颗按房间等级着色的星星
 */
public class LYStarRatingBar extends WolfStarRatingBar {

    public LYStarRatingBar(Context context) {
        super(context);
    }

    public LYStarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
