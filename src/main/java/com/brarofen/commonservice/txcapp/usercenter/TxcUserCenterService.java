package com.brarofen.commonservice.txcapp.usercenter;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of this app flavour.
 */
public interface TxcUserCenterService extends IProvider {
    void startComplaintsActivityActivity();

    void startBalanceActivity();
}
