/*
 * Base for one named MMKV store: subclasses pass the mmap id, and every read or write goes through
 * mmkv(), which opens the store on first use.
 */
package com.brarofen.common.utils.mmkv;

import com.tencent.mmkv.MMKV;

/**
 * Description: 一个 MMKV 存储（mmap id）的读写。MMKV.initialize 在基础库的 AppLifecyclesImpl 里先执行，
 * 存储在首次读写时才打开
 */
public abstract class BaseMmkvUtils {
    private final String mmapId;
    /**
     * Stays null until the first read or write.
     */
    private MMKV mmkv;

    protected BaseMmkvUtils(String mmapId) {
        this.mmapId = mmapId;
    }

    /**
     * Synchronized so that two threads making the first call open the store only once;
     * multi-process mode lets other processes of the app share the same file.
     */
    protected synchronized MMKV mmkv() {
        if (mmkv == null) {
            mmkv = MMKV.mmkvWithID(mmapId, MMKV.MULTI_PROCESS_MODE);
        }
        return mmkv;
    }

    public void writeString(String key, String value) {
        mmkv().encode(key, value);
    }

    public void writeInt(String key, int value) {
        mmkv().encode(key, value);
    }

    public void writeLong(String key, long value) {
        mmkv().encode(key, value);
    }

    public void writeBoolean(String key, boolean value) {
        mmkv().encode(key, value);
    }

    public String readString(String key) {
        // A missing key reads as an empty string, not null.
        return mmkv().decodeString(key, "");
    }

    public int readInt(String key) {
        return readInt(key, 0);
    }

    public int readInt(String key, int defaultValue) {
        return mmkv().decodeInt(key, defaultValue);
    }

    public long readLong(String key) {
        // A missing key reads as 0.
        return mmkv().decodeLong(key, 0L);
    }

    public boolean readBoolean(String key) {
        return readBoolean(key, false);
    }

    public boolean readBoolean(String key, boolean defaultValue) {
        return mmkv().decodeBool(key, defaultValue);
    }

    public void removeValueForKey(String key) {
        mmkv().removeValueForKey(key);
    }

    /**
     * Erases every key in this mmap id only; other stores are untouched.
     */
    public void clear() {
        mmkv().clearAll();
    }
}
