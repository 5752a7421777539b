/*
 * A bottom sheet that reads a recharge amount and, on confirm, closes and hands the amount to
 * RechargeClickItem together with the current recharge type; an amount that is missing, unparsable
 * or not above zero only shows a toast and keeps the sheet open.
 */
package com.brarofen.nim.gift.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.nim.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 余额不足时的充值弹窗：填写充值金额（元）后交给调用方去选支付方式。
 * rechargeType 为充值类型（0 钻石，1 紫晶），随金额一起交回；不是某个充值套餐，套餐 id 与礼物 id 都为 0。
 */
public class BaseGiftRechargePop extends BasePopupWindow {

    public interface RechargeClickItem {
        void clickRechargeItem(Integer itemId, float money, int rechargeType, int giftId);
    }

    private final RechargeClickItem clickItem;
    private final TextView tvTitle;
    private int rechargeType;

    /**
     * @param price 预填的充值金额（元），0 表示不预填
     */
    public BaseGiftRechargePop(Context context, RechargeClickItem clickItem, float price) {
        super(context);
        this.clickItem = clickItem;
        setPopupGravity(Gravity.BOTTOM);
        tvTitle = findViewById(R.id.tv_recharge_title);
        EditText etMoney = findViewById(R.id.et_recharge_money);
        // Only a positive price is prefilled, and it is written through String.valueOf, so 6f
        // shows as 6.0.
        if (price > 0) {
            etMoney.setText(String.valueOf(price));
        }
        findViewById(R.id.tv_recharge_sure).setOnClickListener(v -> {
            String text = etMoney.getText().toString().trim();
            float money = 0;
            try {
                // Empty text or a NumberFormatException leaves money at 0, which the next check
                // rejects; text such as 12.5 passes and is reported as 12.5.
                money = TextUtils.isEmpty(text) ? 0 : Float.parseFloat(text);
            } catch (NumberFormatException ignored) {
            }
            if (money <= 0) {
                BaseToastUtils.getInstance().showToast("请输入充值金额");
                return;
            }
            dismiss();
            this.clickItem.clickRechargeItem(0, money, rechargeType, 0);
        });
    }

    /**
     * Call this before showing: until then rechargeType stays 0 and the title keeps the layout's
     * text, and any value other than 1 gets the diamond title.
     */
    public void setRechargeType(int rechargeType) {
        this.rechargeType = rechargeType;
        tvTitle.setText(1 == rechargeType ? "紫晶充值" : "钻石充值");
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.nim_pop_gift_recharge);
    }
}
