/*
 * A top-aligned invite banner with a background chosen by the caller. updataUi fills the name, the
 * message and both button labels. Either button closes the banner and then calls back.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 小队邀请弹窗：显示邀请人昵称与附言，拒绝或同意交给 {@link BaseSureBack} 后关闭。
 * tag 存邀请人 uid，调用方用它找回同一个弹窗。
 */
public class BaseGameInvitePop extends BasePopupWindow {

    private final BaseSureBack baseSureBack;
    private String tag;

    /**
     * backgroundColorRes goes straight to setBackground, so callers pass a colour resource id.
     */
    public BaseGameInvitePop(Context context, int backgroundColorRes, BaseSureBack baseSureBack) {
        super(context);
        this.baseSureBack = baseSureBack;
        setPopupGravity(Gravity.TOP);
        setBackground(backgroundColorRes);
        findViewById(R.id.tv_quxiao).setOnClickListener(v -> {
            dismiss();
            if (this.baseSureBack != null) this.baseSureBack.clickNo();
        });
        findViewById(R.id.tv_queding).setOnClickListener(v -> {
            dismiss();
            if (this.baseSureBack != null) this.baseSureBack.clickSure();
        });
    }

    /**
     * Each view is looked up on every call. Passing null for a button label sets empty text rather
     * than keeping the layout's label.
     */
    public void updataUi(String nickname, String avatar, int sex, String msg, String strNo, String strSure) {
        ((TextView) findViewById(R.id.tv_name)).setText(nickname);
        ((TextView) findViewById(R.id.tv_content)).setText(msg);
        ((TextView) findViewById(R.id.tv_quxiao)).setText(strNo);
        ((TextView) findViewById(R.id.tv_queding)).setText(strSure);
    }

    /**
     * Nothing in this class reads the tag; it is only stored here and returned to the caller.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_game_invite);
    }

    public interface BaseSureBack {
        void clickSure();

        void clickNo();
    }
}
