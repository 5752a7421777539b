package com.brarofen.commonservice.lolgameapp.usercenter;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of this app flavour.
 */
public interface UserCenterService extends IProvider {
    void startComplaintsActivityActivity();

    void routerToBalanceActivity();
}
