/*
 * Application subclass that forwards attachBaseContext, onCreate and onTerminate to an
 * AppLifecycles delegate, wrapping the first two in paired AppAgent.onTrace start and end calls.
 * The delegate is built in attachBaseContext from the base context, so onCreate and onTerminate
 * forward only once it exists. In an isolated process onCreate returns before forwarding to the
 * delegate.
 */
package com.brarofen.android.base;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import com.bytedance.apm.agent.v2.InstructOperationSwitch;
import com.bytedance.apm.agent.v2.instrumentation.AppAgent;
import com.brarofen.android.base.delegate.AppDelegate;
import com.brarofen.android.base.delegate.AppLifecycles;

public class BaseApplication extends Application {
    private AppLifecycles mAppDelegate;

    public BaseApplication() {
        // Turns on the page-load switch before any lifecycle callback runs, then records an empty
        // start/end trace pair for construction.
        InstructOperationSwitch.sPageLoadSwitch = true;
        AppAgent.onTrace("<init>", true);
        AppAgent.onTrace("<init>", false);
    }

    @Override
    protected void attachBaseContext(Context base) {
        AppAgent.onTrace("attachBaseContext", true);
        super.attachBaseContext(base);
        AppAgent.onTrace("attachBaseContext", false);
        // The null check keeps a single delegate if attachBaseContext runs more than once.
        if (mAppDelegate == null) {
            this.mAppDelegate = new AppDelegate(base);
        }
        this.mAppDelegate.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        AppAgent.onTrace("onCreate", true);
        super.onCreate();
        if (isIsolated(Process.myUid())) return;
        if (mAppDelegate != null) {
            this.mAppDelegate.onCreate(this);
        }
        AppAgent.onTrace("onCreate", false);
    }

    /**
     * 是否运行在隔离进程中；低版本通过 uid 区间判断
     */
    public static boolean isIsolated(int uid) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Process.isIsolated();
        }
        // Below API 28, takes the per-user part of the uid and treats 90000 and above as isolated;
        // for example uid 1090005 gives 90005, which counts as isolated.
        return uid % 100000 >= 90000;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (mAppDelegate != null) {
            this.mAppDelegate.onTerminate(this);
        }
    }
}
