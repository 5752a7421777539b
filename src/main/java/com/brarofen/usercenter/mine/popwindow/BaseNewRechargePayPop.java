package com.brarofen.usercenter.mine.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.usercenter.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * The recharge screens' pay choice: shows the amount and hands back the chosen way (1 WeChat,
 * 2 Alipay, 3 balance) with the amount; the screen places the order.
 */
public class BaseNewRechargePayPop extends BasePopupWindow implements View.OnClickListener {

    /**
     * Told the chosen way of paying and the amount in yuan.
     */
    public interface RechargePayBack {
        void rechargePayBack(int tag, int price);
    }

    private final RechargePayBack payBack;
    private int price;

    public BaseNewRechargePayPop(Context context, RechargePayBack payBack) {
        super(context);
        this.payBack = payBack;
        setPopupGravity(Gravity.BOTTOM);
        findViewById(R.id.tvPayWechat).setOnClickListener(this);
        findViewById(R.id.tvPayAlipay).setOnClickListener(this);
        findViewById(R.id.tvPayBalance).setOnClickListener(this);
    }

    public void setData(int price) {
        this.price = price;
        ((TextView) findViewById(R.id.tvPayAmount)).setText("￥" + price);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        int id = v.getId();
        if (id == R.id.tvPayWechat) {
            payBack.rechargePayBack(1, price);
        } else if (id == R.id.tvPayAlipay) {
            payBack.rechargePayBack(2, price);
        } else if (id == R.id.tvPayBalance) {
            payBack.rechargePayBack(3, price);
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.uc_pop_new_recharge_pay);
    }
}
