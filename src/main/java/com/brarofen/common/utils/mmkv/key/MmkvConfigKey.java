/*
 * Holds the key strings for the MMKV store whose id is MMKV_MMAPID, "config". Callers read and
 * write values by passing these strings, so a stored value is found only by the exact same string,
 * including its case.
 */
package com.brarofen.common.utils.mmkv.key;

/**
 * Description: MMKV 的Config 配置管理的数据Key
 */
public class MmkvConfigKey {
    public static String MMKV_MMAPID = "config";
    public static String CONFIGKEY_APP_OAID = "app_oaid";
    public static String CONFIGKEY_TGID = "tgid";
    public static String CONFIGKEY_DAY_TIME = "day_time";
    public static String CONFIGKEY_SUBSCRIBE_TIME = "subscribe_time";
    public static String CONFIGKEY_RING = "ring";
    public static String CONFIGKEY_SB_NOTIFY_TOGGLE = "sb_notify_toggle";
    public static String CONFIGKEY_DOWNTIME_TOGGLE = "down_time_toggle";
    public static String CONFIGKEY_MUSIC_INDEX = "music_index";
    public static String CONFIGKEY_LAST_PLAYLIST = "last_play_list";
    public static String CONFIGKEY_MSG_IGNORE = "msg_ignore";
    public static String CONFIGKEY_DEVICE_TOKEN = "deviceToken";
    public static String CONFIGKEY_IF_AGREE_XIEYI = "IfAgreeXieYi";

    public static String CONFIGKEY_SOCKETRESULTMAPPING = "socketResultMapping";
    /**
     * The key string here is info_splash_game_switch, and storage goes by that string, not by the
     * field name.
     */
    public static String CONFIGKEY_STATUS_INFO_SPLASH_GAME_URL = "info_splash_game_switch";
    public static String CONFIGKEY_STATUS_BAR_NOTIFICATION_CONFIG = "status_bar_notification_config";
    public static String MMKV_DEVICE_MAC_ADDRESS = "device_mac_address";

    public static String CONFIGKEY_MUSIC_PROGRESS = "music_progress";
    public static String CONFIGKEY_MP3_PATH = "mp3_path";
    // 启动图相关配置
    public static String CONFIGKEY_SPLASH_PIC = "SPLASH_PIC";
    /**
     * Splash keys use upper-case strings, unlike the lower-case and camelCase keys above, and must
     * be written in that exact case.
     */
    public static String CONFIGKEY_SPLASH_SHOW_JUMP_URL = "SPLASH_SHOW_JUMP_URL";
    public static String CONFIGKEY_SPLASH_SHOW_JUMP_BTN = "SPLASH_SHOW_JUMP_BTN";
    public static String CONFIGKEY_SPLASH_SHOW_DOWN_BTN = "SPLASH_SHOW_DOWN_BTN";
    public static String CONFIGKEY_SPLASH_TIME = "SPLASH_TIME";
    public static String CONFIGKEY_SPLASH_PIC_MD5 = "SPLASH_PIC_MD5";
}
