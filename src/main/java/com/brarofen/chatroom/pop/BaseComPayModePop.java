/*
 * A bottom sheet of three payment modes. setUp, shared by both constructors, ticks the row whose
 * number equals payMode, shows the balance and wires each row to choose. choose reads the callback
 * field at tap time, so a callback swapped in through the setter gets the next tap.
 */
package com.brarofen.chatroom.pop;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 充值弹窗的支付方式选择：微信（1）、支付宝（2）、点点币余额（3，显示余额）。当前方式打勾；
 * 点一项把它交给 {@link RechargePayModeBack} 并关闭。挂在对话框上时用对话框的构造。
 */
public class BaseComPayModePop extends BasePopupWindow {

    private RechargePayModeBack payModeBack;

    public BaseComPayModePop(Context context, float dianBalance, int payMode, RechargePayModeBack payModeBack) {
        super(context);
        setUp(dianBalance, payMode, payModeBack);
    }

    public BaseComPayModePop(Context context, float dianBalance, int payMode, Dialog dialog, RechargePayModeBack payModeBack) {
        // This constructor attaches the pop to the given dialog; its context argument is not
        // passed on.
        super(dialog);
        setUp(dianBalance, payMode, payModeBack);
    }

    private void setUp(float dianBalance, int payMode, RechargePayModeBack back) {
        this.payModeBack = back;
        setPopupGravity(Gravity.BOTTOM);
        ((TextView) findViewById(R.id.tv_pay_mode_dian)).setText("点点币（余额 " + dianBalance + "）");
        // A payMode outside 1–3, such as 0, leaves no row ticked.
        findViewById(R.id.iv_pay_mode_wx).setSelected(payMode == 1);
        findViewById(R.id.iv_pay_mode_ali).setSelected(payMode == 2);
        findViewById(R.id.iv_pay_mode_dian).setSelected(payMode == 3);
        findViewById(R.id.ll_pay_mode_wx).setOnClickListener(v -> choose(1));
        findViewById(R.id.ll_pay_mode_ali).setOnClickListener(v -> choose(2));
        findViewById(R.id.ll_pay_mode_dian).setOnClickListener(v -> choose(3));
    }

    private void choose(int typeMode) {
        // Unlike the other pops here, this one calls back first and dismisses second. With no
        // callback, a tap only closes the sheet.
        if (payModeBack != null) {
            payModeBack.rechargePayModeBack(typeMode);
        }
        dismiss();
    }

    public void setRechargePayModeBack(RechargePayModeBack payModeBack) {
        this.payModeBack = payModeBack;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_com_pay_mode);
    }

    public interface RechargePayModeBack {
        void rechargePayModeBack(int typeMode);
    }
}
