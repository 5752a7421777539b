package com.brarofen.yuewan.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.brarofen.android.base.delegate.AppLifecycles;
import com.brarofen.android.ui.base.ConfigModule;

import java.util.List;

/**
 * Registers the app shell's app-level lifecycle handler and adds no activity lifecycle callbacks.
 * The shell starts last: its AppLifecyclesImpl uses what the other modules set up.
 */
public class GlobalConfiguration implements ConfigModule {

    @Override
    public void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles) {
    }

    @Override
    public int moduleInitPriority() {
        return 10;
    }

    @Override
    public void injectAppLifecycle(Context context, @NonNull List<AppLifecycles> lifecycles) {
        lifecycles.add(new AppLifecyclesImpl());
    }
}
