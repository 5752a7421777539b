/*
 * Holds the Application as static globals for code that has no context. On init it stores the
 * application in both fields before calling DeviceUtils.initDeviceStatus, so readers see null
 * until init runs.
 */
package com.brarofen.android.core;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.brarofen.android.uitl.DeviceUtils;

public class AppContext {
    @SuppressLint("StaticFieldLeak")
    public static Context mAppContext;
    @SuppressLint("StaticFieldLeak")
    public static Application mApplication;

    public static void init(Application application) {
        AppContext.mAppContext = application;
        mApplication= application;
        DeviceUtils.initDeviceStatus(application);
    }
}
