/*
 * Wraps one MMKV store, opened under its own id in multi-process mode, behind a lazily created
 * singleton. getInstance uses double-checked locking on a volatile field, so every caller shares
 * one object. The store itself is opened on the first read or write through the synchronized
 * mmkv(), not by getInstance. Each read, write and clear goes through that one store.
 */
package com.brarofen.group.mmkv;

import com.tencent.mmkv.MMKV;

/**
 * Description: MMKV 的 group 存储：群组与帖子页面的播放状态（如文件预览的自动播放位置），退出登录时清空
 */
public class MmkvGroupUtils {
    private static final String MMKV_MMAPID = "mmkv_group";
    private static volatile MmkvGroupUtils instance;
    private MMKV mmkv;

    private MmkvGroupUtils() {
    }

    public static MmkvGroupUtils getInstance() {
        if (instance == null) {
            synchronized (MmkvGroupUtils.class) {
                if (instance == null) {
                    instance = new MmkvGroupUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 首次读写时才打开，MMKV.initialize 须已在应用启动时调用
     */
    private synchronized MMKV mmkv() {
        if (mmkv == null) {
            mmkv = MMKV.mmkvWithID(MMKV_MMAPID, MMKV.MULTI_PROCESS_MODE);
        }
        return mmkv;
    }

    /**
     * defaultValue comes back when the key was never written.
     */
    public int readInt(String key, int defaultValue) {
        return mmkv().getInt(key, defaultValue);
    }

    public void writeInt(String key, int value) {
        mmkv().putInt(key, value);
    }

    /**
     * A key that was never written reads as false.
     */
    public boolean readBoolean(String key) {
        return mmkv().getBoolean(key, false);
    }

    public void writeBoolean(String key, boolean value) {
        mmkv().putBoolean(key, value);
    }

    /**
     * Removes every key in this store only, not in other MMKV stores.
     */
    public void clear() {
        mmkv().clearAll();
    }
}
