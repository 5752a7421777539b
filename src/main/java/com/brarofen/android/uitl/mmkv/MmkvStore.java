/*
 * Holds an mmap id, opens the matching MMKV instance on first use and forwards typed reads and
 * writes to it. Every access goes through mmkv(), so a store costs nothing until it is touched.
 * The single-argument reads fall back to the empty string, 0 or false.
 */
package com.brarofen.android.uitl.mmkv;

import com.tencent.mmkv.MMKV;

/**
 * 一个 MMKV 存储（按 mmap id 区分，多进程模式）的读写；MmkvConfigUtils、MmkvDataUtils、MmkvInfoUtils 各管一个
 */
public abstract class MmkvStore {
    private final String mmapId;
    /**
     * Guarded by mmkv()'s lock and assigned only there.
     */
    private MMKV mmkv;

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    MmkvStore(String mmapId) {
        this.mmapId = mmapId;
    }

    /**
     * 首次读写时才打开，MMKV.initialize 须已在应用启动时调用
     */
    protected synchronized MMKV mmkv() {
        if (mmkv == null) {
            // Multi-process mode lets other processes of the app open the same id and see the same
            // data.
            mmkv = MMKV.mmkvWithID(mmapId, MMKV.MULTI_PROCESS_MODE);
        }
        return mmkv;
    }

    public String readString(String key) {
        return readString(key, "");
    }

    public String readString(String key, String defaultValue) {
        return mmkv().getString(key, defaultValue);
    }

    public void writeString(String key, String value) {
        mmkv().putString(key, value);
    }

    public int readInt(String key) {
        return readInt(key, 0);
    }

    public int readInt(String key, int defaultValue) {
        return mmkv().getInt(key, defaultValue);
    }

    public void writeInt(String key, int value) {
        mmkv().putInt(key, value);
    }

    public boolean readBoolean(String key) {
        return readBoolean(key, false);
    }

    public boolean readBoolean(String key, boolean defaultValue) {
        return mmkv().getBoolean(key, defaultValue);
    }

    public void writeBoolean(String key, boolean value) {
        mmkv().putBoolean(key, value);
    }

    public void writeLong(String key, long value) {
        mmkv().putLong(key, value);
    }

    public void removeValueForKey(String key) {
        mmkv().removeValueForKey(key);
    }

    public void clear() {
        // clearAll wipes every key of this store only; stores with other ids are untouched.
        mmkv().clearAll();
    }
}
