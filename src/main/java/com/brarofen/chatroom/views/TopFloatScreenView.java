/*
 * Shows, in a FrameLayout built in code, one line of text about a user entering the room, and
 * signals when the text is in place.
 */
package com.brarofen.chatroom.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarofen.chatroom.bean.TeamType33BoxBean;

/**
 * 顶部飘屏：用户进房间的一条信息。update 填好文字后回调 onReady，TopBoxView 再开始飘屏动画。
 */
public class TopFloatScreenView extends FrameLayout {

    private final TextView tvContent;

    public TopFloatScreenView(Context context) {
        super(context);
        tvContent = new TextView(context);
        tvContent.setTextColor(Color.WHITE);
        tvContent.setBackgroundColor(0x99000000);
        tvContent.setPadding(24, 8, 24, 8);
        tvContent.setSingleLine(true);
        addView(tvContent, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
    }

    /**
     * @param self    进房用户的身份（TeamType33BoxBean.data.self）
     * @param onReady 内容就绪后调用
     */
    public void update(int self, TeamType33BoxBean bean, Runnable onReady) {
        // A null bean, null data or null userinfo each end as empty text, so the previous line is
        // always replaced.
        String userinfo = bean == null || bean.getData() == null ? null : bean.getData().getUserinfo();
        tvContent.setText(userinfo == null ? "" : userinfo);
        // self is kept as the text view's tag, where callers can read it back with getTag.
        tvContent.setTag(self);
        // onReady runs synchronously right after the text is set, before the view has been
        // measured with the new text.
        if (onReady != null) {
            onReady.run();
        }
    }
}
