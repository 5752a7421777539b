/*
 * Asks whether to accept a game-table invitation and reports the answer through BaseSureBack. The
 * table id and game id are read once at construction and captured by both button listeners, so
 * later changes to the data object are not seen.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.chatroom.bean.typebean.TypeId33Type92Data;

import razerdp.basepopup.BasePopupWindow;

/**
 * 游戏桌邀请：显示邀请附言，接受或拒绝都带上桌号与游戏 id 交给 {@link BaseSureBack} 后关闭。
 */
public class BaseSelfTabInviteSureTextPop extends BasePopupWindow {

    public BaseSelfTabInviteSureTextPop(Context context, TypeId33Type92Data data, BaseSureBack baseSureBack) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setOutSideDismiss(false);
        // A null invitation yields table 0 and game 0 and the default invite text. The callbacks
        // still fire, and the receiver has to handle the zeros.
        int tableId = data == null ? 0 : data.getTableId();
        int gameId = data == null ? 0 : data.getGameid();
        ((TextView) findViewById(R.id.tv_content)).setText(data == null || data.getMsg() == null ? "邀请你加入游戏" : data.getMsg());
        findViewById(R.id.tv_quxiao).setOnClickListener(v -> {
            dismiss();
            // The pop is dismissed before the callback, so the callback may open another pop
            // without this one still showing.
            if (baseSureBack != null) baseSureBack.clickNo(tableId, gameId);
        });
        findViewById(R.id.tv_queding).setOnClickListener(v -> {
            dismiss();
            if (baseSureBack != null) baseSureBack.clickSure(tableId, gameId);
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.new_pop_self_tab_invite_text);
    }

    public interface BaseSureBack {
        void clickSure(int tableId, int gameid);

        void clickNo(int tableId, int gameid);
    }
}
