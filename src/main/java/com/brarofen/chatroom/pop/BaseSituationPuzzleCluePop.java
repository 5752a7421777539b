/*
 * Shows a bottom-anchored popup that lists puzzle clues, each with a number, its content and its
 * provider, or an empty-state text when there are none. The constructor stores the clue list and
 * optional theme, sets gravity, the dim background and outside-tap dismissal, then builds the
 * views once. Nothing is refreshed later, so the list passed in is what gets shown. Themed colors
 * come from SituationPuzzleUiTheme through SituationPuzzleThemeApplier, with a fixed fallback
 * color for each popup view when no theme is given. Dismissal detaches the popup from its host
 * lifecycle and destroys it.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundFrameLayout;
import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.bean.SituationPuzzleClueInfo;
import com.brarofen.chatroom.bean.SituationPuzzleUiTheme;
import com.brarofen.chatroom.views.situationpuzzle.SituationPuzzleThemeApplier;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BaseSituationPuzzleCluePop extends BasePopupWindow {

    private Context mContext;
    private List<SituationPuzzleClueInfo> mData;
    private RecyclerView rvClue;
    private TextView tvNoDataDes;
    private SituationPuzzleUiTheme mUiTheme;

    /**
     * Theme-less form: every themed lookup below receives null and uses its hard-coded fallback
     * color.
     */
    public BaseSituationPuzzleCluePop(Context context, List<SituationPuzzleClueInfo> simpleWishListBeans) {
        this(context, simpleWishListBeans, null);
    }

    /**
     * initView runs last, after the fields it reads (mData, mUiTheme) are set. Its findViewById
     * calls depend on the layout from onCreateContentView being available once super(context) has
     * returned.
     */
    public BaseSituationPuzzleCluePop(Context context, List<SituationPuzzleClueInfo> simpleWishListBeans, SituationPuzzleUiTheme uiTheme) {
        super(context);
        mContext  = context;
        mData = simpleWishListBeans;
        mUiTheme = uiTheme;

        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.base_80000000);
        setOutSideDismiss(true);

        initView();
    }

    @Override
    public View onCreateContentView() {
        // This layout supplies the root, title, clue container, list and empty-state views that
        // initView looks up.
        return createPopupById(com.brarofen.chatroom.R.layout.pop_situation_puzzle_clue);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in from the bottom over 200 ms, matching the bottom gravity set in the
        // constructor.
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Mirrors the show animation by sliding back down over 200 ms.
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(200))
                .toShow();
    }

    /**
     * Colors the root, title, clue container and empty-state text, then fills the list. The root
     * gradient is applied only when a theme exists, so without one the layout's own background
     * stays. The other views always go through the applier, which gets null for the themed value
     * plus a fallback color.
     */
    private void initView() {
        View root = findViewById(com.brarofen.chatroom.R.id.clSituationPuzzleClueRoot);
        if (root != null && mUiTheme != null) {
            SituationPuzzleThemeApplier.applyPopRootGradient(root, mUiTheme);
        }
        TextView tvTitle = findViewById(com.brarofen.chatroom.R.id.tvTitle);
        SituationPuzzleThemeApplier.applyTextColor(
                tvTitle,
                mUiTheme != null ? mUiTheme.getPop_title_color() : null,
                Color.parseColor("#D6E4FF")
        );
        RoundFrameLayout flClueContent = findViewById(com.brarofen.chatroom.R.id.flClueContent);
        // Skipped when the layout has no such view.
        if (flClueContent != null) {
            SituationPuzzleThemeApplier.applyRoundFrameBackground(
                    flClueContent,
                    mUiTheme != null ? mUiTheme.getCluesPop_dashedContainer_background_color() : null,
                    Color.parseColor("#336e82b3")
            );
        }
        rvClue = findViewById(com.brarofen.chatroom.R.id.rvClue);
        tvNoDataDes = findViewById(com.brarofen.chatroom.R.id.tvNoDataDes);
        SituationPuzzleThemeApplier.applyTextColor(
                tvNoDataDes,
                mUiTheme != null ? mUiTheme.getCluesPop_empty_color() : null,
                Color.parseColor("#d6e4ff")
        );
        // Must come after rvClue and tvNoDataDes are assigned above, because it toggles their
        // visibility.
        initRecyclerView();
    }

    /**
     * Null and empty lists are handled the same way: the empty-state text is shown and the list
     * hidden. Otherwise the list is shown and bound to a CommonAdapter over mData with a vertical,
     * non-reversed LinearLayoutManager.
     */
    private void initRecyclerView() {
        if (mData == null || mData.isEmpty()) {
            tvNoDataDes.setVisibility(View.VISIBLE);
            rvClue.setVisibility(View.GONE);
        } else {
            rvClue.setVisibility(View.VISIBLE);

            CommonAdapter<SituationPuzzleClueInfo> adapter = new CommonAdapter<SituationPuzzleClueInfo>(getContext(), com.brarofen.chatroom.R.layout.layout_situation_puzzle_clue_item, mData) {

                @Override
                protected void convert(ViewHolder holder1, SituationPuzzleClueInfo simpleWishListBean, int position) {
                    // Numbering starts at 1: the item at position 0 shows "1." and position 4
                    // shows "5.".
                    holder1.setText(com.brarofen.chatroom.R.id.tvClueIndex, (position + 1) + ".");
                    holder1.setText(com.brarofen.chatroom.R.id.tvClueContent, simpleWishListBean.getContent());
                    // The provider name follows a fixed label prefix.
                    holder1.setText(com.brarofen.chatroom.R.id.tvClueUser, "提供者：" + simpleWishListBean.getUserName());
                    // Without a theme, row text keeps the colors from the item layout. Unlike the
                    // popup's own views, no fallback color is applied here.
                    if (mUiTheme != null) {
                        TextView tvClueIndex = holder1.getView(com.brarofen.chatroom.R.id.tvClueIndex);
                        TextView tvClueContent = holder1.getView(com.brarofen.chatroom.R.id.tvClueContent);
                        TextView tvClueUser = holder1.getView(com.brarofen.chatroom.R.id.tvClueUser);
                        // The index and clue text share one themed color; the provider line has
                        // its own.
                        SituationPuzzleThemeApplier.applyTextColor(
                                tvClueIndex,
                                mUiTheme.getCluesPop_orderAndClue_color(),
                                Color.parseColor("#D6E4FF")
                        );
                        SituationPuzzleThemeApplier.applyTextColor(
                                tvClueContent,
                                mUiTheme.getCluesPop_orderAndClue_color(),
                                Color.parseColor("#D6E4FF")
                        );
                        SituationPuzzleThemeApplier.applyTextColor(
                                tvClueUser,
                                mUiTheme.getCluesPop_provider_color(),
                                Color.parseColor("#99d6e4ff")
                        );
                    }
                }
            };
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rvClue.setLayoutManager(linearLayoutManager);
            rvClue.setItemAnimator(new DefaultItemAnimator());
            rvClue.setAdapter(adapter);
        }
    }

    @Override
    public void onDismiss() {
        // The base class finishes its dismissal first. The popup then stops observing the host
        // lifecycle, which is possible only when the context is a LifecycleOwner, so the host no
        // longer references it. Finally it is destroyed, so each instance is meant for a single
        // showing.
        super.onDismiss();
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().removeObserver(this);
        }
        onDestroy();
    }

}
