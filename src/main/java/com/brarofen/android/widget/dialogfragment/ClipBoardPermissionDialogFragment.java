/*
 * Dialog fragment that explains the clipboard read permission, inflated from
 * base_dialog_clipboard_permission. The constructor fixes the context that showDialog uses,
 * whether back and outside touches close the dialog, whether the cancel button appears, and the
 * callback. Each button dismisses the dialog and then calls onCancelClick or onConfirmClick.
 * Closing by back or by an outside touch calls neither.
 */
package com.brarofen.android.widget.dialogfragment;

import android.content.Context;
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

import com.brarofen.android.R;
import com.brarofen.android.basedialogfragment.basedialog.TWBaseDialogFragment;

/**
 * 剪贴板读取权限说明弹窗：拒绝回调 onCancelClick，同意回调 onConfirmClick，两者都会关闭弹窗。
 */
public class ClipBoardPermissionDialogFragment extends DialogFragment {

    public interface ClickCallBack {
        void onCancelClick();

        void onConfirmClick();
    }

    private final Context mContext;
    private final boolean isOutSideDismiss;
    private final boolean showCancel;
    private final ClickCallBack clickCallBack;

    public ClipBoardPermissionDialogFragment() {
        // The no-argument constructor, which the framework uses to recreate fragments, gives no
        // context and no callback, so such an instance shows both buttons and its clicks report
        // nothing.
        this(null, true, true, null);
    }

    public ClipBoardPermissionDialogFragment(Context context, boolean isOutSideDismiss, boolean showCancel, ClickCallBack clickCallBack) {
        this.mContext = context;
        this.isOutSideDismiss = isOutSideDismiss;
        this.showCancel = showCancel;
        this.clickCallBack = clickCallBack;
        // setCancelable covers back presses; onCreateView also applies the same flag to outside
        // touches on the dialog.
        setCancelable(isOutSideDismiss);
    }

    public void showDialog(String dialogTag) {
        TWBaseDialogFragment.showOnActivity(this, mContext, dialogTag);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog is null when the fragment is not shown as a dialog, and then the window setup
        // is skipped.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(isOutSideDismiss);
            if (getDialog().getWindow() != null) {
                // A transparent window background leaves only the inflated layout's own background
                // visible.
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        View view = inflater.inflate(R.layout.base_dialog_clipboard_permission, container, false);
        View tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        tvCancel.setOnClickListener(v -> {
            // dismissAllowingStateLoss still works after the host state is saved; the callback
            // runs after the dismiss call.
            dismissAllowingStateLoss();
            if (clickCallBack != null) {
                clickCallBack.onCancelClick();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (clickCallBack != null) {
                clickCallBack.onConfirmClick();
            }
        });
        return view;
    }
}
