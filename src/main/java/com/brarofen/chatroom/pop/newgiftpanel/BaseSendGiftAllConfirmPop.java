package com.brarofen.chatroom.pop.newgiftpanel;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brarofen.chatroom.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Second confirmation before a large gift or box send. The server's tips fill the content and its
 * remark the notice line; the check box "don't remind again" is sent back as giftNotice (1 when
 * checked, else 0). Sure dismisses and calls back; cancel dismisses and calls clickNo.
 */
public class BaseSendGiftAllConfirmPop extends BasePopupWindow implements View.OnClickListener {

    /**
     * Callers override the form they need: clickSure with the giftNotice chosen, or onSure / sure
     * when they retry with a fixed flag.
     */
    public interface BaseSureBack {
        default void clickSure(int giftNotice) {
        }

        default void clickNo() {
        }

        default void onSure() {
        }

        default void sure() {
        }
    }

    private final BaseSureBack sureBack;
    private TextView tv_content;
    private TextView tv_notice;
    private CheckBox cb_checkbox;

    public BaseSendGiftAllConfirmPop(Context context, BaseSureBack sureBack) {
        super(context);
        this.sureBack = sureBack;
        setPopupGravity(Gravity.CENTER);
        setOutSideDismiss(false);
        tv_content = findViewById(R.id.tv_content);
        tv_notice = findViewById(R.id.tv_notice);
        cb_checkbox = findViewById(R.id.cb_checkbox);
        findViewById(R.id.tv_quxiao).setOnClickListener(this);
        findViewById(R.id.tv_queding).setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_double_confirm);
    }

    /**
     * An empty remark hides the notice line.
     */
    public void updateContent(String tips, String remark) {
        tv_content.setText(tips);
        tv_notice.setText(remark);
        tv_notice.setVisibility(TextUtils.isEmpty(remark) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (sureBack == null) {
            return;
        }
        if (v.getId() == R.id.tv_queding) {
            sureBack.clickSure(cb_checkbox.isChecked() ? 1 : 0);
            sureBack.onSure();
            sureBack.sure();
        } else {
            sureBack.clickNo();
        }
    }
}
