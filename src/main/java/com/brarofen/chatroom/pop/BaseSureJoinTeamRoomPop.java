/*
 * Asks whether to return to an earlier team or room and forwards the yes or no answer to
 * BaseSureBack. The question text comes from the bean's game type, and both buttons dismiss before
 * calling back.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.chatroom.bean.HasGoTeamBean;

import razerdp.basepopup.BasePopupWindow;

/**
 * 问用户是否回到原来的队伍/房间：确定与取消交给 {@link BaseSureBack}。点外面不关闭。
 */
public class BaseSureJoinTeamRoomPop extends BasePopupWindow {

    private final BaseSureBack baseSureBack;

    public BaseSureJoinTeamRoomPop(Context context, HasGoTeamBean hasGoTeamBean, BaseSureBack baseSureBack) {
        super(context);
        this.baseSureBack = baseSureBack;
        setPopupGravity(Gravity.CENTER);
        // With a null bean or any game type other than 0, the room wording is used. Only type 0
        // gets the team wording.
        setOutSideDismiss(false);
        ((TextView) findViewById(R.id.tv_content)).setText(
                hasGoTeamBean != null && hasGoTeamBean.getGame_type() == 0 ? "是否回到原来的车队？" : "是否回到原来的房间？");
        findViewById(R.id.tv_quxiao).setOnClickListener(v -> {
            dismiss();
            // The callback has no arguments, so the receiver must keep whatever context it needs
            // for going back.
            if (this.baseSureBack != null) this.baseSureBack.clickNo();
        });
        findViewById(R.id.tv_queding).setOnClickListener(v -> {
            dismiss();
            if (this.baseSureBack != null) this.baseSureBack.clickSure();
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_sure_join_team_room);
    }

    public interface BaseSureBack {
        void clickSure();

        void clickNo();
    }
}
