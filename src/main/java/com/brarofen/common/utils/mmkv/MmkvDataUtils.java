/*
 * Process-wide singleton for the user-data MMKV store, whose id comes from MmkvDataKey.
 */
package com.brarofen.common.utils.mmkv;

import com.brarofen.common.utils.mmkv.key.MmkvDataKey;

/**
 * Description: MMKV 的 Data 用户数据存储
 */
public class MmkvDataUtils extends BaseMmkvUtils {
    private static volatile MmkvDataUtils instance;

    private MmkvDataUtils() {
        super(MmkvDataKey.MMKV_MMAPID);
    }

    /**
     * Built lazily under double-checked locking, like the other MMKV singletons.
     */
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
