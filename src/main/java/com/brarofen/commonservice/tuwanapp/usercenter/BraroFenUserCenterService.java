package com.brarofen.commonservice.tuwanapp.usercenter;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of this app flavour.
 */
public interface BraroFenUserCenterService extends IProvider {
    void startComplaintsActivityActivity();

    void startBalanceActivity();
}
