/*
 * Key strings for the MMKV store with id "info", covering token, Cookie (capitalised), account,
 * VIP uid, last input and search history.
 */
package com.brarofen.common.utils.mmkv.key;

/**
 * Description: 将info 下的各种的Key 进行定义处理
 */
public class MmkvInfoKey {
    public static String MMKV_MMAPID = "info";
    public static String INFOKEY_TOKEN = "token";
    public static String INFOKEY_COOKIE = "Cookie";
    public static String INFOKEY_ACCOUNT = "account";
    public static String INFOKEY_VIP_UID = "viperUid";
    public static String INFOKEY_LAST_INPUT = "lastInputStr";
    public static String INFOKEY_SEARCH_HISTORY = "searchHistory";

}
