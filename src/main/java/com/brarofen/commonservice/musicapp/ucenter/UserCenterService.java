/*
 * User centre calls of this flavour: logout from a given Activity, and two page routes without
 * arguments.
 */
package com.brarofen.commonservice.musicapp.ucenter;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of this app flavour.
 */
public interface UserCenterService extends IProvider {
    void loginOutAcount(Activity activity);

    void startComplaintsActivityActivity();

    void startLeaderApproveActivity();
}
