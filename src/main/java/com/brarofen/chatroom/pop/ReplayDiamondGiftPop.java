/*
 * A popup that confirms a diamond-gift replay, with a title, a server message and a no-hint
 * checkbox. The caller sets the replay action through addDiamondCallBack.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * 钻石礼物重播确认：显示礼物名与服务器的提示。勾选“不再提示”后确定，写下 "REPLAY_GIFT_HINT"，
 * 以后直接重播。确定关闭并调重播回调，取消只关闭。
 */
public class ReplayDiamondGiftPop extends BasePopupWindow {

    /**
     * Stays null until addDiamondCallBack is called; confirm then only closes the popup.
     */
    private Runnable diamondCallBack;

    public ReplayDiamondGiftPop(String title, String pic, String message, Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(message);
        CheckBox noHint = findViewById(R.id.cb_replay_no_hint);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The flag is written only when the box is ticked and confirm is pressed; cancel never
            // writes it.
            if (noHint.isChecked()) {
                MmkvDataUtils.getInstance().writeBoolean("REPLAY_GIFT_HINT", true);
            }
            dismiss();
            // The callback runs after dismiss.
            if (diamondCallBack != null) diamondCallBack.run();
        });
    }

    /**
     * A later call replaces the earlier callback.
     */
    public void addDiamondCallBack(Runnable callBack) {
        this.diamondCallBack = callBack;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_replay_diamond);
    }
}
