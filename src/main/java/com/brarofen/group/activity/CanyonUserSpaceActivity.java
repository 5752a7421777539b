/*
 * The page sets its title from the user check and hands a HomeGroupChildOtherFragment the list
 * source and userId as arguments, added into fl_content under the tag "posts".
 */
package com.brarofen.group.activity;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.group.R;
import com.brarofen.group.fragment.HomeGroupChildOtherFragment;

import android.os.Bundle;
import android.widget.TextView;

/**
 * A user's space ("userId"): that user's posts, the reader's own (list 3) or another's (list 6).
 */
public class CanyonUserSpaceActivity extends BaseAppActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_space_canyon;
    }

    @Override
    protected void initViews() {
        int userId = getIntent().getIntExtra("userId", 0);
        // A missing extra gives 0, and userId > 0 keeps that from matching a stored uid of 0, so
        // it counts as another user's space.
        boolean mine = userId > 0 && userId == MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID);
        ((TextView) findViewById(R.id.tv_title)).setText(mine ? "我的空间" : "TA的空间");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        Bundle args = new Bundle();
        // For example, userId 0 gives list source 6 and the title "TA的空间".
        args.putInt("source", mine ? 3 : 6);
        args.putInt("userId", userId);
        HomeGroupChildOtherFragment fragment = new HomeGroupChildOtherFragment();
        fragment.setArguments(args);
        addFragment(R.id.fl_content, fragment, "posts");
    }
}
