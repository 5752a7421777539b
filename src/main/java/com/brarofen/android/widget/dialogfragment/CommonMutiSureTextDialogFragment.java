/*
 * Two-button confirmation dialog fragment with an optional title, content, and left and right
 * labels. updataUi stores the texts and rebinds them at once if the view exists; otherwise
 * onCreateView binds them, so updataUi may be called before or after showDialog. The left button
 * calls clickNo and the right button calls clickSure, each after dismissing. The OnDismissListener
 * hears every dismissal, including back presses and outside touches.
 */
package com.brarofen.android.widget.dialogfragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.brarofen.android.R;
import com.brarofen.android.basedialogfragment.basedialog.TWBaseDialogFragment;

/**
 * 通用确认弹窗（标题、内容、取消、确定）。updataUi 设置文字，showDialog 在传入的 Activity 上显示；
 * 左键回调 clickNo，右键回调 clickSure，两者都会关闭弹窗。
 */
public class CommonMutiSureTextDialogFragment extends DialogFragment {

    public interface BaseSureBack {
        void clickSure();

        void clickNo();
    }

    public interface OnDismissListener {
        void onDismiss(DialogFragment fragment);
    }

    private final Context mContext;
    private final boolean isOutSideDismiss;
    private final BaseSureBack sureBack;
    private OnDismissListener onDismissListener;

    private String title;
    private String content;
    private String leftText;
    private String rightText;

    public CommonMutiSureTextDialogFragment() {
        // Defaults used on recreation: no context, cancelable, no callback; the text fields stay
        // null until updataUi is called.
        this(null, true, null);
    }

    public CommonMutiSureTextDialogFragment(Context context, boolean isOutSideDismiss, BaseSureBack sureBack) {
        this.mContext = context;
        this.isOutSideDismiss = isOutSideDismiss;
        this.sureBack = sureBack;
        setCancelable(isOutSideDismiss);
    }

    /**
     * 无标题：内容、左键文字、右键文字。
     */
    public void updataUi(String content, String leftText, String rightText) {
        // A null title hides the title view.
        updataUi(null, content, leftText, rightText);
    }

    /**
     * 左键文字为空时只显示右键。
     */
    public void updataUi(String title, String content, String leftText, String rightText) {
        this.title = title;
        this.content = content;
        this.leftText = leftText;
        this.rightText = rightText;
        // Before onCreateView there is no view, so the texts wait in the fields until bindTexts
        // runs there.
        if (getView() != null) {
            bindTexts(getView());
        }
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void showDialog(String dialogTag) {
        TWBaseDialogFragment.showOnActivity(this, mContext, dialogTag);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(isOutSideDismiss);
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        View view = inflater.inflate(R.layout.base_dialog_muti_sure_text, container, false);
        bindTexts(view);
        view.findViewById(R.id.tv_left).setOnClickListener(v -> {
            // The dialog is dismissed before notifying, so both buttons close it whatever the
            // callback does.
            dismissAllowingStateLoss();
            if (sureBack != null) {
                sureBack.clickNo();
            }
        });
        view.findViewById(R.id.tv_right).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (sureBack != null) {
                sureBack.clickSure();
            }
        });
        return view;
    }

    private void bindTexts(View view) {
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvLeft = view.findViewById(R.id.tv_left);
        TextView tvRight = view.findViewById(R.id.tv_right);
        // An empty or null title or left label hides its view; the content is shown as given, even
        // when empty.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvLeft.setVisibility(TextUtils.isEmpty(leftText) ? View.GONE : View.VISIBLE);
        tvLeft.setText(leftText);
        // An empty or null right label falls back to the fixed text "确定", so the right button
        // always has a label.
        tvRight.setText(TextUtils.isEmpty(rightText) ? "确定" : rightText);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The super call runs first so the fragment finishes its own dismissal; the listener then
        // fires for button, back and outside dismissals alike.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }
}
