/*
 * One lazily created store for the chat module, backed by BaseMmkvUtils under the name im; the
 * private constructor leaves getInstance as the only way in.
 */
package com.brarofen.nim.mmkv;

import com.brarofen.common.utils.mmkv.BaseMmkvUtils;

/**
 * Description: MMKV 的私聊模块存储
 */
public class MmkvImUtils extends BaseMmkvUtils {
    private static volatile MmkvImUtils instance;

    private MmkvImUtils() {
        super("im");
    }

    /**
     * Double-checked locking: volatile keeps the unlocked read from seeing a half-built instance.
     */
    public static MmkvImUtils getInstance() {
        if (instance == null) {
            synchronized (MmkvImUtils.class) {
                if (instance == null) {
                    instance = new MmkvImUtils();
                }
            }
        }
        return instance;
    }
}
