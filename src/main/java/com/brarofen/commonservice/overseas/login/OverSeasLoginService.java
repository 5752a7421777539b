/*
 * Login calls of this flavour: a build flag, an Intent handed back, and an amend route taking an
 * int.
 */
package com.brarofen.commonservice.overseas.login;

import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of this app flavour.
 */
public interface OverSeasLoginService extends IProvider {
    boolean getCurrentBuildLogDebugType();

    Intent routerToNewBindingPhone();

    void routerToAmend(int isOneKeyLoginFlag);
}
