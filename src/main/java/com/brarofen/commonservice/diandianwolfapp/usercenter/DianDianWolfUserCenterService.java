package com.brarofen.commonservice.diandianwolfapp.usercenter;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of this app flavour.
 */
public interface DianDianWolfUserCenterService extends IProvider {
    void startComplaintsActivityActivity();

    void startBalanceActivity();
}
