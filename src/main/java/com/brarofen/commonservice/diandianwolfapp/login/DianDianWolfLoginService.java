/*
 * Login calls of this flavour: a build flag, an Intent handed back, and a route taking an int
 * flag.
 */
package com.brarofen.commonservice.diandianwolfapp.login;

import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of this app flavour.
 */
public interface DianDianWolfLoginService extends IProvider {
    boolean getCurrentBuildLogDebugType();

    Intent routerToNewBindingPhone();

    void routerToAmend(int isOneKeyLoginFlag);
}
