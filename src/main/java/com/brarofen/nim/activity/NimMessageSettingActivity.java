/*
 * The switch states come from the intent extras, not from the SDK, so they show what the caller
 * passed. Each switch calls the NIM SDK at once for account as a P2P session without awaiting a
 * result, and the black-list switch also posts an EventBus event.
 */
package com.brarofen.nim.activity;

import android.view.View;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.widget.SwitchButton;
import com.brarofen.nim.R;
import com.brarofen.nim.bean.ImEvenTagBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.greenrobot.eventbus.EventBus;

/**
 * 私聊设置：置顶会话、消息免打扰、拉黑。intent 带 account 与三项的当前状态（in_top、is_no_disturb、
 * in_black_list）；拉黑状态改变时发出 "update_black_state" 事件（value 1 拉黑，0 取消）通知聊天页。
 */
public class NimMessageSettingActivity extends BaseAppActivity {

    /**
     * Read in initViews; all three switch listeners use it.
     */
    protected String account;

    @Override
    protected int getContentViewId() {
        return R.layout.nim_activity_message_setting;
    }

    @Override
    protected void initViews() {
        account = getIntent().getStringExtra("account");
        SwitchButton sbTop = findViewById(R.id.sb_top);
        SwitchButton sbNoDisturb = findViewById(R.id.sb_no_disturb);
        SwitchButton sbBlack = findViewById(R.id.sb_black);
        // The checked states are set before any listener is attached, so these initial values make
        // no SDK call and post no event.
        sbTop.setChecked(getIntent().getBooleanExtra("in_top", false));
        sbNoDisturb.setChecked(getIntent().getBooleanExtra("is_no_disturb", false));
        sbBlack.setChecked(getIntent().getBooleanExtra("in_black_list", false));
        sbTop.setOnCheckedChangeListener((view, isChecked) -> {
            if (isChecked) {
                NIMClient.getService(MsgService.class).addStickTopSession(account, SessionTypeEnum.P2P, "");
            } else {
                NIMClient.getService(MsgService.class).removeStickTopSession(account, SessionTypeEnum.P2P, "");
            }
        });
        // setMessageNotify takes whether to notify, so turning do-not-disturb on (isChecked true)
        // passes false, and turning it off passes true.
        sbNoDisturb.setOnCheckedChangeListener((view, isChecked) ->
                NIMClient.getService(FriendService.class).setMessageNotify(account, !isChecked));
        sbBlack.setOnCheckedChangeListener((view, isChecked) -> {
            if (isChecked) {
                NIMClient.getService(FriendService.class).addToBlackList(account);
            } else {
                NIMClient.getService(FriendService.class).removeFromBlackList(account);
            }
            // Posted after either call, whatever the SDK result. For example, checking the switch
            // posts value 1, and unchecking it posts 0.
            ImEvenTagBean bean = new ImEvenTagBean();
            bean.setMessageStr("update_black_state");
            bean.setValue(isChecked ? 1 : 0);
            EventBus.getDefault().post(bean);
        });
        // The activity is the click listener; onClick finishes the page for the back icon.
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
