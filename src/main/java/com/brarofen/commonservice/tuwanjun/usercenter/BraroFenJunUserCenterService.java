package com.brarofen.commonservice.tuwanjun.usercenter;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of this app flavour.
 */
public interface BraroFenJunUserCenterService extends IProvider {
    void startComplaintsActivityActivity();

    void startBalanceActivity();
}
