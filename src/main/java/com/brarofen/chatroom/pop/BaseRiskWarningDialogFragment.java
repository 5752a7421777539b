/*
 * A dialog fragment created through getInstance, which stores the values on the new instance and
 * sets cancelable; showDialog then displays it. onCreateView removes the dialog's title and
 * background, fills in the title and content, and labels the single button by type. The button
 * dismisses the dialog with state loss allowed and then calls sureBack when it is present.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
 * 风险提示弹窗：标题、内容和一个按钮。type 1 是去认证（按钮“去认证”），其它只是确认。
 * 点按钮关闭并调 {@link SureBack}；cancelable 决定点外面或返回键能否关闭。
 */
public class BaseRiskWarningDialogFragment extends DialogFragment {

    public interface SureBack {
        void clickSure();
    }

    /**
     * These fields are set only by getInstance. A fragment made any other way has them null, with
     * type 0.
     */
    private Context mContext;
    private String title;
    private String content;
    private int type;
    private SureBack sureBack;

    public static BaseRiskWarningDialogFragment getInstance(Context context, String title, String content, boolean cancelable, int type, SureBack sureBack) {
        BaseRiskWarningDialogFragment fragment = new BaseRiskWarningDialogFragment();
        fragment.mContext = context;
        fragment.title = title;
        fragment.content = content;
        fragment.type = type;
        fragment.sureBack = sureBack;
        fragment.setCancelable(cancelable);
        return fragment;
    }

    public void showDialog(String dialogTag) {
        // Uses the context stored by getInstance, so the fragment must come from getInstance
        // before this is called.
        TWBaseDialogFragment.showOnActivity(this, mContext, dialogTag);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A DialogFragment may have no dialog, so each window step is guarded against null.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getDialog().getWindow() != null) {
                // A transparent window background lets the layout's own shape show instead of the
                // default dialog frame.
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        View view = inflater.inflate(R.layout.pop_risk_warn_dialog_task, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_content)).setText(content);
        TextView tvSure = view.findViewById(R.id.tv_confirm);
        // Only type 1 gets the verify label. For example, type 0 and type 2 both show the plain
        // confirm label.
        tvSure.setText(type == 1 ? "去认证" : "确定");
        tvSure.setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs. Allowing state loss keeps a tap
            // that comes after the host saved its state from throwing.
            dismissAllowingStateLoss();
            if (sureBack != null) {
                sureBack.clickSure();
            }
        });
        return view;
    }
}
