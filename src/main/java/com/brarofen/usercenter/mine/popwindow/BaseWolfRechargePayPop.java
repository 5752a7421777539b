package com.brarofen.usercenter.mine.popwindow;

import android.content.Context;
import android.widget.TextView;

import com.brarofen.usercenter.R;

/**
 * The wolf recharge screen's pay choice: {@link BaseNewRechargePayPop} (1 WeChat, 2 Alipay,
 * 3 balance) whose amount also says what it buys (rechargeType 1 amethyst, else diamonds). No
 * activity is tied to it (actid 0).
 */
public class BaseWolfRechargePayPop extends BaseNewRechargePayPop {

    /**
     * Told the chosen way of paying, the amount in yuan and the activity id.
     */
    public interface RechargePayBack {
        void rechargePayBack(int tag, int price, int actid);
    }

    public BaseWolfRechargePayPop(Context context, RechargePayBack payBack) {
        super(context, (tag, price) -> payBack.rechargePayBack(tag, price, 0));
    }

    public void setData(int price, int rechargeType) {
        setData(price);
        ((TextView) findViewById(R.id.tvPayAmount)).setText("￥" + price + (1 == rechargeType ? " 紫晶" : " 钻石"));
    }
}
