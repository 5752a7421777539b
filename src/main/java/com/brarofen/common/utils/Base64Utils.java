package com.brarofen.common.utils;

import android.util.Base64;

/**
 * Base64 编码（不换行）；data 为 null 时为 null
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
