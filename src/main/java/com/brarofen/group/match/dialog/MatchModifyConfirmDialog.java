/*
 * Shows a centred confirmation with cancel and confirm actions, each of which dismisses the dialog
 * and then calls the matching callback method if a callback was given. Outside taps do not close
 * it; the back key cancels it without calling either method.
 */
package com.brarofen.group.match.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brarofen.group.R;

/**
 * @description 修改比赛二次确认
 */
public class MatchModifyConfirmDialog extends Dialog {

    public interface Callback {

        void onCancel();

        void onConfirm();
    }

    public MatchModifyConfirmDialog(Context context, Callback callback) {
        super(context, R.style.MatchConfirmDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_match_modify_confirm, null);
        setContentView(view);
        setCanceledOnTouchOutside(false);

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (callback != null) callback.onCancel();
        });

        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            if (callback != null) callback.onConfirm();
        });

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width is 80% of the screen width in pixels, so a 1080 px wide screen gives 864 px.
            lp.width  = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            lp.dimAmount = 0.5f;
            window.setAttributes(lp);
        }
    }
}
