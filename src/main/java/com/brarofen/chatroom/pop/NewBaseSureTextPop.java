/*
 * A two-button confirm popup that reuses its parent's constructor and layout and can swap its
 * content text while it is shown.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.widget.TextView;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.abs.PopClickInter;

/**
 * 取消/确定两键的确认弹窗（同 {@link RoomBaseSureTextPop}），内容可在显示中换掉。
 */
public class NewBaseSureTextPop extends RoomBaseSureTextPop {

    public NewBaseSureTextPop(Context con, String strTital, String strContent, String strQuXiao, String strQueDing, boolean ifShowTital, PopClickInter popClickInter) {
        super(con, strTital, strContent, strQuXiao, strQueDing, ifShowTital, popClickInter);
    }

    /**
     * Writes into the parent layout's tv_content view; the title and the buttons stay as they are.
     */
    public void updateContent(String content) {
        ((TextView) findViewById(R.id.tv_content)).setText(content);
    }
}
