/*
 * Reuses the parent message-settings screen as it is, replacing only the layout it inflates and
 * asking for the white bar type.
 */
package com.brarofen.nim.ui.leyuanapp;

import com.brarofen.nim.R;
import com.brarofen.nim.activity.NimMessageSettingActivity;

/**
 * 乐园的私聊设置：与 NimMessageSettingActivity 同样的设置项，乐园的页面样式
 */
public class NimLyMessageSettingActivity extends NimMessageSettingActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.nim_ly_activity_message_setting;
    }

    @Override
    protected int setBarType() {
        return TYPE_BAR_WHITE;
    }
}
