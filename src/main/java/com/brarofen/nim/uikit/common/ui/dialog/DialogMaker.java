/*
 * Holds the one loading dialog shared by the chat module and dismisses it.
 */
package com.brarofen.nim.uikit.common.ui.dialog;

import android.app.Dialog;

/**
 * 私聊模块的加载中对话框：同一时刻只有一个
 */
public class DialogMaker {

    private static Dialog progressDialog;

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The reference is cleared even when the dialog was not showing, so a stale dialog is not
        // kept.
        progressDialog = null;
    }
}
