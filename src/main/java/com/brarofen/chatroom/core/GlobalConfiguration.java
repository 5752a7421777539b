/*
 * Plugs this module into the ConfigModule mechanism: injectAppLifecycle appends one new
 * AppLifecycle to the list it is given, and injectActivityLifecycle leaves its list untouched.
 */
package com.brarofen.chatroom.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.brarofen.android.base.delegate.AppLifecycles;
import com.brarofen.android.ui.base.ConfigModule;

import java.util.List;

/**
 * 语音房模块的全局配置：注册本模块的 {@link AppLifecycle}，不添加 Activity 生命周期回调
 */
public class GlobalConfiguration implements ConfigModule {

    @Override
    public void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles) {
    }

    @Override
    public int moduleInitPriority() {
        return 5;
    }

    @Override
    public void injectAppLifecycle(Context context, @NonNull List<AppLifecycles> lifecycles) {
        // Each call adds a fresh AppLifecycle, so calling it twice on the same list adds two
        // entries.
        lifecycles.add(new AppLifecycle());
    }
}
