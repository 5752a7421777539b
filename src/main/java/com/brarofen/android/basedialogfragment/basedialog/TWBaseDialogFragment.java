package com.brarofen.android.basedialogfragment.basedialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * A centred dialog fragment built from a layout: the subclass gives the layout (getLayoutRes) and
 * fills it in initView, initListener and initData, in that order. Width, dim, and whether a tap
 * outside or the back key closes it come from the overridable getters. showDialog shows it on the
 * activity it was made with; the dismiss listener hears each close.
 */
public abstract class TWBaseDialogFragment extends DialogFragment {

    /**
     * Told when the dialog closes, however it closes.
     */
    public interface OnDismissListener {
        void onDismiss(TWBaseDialogFragment fragment);
    }

    private final Context mContext;
    private OnDismissListener mOnDismissListener;

    public TWBaseDialogFragment(Context context) {
        this.mContext = context;
    }

    protected abstract int getLayoutRes();

    protected abstract void initView(View view);

    protected abstract void initListener();

    protected abstract void initData();

    /**
     * The dialog's width in px; wraps its content unless overridden.
     */
    protected int getDialogWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Whether a tap outside the dialog closes it.
     */
    protected boolean isCancelableOutside() {
        return true;
    }

    /**
     * How dark the screen behind the dialog gets, 0 to 1.
     */
    public float getDimAmount() {
        return 0.5f;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
    }

    /**
     * Shows the dialog under this tag on the activity given to the constructor.
     */
    public void showDialog(String tag) {
        showOnActivity(this, mContext, tag);
    }

    /**
     * Shows the dialog under this tag on the given context; nothing happens when that is not a
     * live FragmentActivity or its state is already saved.
     */
    public static void showOnActivity(DialogFragment dialog, Context context, String tag) {
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        if (manager.isStateSaved()) {
            return;
        }
        dialog.show(manager, tag);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(isCancelable());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(isCancelableOutside());
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        initView(view);
        initListener();
        initData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getDialogWidth();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.dimAmount = getDimAmount();
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(this);
        }
    }
}
