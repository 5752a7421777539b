package com.brarofen.android.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.brarofen.android.base.ActivityLifecycle;
import com.brarofen.android.base.delegate.AppLifecycles;
import com.brarofen.android.ui.base.ConfigModule;

import java.util.List;

/**
 * The base module's configuration: its app-level lifecycle handler sets up AppContext, MMKV,
 * toasts and the shared services, and its activity callbacks keep AppManager's activity stack.
 * It starts first, before every other module.
 */
public class GlobalConfiguration implements ConfigModule {

    @Override
    public void injectAppLifecycle(Context context, @NonNull List<AppLifecycles> lifecycles) {
        lifecycles.add(new AppLifecyclesImpl());
    }

    @Override
    public void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles) {
        lifecycles.add(ActivityLifecycle.INSTANCE);
    }

    @Override
    public int moduleInitPriority() {
        return 1;
    }
}
