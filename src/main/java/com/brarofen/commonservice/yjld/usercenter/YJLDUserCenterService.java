package com.brarofen.commonservice.yjld.usercenter;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of this app flavour.
 */
public interface YJLDUserCenterService extends IProvider {
    void startComplaintsActivityActivity();

    void startBalanceActivity();
}
