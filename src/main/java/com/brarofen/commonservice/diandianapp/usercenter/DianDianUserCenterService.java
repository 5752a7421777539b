/*
 * Other modules open user centre pages through it; only the withdrawals page takes a Context, and
 * only the order details page takes an argument, its id.
 */
package com.brarofen.commonservice.diandianapp.usercenter;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of the app's user centre pages (UserCenterExportInterImpl).
 */
public interface DianDianUserCenterService extends IProvider {
    void startBalanceActivity();

    void startOrderDetailsActivity(String orderId);

    void startComplaintsActivityActivity();

    void startIdcardFilledActivity();

    void startWithdrawalsActivity(Context context);
}
