package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 购买支付方式弹窗：显示价格，选择微信（1）或支付宝（2）后确认，把支付方式、商品 id、支付类型和
 * 构造时给的开关交给 {@link BuyPayBack}；确认一次后关闭。
 */
public class BaseBuyPayPop extends BasePopupWindow {

    private final int payId;
    private final int typeid;
    private final boolean flag;
    private final BuyPayBack buyPayBack;
    private final ImageView ivWx;
    private final ImageView ivAli;
    private int payType = 1;
    private boolean submitted = false;

    public BaseBuyPayPop(Context context, int payId, int typeid, int price, boolean flag, BuyPayBack buyPayBack) {
        super(context);
        this.payId = payId;
        this.typeid = typeid;
        this.flag = flag;
        this.buyPayBack = buyPayBack;
        setPopupGravity(Gravity.BOTTOM);
        ivWx = findViewById(R.id.iv_pay_wx);
        ivAli = findViewById(R.id.iv_pay_ali);
        ((TextView) findViewById(R.id.tv_pay_price)).setText("￥" + price);
        findViewById(R.id.ll_pay_wx).setOnClickListener(v -> choose(1));
        findViewById(R.id.ll_pay_ali).setOnClickListener(v -> choose(2));
        findViewById(R.id.tv_pay_sure).setOnClickListener(v -> {
            if (submitted) {
                return;
            }
            submitted = true;
            if (this.buyPayBack != null) {
                this.buyPayBack.buyPayBack(payType, this.payId, this.typeid, this.flag);
            }
            dismiss();
        });
        choose(1);
    }

    private void choose(int type) {
        payType = type;
        ivWx.setSelected(type == 1);
        ivAli.setSelected(type == 2);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.nim_pop_recharge_pay);
    }

    public interface BuyPayBack {
        /**
         * @param tag 1 微信，2 支付宝
         */
        void buyPayBack(int tag, int payId, int typeid, boolean boo);
    }
}
