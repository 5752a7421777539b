/*
 * Stand-in for the JPush SDK's JPushInterface (outside push service, can't be had here): keeps the
 * debug flag; no registration id is ever given, as no push server can be reached.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }

    public static boolean isPushStopped(Context context) {
        return true;
    }
}
