/*
 * A centred confirm dialog with caller-supplied text and confirm label. Confirming runs a blocking
 * query of recent sessions, clears the unread count of each session that has any, and then
 * dismisses.
 */
package com.brarofen.nim.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.nim.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 一键已读的确认：确认后清掉所有会话的未读数
 */
public class ConfirmMsgsReadPop extends BasePopupWindow {

    public ConfirmMsgsReadPop(Context context, String content, String sureText) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        ((TextView) findViewById(R.id.tv_confirm_content)).setText(content);
        TextView tvSure = findViewById(R.id.tv_confirm_sure);
        tvSure.setText(sureText);
        findViewById(R.id.tv_confirm_cancel).setOnClickListener(v -> dismiss());
        tvSure.setOnClickListener(v -> {
            MsgService msgService = NIMClient.getService(MsgService.class);
            // A null result clears nothing, but the dialog still closes.
            List<RecentContact> recents = msgService.queryRecentContactsBlock();
            if (recents != null) {
                for (RecentContact recent : recents) {
                    // Every session type is included, team sessions as well as one-to-one, and
                    // sessions already at zero are left alone.
                    if (recent.getUnreadCount() > 0) {
                        msgService.clearUnreadCount(recent.getContactId(), recent.getSessionType());
                    }
                }
            }
            dismiss();
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.nim_pop_confirm_msgs_read);
    }
}
