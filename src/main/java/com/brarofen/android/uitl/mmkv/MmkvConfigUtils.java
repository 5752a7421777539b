/*
 * A lazily created singleton over the MMKV store named by MmkvConfigKey.MMKV_MMAPID, adding an int
 * write alias and a session id read to MmkvStore's methods.
 */
package com.brarofen.android.uitl.mmkv;

import com.brarofen.android.uitl.mmkv.key.MmkvConfigKey;

/**
 * Description: MMKV 的 config 存储：App 的配置与开关，退出登录后保留
 */
public class MmkvConfigUtils extends MmkvStore {
    private static final String KEY_SESSION_ID = "session_id";
    /**
     * volatile pairs with the locked second check in getInstance, so other threads see a finished
     * instance.
     */
    private static volatile MmkvConfigUtils instance;

    private MmkvConfigUtils() {
        super(MmkvConfigKey.MMKV_MMAPID);
    }

    public static MmkvConfigUtils getInstance() {
        if (instance == null) {
            synchronized (MmkvConfigUtils.class) {
                if (instance == null) {
                    instance = new MmkvConfigUtils();
                }
            }
        }
        return instance;
    }

    public void write(String key, int value) {
        // Same as writeInt.
        writeInt(key, value);
    }

    /**
     * 会话 id 由 common 模块的 MmkvConfigUtils 在启动时写入同一个 config 存储的同一个 key
     */
    public String getSessionId() {
        // Returns the empty string when nothing is stored, through readString's default.
        return readString(KEY_SESSION_ID);
    }
}
