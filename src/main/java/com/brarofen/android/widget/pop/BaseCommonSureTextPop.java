/*
 * A centred modal confirm popup from con_pop_common_sure_text, with an optional title, content, a
 * cancel button and a sure button. Callers fill the views with updataUi. Through the
 * three-argument constructor they can also choose whether an outside touch closes the popup. Any
 * button tap dismisses first, then goes to BaseSureBack according to the tapped view's id. Every
 * callback method has a default, so callers override only what they need.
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
 * 通用的确认弹窗：标题（可无）、内容、左边的取消按钮与右边的确定按钮；点按钮先关闭弹窗再回调
 */
public class BaseCommonSureTextPop extends BasePopupWindow implements View.OnClickListener {
    private final TextView tvTitle, tvContent, tvNo, tvSure;
    private final BaseSureBack mBaseSureBack;

    /**
     * 点确定时调 clickSure（有的调用方以 sure 接收，未覆盖 clickSure 时转给 sure），点取消时调 clickNo
     */
    public interface BaseSureBack {
        /**
         * Without an override, a sure tap reaches sure(). Overriding clickSure bypasses sure
         * entirely.
         */
        default void clickSure() {
            sure();
        }

        /**
         * Empty by default, so a callback that overrides neither clickSure nor sure does nothing
         * on a sure tap.
         */
        default void sure() {
        }

        /**
         * Empty by default, so a cancel tap with no override only closes the popup.
         */
        default void clickNo() {
        }
    }

    public BaseCommonSureTextPop(Context context, BaseSureBack baseSureBack) {
        super(context);
        this.mBaseSureBack = baseSureBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_80000000);
        setOutSideDismiss(false);
        tvTitle = findViewById(R.id.tvTitle);
        tvContent = findViewById(R.id.tvContent);
        tvNo = findViewById(R.id.tvNo);
        tvSure = findViewById(R.id.tvSure);
        tvNo.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    /**
     * outSideDismiss: whether a touch outside the panel closes it
     */
    public BaseCommonSureTextPop(Context context, boolean outSideDismiss, BaseSureBack baseSureBack) {
        // The chained constructor first sets outside dismiss to false, so this call has to come
        // after it to take effect.
        this(context, baseSureBack);
        setOutSideDismiss(outSideDismiss);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.con_pop_common_sure_text);
    }

    /**
     * 无标题
     */
    public void updataUi(String content, String noText, String sureText) {
        // Passes an empty title, which the four-argument form hides.
        updataUi("", content, noText, sureText);
    }

    /**
     * 标题为空时不显示标题
     */
    public void updataUi(String title, CharSequence content, String noText, String sureText) {
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvTitle.setText(title);
        // Content is a CharSequence here, so styled text keeps its spans.
        tvContent.setText(content);
        tvNo.setText(noText);
        tvSure.setText(sureText);
    }

    @Override
    public void onClick(View v) {
        // Every tap dismisses, even with a null callback. Taps on views with other ids do nothing
        // more.
        dismiss();
        if (mBaseSureBack == null) {
            return;
        }
        if (v.getId() == R.id.tvSure) {
            mBaseSureBack.clickSure();
        } else if (v.getId() == R.id.tvNo) {
            mBaseSureBack.clickNo();
        }
    }
}
