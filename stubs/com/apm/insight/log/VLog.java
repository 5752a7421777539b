/*
 * Stand-in for the APMPlus SDK's log cache (an outside APM reporting service that can't be had
 * here): keeps the cache limit; nothing is uploaded.
 */
package com.apm.insight.log;

import android.content.Context;

public class VLog {
    private static int maxSizeMb;

    public static void init(Context context, int maxSize) {
        maxSizeMb = maxSize;
    }
}
