package com.brarofen.post.pop;

import android.content.Context;

/**
 * The chat room's confirm pop (title, text, cancel and confirm buttons) set up at once: hint,
 * content, the left (cancel) and right (confirm) texts, and whether a tap outside closes it.
 */
public class BaseTxcSureTextPop extends com.brarofen.chatroom.pop.BaseTxcSureTextPop {

    public BaseTxcSureTextPop(Context con, String hint, String content, String leftStr, String rightStr,
                              boolean dismissWhenTouchOutside, BaseSureBack backs) {
        super(con, dismissWhenTouchOutside, backs);
        updataUi(hint, content, leftStr, rightStr);
    }

    public interface BaseSureBack extends com.brarofen.chatroom.pop.BaseTxcSureTextPop.BaseSureBack {
    }
}
