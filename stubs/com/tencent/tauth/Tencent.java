/*
 * Stand-in for the QQ open SDK's Tencent entry class (outside sign-in/share service, can't be had
 * here): keeps the permission flag the app sets.
 */
package com.tencent.tauth;

public class Tencent {
    private static boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public static boolean isPermissionGranted() {
        return permissionGranted;
    }
}
