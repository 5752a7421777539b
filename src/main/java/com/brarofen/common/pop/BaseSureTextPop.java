/*
 * Shows a centered confirm/cancel dialog with a scale-and-fade animation, customisable text and a
 * callback for each button. Callers build it, optionally set the hint, content and button labels
 * through updataUi, and then show it. Either button dismisses the dialog and reports which one was
 * pressed.
 */
package com.brarofen.common.pop;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 确认/取消文字弹框
 */
public class BaseSureTextPop extends BasePopupWindow implements View.OnClickListener {

    private TextView tv_quxiao, tv_queding, tv_content, tv_hint;

    private BaseSureBack mBaseSureBack;

    /**
     * Tapping outside does not close this version, so the dialog can only be left through one of
     * the two buttons.
     */
    public BaseSureTextPop(Context context, BaseSureBack baseSureBack) {
        super(context);
        this.mBaseSureBack = baseSureBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_50black);
        setOutSideDismiss(false);
        initView();
        initListener();
    }

    /**
     * Same setup, but the caller decides whether tapping outside closes the dialog; that path
     * calls neither callback method.
     */
    public BaseSureTextPop(Context context, boolean isOutSideCanDismiss, BaseSureBack baseSureBack) {
        super(context);
        this.mBaseSureBack = baseSureBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_50black);
        setOutSideDismiss(isOutSideCanDismiss);
        initView();
        initListener();
    }

    /**
     * Grows the content from 10% to full size while fading it in over 360 ms.
     */
    @Override
    public Animator onCreateShowAnimator() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleX", 0.1f, 1f).setDuration(360),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleY", 0.1f, 1f).setDuration(360),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "alpha", 0f, 1f).setDuration(360)
        );
        return set;
    }

    /**
     * Reverses the show animation, shrinking to 10% and fading out over 360 ms.
     */
    @Override
    public Animator onCreateDismissAnimator() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleX", 1f, 0.1f).setDuration(360),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleY", 1f, 0.1f).setDuration(360),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "alpha", 1f, 0f).setDuration(360)
        );
        return set;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.common.R.layout.pop_sure_text);
    }

    private void initView() {
        tv_hint = (TextView) findViewById(com.brarofen.common.R.id.tv_hint);
        tv_quxiao = (TextView) findViewById(com.brarofen.common.R.id.tv_quxiao);
        tv_queding = (TextView) findViewById(com.brarofen.common.R.id.tv_queding);
        tv_content = (TextView) findViewById(com.brarofen.common.R.id.tv_content);
    }

    private void initListener() {
        tv_quxiao.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
    }

    /**
     * The dialog dismisses before the callback runs. The callback is called without a null check,
     * so both constructors need a non-null BaseSureBack.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == com.brarofen.common.R.id.tv_quxiao) {
            dismiss();
            mBaseSureBack.clickNo();
        } else if (viewId == com.brarofen.common.R.id.tv_queding) {
            dismiss();
            mBaseSureBack.clickSure();
        }
    }

    /**
     * Leaves the hint view unchanged, so the hint keeps whatever text the layout gives it.
     */
    public void updataUi(String contextTxt, String quxiao, String queding) {
        tv_content.setText(contextTxt);

        tv_quxiao.setText(quxiao);
        tv_queding.setText(queding);
    }

    public void updataUi(String hintTxt, String contextTxt, String quxiao, String queding) {
        // An empty or null hint keeps the layout's own hint text instead of blanking it.
        if (!TextUtils.isEmpty(hintTxt)) {
            tv_hint.setText(hintTxt);
        }
        tv_content.setText(contextTxt);

        tv_quxiao.setText(quxiao);
        tv_queding.setText(queding);
    }

    /**
     * clickSure is for the confirm button and clickNo is for the cancel button.
     */
    public interface BaseSureBack {
        void clickSure();

        void clickNo();
    }
}
