/*
 * Process-wide singleton for the config MMKV store, which also holds the current session id.
 */
package com.brarofen.common.utils.mmkv;

import com.brarofen.common.utils.mmkv.key.MmkvConfigKey;

import java.util.UUID;

/**
 * Description: MMKV 的 Config 配置存储
 */
public class MmkvConfigUtils extends BaseMmkvUtils {
    /**
     * 本次启动的会话 id 存在 config 存储的这个 key 下，其它模块读同一个存储即可拿到
     */
    private static final String KEY_SESSION_ID = "session_id";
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

    /**
     * 生成新的会话 id（每次主进程启动调用一次）
     */
    public void createSessionId() {
        // A UUID with its dashes removed is 32 hex characters; each call overwrites the previous
        // id.
        writeString(KEY_SESSION_ID, UUID.randomUUID().toString().replace("-", ""));
    }

    /**
     * Returns an empty string if no id has ever been written to this store.
     */
    public String getSessionId() {
        return readString(KEY_SESSION_ID);
    }
}
