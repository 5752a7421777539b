/*
 * Wraps TimeUtils to format the current time and dates, turns a second count into countdown text,
 * and decides whether two time strings are close enough for a gift combo or a repeated message.
 * Both window checks go through ifInInterval, which parses each string with NOW_PATTERN and
 * answers false for empty or unparseable input.
 */
package com.brarofen.chatroom.utils;

import android.text.TextUtils;

import com.brarofen.android.uitl.TimeUtils;

import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

/**
 * 房间里用到的时间工具：当前时间串、倒计时文案、连送与发言间隔的判断
 */
public class TimeUtil {

    /**
     * Both strings handed to ifInInterval must follow this layout; any other layout throws
     * ParseException and the check answers false.
     */
    private static final String NOW_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 连送礼物的间隔上限（毫秒）
     */
    private static final long BATTER_INTERVAL_MILLIS = 3 * 1000L;

    /**
     * 相同发言的间隔限制（毫秒）
     */
    private static final long SAME_MSG_INTERVAL_MILLIS = 3 * 60 * 1000L;

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 当前时间，yyyy-MM-dd HH:mm:ss
     */
    public static String getNowTime() {
        return TimeUtils.getNowString();
    }

    /**
     * 北京时间的当前时间
     */
    public static String getBeijingNowTime(String pattern) {
        return TimeUtils.getBeijingNowTime(pattern);
    }

    /**
     * 当前时间，用作文件名等的时间串：yyyyMMddHHmmss
     */
    public static String getCurrentData() {
        return TimeUtils.date2String(new Date(), "yyyyMMddHHmmss");
    }

    /**
     * 时分，HH:mm
     */
    public static String getTime(Date date) {
        return TimeUtils.date2String(date, "HH:mm");
    }

    /**
     * 秒数转倒计时文案 mm:ss，满一小时为 HH:mm:ss
     */
    public static String getCountDownTime(int seconds) {
        // Negative input is shown as 00:00 rather than with minus signs.
        if (seconds < 0) {
            seconds = 0;
        }
        // Example: 3725 seconds gives hour 1, minute 2, second 5, shown as 01:02:05; 125 seconds
        // gives hour 0 and so the short form 02:05.
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
    }

    /**
     * 两次送礼的时间间隔在连送时间内
     */
    public static boolean ifAllowBatter(String lastTime, String currentTime) {
        return ifInInterval(lastTime, currentTime, BATTER_INTERVAL_MILLIS);
    }

    /**
     * 两次发言的时间间隔在 3 分钟内
     */
    public static boolean ifIn3Min(String lastTime, String currentTime) {
        return ifInInterval(lastTime, currentTime, SAME_MSG_INTERVAL_MILLIS);
    }

    private static boolean ifInInterval(String startTime, String endTime, long intervalMillis) {
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return false;
        }
        try {
            long start = TimeUtils.string2Date(startTime, NOW_PATTERN).getTime();
            long end = TimeUtils.string2Date(endTime, NOW_PATTERN).getTime();
            // A current time earlier than the last time gives a negative gap and never counts;
            // both ends are inclusive, so strings exactly 3 seconds apart still allow a combo.
            long gap = end - start;
            return gap >= 0 && gap <= intervalMillis;
        } catch (ParseException e) {
            return false;
        }
    }
}
