package com.brarofen.aliplayer.demo.utils;

import com.brarofen.android.uitl.TimeUtils;

/**
 * Time helpers of the player screens.
 */
public class TimeUtil {

    /**
     * The current Beijing time in the given pattern, e.g. "yyyyMMdd".
     */
    public static String getBeijingNowTime(String pattern) {
        return TimeUtils.getBeijingNowTime(pattern);
    }
}
