/*
 * Shows a bottom-anchored popup with one puzzle record's title, riddle and answer in separate
 * cards inside a scroll view, and can scroll straight to the answer. The constructor stores the
 * optional theme, sets gravity, the dim background and outside-tap dismissal, then initView fills
 * and colors the views from the record. Card backgrounds are recolored only when the theme
 * supplies a non-empty card color; otherwise the layout's own backgrounds remain. Dismissal
 * detaches the popup from the host lifecycle and destroys it.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.flyco.roundview.RoundConstraintLayout;
import com.brarofen.android.R;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.chatroom.bean.SituationPuzzleJoinRecordInfo;
import com.brarofen.chatroom.bean.SituationPuzzleUiTheme;
import com.brarofen.chatroom.views.situationpuzzle.SituationPuzzleThemeApplier;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BaseSituationPuzzleGameDetailPop2 extends BasePopupWindow {

    private Context mContext;
    private SituationPuzzleUiTheme mUiTheme;

    /**
     * type sets the starting scroll position. A value of 1 scrolls past the riddle card toward the
     * answer; any other value leaves the view at the top.
     */
    public BaseSituationPuzzleGameDetailPop2(Context context, int type, SituationPuzzleJoinRecordInfo data) {
        this(context, type, data, null);
    }

    public BaseSituationPuzzleGameDetailPop2(Context context, int type, SituationPuzzleJoinRecordInfo data, SituationPuzzleUiTheme uiTheme) {
        super(context);
        mContext = context;
        mUiTheme = uiTheme;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.base_80000000);
        setOutSideDismiss(true);
        initView(type, data);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.chatroom.R.layout.pop_situation_puzzle_game_detail2);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(200))
                .toShow();
    }

    /**
     * data must be non-null, because its fields are read without checks.
     */
    private void initView(int type, SituationPuzzleJoinRecordInfo data) {
        View root = findViewById(com.brarofen.chatroom.R.id.flSituationPuzzleDetail2Root);
        if (root != null && mUiTheme != null) {
            SituationPuzzleThemeApplier.applyPopRootGradient(root, mUiTheme);
        }
        ScrollView scrollView = findViewById(com.brarofen.chatroom.R.id.scrollView);
        RoundConstraintLayout clRiddle = findViewById(com.brarofen.chatroom.R.id.clRiddle);
        TextView tvPuzzleTitle = findViewById(com.brarofen.chatroom.R.id.tvPuzzleTitle);
        tvPuzzleTitle.setText(data.getTitle());
        SituationPuzzleThemeApplier.applyTextColor(
                tvPuzzleTitle,
                mUiTheme != null ? mUiTheme.getPop_title_color() : null,
                Color.parseColor("#D6E4FF")
        );
        TextView tvRiddle = findViewById(com.brarofen.chatroom.R.id.tvRiddle);
        tvRiddle.setText(data.getContent());
        // One fallback color from resources serves both body texts and both section titles.
        int textColor = getContext().getResources().getColor(com.brarofen.chatroom.R.color.room_d6e4ff);
        SituationPuzzleThemeApplier.applyTextColor(
                tvRiddle,
                mUiTheme != null ? mUiTheme.getSoupDetailPop_body_color() : null,
                textColor
        );

        TextView tvRiddleBase = findViewById(com.brarofen.chatroom.R.id.tvRiddleBase);
        tvRiddleBase.setText(data.getAnswer());
        SituationPuzzleThemeApplier.applyTextColor(
                tvRiddleBase,
                mUiTheme != null ? mUiTheme.getSoupDetailPop_body_color() : null,
                textColor
        );
        // Section headings use the theme's subtitle color and the bodies use the body color. Both
        // fall back to the same resource color.
        TextView tvRiddleTitle = findViewById(com.brarofen.chatroom.R.id.tvRiddleTitle);
        TextView tvRiddleBaseTitle = findViewById(com.brarofen.chatroom.R.id.tvRiddleBaseTitle);
        SituationPuzzleThemeApplier.applyTextColor(
                tvRiddleTitle,
                mUiTheme != null ? mUiTheme.getSoupDetailPop_subTitle_color() : null,
                textColor
        );
        SituationPuzzleThemeApplier.applyTextColor(
                tvRiddleBaseTitle,
                mUiTheme != null ? mUiTheme.getSoupDetailPop_subTitle_color() : null,
                textColor
        );
        RoundConstraintLayout clRiddleBase = findViewById(com.brarofen.chatroom.R.id.clRiddleBase);
        // Because of the empty check, a blank theme value leaves the card's layout background in
        // place. parseColorOrDefault is only ever given a non-empty value here.
        if (clRiddle != null && mUiTheme != null && !TextUtils.isEmpty(mUiTheme.getSoupDetailPop_card_background_color())) {
            clRiddle.getDelegate().setBackgroundColor(
                    SituationPuzzleThemeApplier.parseColorOrDefault(
                            mUiTheme.getSoupDetailPop_card_background_color(),
                            Color.parseColor("#336E82B3")
                    )
            );
        }
        if (clRiddleBase != null && mUiTheme != null && !TextUtils.isEmpty(mUiTheme.getSoupDetailPop_card_background_color())) {
            clRiddleBase.getDelegate().setBackgroundColor(
                    SituationPuzzleThemeApplier.parseColorOrDefault(
                            mUiTheme.getSoupDetailPop_card_background_color(),
                            Color.parseColor("#336E82B3")
                    )
            );
        }
        // Also recolors the second child of the scroll view's content when it is a
        // RoundConstraintLayout. The child-count and instanceof guards skip a different layout
        // structure instead of failing on it.
        if (scrollView.getChildCount() > 0 && scrollView.getChildAt(0) instanceof ViewGroup) {
            ViewGroup scrollChild = (ViewGroup) scrollView.getChildAt(0);
            if (scrollChild.getChildCount() > 1) {
                View secondChild = scrollChild.getChildAt(1);
                if (secondChild instanceof RoundConstraintLayout && mUiTheme != null && !TextUtils.isEmpty(mUiTheme.getSoupDetailPop_card_background_color())) {
                    ((RoundConstraintLayout) secondChild).getDelegate().setBackgroundColor(
                            SituationPuzzleThemeApplier.parseColorOrDefault(
                                    mUiTheme.getSoupDetailPop_card_background_color(),
                                    Color.parseColor("#336E82B3")
                            )
                    );
                }
            }
        }
        if (1 == type) {
            // Posted so it runs after layout, when clRiddle has a real height. Read right away,
            // getHeight() would still return 0.
            clRiddle.post(new Runnable() {
                @Override
                public void run() {
                    //这里面的代码可以得到正确的View大小
                    int h = clRiddle.getHeight();
                    // The scroll distance is the riddle card's height plus 10 dp of spacing. For
                    // example, a 300 px card on a screen where 10 dp is 30 px gives 300 + 30 = 330
                    // px of downward scroll.
                    int y = DimensionUtil.dp2px(10) + h;
                    scrollView.smoothScrollBy(0, y);
                }
            });
        }
    }

    @Override
    public void onDismiss() {
        // Same teardown order as the other popups: base dismissal, then removal of the lifecycle
        // observer, then destruction, so an instance is used for one showing.
        super.onDismiss();
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().removeObserver(this);
        }
        onDestroy();
    }

}
