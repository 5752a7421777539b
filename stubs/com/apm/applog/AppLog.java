/*
 * Stand-in for the APMPlus SDK's AppLog switches (an outside APM reporting service that can't be
 * had here): keeps the OAID/GAID collection switches.
 */
package com.apm.applog;

public class AppLog {
    private static boolean oaidEnabled = true;
    private static boolean gaidEnabled = true;

    public static void setOAIdEnabled(boolean enabled) {
        oaidEnabled = enabled;
    }

    public static void setGAIdEnabled(boolean enabled) {
        gaidEnabled = enabled;
    }
}
