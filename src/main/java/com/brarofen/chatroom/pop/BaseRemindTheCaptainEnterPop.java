/*
 * A centered notice that shows the given content text and closes when confirm is tapped.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 队员提醒队长进入战局：显示提醒内容，“知道了”关闭。
 */
public class BaseRemindTheCaptainEnterPop extends BasePopupWindow {

    /**
     * content is shown as given; a null content leaves the text view empty.
     */
    public BaseRemindTheCaptainEnterPop(Context context, String content, int cid) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.new_pop_remind_the_captain_enter_text);
    }
}
