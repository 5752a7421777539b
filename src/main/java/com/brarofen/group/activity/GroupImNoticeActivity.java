/*
 * Screen that hosts a single tips fragment in its container, with a back icon that closes the
 * screen.
 */
package com.brarofen.group.activity;

import android.widget.ImageView;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.group.R;
import com.brarofen.group.fragment.TipsFragment;

public class GroupImNoticeActivity extends BaseAppActivity {
    private ImageView ivBack;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_im_notice;
    }

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ivBack = findViewById(R.id.ivBack);
    }

    @Override
    protected void initListener() {
        super.initListener();
        ivBack.setOnClickListener(view -> finish());
    }

    @Override
    protected void initData() {
        super.initData();
        // The fragment receives 1 when PlatformUtil.isUseTxcUI() is true and 0 otherwise, and is
        // added under the tag TipsFragment.
        addFragment(R.id.fragment_container, TipsFragment.instance(!PlatformUtil.isUseTxcUI()?0:1), "TipsFragment");
    }
}
