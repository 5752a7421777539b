package com.brarofen.android.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.brarofen.android.base.ActivityLifecycle;
import com.brarofen.android.base.delegate.AppLifecycles;
import com.brarofen.android.ui.base.ConfigModule;
import com.brarofen.android.uitl.AppForegroundCallbacks;

import java.util.List;

/**
 * The base module's configuration: its app-level lifecycle handler sets up AppContext, MMKV,
 * toasts and the shared services, and its activity callbacks keep AppManager's activity stack and
 * tell AppForegroundCallbacks' listeners when the app comes to the foreground or goes to the back.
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
        lifecycles.add(AppForegroundCallbacks.getInstance());
    }

    @Override
    public int moduleInitPriority() {
        return 1;
    }
}
