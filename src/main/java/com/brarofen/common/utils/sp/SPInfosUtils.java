/*
 * Access to the SharedPreferences file "sp_infos", opened on first use through the app's context.
 */
package com.brarofen.common.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarofen.android.core.AppContext;

/**
 * SharedPreferences "sp_infos" 存储：登录信息（早期版本，MMKV 之前）；现在只用来把旧数据迁到 MMKV
 */
public class SPInfosUtils {
    private static volatile SPInfosUtils instance;
    private SharedPreferences sp;

    private SPInfosUtils() {
    }

    public static SPInfosUtils getInstance() {
        if (instance == null) {
            synchronized (SPInfosUtils.class) {
                if (instance == null) {
                    instance = new SPInfosUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized lazy open; AppContext.mAppContext must be set before the first call.
     */
    private synchronized SharedPreferences sp() {
        if (sp == null) {
            sp = AppContext.mAppContext.getSharedPreferences("sp_infos", Context.MODE_PRIVATE);
        }
        return sp;
    }

    public String readString(String key) {
        // A missing key reads as an empty string.
        return sp().getString(key, "");
    }

    public void writeString(String key, String value) {
        // apply updates the in-memory copy at once, so the next readString sees the value, and
        // writes it to disk in the background.
        sp().edit().putString(key, value).apply();
    }

    public boolean readBoolean(String key) {
        return sp().getBoolean(key, false);
    }
}
