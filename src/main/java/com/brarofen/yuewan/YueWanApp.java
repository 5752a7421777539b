/*
 * Keeps one static Application passed to setApplication; getInstance returns null until that call
 * has been made.
 */
package com.brarofen.yuewan;

import android.app.Application;

import com.brarofen.android.base.BaseApplication;

/**
 * 应用入口；各模块的初始化由 BaseApplication 的 AppDelegate 完成，这里只保存全局的 Application
 */
public class YueWanApp extends BaseApplication {
    private static Application sApplication;

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static Application getInstance() {
        return sApplication;
    }
}
