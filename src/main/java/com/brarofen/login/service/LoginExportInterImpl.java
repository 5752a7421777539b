/*
 * Implements DianDianLoginService for the login module. It keeps the Context passed to init, and
 * it routes to phone login after fetching phone info. It also forwards two routes to ModelYue and
 * builds the bind-phone Intent. initOnekyLogin and finishAuthActivity are empty, and
 * getCurrentBuildLogDebugType always returns false.
 */
package com.brarofen.login.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brarofen.common.router.login.ModelLogin;
import com.brarofen.common.router.yuewan.ModelYue;
import com.brarofen.common.utils.OneKeyUtils;
import com.brarofen.commonservice.diandianapp.login.DianDianLoginService;
import com.brarofen.login.activity.NewBindPhoneActivity;

public class LoginExportInterImpl implements DianDianLoginService {
    /**
     * Set only by init; it stays null until init runs.
     */
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void initOnekyLogin() {
    }

    @Override
    public void routerToLoginByOneKeyLoginUtils(Activity activity) {

        // The phone value delivered to the callback goes straight into the animated phone-login
        // route; the null return only satisfies the callback's return type.
        OneKeyUtils.flushPhoneInfo(3000, phone -> {
            ModelLogin.routerToPhoneLoginByAnim(activity,phone);
            return null;
        });

    }

    @Override
    public void finishAuthActivity() {

    }

    @Override
    public void routerToAmend(int isOneKeyLoginFlag) {
        ModelYue.routerToAmend(isOneKeyLoginFlag);
    }

    @Override
    public void routerToCheckPhoneNumActivity(String sign, String appkey) {
        ModelYue.routerToCheckPhoneNumActivity(sign,appkey);
    }

    @Override
    public Intent routerToNewBindingPhone() {
        // Depends on init having run: with mContext still null, building the Intent throws a
        // NullPointerException.
        return new Intent(mContext, NewBindPhoneActivity.class);
    }

    @Override
    public boolean getCurrentBuildLogDebugType() {
        return false;
    }
}
