package com.brarofen.android.uitl.mmkv.key;

/**
 * Description: MMKV 的info 下的数据Key（与 common 模块的 MmkvInfoKey 使用同一个 mmap id 与同样的键值）
 */
public class MmkvInfoKey {
    public static String MMKV_MMAPID = "info";
    public static String INFOKEY_COOKIE = "Cookie";
    public static String INFOKEY_LAST_INPUT = "lastInputStr";
    /**
     * 礼物动画队列的长度上限
     */
    public static String INFOKEY_GIFT_QUEUE_NUM = "gift_queue_num";
}
