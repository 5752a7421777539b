/*
 * Turns a byte array into an uppercase hex string by looking up each half-byte in the 16-entry
 * digit table and writing two characters per byte.
 */
package com.brarofen.android.uitl;

/**
 * 数据格式转换
 */
public class ConvertUtil {

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * 字节数组转十六进制字符串（每字节两位，大写，无分隔），null 或空数组为 ""
     */
    public static String bytes2HexString(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask after the shift removes sign extension. For example, byte 0xFF shifts to
            // -1, and & 0x0F makes it 15, which gives 'F'.
            chars[i * 2] = HEX_DIGITS[(bytes[i] >> 4) & 0x0F];
            chars[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0x0F];
        }
        return new String(chars);
    }
}
