package com.brarofen.nim.gift.pop;

import android.content.Context;

/**
 * The messaging screens' gift recharge pay choice: yuewan's {@link
 * com.brarofen.yuewan.ui.popupwindow.BaseRechargePayPop} (WeChat 1 or Alipay 2, confirmed once),
 * which also hands back the recharge item's id given to setData and the recharge type given to
 * the constructor.
 */
public class BaseRechargePayPop extends com.brarofen.yuewan.ui.popupwindow.BaseRechargePayPop {

    public interface RechargePayBack {
        void rechargePayBack(int payType, float money, int id, int rechargeType);
    }

    /** Adds the item's id to the choice; the recharge type travels as the pop's actid. */
    private static final class ItemPayBack implements com.brarofen.yuewan.ui.popupwindow.BaseRechargePayPop.RechargePayBack {
        private final RechargePayBack payBack;
        private int id;

        ItemPayBack(RechargePayBack payBack) {
            this.payBack = payBack;
        }

        @Override
        public void rechargePayBack(int tag, float price, int rechargeType) {
            payBack.rechargePayBack(tag, price, id, rechargeType);
        }
    }

    private final ItemPayBack itemPayBack;

    public BaseRechargePayPop(Context context, RechargePayBack payBack, int rechargeType) {
        this(context, new ItemPayBack(payBack), rechargeType);
    }

    private BaseRechargePayPop(Context context, ItemPayBack itemPayBack, int rechargeType) {
        super(context, itemPayBack, rechargeType);
        this.itemPayBack = itemPayBack;
    }

    public void setData(int id, float money, int giftId) {
        itemPayBack.id = id;
        setData(money, 0f);
    }
}
