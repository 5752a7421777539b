package com.brarofen.yuewan.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.yuewan.R;

/**
 * The speech bubble over a recommended avatar on the match page: its text and, behind it, the
 * bubble picture. It places itself above the avatar and left-aligned with it, so the avatar must
 * have its id before the bubble is made.
 */
public class MatchHeaderTopTipsView extends RelativeLayout {

    public MatchHeaderTopTipsView(Activity activity, String title, String bubbleImg, View anchorView) {
        super(activity);
        View.inflate(activity, R.layout.view_match_header_toptips, this);
        ImageView ivBubble = findViewById(R.id.iv_match_tips_bg);
        TextView tvTips = findViewById(R.id.tv_match_tips);
        tvTips.setText(title);
        tvTips.setGravity(Gravity.CENTER);
        GlideTools.loadImageFitXy(activity, bubbleImg, ivBubble);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (anchorView != null && anchorView.getId() != View.NO_ID) {
            lp.addRule(RelativeLayout.ABOVE, anchorView.getId());
            lp.addRule(RelativeLayout.ALIGN_LEFT, anchorView.getId());
        }
        setLayoutParams(lp);
    }
}
