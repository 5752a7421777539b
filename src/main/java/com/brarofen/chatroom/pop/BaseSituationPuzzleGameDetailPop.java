/*
 * Shows a bottom-anchored popup with the detail of one puzzle record: its title, the riddle text
 * and the answer text. Each body text is prefixed by a bold label in a heavy font. Both
 * constructor pairs, for a Context host and a Fragment host, store the optional theme, set
 * gravity, the dim background and outside-tap dismissal, then call initView with the record.
 * Colors come from SituationPuzzleUiTheme through SituationPuzzleThemeApplier and fall back to
 * fixed colors without a theme. Tapping the back icon or outside closes the popup, and dismissal
 * detaches it from the host lifecycle and destroys it.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.flyco.roundview.RoundFrameLayout;
import com.brarofen.android.R;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.bean.SituationPuzzleJoinRecordInfo;
import com.brarofen.chatroom.bean.SituationPuzzleUiTheme;
import com.brarofen.chatroom.views.CustomTypefaceSpan;
import com.brarofen.chatroom.views.situationpuzzle.SituationPuzzleThemeApplier;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BaseSituationPuzzleGameDetailPop extends BasePopupWindow {

    private Context mContext;
    private SituationPuzzleUiTheme mUiTheme;

    /**
     * Theme-less form for a Context host; all themed values fall back to defaults.
     */
    public BaseSituationPuzzleGameDetailPop(Context context, SituationPuzzleJoinRecordInfo data) {
        this(context, data, null);
    }

    public BaseSituationPuzzleGameDetailPop(Context context, SituationPuzzleJoinRecordInfo data, SituationPuzzleUiTheme uiTheme) {
        super(context);
        mContext = context;
        mUiTheme = uiTheme;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.base_80000000);
        setOutSideDismiss(true);
        initView(data);
    }

    /**
     * Theme-less form for a Fragment host.
     */
    public BaseSituationPuzzleGameDetailPop(Fragment context, SituationPuzzleJoinRecordInfo data) {
        this(context, data, null);
    }

    /**
     * mContext comes from the fragment's getContext(), which is null unless the fragment is
     * attached. The image and color-resource lookups in initView use it, so the fragment must be
     * attached when this runs.
     */
    public BaseSituationPuzzleGameDetailPop(Fragment context, SituationPuzzleJoinRecordInfo data, SituationPuzzleUiTheme uiTheme) {
        super(context);
        mContext = context.getContext();
        mUiTheme = uiTheme;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.base_80000000);
        setOutSideDismiss(true);
        initView(data);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.chatroom.R.layout.pop_situation_puzzle_game_detail);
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
     * data must be non-null, because its title, content and answer are read without checks.
     */
    private void initView(SituationPuzzleJoinRecordInfo data) {
        View root = findViewById(com.brarofen.chatroom.R.id.clSoupDetailPopRoot);
        if (root != null && mUiTheme != null) {
            SituationPuzzleThemeApplier.applyPopRootGradient(root, mUiTheme);
        }
        // The back icon loads the themed image when one is given, otherwise the bundled drawable,
        // and closes the popup when tapped.
        ImageView tvClose = this.findViewById(com.brarofen.chatroom.R.id.ivBack);
        SituationPuzzleThemeApplier.applyImageUrlOrResource(
                mContext,
                tvClose,
                mUiTheme != null ? mUiTheme.getPop_back_image() : null,
                com.brarofen.chatroom.R.drawable.room_ic_situation_puzzle_back
        );
        tvClose.setOnClickListener(view -> dismiss());

        TextView tvPuzzleTitle = findViewById(com.brarofen.chatroom.R.id.tvPuzzleTitle);
        tvPuzzleTitle.setText(data.getTitle());
        SituationPuzzleThemeApplier.applyTextColor(
                tvPuzzleTitle,
                mUiTheme != null ? mUiTheme.getSoupDetailPop_subTitle_color() : null,
                Color.parseColor("#D6E4FF")
        );
        RoundFrameLayout flContent = findViewById(com.brarofen.chatroom.R.id.flContent);
        if (flContent != null) {
            SituationPuzzleThemeApplier.applyRoundFrameBackground(
                    flContent,
                    mUiTheme != null ? mUiTheme.getSoupDetailPop_card_background_color() : null,
                    Color.parseColor("#336E82B3")
            );
        }
        TextView tvRiddle = findViewById(com.brarofen.chatroom.R.id.tvRiddle);
        // One heavy font instance is shared by both labels.
        Typeface fontRegular = ResUtil.getResFont(com.twaun.commonres.R.font.source_han_sans_c_heavy);
        String field = "汤面：";
        String content = field + data.getContent();
        SpannableString riddleSpannable = new SpannableString(content);
        // The spans cover only the label. For a 3-character label, bold and the typeface apply to
        // indices 0 up to 3 exclusive, so the riddle text after it keeps the view's normal style.
        // EXCLUSIVE_EXCLUSIVE keeps the spans from growing when text is inserted at either edge.
        int end = field.length();

        // 🔹 应用字体
        riddleSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        riddleSpannable.setSpan(new CustomTypefaceSpan(fontRegular), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvRiddle.setText(riddleSpannable);

        TextView tvRiddleBase = findViewById(com.brarofen.chatroom.R.id.tvRiddleBase);
        String fieldRiddleBase = "汤底：";
        // Built the same way as the riddle: the label followed by the answer, styled only over the
        // label's length.
        String contentRiddleBase = fieldRiddleBase + data.getAnswer();
        SpannableString riddleBaseSpannable = new SpannableString(contentRiddleBase);
        int endRiddleBase = fieldRiddleBase.length();

        // 🔹 应用字体
        riddleBaseSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, endRiddleBase, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        riddleBaseSpannable.setSpan(new CustomTypefaceSpan(fontRegular), 0, endRiddleBase, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvRiddleBase.setText(riddleBaseSpannable);

        // The fallback body color is read from resources and shared by both body views.
        int defaultColor = mContext.getResources().getColor(com.brarofen.chatroom.R.color.room_d6e4ff);

        // The color covers the whole text, label included. The spans above change only weight and
        // typeface.
        SituationPuzzleThemeApplier.applyTextColor(
                tvRiddle,
                mUiTheme != null ? mUiTheme.getSoupDetailPop_body_color() : null,
                defaultColor
        );
        SituationPuzzleThemeApplier.applyTextColor(
                tvRiddleBase,
                mUiTheme != null ? mUiTheme.getSoupDetailPop_body_color() : null,
                defaultColor
        );

    }

    @Override
    public void onDismiss() {
        // Same teardown order as the other popups: base dismissal, then removal of the lifecycle
        // observer, then destruction.
        super.onDismiss();
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().removeObserver(this);
        }
        onDestroy();
    }

}
