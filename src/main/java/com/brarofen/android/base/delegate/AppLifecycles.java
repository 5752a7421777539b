/*
 * Callbacks a module supplies so it can run its own work at the application's attachBaseContext,
 * onCreate and onTerminate steps.
 */
package com.brarofen.android.base.delegate;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 代理 {@link Application} 的生命周期；每个模块通过 ConfigModule 注册自己的实现
 */
public interface AppLifecycles {
    void attachBaseContext(@NonNull Context base);

    void onCreate(@NonNull Application application);

    void onTerminate(@NonNull Application application);
}
