package com.brarofen.usercenter.mine.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.usercenter.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * The wolf recharge screen's pay choice: shows the amount and what it buys (rechargeType 1
 * amethyst, else diamonds) and hands back the chosen way (1 WeChat, 2 Alipay, 3 balance) with the
 * amount; the screen places the order. No activity is tied to it (actid 0).
 */
public class BaseWolfRechargePayPop extends BasePopupWindow implements View.OnClickListener {

    /**
     * Told the chosen way of paying, the amount in yuan and the activity id.
     */
    public interface RechargePayBack {
        void rechargePayBack(int tag, int price, int actid);
    }

    private final RechargePayBack payBack;
    private int price;

    public BaseWolfRechargePayPop(Context context, RechargePayBack payBack) {
        super(context);
        this.payBack = payBack;
        setPopupGravity(Gravity.BOTTOM);
        findViewById(R.id.tvPayWechat).setOnClickListener(this);
        findViewById(R.id.tvPayAlipay).setOnClickListener(this);
        findViewById(R.id.tvPayBalance).setOnClickListener(this);
    }

    public void setData(int price, int rechargeType) {
        this.price = price;
        ((TextView) findViewById(R.id.tvPayAmount)).setText("￥" + price + (1 == rechargeType ? " 紫晶" : " 钻石"));
    }

    @Override
    public void onClick(View v) {
        dismiss();
        int id = v.getId();
        int tag = id == R.id.tvPayWechat ? 1 : id == R.id.tvPayAlipay ? 2 : 3;
        payBack.rechargePayBack(tag, price, 0);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.uc_pop_new_recharge_pay);
    }
}
