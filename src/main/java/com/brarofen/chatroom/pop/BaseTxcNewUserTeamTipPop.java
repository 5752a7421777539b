/*
 * Shows a one-time team-room tip that closes when its button is tapped.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.brarofen.android.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 新用户第一次进组队房时的一次性说明，“知道了”关闭。
 */
public class BaseTxcNewUserTeamTipPop extends BasePopupWindow {

    public BaseTxcNewUserTeamTipPop(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        // Gravity and the listener are the only setup; nothing is read or stored.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_txc_new_user_team_tip);
    }
}
