/*
 * Loading dialog whose static show method builds, styles and shows a new instance each time, then
 * stores it in the static field. cancelDialog and isOnShowing act only on that stored, most recent
 * instance, so an earlier dialog shown by a previous call is no longer reachable through them.
 */
package com.brarofen.rn.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brarofen.rn.R;

/**
 * 加载loading dialog 弹窗组件
 */
public class RnLoadingDialog extends Dialog {
    /**
     * Holds only the latest dialog created by show; it stays set after cancel, so isOnShowing
     * relies on isShowing rather than on null.
     */
    public static RnLoadingDialog dialog;

    public RnLoadingDialog(Context context) {
        super(context);
    }

    public RnLoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static RnLoadingDialog show(Context context, CharSequence message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        dialog = new RnLoadingDialog(context, R.style.RNLoadingDialog);
        dialog.setTitle("");
        dialog.setContentView(R.layout.dialog_rn_loading);
        TextView msg = dialog.findViewById(R.id.message);
        // A null or empty message hides the text view, leaving only the loading layout.
        if (TextUtils.isEmpty(message)) {
            msg.setVisibility(View.GONE);
        } else {
            msg.setVisibility(View.VISIBLE);
            msg.setText(message);
        }
        // dialog参数设置
        dialog.setCanceledOnTouchOutside(cancelable); // 触摸外部是否退出
        Window window = dialog.getWindow();
        window.getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount =0.7f;//遮罩层透明度0~1
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        return dialog;
    }

    public static void cancelDialog(){
        // Any exception thrown while cancelling is swallowed.
        try {
            if (dialog != null && dialog.isShowing() ) {
                dialog.cancel();
            }
        }catch (Exception e){

        }
    }
    public static boolean isOnShowing(){
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

}
