/*
 * Shows a recharge tip whose title and body the caller sets after construction; one button closes
 * it.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 余额不足提示：标题与内容由 {@link #updateContent} 给出，“知道了”关闭。
 */
public class BaseRoomRechargeTipsPop extends BasePopupWindow {

    public BaseRoomRechargeTipsPop(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
    }

    /**
     * Each call replaces both texts. A caller can refill a shown pop or reuse one instance for a
     * different message.
     */
    public void updateContent(String title, String content) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_room_recharge_tips);
    }
}
