package com.brarofen.nim.gift.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.nim.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 选择支付方式（1 微信，2 支付宝）并确认充值：把支付方式、金额、充值项 id 与充值类型交回调用方。
 * 金额与充值项由 setData 给出，确认一次后关闭。
 */
public class BaseRechargePayPop extends BasePopupWindow {

    public interface RechargePayBack {
        void rechargePayBack(int payType, float money, int id, int rechargeType);
    }

    private final RechargePayBack payBack;
    private final int rechargeType;
    private final ImageView ivWx;
    private final ImageView ivAli;
    private final TextView tvPrice;
    private int payType = 1;
    private int id;
    private float money;
    private boolean submitted = false;

    public BaseRechargePayPop(Context context, RechargePayBack payBack, int rechargeType) {
        super(context);
        this.payBack = payBack;
        this.rechargeType = rechargeType;
        setPopupGravity(Gravity.BOTTOM);
        ivWx = findViewById(R.id.iv_pay_wx);
        ivAli = findViewById(R.id.iv_pay_ali);
        tvPrice = findViewById(R.id.tv_pay_price);
        findViewById(R.id.ll_pay_wx).setOnClickListener(v -> choose(1));
        findViewById(R.id.ll_pay_ali).setOnClickListener(v -> choose(2));
        findViewById(R.id.tv_pay_sure).setOnClickListener(v -> {
            if (submitted) {
                return;
            }
            submitted = true;
            payBack.rechargePayBack(payType, money, id, this.rechargeType);
            dismiss();
        });
        choose(1);
    }

    private void choose(int type) {
        payType = type;
        ivWx.setSelected(type == 1);
        ivAli.setSelected(type == 2);
    }

    public void setData(int id, float money, int giftId) {
        this.id = id;
        this.money = money;
        tvPrice.setText("￥" + money);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.nim_pop_recharge_pay);
    }
}
