/*
 * Reuses the recharge pay pop for purchases. The parent's money and activity callback arguments
 * are dropped, and the item values given here are reported instead, together with the chosen pay
 * method.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brarofen.yuewan.ui.popupwindow.BaseRechargePayPop;

/**
 * 购买支付方式弹窗：yuewan 的 {@link BaseRechargePayPop}（微信 1、支付宝 2，确认一次后关闭），
 * 只显示价格，把支付方式、商品 id、支付类型和构造时给的开关交给 {@link BuyPayBack}。
 */
public class BaseBuyPayPop extends BaseRechargePayPop {

    public BaseBuyPayPop(Context context, int payId, int typeid, int price, boolean flag, BuyPayBack buyPayBack) {
        // The lambda captures payId, typeid and flag from the constructor, so each pop reports the
        // values it was built with. The trailing 0 is passed to the parent as given.
        super(context, (tag, money, actid) -> {
            if (buyPayBack != null) {
                buyPayBack.buyPayBack(tag, payId, typeid, flag);
            }
        }, 0);
        ((TextView) findViewById(com.brarofen.yuewan.R.id.cv_tv_pay_time)).setText("￥" + price);
        findViewById(com.brarofen.yuewan.R.id.cv_tv_pay_price).setVisibility(View.GONE);
    }

    public interface BuyPayBack {
        /**
         * @param tag 1 微信，2 支付宝
         */
        void buyPayBack(int tag, int payId, int typeid, boolean boo);
    }
}
