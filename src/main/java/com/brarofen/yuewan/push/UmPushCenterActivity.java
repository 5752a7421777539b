/*
 * Activity opened by the push SDK base class UmengNotifyClickActivity for a notification tap. In
 * onMessage it checks the stored cookie. When the cookie is empty it routes to phone login;
 * otherwise it routes to the home screen with the raw "body" extra. It finishes in both cases.
 */
package com.brarofen.yuewan.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.jaeger.library.StatusBarUtil;
import com.brarofen.common.router.login.ModelLogin;
import com.brarofen.common.router.yuewan.ModelYue;
import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.yuewan.R;
import com.umeng.message.UmengNotifyClickActivity;

public class UmPushCenterActivity extends UmengNotifyClickActivity {
    private static String TAG = UmPushCenterActivity.class.getName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipush);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String cookie = MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE);
        boolean isEmpty = TextUtils.isEmpty(cookie);
        // The raw payload string is passed on unparsed. It may be null if the extra is absent.
        String raw = intent.getStringExtra("body");
        if (isEmpty) {
            ModelLogin.routerToPhoneLoginNewTask();
            finish();
        } else {
            ModelYue.routerToHomeActivityWithFlag(Intent.FLAG_ACTIVITY_NEW_TASK, raw);
            finish();
        }
    }
}
