/*
 * String helpers for counting characters by display width.
 */
package com.brarofen.nim.uikit.common.util.string;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * 字数：中文等非 ASCII 字符算 2，ASCII 字符算 1
     */
    public static int counterChars(String str) {
        if (str == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            // Each UTF-16 unit above 0x7f counts 2, e.g. "ab中" gives 1+1+2 = 4; an emoji stored as
            // a surrogate pair gives 4.
            count += str.charAt(i) > 0x7f ? 2 : 1;
        }
        return count;
    }
}
