/*
 * Checks whether the current uid, read from MMKV, is in a fixed set of uids.
 */
package com.brarofen.android.uitl;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;

import java.util.Collections;
import java.util.Set;

/**
 * 内部测试用户的白名单（可在关于页长按切换服务器环境而不经服务端检查）。白名单里的账号不在本仓库里，
 * 名单为空：每个用户都要由服务端判断
 */
public class UsersWhitelistHelper {

    private static final Set<Integer> WHITE_UIDS = Collections.emptySet();

    public static boolean isWhiteUser() {
        // The set is empty, so this is false for every uid.
        return WHITE_UIDS.contains(MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID));
    }
}
