/*
 * Fans each Activity and Application lifecycle callback out to a fixed list of components. Every
 * method walks the list in order, asks each component for its activity or application lifecycle,
 * and forwards the call with the same arguments to any non-null one. Activity callbacks and the
 * one-argument onConfigurationChanged use getActivityLifecycle, while onCreate(Application),
 * onTerminate and the two-argument onConfigurationChanged use getApplicationLifecycle.
 * onCreate(Activity) also tells the owner listener about the Activity before any component sees
 * it.
 */
package com.huawei.agconnect.api.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.huawei.agconnect.api.Api;
import com.huawei.agconnect.api.component.ActivityLifecycle;
import com.huawei.agconnect.api.component.ApplicationLifecycle;
import com.huawei.agconnect.api.component.Component;

import java.util.List;

class LifecycleDispatcher implements ActivityLifecycle, ApplicationLifecycle {
    /**
     * Stored as given, not copied. It must be non-null, or every callback throws, and an empty
     * list makes every callback a no-op.
     */
    private final List<Component<? extends Api>> components;
    /**
     * Told about each non-null Activity in onCreate(Activity); it may be null, which that method
     * checks.
     */
    private final ActivityCreateListener owner;

    LifecycleDispatcher(List<Component<? extends Api>> components, ActivityCreateListener owner) {
        this.components = components;
        this.owner = owner;
    }

    @Override
    public void attachBaseContext(Context base) {
        for (Component component : components) {
            // The lifecycle is fetched again on each call rather than cached, so a component can
            // start or stop taking part between callbacks.
            ActivityLifecycle lifecycle = component.getActivityLifecycle();
            if (lifecycle != null) {
                // A throw from one component ends the loop, so components after it miss this
                // callback.
                lifecycle.attachBaseContext(base);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (Component component : components) {
            ActivityLifecycle lifecycle = component.getActivityLifecycle();
            if (lifecycle != null) {
                // requestCode, resultCode and data pass through untouched, including a null data
                // Intent.
                lifecycle.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    @Override
    public void onBackPressed() {
        for (Component component : components) {
            ActivityLifecycle lifecycle = component.getActivityLifecycle();
            if (lifecycle != null) {
                // Every component with an activity lifecycle is notified; none can consume the
                // back press, since the call returns void.
                lifecycle.onBackPressed();
            }
        }
    }

    /**
     * This overload goes to application lifecycles, unlike the one-argument version below, which
     * goes to activity lifecycles.
     */
    @Override
    public void onConfigurationChanged(Application application, Configuration newConfig) {
        for (Component component : components) {
            ApplicationLifecycle lifecycle = component.getApplicationLifecycle();
            if (lifecycle != null) {
                lifecycle.onConfigurationChanged(application, newConfig);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        for (Component component : components) {
            ActivityLifecycle lifecycle = component.getActivityLifecycle();
            if (lifecycle != null) {
                lifecycle.onConfigurationChanged(newConfig);
            }
        }
    }

    @Override
    public void onCreate(Activity context) {
        // The owner is told first, so the stored Activity already points at this one while
        // components run onCreate; a null Activity skips the owner but still reaches every
        // component.
        if (owner != null && context != null) {
            owner.onActivityCreated(context);
        }
        for (Component component : components) {
            ActivityLifecycle lifecycle = component.getActivityLifecycle();
            if (lifecycle != null) {
                lifecycle.onCreate(context);
            }
        }
    }

    @Override
    public void onCreate(Application application) {
        // Only components whose application lifecycle is non-null take part in this
        // application-level start.
        for (Component component : components) {
            ApplicationLifecycle lifecycle = component.getApplicationLifecycle();
            if (lifecycle != null) {
                lifecycle.onCreate(application);
            }
        }
    }

    @Override
    public void onDestroy() {
        for (Component component : components) {
            ActivityLifecycle lifecycle = component.getActivityLifecycle();
            if (lifecycle != null) {
                lifecycle.onDestroy();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        for (Component component : components) {
            ActivityLifecycle lifecycle = component.getActivityLifecycle();
            if (lifecycle != null) {
                lifecycle.onNewIntent(intent);
            }
        }
    }

    @Override
    public void onPause() {
        for (Component component : components) {
            ActivityLifecycle lifecycle = component.getActivityLifecycle();
            if (lifecycle != null) {
                lifecycle.onPause();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResult) {
        for (Component component : components) {
            ActivityLifecycle lifecycle = component.getActivityLifecycle();
            if (lifecycle != null) {
                lifecycle.onRequestPermissionsResult(requestCode, permission, grantResult);
            }
        }

    }

    @Override
    public void onRestart() {
        for (Component component : components) {
            ActivityLifecycle lifecycle = component.getActivityLifecycle();
            if (lifecycle != null) {
                lifecycle.onRestart();
            }
        }
    }

    @Override
    public void onResume() {
        for (Component component : components) {
            ActivityLifecycle lifecycle = component.getActivityLifecycle();
            if (lifecycle != null) {
                lifecycle.onResume();
            }
        }
    }

    @Override
    public void onStart() {
        for (Component component : components) {
            ActivityLifecycle lifecycle = component.getActivityLifecycle();
            if (lifecycle != null) {
                lifecycle.onStart();
            }
        }
    }

    @Override
    public void onStop() {
        for (Component component : components) {
            ActivityLifecycle lifecycle = component.getActivityLifecycle();
            if (lifecycle != null) {
                lifecycle.onStop();
            }
        }
    }

    @Override
    public void onTerminate(Application application) {
        // Forwarded to application lifecycles with the Application passed through.
        for (Component component : components) {
            ApplicationLifecycle lifecycle = component.getApplicationLifecycle();
            if (lifecycle != null) {
                lifecycle.onTerminate(application);
            }
        }

    }

    /**
     * Implemented by the anonymous listener in AGConnectApiImpl, which keeps the Activity in a
     * weak reference.
     */
    interface ActivityCreateListener {
        void onActivityCreated(Activity activity);
    }
}
