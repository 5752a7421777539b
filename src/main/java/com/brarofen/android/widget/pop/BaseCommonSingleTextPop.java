/*
 * A centred modal popup built from con_pop_common_single_text, with an optional title, a content
 * line and one button. The constructor wires the views, and callers fill them with one of the
 * updataUi overloads before showing it. A tap on the button closes the popup and then calls
 * onClickLeft.
 */
package com.brarofen.android.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 通用的单按钮提示弹窗：标题（可无）、内容与一个按钮；点按钮先关闭弹窗再回调（回调可为 null）
 */
public class BaseCommonSingleTextPop extends BasePopupWindow {
    private final TextView tvTitle, tvContentView, tvSure;
    private final OnClick mOnClick;

    public interface OnClick {
        void onClickLeft();
    }

    public BaseCommonSingleTextPop(Context context, OnClick onClick) {
        super(context);
        this.mOnClick = onClick;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_80000000);
        // Touches outside the panel leave it open.
        setOutSideDismiss(false);
        tvTitle = findViewById(R.id.tvTitle);
        tvContentView = findViewById(R.id.tvContent);
        tvSure = findViewById(R.id.tvSure);
        // The popup is dismissed before the callback runs, so the callback always sees it already
        // closing, and a null callback only closes it.
        tvSure.setOnClickListener(v -> {
            dismiss();
            if (mOnClick != null) {
                mOnClick.onClickLeft();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.con_pop_common_single_text);
    }

    /**
     * Exposes the content view so callers can style it beyond what updataUi sets.
     */
    public TextView getTvContentView() {
        return tvContentView;
    }

    /**
     * 无标题
     */
    public void updataUi(String content, String btnText) {
        tvTitle.setVisibility(View.GONE);
        tvContentView.setText(content);
        tvSure.setText(btnText);
    }

    /**
     * @param contentTextSize 内容的字号（sp）
     */
    public void updataUi(String title, String content, int contentTextSize, String btnText) {
        // An empty or null title hides the title row. The text is still set, so a hidden title is
        // cleared as well.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvTitle.setText(title);
        tvContentView.setText(content);
        // The size is applied in sp, so passing 14 gives 14sp, which follows the user's font
        // scale.
        tvContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
        tvSure.setText(btnText);
    }
}
