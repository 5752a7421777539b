/*
 * Dialog fragment that prompts for identity verification, inflated from base_dialog_user_verified.
 * The confirm button looks up CommonUserCenterService through ARouter, starts its authentication
 * activity if the service is found, and dismisses the dialog; cancel only dismisses. On each
 * dismissal, onDismiss reports verifiedResult(false) and then calls the OnDismissListener. That
 * false therefore only means this dialog closed, not how verification ended.
 */
package com.brarofen.android.widget.dialogfragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brarofen.android.R;
import com.brarofen.android.basedialogfragment.basedialog.TWBaseDialogFragment;
import com.brarofen.commonservice.usercenter.CommonUserCenterService;

/**
 * 实名认证提示弹窗。"去认证"打开用户中心的实名认证页；取消或关闭时回调 verifiedResult(false)，
 * 认证结果由认证页自身处理。
 */
public class UserVerifiedDialogFragment extends DialogFragment {

    public interface VerifiedBack {
        void verifiedResult(boolean verifiedResult);
    }

    public interface OnDismissListener {
        void onDismiss(DialogFragment fragment);
    }

    private final Context mContext;
    private final boolean isOutSideDismiss;
    private final VerifiedBack verifiedBack;
    private OnDismissListener onDismissListener;

    public UserVerifiedDialogFragment() {
        this(null, true, null);
    }

    public UserVerifiedDialogFragment(Context context) {
        this(context, true, null);
    }

    public UserVerifiedDialogFragment(Context context, boolean isOutSideDismiss) {
        this(context, isOutSideDismiss, null);
    }

    /**
     * isOutSideDismiss controls whether back and outside touches close the dialog and whether the
     * cancel button is visible.
     */
    public UserVerifiedDialogFragment(Context context, boolean isOutSideDismiss, VerifiedBack verifiedBack) {
        this.mContext = context;
        this.isOutSideDismiss = isOutSideDismiss;
        this.verifiedBack = verifiedBack;
        setCancelable(isOutSideDismiss);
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
        View view = inflater.inflate(R.layout.base_dialog_user_verified, container, false);
        View tvCancel = view.findViewById(R.id.tv_cancel);
        // Without outside dismissal the cancel button is hidden, so confirm is the only button
        // that closes the dialog.
        tvCancel.setVisibility(isOutSideDismiss ? View.VISIBLE : View.GONE);
        tvCancel.setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The router can return null for the service; then confirm only closes the dialog.
            CommonUserCenterService service = ARouter.getInstance().navigation(CommonUserCenterService.class);
            if (service != null) {
                service.startAuthenticationActivity();
            }
            dismissAllowingStateLoss();
        });
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, confirm included, so a false here does not mean verification
        // failed.
        if (verifiedBack != null) {
            verifiedBack.verifiedResult(false);
        }
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }
}
