/*
 * Shows a bottom sheet summarising a MatchItem before submission: its name, a "start - end" period
 * and its rule, with null fields shown as empty text. Back and submit both dismiss the dialog
 * first and then call the matching callback method, so the callback runs with the dialog already
 * closed; a null callback just closes it. Outside taps do not close it, but the back key still
 * cancels it without calling either method.
 */
package com.brarofen.group.match.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brarofen.group.R;
import com.brarofen.group.match.bean.MyMatchListBean;

/**
 * @description 比赛提交前确认
 */
public class MatchConfirmDialog extends Dialog {

    public interface ConfirmCallback {
        /** 返回修改 */
        void onBack();

        /** 确认提交 */
        void onConfirm();
    }

    public MatchConfirmDialog(Context context, MyMatchListBean.MatchItem item, ConfirmCallback callback) {
        super(context, R.style.MatchConfirmDialogStyle);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_match_confirm, null);
        setContentView(view);
        setCanceledOnTouchOutside(false);

        TextView tvName   = view.findViewById(R.id.tv_confirm_match_name);
        TextView tvPeriod = view.findViewById(R.id.tv_confirm_match_period);
        TextView tvRule   = view.findViewById(R.id.tv_confirm_match_rule);
        TextView tvBack   = view.findViewById(R.id.tv_confirm_back);
        TextView tvSubmit = view.findViewById(R.id.tv_confirm_submit);

        tvName.setText(item.getMatchName() != null ? item.getMatchName() : "");
        // 时间段：开始 - 结束
        String startPart = item.getMatchStartTime() != null ? item.getMatchStartTime() : "";
        String endPart   = item.getMatchEndTime()   != null ? item.getMatchEndTime()   : "";
        // A null start with end "22:00" shows " - 22:00", because the separator is always added.
        tvPeriod.setText(startPart + " - " + endPart);
        tvRule.setText(item.getMatchRule() != null ? item.getMatchRule() : "");

        tvBack.setOnClickListener(v -> {
            // Dismissing before the callback lets onBack open other UI without this dialog still
            // on screen.
            dismiss();
            if (callback != null) callback.onBack();
        });

        tvSubmit.setOnClickListener(v -> {
            dismiss();
            if (callback != null) callback.onConfirm();
        });

        // Full width at the bottom with a 0.5 dim, and a custom enter and exit animation applied
        // last.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width   = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height  = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.dimAmount = 0.5f;
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.Dialog_Bottom_Animator);
        }
    }
}
