/*
 * A centred modal confirm popup with a title, content, a cancel button, a sure button and a vLine
 * view, using the same layout as BaseCommonSureTextPop. Callers fill it with updataUi. The
 * five-argument form can hide the sure button together with vLine, leaving a single button. Any
 * button tap dismisses the popup first and then reports to BaseSureBack, whose two methods both
 * have to be implemented.
 */
package com.brarofen.android.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 通用的确认弹窗（第二种）：标题、内容、取消与确定按钮；确定按钮可隐藏（如充值已达上限时只留"知道了"）。
 * 点按钮先关闭弹窗再回调
 */
public class BaseCommonSureText2Pop extends BasePopupWindow implements View.OnClickListener {
    private final TextView tvTitle, tvContent, tvNo, tvSure;
    private final View vLine;
    private final BaseSureBack mBaseSureBack;

    public interface BaseSureBack {
        void clickSure();

        void clickNo();
    }

    public BaseCommonSureText2Pop(Context context, BaseSureBack baseSureBack) {
        super(context);
        this.mBaseSureBack = baseSureBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_80000000);
        // Touches outside the panel leave it open.
        setOutSideDismiss(false);
        tvTitle = findViewById(R.id.tvTitle);
        tvContent = findViewById(R.id.tvContent);
        tvNo = findViewById(R.id.tvNo);
        tvSure = findViewById(R.id.tvSure);
        vLine = findViewById(R.id.vLine);
        tvNo.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.con_pop_common_sure_text);
    }

    public void updataUi(String title, String content, String noText, String sureText) {
        // The four-argument form always shows the sure button.
        updataUi(title, content, noText, sureText, true);
    }

    /**
     * @param showSure 是否显示确定按钮
     */
    public void updataUi(String title, String content, String noText, String sureText, boolean showSure) {
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvNo.setText(noText);
        tvSure.setText(sureText);
        tvSure.setVisibility(showSure ? View.VISIBLE : View.GONE);
        // vLine is hidden together with the sure button, so it never shows beside a lone cancel
        // button.
        vLine.setVisibility(showSure ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Dismissing happens on every tap, even when there is no callback to notify.
        dismiss();
        if (mBaseSureBack == null) {
            return;
        }
        // The tapped view's id picks the callback. A view with any other id only dismisses the
        // popup.
        if (v.getId() == R.id.tvSure) {
            mBaseSureBack.clickSure();
        } else if (v.getId() == R.id.tvNo) {
            mBaseSureBack.clickNo();
        }
    }
}
