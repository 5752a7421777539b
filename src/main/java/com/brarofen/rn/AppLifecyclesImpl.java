package com.brarofen.rn;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.annotation.NonNull;

import com.brarofen.android.base.delegate.AppLifecycles;
import com.brarofen.rn.dokit.DoKitManger;

/**
 * The RN module's start work: in a debuggable build the developer panel gets the RN Metro scan
 * entry. The React host itself starts lazily, when the first RN page mounts.
 */
public class AppLifecyclesImpl implements AppLifecycles {

    @Override
    public void attachBaseContext(@NonNull Context base) {
    }

    @Override
    public void onCreate(@NonNull Application application) {
        if ((application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            DoKitManger.init(application);
        }
    }

    @Override
    public void onTerminate(@NonNull Application application) {
    }
}
