package com.brarofen.yuewan.ui.fragment;

import android.app.Activity;
import android.graphics.Color;

import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.yuewan.entity.MatchUserListBean;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One recommended user's round avatar on the match page, with a white ring. Its tag marks it as
 * shown; the page clears the tag when it takes the avatar away.
 */
public class CircleImageUserView extends CircleImageView {
    private final MatchUserListBean.MatchUserBean matchUserBean;

    public CircleImageUserView(Activity activity, MatchUserListBean.MatchUserBean matchUserBean, String tag) {
        super(activity);
        this.matchUserBean = matchUserBean;
        setTag(tag);
        setBorderColor(Color.WHITE);
        setBorderWidth((int) (2 * activity.getResources().getDisplayMetrics().density));
        if (matchUserBean != null) {
            // 1 loads the avatar in circle mode, -1 a random default picture while it loads.
            GlideTools.loadImageCenterCrop(activity, matchUserBean.avatar, this, 1, -1);
        }
    }

    public MatchUserListBean.MatchUserBean getMatchUserBean() {
        return matchUserBean;
    }
}
