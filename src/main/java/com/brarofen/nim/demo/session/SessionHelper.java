/*
 * Opens a one-to-one chat with the given account through P2PMessageActivity.start, passing null
 * for its other two arguments.
 */
package com.brarofen.nim.demo.session;

import android.content.Context;

import com.brarofen.nim.activity.P2PMessageActivity;

/**
 * 打开会话页面
 */
public class SessionHelper {

    public static void startP2PSession(Context context, String account) {
        P2PMessageActivity.start(context, account, null, null);
    }
}
