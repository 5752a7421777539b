package com.brarofen.commonservice.lolgameapp.usercenter;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of this app flavour's user centre ("/lolgame_usercenter/UserCenterServiceImpl").
 */
public interface UserCenterService extends IProvider {
    void startComplaintsActivityActivity();

    void routerToBalanceActivity();
}
