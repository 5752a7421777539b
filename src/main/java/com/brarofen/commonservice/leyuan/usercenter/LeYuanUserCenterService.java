package com.brarofen.commonservice.leyuan.usercenter;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of this app flavour.
 */
public interface LeYuanUserCenterService extends IProvider {
    void startComplaintsActivityActivity();

    void startBalanceActivity();
}
