/*
 * Shows a bottom-anchored popup with one player's situation-puzzle statistics: level animation and
 * name, points, rounds, solve rate, total rank and hall rank, all read from the
 * SituationPuzzleRecord given to the constructor. The constructor sets position, dim background
 * and outside dismiss, then initView themes each view from an optional SituationPuzzleUiTheme,
 * using a built-in colour or drawable when the theme is null. It then fills text only from the
 * record sections that are non-null. The join label opens a record dialog fragment. The share icon
 * requests share data for the room and opens the returned H5 url in a common H5 popup, with
 * isSharingRequest blocking overlapping requests. On dismiss the SVGA animation is stopped and
 * cleared, and the popup removes itself as an observer of the host lifecycle before destroying
 * itself.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.flyco.roundview.RoundFrameLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.bitmap.BitmapUtil;
import com.brarofen.android.uitl.bitmap.OnResultCallback;
import com.brarofen.chatroom.bean.SituationPuzzleRecord;
import com.brarofen.chatroom.bean.SituationPuzzleShareData;
import com.brarofen.chatroom.bean.SituationPuzzleUiTheme;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.pop.popfragment.SituationPuzzleRecordDialogFragment;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.views.situationpuzzle.SituationPuzzleThemeApplier;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * 游戏统计弹窗
 */
public class BaseSituationPuzzleGameStatisticsPop extends BasePopupWindow {
    /**
     * True while a share-data request is in flight; getGameShareImg sets it and clears it in both
     * onNext and onError, so the next tap can send a new request once the previous one has
     * finished either way.
     */
    private boolean isSharingRequest = false;
    private Context mContext;
    /**
     * Kept as a field, not a local, so onDismiss can stop and clear the animation that initView
     * starts.
     */
    private SVGAImageView svgGameLevel;
    /**
     * Optional theme; null makes every themed view use the fallback colour or drawable passed at
     * its call site in initView.
     */
    private SituationPuzzleUiTheme mUiTheme;

    /**
     * Builds the popup with no theme, so every view gets its fallback styling.
     */
    public BaseSituationPuzzleGameStatisticsPop(Context context, int roomId, String roomName, SituationPuzzleRecord data) {
        this(context, roomId, roomName, data, null);
    }

    public BaseSituationPuzzleGameStatisticsPop(Context context, int roomId, String roomName, SituationPuzzleRecord data, SituationPuzzleUiTheme uiTheme) {
        super(context);
        mContext = context;
        // The theme must be stored before initView runs, because initView reads mUiTheme for every
        // view it styles.
        mUiTheme = uiTheme;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.base_80000000);
        setOutSideDismiss(true);
        initView(roomName, roomId, data);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.chatroom.R.layout.pop_situation_puzzle_game_statistics);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM
                        .duration(200))
                .toShow();
    }


    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM
                        .duration(200))
                .toShow();
    }

    /**
     * Each themed view is passed a theme value (or null) plus a fallback colour or drawable.
     * Record data is written only for the sections that are non-null, so if data is null, or a
     * section is null, those labels are never set here.
     */
    private void initView(String roomName, int roomId, SituationPuzzleRecord data) {
        View clRoot = findViewById(com.brarofen.chatroom.R.id.clSituationPuzzleStatisticsRoot);
        // The root gradient is applied only when a theme exists; without one the root keeps its
        // layout background.
        if (clRoot != null && mUiTheme != null) {
            SituationPuzzleThemeApplier.applyPopRootGradient(clRoot, mUiTheme);
        }
        TextView tvTitle = findViewById(com.brarofen.chatroom.R.id.tvTitle);
        SituationPuzzleThemeApplier.applyTextColor(tvTitle,
                mUiTheme != null ? mUiTheme.getPop_title_color() : null,
                Color.parseColor("#D6E4FF"));
        TextView tvMineJoin = findViewById(com.brarofen.chatroom.R.id.tvMineJoin);
        SituationPuzzleThemeApplier.applyTextColor(tvMineJoin,
                mUiTheme != null ? mUiTheme.getMyPop_subInfo_color() : null,
                Color.parseColor("#99d6e4ff"));
        tvMineJoin.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The record fragment needs a support fragment manager, so it opens only when the
                // popup's context is a FragmentActivity; in any other context the tap does
                // nothing.
                if (getContext() instanceof FragmentActivity) {
                    SituationPuzzleRecordDialogFragment.Companion.getInstance(roomId, 0)
                            .show(((FragmentActivity) getContext()).getSupportFragmentManager(), "SituationPuzzleRecordDialogFragment");
                }
            }
        });

        svgGameLevel = findViewById(com.brarofen.chatroom.R.id.svgGameLevel);
        TextView tvGameLevel = findViewById(com.brarofen.chatroom.R.id.tvGameLevel);
        TextView tvGameSolveRate = findViewById(com.brarofen.chatroom.R.id.tvGameSolveRate);
        TextView tvGameScore = findViewById(com.brarofen.chatroom.R.id.tvGameScore);
        TextView tvGameCount = findViewById(com.brarofen.chatroom.R.id.tvGameCount);
        TextView tvRank = findViewById(com.brarofen.chatroom.R.id.tvRank);
        TextView tvRoomRank = findViewById(com.brarofen.chatroom.R.id.tvRoomRank);
        TextView tvRankTitle = findViewById(com.brarofen.chatroom.R.id.tvRankTitle);
        RoundFrameLayout flRank = findViewById(com.brarofen.chatroom.R.id.flRank);
        SituationPuzzleThemeApplier.applyTextColor(tvGameLevel,
                mUiTheme != null ? mUiTheme.getMyPop_rankTitle_color() : null,
                Color.parseColor("#d6e4ff"));
        SituationPuzzleThemeApplier.applyTextColor(tvGameScore,
                mUiTheme != null ? mUiTheme.getMyPop_subInfo_color() : null,
                Color.parseColor("#99d6e4ff"));
        SituationPuzzleThemeApplier.applyTextColor(tvGameCount,
                mUiTheme != null ? mUiTheme.getMyPop_subInfo_color() : null,
                Color.parseColor("#99d6e4ff"));
        SituationPuzzleThemeApplier.applyTextColor(tvGameSolveRate,
                mUiTheme != null ? mUiTheme.getMyPop_subInfo_color() : null,
                Color.parseColor("#99d6e4ff"));
        SituationPuzzleThemeApplier.applyTextColor(tvRankTitle,
                mUiTheme != null ? mUiTheme.getMyPop_totalRankTitle_color() : null,
                Color.parseColor("#99d6e4ff"));
        SituationPuzzleThemeApplier.applyTextColor(tvRank,
                mUiTheme != null ? mUiTheme.getMyPop_rankValue_color() : null,
                Color.parseColor("#99d6e4ff"));
        SituationPuzzleThemeApplier.applyTextColor(tvRoomRank,
                mUiTheme != null ? mUiTheme.getMyPop_hallRank_color() : null,
                Color.parseColor("#d6e4ff"));
        // The rank container background is themed only if the view is found.
        if (flRank != null) {
            SituationPuzzleThemeApplier.applyRoundFrameBackground(flRank,
                    mUiTheme != null ? mUiTheme.getMyPop_rankingContainer_background_color() : null,
                    Color.parseColor("#336e82b3"));
        }
        View viewRankSep = findViewById(com.brarofen.chatroom.R.id.viewRankSep);
        // The separator is recoloured only when a theme supplies a non-empty separator colour;
        // otherwise it keeps its layout background.
        if (viewRankSep != null && mUiTheme != null && !TextUtils.isEmpty(mUiTheme.getMyPop_rankSeparator_color())) {
            viewRankSep.setBackgroundColor(SituationPuzzleThemeApplier.parseColorOrDefault(
                    mUiTheme.getMyPop_rankSeparator_color(), Color.parseColor("#66d6e4ff")));
        }

        ImageView ivShare = findViewById(com.brarofen.chatroom.R.id.ivShare);
        // The share icon shows the theme's image URL when one is present and the bundled share
        // drawable otherwise.
        SituationPuzzleThemeApplier.applyImageUrlOrResource(getContext(),
                ivShare,
                mUiTheme != null ? mUiTheme.getMyPop_showOff_image() : null,
                com.brarofen.chatroom.R.drawable.room_ic_situation_puzzle_share);
        ivShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Double taps are already filtered by NoDoubleClickListener; getGameShareImg also
                // ignores taps while its request is still pending.
                getGameShareImg(roomId);
            }
        });
        if (data != null && data.getGameLevelInfo() != null) {
            // Plays the level icon from the record's level info through the shared SVGA parser
            // into the field kept for cleanup in onDismiss.
            SvgnImageUtils.getInstance().playSvgaFrame2(SVGAParser.Companion.shareParser(), svgGameLevel, data.getGameLevelInfo().getLevelIcon(), 55, -1);
            tvGameLevel.setText(data.getGameLevelInfo().getLevelName());
            // Each stat label is a fixed prefix joined with the raw value, e.g. 120 points becomes
            // the prefix followed by "120".
            tvGameScore.setText("积分：" + data.getGameLevelInfo().getPoints());
        }
        if (data != null && data.getStatsData() != null) {
            tvGameCount.setText("场次：" + data.getStatsData().getTotalRounds());
            tvGameSolveRate.setText("破解率：" + data.getStatsData().getSolveRateDesc());
        }
        if (data != null && data.getRankInfo() != null) {
            tvRank.setText(data.getRankInfo().getTotalRank());
            // The hall line puts the room name on the first line and the hall rank on the second;
            // e.g. roomName "A" with hall rank "3" gives "在A厅", a newline, then "3".
            tvRoomRank.setText("在" + roomName + "厅\n" + data.getRankInfo().hallRank());
        }
    }

    private void savePicture(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            BaseToastUtils.getInstance().showToast("图片资源有误");
            return;
        }
        BitmapUtil.saveImageRes2AlbumByNetUrl(imgUrl, new OnResultCallback() {
            @Override
            public void onSuccess() {
                BaseToastUtils.getInstance().showToast("保存成功");
            }

            @Override
            public void onFailure() {
                BaseToastUtils.getInstance().showToast("保存失败");
            }
        });
    }

    /**
     * Returns at once if a request is pending. Otherwise it sets the flag, requests share data for
     * roomId and hands the result to the observer below, which clears the flag.
     */
    private void getGameShareImg(int roomId) {
        if (isSharingRequest) {
            return;
        }
        isSharingRequest = true;
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).
                getSituationPuzzleShareData(roomId).compose(RxUtil.io_main()).
                subscribe(new CommonObserver<BaseResp<SituationPuzzleShareData>>() {
                    @Override
                    public void onNext(BaseResp<SituationPuzzleShareData> response) {
                        super.onNext(response);
                        // Success needs code 0, non-null data and a non-empty share url. Any other
                        // response shows the server message if there is one, or a generic failure
                        // toast.
                        if (response.getCode() == 0 && response.getData() != null && !TextUtils.isEmpty(response.getData().getShareH5url())) {
                            String url = response.getData().getShareH5url();
                            // If the chat-room service cannot be obtained, nothing opens, but the
                            // flag is still cleared below.
                            if (ARouterUtil.navigationChatRoomService() != null) {
                                ARouterUtil.navigationChatRoomService().openCommonH5Pop(getContext(), url, new H5OtherOperateBean());
                            }
                        } else {
                            if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                                BaseToastUtils.show(response.getMessage());
                            } else {
                                BaseToastUtils.show("游戏信息获取失败");
                            }
                        }
                        // Cleared after either branch so a rejected response still allows a retry.
                        isSharingRequest = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A request error shows the generic failure toast and clears the flag,
                        // just as a failed response does.
                        BaseToastUtils.show("游戏信息获取失败");
                        isSharingRequest = false;
                    }
                });

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Stops and clears the level animation so it does not keep running after the popup is
        // gone.
        if (svgGameLevel != null) {
            svgGameLevel.stopAnimation(true);
            svgGameLevel.clear();
        }

        // Removes this popup as an observer of the host's lifecycle when the context is a
        // LifecycleOwner.
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().removeObserver(this);
        }
        // onDestroy runs on every dismiss, so show a freshly built instance rather than reusing a
        // dismissed one.
        onDestroy();
    }
}
