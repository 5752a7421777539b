/*
 * Builds an alert dialog with OK and Cancel buttons that report to a listener.
 */
package com.brarofen.nim.uikit.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * 带「确定」「取消」两个按钮的提示框
 */
public class EasyAlertDialogHelper {

    public interface OnDialogActionListener {
        void doCancelAction();

        void doOkAction();
    }

    public static AlertDialog createOkCancelDiolag(Context context, CharSequence title, CharSequence message,
                                                   boolean cancelable, OnDialogActionListener listener) {
        // The listener is only called when a button is clicked, so it must not be null if either
        // button can be pressed. Button labels come from the platform's own OK and Cancel strings.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.doOkAction())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.doCancelAction());
        // An empty or null title leaves the dialog without a title bar.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // The dialog is created but not shown; the caller calls show().
        return builder.create();
    }
}
