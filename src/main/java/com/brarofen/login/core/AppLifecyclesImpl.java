/*
 * Runs app start-up work for the login module; only onCreate does anything, while
 * attachBaseContext and onTerminate are left empty.
 */
package com.brarofen.login.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.brarofen.android.base.delegate.AppLifecycles;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.uitl.onelogin.OneKeyLogin;

public class AppLifecyclesImpl implements AppLifecycles {
    @Override
    public void attachBaseContext(@NonNull Context base) {

    }

    @Override
    public void onCreate(@NonNull Application application) {
        // One-key login is initialized only when the boolean stored under key IfAgreeXieYi reads
        // true; otherwise onCreate returns without calling OneKeyLogin.init.
        if (MmkvConfigUtils.getInstance().readBoolean("IfAgreeXieYi")) {
            //一键登录信息初始化
            OneKeyLogin.init(AppContext.mAppContext, "YOUR_ONE_LOGIN_APP_ID");
        }
    }

    @Override
    public void onTerminate(@NonNull Application application) {

    }
}
