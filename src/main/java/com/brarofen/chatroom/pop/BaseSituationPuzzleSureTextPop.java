/*
 * Shows a centred confirmation dialog with a message and cancel and confirm image buttons, styled
 * from an optional SituationPuzzleUiTheme with bundled fallbacks. The constructor stores the
 * callback and theme, sets gravity, dim background and whether outside touches dismiss. It then
 * calls initView to find and theme the views, and initListener to route both buttons to onClick.
 * Cancel, confirm and an allowed outside touch each dismiss the dialog first and then report to
 * BaseSureBack, with an outside touch counted as cancel. initView never sets the message text;
 * callers supply it through updateUi.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.chatroom.bean.SituationPuzzleUiTheme;
import com.brarofen.chatroom.views.situationpuzzle.SituationPuzzleThemeApplier;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * 二次确认弹框
 */
public class BaseSituationPuzzleSureTextPop extends BasePopupWindow implements View.OnClickListener {
    /**
     * Must not be null: every exit path calls it without a null check.
     */
    private final BaseSureBack mBaseSureBack;
    private final SituationPuzzleUiTheme mUiTheme;
    private TextView tvContent;
    private ImageView ivCancel, ivConfirm;

    public BaseSituationPuzzleSureTextPop(Context context, SituationPuzzleUiTheme uiTheme,
                                          BaseSureBack mBaseSureBack) {
        // Defaults to allowing the dialog to be dismissed by a touch outside it.
        this(context, uiTheme, true, mBaseSureBack);
    }

    public BaseSituationPuzzleSureTextPop(Context context, SituationPuzzleUiTheme uiTheme,
                                          boolean isAllowDismissWhenTouchOutside,
                                          BaseSureBack mBaseSureBack) {
        super(context);
        mUiTheme = uiTheme;
        this.mBaseSureBack = mBaseSureBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_80000000);
        setOutSideDismiss(isAllowDismissWhenTouchOutside);
        initView();
        // initListener must run after initView, because it uses the button fields that initView
        // assigns.
        initListener();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.chatroom.R.layout.pop_situation_puzzle_sure_text);
    }

    private void initView() {
        View clRoot = findViewById(com.brarofen.chatroom.R.id.clSituationPuzzleSureRoot);
        if (clRoot != null) {
            // The theme is passed even when null, so applyPopRootGradient2 decides the styling for
            // a missing theme.
            SituationPuzzleThemeApplier.applyPopRootGradient2(clRoot, mUiTheme);
        }
        tvContent = findViewById(com.brarofen.chatroom.R.id.tvContent);
        ivCancel = findViewById(com.brarofen.chatroom.R.id.ivCancel);
        ivConfirm = findViewById(com.brarofen.chatroom.R.id.ivConfirm);
        SituationPuzzleThemeApplier.applyTextColor(tvContent,
                mUiTheme != null ? mUiTheme.getPop_title_color() : null,
                Color.parseColor("#D6E4FF"));
        SituationPuzzleThemeApplier.applyImageBackgroundUrlOrResource(getContext(),
                ivCancel,
                mUiTheme != null ? mUiTheme.getPop_btn_cancel_img() : null,
                com.brarofen.chatroom.R.drawable.room_ic_situation_puzzle_btn_cancel);
        SituationPuzzleThemeApplier.applyImageBackgroundUrlOrResource(getContext(),
                ivConfirm,
                mUiTheme != null ? mUiTheme.getPop_btn_confirm_img() : null,
                com.brarofen.chatroom.R.drawable.room_ic_situation_puzzle_btn_confirm);
    }

    private void initListener() {
        ivCancel.setOnClickListener(this);
        ivConfirm.setOnClickListener(this);
    }

    @Override
    public boolean onOutSideTouch(MotionEvent event, boolean touchInMask) {
        // When outside dismiss is allowed, the touch is consumed, the dialog closes and the
        // callback gets clickNo. Otherwise the library's default handling applies.
        if (isAllowDismissWhenTouchOutside()) {
            dismiss();
            mBaseSureBack.clickNo();
            return true;
        }
        return super.onOutSideTouch(event, touchInMask);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; clicks from any other view are ignored.
        int i = v.getId();
        if (i == com.brarofen.chatroom.R.id.ivCancel) {
            // The dialog is dismissed before the callback runs, in both branches.
            dismiss();
            mBaseSureBack.clickNo();

        } else if (i == com.brarofen.chatroom.R.id.ivConfirm) {
            dismiss();
            mBaseSureBack.clickSure();

        }
    }

    /**
     * 更新提示文案
     * */
    public void updateUi(String content) {
        // Uses tvContent assigned in initView, which the constructor has already run, so this
        // works on any constructed instance.
        tvContent.setText(content);
    }

    /**
     * Receives the user's choice: the cancel button and an allowed outside touch call clickNo, and
     * the confirm button calls clickSure.
     */
    public interface BaseSureBack {
        /**
         * 点击了确定
         */
        public void clickSure();

        /**
         * 点击了取消
         */
        public void clickNo();
    }
}
