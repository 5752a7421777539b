package com.brarofen.yuewan.ui.popupwindow;

import android.content.Context;
import android.widget.TextView;

/**
 * 首页充值支付弹窗：{@link BaseRechargePayPop}（微信 1、支付宝 2，确认一次后关闭），把支付方式、
 * 金额和订单 id 交给 BaseRechargePayNewImpl；标题显示服务端给的金额文字。
 */
public class BaseRechargePayNewPop extends BaseRechargePayPop {

    public BaseRechargePayNewPop(Context context, BaseRechargePayNewImpl payBack, int id) {
        super(context, (way, money, actid) -> {
            if (payBack != null) {
                payBack.clickRechargePay(way, money, actid);
            }
        }, id);
    }

    /**
     * price is the amount to pay and money its text as the server gave it; type (1 for the
     * first-recharge offer, 2 otherwise) stays with the caller.
     */
    public void setData(float price, String money, int type) {
        setData(price, 0f);
        ((TextView) findViewById(com.brarofen.yuewan.R.id.cv_tv_pay_time)).setText("￥" + money);
    }

    public interface BaseRechargePayNewImpl {
        void clickRechargePay(int way, float money, int id);
    }
}
