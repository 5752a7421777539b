/*
 * Key names for MmkvDataUtils' store: MMKV_MMAPID names the store and the other fields are keys
 * within it. Each key is a plain string, so changing a value silently points reads and writes at a
 * different entry.
 */
package com.brarofen.android.uitl.mmkv.key;

/**
 * Description: MMKV 的data 下的数据Key（与 common 模块的 MmkvDataKey 使用同一个 mmap id 与同样的键值）
 */
public class MmkvDataKey {
    public static String MMKV_MMAPID = "data";
    public static String DATAKEY_IFISTEACHER = "ifIsTeacher";
    public static String DATAKEY_CURENT_AVATOR = "currentAvatar";
    public static String DATAKEY_CURENT_VIP = "currentVip";
    public static String DATAKEY_CURENT_UID = "currentUid";
    public static String DATAKEY_NAMESS = "namess";
    public static String DATAKEY_USER_NAME = "user_name";
    public static String DATAKEY_GAME_TABLEID = "game_tableid";
    public static String DATAKEY_REGISTER_TIME = "registerTime";
    public static String DATAKEY_GAME_FLOATWINDOW = "game_floatwindow";
}
