/*
 * Two static helpers for strings handed to game pages: one Base64-encodes the UTF-8 bytes, the
 * other swaps emoji-range code points for a replacement string.
 */
package com.brarofen.cocos.service;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 交给游戏页的字符串处理：去掉表情、转成 Base64。
 */
public class CocosBridgeHelper {

    /**
     * UTF-8 字节的 Base64（不换行）；null 当作 ""。
     */
    public static String getBase64(String str) {
        if (str == null) {
            str = "";
        }
        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * 把表情（补充平面字符、杂项符号与装饰符号、变体选择符等）各换成 replacement。
     */
    public static String filterEmoji(String source, String replacement) {
        if (source == null || source.isEmpty()) {
            return source;
        }
        StringBuilder sb = new StringBuilder(source.length());
        int i = 0;
        while (i < source.length()) {
            // Steps by code point, so an emoji stored as a surrogate pair is replaced once, not
            // twice.
            int cp = source.codePointAt(i);
            int len = Character.charCount(cp);
            if (isEmoji(cp)) {
                sb.append(replacement);
            } else {
                sb.appendCodePoint(cp);
            }
            i += len;
        }
        return sb.toString();
    }

    /**
     * Example: a family emoji built from three people joined by two U+200D joiners becomes five
     * replacements; every code point from U+1F000 up counts, across all higher planes.
     */
    private static boolean isEmoji(int cp) {
        return cp >= 0x1F000
                || (cp >= 0x2600 && cp <= 0x27BF)
                || (cp >= 0x2B00 && cp <= 0x2BFF)
                || (cp >= 0xFE00 && cp <= 0xFE0F)
                || cp == 0x200D;
    }
}
