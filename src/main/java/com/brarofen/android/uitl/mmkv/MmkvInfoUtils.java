/*
 * A lazily created singleton over the MMKV store named by MmkvInfoKey.MMKV_MMAPID; all reads and
 * writes come from MmkvStore.
 */
package com.brarofen.android.uitl.mmkv;

import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;

/**
 * Description: MMKV 的 info 存储：登录信息（Cookie 等），退出登录时清除
 */
public class MmkvInfoUtils extends MmkvStore {
    /**
     * volatile pairs with the locked second check in getInstance, so other threads see a finished
     * instance.
     */
    private static volatile MmkvInfoUtils instance;

    private MmkvInfoUtils() {
        super(MmkvInfoKey.MMKV_MMAPID);
    }

    public static MmkvInfoUtils getInstance() {
        if (instance == null) {
            synchronized (MmkvInfoUtils.class) {
                if (instance == null) {
                    instance = new MmkvInfoUtils();
                }
            }
        }
        return instance;
    }
}
