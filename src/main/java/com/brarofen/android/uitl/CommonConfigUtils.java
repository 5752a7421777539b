package com.brarofen.android.uitl;

/**
 * 进程内的全局配置状态（不持久化，App 重启后恢复默认）
 */
public class CommonConfigUtils {
    /**
     * 服务端下发的静默标记：为 true 时首页不弹各类弹窗
     */
    public static boolean ifIsSilent = false;
    /**
     * 数美设备 ID，SDK 回调后写入，请求头中带上
     */
    public static String shuMeiDeviceId = "";
    /**
     * 本次启动是否已弹过狼人杀 H5 弹窗
     */
    public static boolean ifHasShowWolfH5Pop = false;
}
