package com.brarofen.commonservice.yjwolf.usercenter;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of this app flavour.
 */
public interface YJWolfUserCenterService extends IProvider {
    void startComplaintsActivityActivity();

    void startBalanceActivity();
}
