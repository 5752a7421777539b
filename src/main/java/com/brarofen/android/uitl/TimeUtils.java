/*
 * Formats, parses and converts times. Formatters come from a per-thread cache keyed by pattern, so
 * each thread reuses its own instance. Methods that take a pattern use the device's default zone.
 * The Beijing helpers build their own formatter fixed at GMT+08:00.
 */
package com.brarofen.android.uitl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间格式化与换算
 */
public class TimeUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final TimeZone BEIJING = TimeZone.getTimeZone("GMT+08:00");

    /**
     * Each thread has its own map, so two threads never use the same cached formatter; entries
     * live as long as the thread.
     */
    private static final ThreadLocal<java.util.Map<String, SimpleDateFormat>> FORMATS =
            ThreadLocal.withInitial(java.util.HashMap::new);

    /**
     * 本线程缓存的格式器（SimpleDateFormat 非线程安全）
     */
    public static SimpleDateFormat getSafeDateFormat(String pattern) {
        java.util.Map<String, SimpleDateFormat> map = FORMATS.get();
        SimpleDateFormat format = map.get(pattern);
        if (format == null) {
            // The locale is fixed when the formatter is first built for this thread and pattern.
            format = new SimpleDateFormat(pattern, Locale.getDefault());
            map.put(pattern, format);
        }
        return format;
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static String getNowString() {
        return millis2String(getNowMills(), getSafeDateFormat(DEFAULT_PATTERN));
    }

    /**
     * The caller's formatter is used as it is given, so it must not be shared between threads.
     */
    public static String millis2String(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    public static String date2String(Date date, String pattern) {
        return getSafeDateFormat(pattern).format(date);
    }

    public static Date string2Date(String time, String pattern) throws ParseException {
        // Throws ParseException when the text does not match the pattern.
        return getSafeDateFormat(pattern).parse(time);
    }

    /**
     * 北京时间的当前时间
     */
    public static String getBeijingNowTime(String pattern) {
        // Builds a new formatter on each call, because setting the zone on a cached one would
        // change it for every other caller of that pattern.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(BEIJING);
        return format.format(new Date());
    }

    /**
     * 两个 yyyy-MM-dd HH:mm:ss 时间相差的整小时数；解析失败时为 Long.MAX_VALUE
     */
    public static long calGapHours(String startTime, String endTime) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault());
            // Both times are parsed at the same fixed offset, so daylight saving in the device
            // zone does not change the gap.
            format.setTimeZone(BEIJING);
            long start = format.parse(startTime).getTime();
            long end = format.parse(endTime).getTime();
            // The order of the two times does not matter and the result truncates: 10:00:00 to
            // 12:59:59 gives 2.
            return Math.abs(end - start) / (60 * 60 * 1000L);
        } catch (Exception e) {
            // Null input also lands here.
            return Long.MAX_VALUE;
        }
    }

    /**
     * 当前年月，如 202408
     */
    public static String getCurrentYearMonth() {
        return date2String(new Date(), "yyyyMM");
    }

    /**
     * 当前年月日，如 20240815
     */
    public static String getCurrentYearMonthDay() {
        return date2String(new Date(), "yyyyMMdd");
    }

    /**
     * 毫秒时长显示为 分:秒，如 75000 -> 01:15；负数按 0
     */
    public static String timeStamp2Date(long durationMillis) {
        long totalSeconds = Math.max(0, durationMillis) / 1000;
        // Minutes are not folded into hours: 3725000 ms is 3725 s, shown as 62:05.
        return String.format(Locale.getDefault(), "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    /**
     * 秒数的显示文本（调用方加单位 s）；负数按 0
     */
    public static String getTimeByS(long seconds) {
        return String.valueOf(Math.max(0, seconds));
    }

    /**
     * 距结束时间（秒级时间戳）的剩余时长，如 “3天5小时”、“5小时20分钟”；已过期为 “已失效”
     */
    public static String geDressUptDistanceTime(long endTimeSeconds) {
        long left = endTimeSeconds - System.currentTimeMillis() / 1000;
        if (left <= 0) {
            return "已失效";
        }
        // For example 278400 s left gives 3 days, 5 hours and 20 minutes, shown as 3天5小时 with the
        // minutes dropped.
        long days = left / (24 * 3600);
        long hours = left % (24 * 3600) / 3600;
        long minutes = left % 3600 / 60;
        if (days > 0) {
            return days + "天" + hours + "小时";
        }
        if (hours > 0) {
            return hours + "小时" + minutes + "分钟";
        }
        // Less than a minute still shows 1分钟, for example with 30 s left.
        return Math.max(1, minutes) + "分钟";
    }
}
