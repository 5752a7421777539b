package com.brarofen.commonservice.diandianwolfvoiceapp.usercenter;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of this app flavour.
 */
public interface DianDianWolfVoiceUserCenterService extends IProvider {
    void startComplaintsActivityActivity();

    void startBalanceActivity();
}
