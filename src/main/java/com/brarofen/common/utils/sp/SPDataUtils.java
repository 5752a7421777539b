/*
 * Read-only access to the SharedPreferences file "sp_data", opened on first read through the app's
 * context.
 */
package com.brarofen.common.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarofen.android.core.AppContext;

/**
 * SharedPreferences "sp_data" 存储：用户数据（早期版本，MMKV 之前）；现在只用来把旧数据迁到 MMKV
 */
public class SPDataUtils {
    private static volatile SPDataUtils instance;
    private SharedPreferences sp;

    private SPDataUtils() {
    }

    public static SPDataUtils getInstance() {
        if (instance == null) {
            synchronized (SPDataUtils.class) {
                if (instance == null) {
                    instance = new SPDataUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized lazy open; AppContext.mAppContext must be set before the first read.
     */
    private synchronized SharedPreferences sp() {
        if (sp == null) {
            sp = AppContext.mAppContext.getSharedPreferences("sp_data", Context.MODE_PRIVATE);
        }
        return sp;
    }

    public boolean readBoolean(String key) {
        // A missing key reads as false.
        return sp().getBoolean(key, false);
    }
}
