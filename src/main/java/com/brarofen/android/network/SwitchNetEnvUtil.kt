/*
 * Stores the chosen network environment as its enum ordinal in MMKV config storage and reads it
 * back, mapping it to integer codes for callers. Every getter derives its result from the single
 * value that switchCurNetEnv writes.
 */
package com.brarofen.android.network

import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.mmkv.key.MmkvConfigKey

object SwitchNetEnvUtil {


    @JvmStatic
    fun switchCurNetEnv(curEnv: NetEnv) {
        MmkvConfigUtils.getInstance().writeInt(MmkvConfigKey.CONFIGKEY_USERNET_TYPE, curEnv.ordinal)

    }

    @JvmStatic
    fun getCurEnvironmentTestAndProduct(): Int {
        // Only TEST yields 1; DEFAULT, PRODUCT and all other environments yield 0.
        return when (getCurNetEnv()) {
            NetEnv.TEST -> 1
            else -> 0
        }
    }

    @JvmStatic
    fun getCurEnvironmentTestAndProductPreRelease(): Int {
        // DEFAULT falls to the else branch, so it reports 0, the same code as PRODUCT.
        return when (getCurNetEnv()) {
            NetEnv.TEST -> 1
            NetEnv.PRODUCT -> 0
            NetEnv.PRE_RELEASE -> 2
            NetEnv.GAME_TEST_3 -> 3
            else -> 0
        }
    }

    /**
     * Reads the stored environment ordinal; unknown values fall back to [NetEnv.PRODUCT].
     */
    @JvmStatic
    fun getCurNetEnv(defaultNetEnv: NetEnv): NetEnv {
        // When nothing is stored, the given default's ordinal is read back, so that environment is
        // returned.
        return when (MmkvConfigUtils.getInstance()
            .readInt(MmkvConfigKey.CONFIGKEY_USERNET_TYPE, defaultNetEnv.ordinal)) {
            NetEnv.DEFAULT.ordinal -> NetEnv.DEFAULT
            NetEnv.TEST.ordinal -> NetEnv.TEST
            NetEnv.PRODUCT.ordinal -> NetEnv.PRODUCT
            NetEnv.PRE_RELEASE.ordinal -> NetEnv.PRE_RELEASE
            NetEnv.GAME_TEST_3.ordinal -> NetEnv.GAME_TEST_3
            else -> NetEnv.PRODUCT
        }
    }

    @JvmStatic
    fun getCurNetEnv(): NetEnv {
        // With no stored value this returns DEFAULT rather than PRODUCT.
        return getCurNetEnv(NetEnv.DEFAULT)
    }
}
