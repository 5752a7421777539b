/*
 * Process-wide singleton for the MMKV store "cocos"; all reads and writes come from BaseMmkvUtils.
 */
package com.brarofen.common.utils.mmkv;

/**
 * Description: MMKV 的 Cocos 游戏配置存储
 */
public class MmkvCocosUtils extends BaseMmkvUtils {
    private static volatile MmkvCocosUtils instance;

    private MmkvCocosUtils() {
        super("cocos");
    }

    /**
     * Double-checked locking: volatile makes a fully built instance visible to other threads, and
     * the second check stops a second instance from being built.
     */
    public static MmkvCocosUtils getInstance() {
        if (instance == null) {
            synchronized (MmkvCocosUtils.class) {
                if (instance == null) {
                    instance = new MmkvCocosUtils();
                }
            }
        }
        return instance;
    }
}
