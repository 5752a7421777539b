/*
 * The constructor builds one component list from the context and shares it with a registry, which
 * answers lookups by class and region, and with a LifecycleDispatcher, which fans lifecycle
 * callbacks out to the components. The dispatcher reports each Activity passed to its onCreate,
 * and that Activity is kept only weakly so getMContext can hand it out later. getOptions returns
 * an object built once from the context.
 */
package com.huawei.agconnect.api.internal;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.huawei.agconnect.annotation.AutoCreated;
import com.huawei.agconnect.annotation.SharedInstance;
import com.huawei.agconnect.annotation.Singleton;
import com.huawei.agconnect.api.AGConnectApi;
import com.huawei.agconnect.api.Api;
import com.huawei.agconnect.api.component.ActivityLifecycle;
import com.huawei.agconnect.api.component.ApplicationLifecycle;
import com.huawei.agconnect.api.component.Component;
import com.huawei.agconnect.api.component.Options;

import java.lang.ref.WeakReference;
import java.util.List;

@AutoCreated
@Singleton
@SharedInstance
public class AGConnectApiImpl extends AGConnectApi {
    private static final String TAG = "AGC_AGConnectApiImpl";
    private final e options;
    private final LifecycleDispatcher lifecycle;
    private final c registry;
    /**
     * Written by the dispatcher's listener; it stays null until activityLifecycle().onCreate
     * receives a non-null Activity.
     */
    private WeakReference<Activity> activityRef;

    /**
     * Returns the same dispatcher instance as applicationLifecycle(), since it implements both
     * interfaces.
     */
    @Override
    public ActivityLifecycle activityLifecycle() {
        return lifecycle;
    }

    @Override
    public ApplicationLifecycle applicationLifecycle() {
        return lifecycle;
    }


    public AGConnectApiImpl(Context context) {
        Log.d(TAG, "AGConnectApiImpl#init");
        List<Component<? extends Api>> components = new b(context).b();
        this.registry = new c(components);
        // Each later onCreate(Activity) replaces the stored reference, so only the latest Activity
        // is kept.
        this.lifecycle = new LifecycleDispatcher(components, new LifecycleDispatcher.ActivityCreateListener() {
            @Override
            public void onActivityCreated(Activity activity) {
                activityRef = new WeakReference<>(activity);
            }
        });

        this.options = new e(context);
    }


    @Override
    public <T extends Api> ActivityLifecycle getActivityLifeCycle(Class<T> clz, String region) {
        return registry.a(clz, region);
    }

    @Override
    public <T extends Api> ApplicationLifecycle getApplicationLifecycle(Class<T> clz, String region) {
        return registry.b(clz, region);
    }

    @Override
    public <T extends Api> T getObject(Class<T> clz, String region) {
        return registry.c(clz, region);
    }

    @Override
    public <T extends Api> List<String> getComponents(Class<T> clazz) {
        return registry.a(clazz);
    }

    @Override
    public Options getOptions() {
        return options;
    }

    @Override
    public Activity getMContext() {
        // Reads the field once so the null check and get() use the same reference; get() can still
        // return null after the Activity is collected.
        WeakReference<Activity> ref = activityRef;
        if (ref != null) {
            return ref.get();
        }
        Log.e(TAG, "please call 'AGConnectApi.getInstance().activityLifecycle().onCreate()' in your main Activity#onCreate()");
        return null;
    }
}
