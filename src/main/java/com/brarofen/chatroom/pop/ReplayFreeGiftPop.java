/*
 * A popup that confirms a free-gift replay; the replay action is supplied later through
 * addFreeCallBack.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.brarofen.android.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 免费礼物重播确认：确定关闭并调重播回调，取消只关闭。
 */
public class ReplayFreeGiftPop extends BasePopupWindow {

    /**
     * While this is null, confirm only dismisses the popup.
     */
    private Runnable freeCallBack;

    public ReplayFreeGiftPop(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            // The callback runs after the popup has closed.
            if (freeCallBack != null) freeCallBack.run();
        });
    }

    /**
     * Each call replaces the previous callback.
     */
    public void addFreeCallBack(Runnable callBack) {
        this.freeCallBack = callBack;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_replay_free);
    }
}
