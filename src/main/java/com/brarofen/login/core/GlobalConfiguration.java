/*
 * Each method fills the list it is handed: injectAppLifecycle adds one new AppLifecyclesImpl per
 * call, injectActivityLifecycle adds nothing, and moduleInitPriority gives the fixed value 4.
 */
package com.brarofen.login.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.brarofen.android.base.delegate.AppLifecycles;
import com.brarofen.android.ui.base.ConfigModule;

import java.util.List;

/**
 * Registers this module's app-level lifecycle handler (one-key login set-up) and adds no activity
 * lifecycle callbacks.
 */
public class GlobalConfiguration implements ConfigModule {

    @Override
    public void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles) {
    }

    @Override
    public int moduleInitPriority() {
        return 4;
    }

    @Override
    public void injectAppLifecycle(Context context, @NonNull List<AppLifecycles> lifecycles) {
        lifecycles.add(new AppLifecyclesImpl());
    }
}
