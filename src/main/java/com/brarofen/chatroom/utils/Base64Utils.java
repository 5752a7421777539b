package com.brarofen.chatroom.utils;

import android.util.Base64;

/**
 * Base64 编码（不换行）
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        if (data == null) {
            return "";
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
