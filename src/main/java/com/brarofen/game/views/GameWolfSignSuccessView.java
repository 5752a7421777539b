/*
 * The constructor builds a fixed title and an empty horizontal row. setData refills the row and
 * startTitleAnimation plays the title pop on its own, so the caller chooses when the title
 * animates. Each reward becomes a base GameSignSuccessIteamView, not the smaller paradise variant.
 */
package com.brarofen.game.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.game.bean.GameSignRewardBean;
import com.opensource.svgaplayer.SVGAParser;

import java.util.List;

/**
 * The werewolf-style reward view of the return reward pop: a title that pops in, over one row of
 * rewards (count and icon each).
 */
public class GameWolfSignSuccessView extends LinearLayout {

    private final TextView tvTitle;
    private final LinearLayout llRewards;

    public GameWolfSignSuccessView(Context context) {
        this(context, null);
    }

    public GameWolfSignSuccessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        tvTitle = new TextView(context);
        tvTitle.setText("领取成功");
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(20);
        addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        llRewards = new LinearLayout(context);
        llRewards.setOrientation(HORIZONTAL);
        llRewards.setGravity(Gravity.CENTER);
        addView(llRewards, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(List<GameSignRewardBean> list, SVGAParser parser) {
        // Old items are removed first, so a repeated call replaces the row rather than appending;
        // a null list leaves it empty.
        llRewards.removeAllViews();
        if (list == null) {
            return;
        }
        for (GameSignRewardBean bean : list) {
            GameSignSuccessIteamView item = new GameSignSuccessIteamView(getContext());
            // The count is shown as the text, and a null entity makes each icon decode from
            // icon_url through the shared parser, which stays blank if the parser is null.
            item.setData(bean.getCount(), bean.getIcon_url(), parser, null);
            // Width 0 with weight 1 splits the row evenly; three rewards each take a third of its
            // width.
            llRewards.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void startTitleAnimation() {
        // The title grows from 30% to full size around its own centre over 400 ms.
        ScaleAnimation animation = new ScaleAnimation(0.3f, 1f, 0.3f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(400);
        tvTitle.startAnimation(animation);
    }
}
