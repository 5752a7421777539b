package com.brarofen.android.widget.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 乐园房间的星级条：与狼人房间的星级条（WolfStarRatingBar）同样按星数与房间等级绘制
 */
public class LYStarRatingBar extends WolfStarRatingBar {

    public LYStarRatingBar(Context context) {
        super(context);
    }

    public LYStarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
