package com.brarofen.android.ui.base;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.brarofen.android.base.delegate.AppLifecycles;

import java.util.List;

/**
 * 模块的全局配置，在 AndroidManifest.xml 中以 meta-data（value 为 "ConfigModule"）声明，由 AppDelegate 收集
 */
public interface ConfigModule {

    /**
     * 注入模块的 {@link Application} 生命周期回调
     */
    void injectAppLifecycle(Context context, @NonNull List<AppLifecycles> lifecycles);

    /**
     * 注入模块的 Activity 生命周期回调
     */
    void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles);

    /**
     * 模块初始化顺序，数值小的先初始化
     */
    int moduleInitPriority();
}
