/*
 * Shows a small debug screen, opened from the About screen's logs row, with a back button, a
 * voice-report switch and a log opener. The voice-report button only writes
 * open_check_voice_report as true to MMKV and shows a toast; nothing here sets it back to false.
 * The log button asks the chat-room service, when one is present, to open its log.
 */
package com.brarofen.usercenter.setting.activity;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.usercenter.ARouterUtil;
import com.brarofen.usercenter.R;

public class AppLogActivity extends BaseAppActivity {

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.uc_activity_log;
    }

    @Override
    protected void initViews() {


    }

    @Override
    protected void initListener() {
        this.findViewById(R.id.ivBack).setOnClickListener(v -> {
            finish();
        });
        this.findViewById(R.id.btCheckVoiceReport).setOnClickListener(v -> {
            MmkvDataUtils.getInstance().writeBoolean("open_check_voice_report", true);
            BaseToastUtils.getInstance().showToast("活跃上报已经开启视图模式");
        });
        this.findViewById(R.id.btOpenLogs).setOnClickListener(v -> {
            if (ARouterUtil.navigationChatRoomService() != null) {
                ARouterUtil.navigationChatRoomService().openAgoraLog();
            }
        });
    }

    @Override
    protected void initData() {

    }
}
