package com.brarofen.commonservice.overseas.usercenter;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of this app flavour.
 */
public interface OverSeasUserCenterService extends IProvider {
    void startComplaintsActivityActivity();

    void startBalanceActivity();
}
