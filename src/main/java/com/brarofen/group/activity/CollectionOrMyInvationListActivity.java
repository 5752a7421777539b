package com.brarofen.group.activity;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.group.R;
import com.brarofen.group.fragment.HomeGroupChildOtherFragment;

import android.os.Bundle;
import android.widget.TextView;

/**
 * The reader's collected posts or own posts: "fromType" is the list's post type and
 * "fromTypeTitle" the page title (the user centre opens it with 2, "我的收藏").
 */
public class CollectionOrMyInvationListActivity extends BaseAppActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_collection_invation_list;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("fromTypeTitle"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        Bundle args = new Bundle();
        args.putInt("source", getIntent().getIntExtra("fromType", 0));
        args.putInt("userId", MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID));
        HomeGroupChildOtherFragment fragment = new HomeGroupChildOtherFragment();
        fragment.setArguments(args);
        addFragment(R.id.fl_content, fragment, "posts");
    }
}
