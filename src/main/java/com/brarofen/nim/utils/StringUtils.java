/*
 * Null-tolerant string helpers: an emptiness test and a join that turns a null collection into an
 * empty string.
 */
package com.brarofen.nim.utils;

import java.util.Collection;

/**
 * 字符串小工具
 */
public class StringUtils {

    /**
     * null 或空串
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 用 separator 连接各项（各项取 toString，null 项为空串）；集合为 null 时为空串
     */
    public static String join(Collection<?> items, String separator) {
        if (items == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        // The separator goes before every item except the first, so items a, null, b joined with
        // "," give "a,,b", and an empty collection gives "".
        for (Object item : items) {
            if (!first) {
                builder.append(separator);
            }
            first = false;
            if (item != null) {
                builder.append(item);
            }
        }
        return builder.toString();
    }
}
