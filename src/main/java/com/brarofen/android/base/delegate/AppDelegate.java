/*
 * At construction, creates every ConfigModule named in the manifest meta-data, sorts them by
 * priority and lets each add to the shared app-lifecycle and activity-callback lists. It then
 * forwards attachBaseContext, onCreate and onTerminate to those lists. Because injection follows
 * the sort, a module with priority 0 adds its lifecycles before one with priority 10. Activity
 * callbacks are registered before the app lifecycles run on create, and unregistered before them
 * on terminate.
 */
package com.brarofen.android.base.delegate;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.brarofen.android.ui.base.ConfigModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 代理 {@link Application} 的生命周期：从 AndroidManifest.xml 的 meta-data 中找出各模块的
 * {@link ConfigModule}，按 moduleInitPriority 排序后收集并依次调用它们的 {@link AppLifecycles}
 */
public class AppDelegate implements AppLifecycles {
    /**
     * The meta-data value that marks its key as a ConfigModule class name.
     */
    private static final String MODULE_VALUE = "ConfigModule";

    private final List<AppLifecycles> mAppLifecycles = new ArrayList<>();
    private final List<Application.ActivityLifecycleCallbacks> mActivityLifecycles = new ArrayList<>();

    public AppDelegate(@NonNull Context context) {
        List<ConfigModule> modules = parseModules(context);
        for (ConfigModule module : modules) {
            module.injectAppLifecycle(context, mAppLifecycles);
            module.injectActivityLifecycle(context, mActivityLifecycles);
        }
    }

    private static List<ConfigModule> parseModules(Context context) {
        List<ConfigModule> modules = new ArrayList<>();
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                for (String key : appInfo.metaData.keySet()) {
                    // Calling equals on the constant means null or non-string values are skipped
                    // instead of throwing.
                    if (MODULE_VALUE.equals(appInfo.metaData.get(key))) {
                        // The key must be a fully qualified class name with a no-argument
                        // constructor.
                        modules.add((ConfigModule) Class.forName(key).getDeclaredConstructor().newInstance());
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Unable to find metadata to parse ConfigModule", e);
        } catch (ReflectiveOperationException | ClassCastException e) {
            // A ClassCastException here means the named class is not a ConfigModule.
            throw new RuntimeException("Unable to instantiate ConfigModule implementation", e);
        }
        // Ascending priority. Because Collections.sort is stable, modules with equal priority keep
        // the order in which the keys were read.
        Collections.sort(modules, Comparator.comparingInt(ConfigModule::moduleInitPriority));
        return modules;
    }

    @Override
    public void attachBaseContext(@NonNull Context base) {
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate(@NonNull Application application) {
        // Registering the callbacks first means activities started during the modules' onCreate
        // are already seen.
        for (Application.ActivityLifecycleCallbacks callbacks : mActivityLifecycles) {
            application.registerActivityLifecycleCallbacks(callbacks);
        }
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.onCreate(application);
        }
    }

    @Override
    public void onTerminate(@NonNull Application application) {
        for (Application.ActivityLifecycleCallbacks callbacks : mActivityLifecycles) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.onTerminate(application);
        }
    }
}
