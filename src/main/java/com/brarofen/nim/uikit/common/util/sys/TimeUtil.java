/*
 * Formats times for chat screens, either as Beijing current time or as a relative label for a
 * timestamp.
 */
package com.brarofen.nim.uikit.common.util.sys;

import com.brarofen.android.uitl.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 私聊界面的时间显示
 */
public class TimeUtil {

    /**
     * 北京时间的当前时间，按 pattern 格式化
     */
    public static String getBeijingNowTime(String pattern) {
        // Delegates to the base library's TimeUtils with the same pattern.
        return TimeUtils.getBeijingNowTime(pattern);
    }

    /**
     * 消息与会话的时间：今天为 HH:mm，昨天为「昨天 HH:mm」，今年为 M月d日 HH:mm，更早为 yyyy年M月d日
     */
    public static String getTimeShowString2(long milliseconds) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(milliseconds);
        Date date = time.getTime();

        // Midnight today in the default time zone; yesterday's start is one day before it.
        Calendar todayStart = (Calendar) now.clone();
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        Calendar yesterdayStart = (Calendar) todayStart.clone();
        yesterdayStart.add(Calendar.DAY_OF_MONTH, -1);

        // The checks run from newest to oldest, so future timestamps also show as HH:mm. At 10:00
        // today, 23:15 yesterday gives "昨天 23:15", and a date earlier this year gives "3月5日
        // 08:00".
        if (!time.before(todayStart)) {
            return format(date, "HH:mm");
        } else if (!time.before(yesterdayStart)) {
            return "昨天 " + format(date, "HH:mm");
        } else if (time.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return format(date, "M月d日 HH:mm");
        }
        return format(date, "yyyy年M月d日");
    }

    private static String format(Date date, String pattern) {
        // A new formatter each call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
