/*
 * Stand-in for the Umeng U-Link SDK's MobclickLink (outside deep-link service, can't be had
 * here): with no link server, an install carries no parameters and no link.
 */
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class MobclickLink {

    public static void getInstallParams(Context context, boolean clipBoardEnabled, final UMLinkListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onInstall(new HashMap<>(), null));
    }

    public static void getInstallParams(Context context, UMLinkListener listener) {
        getInstallParams(context, true, listener);
    }

    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
    }
}
