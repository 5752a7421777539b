package com.brarofen.nim.utils;

import com.brarofen.android.uitl.PlatformUtil;

/**
 * 私聊模块按运行的平台（app）区分界面与功能
 */
public class ModelImUtils {

    /**
     * 平台号，如 "4"、"14"、"124"
     */
    public static String getPlatform() {
        return PlatformUtil.getPlatform();
    }

    /**
     * 乐园（平台号 124）
     */
    public static boolean isLeYuan() {
        return "124".equals(getPlatform());
    }

    /**
     * 用 txc 的界面
     */
    public static boolean isUseTxc() {
        return PlatformUtil.isUseTxcUI();
    }
}
