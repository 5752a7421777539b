/*
 * Process-wide singleton for the account-info MMKV store, whose id comes from MmkvInfoKey.
 */
package com.brarofen.common.utils.mmkv;

import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;

/**
 * Description: MMKV 的 Info 账号信息存储（cookie、token 等）
 */
public class MmkvInfoUtils extends BaseMmkvUtils {
    private static volatile MmkvInfoUtils instance;

    private MmkvInfoUtils() {
        super(MmkvInfoKey.MMKV_MMAPID);
    }

    /**
     * Built lazily under double-checked locking, so every caller shares one store handle.
     */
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
