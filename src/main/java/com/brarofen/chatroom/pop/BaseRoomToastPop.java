/*
 * Shows a confirmation with a message and two caller-labelled buttons (set through updataUi). Each
 * button first dismisses the pop, then calls BaseSureBack if one was given. The team data and the
 * click type are fixed at construction and passed back unchanged, so one callback can tell which
 * question was answered.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;

import razerdp.basepopup.BasePopupWindow;

/**
 * 房间里的确认提示：一句话加取消、确定两个按钮。确定把构造时给的车队数据交给
 * {@link BaseSureBack#clickSure}，取消调 {@link BaseSureBack#clickNo}；两者都带构造时给的点击类型（不给时为 0）。
 */
public class BaseRoomToastPop extends BasePopupWindow {

    private final PcTeamTypeid18Bean.DataBean dataBean;
    private final BaseSureBack baseSureBack;
    /**
     * Echoed to both callbacks so a shared BaseSureBack can tell several confirmations apart; the
     * three-argument constructor leaves it at 0.
     */
    private final int clickTypeID;

    public BaseRoomToastPop(Context context, PcTeamTypeid18Bean.DataBean dataBean, BaseSureBack baseSureBack) {
        this(context, dataBean, baseSureBack, 0);
    }

    public BaseRoomToastPop(Context context, PcTeamTypeid18Bean.DataBean dataBean, BaseSureBack baseSureBack, int clickTypeID) {
        super(context);
        this.dataBean = dataBean;
        this.baseSureBack = baseSureBack;
        this.clickTypeID = clickTypeID;
        setPopupGravity(Gravity.CENTER);
        // Tapping outside does not close the pop, so it can only close through one of the two
        // buttons and the callback always runs.
        setOutSideDismiss(false);
        findViewById(R.id.tv_quxiao).setOnClickListener(v -> {
            dismiss();
            if (this.baseSureBack != null) this.baseSureBack.clickNo(this.clickTypeID);
        });
        findViewById(R.id.tv_queding).setOnClickListener(v -> {
            dismiss();
            // dataBean goes back as given, including null when the caller passed none.
            if (this.baseSureBack != null) this.baseSureBack.clickSure(this.dataBean, this.clickTypeID);
        });
    }

    public void updataUi(String content, String strNo, String strSure) {
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        ((TextView) findViewById(R.id.tv_quxiao)).setText(strNo);
        ((TextView) findViewById(R.id.tv_queding)).setText(strSure);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_room_toast);
    }

    public interface BaseSureBack {
        void clickSure(PcTeamTypeid18Bean.DataBean dataBean, int clickTypeID);

        void clickNo(int clickTypeID);
    }
}
