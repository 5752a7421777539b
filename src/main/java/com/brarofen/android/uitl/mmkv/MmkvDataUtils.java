/*
 * A lazily created singleton over the MMKV store named by MmkvDataKey.MMKV_MMAPID; all reads and
 * writes come from MmkvStore.
 */
package com.brarofen.android.uitl.mmkv;

import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;

/**
 * Description: MMKV 的 data 存储：用户数据（当前用户的资料与状态）
 */
public class MmkvDataUtils extends MmkvStore {
    /**
     * volatile pairs with the locked second check in getInstance, so other threads see a finished
     * instance.
     */
    private static volatile MmkvDataUtils instance;

    private MmkvDataUtils() {
        super(MmkvDataKey.MMKV_MMAPID);
    }

    public static MmkvDataUtils getInstance() {
        if (instance == null) {
            synchronized (MmkvDataUtils.class) {
                if (instance == null) {
                    instance = new MmkvDataUtils();
                }
            }
        }
        return instance;
    }
}
