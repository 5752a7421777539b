package com.brarofen.commonservice.newwolfapp.usercenter;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of this app flavour.
 */
public interface NewWolfUserCenterService extends IProvider {
    void startComplaintsActivityActivity();

    void startBalanceActivity();
}
