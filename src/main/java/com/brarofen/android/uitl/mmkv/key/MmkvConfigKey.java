/*
 * Key names for the config store. MMKV_MMAPID names the store, which MmkvConfigUtils passes to
 * MmkvStore, and the remaining fields are keys inside it. Each key is a plain string, so a changed
 * value reads or writes a different entry.
 */
package com.brarofen.android.uitl.mmkv.key;

/**
 * Description: MMKV 的Config 配置管理的数据Key（与 common 模块的 MmkvConfigKey 使用同一个 mmap id 与同样的键值）
 */
public class MmkvConfigKey {
    public static String MMKV_MMAPID = "config";
    public static String CONFIGKEY_APP_OAID = "app_oaid";
    public static String CONFIGKEY_DAY_TIME = "day_time";
    public static String CONFIGKEY_SOCKETRESULTMAPPING = "socketResultMapping";
    public static String MMKV_DEVICE_MAC_ADDRESS = "device_mac_address";
    public static String CONFIGKEY_MP3_PATH = "mp3_path";
    /**
     * 用户选择的网络环境（NetEnv 的序号）
     */
    public static String CONFIGKEY_USERNET_TYPE = "user_net_type";
    // 调试开关
    public static String SWITCH_MOCK = "switch_mock";
    public static String SWITCH_SOCKET_MOCK = "switch_socket_mock";
    public static String SWITCH_WebView_DEBUG_MOCK = "switch_webview_debug_mock";
}
