/*
 * Login calls that other modules make through the looked-up provider: one-key login setup and
 * routing, closing the auth page, and routes that either start pages or hand back an Intent.
 */
package com.brarofen.commonservice.diandianapp.login;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of the login module (LoginExportInterImpl).
 */
public interface DianDianLoginService extends IProvider {
    void initOnekyLogin();

    void routerToLoginByOneKeyLoginUtils(Activity activity);

    void finishAuthActivity();

    void routerToAmend(int isOneKeyLoginFlag);

    void routerToCheckPhoneNumActivity(String sign, String appkey);

    Intent routerToNewBindingPhone();

    boolean getCurrentBuildLogDebugType();
}
