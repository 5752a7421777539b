/*
 * Login calls of this flavour, plus a switch that turns background music on or off by a boolean.
 */
package com.brarofen.commonservice.leyuan.login;

import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of this app flavour.
 */
public interface LeYuanLoginService extends IProvider {
    void flushBGMState(boolean play);

    boolean getCurrentBuildLogDebugType();

    Intent routerToNewBindingPhone();

    void routerToAmend(int isOneKeyLoginFlag);
}
