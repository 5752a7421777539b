/*
 * Shows a centered confirmation popup with a hint, content text, and cancel and confirm buttons,
 * and reports the user's choice through BaseSureBack. Both constructors set gravity, the dimmed
 * background and the outside-dismiss flag, then bind the views and the click listeners. Showing
 * and dismissing each scale and fade the display view together over 360 ms. Text is applied
 * afterwards through either updataUi overload.
 */
package com.brarofen.common.pop;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.R;

import razerdp.basepopup.BasePopupWindow;

public class BaseGameSureTextPop extends BasePopupWindow implements View.OnClickListener {

    /**
     * Called without a null check on every cancel, confirm or allowed outside touch, so it must be
     * non-null.
     */
    private BaseSureBack mBaseSureBack;
    private Context mContext;
    private TextView tv_hint, tv_quxiao, tv_queding, tv_content;

    /**
     * Touching outside does not dismiss the popup with this constructor.
     */
    public BaseGameSureTextPop(Context context, BaseSureBack baseSureBack) {
        super(context);
        this.mContext = context;
        this.mBaseSureBack = baseSureBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_50black);
        setOutSideDismiss(false);
        initView();
        initListener();
    }

    /**
     * isOutOffTouch decides whether an outside touch dismisses the popup and counts as cancel.
     */
    public BaseGameSureTextPop(Context context, boolean isOutOffTouch, BaseSureBack baseSureBack) {
        super(context);
        this.mContext = context;
        this.mBaseSureBack = baseSureBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_50black);
        setOutSideDismiss(isOutOffTouch);
        initView();
        initListener();
    }


    @Override
    public Animator onCreateShowAnimator() {
        // Scale grows from 0.1 to 1 on both axes while alpha rises from 0 to 1, all three at the
        // same time.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleX", 0.1f, 1f).setDuration(360),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleY", 0.1f, 1f).setDuration(360),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "alpha", 0.0f, 1f).setDuration(360)
        );
        return set;
    }

    @Override
    public Animator onCreateDismissAnimator() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleX", 1f, 0.1f).setDuration(360),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleY", 1f, 0.1f).setDuration(360),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "alpha", 1f, 0.0f).setDuration(360)
        );
        return set;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.common.R.layout.pop_sure_text);
    }

    private void initView() {
        tv_hint = findViewById(com.brarofen.common.R.id.tv_hint);
        tv_quxiao = findViewById(com.brarofen.common.R.id.tv_quxiao);
        tv_queding = findViewById(com.brarofen.common.R.id.tv_queding);
        tv_content = findViewById(com.brarofen.common.R.id.tv_content);
    }

    private void initListener() {
        tv_quxiao.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
    }

    /**
     * When outside dismiss is allowed, an outside touch counts as cancel: the popup dismisses,
     * clickNo fires and true consumes the event. Otherwise the base class decides.
     */
    @Override
    public boolean onOutSideTouch(MotionEvent event, boolean isTouchOutside) {
        if (isAllowDismissWhenTouchOutside()) {
            dismiss();
            mBaseSureBack.clickNo();
            return true;
        } else {
            return super.onOutSideTouch(event, isTouchOutside);
        }
    }

    /**
     * Each button dismisses the popup before calling back, so the callback runs while the dismiss
     * animation starts. Clicks on any other view are ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.brarofen.common.R.id.tv_quxiao) {
            dismiss();
            mBaseSureBack.clickNo();
        } else if (id == com.brarofen.common.R.id.tv_queding) {
            dismiss();
            mBaseSureBack.clickSure();
        }
    }

    /**
     * Leaves the hint as it is in the layout or from an earlier call.
     */
    public void updataUi(String content, String quxiao, String queding
    ) {
        tv_content.setText(content);
        tv_quxiao.setText(quxiao);
        tv_queding.setText(queding);
    }

    /**
     * A null or empty hint keeps the current hint text, while the content and both button labels
     * are always overwritten, with null included.
     */
    public void updataUi(String hint, String content, String quxiao, String queding
    ) {
        if (!TextUtils.isEmpty(hint)) {
            tv_hint.setText(hint);
        }
        tv_content.setText(content);
        tv_quxiao.setText(quxiao);
        tv_queding.setText(queding);
    }

    public interface BaseSureBack {

        void clickNo();

        void clickSure();
    }
}
